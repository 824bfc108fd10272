// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting, not served here): how
// far the chart's y animation has come, 0 to 1. The app animates nothing, so it stays at 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
