/*
 * On construction it finds lin_image in the source view and stores it in the activity's linImage
 * field. unbind clears that field and drops the activity reference.
 */
package tool.verzqli.jabra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

/**
 * Binds the row of page indicators of HistoryActivity.
 */
public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout, and names the field in the
    // message.
    target.linImage = Utils.findRequiredViewAsType(source, R.id.lin_image, "field 'linImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linImage = null;

    this.target = null;
  }
}
