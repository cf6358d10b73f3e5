/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * Only the type is used: the app passes null to LineChart.setDescription to show none.
 */
package com.github.mikephil.charting.components;

public class Description {
}
