package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.CrossItem;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.util.TimeUtil;

/**
 * Circuit plan list: the five built-in presets at positions 0..4, then the saved CrossItems in
 * queryForAll order. A tap opens CrossTrainItemActivity, in "add" mode with the preset index or in
 * "update" mode with the index into queryForAll.
 */
public class CrossTrainActivity extends BaseActivity {
    // 与 CrossTrainItemActivity.setAddData 的 position 0..4 一一对应
    private String[] presets = {"CardiCore", "TakeOff", "BellyBurn", "PushPerfect", "MadCore"};
    private ListView listView;
    private CItemDao itemDao;
    private List<Map<String, String>> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_train);
        initToolBar("交叉训练", R.id.toolbar);
        itemDao = new CItemDao(this);
        listView = (ListView) findViewById(R.id.list_view_cross_train);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CrossTrainActivity.this, CrossTrainItemActivity.class);
                if (i < presets.length) {
                    intent.putExtra("addOrUpdate", "add");
                    intent.putExtra("position", i);
                } else {
                    intent.putExtra("addOrUpdate", "update");
                    intent.putExtra("position", i - presets.length);
                }
                startActivityForResult(intent, 1);
            }
        });
        setList();
    }

    /**
     * Rebuilds the rows from the database. Plans with an empty name are removed first. A saved
     * plan shows its total: one round times count + 1, plus the rests between rounds.
     */
    private void setList() {
        itemDao.deleteNull();
        dataList = new ArrayList<>();
        for (String name : presets) {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("time", "");
            dataList.add(map);
        }
        List<CrossItem> items = itemDao.queryForAll();
        for (CrossItem item : items) {
            Map<String, String> map = new HashMap<>();
            map.put("name", item.getName());
            map.put("time", TimeUtil.secToTime(item.getTime() * (item.getCount() + 1) + item.getCount() * item.getRelax()));
            dataList.add(map);
        }
        listView.setAdapter(new SimpleAdapter(this, dataList, R.layout.item_cross_train,
                new String[]{"name", "time"}, new int[]{R.id.text_cross_train_name, R.id.text_cross_train_time}));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1700: the plan was started, so this screen and its caller close as well. Any other
        // return (1601 delete, a copy, or back) may have changed the saved plans.
        if (resultCode == 1700) {
            setResult(1700);
            finish();
        } else {
            setList();
        }
    }
}
