/*
 * Wires StaminaCompleteActivity's four result TextViews: the constructor finds each id under the
 * source view and stores it in the matching field, failing if a view is absent or of another type,
 * and unbind clears the fields.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

public class StaminaCompleteActivity_ViewBinding<T extends StaminaCompleteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StaminaCompleteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textHeartPercent = Utils.findRequiredViewAsType(source, R.id.text_heart_percent, "field 'textHeartPercent'", TextView.class);
    target.textHeartLevel = Utils.findRequiredViewAsType(source, R.id.text_heart_level, "field 'textHeartLevel'", TextView.class);
    target.textHeartType = Utils.findRequiredViewAsType(source, R.id.text_heart_type, "field 'textHeartType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDate = null;
    target.textHeartPercent = null;
    target.textHeartLevel = null;
    target.textHeartType = null;

    this.target = null;
  }
}
