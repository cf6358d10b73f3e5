/*
 * A dialog whose only content is one plain gray view, stretched to fill the window and faded from
 * transparent to opaque over 500 ms as the dialog is created.
 */
package tool.verzqli.jabra.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 打开运动页面时的灰色过渡层：一个全屏灰色视图淡入。由宿主在 onStop 中关闭。
 */
public class TweenAnimationDialog extends Dialog {

    public TweenAnimationDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(getContext());
        view.setBackgroundColor(Color.GRAY);
        setContentView(view);
        // Without this the window would wrap a view that has no content of its own to give it a
        // size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
