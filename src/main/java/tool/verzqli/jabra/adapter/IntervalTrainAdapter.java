/*
 * Lists IntervalTrain entries using the same row layout as the pace list. The left text shows a
 * zone name picked by the entry's type. The right text shows either the duration or the distance,
 * depending on select. Rows are recycled through a ViewHolder in the view's tag, and updateList
 * replaces the list and redraws.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.IntervalTrain;
import tool.verzqli.jabra.util.TimeUtil;

public class IntervalTrainAdapter extends BaseAdapter {
    private Context context;
    private List<IntervalTrain> list;
    private LayoutInflater mInflater;
    private DecimalFormat decimalFormat;
    /**
     * Indexed directly by IntervalTrain.type, so type must be from 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException in getView.
     */
    private String[] typeNames = {"最大", "激烈", "有氧", "脂肪燃烧", "轻松"};

    public IntervalTrainAdapter(Context context, List<IntervalTrain> list) {
        super();
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        decimalFormat = new DecimalFormat("0.00");
    }

    public void updateList(List<IntervalTrain> lists) {
        this.list = lists;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.interval_pace_item, viewGroup, false);
            holder.pace = (TextView) view.findViewById(R.id.interval_list_item_pace);
            holder.distance = (TextView) view.findViewById(R.id.interval_list_item_distance);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.pace.setText(typeNames[list.get(position).type]);
        // select 0 shows the time through TimeUtil.secToTime; any other value shows the distance.
        if (list.get(position).select == 0) {
            Log.i("dddddd", "qqqqqqqqqqqqqqqqq2");
            holder.distance.setText(TimeUtil.secToTime(list.get(position).time));
        } else {
            Log.i("dddddd", "qqqqqqqqqdddddd");
            // The double cast, division by 100 and the 0.00 format turn a stored 1234 into
            // 12.34千米.
            holder.distance.setText(decimalFormat.format((double) list.get(position).distance / 100) + "千米");

        }

        return view;
    }


    static final class ViewHolder {
        public TextView pace;
        public TextView distance;
    }


}
