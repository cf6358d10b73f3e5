/*
 * The constructor looks up main_lin and frame_content in the source view and stores them in the
 * activity's fields. unbind sets both fields and the activity reference to null.
 */
package tool.verzqli.jabra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

/**
 * Binds MainActivity's two layout fields. Its clicks are set by hand, so none are wired here.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has the wrong type.
    target.mainLin = Utils.findRequiredViewAsType(source, R.id.main_lin, "field 'mainLin'", LinearLayout.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if called after an earlier unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLin = null;
    target.frameContent = null;

    this.target = null;
  }
}
