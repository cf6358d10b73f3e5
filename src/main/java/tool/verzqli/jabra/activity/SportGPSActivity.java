/*
 * Shows six sport names in a ListView, each paired with a stored select flag. setData must run
 * before initView, because the adapter is built from the list and the checkList map that setData
 * fills.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.SportGPSListAdapter;
import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.SportGPS;

/**
 * 锻炼用GPS
 * */
public class SportGPSActivity extends BaseActivity {

	private SportGPSDao sportGPSDao;
	private ListView listView;
	private SportGPSListAdapter adapter;
	
	private List<String> list;
	/**
	 * Keyed by SportGPS row id, 1 to 6, one key per name added to list; each value is that row's
	 * select flag.
	 */
	private HashMap<Integer, Boolean>checkList;
	private SportGPS sportGPS;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_gps);
		
		initToolBar("锻炼用GPS", R.id.toolbar);
		setData();
		initView();
	}
	private void initView() {
		listView= (ListView) findViewById(R.id.sport_GPS_set_list_view);
		adapter=new SportGPSListAdapter(this, list, checkList);
		listView.setAdapter(adapter);
	}

	private void setData() {
		sportGPSDao=new SportGPSDao(this);
		list=new ArrayList<>();
		checkList=new HashMap<>();
		
		list.add("徒步旅行");
		list.add("步行");
		list.add("滑冰");
		list.add("滑雪");
		list.add("自行车");
		list.add("跑步");
		// Expects rows 1 through 6 to already exist, and makes one query per row.
		for(int i=1;i<=6;i++){
			checkList.put(i,sportGPSDao.queryForId(i).select);
		}
	}
	
}
