/*
 * Lets the user pick a pace target as minutes and seconds on two scroll wheels in a full-screen
 * dialog, and saves it in seconds to the target-settings row with id 1. initView loads the stored
 * pace, splits it into the minute and second fields, shows it formatted by TimeUtil.secToTime2 in
 * a non-focusable edit field and opens the dialog. Each wheel's scroll-finished listener updates
 * its field and reformats the edit text from both fields. The save handler recombines the same two
 * fields, so they rather than the edit text decide what gets stored.
 */
package tool.verzqli.jabra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class SetTargetPaceActivity extends BaseActivity implements View.OnClickListener {
    private int currentSecond;
    private int currentMinute;
    private WheelView minuteWheel;
    private WheelView secondWheel;
    private EditText targetPaceEdit;
    private Button targetPaceSave;
    private TargetSetDao targetSetDao;
    private TargetSet targetSet;
    private AlertDialog dialog;
    private CalendarTextAdapter minuteApapter;
    private CalendarTextAdapter secondAdapter;
    private String[] SecondData;
    private String[] MinuteData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_target_pace);
        initToolBar("配速设置", R.id.toolbar);
        initView();
    }

    private void initView() {
        // Both wheels offer 0 to 59, so a pace can range from 0 to 59 × 60 + 59 = 3599 seconds.
        SecondData = new String[60];
        for (int i = 0; i <= 59; i++) {
            SecondData[i] = "" + i;
        }
        MinuteData = new String[60];
        for (int i = 0; i <= 59; i++) {
            MinuteData[i] = "" + i;
        }
        targetPaceEdit = (EditText) findViewById(R.id.edit_target_pace);
        targetPaceSave = (Button) findViewById(R.id.button_target_pace_keep);
        // Java assertions are off unless enabled, so this check usually has no effect at runtime.
        assert targetPaceSave != null;
        targetPaceSave.setOnClickListener(this);

        targetSetDao = new TargetSetDao(this);
        targetSet = targetSetDao.queryForId(1);
        if (targetSet != null) {
            int num = targetSet.pace;
            // Splits the stored value. For example, 330 gives 5 in currentMinute and 30 in
            // currentSecond. With no stored row, both stay 0.
            currentMinute = num / 60;
            currentSecond = num - currentMinute * 60;
            // The edit field holds formatted text, not raw seconds, which is why the save handler
            // reads the two fields instead of parsing it.
            String text = TimeUtil.secToTime2(num);
            targetPaceEdit.setText(text);
        }

        // Without focus the field takes no keyboard input; a tap reopens the wheel dialog instead.
        targetPaceEdit.setFocusable(false);
        targetPaceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMinMeterDialog();
            }
        });
        showMinMeterDialog();
    }

    private void showMinMeterDialog() {
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        // show() must come before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.train_set_minute_meter);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        minuteWheel = (WheelView) window.findViewById(R.id.wheel_minute);
        // The view with id wheel_meter serves as the seconds wheel here.
        secondWheel = (WheelView) window.findViewById(R.id.wheel_meter);

        // Adapters start at the stored value, where setCurrentItem then moves each wheel.
        minuteApapter = new CalendarTextAdapter(this, MinuteData, currentMinute, 23, 17);
        minuteWheel.setViewAdapter(minuteApapter);
        minuteWheel.setCurrentItem(currentMinute);

        secondAdapter = new CalendarTextAdapter(this, SecondData, currentSecond, 23, 17);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setCurrentItem(currentSecond);

        // During a scroll the change listeners only restyle the centred item; the fields are
        // committed in onScrollingFinished.
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteApapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, minuteApapter);
            }
        });
        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int item = wheel.getCurrentItem();
                String currentText = (String) minuteApapter.getItemText(item);
                setTextviewSize(currentText, minuteApapter);
                currentMinute = wheel.getCurrentItem();
                // For example, 5 minutes and 30 seconds give 5 × 60 + 30 = 330 seconds before
                // formatting.
                int time = currentMinute * 60 + currentSecond;
                targetPaceEdit.setText(TimeUtil.secToTime2(time));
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
                int time = currentMinute * 60 + currentSecond;
                targetPaceEdit.setText(TimeUtil.secToTime2(time));
            }
        });

        // Tapping outside and pressing confirm both only close the dialog; nothing is saved until
        // the save button is pressed.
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
     * Matching is by text, which works because each data array holds distinct entries; the match
     * gets 23 sp black text, every other view 17 sp grey.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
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

    @Override
    public void onClick(View v) {
        // Row 1 must exist here, since the queried object is written to directly.
        targetSet = targetSetDao.queryForId(1);
        // The stored pace is in seconds, rebuilt from the two fields; for example, 4 minutes 15
        // seconds store 255.
        int num = currentMinute * 60 + currentSecond;
        targetSet.pace = num;
        targetSet.choose = 5;
        targetSetDao.update(targetSet);
        // The caller receives result code 1300 once the row is updated.
        setResult(1300);
        finish();
    }
}
