/*
 * Shows one circuit-training plan and lets the user start it, edit it, copy it or delete it. The
 * plan is either a built-in preset chosen by index or a saved CrossItem loaded with its rows.
 * onCreate runs setData, which fills parallel name, amount and type lists plus the round time,
 * rest and repeat count, then initView, which binds the views and wires the editing listeners.
 * Picker dialogs and the row editor, opened for a result, change the shared current* fields and
 * write them back through the DAOs at once, then refresh the texts. Each total shown or stored
 * uses one formula: round time × (count + 1) + count × rest.
 */
package tool.verzqli.jabra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.adapter.CrossTrainItemAdapter;
import tool.verzqli.jabra.db.CrossItem;
import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.DAO.CIDataDao;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * Two modes govern almost every method. In "add" mode the screen shows a preset and currentItem
 * stays null until the plan is copied; in "update" mode it shows a saved item. The relax and count
 * pickers and the row editor all use currentItem, so their listeners are wired only in the second
 * mode.
 */
public class CrossTrainItemActivity extends BaseActivity {
    private AlertDialog dialog;
    private Intent intent;
    private TargetSetDao targetSetDao;
    private TextView startCrossText;
    private TextView focus;
    private TextView nameText;
    private TextView totalText;
    private TextView countText;
    private TextView relaxText;
    private TextView addDataText;
    private CrossTrainItemAdapter adapter;
    private CItemDao itemDao;
    private CIDataDao dataDao;
    private ListView mListView;
    private WheelView secondWheel;
    private WheelView minuteWheel;
    private WheelView hourWheel;
    private WheelView countWheel;
    private CalendarTextAdapter secondAdapter;
    private CalendarTextAdapter minuteAdapter;
    private CalendarTextAdapter hourAdapter;
    private CalendarTextAdapter countAdapter;
    /**
     * The hour, minute and second parts of currentRelax. They preset the three relax wheels, and
     * currentRelax is rebuilt from all three whenever any wheel stops scrolling.
     */
    private int currentSecond;
    private int currentMinute;
    private int currentHour;
    /**
     * Number of repeats after the first round, so the plan runs currentCount + 1 rounds with
     * currentCount rests between them.
     */
    private int currentCount;
    /**
     * Seconds for one round: timed rows add their amount directly and repetition rows add the
     * getTime estimate.
     */
    private int currentTotal;
    /**
     * Rest in seconds between rounds.
     */
    private int currentRelax;
    private String currentName;
    /**
     * Mode string read from the intent. It must be present, because setData and
     * onPrepareOptionsMenu call methods on it without a null check.
     */
    private String addOrUpdate;
    /**
     * The three lists run in parallel, so index i in each describes the same row. They feed the
     * adapter in "add" mode and are rebuilt alongside dataList in "update" mode, so a copy made
     * through cross_add always saves the rows on screen.
     */
    private List<String> crossNameList;
    private List<Integer> crossNumList;
    private List<Integer> crossTypeList;
    /**
     * Rows of currentItem fetched by its id; it stays empty in "add" mode.
     */
    private List<CrossItemData> dataList;
    private CrossItem currentItem;
    private DecimalFormat decimalFormat;
    // 时间数组
    private String[] HourData;
    private String[] MinuteData;
    private String[] CountData;
    /**
     * CountData comes from getHundredData, and SecondData is the same array as MinuteData.
     */
    private String[] SecondData;
    /**
     * In "add" mode this is the preset index that setAddData switches on, which the start button
     * also stores as crossid. In "update" mode it indexes itemDao.queryForAll(). It is -1 when the
     * extra is missing.
     */
    private int position;

    /**
     * For a repetition row to get a duration, a name must match one of getTime's case labels
     * character for character. A name with no case counts as 0 s.
     */
    static String[] Sports = {"休息", "三头肌屈伸", "交叉训练机", "仰卧起坐", "侧平板支撑", "侧推", "俯卧撑", "俯卧撑和旋转", "倒立俯卧撑", "借力推举", "划船机", "前负重深蹲",
            "前踢", "单脚蹲", "双摇跳绳", "反向V行弓步", "反向撑体", "后弓步", "后负重深蹲", "后踢臀", "吸腿跳", "哑铃抓举", "壶铃甩摆", "屈伸", "平板支撑", "开合跳", "弓步下蹲",
            "弓步哑铃抓举", "引体向上", "弯腿扭", "战绳", "扭动", "扭转卷腹", "抓取", "抬腿跑", "提铃", "深蹲", "爬绳", "登山", "硬举", "立卧撑", "箭步挺举", "肩部推举", "背部伸展",
            "蛙跳", "跑步机", "跳箱", "跳绳", "跳跃波比", "跳高", "踏椅", "蹲跳", "过顶深蹲", "靠墙坐", "风车动作", "高架仰卧起坐"};
    /**
     * Each preset is three arrays of equal length: names, amounts and types. Type 0 means the
     * amount is seconds and type 1 means repetitions converted by getTime. setAddData loops with
     * hard-coded bounds, so a change to a preset's length needs its bound changed to length − 1.
     */
    private String[] CardiCore = {"抬腿跑", "休息", "深蹲", "休息", "俯卧撑", "休息", "平板支撑", "休息", "后踢臀", "休息", "仰卧起坐"};
    private int[] CardiCoreNum = {30, 10, 20, 10, 10, 10, 20, 10, 30, 10, 20};
    private int[] CardiCoreType = {0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1};
    /**
     * TakeOff has 11 entries and is read with bound 10.
     */
    private String[] TakeOff = {"开合跳", "休息", "深蹲", "休息", "弓步下蹲", "休息", "靠墙坐", "休息", "后弓步", "休息", "立卧撑"};
    private int[] TakeOffNum = {30, 10, 20, 10, 20, 10, 30, 10, 20, 10, 10};
    private int[] TakeOffType = {0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1};
    /**
     * BellyBurn has 13 entries and is read with bound 12.
     */
    private String[] BellyBurn = {"仰卧起坐", "休息", "背部伸展", "休息", "平板支撑", "休息", "侧平板支撑", "休息", "侧平板支撑", "休息", "仰卧起坐", "休息", "扭转卷腹"};
    private int[] BellyBurnNum = {20, 10, 20, 10, 20, 10, 20, 10, 20, 10, 20, 10, 20};
    private int[] BellyBurnType = {1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1};
    /**
     * PushPerfect has no rest rows; it has 7 entries and is read with bound 6.
     */
    private String[] PushPerfect = {"俯卧撑", "平板支撑", "俯卧撑和旋转", "侧平板支撑", "三头肌屈伸", "侧平板支撑", "登山"};
    private int[] PushPerfectNum = {10, 20, 10, 20, 10, 20, 20};
    private int[] PushPerfectType = {1, 0, 1, 0, 1, 0, 0};
    /**
     * MadCore has 13 entries and is read with bound 12.
     */
    private String[] MadCore = {"抬腿跑", "休息", "深蹲", "休息", "壶铃甩摆", "休息", "立卧撑", "休息", "弓步下蹲", "休息", "蛙跳", "休息", "抬腿跑"};
    private int[] MadCoreNum = {30, 10, 20, 10, 30, 10, 10, 10, 20, 10, 10, 10, 30};
    private int[] MadCoreType = {0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setData must run before initView, because updateText and the list binding in initView
        // read the fields and the adapter that setData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_train_item);
        initToolBar("循环", R.id.toolbar);
        setData();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Logs under the tag "onResume" although it is called from onCreate.
        Log.i("onResume", "initView");
        mListView = findViewById(R.id.list_view_cross_loop);
        focus = findViewById(R.id.text_set_focus);
        nameText = findViewById(R.id.text_loop_name);
        totalText = findViewById(R.id.text_loop_total_time);
        countText = findViewById(R.id.text_loop_set_times);
        relaxText = findViewById(R.id.text_loop_set_relax);
        addDataText = findViewById(R.id.text_add_cross_data);
        startCrossText = findViewById(R.id.text_start_cross);
        // Runs only after the findViewById calls above, since it writes into those views.
        updateText();


        // The editing listeners are attached only for saved plans. In "add" mode,
        // onPrepareOptionsMenu attaches the same listeners later, after cross_add switches the
        // mode to "update".
        if (addOrUpdate.equals("add")) {
            addDataText.setVisibility(View.GONE);
        } else {
            addDataText.setVisibility(View.VISIBLE);
            addDataText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the row editor to add a new row. Request code 3 is sent, but
                    // onActivityResult reacts only to result code 16001.
                    Intent intent = new Intent(CrossTrainItemActivity.this, CrossTrainDataActivity.class);
                    intent.putExtra("itemId", currentItem.getId());
                    intent.putExtra("position", 0);
                    intent.putExtra("addOrUpdate", "add");
                    startActivityForResult(intent, 3);

                }
            });
            relaxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRelaxWheel();
                }
            });
            countText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCountWheel();
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping row i opens the editor on that row, so the list order must match the
                    // order getDataById returns.
                    Intent intent = new Intent(CrossTrainItemActivity.this, CrossTrainDataActivity.class);
                    intent.putExtra("itemId", currentItem.getId());
                    intent.putExtra("position", i);
                    intent.putExtra("addOrUpdate", "update");
                    startActivityForResult(intent, 3);
                }
            });
        }
        assert mListView != null;
        // The adapter is set before setListViewHeight, which measures its rows through
        // listView.getAdapter().
        mListView.setAdapter(adapter);
        setListViewHeight(mListView);
        startCrossText.setOnClickListener(new View.OnClickListener() {//开始训练
            @Override
            public void onClick(View view) {
                // Overwrites the TargetSet with id 1: choose is set to 12, name to this plan's
                // name, and time to the same total shown in totalText. For the CardiCore preset
                // with count 0 and relax 0, time is 290 × 1 + 0 = 290 s.
                TargetSetDao targetSetDao = new TargetSetDao(CrossTrainItemActivity.this);
                TargetSet targetSet = targetSetDao.queryForId(1);
                targetSet.choose = 12;
                targetSet.name = currentName;
                targetSet.time = currentTotal * (currentCount + 1) + currentCount * currentRelax;
                if (addOrUpdate.equals("add")) {
                    targetSet.crossid = position;
                } else {
                    // Adding 5 keeps a saved item's value apart from the preset indices 0–4 that
                    // setAddData handles, as long as ids are not negative.
                    targetSet.crossid = currentItem.getId() + 5;
                }
                targetSetDao.update(targetSet);
                // Resets "selectItem" to 0 in the "app" preferences and returns result 1700 to the
                // caller before closing.
                SharedPreferences sp = CrossTrainItemActivity.this.getSharedPreferences("app", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("selectItem", 0);
                editor.apply();
                setResult(1700);
                finish();
            }
        });
        // Makes the placeholder view focusable and asks for focus, so the initial focus lands on
        // it and not on another view.
        focus.setFocusable(true);
        focus.setFocusableInTouchMode(true);
        focus.requestFocus();
    }

    //更新文本
    private void updateText() {
        // The count is shown plus one because currentCount counts only repeats. For example, a
        // round of 290 s, count 2 and relax 30 gives 290 × 3 + 2 × 30 = 930 s total, and the count
        // text shows 3.
        nameText.setText(currentName);
        totalText.setText(TimeUtil.secToTime(currentTotal * (currentCount + 1) + currentCount * currentRelax));
        countText.setText((currentCount + 1) + "");
        relaxText.setText(TimeUtil.secToTime(currentRelax));
    }

    private void setData() {
        // Builds the DAOs and empty lists, reads the mode and position from the intent, then fills
        // the plan from a preset or from the database and creates the adapter that matches.
        targetSetDao = new TargetSetDao(this);
        dataDao = new CIDataDao(this);
        itemDao = new CItemDao(this);
        dataList = new ArrayList<>();
        crossNameList = new ArrayList<>();
        crossNumList = new ArrayList<>();
        crossTypeList = new ArrayList<>();
        HourData = ContentData.getHourData();
        MinuteData = ContentData.getMinuteData();
        CountData = ContentData.getHundredData();
        SecondData = MinuteData;
        intent = getIntent();
        addOrUpdate = intent.getStringExtra("addOrUpdate");
        // -1 is the fallback. In "add" mode it reaches setAddData's default case and leaves an
        // empty plan; in "update" mode it would be passed straight to get.
        position = intent.getIntExtra("position", -1);
        KLog.e(position + "sssssssssssssssssssss");
        if (addOrUpdate.equals("add")) {
            setAddData();
            adapter = new CrossTrainItemAdapter(this, crossNameList, crossNumList, crossTypeList);
        } else {
            // position indexes the full list that queryForAll returns, so the caller must have
            // built its list in that same order.
            currentItem = itemDao.queryForAll().get(position);
            dataList = dataDao.getDataById(currentItem.getId());
            for (int i = 0; i < dataList.size(); i++) {
                String name = dataList.get(i).getSportName();
                int data = dataList.get(i).getData();
                int type = dataList.get(i).getType();
                crossNameList.add(name);
                crossNumList.add(data);
                crossTypeList.add(type);
            }
            // The stored round time is used as is here; only onActivityResult recomputes it from
            // the rows.
            currentTotal = currentItem.getTime();
            currentName = currentItem.getName();
            currentCount = currentItem.getCount();
            currentRelax = currentItem.getRelax();
            // The hours are removed before the minutes and seconds are taken, so rests over an
            // hour split correctly. For example, 3725 s gives hour 1, then 125 s left, so minute 2
            // and second 5.
            currentHour = currentRelax / 3600;
            currentMinute = (currentRelax - currentHour * 3600) / 60;
            currentSecond = (currentRelax - currentHour * 3600) % 60;
            // In this mode the adapter is built on dataList rather than on the three name lists.
            adapter = new CrossTrainItemAdapter(this, dataList);
        }

    }

    private void setCountWheel() {
        // Opens a full-screen dialog with one wheel whose item index is the count itself, preset
        // to currentCount.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        countWheel = window.findViewById(R.id.dialog_view);// 设置Wheel view,及相关适配器
        // The sizes 23 and 17 match the selected and unselected sizes that setTextviewSize
        // applies.
        countAdapter = new CalendarTextAdapter(this, CountData, currentCount, 23, 17);
        countWheel.setViewAdapter(countAdapter);
        countWheel.setCurrentItem(currentCount);
        // While the wheel is moving, only the highlight follows the centred item; the value is
        // committed when scrolling finishes.
        countWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) countAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, countAdapter);
            }
        });

        countWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Each scroll stop saves the count into currentItem and the database at once.
                // Confirm and tapping the backdrop only dismiss the dialog, so nothing is rolled
                // back.
                currentCount = wheel.getCurrentItem();
                String currentText = (String) countAdapter.getItemText(currentCount);
                setTextviewSize(currentText, countAdapter);
                currentItem.setCount(currentCount);
                itemDao.update(currentItem);
                countText.setText(currentText);
                // Recomputes the total with the new count, using the round time and rest as they
                // are.
                int num = currentTotal * (currentCount + 1) + currentCount * currentRelax;
                totalText.setText(TimeUtil.secToTime(num));
            }
        });
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    private void setRelaxWheel() {
        // Opens a full-screen dialog with hour, minute and second wheels. Each wheel's item index
        // is taken as the value, preset from the split of currentRelax.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.wheel_target_time);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        hourWheel = window.findViewById(R.id.wheel_target_hour);// 设置Wheel view,及相关适配器
        hourAdapter = new CalendarTextAdapter(this, HourData, currentHour, 23, 17);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(currentHour);
        minuteWheel = window.findViewById(R.id.wheel_target_mintue);// 设置Wheel view,及相关适配器
        minuteAdapter = new CalendarTextAdapter(this, MinuteData, currentMinute, 23, 17);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(currentMinute);
        secondWheel = window.findViewById(R.id.wheel_target_second);// 设置Wheel view,及相关适配器
        secondAdapter = new CalendarTextAdapter(this, SecondData, currentSecond, 23, 17);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setCurrentItem(currentSecond);


        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, hourAdapter);
            }
        });

        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                currentHour = wheel.getCurrentItem();
                String currentText = (String) hourAdapter.getItemText(currentHour);
                setTextviewSize(currentText, hourAdapter);
                // Rebuilt from all three parts, so the other wheels keep their last values. For
                // example, hour 0, minute 1 and second 30 gives 90 s, which is saved to
                // currentItem and the database.
                currentRelax = currentHour * 3600 + currentMinute * 60 + currentSecond;
                currentItem.setRelax(currentRelax);
                itemDao.update(currentItem);
                relaxText.setText(TimeUtil.secToTime(currentRelax));
                int num = currentTotal * (currentCount + 1) + currentCount * currentRelax;
                totalText.setText(TimeUtil.secToTime(num));
            }
        });
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, minuteAdapter);
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                currentMinute = wheel.getCurrentItem();
                String currentText = (String) minuteAdapter.getItemText(currentMinute);
                setTextviewSize(currentText, minuteAdapter);
                currentRelax = currentHour * 3600 + currentMinute * 60 + currentSecond;
                currentItem.setRelax(currentRelax);
                itemDao.update(currentItem);
                relaxText.setText(TimeUtil.secToTime(currentRelax));
                int num = currentTotal * (currentCount + 1) + currentCount * currentRelax;
                totalText.setText(TimeUtil.secToTime(num));
            }
        });
        secondWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) secondAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, secondAdapter);
            }
        });

        secondWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                currentSecond = wheel.getCurrentItem();
                String currentText = (String) secondAdapter.getItemText(currentSecond);
                setTextviewSize(currentText, secondAdapter);
                currentRelax = currentHour * 3600 + currentMinute * 60 + currentSecond;
                currentItem.setRelax(currentRelax);
                itemDao.update(currentItem);
                relaxText.setText(TimeUtil.secToTime(currentRelax));
                int num = currentTotal * (currentCount + 1) + currentCount * currentRelax;
                totalText.setText(TimeUtil.secToTime(num));
            }
        });

        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; 16001 means the row editor changed this plan's rows,
        // and any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 16001:
                dataList = dataDao.getDataById(currentItem.getId());
                crossNameList.clear();
                crossNumList.clear();
                crossTypeList.clear();
                // The round time is reset and summed again from the rows. For example, a
                // 10-repetition push-up row (type 1, 10 × 3 = 30) plus a 10 s rest row (type 0)
                // gives 40 s.
                currentTotal = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    String name = dataList.get(i).getSportName();
                    int data2 = dataList.get(i).getData();
                    int type = dataList.get(i).getType();
                    crossNameList.add(name);
                    crossNumList.add(data2);
                    crossTypeList.add(type);
                    if (type == 0)
                        currentTotal += data2;
                    else
                        currentTotal += getTime(name, data2);
                }
                // The new round time is saved so the next setData for this item reads it from the
                // database.
                currentItem.setTime(currentTotal);
                itemDao.update(currentItem);
                // Count and relax are read back from currentItem so the texts use the stored
                // values.
                currentCount = currentItem.getCount();
                currentRelax = currentItem.getRelax();
                updateText();
                // The adapter gets the new list, and then the height is measured again because the
                // number of rows may have changed.
                adapter.updateList(dataList);
                setListViewHeight(mListView);
                break;
            default:
        }

    }

    private void setAddData() {
        // Fills the lists from the preset at position and adds each row's seconds to currentTotal.
        // This relies on currentTotal starting at 0, because it is only called once from setData.
        // Any position outside 0–4 leaves the lists empty, the name null and the total 0.
        switch (position) {
            case 0:
                for (int i = 0; i <= 10; i++) {
                    crossNameList.add(CardiCore[i]);
                    crossNumList.add(CardiCoreNum[i]);
                    crossTypeList.add(CardiCoreType[i]);
                    // Repetition rows are converted by getTime, as in a saved plan. For CardiCore,
                    // the timed rows give 100 s and the repetition rows 190 s, 290 s in all.
                    currentTotal += CardiCoreType[i] == 0 ? CardiCoreNum[i] : getTime(CardiCore[i], CardiCoreNum[i]);
                }
                currentName = "CardiCore";
                currentCount = 0;
                currentRelax = 0;
                break;
            case 1:
                // TakeOff gives 110 s of timed rows plus 270 s from repetitions (squats 60, lunges
                // 100, reverse lunges 60, burpees 50), 380 s in all.
                for (int i = 0; i <= 10; i++) {
                    crossNameList.add(TakeOff[i]);
                    crossNumList.add(TakeOffNum[i]);
                    crossTypeList.add(TakeOffType[i]);
                    currentTotal += TakeOffType[i] == 0 ? TakeOffNum[i] : getTime(TakeOff[i], TakeOffNum[i]);
                }
                currentName = "TakeOff";
                currentCount = 0;
                currentRelax = 0;
                break;
            case 2:
                // BellyBurn gives 120 s of timed rows plus 240 s from repetitions (sit-ups 40
                // twice, back extensions 100, twist crunches 60), 360 s in all.
                for (int i = 0; i <= 12; i++) {
                    crossNameList.add(BellyBurn[i]);
                    crossNumList.add(BellyBurnNum[i]);
                    crossTypeList.add(BellyBurnType[i]);
                    currentTotal += BellyBurnType[i] == 0 ? BellyBurnNum[i] : getTime(BellyBurn[i], BellyBurnNum[i]);
                }
                currentName = "BellyBurn";
                currentCount = 0;
                currentRelax = 0;
                break;
            case 3:
                // PushPerfect gives 80 s of timed rows plus 120 s from repetitions (30, 50, 40),
                // 200 s in all.
                for (int i = 0; i <= 6; i++) {
                    crossNameList.add(PushPerfect[i]);
                    crossNumList.add(PushPerfectNum[i]);
                    crossTypeList.add(PushPerfectType[i]);
                    currentTotal += PushPerfectType[i] == 0 ? PushPerfectNum[i] : getTime(PushPerfect[i], PushPerfectNum[i]);
                }
                currentName = "PushPerfect";
                currentCount = 0;
                currentRelax = 0;
                break;
            case 4:
                // MadCore gives 150 s of timed rows plus 240 s from repetitions (60, 50, 100, 30),
                // 390 s in all.
                for (int i = 0; i <= 12; i++) {
                    crossNameList.add(MadCore[i]);
                    crossNumList.add(MadCoreNum[i]);
                    crossTypeList.add(MadCoreType[i]);
                    currentTotal += MadCoreType[i] == 0 ? MadCoreNum[i] : getTime(MadCore[i], MadCoreNum[i]);
                }
                currentName = "MadCore";
                currentCount = 0;
                currentRelax = 0;
                break;
            default:

        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs when the menu is first shown and again after invalidateOptionsMenu, and picks the
        // menu from the current mode. In "update" it also attaches the editing listeners, which a
        // preset copied through cross_add did not get in initView. Any other mode string inflates
        // nothing.
        switch (addOrUpdate) {
            case "add":
                getMenuInflater().inflate(R.menu.menu_cross, menu);
                addDataText.setVisibility(View.GONE);
                break;
            case "update":
                getMenuInflater().inflate(R.menu.menu_cross_two, menu);
                addDataText.setVisibility(View.VISIBLE);
                addDataText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CrossTrainItemActivity.this, CrossTrainDataActivity.class);
                        intent.putExtra("itemId", currentItem.getId());
                        intent.putExtra("position", 0);
                        intent.putExtra("addOrUpdate", "add");
                        startActivityForResult(intent, 3);

                    }
                });
                relaxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setRelaxWheel();
                    }
                });
                countText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setCountWheel();
                    }
                });
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(CrossTrainItemActivity.this, CrossTrainDataActivity.class);
                        intent.putExtra("itemId", currentItem.getId());
                        intent.putExtra("position", i);
                        intent.putExtra("addOrUpdate", "update");
                        startActivityForResult(intent, 3);
                    }
                });
                break;

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case R.id.cross_add:
                // Copies the plan on screen into a new saved CrossItem with its rows and switches
                // this screen to "update" mode on that copy.
                if (dataDao != null && itemDao != null) {
                    addOrUpdate = "update";
                    CrossItem item = new CrossItem();
                    // The suffix goes into currentName as well, so updateText shows the copy's
                    // name.
                    currentName += " 复制";
                    item.setName(currentName);
                    item.setTime(currentTotal);
                    item.setCount(currentCount);
                    item.setRelax(currentRelax);
                    itemDao.add(item);
                    // Takes the last element of queryForAll as the new item, which relies on a
                    // newly added item sorting last.
                    currentItem = itemDao.queryForAll().get(itemDao.queryForAll().size() - 1);
                    for (int i = 0; i < crossNameList.size(); i++) {
                        CrossItemData data = new CrossItemData();
                        data.setSportName(crossNameList.get(i));
                        data.setData(crossNumList.get(i));
                        data.setType(crossTypeList.get(i));
                        // Each row is linked to item, the object passed to itemDao.add, rather
                        // than to the requeried currentItem.
                        data.setCrossitem(item);
                        dataDao.add(data);
                    }
                    // Re-runs onPrepareOptionsMenu, which now sees "update", swaps the menu and
                    // attaches the editing listeners.
                    invalidateOptionsMenu();
                    updateText();
                    Log.i("mmmmmmmmmmmmmmmmmmmmm4", "rrrrrrrrrrrr" + dataDao.queryForAll().size());
                }
                break;
            case R.id.my_cross_delete:

                // Asks for confirmation. "是" deletes the item and then its rows by the same id,
                // returns result 1601 and closes; "否" only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认删除吗?");
                builder.setMessage("删除当前数据？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        itemDao.delete(currentItem);
                        dataDao.deleteData(currentItem.getId());
                        setResult(1601);
                        finish();
                        dialogInterface.dismiss();
                    }
                });

                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
        }

        return super.onOptionsItemSelected(menu);
    }

    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Every wheel row whose text equals the selected text gets the large black style, and all
        // other rows get the small grey style. If two rows had the same text, both would be
        // highlighted.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(23);
                // The selected row turns black; the other rows go back to the row layout's grey.
                textvew.setTextColor(0xff000000);
            } else {
                textvew.setTextSize(17);
                textvew.setTextColor(0xff808080);
            }
        }
    }

    /**
     * 动态设置 mListView的高度
     */
    public void setListViewHeight(ListView listView) {
        // Sets the list's height to the sum of all its rows plus dividers, so every row shows at
        // once without the list scrolling. For example, 11 rows of 60 px with 2 px dividers give
        // 660 + 10 × 2 = 680 px. A list with no adapter is left as it is.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an unspecified size in both directions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    // 按动作名称估算完成指定次数所需的秒数，未知动作返回 0
    private int getTime(String name, int data) {
        // Multiplies the repetitions by a fixed number of seconds per repetition for that
        // exercise. For example, 30 kettlebell swings take 30 × 4 = 120 s. Names with no case,
        // such as the rest entry or plank, give 0, so callers use it only for rows whose type is
        // not 0.
        int back = 0;
        switch (name) {
            case "壶铃甩摆":
                back = data * 4;
                break;
            case "屈伸":
                back = data * 3;
                break;
            case "开合跳":
                back = data * 1;
                break;
            case "弓步下蹲":
                back = data * 5;
                break;
            case "弓步哑铃抓举":
                back = data * 6;
                break;
            case "引体向上":
                back = data * 3;
                break;
            case "弯腿扭":
                back = data * 12;
                break;
            case "扭动":
                back = data * 6;
                break;
            case "扭转卷腹":
                back = data * 3;
                break;
            case "抓取":
                back = data * 5;
                break;
            case "抬腿跑":
                back = data * 3;
                break;
            case "提铃":
                back = data * 5;
                break;
            case "深蹲":
                back = data * 3;
                break;
            case "爬绳":
                back = data * 20;
                break;
            case "登山":
                back = data * 1;
                break;
            case "硬举":
                back = data * 5;
                break;
            case "立卧撑":
                back = data * 5;
                break;
            case "箭步挺举":
                back = data * 10;
                break;
            case "肩部推举":
                back = data * 20;
                break;
            case "背部伸展":
                back = data * 5;
                break;
            case "蛙跳":
                back = data * 3;
                break;
            case "跳绳":
                back = data * 3;
                break;
            case "跳跃波比":
                back = data * 6;
                break;
            case "跳高":
                back = data * 6;
                break;
            case "踏椅":
                back = data * 5;
                break;
            case "蹲跳":
                back = data * 5;
                break;
            case "过顶深蹲":
                back = data * 10;
                break;
            case "风车动作":
                back = data * 3;
                break;
            case "跳箱":
                back = data * 6;
                break;
            case "三头肌屈伸":
                back = data * 4;
                break;
            case "仰卧起坐":
                back = data * 2;
                break;
            case "侧推":
                back = data * 10;
                break;
            case "俯卧撑":
                back = data * 3;
                break;
            case "俯卧撑和旋转":
                back = data * 5;
                break;
            case "倒立俯卧撑":
                back = data * 20;
                break;
            case "借力推举":
                back = data * 20;
                break;
            case "前负重深蹲":
                back = data * 10;
                break;
            case "前踢":
                back = data * 2;
                break;
            case "单脚蹲":
                back = data * 6;
                break;
            case "双摇跳绳":
                back = data * 3;
                break;
            case "反向V行弓步":
                back = data * 4;
                break;
            case "后弓步":
                back = data * 3;
                break;
            case "后负重深蹲":
                back = data * 10;
                break;
            case "后踢臀":
                back = data * 2;
                break;
            case "吸腿跳":
                back = data * 3;
                break;
            case "哑铃抓举":
                back = data * 4;
                break;
            default:
                break;
        }
        return back;
    }
}
