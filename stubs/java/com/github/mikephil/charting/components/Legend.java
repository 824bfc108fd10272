// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, not served here): the key of a
// chart's data sets. The app switches it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
