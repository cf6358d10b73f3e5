/*
 * Lists IntervalPace entries, each row showing the pace as a time per kilometre. Depending on the
 * entry's select flag, the row also shows either its duration or its distance in kilometres. Rows
 * are recycled through a ViewHolder kept in the view's tag, and updateList replaces the list and
 * redraws.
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
import tool.verzqli.jabra.db.IntervalPace;
import tool.verzqli.jabra.util.TimeUtil;

public class IntervalListAdapter extends BaseAdapter {
	private Context context;
    private List<IntervalPace> list;
    private LayoutInflater mInflater;
    private DecimalFormat decimalFormat;
    public IntervalListAdapter(Context context, List<IntervalPace> list) {
		super();
		this.context = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		// Always two decimal places, so a value of 1 prints as 1.00.
		decimalFormat = new DecimalFormat("0.00");
	}

    public void updateList(List<IntervalPace> lists) {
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

        // pace goes through TimeUtil.secToTime2 and gets the 分钟/千米 unit suffix.
        holder.pace.setText(TimeUtil.secToTime2(list.get(position).pace)+"分钟/千米");
        // When select is 0 the row shows the time field through TimeUtil.secToTime; any other
        // value shows the distance instead.
        if(list.get(position).select==0){
            Log.i("dddddd","qqqqqqqqqqqqqqqqq2");
            holder.distance.setText(TimeUtil.secToTime(list.get(position).time));
        }else{
            Log.i("dddddd","qqqqqqqqqdddddd");
            // distance is cast to double before dividing by 100, so a stored 250 becomes 2.5 and
            // prints as 2.50千米.
            holder.distance.setText(decimalFormat.format((double)list.get(position).distance/100)+"千米");

        }

        return view;
    }



	
	static final class ViewHolder {
		public TextView pace;
		public TextView distance;
	}


}
