/*
 * Acts as a chart fill formatter that carries an optional second line data set as the lower edge
 * of the fill; MyLineLegendRenderer reads that edge through getFillLineBoundary when it builds the
 * fill path.
 */
package com.app.fuyou.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class MyFillFormatter implements IFillFormatter {

    private ILineDataSet boundaryDataSet;

    public MyFillFormatter() {
        this(null);
    }

    public MyFillFormatter(ILineDataSet boundaryDataSet) {
        this.boundaryDataSet = boundaryDataSet;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // The linear fill in MyLineLegendRenderer doesn't read this position; it uses the boundary
        // entries instead.
        return 0;
    }

    public List<Entry> getFillLineBoundary() {
        // The boundary set must be a LineDataSet for this cast to succeed; with no boundary the
        // method returns null.
        if (boundaryDataSet != null)
            return ((LineDataSet) boundaryDataSet).getValues();
        else
            return null;
    }
}
