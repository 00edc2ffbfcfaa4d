// Replacement for the MPAndroidChart library (not served): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * Settings shared by both axes. A minimum or maximum left unset (NaN) follows the data.
 */
public abstract class AxisBase {

    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private DashPathEffect gridDashPathEffect;
    private boolean drawGridLines = true;
    private boolean drawLimitLinesBehindData;
    private boolean enabled = true;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
