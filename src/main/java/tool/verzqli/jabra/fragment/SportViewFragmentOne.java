/*
 * Shows three live workout readings (an upper slot plus a left and a right slot), each set to one
 * of the labels in DialogData, and lets the user change a slot's label from a wheel dialog. A tap
 * on a slot opens showDateDialog. When the wheel stops, the chosen index is stored in that slot's
 * currentItem field and upDateText redraws the slot. The owner pushes measurements through
 * setStep, which updates the shared heart, speed, pace, distance, calorie and step fields and then
 * redraws all three slots through setData. Elapsed time arrives separately as a broadcast, and
 * TimeKeeperReceiver writes it into any slot whose index is 0, the "时间" label.
 */
package tool.verzqli.jabra.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.wheel.adapters.AbstractWheelTextAdapter;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * LazyFragment supplies the hooks overridden below; initViewsAndEvents is where the bound views,
 * the time receiver and the placeholder text of the three slots are set up.
 */
public class SportViewFragmentOne extends LazyFragment implements View.OnClickListener {


    /**
     * Item views show a slot's label and unit views show its unit. These fields are filled by
     * ButterKnife.bind in initViewsAndEvents and hold null before that.
     */
    @BindView(R.id.fragment_one_text_up_unit)
    TextView textUpUnit;
    @BindView(R.id.fragment_one_text_up_item)
    TextView textUpItem;
    @BindView(R.id.fragment_one_text_left_item)
    TextView textLeftItem;
    @BindView(R.id.fragment_one_text_left_unit)
    TextView textLeftUnit;
    @BindView(R.id.fragment_one_text_right_item)
    TextView textRightItem;
    @BindView(R.id.fragment_one_text_right_unit)
    TextView textRightUnit;
    @BindView(R.id.fragment_one_lin_up)
    LinearLayout fragmentOneLinUp;
    @BindView(R.id.rela_left)
    RelativeLayout relaLeft;
    @BindView(R.id.rela_right)
    RelativeLayout relaRight;
    /**
     * The value views are looked up by hand in initView rather than bound, so initView must run
     * before any setView method.
     */
    private TextView textViewUp;
    private TextView textLeft;
    private TextView textRight;


    /**
     * The order is shared state: a slot stores only an index into this array, and
     * TimeKeeperReceiver treats index 0 as the time label, so reordering or inserting entries
     * changes what the stored indices and the receiver mean.
     */
    public String[] DialogData = {
            "时间",
            "心率",
            "平均心率",
            "心率区域",
            "平均心率区域",
            "距离",
            "配速",
            "平均配速",
            "速度",
            "平均速度",
            "配速（分段）",
            "热量",
            "步数"
    };
    private WheelView wheelViewUp;
    private CalendarTextAdapter myAdapter;
    private String selectItem = "";
    /**
     * Text sizes for the selected wheel label and for all others, passed to the adapter and
     * reapplied by setTextviewSize.
     */
    private int maxTextSize = 20;
    private int minTextSize = 16;
    /**
     * Label indices for the upper, left and right slots. The defaults 1, 2 and 3 start them on
     * "心率", "平均心率" and "心率区域".
     */
    private int currentItemOne = 1;
    private int currentItemTwo = 2;
    private int currentItemThree = 3;
    private int hearts;
    /**
     * The percent fields hold the running averages that setStep computes from the latest values.
     */
    private float Speed, percentSpeed;
    private float distance;
    private float pace, percentPace; //配速 平均配速
    /**
     * Calories accumulate across setStep calls, while the step count is replaced on each call.
     */
    private float currentKalorie;
    private int currentStep;

    /**
     * The min/max heart values show 60/70 until the first measured heart replaces them; setStep
     * then widens them.
     */
    private int percentHeart = 60;
    private int maxHeart = 70;
    private int minHeart = 60;

    private int percentMaxHeart = 70;
    private int percentMinHeart = 60;
    AlertDialog dialog;
    /**
     * Three decimals with at least one integer digit, so 2.5 formats as "2.500" and 0 as "0.000".
     */
    DecimalFormat fnum = new DecimalFormat("##0.000");
    private IntentFilter intentFilter;
    private TimeKeeperReceiver timeKeeperReceiver;
    /**
     * Last elapsed-time string taken from the broadcast.
     */
    private String time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes a label's placeholder before any data arrives, for example "- - -" for heart values
     * and "0:00" for pace. A label outside the switch leaves the slot unchanged. The time and zone
     * labels pass 1, so their unit view is hidden.
     */
    private void updateLin(String currentText, int id) {


        switch (currentText) {
            case "时间":
                setSwitch(currentText, "00:00", "", id, 1);
                break;
            case "心率":
                setSwitch(currentText, "- - -", "bpm", id, 0);
                break;
            case "平均心率":
                setSwitch(currentText, "- - -", "bpm", id, 0);
                break;
            case "心率区域":
                setSwitch(currentText, "- - -", "", id, 1);
                break;
            case "平均心率区域":
                setSwitch(currentText, "- - -", "", id, 1);
                break;
            case "距离":
                setSwitch(currentText, "0", "千米", id, 0);
                break;
            case "配速":
                setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                break;
            case "平均配速":
                setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                break;
            case "速度":
                setSwitch(currentText, "0", "千米/小时", id, 0);
                break;
            case "平均速度":
                setSwitch(currentText, "0", "千米/小时", id, 0);
                break;
            case "配速（分段）":
                setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                break;
            case "热量":
                setSwitch(currentText, "0", "千卡", id, 0);
                break;
            case "步数":
                setSwitch(currentText, "0", "步", id, 0);
                break;
        }

    }

    /**
     * The id picks the slot, and any other id is ignored. hideUnit == 0 shows the unit text, and
     * any other value hides the unit view.
     */
    private void setSwitch(String currentText, String value, String unit, int id, int hideUnit) {
        switch (id) {
            case R.id.rela_left:
                setViewLeft(currentText, value, unit, hideUnit);
                break;
            case R.id.rela_right:
                setViewRight(currentText, value, unit, hideUnit);
                break;
            case R.id.fragment_one_lin_up:
                setViewOne(currentText, value, unit, hideUnit);
                break;
        }
    }

    /**
     * The three setView methods differ only in the views they write, so a change to one usually
     * belongs in all three.
     */
    private void setViewRight(String currentText, String value, String unit, int hideUnit) {
        textRightItem.setText(currentText);
        textRight.setText(value);
        if (hideUnit == 0) {
            textRightUnit.setVisibility(View.VISIBLE);
            textRightUnit.setText(unit);
        } else {
            textRightUnit.setVisibility(View.GONE);
        }
    }

    private void setViewLeft(String currentText, String value, String unit, int hideUnit) {
        textLeftItem.setText(currentText);
        textLeft.setText(value);
        if (hideUnit == 0) {
            textLeftUnit.setVisibility(View.VISIBLE);
            textLeftUnit.setText(unit);
        } else {
            textLeftUnit.setVisibility(View.GONE);
        }
    }

    private void setViewOne(String currentText, String value, String unit, int hideUnit) {
        textUpItem.setText(currentText);
        textViewUp.setText(value);
        if (hideUnit == 0) {
            textUpUnit.setVisibility(View.VISIBLE);
            textUpUnit.setText(unit);
        } else {
            textUpUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the time receiver on the activity. DetoryViewAndThing unregisters it, so the two
     * must stay paired.
     */
    private void initView(View view) {
        textViewUp = (TextView) view.findViewById(R.id.fragment_one_text_up);
        textLeft = (TextView) view.findViewById(R.id.fragment_one_text_left);
        textRight = (TextView) view.findViewById(R.id.fragment_one_text_right);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
        timeKeeperReceiver = new TimeKeeperReceiver();
        getActivity().registerReceiver(timeKeeperReceiver, intentFilter);
    }

    /**
     * Builds a full-screen dialog holding a five-row wheel over DialogData, starting at the slot's
     * stored index. The choice is applied when scrolling finishes, not on confirm, so the confirm
     * text and the touch area only dismiss the dialog. Each call creates a new dialog and adapter
     * and replaces the fields.
     */
    private void showDateDialog(final int id, int currentItem) {
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog)
                .create();
        // The dialog is shown before its window content is replaced, so the dialog's own layout,
        // installed on first show, does not overwrite the replacement.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wheelViewUp = (WheelView) window
                .findViewById(R.id.dialog_view);

        myAdapter = new CalendarTextAdapter(getActivity(), DialogData, 0,
                maxTextSize, minTextSize);
        wheelViewUp.setViewAdapter(myAdapter);
        wheelViewUp.setVisibleItems(5);
        wheelViewUp.setCurrentItem(currentItem);
        wheelViewUp.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Maps the wheel's index back to a label; for example, index 5 gives "距离".
                String currentText = (String) myAdapter.getItemText(wheel
                        .getCurrentItem());
                setTextviewSize(currentText, myAdapter);
                selectItem = currentText;
                // The index goes into the field of the slot that opened the dialog, so the next
                // setStep and the next dialog for that slot both use it.
                switch (id) {
                    case R.id.rela_left:
                        currentItemTwo = wheel.getCurrentItem();
                        break;
                    case R.id.rela_right:
                        currentItemThree = wheel.getCurrentItem();
                        break;
                    case R.id.fragment_one_lin_up:
                        currentItemOne = wheel.getCurrentItem();
                        break;
                    default:
                        break;
                }
                upDateText(id, currentText);
            }
        });
        // While the wheel moves, only the label sizes follow it; the slot itself is not redrawn
        // until scrolling finishes.
        wheelViewUp.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) myAdapter.getItemText(wheel
                        .getCurrentItem());
                setTextviewSize(currentText, myAdapter);

            }
        });


        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) window
                .findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Redraws one slot as soon as a new label is chosen, using the latest stored readings instead
     * of waiting for the next setStep. For the time label it shows TimeKeeperService.second, or
     * goes through setSwitch with "00:00" when that value reads "00:00". Either branch hides the
     * unit view.
     */
    private void upDateText(int id, String currentText) {
        if (currentText.equals("时间")) {
            if (TimeKeeperService.second.equals("00:00")){
                switch (id) {
                    case R.id.rela_left:
                        textLeft.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.rela_right:
                        textRight.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.fragment_one_lin_up:
                        textViewUp.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                }
            }else{
                // Setting the three views directly has the same effect as setSwitch with hideUnit
                // 1.
                switch (id) {
                    case R.id.rela_left:
                        textLeftItem.setText(currentText);
                        textLeft.setText(TimeKeeperService.second);
                        textLeftUnit.setVisibility(View.GONE);
                        break;
                    case R.id.rela_right:
                        textRightItem.setText(currentText);
                        textRight.setText(TimeKeeperService.second);
                        textRightUnit.setVisibility(View.GONE);
                        break;
                    case R.id.fragment_one_lin_up:
                        textUpItem.setText(currentText);
                        textViewUp.setText(TimeKeeperService.second);
                        textUpUnit.setVisibility(View.GONE);
                        break;
                }
            }

        } else {
            switch (currentText) {
            case "心率":
                    setSwitch(currentText, ""+hearts, "bpm", id, 0);
                break;
            case "平均心率":
                    setSwitch(currentText, ""+percentHeart, "bpm", id, 0);
                break;
            case "心率区域":
                    // Zones are shown as min-max with no unit, for example 80-90.
                    setSwitch(currentText, minHeart + "-" + maxHeart, "", id, 1);
                break;
            case "平均心率区域":
                    setSwitch(currentText, percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                break;
            case "距离":
                    setSwitch(currentText, fnum.format(distance), "千米", id, 0);
                break;
            case "配速":
                    // Pace is shown in whole minutes (5, not 5.000), while the average pace uses
                    // three decimals.
                    setSwitch(currentText, "" + ((int) pace), "分钟/千米", id, 0);
                break;
            case "平均配速":
                    setSwitch(currentText, fnum.format(percentPace), "分钟/千米", id, 0);
                break;
            case "速度":
                    setSwitch(currentText, fnum.format(Speed), "千米/小时", id, 0);
                break;
            case "平均速度":
                    setSwitch(currentText, fnum.format(percentSpeed), "千米/小时", id, 0);
                break;
            case "配速（分段）":
                    setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                break;
            case "热量":
                    setSwitch(currentText, ""+fnum.format(currentKalorie), "千卡", id, 0);
                break;
            case "步数":
                    setSwitch(currentText, ""+currentStep, "步", id, 0);
                break;
        }
        }
    }

    /**
     * Enlarges every wheel label whose text equals the selected one. Matching is by text, so
     * duplicate labels would all grow.
     */
    public void setTextviewSize(String curriteItemText,
                                CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Undoes the registration made in initView; the null check covers the case where initView
     * never ran.
     */
    @Override
    protected void DetoryViewAndThing() {
        if (timeKeeperReceiver != null)
            getActivity().unregisterReceiver(timeKeeperReceiver);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_sport_view_fragment_one;
    }

    /**
     * Order matters here. ButterKnife.bind fills the item and unit fields, and initView fills the
     * value fields; both must be set before updateLin writes the placeholders.
     */
    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initView(view);
        updateLin(DialogData[this.currentItemOne], R.id.fragment_one_lin_up);
        updateLin(DialogData[this.currentItemTwo], R.id.rela_left);
        updateLin(DialogData[this.currentItemThree], R.id.rela_right);

    }

    @Override
    protected void initMap(View view, Bundle savedInstanceState) {
    }


    /**
     * Each slot opens the wheel at its own stored index and passes its own id, so the selection
     * lands back in the same slot.
     */
    @Override
    @OnClick({R.id.fragment_one_lin_up, R.id.rela_left, R.id.rela_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rela_left:

                showDateDialog(R.id.rela_left, currentItemTwo);

                break;
            case R.id.rela_right:

                showDateDialog(R.id.rela_right, currentItemThree);

                break;
            case R.id.fragment_one_lin_up:

                showDateDialog(R.id.fragment_one_lin_up, currentItemOne);

                break;
        }
    }

    /**
     * Wheel adapter over a fixed string array. Item views come from item_birth_year with the text
     * placed in R.id.tempValue, and the count and the text are read straight from list.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        // 可选数据项
        private String[] list;

        protected CalendarTextAdapter(Context context, String[] list,
                                      int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year,
                    0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns the element into a String; a null element would show as "null".
            return list[index] + "";
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Applies one measurement update and redraws all three slots. A heart of 0 counts as no
     * reading, and the last nonzero reading in hearts keeps feeding the averages. Averages use
     * integer halving of the old and new values. With a first heart of 80, every heart field
     * becomes 80; a next heart of 90 then gives max 90, min 80, average 85 and average max 85.
     * Speed and distance replace their old values, and kalorie is added to the running total.
     */
    public void setStep(int currentStep, float stepDis, int heart, float speed, float percentSpeed, float distance, float kalorie) {
        this.currentStep = currentStep;
        // The first measured heart replaces the 60/70 placeholders.
        if (heart != 0 && hearts == 0) maxHeart = minHeart = percentMaxHeart = percentMinHeart = percentHeart = heart;
        if (heart != 0) hearts = heart;
        Speed = speed;
        this.percentSpeed = percentSpeed;
        this.distance = distance;
        currentKalorie = currentKalorie + kalorie;
        // Until a heart is measured the heart values keep their placeholders.
        if (hearts != 0) {
            maxHeart = Math.max(maxHeart, hearts);
            minHeart = Math.min(minHeart, hearts);
            percentMaxHeart = (percentMaxHeart + maxHeart) / 2;
            percentMinHeart = (percentMinHeart + minHeart) / 2;
            percentHeart = (percentHeart + hearts) / 2;
        }

        if (Speed != 0) {
            // Whole minutes per km from km/h. Speed 12 gives 5, and 7 gives 8 (8.57 truncated).
            // Speed 0 has no pace, so pace and its average keep their values.
            pace = (int) (60 / Speed);
            percentPace = (percentPace + (int) pace) / 2.0f;
        }

        // percentSpeed was just set from the parameter, so the result is the mean of the two
        // arguments; speed 10 and percentSpeed 8 give 9.
        this.percentSpeed = (Speed + this.percentSpeed) / 2;

        // Each slot is redrawn by its stored index, so a label chosen in the dialog also takes
        // effect here.
        setData(DialogData[currentItemOne], currentStep, R.id.fragment_one_lin_up);
        setData(DialogData[currentItemTwo], currentStep, R.id.rela_left);
        setData(DialogData[currentItemThree], currentStep, R.id.rela_right);
    }

    /**
     * Same mapping as upDateText. Time is not handled here, since TimeKeeperReceiver updates those
     * slots.
     */
    private void setData(String currentText, int currentStep, int id) {
        switch (currentText) {
            case "心率":
                    setSwitch(currentText, ""+hearts, "bpm", id, 0);
                break;
            case "平均心率":
                    setSwitch(currentText, ""+percentHeart, "bpm", id, 0);
                break;
            case "心率区域":
                    setSwitch(currentText, minHeart + "-" + maxHeart, "", id, 1);
                break;
            case "平均心率区域":
                    setSwitch(currentText, percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                break;
            case "距离":
                    setSwitch(currentText, fnum.format(distance), "千米", id, 0);
                break;
            case "配速":
                    setSwitch(currentText, "" + ((int) pace), "分钟/千米", id, 0);
                break;
            case "平均配速":
                    setSwitch(currentText, fnum.format(percentPace), "分钟/千米", id, 0);
                break;
            case "速度":
                    setSwitch(currentText, fnum.format(Speed), "千米/小时", id, 0);
                break;
            case "平均速度":
                    setSwitch(currentText, fnum.format(percentSpeed), "千米/小时", id, 0);
                break;
            case "配速（分段）":
                    setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                break;
            case "热量":
                    setSwitch(currentText, ""+fnum.format(currentKalorie), "千卡", id, 0);
                break;
            case "步数":
                    setSwitch(currentText, ""+currentStep, "步", id, 0);
                break;
        }
    }

    /**
     * Writes only the value view and leaves the item text and unit as upDateText or updateLin set
     * them. Slots on any other label ignore the broadcast.
     */
    class TimeKeeperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in initView admits only this action, and the check repeats it
            // on the receiving side.
            if (intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)) {
                time = intent.getStringExtra("time");
                if (currentItemOne == 0) textViewUp.setText(time);
                if (currentItemTwo == 0) textLeft.setText(time);
                if (currentItemThree == 0) textRight.setText(time);
            }
        }
    }


}
