/*
 * Draws a line data set's fill as the band between its own line and a boundary line taken from its
 * MyFillFormatter, instead of down to a fixed y. drawLinearFill splits the index range in bounds
 * into chunks. For each chunk generateFilledPath builds a closed path in value space, the
 * transformer turns it into pixels, and it is painted with the set's drawable if there is one or
 * else with its fill color and alpha.
 */
package com.app.fuyou.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class MyLineLegendRenderer extends LineChartRenderer {

    public MyLineLegendRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        // The base renderer's path buffer is reused for every chunk; generateFilledPath resets it
        // each time, so no path is allocated per draw.
        final Path filled = mGenerateFilledPathBuffer;
        int startingIndex = bounds.min;
        int endingIndex = bounds.range + bounds.min;
        // Trace with bounds.min 0 and range 200: the first pass fills 0..128, the second fills
        // 128..min(256, 200) = 200, and the third gets start 256 > end 200, draws nothing and ends
        // the loop. Neighbouring chunks share their edge index (128), so the fills meet without a
        // gap.
        int indexInterval = 128;
        int currentStartIndex = 0;
        int currentEndIndex = indexInterval;
        int iterations = 0;

        // Fill the area chunk by chunk, 128 entries at a time.
        do {
            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = currentEndIndex < endingIndex ? currentEndIndex : endingIndex;
            if (currentStartIndex <= currentEndIndex) {
                generateFilledPath(dataSet, currentStartIndex, currentEndIndex, filled);
                trans.pathValueToPixel(filled);
                final Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {
                    drawFilledPath(c, filled, drawable);
                } else {
                    drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }
            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    private void generateFilledPath(final ILineDataSet dataSet, final int startIndex, final int endIndex, final Path outputPath) {

        // Precondition: the set's fill formatter must be a MyFillFormatter holding a boundary set,
        // and that boundary list must have an entry at every index up to endIndex, matched
        // position for position with the data set.
        List<Entry> boundaryEntry = ((MyFillFormatter) dataSet.getFillFormatter()).getFillLineBoundary();
        final float phaseY = mAnimator.getPhaseY();
        outputPath.reset();
        Entry e = dataSet.getEntryForIndex(startIndex);
        // The path starts at this entry's x and at the y of the boundary entry where this chunk
        // starts.
        outputPath.moveTo(e.getX(), boundaryEntry.get(startIndex).getY());
        // Data y values are scaled by the animator's phaseY, so during a y animation the line
        // grows from zero toward its full height.
        outputPath.lineTo(e.getX(), e.getY() * phaseY);

        // create a new path
        for (int x = startIndex + 1; x <= endIndex; x++) {
            Entry ee = dataSet.getEntryForIndex(x);
            outputPath.lineTo(ee.getX(), ee.getY() * phaseY);
        }
        // walk back along the boundary line
        for (int x = endIndex; x > startIndex; x--) {
            Entry ee = boundaryEntry.get(x);
            outputPath.lineTo(ee.getX(), ee.getY() * phaseY);
        }

        // close up
        outputPath.close();
    }
}
