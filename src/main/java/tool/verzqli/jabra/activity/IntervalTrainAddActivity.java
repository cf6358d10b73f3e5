/*
 * Lets the user add, edit or delete one interval training record: an intensity type plus either a
 * duration in hours, minutes and seconds or a distance built from three digit wheels. onCreate
 * reads the "addOrUpdate" and "position" extras, initView binds the views and makes this activity
 * their click listener, and setData seeds the current* fields from defaults or from the stored
 * record. Tapping the type or time field opens a bottom wheel dialog whose listeners write the
 * chosen values back into those shared fields and refresh the visible text. Saving or deleting
 * writes through IntervalTrainDao, sets result code 502 and finishes the activity.
 */
package tool.verzqli.jabra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.IntervalTrain;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

public class IntervalTrainAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Adapters are rebuilt each time a dialog opens or the time/distance mode changes; the wheel
     * listeners read these fields rather than capturing a local, so they always style the adapter
     * currently attached to the wheel.
     */
    private CalendarTextAdapter typeApapter, hourAdapter, minuteAdapter, secondAdapter, selectAdapter;
    private Intent intent;              //用户跳转的对象
    private DecimalFormat decimalFormat; //格式化
    private WheelView typeWheel, hourWheel, minuteWheel, secondheel, selectWheel;
    /**
     * currentSelect is the mode (0 duration, 1 distance) and picks which set of fields the time
     * dialog edits and save stores; currentHour/Minute/Second are the duration parts, used
     * directly as wheel indices.
     */
    private int position, currentType, currentHour, currentMinute, currentSecond, currentSelect;
    private String addOrUpdate;     //标识是添加还是更新
    private EditText intervalTypeEdit, intervalTimeEdit;
    private IntervalTrain intervalTrain;
    private Button intervalSaveBtn;
    private TextView intervalTimeText, intervalFormatText;
    private String[] TypeData = {"最大", "激烈", "有氧", "脂肪燃烧", "轻松"};
    private String[] HourData, MinuteData, SecondData, ChangeMinuteData, ChangeSecondData;
    private String[] SelectData = {"持续时间", "距离"};
    /**
     * The three digits of the distance in the distance mode, shown as hundreds*100 + tens*10 +
     * units divided by 100, so the digits 3, 4, 5 are displayed as 3.45.
     */
    private int currentChangeHour = 0, currentChangeMinute = 0, currentChangeSecond = 0;
    private IntervalTrainDao intervalTrainDao;
    /**
     * Shared by both wheel dialogs; the dismiss handlers read this field, so they close whichever
     * dialog was opened last.
     */
    private AlertDialog dialog; //弹出框对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interval_train_add);
        initToolBar("添加", R.id.toolbar);
        intent = getIntent();
        // Any value other than "add" is handled as editing an existing record, and a missing extra
        // would make the equals calls throw, so callers must always pass it.
        addOrUpdate = intent.getStringExtra("addOrUpdate");
        // In edit mode this must be a valid index into the list returned by queryForAll, because
        // every load, update and delete looks the record up by it.
        position = intent.getIntExtra("position", -1);
        // initView has to run before setData, since setData writes into the text views that
        // initView looks up.
        initView();
        setData();
    }

    /**
     * Seeds both the duration and the distance fields so each mode has values to show when the
     * user switches to it, then loads the wheel data arrays that the dialogs read.
     */
    private void setData() {
        decimalFormat = new DecimalFormat("0.00");//格式化小数
        intervalTrainDao = new IntervalTrainDao(this);
        /*判断是添加还是更新*/
        if (addOrUpdate.equals("add")) {
            currentSelect = 0;
            currentType = 0;
            currentHour = 0;
            // The new-record defaults are a duration of 10 minutes (600 seconds) and a distance of
            // 0.05, the latter coming from currentChangeSecond = 5.
            currentMinute = 10;
            currentSecond = 0;
            currentChangeHour = 0;
            currentChangeMinute = 0;
            currentChangeSecond = 5;
            intervalTypeEdit.setText(TypeData[currentType]);
            int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
            intervalTimeEdit.setText(TimeUtil.secToTime(time));
        } else {
            // Only the active measure is read from the stored record; the other one is reset to
            // the same defaults used when adding.
            IntervalTrain intervalTrain = intervalTrainDao.queryForAll().get(position);
            currentType = intervalTrain.type;
            currentSelect = intervalTrain.select;
            intervalTypeEdit.setText(TypeData[currentType]);
            if (currentSelect == 0) {
                int time = intervalTrain.time;
                // Splits total seconds into wheel indices, e.g. 3725 gives hour 1, minute (3725 -
                // 3600) / 60 = 2, second 125 % 60 = 5.
                currentHour = time / 3600;
                currentMinute = (time - currentHour * 3600) / 60;
                currentSecond = (time - currentHour * 3600) % 60;
                currentChangeHour = 0;
                currentChangeMinute = 0;
                currentChangeSecond = 5;
                intervalTimeEdit.setText(TimeUtil.secToTime(time));
            } else {
                int distance = intervalTrain.distance;
                intervalTimeText.setText("距离");
                intervalFormatText.setText("千米");
                currentHour = 0;
                currentMinute = 10;
                currentSecond = 0;
                // Splits the stored integer into digits, e.g. 345 gives 3, then (345 - 300) / 10 =
                // 4 and 45 % 10 = 5, displayed as 3.45 through the "0.00" format.
                currentChangeHour = distance / 100;
                currentChangeMinute = (distance - (currentChangeHour * 100)) / 10;
                currentChangeSecond = (distance - (currentChangeHour * 100)) % 10;
                String time = decimalFormat.format((currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond) / 100.0);
                intervalTimeEdit.setText(time);
            }
        }
        // The wheel arrays are only read once a dialog opens, so filling them after the branch is
        // enough; SecondData shares MinuteData's array and ChangeSecondData shares
        // ChangeMinuteData's.
        HourData = ContentData.getHourData();
        MinuteData = ContentData.getMinuteData2();
        SecondData = MinuteData;
        ChangeMinuteData = ContentData.getTenData();
        ChangeSecondData = ChangeMinuteData;
    }

    /**
     * getView registers this activity as the click listener on every view it finds, which is how
     * the two fields and the save button reach onClick.
     */
    private void initView() {
        intervalTypeEdit = getView(R.id.interval_train_type);
        intervalTimeEdit = getView(R.id.interval_train_time);
        // With focus disabled a tap does not start keyboard editing and goes to onClick, which
        // opens the wheel dialogs; the fields are only ever filled from the wheels.
        intervalTypeEdit.setFocusable(false);
        intervalTimeEdit.setFocusable(false);
        intervalSaveBtn = getView(R.id.interval_train_save);
        intervalTimeText = getView(R.id.text_interval_train_time);
        intervalFormatText = getView(R.id.text_interval_train_time_format);
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Views that getView registered but that have no case here, such as the two labels, fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.interval_train_type:
                showTypeDialog();
                break;
            case R.id.interval_train_time:
                setTimeWheelView();
                break;
            case R.id.interval_train_save:  //保存按钮
                // A new record stores both measures from the current fields, whichever mode is
                // selected, e.g. the defaults give time 600 and distance 5.
                if (addOrUpdate.equals("add")) {
                    IntervalTrain intervalTrain = new IntervalTrain();
                    intervalTrain.select = currentSelect;
                    intervalTrain.type = currentType;
                    intervalTrain.distance = currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond;
                    intervalTrain.time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    if (intervalTrainDao != null) {
                        intervalTrainDao.add(intervalTrain);
                    }
                    // The caller sees result code 502 after every save and every confirmed delete.
                    setResult(502);
                    finish();
                } else {
                    if (currentSelect == 0) {
                        // Edits the record found at position in queryForAll's list and keeps only
                        // the active measure from the wheels.
                        IntervalTrain intervalTrain = intervalTrainDao.queryForAll().get(position);
                        intervalTrain.type = currentType;
                        intervalTrain.time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                        // The inactive distance is reset to 5, the same 0.05 default that setData
                        // and the add path start from.
                        intervalTrain.distance = 5;
                        intervalTrain.select = 0;
                        intervalTrainDao.update(intervalTrain);
                        setResult(502);
                        finish();
                    } else {
                        IntervalTrain intervalTrain = intervalTrainDao.queryForAll().get(position);
                        intervalTrain.type = currentType;
                        // The inactive duration is reset to 600 seconds, the 10-minute default
                        // used when adding.
                        intervalTrain.time = 600;
                        intervalTrain.distance = currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond;
                        intervalTrain.select = 1;
                        intervalTrainDao.update(intervalTrain);
                        setResult(502);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when editing, so a new record offers no delete entry.
        if (addOrUpdate.equals("update")) {
            //加载menu文件到布局加载器
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return true;
    }

    /**
     * toolbar点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Whatever item is chosen, a confirmation dialog is shown, and only the positive button
        // changes data.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗?");
        builder.setMessage("删除当前数据？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The edit mode is checked again here, so deletion happens only for an existing
                // record and uses the same position lookup as save.
                if (addOrUpdate.equals("update")) {
                    if (intervalTrainDao != null) {
                        IntervalTrain intervalTrain = intervalTrainDao.queryForAll().get(position);
                        intervalTrainDao.delete(intervalTrain);
                        setResult(502);
                        finish();
                    }
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 选择类型
     */
    private void showTypeDialog() {
        // Builds a full-screen dialog each time it is opened; the wheel starts on currentType, so
        // reopening shows the last choice.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.interval_train_type);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        typeWheel = (WheelView) window.findViewById(R.id.wheel_interval_train_type);
        typeApapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, TypeData, 0, 23, 17);
        typeWheel.setViewAdapter(typeApapter);
        typeWheel.setCurrentItem(currentType);
        typeWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // While scrolling, only the label styling follows the wheel; the stored type is
                // left unchanged until scrolling stops.
                String currentText = (String) typeApapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, typeApapter);
            }
        });
        /**
         * 选择滚轮事件
         */
        typeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The choice is committed as soon as scrolling finishes, so both the backdrop and
                // the confirm button below only need to close the dialog.
                currentType = wheel.getCurrentItem();
                String currentText = (String) typeApapter.getItemText(currentType);
                setTextviewSize(currentText, typeApapter);
                intervalTypeEdit.setText(currentText);
            }
        });
        // Tapping the area outside the wheel closes the dialog and keeps whatever was already
        // committed.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 设置持续时间
     */
    private void setTimeWheelView() {
        // The three value wheels are filled from different arrays depending on currentSelect:
        // hour, minute and second lists for duration, or the hour list plus two digit lists for
        // distance.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.interval_time_distance);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        hourWheel = (WheelView) window.findViewById(R.id.wheel_interval_hour);
        if (currentSelect == 0) {
            hourAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, HourData, currentHour, 23, 17);
            hourWheel.setViewAdapter(hourAdapter);
            hourWheel.setCurrentItem(currentHour);

        } else {
            hourAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, HourData, currentChangeHour, 23, 17);
            hourWheel.setViewAdapter(hourAdapter);
            hourWheel.setCurrentItem(currentChangeHour);
        }

        minuteWheel = (WheelView) window.findViewById(R.id.wheel_interval_mintue);
        if (currentSelect == 0) {
            minuteAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, MinuteData, currentMinute, 23, 17);
            minuteWheel.setViewAdapter(minuteAdapter);
            minuteWheel.setCurrentItem(currentMinute);
        } else {
            minuteAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, ChangeMinuteData, currentChangeMinute, 23, 17);
            minuteWheel.setViewAdapter(minuteAdapter);
            minuteWheel.setCurrentItem(currentChangeMinute);
        }
        secondheel = (WheelView) window.findViewById(R.id.wheel_interval_second);
        if (currentSelect == 0) {
            secondAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, SecondData, currentSecond, 23, 17);
            secondheel.setViewAdapter(secondAdapter);
            secondheel.setCurrentItem(currentSecond);
        } else {
            secondAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, ChangeSecondData, currentChangeSecond, 23, 17);
            secondheel.setViewAdapter(secondAdapter);
            secondheel.setCurrentItem(currentChangeSecond);
        }
        // Both branches set up the mode wheel identically; it starts on the current mode so the
        // other wheels match the data they were given above.
        selectWheel = (WheelView) window.findViewById(R.id.wheel_interval_choose);
        selectAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, SelectData, currentSelect, 23, 17);
        if (currentSelect == 0) {
            selectWheel.setViewAdapter(selectAdapter);
            selectWheel.setCurrentItem(currentSelect);
        } else {
            selectWheel.setViewAdapter(selectAdapter);
            selectWheel.setCurrentItem(currentSelect);
        }
        // Each changing listener only restyles labels; the matching scroll-finished listener
        // commits the value and rebuilds the field text.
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
                // The same wheel writes either a duration part or a distance digit depending on
                // the mode, and the visible field is rebuilt from all three parts, e.g. 1, 2, 5
                // shows 3725 seconds passed through TimeUtil.secToTime.
                if (currentSelect == 0) {
                    currentHour = wheel.getCurrentItem();
                    String currentText = (String) hourAdapter.getItemText(currentHour);
                    setTextviewSize(currentText, hourAdapter);
                    int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    intervalTimeEdit.setText(TimeUtil.secToTime(time));
                } else {
                    currentChangeHour = wheel.getCurrentItem();
                    String currentText = (String) hourAdapter.getItemText(currentChangeHour);
                    setTextviewSize(currentText, hourAdapter);
                    // Recomputes the displayed distance from all three digits, e.g. digits 0, 0, 5
                    // give 5 / 100.0 = 0.05, shown as "0.05".
                    String time = decimalFormat.format((currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond) / 100.0);
                    intervalTimeEdit.setText(time);
                }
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
                if (currentSelect == 0) {
                    // The wheel index is taken as the minute value itself, so item 10 means 10
                    // minutes in the seconds total.
                    currentMinute = wheel.getCurrentItem();
                    String currentText = (String) minuteAdapter.getItemText(currentMinute);
                    setTextviewSize(currentText, minuteAdapter);
                    int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    intervalTimeEdit.setText(TimeUtil.secToTime(time));
                } else {
                    // In distance mode the wheel index is stored as the tens digit, e.g. index 4
                    // adds 40 to the stored distance.
                    currentChangeMinute = wheel.getCurrentItem();
                    String currentText = (String) minuteAdapter.getItemText(currentChangeMinute);
                    setTextviewSize(currentText, minuteAdapter);
                    String time = decimalFormat.format((currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond) / 100.0);
                    intervalTimeEdit.setText(time);
                }
            }
        });
        secondheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) secondAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, secondAdapter);
            }
        });
        secondheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (currentSelect == 0) {
                    // The seconds index adds directly to the total, e.g. hour 0, minute 10, second
                    // 30 gives 630 seconds.
                    currentSecond = wheel.getCurrentItem();
                    String currentText = (String) secondAdapter.getItemText(currentSecond);
                    setTextviewSize(currentText, secondAdapter);
                    int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    intervalTimeEdit.setText(TimeUtil.secToTime(time));
                } else {
                    currentChangeSecond = wheel.getCurrentItem();
                    String currentText = (String) secondAdapter.getItemText(currentChangeSecond);
                    setTextviewSize(currentText, secondAdapter);
                    String time = decimalFormat.format((currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond) / 100.0);
                    intervalTimeEdit.setText(time);
                }
            }
        });
        selectWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) selectAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, selectAdapter);
            }
        });
        selectWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only a real mode change swaps the adapters; ending a scroll on the same mode
                // keeps the current wheels and their positions.
                if (currentSelect != wheel.getCurrentItem()) {
                    currentSelect = wheel.getCurrentItem();
                    // Switching mode restores that mode's own remembered fields rather than
                    // converting between them, so switching back returns to the earlier values and
                    // save keeps only the mode left selected.
                    if (currentSelect == 0) {
                        intervalTimeText.setText("持续时间");
                        intervalFormatText.setText("h:m:s");
                        hourAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, HourData, currentHour, 23, 17);
                        minuteAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, MinuteData, currentMinute, 23, 17);
                        secondAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, SecondData, currentSecond, 23, 17);
                        hourWheel.setViewAdapter(hourAdapter);
                        hourWheel.setCurrentItem(currentHour);
                        minuteWheel.setViewAdapter(minuteAdapter);
                        minuteWheel.setCurrentItem(currentMinute);
                        secondheel.setViewAdapter(secondAdapter);
                        secondheel.setCurrentItem(currentSecond);
                        int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                        intervalTimeEdit.setText(TimeUtil.secToTime(time));
                    } else {
                        // The labels next to the field are changed to the distance wording and
                        // unit, the same text setData shows for a stored distance record.
                        intervalTimeText.setText("距离");
                        intervalFormatText.setText("千米");
                        hourAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, HourData, currentChangeHour, 23, 17);
                        minuteAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, ChangeMinuteData, currentChangeMinute, 23, 17);
                        secondAdapter = new CalendarTextAdapter(IntervalTrainAddActivity.this, ChangeSecondData, currentChangeSecond, 23, 17);
                        hourWheel.setViewAdapter(hourAdapter);
                        hourWheel.setCurrentItem(currentChangeHour);
                        minuteWheel.setViewAdapter(minuteAdapter);
                        minuteWheel.setCurrentItem(currentChangeMinute);
                        secondheel.setViewAdapter(secondAdapter);
                        secondheel.setCurrentItem(currentChangeSecond);
                        String time = decimalFormat.format((currentChangeHour * 100 + currentChangeMinute * 10 + currentChangeSecond) / 100.0);
                        intervalTimeEdit.setText(time);
                    }
                }
            }
        });
        // As in the type dialog, every value is committed on scroll end, so closing by the
        // backdrop or the confirm button behaves the same.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置字体大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Labels are matched by their text, so any visible label equal to the selected text is
        // enlarged and set to black. Others shrink and go back to the row layout's grey.
        ArrayList<View> arrayList = adapter.getTestViews();
        // Called by every changing and scroll-finished listener with the adapter now attached to
        // the wheel, so only the labels of that wheel are restyled; each entry is cast to
        // TextView.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(23);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(17);
                textvew.setTextColor(0xff808080);
            }
        }

    }

    /**
     * Finds a view by id and, when it exists, registers this activity as its click listener; the
     * cast is unchecked, so the caller's declared type must match the view in the layout.
     */
    private <T extends View> T getView(int id) {
        View mview = findViewById(id);
        if (mview != null) {
            mview.setOnClickListener(this);
        }
        // A missing id returns null without registering a listener, and any later use of that
        // field in initView or setData would then throw.
        return (T) mview;
    }
}
