// Stand-in for MPAndroidChart's ChartAnimator: charts here are drawn at once, without animation.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    /**
     * Always 1 here, as in MPAndroidChart when no animation is running; this stub has no animate
     * calls.
     */
    public float getPhaseY() {
        return 1f;
    }
}
