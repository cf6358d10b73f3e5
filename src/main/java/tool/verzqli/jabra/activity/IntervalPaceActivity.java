/*
 * Lists the stored pace-interval rows from IntervalPaceDao, lets the user add, edit or delete all
 * of them, and starts a pace-interval session by setting the active target on TargetSet row 1.
 * Adding and editing happen in IntervalPaceAddAvtivity, started for a result. A 501 result reloads
 * the list and recomputes the ListView height so it shows every row, and a 512 result swaps this
 * screen for IntervalTrainAreaActivity. Back writes choose 11 when rows exist and 1 otherwise;
 * starting a session writes 11 and the name, then returns 1500.
 */
package tool.verzqli.jabra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.IntervalListAdapter;
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.IntervalPace;
import tool.verzqli.jabra.db.TargetSet;

/**
 * 配速间隔训练
 */
public class IntervalPaceActivity extends BaseActivity implements View.OnClickListener {

    private Button addIntervalText;
    private ListView intervalPaceListView;
    private IntervalListAdapter adapter;
    /**
     * Replaced as a whole on each reload and handed to the adapter through updateList.
     */
    private List<IntervalPace> list;
    private IntervalPaceDao intervalPaceDao;
    private IntervalPace intervalPace;
    TextView textStartIntervalPace;
    private LinearLayout intervalPaceLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_inteval_set);
        initToolBar("间隔训练", R.id.toolbar);
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        intervalPaceDao = new IntervalPaceDao(this);
        // If the table is empty, list stays the new empty ArrayList, so the adapter always gets a
        // list.
        if (intervalPaceDao.queryForAll().size() != 0) {
            list = intervalPaceDao.queryForAll();
        }
        adapter = new IntervalListAdapter(this, list);
        // With true, getView also makes this activity the view's click listener, so its clicks
        // reach onClick.
        addIntervalText = (Button) getView(R.id.text_add_interval, true);
        intervalPaceListView = (ListView) getView(R.id.list_interval_pace, false);
        intervalPaceLin = (LinearLayout) getView(R.id.interval_pace_lin, true);
        textStartIntervalPace = (TextView) getView(R.id.text_start_interval_pace, true);
        intervalPaceListView.setAdapter(adapter);
        // Must follow setAdapter, because setListViewHeight reads the adapter from the ListView.
        setListViewHeight(intervalPaceListView);
        addIntervalText.setOnClickListener(this);
        // The tapped row's position goes to the editor as "position" in update mode. Request code
        // 2 is the same one used for adding, so every return goes through onActivityResult.
        intervalPaceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(IntervalPaceActivity.this, IntervalPaceAddAvtivity.class);
                intent.putExtra("addOrUpdate", "update");
                intent.putExtra("position", i);
                startActivityForResult(intent, 2);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on the result code, not the request code. 501 means rows changed and the
        // list is reloaded; 512 (zone intervals chosen) opens that list in this screen's place, and
        // its start result goes to this screen's caller.
        switch (resultCode) {
            case 501:
                list = intervalPaceDao.queryForAll();
                adapter.updateList(list);
                setListViewHeight(intervalPaceListView);
                break;
            case 512:
                // finish drops this screen, so Back from the replacement goes straight to this
                // screen's caller.
                startActivity(new Intent(this, IntervalTrainAreaActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗?");
        builder.setMessage("删除全部数据？");
        // Yes deletes every row, then reloads and resizes, which shrinks the ListView to height 0.
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (intervalPaceDao != null) {
                    intervalPaceDao.deleteAll();
                    list = intervalPaceDao.queryForAll();
                    adapter.updateList(list);
                    setListViewHeight(intervalPaceListView);
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // Any menu item opens this confirmation. The dialog does not block, so the method returns
        // before the user answers.
        builder.create().show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the first Back press acts; key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (intervalPaceDao != null) {
                TargetSetDao targetSetDao = new TargetSetDao(this);
                // Row 1 of TargetSet must exist, because its choose field is written without a
                // null check.
                TargetSet targetSet = targetSetDao.queryForId(1);
                if (intervalPaceDao.queryForAll().size() > 0) {
                    targetSet.choose = 11;
                    targetSetDao.update(targetSet);
                } else {
                    targetSet.choose = 1;
                    targetSetDao.update(targetSet);
                }
            }
            // The key event is consumed (flag stays true), so the activity closes only through
            // this finish.
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id, boolean isClick) {
        View mview = findViewById(id);
        if (mview != null && isClick) {
            mview.setOnClickListener(this);
        }
        return (T) mview;
    }

    /**
     * Sizes the ListView to its full content so it does not scroll on its own. Each row is built
     * with no recycled view and measured with measure(0, 0), which is an unspecified size in both
     * directions. The row heights are added up, plus one divider between each pair of rows.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHight = 0;
            int len = listAdapter.getCount();
            for (int size = 0; size < len; size++) {
                View listItem = listAdapter.getView(size, null, listView);
                listItem.measure(0, 0);
                totalHight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: 3 rows of 120px with a 2px divider give 360 + 2 * 2 = 364. Math.max keeps
            // the divider term at 0 for an empty list instead of -2.
            params.height = totalHight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_add_interval:
                GoActivity(IntervalPaceAddAvtivity.class);
                break;
            case R.id.text_start_interval_pace:
                // Starting sets pace intervals (choose 11) as the active target on row 1 before
                // closing.
                TargetSetDao targetSetDao = new TargetSetDao(this);
                TargetSet targetSet = targetSetDao.queryForId(1);
                targetSet.choose = 11;
                targetSet.name = "间隔训练";
                targetSetDao.update(targetSet);
                // 1500 tells the caller a pace-interval session was started; with a forwarded
                // launch it reaches the screen that opened the chain.
                setResult(1500);
                finish();
                break;
            case R.id.interval_pace_lin:
                Intent intent = new Intent(IntervalPaceActivity.this, SetIntervalTypeActivity.class);
                // "pace" tells the type picker which list is current; its answer comes back as a
                // result code handled above.
                intent.putExtra("intervalType", "pace");
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Opens the editor in add mode with request code 2, the same code as edit, so both paths
     * reload through the 501 result.
     */
    private void GoActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("addOrUpdate", "add");
        startActivityForResult(intent, 2);
    }
}
