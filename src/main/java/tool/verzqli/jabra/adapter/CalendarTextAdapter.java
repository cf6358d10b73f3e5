/*
 * Shows a String array on a wheel. The base class inflates item_birth_year for each row and puts
 * the text into its tempValue view. The row count and the texts are read straight from the array
 * passed in.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.wheel.adapters.AbstractWheelTextAdapter;

/**
 * 字符串数组的滚轮适配器，每行是 item_birth_year 布局，文字在 tempValue 中
 */
public class CalendarTextAdapter extends AbstractWheelTextAdapter {
    private String[] list;

    public CalendarTextAdapter(Context context, String[] list, int currentItem, int maxsize, int minsize) {
        super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
        this.list = list;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public int getItemsCount() {
        return list.length;
    }

    /**
     * Public because callers read the chosen value with (String) getItemText(index).
     */
    @Override
    public CharSequence getItemText(int index) {
        // The index must lie in 0..list.length-1.
        return list[index];
    }
}
