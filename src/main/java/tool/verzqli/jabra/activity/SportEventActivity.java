/*
 * Lists sport types: nine built-in items at indexes 0–8, followed by custom items read from the
 * database. The user's choice is kept as a list index under "selectItem" in the "app" preferences,
 * defaulting to 7. In normal mode a tap stores that index and closes, except index 0, which opens
 * the cross-training screen. A long press enters delete mode, where custom rows can be marked and
 * then removed with the delete button; the back key leaves this mode without deleting. The add
 * button opens the add-item screen, whose result 1001 rebuilds the list, and the three shortcut
 * rows store the fixed indexes 6, 7 and 2.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.SportEventAdapter;
import tool.verzqli.jabra.db.DAO.SportItemDao;
import tool.verzqli.jabra.db.SportItem;

public class SportEventActivity extends BaseActivity implements View.OnClickListener {
    //声明相关变量
    private List<SportItem> sportItemList;
    /**
     * Position in sportItemList, not a database id; indexes 0–8 always refer to the built-ins
     * because they are added first.
     */
    private int selectItem;

    private SportItem sportItem;
    private List<SportItem> SQLiteList;
    private SportItemDao Dao;

    private SportEventAdapter adapter;

    private ListView sportEventList;
    private ImageView isSelectImage;
    private TextView isSelectText;
    private ImageView mostUseBicycle;
    private ImageView mostUseRun;
    private ImageView mostUseWalk;

    //删除部分所需要的变量
    private ImageView deleteSportImage; //删除按钮
    private ImageView imageAddSport;
    private Boolean isDeleteSelect = false; //判断是否是删除编辑模式
    private TextView deleteSportNumText; //删除数量显示

    private LinearLayout mostUseBicycleLin, mostUseRunLin, mostUseWalkLin;

    private LinearLayout toolBar;
    private LinearLayout toolBarDelete;
    private ImageView back;
    private TextView setFocus;

    private int deleteNum = 0; //已选中待删除的数量

    /**
     * Items marked in delete mode; compared by identity against the chosen item to see whether it
     * was removed.
     */
    private List<SportItem> deleteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_event);
        // Must run before initView, which reads sportItemList and selectItem to fill the header
        // and shortcut checks.
        setData();
        initView();
    }

    private void setData() {
        sportItemList = new ArrayList<>();
        SQLiteList = new ArrayList<>();
        deleteList = new ArrayList<>();
        Dao = new SportItemDao(SportEventActivity.this);

        setSportList();
        SharedPreferences sp = getSharedPreferences("app", Context.MODE_PRIVATE);
        selectItem = sp.getInt("selectItem", 7);
        // Marks the stored choice; the index must lie within the list that was just built.
        sportItemList.get(selectItem).isCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mostUseBicycle = (ImageView) findViewById(R.id.img_bicycle_ischeck);
        mostUseRun = (ImageView) findViewById(R.id.img_run_ischeck);
        mostUseWalk = (ImageView) findViewById(R.id.img_walk_ischeck);
        mostUseBicycleLin = (LinearLayout) findViewById(R.id.lin_most_use_bicycle);
        mostUseRunLin = (LinearLayout) findViewById(R.id.lin_most_use_run);
        mostUseWalkLin = (LinearLayout) findViewById(R.id.lin_most_use_walk);
        sportEventList = (ListView) findViewById(R.id.list_view_sport_event);
        isSelectImage = (ImageView) findViewById(R.id.img_is_select_item);
        isSelectText = (TextView) findViewById(R.id.text_is_select_item);
        toolBar = (LinearLayout) findViewById(R.id.toolbar);
        toolBarDelete = (LinearLayout) findViewById(R.id.toolbar_delete);
        setFocus = (TextView) findViewById(R.id.text_set_focus);
        imageAddSport = (ImageView) findViewById(R.id.image_add_sport);
        deleteSportImage = (ImageView) findViewById(R.id.image_delete_item);
        deleteSportNumText = (TextView) findViewById(R.id.text_delete_item_num);
        back = (ImageView) findViewById(R.id.img_back);

        mostUseBicycleLin.setOnClickListener(this);
        mostUseRunLin.setOnClickListener(this);
        mostUseWalkLin.setOnClickListener(this);
        imageAddSport.setOnClickListener(this);
        deleteSportImage.setOnClickListener(this);
        back.setOnClickListener(this);

        adapter = new SportEventAdapter(SportEventActivity.this, sportItemList);
        sportEventList.setAdapter(adapter);
        // Called after setAdapter because it measures rows through the list's adapter.
        setListViewHeight(sportEventList);
        setFocus.setFocusable(true);
        setFocus.setFocusableInTouchMode(true);
        setFocus.requestFocus();

        sportEventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isDeleteSelect) { //删除编辑模式
                    // Built-ins occupy 0–8, so only custom rows can be marked.
                    if (position > 8) {//自定义选项的删除
                        // A tap toggles the mark. A marked row is unmarked and taken out of
                        // deleteList, an unmarked one is marked and added. deleteNum follows the
                        // count shown.
                        if (sportItemList.get(position).isDelete) { //已经选中则再次点击移除
                            sportItemList.get(position).isDelete = false;
                            adapter.reduceDeleteItem(position);
                            deleteList.remove(sportItemList.get(position));
                            deleteNum -= 1;
                            deleteSportNumText.setText(deleteNum + "活动");
                        } else { // 未选中则点击加入待删除
                            sportItemList.get(position).isDelete = true;
                            adapter.addDeleteItem(position); //每次点击添加delete状态
                            deleteList.add(sportItemList.get(position));
                            deleteNum += 1;
                            deleteSportNumText.setText(deleteNum + "活动");
                        }
                    }
                } else { //普通模式
                    SharedPreferences sp = getSharedPreferences("app", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Index 0 opens the cross-training screen instead of being stored; every other
                    // row stores its position and closes.
                    if (position == 0) {
                        GoActivity(CrossTrainActivity.class); //前往交叉训练界面
                    } else {
                        editor.putInt("selectItem", position);
                        editor.apply();
                        SportEventActivity.this.finish();
                    }
                }
            }
        });
        sportEventList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns true to consume the long press, so the item click listener does not also
                // run on it.
                if (!isDeleteSelect) {
                    isDeleteSelect = true;
                    toolBar.setVisibility(View.GONE);
                    toolBarDelete.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The header and the checks on the shortcut rows both follow selectItem; indexes 2, 6 and
        // 7 are walking, cycling and running in the built-in order.
        isSelectImage.setImageResource(sportItemList.get(selectItem).image);
        isSelectText.setText(sportItemList.get(selectItem).getName());
        switch (selectItem) {
            case 2:
                mostUseWalk.setVisibility(View.VISIBLE);
                break;
            case 6:
                mostUseBicycle.setVisibility(View.VISIBLE);
                break;
            case 7:
                mostUseRun.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    private void setSportList() {
        // Built-ins are added before the stored custom items so that custom items always start at
        // index 9.
        SQLiteList = Dao.queryForAll();
        sportItemList.add(new SportItem(1, "交叉训练", true, false, false, R.drawable.huodon_icon_jiaocha));
        sportItemList.add(new SportItem(2, "徒步旅行", false, false, false, R.drawable.huodon_icon_tubu));
        sportItemList.add(new SportItem(3, "步行", false, false, false, R.drawable.huodon_icon_buxing));
        sportItemList.add(new SportItem(4, "步行(跑步机)", false, false, false, R.drawable.huodon_icon_paobuji2));
        sportItemList.add(new SportItem(5, "滑冰", false, false, false, R.drawable.huodon_icon_huabing));
        sportItemList.add(new SportItem(6, "滑雪", false, false, false, R.drawable.huodon_icon_huaxue));
        sportItemList.add(new SportItem(7, "自行车", false, false, false, R.drawable.huodon_icon_zixingche));
        sportItemList.add(new SportItem(8, "跑步", false, false, false, R.drawable.huodon_icon_paobu));
        sportItemList.add(new SportItem(9, "跑步(跑步机)", false, false, false, R.drawable.huodon_icon_paobuji));
        if (SQLiteList.size() != 0) {
            for (int i = 0; i < SQLiteList.size(); i++) {
                sportItemList.add(SQLiteList.get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 comes back from the add-item screen after it saves an item; 1700 closes this screen
        // as well.
        switch (resultCode) {
            case 1001:
                Dao = new SportItemDao(this);
                for (int i = 0; i < Dao.queryForAll().size(); i++) {
                }
                // setSportList appends, so the list is cleared first to avoid duplicate rows.
                sportItemList.clear();
                setSportList();
                // The rebuilt built-in items are new objects, so the choice is marked again at the
                // same index.
                sportItemList.get(selectItem).isCheck = true;
                adapter.setList(sportItemList);
                setListViewHeight(sportEventList);
                break;
            case 1700:
                this.finish();
                break;
            default:
                break;
        }

    }

    /**
     * Sums the measured height of every row plus the dividers between them, so the list is as tall
     * as its content, e.g. 10 rows of 100 px with a 2 px divider give 1000 + 2×9 = 1018 px.
     */
    public void setListViewHeight(ListView listview) {
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listview);
            // 0 is an unspecified measure spec, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
        listview.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.image_add_sport:
                GoActivity(SportEventAddItemActivity.class);
                break;
            case R.id.image_delete_item: //确定删除
                // The chosen object is kept before removal, because removals shift the indexes of
                // the rows after them.
                sportItem = sportItemList.get(selectItem); //记录选中的对象
                // Starts at 9 so built-ins are never deleted.
                for (int i = 9; i < sportItemList.size(); i++) {
                    if (sportItemList.get(i).isDelete) {
                        Dao.delete(sportItemList.get(i));
                        sportItemList.remove(i);
                        // After a removal the next row has moved into index i, so i is stepped
                        // back to check it, e.g. with marks at 9 and 10, removing 9 moves the
                        // other row to 9 and it is checked next.
                        i -= 1;
                    }
                }
                // A chosen row that survives may have moved up; the stored choice follows it.
                if (sportItemList.contains(sportItem)) {
                    selectItem = sportItemList.indexOf(sportItem);
                    editor.putInt("selectItem", selectItem).apply();
                }
                // If the chosen item was among the deleted ones, the choice falls back to index 7,
                // running, and the header and run check are updated to match.
                for (int i = 0; i < deleteList.size(); i++) {
                    if (deleteList.get(i) == sportItem) { //当当前选择的项被删除移除，则设置默认项
                        editor.putInt("selectItem", 7);
                        editor.apply();
                        selectItem = 7;
                        sportItemList.get(selectItem).isCheck = true;
                        isSelectImage.setImageResource(R.drawable.huodon_icon_paobu);
                        isSelectText.setText("跑步"); //设置默认项变化
                        mostUseRun.setVisibility(View.VISIBLE);
                    }
                }
                // Clears all delete state and switches the toolbars back, leaving delete mode.
                deleteList.clear();
                deleteNum = 0;
                deleteSportNumText.setText("");
                adapter.setList(sportItemList);
                setListViewHeight(sportEventList); //设置ListView完整显示
                isDeleteSelect = false;
                toolBar.setVisibility(View.VISIBLE);
                toolBarDelete.setVisibility(View.GONE);
                break;
            case R.id.lin_most_use_bicycle:
                // These fixed indexes match the built-in order: 6 is cycling, 7 running and 2
                // walking.
                editor.putInt("selectItem", 6);
                editor.apply();
                this.finish();
                break;
            case R.id.lin_most_use_run:
                editor.putInt("selectItem", 7);
                editor.apply();
                this.finish();
                break;
            case R.id.lin_most_use_walk:
                editor.putInt("selectItem", 2);
                editor.apply();
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key act only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //此处处理返回键事
            if (isDeleteSelect) {
                // In delete mode, back clears the marks on custom rows and restores the normal
                // toolbar instead of closing the screen.
                deleteList.clear();
                deleteNum = 0;
                for (int i = 9; i < sportItemList.size(); i++) {
                    sportItemList.get(i).isDelete = false;
                }
                adapter.setList(sportItemList);
                isDeleteSelect = false;
                toolBar.setVisibility(View.VISIBLE);
                toolBarDelete.setVisibility(View.GONE);
                return false;
            } else {
                this.finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void GoActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Request code 2 is not checked on return; onActivityResult acts only on the result code.
        startActivityForResult(intent, 2);
    }

}
