/*
 * Small stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * Only the member the app calls is here; the stand-in LineChart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
