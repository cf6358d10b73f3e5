/*
 * Feeds a list view with rows of an exercise name and a count, the count shown with 秒 when its
 * type is 0 and 重复 otherwise. It runs in one of two modes chosen by the set flag. One mode reads
 * three parallel lists (names, numbers, types) from the first constructor. The other reads
 * CrossItemData from the second constructor or updateList. Every adapter method checks set to pick
 * its source.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.CrossItemData;

public class CrossTrainItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CrossItemData> dataList;
	private List<String> listName;
	private List<Integer> listNum;
	private List<Integer> listType;
	/**
	 * True when rows come from dataList; false when they come from the parallel lists, which are
	 * all read with the same position, so listNum and listType must be at least as long as
	 * listName.
	 */
	private boolean set;
	public CrossTrainItemAdapter(Context context, List<String> listName,
			List<Integer> listNum, List<Integer> listType) {
		super();
		this.context = context;
		this.listName = listName;
		this.listNum = listNum;
		this.listType = listType;
		this.set = false;
		this.inflater = LayoutInflater.from(context);
	}

	public CrossTrainItemAdapter(Context context, List<CrossItemData> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		this.set = true;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the source and switches to CrossItemData mode for good; the parallel lists are kept
	 * but no longer read.
	 */
	public void updateList(List<CrossItemData> lists){
		this.dataList = lists;
		this.set = true;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return set ? this.dataList.size() : this.listName.size();
	}

	@Override
	public Object getItem(int position) {
		// The item's type depends on the mode: a CrossItemData when set is true, otherwise only
		// the name String.
		return set ? this.dataList.get(position) : this.listName.get(position);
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
			view = inflater.inflate(R.layout.interval_pace_item,
					viewGroup, false);
			holder.name = (TextView) view
					.findViewById(R.id.interval_list_item_pace);
			holder.num = (TextView) view
					.findViewById(R.id.interval_list_item_distance);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		Log.i("sssssssssss", "ssssssssss" + set);
		if (!this.set) {
			holder.name.setText(this.listName.get(position));
			if (this.listType.get(position) == 0) {
				holder.num.setText(String.valueOf(this.listNum.get(position))
						+ "秒");
			} else {
				holder.num.setText(String.valueOf(this.listNum.get(position))
						+ "重复");
			}
		} else {
			CrossItemData data = dataList.get(position);
			holder.name.setText(data.getSportName());
			if (data.getType() == 0) {
				holder.num.setText(data.getData() + "秒");
			} else {
				holder.num.setText(data.getData() + "重复");
			}

		}

		return view;
	}

	static final class ViewHolder {
		public TextView name;
		public TextView num;
	}
}
