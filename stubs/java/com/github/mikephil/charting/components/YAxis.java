// Replacement for the MPAndroidChart library (not served): only the members this app calls.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawZeroLine;

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
