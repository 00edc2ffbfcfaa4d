// Replacement for the MPAndroidChart library (not served): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * What the chart reads from a line data set to draw it.
 */
public interface ILineDataSet {
    List<Entry> getValues();

    int getColor();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();
}
