/*
 * Connects a PositionTestActivity to its layout. The constructor finds each required view by id in
 * the source view, casts it to the field's type and assigns it to the target, and unbind later
 * sets those fields back to null.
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

public class PositionTestActivity_ViewBinding<T extends PositionTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PositionTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.heartBar = Utils.findRequiredViewAsType(source, R.id.heart_bar, "field 'heartBar'", TimerProgressBar.class);
    target.positionAllTime = Utils.findRequiredViewAsType(source, R.id.position_all_time, "field 'positionAllTime'", TextView.class);
    target.positionTime = Utils.findRequiredViewAsType(source, R.id.position_time, "field 'positionTime'", TextView.class);
    target.positionTestHeart = Utils.findRequiredViewAsType(source, R.id.position_test_heart, "field 'positionTestHeart'", TextView.class);
    target.stopLin = Utils.findRequiredViewAsType(source, R.id.stop_lin, "field 'stopLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heartBar = null;
    target.positionAllTime = null;
    target.positionTime = null;
    target.positionTestHeart = null;
    target.stopLin = null;

    this.target = null;
  }
}
