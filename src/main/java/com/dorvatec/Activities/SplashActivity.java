/*
 * Shows a bundled splash video, then sends the user to onboarding on first run, or else to the
 * main, coupon or product screen named by the launch intent's extras. onCreate does all setup in
 * one pass. It builds two API clients, reads stored profile and token JSON, resolves country and
 * language with fallbacks, logs a screen view, and starts two asynchronous Firebase lookups that
 * only log or store a token. The onboarding flag is read before the video starts and decides the
 * route in the completion listener, which writes the flag back so the next launch skips
 * onboarding.
 */
package com.dorvatec.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvatec.Analytics.AnalyticsApplication;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    private final int SPLASH_DISPLAY_LENGTH = 1000;

    VideoView vvSplash;

    APIInterface apiInterface, apiInterfaceToken;

    SharedPreferences mPrefs;

    SharedPreferences.Editor prefsEditor;

    Results userProfileResults;

    Gson gson = new Gson();

    String LANGUAGE, COUNTRY;

    SharedPreferences.Editor editor;

    String TOKEN = "";

    Token tokenDetails;

    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Analytics.trackEvent("Splash Screen");

        // Two clients come from APIClient's separate factories, and each create() call returns an
        // implementation of the same APIInterface.
        apiInterfaceToken = APIClient.getTokenClient().create(APIInterface.class);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
        // editor belongs to the default preferences, so the LANGUAGE it writes below lands in that
        // file and not in the one mPrefs is switched to next.
        editor = mPrefs.edit();

        // From here on mPrefs points to the app's own preference file
        mPrefs = getSharedPreferences("com.dorvatec", Context.MODE_PRIVATE);

        // Read once here and captured by the completion listener; a missing key counts as a first
        // run.
        final Boolean onboardShown = mPrefs.getBoolean("onboardShown", false);

        //Google Analytics Instance
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        String strUserProfileDetails = mPrefs.getString("userProfileDetails", "");
        // Gson yields null for an empty string, so with nothing stored under these keys both
        // fields stay null.
        userProfileResults = gson.fromJson(strUserProfileDetails, Results.class);

        String json = mPrefs.getString("tokenDetails", "");
        tokenDetails = gson.fromJson(json, Token.class);

        //GA Screen Tracking
        Log.i("TAG", "Screen name: SplashActivity");
        mTracker.setScreenName("Splash");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Device locale code, for example en or ar, stored as LANGUAGE in the default preferences.
        String defaultLanguage = Locale.getDefault().getLanguage();

        editor.putString("LANGUAGE", defaultLanguage);

        editor.apply();

        // Both values are read from the package-named file now held in mPrefs, and an empty or
        // missing value falls back: no COUNTRY gives ae, no LANGUAGE gives en.
        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase(""))
            COUNTRY = mPrefs.getString("COUNTRY", "");
        else
            COUNTRY = "ae";

        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase(""))
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        else
            LANGUAGE = "en";

        // The token lookup runs in the background and may finish after navigation; on failure
        // Constants.TOKEN_FIREBASE keeps whatever value it had.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                Constants.TOKEN_FIREBASE = task.getResult();
                Log.d("TAG", "FCM TOKEN :" + Constants.TOKEN_FIREBASE);
            }
        });

        // Only logs the installation ID; nothing is stored.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    Log.d("Installations", "Installation ID: " + task.getResult());
                } else {
                    Log.e("Installations", "Unable to get Installation ID");
                }
            }
        });

        vvSplash = findViewById(R.id.vv_splash);

        // Points the view at the raw animation resource inside this package.
        String link = "android.resource://" + getPackageName() + "/" + R.raw.animation;
        Uri video = Uri.parse(link);
        vvSplash.setVideoURI(video);
        vvSplash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (!onboardShown) {
                    // commit writes synchronously, so the flag is on disk before the screen is
                    // left and a later launch takes the else branch.
                    mPrefs.edit().putBoolean("onboardShown", true).commit();
                    startOnBoardingActivity();
                } else {
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        // getString gives null when the extra is absent, and calling
                        // equalsIgnoreCase on the literal keeps that null-safe; case is ignored,
                        // so True also matches.
                        if ("true".equalsIgnoreCase(extras.getString("isCouponNotification"))) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("isCouponNotification", extras.getString("isCouponNotification"));
                            intent.putExtra("couponId", extras.getString("couponId"));
                            startActivity(intent);
                        } else if ("true".equalsIgnoreCase(extras.getString("isProductNotification"))) {

                            Analytics.trackEvent("Product ID : " + extras.getString("productId"));

                            Intent intent = new Intent(SplashActivity.this, ProductDetailActivity.class);
                            intent.putExtra("PRODUCT_CODE", extras.getString("productId"));
                            // A notification supplies only productId, so the three variant extras
                            // get the n/a marker.
                            intent.putExtra("BASE_SKU", "n/a");
                            intent.putExtra("SELECTED_VARIANCES", "n/a");
                            intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("homeFragment", "homeFragment");
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.putExtra("homeFragment", "homeFragment");
                        startActivity(intent);
                    }
                    // finish runs for every non-onboarding route, so Back does not return to the
                    // splash; the onboarding path finishes inside startOnBoardingActivity.
                    finish();
                }
            }
        });

        // Puts the video surface above the window so its frames are not hidden behind the layout.
        vvSplash.setZOrderOnTop(true);
        vvSplash.start();
    }

    private void startOnBoardingActivity() {
        // Skips starting onboarding once the activity is already finishing.
        if (isFinishing()) return;
        startActivity(new Intent(this, OnBoardingActivity.class));
        finish();
    }
}
