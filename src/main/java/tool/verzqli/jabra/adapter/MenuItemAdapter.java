/*
 * Serves seven fixed labels to the drawer ListView. The item id is the position, so the listener
 * can map rows by position alone. getView inflates item_menu_left only when no recycled row is
 * given, then sets the label each time.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tool.verzqli.jabra.R;

/**
 * Rows of the left drawer menu. The order must match MainActivity's item listener, which maps
 * position i to message i + 10.
 */
public class MenuItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    // 音乐、设置、支持、首页、历史、成就、体能测试
    private String[] items = {"音乐", "设置", "支持", "首页", "历史", "成就", "体能测试"};

    public MenuItemAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id because the labels never change.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused, so only its text needs setting.
        if (view == null) {
            view = inflater.inflate(R.layout.item_menu_left, viewGroup, false);
        }
        TextView text = (TextView) view.findViewById(R.id.text_menu_item);
        text.setText(items[position]);
        return view;
    }
}
