// Replacement for the MPAndroidChart library (not served): only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
