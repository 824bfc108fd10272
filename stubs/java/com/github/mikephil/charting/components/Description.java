// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, not served here): the
// text in a chart's corner. The app sets none (LineChart.setDescription(null)).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
