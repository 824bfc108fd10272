// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting, not served here): what a
// renderer reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    /** A drawable to fill with instead of the fill colour, or null. */
    Drawable getFillDrawable();

    IFillFormatter getFillFormatter();
}
