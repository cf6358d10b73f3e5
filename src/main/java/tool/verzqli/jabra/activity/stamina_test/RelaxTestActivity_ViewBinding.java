/*
 * Binds the five view fields of a RelaxTestActivity to the views with matching ids under the given
 * root view, and clears them again in unbind.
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

public class RelaxTestActivity_ViewBinding<T extends RelaxTestActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public RelaxTestActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the field name string is used in that error message.
        target.heartBar = Utils.findRequiredViewAsType(source, R.id.heart_bar, "field 'heartBar'", TimerProgressBar.class);
        target.relaxAllTime = Utils.findRequiredViewAsType(source, R.id.relax_all_time, "field 'relaxAllTime'", TextView.class);
        target.relaxTime = Utils.findRequiredViewAsType(source, R.id.relax_time, "field 'relaxTime'", TextView.class);
        target.relaxTestHeart = Utils.findRequiredViewAsType(source, R.id.relax_test_heart, "field 'relaxTestHeart'", TextView.class);
        target.stopLin = Utils.findRequiredViewAsType(source, R.id.stop_lin, "field 'stopLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views.
        target.heartBar = null;
        target.relaxAllTime = null;
        target.relaxTime = null;
        target.relaxTestHeart = null;
        target.stopLin = null;

        this.target = null;
    }
}
