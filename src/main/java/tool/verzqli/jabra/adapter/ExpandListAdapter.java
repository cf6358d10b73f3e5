/*
 * Binds a two-level expandable list: each group is a name from testList, and its children are the
 * StaminaTest records in the inner list of heartList at the same index, so both lists must share
 * order and length. Group and child rows pass their taps to one registered listener instead of
 * letting the list handle clicks. That listener decides on expanding, collapsing and child
 * selection. updateList swaps both lists together and refreshes the view.
 */
package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.StaminaTest;

public class ExpandListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> testList;
	private List<List<StaminaTest>> heartList;
	private int expandIndex = -1, collapsIndex = -1;
	public ExpandListAdapter(Context context, List<String> testList, List<List<StaminaTest>> heartList) {
		super();
		this.context = context;
		this.testList = testList;
		this.heartList = heartList;
		this.inflater = LayoutInflater.from(context);
	}


	@Override
	public int getGroupCount() {
		return testList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return heartList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return testList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return heartList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View converView, ViewGroup viewGroup) {

		// A fresh row is inflated for each group on every call, and the arrow icon and click
		// handler are rebuilt from the current position and isExpanded each time.
		View groupView = inflater.inflate(R.layout.expand_parent_item,
				viewGroup, false);
		final TextView textView = (TextView) groupView
				.findViewById(R.id.text_expand_list_parent);
		ImageView imageView = (ImageView) groupView
				.findViewById(R.id.expand_list_parent_icon);
		View v = groupView.findViewById(R.id.space);
		//去除左侧区域点击事件
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		//点击事件，完全区域
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the expansion state captured when this row was bound; the listener
				// decides whether to expand or collapse the group.
				listener.openOrClose(groupPosition, isExpanded);
			}
		});
		//展开收起
		if (isExpanded) {
			imageView.setImageResource(R.drawable.icon_up);
		} else {
			imageView.setImageResource(R.drawable.icon_down);
		}

		textView.setText(testList.get(groupPosition));
		return groupView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View converView, ViewGroup viewGroup) {

		View childView = inflater.inflate(R.layout.expand_child_item,
				viewGroup, false);
		StaminaTest test = heartList.get(groupPosition).get(childPosition);
		TextView textViewDate = (TextView) childView
				.findViewById(R.id.text_expand_list_child_date);
		TextView textViewBmp = (TextView) childView
				.findViewById(R.id.text_expand_list_child_bmp);

		// Date and clock share one text view, on two lines.
		textViewDate.setText(test.getDate() + "\n" + test.getClock());
		// Cooper results get a 米 suffix; every other test name gets bpm.
		if (test.getStaminaName().equals("Cooper")) {
			textViewBmp.setText(test.getData() + "米");
		} else {
			textViewBmp.setText(test.getData() + "bpm");
		}
		textViewDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Child taps reach the listener only through the date text, since
				// isChildSelectable returns false for every child.
				listener.getChildPosition(groupPosition, childPosition);
			}
		});

		return childView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Set through setListener; it has to be set before any group text or date text is tapped,
	 * because the click handlers call it directly.
	 */
	setItemOpenCloseListener listener;
	public interface setItemOpenCloseListener{
		public void openOrClose(int groupPosition, boolean isExtend);
		public void getChildPosition(int groupPosition, int childPosition);
	}
	public void setListener(setItemOpenCloseListener listener){
		this.listener = listener;
	}
	public void updateList(List<String> testList,
			List<List<StaminaTest>> heartList){
		this.testList = testList;
		this.heartList = heartList;
		notifyDataSetChanged();
	}
}
