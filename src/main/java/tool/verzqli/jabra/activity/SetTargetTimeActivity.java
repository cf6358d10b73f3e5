/*
 * Lets the user pick a target duration on three wheels in a dialog (hours 0–99, minutes 0–59,
 * seconds 0–59) and saves it as a total in seconds on the TargetSet row with id 1. At start the
 * stored total is split into currentHour, currentMinute and currentSecond, which set where the
 * wheels start. When a wheel stops scrolling, its handler updates the matching field and rewrites
 * the read-only text box. The dialog opens once on create and again on each tap of that box. The
 * save button sums the three fields back into seconds, writes them to the row, returns result 1220
 * and closes.
 */
package tool.verzqli.jabra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

public class SetTargetTimeActivity extends BaseActivity implements View.OnClickListener {
    private EditText targetTimeEdit;
    private Button targetTimeSave;
    //申明类
    private TargetSetDao targetSetDao;
    private TargetSet targetSet;
    private String[] HourData;
    private String[] MinuteData;
    private String[] SecondData;

    private CalendarTextAdapter hourAdapter;
    private CalendarTextAdapter minuteAdapter;
    private CalendarTextAdapter secondAdapter;
    private AlertDialog dialog;

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private WheelView secondheel;
    /**
     * The three fields below are shared by the wheel handlers, which write them, and by the save
     * handler, which reads them; they serve as both wheel index and value.
     */
    private int currentHour = 0;
    private int currentMinute = 0;
    private int currentSecond = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_target_time);
        initToolBar("时间设置", R.id.toolbar);
        initView();
    }

    private void initView() {
        // Each label equals its index (index i holds "i"), so a wheel position can be used
        // directly as the number of hours, minutes or seconds.
        HourData = new String[100];
        for (int i = 0; i <= 99; i++) {
            HourData[i] = i + "";
        }
        MinuteData = new String[60];
        for (int i = 0; i <= 59; i++) {
            MinuteData[i] = i + "";
        }
        SecondData = new String[60];
        for (int i = 0; i <= 59; i++) {
            SecondData[i] = i + "";
        }
        targetTimeEdit = (EditText) findViewById(R.id.edit_target_time);
        targetTimeSave = (Button) findViewById(R.id.button_target_time_keep);
        targetTimeSave.setOnClickListener(this);
        targetSetDao = new TargetSetDao(this);

        //请求数据
        targetSet = targetSetDao.queryForId(1);
        //修改编辑框
        if (targetSet != null) {
            int num = targetSet.time;
            // Inverse of the sum used when saving, e.g. 3725 s gives 3725/3600 = 1 hour,
            // (3725−3600)/60 = 2 minutes and 3725−3600−120 = 5 seconds.
            currentHour = num / 3600; //小时
            currentMinute = (num - currentHour * 3600) / 60; //分钟
            currentSecond = num - currentHour * 3600 - currentMinute * 60; //秒
            String text = TimeUtil.secToTime(num);
            targetTimeEdit.setText(text);
        }
        // Not focusable, so tapping does not edit the text directly; the tap reaches the click
        // listener, which opens the wheel dialog.
        targetTimeEdit.setFocusable(false);
        //增加点击响应
        targetTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWheelView();
            }
        });
        // Shows the picker as soon as the screen opens.
        setWheelView();
    }

    private void setWheelView() {
        // A new dialog is built on every call and replaces the field, so the cancel and confirm
        // handlers always dismiss the latest one.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        final Window window = dialog.getWindow();
        // Sets the custom wheel layout on the window, so its views are looked up through
        // window.findViewById.
        window.setContentView(R.layout.wheel_target_time);
        // 设置显示动画
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        // 初始化时间
        hourWheel = (WheelView) window.findViewById(R.id.wheel_target_hour);
        // 23 and 17 are the same sizes setTextviewSize uses for the centred row and the other
        // rows.
        hourAdapter = new CalendarTextAdapter(this, HourData, currentHour, 23, 17);
        hourWheel.setViewAdapter(hourAdapter);
        // Starting positions come from the fields, so a reopened dialog shows the last chosen
        // values.
        hourWheel.setCurrentItem(currentHour);
        minuteWheel = (WheelView) window.findViewById(R.id.wheel_target_mintue);
        minuteAdapter = new CalendarTextAdapter(this, MinuteData, currentMinute, 23, 17);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(currentMinute);
        secondheel = (WheelView) window.findViewById(R.id.wheel_target_second);
        secondAdapter = new CalendarTextAdapter(this, SecondData, currentSecond, 23, 17);
        secondheel.setViewAdapter(secondAdapter);
        secondheel.setCurrentItem(currentSecond);

        // 添加change事件
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Fires while the wheel moves and only restyles the row now under the centre; the
                // chosen value is stored only when scrolling finishes.
                String currentText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, hourAdapter);
            }
        });
        // 添加滚动结束事件
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                currentHour = wheel.getCurrentItem();
                String currentText = (String) hourAdapter.getItemText(currentHour);
                setTextviewSize(currentText, hourAdapter);

                // Adds the new hour to the other two fields' last values, e.g. 1 h, 2 min and 5 s
                // give 3600 + 120 + 5 = 3725 s, which is then formatted for the box.
                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                targetTimeEdit.setText(TimeUtil.secToTime(time));
            }
        });

        // 添加change事件
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, minuteAdapter);
            }
        });
        // 添加滚动结束事件
        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The minute and second wheels follow the same pattern as the hour wheel, each
                // updating only its own field.
                currentMinute = wheel.getCurrentItem();
                String currentText = (String) minuteAdapter.getItemText(currentMinute);
                setTextviewSize(currentText, minuteAdapter);

                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                targetTimeEdit.setText(TimeUtil.secToTime(time));
            }
        });

        // 添加change事件
        secondheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) secondAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, secondAdapter);
            }
        });
        // 添加滚动结束事件
        secondheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                currentSecond = wheel.getCurrentItem();
                String currentText = (String) secondAdapter.getItemText(currentSecond);
                setTextviewSize(currentText, secondAdapter);

                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                targetTimeEdit.setText(TimeUtil.secToTime(time));
            }
        });

        // Both this handler and the confirm handler only dismiss the dialog; values already stored
        // in the fields stay as they are, and nothing is written until the save button.
        View cancel = window.findViewById(R.id.set_touch_focus); //点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window.findViewById(R.id.confirm);  //点击确定
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Enlarges the row whose text equals the chosen item and sets the others back to 17 and grey.
     * Matching is by text, so it needs each label to be unique within the adapter.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        // current item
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
     * Only the save button is registered with this listener, so the clicked view is not checked.
     */
    @Override
    public void onClick(View v) {
        //获取数据
        targetSet = targetSetDao.queryForId(1);
        // Uses the same formula as the wheel handlers, e.g. 1, 2 and 5 save 3725.
        int num = currentHour * 3600 + currentMinute * 60 + currentSecond;
        targetSet.time = num; //目标
        targetSet.choose = 3; //选择项
        targetSetDao.update(targetSet);
        // Result code 1220 tells the calling screen that a new target was saved.
        setResult(1220);
        finish();
    }
}
