/*
 * Shows a list of SportItem entries, each row with an icon and a name. A check mark appears when
 * isCheck is set, and the background is grey when isDelete is set and white otherwise. The adapter
 * keeps the caller's list object itself, so addData, addDeleteItem and reduceDeleteItem change
 * that list in place and then redraw. setList swaps in a different list.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.SportItem;

public class SportEventAdapter extends BaseAdapter {
	private Context context;
	private List<SportItem> list;
	private LayoutInflater inflater;

	public SportEventAdapter(Context context, List<SportItem> sportItemList) {
		super();
		this.context = context;
		this.list = sportItemList;
		this.inflater = LayoutInflater.from(context);
	}


	/**
	 * Appends to the end of the shared list, so the caller's list gains the item too.
	 */
	public void addData(SportItem sportItem) {
		list.add(sportItem);
		notifyDataSetChanged();
	}
	public void setList(List<SportItem> list){
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * Only marks the item: it stays in the list and is drawn grey until reduceDeleteItem clears
	 * the flag. position must be a valid index.
	 */
	public void addDeleteItem(int position) {
		list.get(position).isDelete = true;
		notifyDataSetChanged();
	}

	/**
	 * Clears the mark set by addDeleteItem so the row turns white again; position must be a valid
	 * index.
	 */
	public void reduceDeleteItem(int position) {
		list.get(position).isDelete = false;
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
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ViewHolder holder = null;

		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.sport_event_list_view_item,
					viewGroup, false);
			holder.image = (ImageView) view
					.findViewById(R.id.sport_event_item_img);
			holder.sportItemText = (TextView) view
					.findViewById(R.id.sport_event_item_text);
			holder.imageCheck = (ImageView) view
					.findViewById(R.id.sport_event_item_check);
			// The inflated root is cast to LinearLayout, so sport_event_list_view_item must keep a
			// LinearLayout as its root.
			holder.lin = (LinearLayout) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// getImage is used as a drawable resource id.
		holder.image.setImageResource(list.get(position).getImage());
		holder.sportItemText.setText(list.get(position).getName());
		// Both flags are applied on every bind because a recycled row keeps the visibility and
		// colour it had for an earlier item.
		if(list.get(position).isCheck){
			holder.imageCheck.setVisibility(View.VISIBLE);
		}else{
			holder.imageCheck.setVisibility(View.GONE);

		}
		if(list.get(position).isDelete){
			holder.lin.setBackgroundColor(Color.GRAY);

		}else{
			holder.lin.setBackgroundColor(Color.WHITE);
		}
		return view;
	}

	class ViewHolder {
		ImageView image;
		TextView sportItemText;
		ImageView imageCheck;
		LinearLayout lin;
	}
}
