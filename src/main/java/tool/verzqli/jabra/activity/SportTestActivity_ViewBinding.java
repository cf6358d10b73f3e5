/*
 * Binds four test rows of SportTestActivity. For each id the constructor finds the view, casts it
 * to LinearLayout into the activity's field, keeps the view in a ClickView field and sets a
 * DebouncingOnClickListener that forwards taps to target.onClick. unbind reverses each step: it
 * nulls the activity fields, detaches each listener, then drops target. A second unbind throws.
 */
package tool.verzqli.jabra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

/**
 * Binds the four test rows of SportTestActivity and routes their taps to its onClick.
 */
public class SportTestActivity_ViewBinding<T extends SportTestActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View rocketClickView;

  private View sportHeartClickView;

  private View relaxHeartClickView;

  private View cooperClickView;

  @UiThread
  public SportTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, because this view feeds both. A missing id
    // makes the lookup throw at bind time.
    view = Utils.findRequiredView(source, R.id.stamina_test_rocket, "field 'staminaTestRocket' and method 'onClick'");
    // The same view is cast and stored, so the field and the click view are one object.
    target.staminaTestRocket = Utils.castView(view, R.id.stamina_test_rocket, "field 'staminaTestRocket'", LinearLayout.class);
    rocketClickView = view;
    // The debouncing listener drops a click that comes before an earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so the activity's onClick must tell the four rows apart
        // by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stamina_test_sport_heart, "field 'staminaTestSportHeart' and method 'onClick'");
    target.staminaTestSportHeart = Utils.castView(view, R.id.stamina_test_sport_heart, "field 'staminaTestSportHeart'", LinearLayout.class);
    sportHeartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stamina_test_relax_heart, "field 'staminaTestRelaxHeart' and method 'onClick'");
    target.staminaTestRelaxHeart = Utils.castView(view, R.id.stamina_test_relax_heart, "field 'staminaTestRelaxHeart'", LinearLayout.class);
    relaxHeartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stamina_test_cooper, "field 'staminaTestCooper' and method 'onClick'");
    target.staminaTestCooper = Utils.castView(view, R.id.stamina_test_cooper, "field 'staminaTestCooper'", LinearLayout.class);
    cooperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.staminaTestRocket = null;
    target.staminaTestSportHeart = null;
    target.staminaTestRelaxHeart = null;
    target.staminaTestCooper = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    rocketClickView.setOnClickListener(null);
    rocketClickView = null;
    sportHeartClickView.setOnClickListener(null);
    sportHeartClickView = null;
    relaxHeartClickView.setOnClickListener(null);
    relaxHeartClickView = null;
    cooperClickView.setOnClickListener(null);
    cooperClickView = null;

    // Clearing target last makes a repeated unbind hit the check above.
    this.target = null;
  }
}
