// Stand-in for MPAndroidChart's LineChartRenderer (com.github.mikephil.charting, not served here):
// draws a LineChart's data sets: the fill under a filled set (drawLinearFill, down to its fill
// formatter's level), the line, and the circles on the points. Subclasses may draw the fill their own
// way with the protected path buffer and drawFilledPath.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each non-empty data set through the chart's transformer, the closed fill path first when
 * filling is on, then the line and its circles, so the line lies above the fill.
 */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected final LineDataProvider mChart;
    protected final Path mGenerateFilledPathBuffer = new Path();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        Transformer trans = mChart.getTransformer();
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            // The bounds always span the whole set in this stub, whereas MPAndroidChart narrows
            // them to the visible x range and the animator's x phase.
            mXBounds.set(set);
            if (set.isDrawFilledEnabled()) {
                drawLinearFill(c, set, trans, mXBounds);
            }
            drawLine(c, set, trans);
        }
    }

    /**
     * Joins points with straight segments only, whereas MPAndroidChart also draws stepped and
     * cubic lines by the set's mode.
     */
    private void drawLine(Canvas c, ILineDataSet set, Transformer trans) {
        float phaseY = mAnimator.getPhaseY();
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(e.getX(), e.getY() * phaseY);
            } else {
                line.lineTo(e.getX(), e.getY() * phaseY);
            }
        }
        trans.pathValueToPixel(line);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(line, mRenderPaint);

        if (set.isDrawCirclesEnabled()) {
            float[] point = new float[2];
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                point[0] = e.getX();
                point[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(point);
                c.drawCircle(point[0], point[1], set.getCircleRadius(), mRenderPaint);
            }
        }
    }

    /** Fills between the line and its fill formatter's level (0 without a formatter). */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter() != null
                ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart) : 0f;
        float phaseY = mAnimator.getPhaseY();
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), fillMin);
        for (int i = bounds.min; i <= bounds.max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            filled.lineTo(e.getX(), e.getY() * phaseY);
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.max).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /** Draws the drawable inside the path. */
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        RectF content = mViewPortHandler.getContentRect();
        drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** Fills the path with the colour at the alpha (0-255). */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, paint);
    }
}
