// Replacement for the MPAndroidChart library (not served): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * A horizontal line at a value of the y axis; the width is in dp.
 */
public class LimitLine {

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private DashPathEffect dashPathEffect;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_BOTTOM;
    private float textSize = 10f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }
}
