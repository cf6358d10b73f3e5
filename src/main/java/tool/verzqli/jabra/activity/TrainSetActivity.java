/*
 * Edits training settings kept in two tables: TrainSet rows 1 to 17 each hold a checked flag for
 * one list label, row 1 also holds the updates and countDown switches, and MinuteMeter row 1 holds
 * the chosen minute and distance indexes. onCreate runs setData, initView and setOnclickView in
 * that order, because the list adapter needs the labels and check map, and the listeners need
 * bound views. setOnclickView syncs the two switches with row 1 before attaching their listeners.
 * A full-screen dialog with two wheels picks the intervals, saving each choice as soon as its
 * wheel stops.
 */
package tool.verzqli.jabra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.adapter.TrainSetListAdapter;
import tool.verzqli.jabra.db.DAO.MinuteMeterDao;
import tool.verzqli.jabra.db.DAO.TrainSetDao;
import tool.verzqli.jabra.db.MinuteMeter;
import tool.verzqli.jabra.db.TrainSet;
import tool.verzqli.jabra.util.NoScrollListView;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

public class TrainSetActivity extends BaseActivity {
    private SwitchButton switchUpdate, switchCountTime;
    private NoScrollListView listView;
    private TrainSetListAdapter adapter;
    private List<String> dataList;
    private TrainSetDao trainSetDao;
    /**
     * Keys run 1 to 17, one per TrainSet row and the same count as the 17 labels in dataList.
     */
    private HashMap<Integer,Boolean> checkList;
    private TrainSet trainSet;
    private LinearLayout minuteMeterLin;//两个滚轮
    private TextView textMeter,textMinute,textTop;
    /**
     * MinuteData is sized and filled in setData; MeterData has 18 entries. In both, a stored wheel
     * position is used directly as the array index and index 0 is the off entry.
     */
    private String [] MinuteData,MeterData={"关闭","1/4千米","1/2千米","1千米","2千米","3千米","4千米","5千米","6千米","7千米","8千米","9千米","10千米","11千米","12千米","13千米","14千米","15千米"};
    private WheelView minuteWheel,meterWheel;
    private CalendarTextAdapter minuteApapter,meterApapter;
    private AlertDialog dialog;
    private MinuteMeterDao minuteMeterDao;
    private MinuteMeter minuteMeter;
    /**
     * Index 0 in either field is shown as empty text in the summary views.
     */
    private int currentMeter,currentMinute;//记录关闭滚轮时的位置，如果退出时关闭了，就让它为空。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_set);
        initToolBar("训练设置",R.id.toolbar);
        setData();
        initView();
        setOnclickView();
    }
    private void setData(){
        trainSetDao = new TrainSetDao(this);
        dataList = new ArrayList<>();
        // 61 slots: index 0 is the off label and each index i from 1 to 60 reads i followed by the
        // minute suffix, so a stored minute of 5 shows MinuteData[5].
        MinuteData = new String[61];
        checkList = new HashMap<>();
        checkList.clear();
        for (int i = 0;i<=60;i++){
            if (i==0){
                MinuteData[i] = "关闭";
            }else {
                MinuteData[i] = i+"分钟";
            }
        }

        // Each row 1 to 17 is read and its field used at once, so every one of those rows must
        // already exist; the map is filled before initView hands it to the adapter.
        for (int i=1;i<=17;i++){
            checkList.put(i,trainSetDao.queryForId(i).isCheck);
        }
        dataList.add("距离");
        dataList.add("持续时间");
        dataList.add("当前心率");
        dataList.add("平均心率");
        dataList.add("当前配速");
        dataList.add("配速（分段）");
        dataList.add("节奏");
        dataList.add("当前速度");
        dataList.add("平均速度");
        dataList.add("分段速度");
        dataList.add("心率区域");
        dataList.add("倒计时");
        dataList.add("开始、暂停和停止");
        dataList.add("总结");
        dataList.add("成就");
        dataList.add("目标向导");
        dataList.add("传感器状态");

    }
    private void setOnclickView(){
        // Switch states are restored before the listeners are attached, so setting them does not
        // run the toggle logic and write the row back.
        trainSet = trainSetDao.queryForId(1);
        if (trainSet.countDown){
            switchCountTime.setChecked(true);

        }else {
            switchCountTime.setChecked(false);
        }
        if (trainSet.updates){
            switchUpdate.setChecked(true);
            listView.setVisibility(View.VISIBLE);
        }else {
            switchUpdate.setChecked(false);
            listView.setVisibility(View.GONE);
        }
        switchUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Row 1 is read again first: its isCheck may have been changed by the list since.
                trainSet = trainSetDao.queryForId(1);
                // The stored flag is flipped rather than copied from b, so switch and row stay in
                // step only because the switch was set from the same row above.
                if (trainSet.updates){
                    trainSet.updates = false;
                    listView.setVisibility(View.GONE);
                }else {
                    trainSet.updates = true;
                    listView.setVisibility(View.VISIBLE);
                }
                trainSetDao.update(trainSet);
            }
        });
        minuteMeterLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMinMeterDialog();
            }
        });

        switchCountTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same re-read and flip as the update switch; only countDown changes and the list
                // visibility is left as it is.
                trainSet = trainSetDao.queryForId(1);
                if (trainSet.countDown){
                    trainSet.countDown = false;
                }else {
                    trainSet.countDown = true;
                }
                trainSetDao.update(trainSet);
            }
        });

    }
    private void showMinMeterDialog(){
        // A new dialog and new wheel adapters are built on each open; show() runs first so the
        // window exists before its content is replaced by the wheel layout.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.train_set_minute_meter);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        minuteWheel = (WheelView) window.findViewById(R.id.wheel_minute);
        meterWheel = (WheelView) window.findViewById(R.id.wheel_meter);
        minuteApapter = new CalendarTextAdapter(this, MinuteData, 0, 24, 14);
        minuteWheel.setViewAdapter(minuteApapter);
        // Both wheels open at the last saved indexes, so reopening the dialog restores the
        // previous choice.
        minuteWheel.setCurrentItem(currentMinute);
        meterApapter = new CalendarTextAdapter(this, MeterData, 0, 24, 14);
        meterWheel.setViewAdapter(meterApapter);
        meterWheel.setCurrentItem(currentMeter);
        // While a wheel moves only the highlight changes; nothing is saved until its scrolling
        // finishes.
        minuteWheel.addChangingListener((new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteApapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, minuteApapter);
            }
        }));
        minuteWheel.addScrollingListener((new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int item = wheel.getCurrentItem();
                String currentText = (String) minuteApapter.getItemText(item);
                setTextviewSize(currentText, minuteApapter);
                // minuteMeter is the row loaded in initView and shared by both wheels, so each
                // update also writes the other wheel's latest value.
                minuteMeter.minute = item;
                minuteMeterDao.update(minuteMeter);
                currentMinute = item;
                // Index 0 is the off entry, so the summary is blanked; for item 10 the summary
                // shows the wheel's text for item 10.
                if (currentMinute==0){
                    textMinute.setText("");
                }else {
                    textMinute.setText(currentText);
                }
            }
        }));
        meterWheel.addChangingListener((new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) meterApapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, meterApapter);
            }
        }));
        meterWheel.addScrollingListener((new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                int item = wheel.getCurrentItem();
                String currentText = (String) meterApapter.getItemText(item);
                setTextviewSize(currentText, meterApapter);
                // Mirrors the minute wheel: stopping at item 3 saves meter 3 and shows
                // MeterData[3] in textMeter, while item 0 blanks it.
                minuteMeter.meter = item;
                minuteMeterDao.update(minuteMeter);
                currentMeter = item;
                if (currentMeter==0){
                    textMeter.setText("");
                }else {
                    textMeter.setText(currentText);
                }
            }
        }));
        // The outside touch area and the confirm button both only dismiss; the values were already
        // saved when each wheel stopped.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView)window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    private void initView(){
        switchUpdate = (SwitchButton) findViewById(R.id.switch_genxin);
        switchCountTime = (SwitchButton)findViewById(R.id.time_count_down);
        listView = (NoScrollListView)findViewById(R.id.train_set_list_view);

        minuteMeterLin = (LinearLayout)findViewById(R.id.train_set_lin_minute_meter);
        textMeter = (TextView)findViewById(R.id.train_set_text_meter);
        textMinute = (TextView)findViewById(R.id.train_set_text_minute);
        textTop = (TextView)findViewById(R.id.text_top);

        adapter = new TrainSetListAdapter(this,dataList,checkList);
        listView.setAdapter(adapter);
        // Focus is requested for textTop so that this view holds focus when the screen opens.
        textTop.setFocusable(true);
        textTop.setFocusableInTouchMode(true);
        textTop.requestFocus();

        minuteMeterDao = new MinuteMeterDao(this);
        // Row 1 of the MinuteMeter table must exist; its two indexes seed both the wheel positions
        // and the summary texts.
        minuteMeter = minuteMeterDao.queryForId(1);
        currentMeter = minuteMeter.meter;
        currentMinute = minuteMeter.minute;
        if(currentMinute==0){
            textMinute.setText("");
        }else {
            // Stored values are used as array indexes, so minute must lie within 0 to 60 and meter
            // within 0 to 17.
            textMinute.setText(MinuteData[currentMinute]);
        }
        if(currentMeter==0){
            textMeter.setText("");
        }else {
            textMeter.setText(MeterData[currentMeter]);
        }
    }
    /**
     * Sets listView's height so every row fits: each item view is built and measured with an
     * unspecified spec, the heights are summed, and count minus one divider heights are added;
     * three 50 px rows with a 2 px divider give 150 + 4 = 154 px. Returns without change when the
     * list has no adapter.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Restyles the text views the adapter reports, matching by text: the view whose text equals
     * curriteItemText gets 23 sp in black, every other one 17 sp in grey. It runs on each change
     * and again when scrolling stops, so the selected entry stays the large one.
     */
    public   void setTextviewSize(String curriteItemText,CalendarTextAdapter adapter){
        ArrayList<View> arrayList = adapter.getTestViews();
        int size  = arrayList.size();
        for (int i = 0;i<size;i++){
            TextView textvew  = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if(curriteItemText.equals(currentText)){
                textvew.setTextSize(23);//设置最大的字体
                textvew.setTextColor(Color.BLACK);
            }else{
                textvew.setTextSize(17);//设置最小的字体
                textvew.setTextColor(0xff808080);
                Log.i("xxxxxxxxxxx","ssssss");
            }
        }
    }
}
