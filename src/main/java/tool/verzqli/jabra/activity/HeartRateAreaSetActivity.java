/*
 * Lets the user pick a personal maximum heart rate from 80 to 240 bpm on a wheel in a full-screen
 * dialog, and saves the choice. The value is kept as an index into BpmData, which is the bpm minus
 * 80. setData loads that index from the "maxHeart" preferences into currentBpm, and the wheel
 * opens at it. When a scroll finishes, the new index goes back into currentBpm and the label.
 * Nothing is saved until the keep button is tapped, which writes currentBpm under "rate" and
 * closes the screen; closing the dialog keeps the pick only in memory.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * 个人心率最大值设置
 */
public class HeartRateAreaSetActivity extends BaseActivity {

    /**
     * Wheel of the current dialog; it is looked up again each time setHeartRateDialog builds a new
     * dialog.
     */
    private WheelView bpmWheel;
    /**
     * Wheel labels: index i holds the text of bpm i + 80.
     */
    private String[] BpmData;
    private CalendarTextAdapter bpmAdapter;
    /**
     * Selected wheel index, not a bpm value: index 90 means 170 bpm. This index is what gets
     * saved, so any reader of the preference must add 80.
     */
    private int currentBpm;
    private AlertDialog dialog;
    private TextView maxHeartRateKeep;
    private LinearLayout maxHeartRateLin;
    private TextView maxHeartRateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_area_set);
        initToolBar("个人心率设置", R.id.toolbar);
        // initView must run before setData, because setData reads BpmData and writes to
        // maxHeartRateText, and initView sets up both.
        initView();
        setData();
    }

    private void initView() {
        // 240 - 80 + 1 = 161 entries, so the loop fills every slot from "80" at index 0 to "240"
        // at index 160.
        BpmData = new String[161];
        for (int i = 80; i <= 240; i++) {
            BpmData[i - 80] = "" + i;
        }

        maxHeartRateLin = (LinearLayout) findViewById(R.id.lin_heart_rate_max);
        maxHeartRateText = (TextView) findViewById(R.id.text_max_heart_rate);
        maxHeartRateKeep = (TextView) findViewById(R.id.max_heart_rate_keep);
        maxHeartRateLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHeartRateDialog();
            }
        });
        // Only this button saves; picking on the wheel alone changes nothing stored.
        maxHeartRateKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保留最大心率
                SharedPreferences sp = getSharedPreferences("maxHeart", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Stores the wheel index, so 170 bpm is saved as 90.
                editor.putInt("rate", currentBpm);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the previous screen's onResume already sees the new index after
                // finish.
                editor.apply();
                finish();
            }
        });
    }

    private void setData() {

        SharedPreferences sp = getSharedPreferences("maxHeart", Context.MODE_PRIVATE);
        // With nothing saved, the default of 0 makes the label show "80".
        currentBpm = sp.getInt("rate", 0);
        // The stored value is used directly as an array index, so it must stay within 0..160.
        maxHeartRateText.setText(BpmData[currentBpm]);
    }

    private void setHeartRateDialog() {
        // A new dialog, adapter and listener set is built on every tap; the value carries over
        // only through currentBpm.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), once the dialog has built its own
        // content.
        window.setContentView(R.layout.datapick);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        bpmWheel = (WheelView) window.findViewById(R.id.dialog_view);
        bpmAdapter = new CalendarTextAdapter(this, BpmData, 0,
                24, 14);
        bpmWheel.setViewAdapter(bpmAdapter);
        // Opens the wheel at the last picked or loaded index, so reopening the dialog keeps the
        // previous choice.
        bpmWheel.setCurrentItem(currentBpm);

        bpmWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The item text is read from the adapter at the wheel's index, so the label shows
                // the same string the wheel displays.
                String currentText = (String) bpmAdapter.getItemText(wheel
                        .getCurrentItem());
                setTextviewSize(currentText, bpmAdapter);
                // Only a finished scroll commits the index; intermediate positions during a fling
                // are ignored here.
                currentBpm = wheel.getCurrentItem();
                maxHeartRateText.setText(currentText);
            }

        });
        // Restyles on every step while scrolling, so the large black highlight follows the item
        // under the center before the scroll settles.
        bpmWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) bpmAdapter.getItemText(wheel
                        .getCurrentItem());
                setTextviewSize(currentText, bpmAdapter);
            }
        });
        // Tapping this area closes the dialog without undoing the pick, since currentBpm was
        // already updated when the scroll finished.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        // Confirm only closes the dialog; the value was applied on scroll finish and is saved only
        // by the keep button.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置滚轮
     */
    public void setTextviewSize(String curriteItemText,
                                CalendarTextAdapter adapter) {
        // Enlarges the item whose text equals the selected value to 22sp and turns it black; every
        // other item drops to 17sp and the row layout's grey. Matching by text works because each
        // bpm appears once in BpmData.
        ArrayList<View> arrayList = adapter.getTestViews();
        // Each view the adapter returns is cast to TextView, so the list must hold only TextViews.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(22);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(17);
                // 0xff808080 is a fully opaque mid grey (128 in each channel).
                textvew.setTextColor(0xff808080);
                Log.i("xxxxxxxxxxx", "ssssss");
            }
        }
    }

}
