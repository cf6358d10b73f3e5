/*
 * Adapts a list of MusicAppBean to rows of icon and name. The list is kept by reference, so a
 * change to it shows after notifyDataSetChanged. getView inflates item_music_select only when
 * there is no row to recycle. It keeps the two child views in a ViewHolder stored as the row's
 * tag, so a reused row skips findViewById. Position is used as the item id.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.bean.MusicAppBean;

/**
 * Each row shows a music app's icon and name. Taps are handled by the activity's item listener,
 * so the row holds no clickable views.
 */
public class MusicSelectAdapter extends BaseAdapter {
    private Context context;
    private List<MusicAppBean> list;
    private LayoutInflater inflater;

    public MusicSelectAdapter(Context context, List<MusicAppBean> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row gets its holder built once and stored in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_music_select, viewGroup, false);
            holder.icon = (ImageView) view.findViewById(R.id.img_music_app);
            holder.name = (TextView) view.findViewById(R.id.text_music_app);
            view.setTag(holder);
        } else {
            // A recycled row brings its holder along in the tag.
            holder = (ViewHolder) view.getTag();
        }
        // Icon and name are set on every call, because a recycled row may still show another app.
        holder.icon.setImageDrawable(list.get(position).appIcon);
        holder.name.setText(list.get(position).appName);
        return view;
    }

    /**
     * Caches the two child views of one row.
     */
    static final class ViewHolder {
        public ImageView icon;
        public TextView name;
    }
}
