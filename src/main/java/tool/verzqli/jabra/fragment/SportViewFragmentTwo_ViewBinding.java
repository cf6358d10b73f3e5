/*
 * The constructor finds four TextViews in source by id and stores them in the target's fields.
 * unbind sets those fields and the held target to null, after which the binding cannot be used
 * again.
 */
package tool.verzqli.jabra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

/**
 * Binds the center texts of slots three to six of SportViewFragmentTwo. Slot clicks are set by
 * hand, so none are wired here.
 */
public class SportViewFragmentTwo_ViewBinding<T extends SportViewFragmentTwo> implements Unbinder {
  protected T target;

  @UiThread
  public SportViewFragmentTwo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not a TextView. The
    // quoted text names the field in the error.
    target.linThreeTextCenter = Utils.findRequiredViewAsType(source, R.id.lin_three_text_center, "field 'linThreeTextCenter'", TextView.class);
    target.linFourTextCenter = Utils.findRequiredViewAsType(source, R.id.lin_four_text_center, "field 'linFourTextCenter'", TextView.class);
    target.linFiveTextCenter = Utils.findRequiredViewAsType(source, R.id.lin_five_text_center, "field 'linFiveTextCenter'", TextView.class);
    target.linSixTextCenter = Utils.findRequiredViewAsType(source, R.id.lin_six_text_center, "field 'linSixTextCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linThreeTextCenter = null;
    target.linFourTextCenter = null;
    target.linFiveTextCenter = null;
    target.linSixTextCenter = null;

    this.target = null;
  }
}
