/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * Only the members the app calls are here, and those LineChart draws with.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private String label;
    /**
     * In dp.
     */
    private float lineWidth = 1f;
    private int highLightColor;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Stored only: the stand-in chart does not highlight touched points.
     */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }
}
