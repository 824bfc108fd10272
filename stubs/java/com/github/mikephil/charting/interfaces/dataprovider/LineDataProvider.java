// Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting, not served here):
// what a line renderer asks of its chart, the data and the value-to-pixel transformer.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {
    LineData getLineData();

    Transformer getTransformer();
}
