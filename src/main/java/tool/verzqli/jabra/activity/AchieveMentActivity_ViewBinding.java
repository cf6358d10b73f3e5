/*
 * Connects AchieveMentActivity's twelve annotated header, section and arrow fields to views found
 * under a source view, and releases them again. The constructor sets each field from
 * Utils.findRequiredViewAsType and keeps the target. unbind nulls the same fields and the target,
 * so it can run only once. The activity's row and text views are not handled here; it finds them
 * itself through getView.
 */
package tool.verzqli.jabra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

/**
 * 成就页面的控件绑定
 */
public class AchieveMentActivity_ViewBinding<T extends AchieveMentActivity> implements Unbinder {
  /**
   * Kept until unbind; a null target marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AchieveMentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another type, so a layout missing one of these ids fails at bind time, not at first use.
    target.sevenDay = Utils.findRequiredViewAsType(source, R.id.seven_day_visible, "field 'sevenDay'", RelativeLayout.class);
    target.oneMonth = Utils.findRequiredViewAsType(source, R.id.one_month_visible, "field 'oneMonth'", RelativeLayout.class);
    target.oneYear = Utils.findRequiredViewAsType(source, R.id.one_year_visible, "field 'oneYear'", RelativeLayout.class);
    target.myBest = Utils.findRequiredViewAsType(source, R.id.my_best_visible, "field 'myBest'", RelativeLayout.class);
    target.sevenDayContent = Utils.findRequiredViewAsType(source, R.id.seven_day_content, "field 'sevenDayContent'", LinearLayout.class);
    target.oneMonthContent = Utils.findRequiredViewAsType(source, R.id.one_month_content, "field 'oneMonthContent'", LinearLayout.class);
    target.oneYearContent = Utils.findRequiredViewAsType(source, R.id.one_year_content, "field 'oneYearContent'", LinearLayout.class);
    target.myBestContent = Utils.findRequiredViewAsType(source, R.id.my_best_content, "field 'myBestContent'", LinearLayout.class);
    target.imageSevenDay = Utils.findRequiredViewAsType(source, R.id.img_seven_day_icon, "field 'imageSevenDay'", ImageView.class);
    target.imageOneMonth = Utils.findRequiredViewAsType(source, R.id.img_one_month_icon, "field 'imageOneMonth'", ImageView.class);
    target.imageOneYear = Utils.findRequiredViewAsType(source, R.id.img_one_year_icon, "field 'imageOneYear'", ImageView.class);
    target.imageMyBest = Utils.findRequiredViewAsType(source, R.id.img_my_best_icon, "field 'imageMyBest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sevenDay = null;
    target.oneMonth = null;
    target.oneYear = null;
    target.myBest = null;
    target.sevenDayContent = null;
    target.oneMonthContent = null;
    target.oneYearContent = null;
    target.myBestContent = null;
    target.imageSevenDay = null;
    target.imageOneMonth = null;
    target.imageOneYear = null;
    target.imageMyBest = null;

    // Cleared after the fields so that a later call hits the check above.
    this.target = null;
  }
}
