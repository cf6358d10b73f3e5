package tool.verzqli.jabra.util.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据源
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * Returns the row for index, reusing cachedView when it is not null.
     */
    View getItem(int index, View cachedView, ViewGroup parent);
}
