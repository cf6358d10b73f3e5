/*
 * Connects a CooperTestActivity to its layout. The constructor finds each required view by id in
 * the source view, casts it to the field's type and stores it on the target, and unbind later
 * clears those same fields.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.TimerProgressBar;

public class CooperTestActivity_ViewBinding<T extends CooperTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CooperTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.heartBar = Utils.findRequiredViewAsType(source, R.id.heart_bar, "field 'heartBar'", TimerProgressBar.class);
    target.cooperAlltime = Utils.findRequiredViewAsType(source, R.id.cooper_all_meter, "field 'cooperAlltime'", TextView.class);
    target.cooperTime = Utils.findRequiredViewAsType(source, R.id.cooper_meter, "field 'cooperTime'", TextView.class);
    target.stopLin = Utils.findRequiredViewAsType(source, R.id.start_lin, "field 'stopLin'", LinearLayout.class);
    target.cooperDistance = Utils.findRequiredViewAsType(source, R.id.cooper_distance, "field 'cooperDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heartBar = null;
    target.cooperAlltime = null;
    target.cooperTime = null;
    target.stopLin = null;
    target.cooperDistance = null;

    this.target = null;
  }
}
