/*
 * Binds the five view fields of a RocketTestActivity to the views with matching ids under the
 * given root view, and clears them again in unbind.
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

public class RocketTestActivity_ViewBinding<T extends RocketTestActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public RocketTestActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, naming the field in the error.
        target.rocketAllMeter = Utils.findRequiredViewAsType(source, R.id.rocket_all_meter, "field 'rocketAllMeter'", TextView.class);
        target.rocketMeter = Utils.findRequiredViewAsType(source, R.id.rocket_meter, "field 'rocketMeter'", TextView.class);
        // The stopLin field takes the view with id start_lin.
        target.stopLin = Utils.findRequiredViewAsType(source, R.id.start_lin, "field 'stopLin'", LinearLayout.class);
        target.rockerTestHeart = Utils.findRequiredViewAsType(source, R.id.rocker_test_heart, "field 'rockerTestHeart'", TextView.class);
        target.heartBar = Utils.findRequiredViewAsType(source, R.id.heart_bar, "field 'heartBar'", TimerProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views.
        target.rocketAllMeter = null;
        target.rocketMeter = null;
        target.stopLin = null;
        target.rockerTestHeart = null;
        target.heartBar = null;

        this.target = null;
    }
}
