package com.dorvatec.Analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application class (named in the manifest). Screens take the analytics tracker from it.
 */
public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    // Made on first use and then shared by every screen.
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-1");
        }
        return mTracker;
    }
}
