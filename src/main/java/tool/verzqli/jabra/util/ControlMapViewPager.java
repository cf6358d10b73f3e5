/*
 * The noScroll flag controls both touch hooks. While it is true, the pager neither intercepts nor
 * handles touches, so they stay with its child views.
 */
package tool.verzqli.jabra.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势翻页的 ViewPager。地图页关闭后拖动交给地图，setCurrentItem 仍然有效。
 */
public class ControlMapViewPager extends ViewPager {
    private boolean noScroll = false;

    public ControlMapViewPager(Context context) {
        super(context);
    }

    public ControlMapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With noScroll set, super is never called, so the pager's drag tracking never sees the
        // event.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }
}
