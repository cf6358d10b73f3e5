/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * Only the members the app calls are here; the values are stored only.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;
    /**
     * Space below the lowest value, in percent of the range.
     */
    private float spaceBottom = 10f;
    private boolean drawTopYLabelEntry = true;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }
}
