// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

/**
 * Unlike MPAndroidChart, setDrawZeroLine draws nothing.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    /** No zero line is drawn here. */
    public void setDrawZeroLine(boolean enabled) {
    }
}
