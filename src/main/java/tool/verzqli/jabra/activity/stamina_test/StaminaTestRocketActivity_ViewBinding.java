/*
 * Wires StaminaTestRocketActivity's ten view fields and its start button. The constructor finds
 * each id under the source view, stores it in the matching field and routes start_lin clicks to
 * target.onClick. unbind nulls the fields, removes that listener and drops the target, after which
 * a second unbind throws.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.TimerProgressBar;

public class StaminaTestRocketActivity_ViewBinding<T extends StaminaTestRocketActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View startLinView;

  @UiThread
  public StaminaTestRocketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.heartBar = Utils.findRequiredViewAsType(source, R.id.heart_bar, "field 'heartBar'", TimerProgressBar.class);
    target.staminaTestMusic = Utils.findRequiredViewAsType(source, R.id.stamina_test_music, "field 'staminaTestMusic'", LinearLayout.class);
    target.bleSerchIcon = Utils.findRequiredViewAsType(source, R.id.ble_serch_icon, "field 'bleSerchIcon'", ImageView.class);
    target.bleSearch = Utils.findRequiredViewAsType(source, R.id.ble_search, "field 'bleSearch'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heartText = Utils.findRequiredViewAsType(source, R.id.heart_text, "field 'heartText'", TextView.class);
    // start_lin is first found as a plain View because it serves both the field and the click
    // method; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.start_lin, "field 'startLin' and method 'onClick'");
    target.startLin = Utils.castView(view, R.id.start_lin, "field 'startLin'", LinearLayout.class);
    startLinView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps into a single call, so
    // a double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.textIntroduceOne = Utils.findRequiredViewAsType(source, R.id.text_introduce1, "field 'textIntroduceOne'", TextView.class);
    target.textIntroduceTwo = Utils.findRequiredViewAsType(source, R.id.text_introduce2, "field 'textIntroduceTwo'", TextView.class);
    target.musicAppName = Utils.findRequiredViewAsType(source, R.id.music_app_name, "field 'musicAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heartBar = null;
    target.staminaTestMusic = null;
    target.bleSerchIcon = null;
    target.bleSearch = null;
    target.toolbar = null;
    target.heartText = null;
    target.startLin = null;
    target.textIntroduceOne = null;
    target.textIntroduceTwo = null;
    target.musicAppName = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // into the released target.
    startLinView.setOnClickListener(null);
    startLinView = null;

    this.target = null;
  }
}
