// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleRenderer (com.github.mikephil.charting, not
// served here): the base of the data renderers, with the animator, the view port and XBounds, the
// range of entry indexes of a data set to draw.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer {

    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    /** Draws every data set of the chart. */
    public abstract void drawData(Canvas c);

    /** Entry indexes min to max (range = max - min) of a data set; the whole set is drawn. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(ILineDataSet dataSet) {
            min = 0;
            max = dataSet.getEntryCount() - 1;
            range = max - min;
        }
    }
}
