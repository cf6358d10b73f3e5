/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * Turns an axis value into its label text.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
