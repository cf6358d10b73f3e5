/*
 * Connects the views of an inflated fragment layout to fields of an IntervalAreaFragment, then
 * disconnects them. The constructor finds fourteen views by resource id under the source view and
 * stores each in the matching field of the target. unbind sets those same fields to null and drops
 * the target, so it works once per binding and throws on any later call.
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

public class IntervalAreaFragment_ViewBinding<T extends IntervalAreaFragment> implements Unbinder {
  /**
   * Holds the fragment while the binding is live; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public IntervalAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent under source
    // or the view is not of the given class, so construction stops at the first missing view.
    target.textGetTimeLeftUnit = Utils.findRequiredViewAsType(source, R.id.text_get_time_left_unit, "field 'textGetTimeLeftUnit'", TextView.class);
    target.relaLeft = Utils.findRequiredViewAsType(source, R.id.rela_left, "field 'relaLeft'", RelativeLayout.class);
    target.relaRight = Utils.findRequiredViewAsType(source, R.id.rela_right, "field 'relaRight'", RelativeLayout.class);
    target.textGetNameLeft = Utils.findRequiredViewAsType(source, R.id.text_get_name_left, "field 'textGetNameLeft'", TextView.class);
    target.textGetNameRight = Utils.findRequiredViewAsType(source, R.id.text_get_name_right, "field 'textGetNameRight'", TextView.class);
    target.textGetTimeRight = Utils.findRequiredViewAsType(source, R.id.text_get_time_right, "field 'textGetTimeRight'", TextView.class);
    target.textGetTimeRightUnit = Utils.findRequiredViewAsType(source, R.id.text_get_time_right_unit, "field 'textGetTimeRightUnit'", TextView.class);
    target.textPrevItem = Utils.findRequiredViewAsType(source, R.id.text_prev_item, "field 'textPrevItem'", TextView.class);
    target.textNextItem = Utils.findRequiredViewAsType(source, R.id.text_next_item, "field 'textNextItem'", TextView.class);
    // The layout must declare this id as a TimerProgressBar or the typed lookup fails.
    target.timeProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar, "field 'timeProgressBar'", TimerProgressBar.class);
    target.textData = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'textData'", TextView.class);
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
    target.textPercent = Utils.findRequiredViewAsType(source, R.id.text_percent, "field 'textPercent'", TextView.class);
    target.textGetTime = Utils.findRequiredViewAsType(source, R.id.text_get_time, "field 'textGetTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field keeps the fragment from holding onto views after they are released.
    target.textGetTimeLeftUnit = null;
    target.relaLeft = null;
    target.relaRight = null;
    target.textGetNameLeft = null;
    target.textGetNameRight = null;
    target.textGetTimeRight = null;
    target.textGetTimeRightUnit = null;
    target.textPrevItem = null;
    target.textNextItem = null;
    target.timeProgressBar = null;
    target.textData = null;
    target.textUnit = null;
    target.textPercent = null;
    target.textGetTime = null;

    // Cleared last, after all field resets, so the null check above rejects any second call.
    this.target = null;
  }
}
