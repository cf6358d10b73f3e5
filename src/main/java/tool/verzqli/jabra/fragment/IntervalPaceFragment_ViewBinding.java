/*
 * Copies fourteen views from an inflated layout into a fragment's fields and later clears them.
 * The constructor looks each view up by resource id under the given root view and casts it to the
 * field's type. unbind nulls the same fields and drops the stored fragment. The constructor must
 * run first, and unbind only once, because a second call finds no target and throws.
 */
package tool.verzqli.jabra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.TimerProgressBar;

public class IntervalPaceFragment_ViewBinding<T extends IntervalPaceFragment> implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Must run on the UI thread because it reads the view tree; source is the root view that the
     * fragment's layout was inflated into.
     */
    @UiThread
    public IntervalPaceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent under source or the view has another class,
        // Butter Knife throws with the quoted field description, so a layout change fails here
        // rather than later.
        target.dataText = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'dataText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.text_get_time, "field 'timeText'", TextView.class);
        target.textPrevItem = Utils.findRequiredViewAsType(source, R.id.text_prev_item, "field 'textPrevItem'", TextView.class);
        target.textNextItem = Utils.findRequiredViewAsType(source, R.id.text_next_item, "field 'textNextItem'", TextView.class);
        target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
        target.textPercent = Utils.findRequiredViewAsType(source, R.id.text_percent, "field 'textPercent'", TextView.class);
        target.timeProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar, "field 'timeProgressBar'", TimerProgressBar.class);
        target.textGetNameLeft = Utils.findRequiredViewAsType(source, R.id.text_get_name_left, "field 'textGetNameLeft'", TextView.class);
        target.timeTextLeftUnit = Utils.findRequiredViewAsType(source, R.id.text_get_time_left_unit, "field 'timeTextLeftUnit'", TextView.class);
        target.relaLeft = Utils.findRequiredViewAsType(source, R.id.rela_left, "field 'relaLeft'", RelativeLayout.class);
        target.textGetNameRight = Utils.findRequiredViewAsType(source, R.id.text_get_name_right, "field 'textGetNameRight'", TextView.class);
        target.timeTextRight = Utils.findRequiredViewAsType(source, R.id.text_get_time_right, "field 'timeTextRight'", TextView.class);
        target.timeTextRightUnit = Utils.findRequiredViewAsType(source, R.id.text_get_time_right_unit, "field 'timeTextRightUnit'", TextView.class);
        target.relaRight = Utils.findRequiredViewAsType(source, R.id.rela_right, "field 'relaRight'", RelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.dataText = null;
        target.timeText = null;
        target.textPrevItem = null;
        target.textNextItem = null;
        target.textUnit = null;
        target.textPercent = null;
        target.timeProgressBar = null;
        target.textGetNameLeft = null;
        target.timeTextLeftUnit = null;
        target.relaLeft = null;
        target.textGetNameRight = null;
        target.timeTextRight = null;
        target.timeTextRightUnit = null;
        target.relaRight = null;

        // Cleared after the fields so that any later call fails at the null check above.
        this.target = null;
    }
}
