/*
 * Small stand-in for the SwitchButton view library (com.fourmob.switchbutton), which no registry
 * serves. An on/off switch built on Android's CheckBox: setChecked and setOnCheckedChangeListener
 * are CompoundButton's own, so only the constructors are written here.
 */
package com.fourmob.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SwitchButton extends CheckBox {

    public SwitchButton(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
