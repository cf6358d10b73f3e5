/*
 * Lets the user add a new interval entry, or edit or delete an existing one. The "addOrUpdate"
 * extra picks the mode, and for edits "position" indexes the list that IntervalPaceDao.queryForAll
 * returns. Each entry holds a pace in seconds and either a duration in seconds (select 0) or a
 * distance in hundredths of a kilometre (select 1). setData loads defaults or the stored entry
 * into the current* fields, which are the shared state: the wheel dialogs write into them as
 * scrolling ends, and Save builds a record from them. Saving or deleting sets result code 501 and
 * finishes.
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
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.IntervalPace;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * 对间歇数据进行设置：添加新数据，或修改、删除已有数据
 */

public class IntervalPaceAddAvtivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wheels of the time/distance dialog; the three number wheels edit either hours, minutes and
     * seconds or the distance digits, depending on currentSelect.
     */
    private WheelView hourWheel, minuteWheel, secondheel, selectWheel;//时

    /**
     * The hour, minute and second adapters are replaced whenever the mode wheel switches, so
     * listeners always read the adapter that is current.
     */
    private CalendarTextAdapter hourAdapter, minuteAdapter, secondAdapter, selectAdapter,changehourAdapter,changeminuteAdapter,changesecondAdapter;//时间选择

    /**
     * Wheel indexes are stored directly as values, so each array's item order must line up with
     * the numbers it stands for; SelectData order makes index 0 the duration and 1 the distance.
     */
    private String[] HourData, MinuteData, SecondData,ChangeHourData,ChangeMinuteData,ChangeSecondData,SelectData = {"持续时间","距离"};//间歇类型选择数据设置

    /**
     * current* hold the duration split into hours, minutes and seconds; currentChange* hold the
     * distance digits as whole kilometres, tenths and hundredths, e.g. 12.34 km is 12, 3, 4. Both
     * sets are kept while the mode flips, so switching back restores the earlier values.
     */
    private int currentHour, currentMinute, currentSecond,currentSelect,currentChangeHour=0,currentChangeMinute=0,currentChangeSecond=0; // 时间设置

    private Button intervalSave;

    private Intent intent;

    /**
     * Only "add" selects add mode in setData and Save; any other value is treated as an edit,
     * while the menu code checks for "update" explicitly.
     */
    private String addOrUpdate;

    private IntervalPaceDao intervalPaceDao;

    private IntervalPace intervalPace;

    /**
     * Defaults to -1 when the extra is missing; it is read only in edit mode, where it indexes the
     * list from queryForAll.
     */
    private int position;//更改项在列表中的位置

    /**
     * Pace split into minutes and seconds, e.g. 330 s is 5 and 30.
     */
    private int currentMinuteUp, currentPaceSecond;//配速的分钟和秒

    private String[] PaceSecondData, MinuteUpData;//配速数据设置

    private WheelView minuteUpWheel, paceSecondWheel;

    /**
     * Holds whichever wheel dialog was opened last; the dismiss handlers read this field.
     */
    private AlertDialog dialog;//弹出设置配速或时间的Dialog

    private EditText intervalPaceEdit,intervalTimeEdit;//速度编辑框

    private CalendarTextAdapter minuteUpApapter, paceSecondAdapter;

    /**
     * Formats the distance in kilometres with exactly two decimals, e.g. 0.05.
     */
    private DecimalFormat decimalFormat;

    /**
     * Labels beside the second field, switched between the duration texts and the distance texts
     * when the mode changes.
     */
    private TextView intervalFormatText,intervalTimeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_add_interval_avtivity);
        initToolBar("添加", R.id.toolbar);
        intent = getIntent();
        addOrUpdate = intent.getStringExtra("addOrUpdate");
        position = intent.getIntExtra("position", -1);
        // initView must run before setData, because setData writes into the edit fields and labels
        // that initView looks up.
        initView();
        setData();
    }

    /**
     * Fills the current* state and the two field texts from defaults or from the stored row, then
     * loads the wheel data arrays.
     */
    private void setData() {
        decimalFormat = new DecimalFormat("0.00");
        intervalPaceDao = new IntervalPaceDao(IntervalPaceAddAvtivity.this);
        // equals is called on the extra itself, so the caller must always supply "addOrUpdate".
        if (addOrUpdate.equals("add")) {
            currentSelect = 0;
            currentMinuteUp = 0;
            // Add-mode defaults: pace 0 min 30 s, duration 10 min, distance digits 0, 0, 5, i.e.
            // 0.05 km.
            currentPaceSecond = 30;//现速度
            currentHour = 0;
            currentMinute = 10;//现持续时间
            currentSecond = 0;
            currentChangeHour = 0;
            currentChangeMinute = 0;
            currentChangeSecond = 5;
            // With the defaults this gives 0*60+30 = 30 s.
            int pace = currentMinuteUp * 60 + currentPaceSecond;
            intervalPaceEdit.setText(TimeUtil.secToTime2(pace));
            int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
            intervalTimeEdit.setText(TimeUtil.secToTime(time));
        }
        else {
            // The list is queried again and indexed by position, so position must still point at
            // the same row as in the caller's list.
            IntervalPace intervalPace = intervalPaceDao.queryForAll().get(position);//通过位置得到对应的要更改的数据
            int pace = intervalPace.pace;
            currentSelect = intervalPace.select;
            // For example, a pace of 330 gives 5 minutes and 30 seconds.
            currentMinuteUp = pace /   60;//得到对应的分钟数
            currentPaceSecond = pace % 60;//剩下的秒数
            intervalPaceEdit.setText(TimeUtil.secToTime2(pace));
            if(currentSelect==0) {
                int time = intervalPace.time;
                // For example, 3725 s gives 1 hour, then (3725-3600)/60 = 2 minutes and
                // (3725-3600)%60 = 5 seconds.
                currentHour = time /  3600;
                currentMinute = (time - currentHour * 3600) / 60;
                currentSecond = (time - currentHour * 3600) % 60;//剩下的就是要跑的秒数
                // The distance digits get the add-mode default so switching the mode wheel to
                // distance starts at 0.05 km.
                currentChangeHour = 0;
                currentChangeMinute = 0;
                currentChangeSecond = 5;
                intervalTimeEdit.setText(TimeUtil.secToTime(time));
            }else{
                // Distance is stored in hundredths of a kilometre; e.g. 1234 gives 1234/100 = 12,
                // (1234-1200)/10 = 3 and (1234-1200)%10 = 4, shown as 12.34.
                int distance = intervalPace.distance;
                intervalTimeText.setText("距离");
                intervalFormatText.setText("千米");
                // The duration set gets the 10-minute default so switching to duration mode has a
                // start value.
                currentHour = 0;
                currentMinute =10;
                currentSecond = 0;
                currentChangeHour = distance/100;
                currentChangeMinute = (distance-currentChangeHour*100)/10;
                currentChangeSecond = (distance-currentChangeHour*100)%10;
                String time = decimalFormat.format(((double)currentChangeHour*100+currentChangeMinute*10+currentChangeSecond)/(double)100);
                intervalTimeEdit.setText(time);
            }
        }
        // The arrays are loaded here although only the dialogs read them, so no dialog may open
        // before setData has run.
        MinuteUpData = ContentData.getMinuteData2();
        PaceSecondData = ContentData.getMinuteData();
        HourData = ContentData.getHourData();
        // MinuteData and SecondData reuse the same array as MinuteUpData, and ChangeSecondData
        // reuses ChangeMinuteData.
        MinuteData = MinuteUpData;
        SecondData = MinuteUpData;
        ChangeMinuteData = ContentData.getTenData();
        ChangeSecondData = ChangeMinuteData;
    }

    private void initView() {
        intervalPaceEdit = (EditText) getView(R.id.interval_set_pace);
        // Not focusable, so a tap reaches onClick and opens a wheel dialog instead of a keyboard.
        intervalPaceEdit.setFocusable(false);
        intervalTimeEdit = (EditText) getView(R.id.interval_set_time);
        intervalTimeEdit.setFocusable(false);
        intervalSave = (Button) getView(R.id.interval_set_save);
        intervalTimeText = (TextView) getView(R.id.text_interval_time);
        intervalFormatText = (TextView) getView(R.id.text_interval_time_format);
    }

    /**
     * Looks up a view and registers this activity as its click listener, so even the two label
     * TextViews send clicks to onClick, where they fall to default. The cast is unchecked, so the
     * caller's target type must match the layout.
     */
    private <T extends View> T getView(int id) {
        View mview = findViewById(id);
        if (mview != null) {
            // A missing id yields null, which is returned without a listener being set.
            mview.setOnClickListener(this);
        }
        return (T) mview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.interval_set_pace:
                showMinMeterDialog(); //设置配速
                break;
            case R.id.interval_set_time:
                setTimeWheelView();//设置时间
                break;
            case R.id.interval_set_save:
               // Add mode writes all four columns from current state whatever the mode, so a
               // duration entry still stores the distance digits (0.05 km by default) and a
               // distance entry stores the duration.
               if(addOrUpdate.equals("add")) {
                   IntervalPace intervalPace = new IntervalPace();
                   intervalPace.select = currentSelect;
                   // E.g. 5 and 30 give 330 s.
                   intervalPace.pace = currentMinuteUp * 60 + currentPaceSecond;
                   // E.g. digits 12, 3, 4 give 1234, which setData later shows as 12.34.
                   intervalPace.distance = currentChangeHour*100+currentChangeMinute*10+currentChangeSecond;
                   intervalPace.time = currentHour*3600+currentMinute*60+currentSecond;
                   intervalPaceDao.add(intervalPace);
                   // Result code 501 tells the caller the stored list has changed.
                   setResult(501);
                   finish();
               }else{
                   if(currentSelect==0) {
                       // Edit mode re-reads the row by position and takes only the duration from
                       // the wheels; the distance gets the fixed value 5, the same 0.05 km default
                       // setData uses.
                       IntervalPace intervalPace = intervalPaceDao.queryForAll().get(position);//通过位置得到对应的要更改的数据
                       intervalPace.pace = currentMinuteUp*60+currentPaceSecond;
                       intervalPace.time = currentHour*3600 + currentMinute*60 + currentSecond;
                       intervalPace.distance = 5;
                       intervalPace.select = 0;
                       intervalPaceDao.update(intervalPace);
                       setResult(501);
                       finish();
                   }else{
                       // Distance mode takes the distance digits from the wheels and stores the
                       // fixed 600 s, the same 10-minute default setData uses.
                       IntervalPace intervalPace = intervalPaceDao.queryForAll().get(position);//通过位置得到对应的要更改的数据
                       intervalPace.pace = currentMinuteUp*60+currentPaceSecond;
                       intervalPace.time = 600;
                       intervalPace.distance = currentChangeHour*100+currentChangeMinute*10+currentChangeSecond;
                       intervalPace.select = 1;
                       intervalPaceDao.update(intervalPace);
                       setResult(501);
                       finish();
                   }

               }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a full-screen bottom dialog for the pace: the first wheel picks minutes and the second
     * seconds, each starting at the index stored in currentMinuteUp and currentPaceSecond.
     */
    private void showMinMeterDialog() {
        // A new dialog is built on every tap and stored in dialog, replacing the reference to any
        // earlier one.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.train_set_minute_meter);
        // MATCH_PARENT lets the dialog window fill the screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        minuteUpWheel = (WheelView) window.findViewById(R.id.wheel_minute);
        paceSecondWheel = (WheelView) window.findViewById(R.id.wheel_meter);
        // The last two arguments, 23 and 17, match the text sizes setTextviewSize gives the
        // selected item and the others.
        minuteUpApapter = new CalendarTextAdapter(this, MinuteUpData, 0, 23, 17);
        minuteUpWheel.setViewAdapter(minuteUpApapter);
        minuteUpWheel.setCurrentItem(currentMinuteUp);
        paceSecondAdapter = new CalendarTextAdapter(this, PaceSecondData, 0, 23, 17);
        paceSecondWheel.setViewAdapter(paceSecondAdapter);
        paceSecondWheel.setCurrentItem(currentPaceSecond);

        // Changing listeners only restyle the items while the wheel moves; the value itself is
        // committed in onScrollingFinished.
        minuteUpWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteUpApapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, minuteUpApapter);
            }
        });
        minuteUpWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int item = wheel.getCurrentItem();
                String currentText = (String) minuteUpApapter.getItemText(item);
                setTextviewSize(currentText, minuteUpApapter);
                // State and field text update only when scrolling stops; e.g. minute 5 and second
                // 30 show 330 s through secToTime2.
                currentMinuteUp = wheel.getCurrentItem();
                int time = currentMinuteUp * 60 + currentPaceSecond;
                intervalPaceEdit.setText(TimeUtil.secToTime2(time));
            }
        });

        paceSecondWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) paceSecondAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, paceSecondAdapter);
            }
        });
        paceSecondWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The seconds index is committed first so the pace sum below uses the new value.
                currentPaceSecond = wheel.getCurrentItem();
                String currentText = (String) paceSecondAdapter.getItemText(currentPaceSecond);
                setTextviewSize(currentText, paceSecondAdapter);
                int time = currentMinuteUp * 60 + currentPaceSecond;
                intervalPaceEdit.setText(TimeUtil.secToTime2(time));
            }
        });

        // The set_touch_focus view and the confirm text both only dismiss: values were already
        // committed while scrolling, so neither one reverts them.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the dialog for the second field: a mode wheel plus three number wheels that start from
     * either the duration set or the distance set, depending on currentSelect.
     */
    private void setTimeWheelView() {
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.interval_time_distance);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        hourWheel = (WheelView) window.findViewById(R.id.wheel_interval_hour);
        // In distance mode the hour wheel keeps HourData, but its index stands for whole
        // kilometres.
        if(currentSelect==0) {
            hourAdapter = new CalendarTextAdapter(this, HourData, currentHour, 23, 17);//读取小时数，设置
            hourWheel.setViewAdapter(hourAdapter);//设置适配器
            hourWheel.setCurrentItem(currentHour);
        }else{
            hourAdapter = new CalendarTextAdapter(this, HourData, currentChangeHour, 23, 17);//读取小时数，设置
            hourWheel.setViewAdapter(hourAdapter);
            hourWheel.setCurrentItem(currentChangeHour);
        }
        minuteWheel = (WheelView) window.findViewById(R.id.wheel_interval_mintue);
        // In distance mode the minute and second wheels use ChangeMinuteData for the tenths and
        // hundredths digits.
        if(currentSelect==0) {
            minuteAdapter = new CalendarTextAdapter(this, MinuteData, currentMinute, 23, 17);
            minuteWheel.setViewAdapter(minuteAdapter);//设置适配器
            minuteWheel.setCurrentItem(currentMinute);
        }else{
            minuteAdapter = new CalendarTextAdapter(this, ChangeMinuteData, currentChangeMinute, 23, 17);
            minuteWheel.setViewAdapter(minuteAdapter);//设置适配器
            minuteWheel.setCurrentItem(currentChangeMinute);
        }
        secondheel = (WheelView) window.findViewById(R.id.wheel_interval_second);
        if(currentSelect==0) {
            secondAdapter = new CalendarTextAdapter(this, SecondData, currentSecond, 23, 17);
            secondheel.setViewAdapter(secondAdapter);//设置适配器
            secondheel.setCurrentItem(currentSecond);
        }else{
            secondAdapter = new CalendarTextAdapter(this, ChangeSecondData, currentChangeSecond, 23, 17);
            secondheel.setViewAdapter(secondAdapter);//设置适配器
            secondheel.setCurrentItem(currentChangeSecond);
        }
        selectWheel = (WheelView) window.findViewById(R.id.wheel_interval_choose);

        // The mode wheel starts on the current mode, so its scroll handler below sees a change
        // only when a different row is chosen.
        selectAdapter = new CalendarTextAdapter(this, SelectData,currentSelect, 23, 17);
        if(currentSelect==0) {

            selectWheel.setViewAdapter(selectAdapter);//设置适配器
            selectWheel.setCurrentItem(currentSelect);
        }else{

            selectWheel.setViewAdapter(selectAdapter);//设置适配器
            selectWheel.setCurrentItem(currentSelect);
        }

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
                // Each finished scroll writes its index into the set of the active mode and
                // redraws the field; e.g. 1, 2, 5 show 3725 s through secToTime.
                if(currentSelect==0) {
                    currentHour = wheel.getCurrentItem();
                    String currentText = (String) hourAdapter.getItemText(currentHour);
                    setTextviewSize(currentText, hourAdapter);
                    int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    intervalTimeEdit.setText(TimeUtil.secToTime(time));
                }else{
                    currentChangeHour = wheel.getCurrentItem();
                    String currentText = (String) hourAdapter.getItemText(currentChangeHour);
                    setTextviewSize(currentText, hourAdapter);
                    // E.g. digits 12, 3, 4 give (1200+30+4)/100 = 12.34, formatted as "12.34".
                    String time = decimalFormat.format(((double)currentChangeHour*100+currentChangeMinute*10+currentChangeSecond)/(double)100);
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
                if(currentSelect==0) {
                    currentMinute = wheel.getCurrentItem();
                    String currentText = (String) minuteAdapter.getItemText(currentMinute);
                    setTextviewSize(currentText, minuteAdapter);
                    int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    intervalTimeEdit.setText(TimeUtil.secToTime(time));
                }else{
                    // Only the tenths digit changes here; the other two digits keep their stored
                    // values in the sum.
                    currentChangeMinute = wheel.getCurrentItem();
                    String currentText = (String) minuteAdapter.getItemText(currentChangeMinute);
                    setTextviewSize(currentText, minuteAdapter);
                    String time = decimalFormat.format(((double)currentChangeHour*100+currentChangeMinute*10+currentChangeSecond)/(double)100);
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
                if(currentSelect==0) {
                    currentSecond = wheel.getCurrentItem();
                    String currentText = (String) secondAdapter.getItemText(currentSecond);
                    setTextviewSize(currentText, secondAdapter);
                    int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                    intervalTimeEdit.setText(TimeUtil.secToTime(time));
                }else{
                    // Only the hundredths digit changes here; the whole kilometres and tenths keep
                    // their stored values.
                    currentChangeSecond = wheel.getCurrentItem();
                    String currentText = (String) secondAdapter.getItemText(currentChangeSecond);
                    setTextviewSize(currentText, secondAdapter);
                    String time = decimalFormat.format(((double)currentChangeHour*100+currentChangeMinute*10+currentChangeSecond)/(double)100);
                    intervalTimeEdit.setText(time);
                }
            }
        });

        selectWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });

        selectWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Acts only on a real change of mode. It swaps in new adapters built from the
                // other stored set, so the wheels, labels and field text all show the mode just
                // picked, while the earlier mode's values stay for Save or a switch back.
                if(currentSelect!=wheel.getCurrentItem()){
                  currentSelect = wheel.getCurrentItem();
                    if(currentSelect==0){
                        intervalTimeText.setText("持续时间");
                        intervalFormatText.setText("h:m:s");
                        hourAdapter = new CalendarTextAdapter(IntervalPaceAddAvtivity.this, HourData, currentHour, 23, 17);
                        minuteAdapter = new CalendarTextAdapter(IntervalPaceAddAvtivity.this, MinuteData, currentMinute, 23, 17);
                        secondAdapter = new CalendarTextAdapter(IntervalPaceAddAvtivity.this, SecondData, currentSecond, 23, 17);
                        hourWheel.setViewAdapter(hourAdapter);//设置适配器
                        hourWheel.setCurrentItem(currentHour);
                        minuteWheel.setViewAdapter(minuteAdapter);//设置适配器
                        minuteWheel.setCurrentItem(currentMinute);
                        secondheel.setViewAdapter(secondAdapter);//设置适配器
                        secondheel.setCurrentItem(currentSecond);
                        // Restores the duration text from the kept duration values, e.g. the
                        // 10-minute default.
                        int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                        intervalTimeEdit.setText(TimeUtil.secToTime(time));
                    }else{
                        intervalTimeText.setText("距离");
                        intervalFormatText.setText("千米");
                        hourAdapter = new CalendarTextAdapter(IntervalPaceAddAvtivity.this, HourData, currentChangeHour, 23, 17);
                        minuteAdapter = new CalendarTextAdapter(IntervalPaceAddAvtivity.this, ChangeMinuteData, currentChangeMinute, 23, 17);
                        secondAdapter = new CalendarTextAdapter(IntervalPaceAddAvtivity.this, ChangeSecondData, currentChangeSecond, 23, 17);
                        hourWheel.setViewAdapter(hourAdapter);//设置适配器
                        hourWheel.setCurrentItem(currentChangeHour);
                        minuteWheel.setViewAdapter(minuteAdapter);//设置适配器
                        minuteWheel.setCurrentItem(currentChangeMinute);
                        secondheel.setViewAdapter(secondAdapter);//设置适配器
                        secondheel.setCurrentItem(currentChangeSecond);
                        // Restores the distance text from the kept digits, e.g. 0, 0, 5 show 0.05.
                        String time = decimalFormat.format(((double)currentChangeHour*100+currentChangeMinute*10+currentChangeSecond)/(double)100);
                        intervalTimeEdit.setText(time);
                    }
                }
            }
        });
        // As in the pace dialog, both controls only dismiss; the values were already committed by
        // the scroll handlers.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu is inflated only in update mode; add mode shows none, though the method
        // still returns true.
        if (addOrUpdate.equals("update")) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is never inspected, so any selected menu item opens the delete confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(IntervalPaceAddAvtivity.this);
        builder.setMessage("确认删除吗?");
        // AlertDialog.Builder keeps only the message set last, so the dialog shows this text.
        builder.setMessage("删除当前数据？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Checks update mode and that setData created the DAO before deleting the row that
                // position indexes in a fresh query.
                if (addOrUpdate.equals("update") && (intervalPaceDao != null)) {
                    IntervalPace intervalPace = intervalPaceDao.queryForAll().get(position);//通过位置得到对应的要删除的数据
                    intervalPaceDao.delete(intervalPace);
                    setResult(501);
                    finish();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
        // show() does not wait for an answer, so this returns at once while the deletion waits for
        // the positive button.
        return super.onOptionsItemSelected(item);
    }

    //设置每个时间滚轮的颜色变化
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Walks the item views returned by getTestViews and compares each one's text with the text
        // the caller passed, which is the adapter's text for the wheel's current index.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            // Items are matched by their text, so every item with the same text is enlarged.
            // Items that don't match shrink back to 17 and go back to the row layout's grey.
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(23);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(17);
                textvew.setTextColor(0xff808080);
            }
        }
    }
}
