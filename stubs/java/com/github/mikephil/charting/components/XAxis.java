// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting, not served here): the
// horizontal axis and the side its labels go on.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
