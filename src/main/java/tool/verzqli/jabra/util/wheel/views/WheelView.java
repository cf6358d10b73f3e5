package tool.verzqli.jabra.util.wheel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.util.wheel.adapters.WheelViewAdapter;

/**
 * 滚轮选择器。竖直排列 visibleItems 行，当前项在正中；上下拖动时每移过一行高度当前项就变一次。
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float lastTouchY;
    /**
     * Finger travel not yet turned into item changes, in pixels; positive when dragged down.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    /**
     * The rows of the previous adapter are dropped, not reused, so each adapter only holds its own
     * TextViews.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = 0;
        }
        removeAllViews();
        buildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildItems();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        buildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out of range indexes wrap when cyclic and are clamped otherwise. A real change redraws the
     * rows first and then notifies the changing listeners.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            currentItem = index;
            return;
        }
        int count = viewAdapter.getItemsCount();
        index = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Fills the rows around currentItem, reusing the existing row views in order. Rows before the
     * first or after the last item (when not cyclic) stay invisible but keep their height.
     */
    private void buildItems() {
        if (viewAdapter == null) {
            return;
        }
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cached.add(getChildAt(i));
        }
        removeAllViews();
        int count = viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            }
            boolean valid = index >= 0 && index < count;
            View item = viewAdapter.getItem(valid ? index : 0, i < cached.size() ? cached.get(i) : null, this);
            item.setVisibility(valid ? VISIBLE : INVISIBLE);
            addView(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getChildCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollingOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                doScroll(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doScroll(true);
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Turns whole row heights of finger travel into item changes (dragging down shows earlier
     * items). On finish the rest is rounded to the nearest row and the rows snap back in place.
     */
    private void doScroll(boolean finish) {
        int itemHeight = getChildAt(0).getHeight();
        if (itemHeight == 0) {
            return;
        }
        int steps = finish ? Math.round((float) scrollingOffset / itemHeight) : scrollingOffset / itemHeight;
        if (steps != 0) {
            setCurrentItem(currentItem - steps);
            scrollingOffset -= steps * itemHeight;
        }
        int last = viewAdapter.getItemsCount() - 1;
        if (finish || !isCyclic && (currentItem == 0 && scrollingOffset > 0
                || currentItem == last && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        scrollTo(0, -scrollingOffset);
    }
}
