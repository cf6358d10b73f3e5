/*
 * Shows a list of History records, one row per entry, with a sport icon, the recorded clock split
 * into a year part and a time part, the sport name and its duration. getView reuses recycled rows
 * through a ViewHolder stored in the view's tag. It then refills every field from the record at
 * that position. setBackGround maps each known sport name to its own icon and any other name to a
 * default one. updateList replaces the whole list and redraws.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.util.TimeUtil;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] clockParts;
    private List<History> list;
    private History history;

    public HistoryAdapter(Context context, List<History> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        clockParts = new String[2];
    }

    /**
     * Keeps the caller's list itself, not a copy, and asks the view to rebind every row.
     */
    public void updateList(List<History> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public  View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once and cached in a ViewHolder. Recycled rows fetch that holder
        // from the tag instead of searching again.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.history_list_view_item, viewGroup, false);
            holder.image = (ImageView) view.findViewById(
                    R.id.img_history_sport);
            holder.year = (TextView) view.findViewById(
                    R.id.text_seven_1);
            holder.clock = (TextView) view.findViewById(
                    R.id.text_history_clock);
            holder.sport = (TextView) view.findViewById(
                    R.id.text_seven_distance_time);
            holder.time = (TextView) view.findViewById(
                    R.id.text_seven_distance_distance);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // history and clockParts are fields that are overwritten for each row. They hold meaningful
        // values only while the current getView call is running.
        history = list.get(position);
        setBackGround(history.getSport(),holder.image);
        // getClock must contain "_" with text on both sides, e.g. "X_Y" gives year "X" and clock
        // "Y". Without it, clockParts[1] throws ArrayIndexOutOfBoundsException.
        clockParts = history.getClock().split("_");
        holder.year.setText(clockParts[0]);
        holder.clock.setText(clockParts[1]);
        // Sport and duration get fixed label prefixes; the duration value is formatted by
        // TimeUtil.secToTime2.
        holder.sport.setText("活动： " + history.getSport());
        holder.time.setText("持续时间： " + TimeUtil.secToTime2(history.getTime()));

        return view;
    }
    /**
     * Picks the row icon by exact, case-sensitive match on the sport name, so a name with any
     * different or extra characters, such as a trailing space, falls through to the default icon.
     * sport must not be null, since a switch on a null String throws NullPointerException. The
     * icon is set as the view's background, not its image source.
     */
    private void setBackGround(String sport, ImageView image) {

        switch (sport) {
            case "步行":
                image.setBackgroundResource(R.drawable.huodon_icon_buxing);
                break;
            case "跑步":
                image.setBackgroundResource(R.drawable.huodon_icon_paobu);
                break;
            case "自行车":
                image.setBackgroundResource(R.drawable.huodon_icon_zixingche);
                break;
            case "滑雪":
                image.setBackgroundResource(R.drawable.huodon_icon_huaxue);
                break;
            case "跑步(跑步机)":
                image.setBackgroundResource(R.drawable.huodon_icon_paobuji);
                break;
            case "交叉训练":
                image.setBackgroundResource(R.drawable.huodon_icon_jiaocha);
                break;
            case "滑冰":
                image.setBackgroundResource(R.drawable.huodon_icon_huabing);
                break;
            case "徒步旅行":
                image.setBackgroundResource(R.drawable.huodon_icon_tubu);
                break;
            case "步行(跑步机)":
                image.setBackgroundResource(R.drawable.huodon_icon_paobuji2);
                Log.i("zzzzz","iiiii"+sport);
                break;
            default:
                image.setBackgroundResource(R.drawable.huodon_icon_women);
                break;

        }
    }

    static final class ViewHolder {

        public ImageView image;
        public TextView year;
        public TextView clock;
        public TextView sport;
        public TextView time;

    }
}
