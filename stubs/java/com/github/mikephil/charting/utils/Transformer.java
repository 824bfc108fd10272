// Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting, not served here): maps
// values (x, y) onto pixels of the chart's content area, x rightwards and y upwards.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Fits the value ranges x xMin..xMin+xRange and y yMin..yMin+yRange to the content area. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        RectF content = mViewPortHandler.getContentRect();
        float scaleX = xRange > 0 ? content.width() / xRange : 1f;
        float scaleY = yRange > 0 ? content.height() / yRange : 1f;
        mMatrix.reset();
        mMatrix.postTranslate(-xMin, -yMin);
        mMatrix.postScale(scaleX, -scaleY);
        mMatrix.postTranslate(content.left, content.bottom);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrix);
    }

    public void pointValuesToPixel(float[] points) {
        mMatrix.mapPoints(points);
    }
}
