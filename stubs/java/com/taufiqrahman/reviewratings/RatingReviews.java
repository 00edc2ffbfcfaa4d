// Replacement for the reviewratings library (not served): only the members this app calls.
package com.taufiqrahman.reviewratings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row per count: its label, then a bar in its colour whose length is count / maxBarValue of
 * the row.
 */
public class RatingReviews extends LinearLayout {

    public RatingReviews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void createRatingBars(int maxBarValue, String[] barLabels, int[] colors, int[] raters) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < raters.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(barLabels[i]);
            label.setMinWidth((int) (24 * density));
            row.addView(label);
            View bar = new View(getContext());
            bar.setBackgroundColor(colors[i]);
            row.addView(bar, new LayoutParams(0, (int) (10 * density), raters[i]));
            row.addView(new View(getContext()), new LayoutParams(0, 0, Math.max(0, maxBarValue - raters[i])));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
