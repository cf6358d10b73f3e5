package tool.verzqli.jabra.util.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮适配器。每行由 itemResource 布局生成，文字写进 id 为 itemTextResource 的 TextView
 * （为 0 时布局本身就是 TextView）。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    private Context context;
    private int itemResourceId;
    private int itemTextResourceId;
    /**
     * maxsize and minsize are the selected and unselected text sizes; the row at currentItem gets
     * maxsize.
     */
    private int currentItem;
    private int maxsize;
    private int minsize;
    /**
     * Every row TextView this adapter has created. Rows are reused, so each appears once.
     */
    private ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        TextView textView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
            textView = getTextView(view);
            textViews.add(textView);
        } else {
            textView = getTextView(view);
        }
        textView.setText(getItemText(index));
        textView.setTextSize(index == currentItem ? maxsize : minsize);
        return view;
    }

    private TextView getTextView(View view) {
        return (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
    }

    /**
     * 已生成的各行 TextView，调用方据此调整选中项的字号和颜色
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);
}
