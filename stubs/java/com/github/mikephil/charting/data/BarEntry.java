// Stand-in for MPAndroidChart's BarEntry: a stacked bar, its y being the sum of the stack.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    public float[] getYVals() {
        return mYVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        // Null vals throw here; the library sums them to zero.
        for (float v : vals) sum += v;
        return sum;
    }
}
