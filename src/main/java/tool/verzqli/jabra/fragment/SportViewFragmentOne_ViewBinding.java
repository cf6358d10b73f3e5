/*
 * Connects SportViewFragmentOne to its layout. The constructor finds each bound view in source by
 * id, casts it to the field's type and stores it in the fragment. It also gives the three slot
 * containers click listeners that forward to the fragment's onClick. The Required lookups raise an
 * error naming the field when an id is missing or has the wrong type. unbind reverses all of this
 * by nulling the fields and removing the listeners, and it may run only once.
 */
package tool.verzqli.jabra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tool.verzqli.jabra.R;

public class SportViewFragmentOne_ViewBinding<T extends SportViewFragmentOne> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener set here.
   */
  private View linUpClickView;

  private View relaLeftClickView;

  private View relaRightClickView;

  @UiThread
  public SportViewFragmentOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textUpUnit = Utils.findRequiredViewAsType(source, R.id.fragment_one_text_up_unit, "field 'textUpUnit'", TextView.class);
    target.textUpItem = Utils.findRequiredViewAsType(source, R.id.fragment_one_text_up_item, "field 'textUpItem'", TextView.class);
    target.textLeftItem = Utils.findRequiredViewAsType(source, R.id.fragment_one_text_left_item, "field 'textLeftItem'", TextView.class);
    target.textLeftUnit = Utils.findRequiredViewAsType(source, R.id.fragment_one_text_left_unit, "field 'textLeftUnit'", TextView.class);
    target.textRightItem = Utils.findRequiredViewAsType(source, R.id.fragment_one_text_right_item, "field 'textRightItem'", TextView.class);
    target.textRightUnit = Utils.findRequiredViewAsType(source, R.id.fragment_one_text_right_unit, "field 'textRightUnit'", TextView.class);
    // Each container is fetched once as a plain View, cast for its field and kept for its
    // listener, because it is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.fragment_one_lin_up, "field 'fragmentOneLinUp' and method 'onClick'");
    target.fragmentOneLinUp = Utils.castView(view, R.id.fragment_one_lin_up, "field 'fragmentOneLinUp'", LinearLayout.class);
    linUpClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to onClick,
    // which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_left, "field 'relaLeft' and method 'onClick'");
    target.relaLeft = Utils.castView(view, R.id.rela_left, "field 'relaLeft'", RelativeLayout.class);
    relaLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_right, "field 'relaRight' and method 'onClick'");
    target.relaRight = Utils.castView(view, R.id.rela_right, "field 'relaRight'", RelativeLayout.class);
    relaRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textUpUnit = null;
    target.textUpItem = null;
    target.textLeftItem = null;
    target.textLeftUnit = null;
    target.textRightItem = null;
    target.textRightUnit = null;
    target.fragmentOneLinUp = null;
    target.relaLeft = null;
    target.relaRight = null;

    linUpClickView.setOnClickListener(null);
    linUpClickView = null;
    relaLeftClickView.setOnClickListener(null);
    relaLeftClickView = null;
    relaRightClickView.setOnClickListener(null);
    relaRightClickView = null;

    this.target = null;
  }
}
