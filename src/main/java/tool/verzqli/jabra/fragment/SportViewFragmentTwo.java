/*
 * Shows a live exercise screen of seven slots, each showing one metric picked from the DialogData
 * list, and keeps each slot's choice in the select field of DAO rows 1 to 7. Setup binds the
 * ButterKnife views, then initView reads the seven stored indexes, registers a receiver for timer
 * broadcasts and fills every slot with its label and a placeholder. Tapping a slot opens a wheel
 * dialog. When scrolling stops, the new index is saved to the field and the database, and the slot
 * is redrawn from the current statistics. setStep takes new readings, folds them into running
 * heart, pace, speed and calorie figures and pushes them to every slot, while timer ticks reach
 * only slots set to index 0.
 */
package tool.verzqli.jabra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.SportTwoDao;
import tool.verzqli.jabra.db.SportTwo;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.wheel.adapters.AbstractWheelTextAdapter;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * Each slot is identified by its container view id, and every routing method switches on that id;
 * an id that is not one of the seven falls through with no effect.
 */
public class SportViewFragmentTwo extends LazyFragment implements View.OnClickListener{
    private RelativeLayout sportLinTwoLeft;

    private TextView linLeftTextLeft;
    private TextView linLeftTextButtom;
    /**
     * Bound by ButterKnife, unlike most views here, so this and the other three bound center views
     * stay null until ButterKnife.bind runs in initViewsAndEvents.
     */
    @BindView(R.id.lin_three_text_center)
    TextView linThreeTextCenter;
    private TextView linOneTextOne;
    private TextView linOneTextTwo;
    private TextView linOneTextThree;
    private TextView linThreeTextLeft;
    private TextView linThreeTextRight;
    private TextView linLeftTextRight;
    /**
     * Replaced each time a dialog opens; the wheel listeners read this field, so it always refers
     * to the most recently opened dialog's adapter.
     */
    private CalendarTextAdapter adapter;
    private WheelView wheelView;
    private RelativeLayout sportLinTwoRight;
    private TextView linRightTextLeft;
    private TextView linRightTextRight;
    private TextView linRightTextButtom;
    private LinearLayout sportLinOne;
    private LinearLayout sportLinThree;
    private String time;
    @BindView(R.id.lin_four_text_center)
    TextView linFourTextCenter;
    private TextView linFourTextLeft;
    private TextView linFourTextRight;
    private LinearLayout sportLinFour;
    @BindView(R.id.lin_five_text_center)
    TextView linFiveTextCenter;
    @BindView(R.id.lin_six_text_center)
    TextView linSixTextCenter;
    private TextView linFiveTextLeft;
    private TextView linSixTextLeft;
    private LinearLayout sportLinFive;
    private LinearLayout sportLinSix;
    private TextView linFiveTextRight;
    private TextView linSixTextRight;
    private TimeKeeperReceiver timeKeeperReceiver;
    /**
     * Choice list for every slot: a slot's stored index picks its entry here, and the entry text
     * itself drives the switches in updateLin, upDateText and setData, so renaming an entry means
     * changing those case labels too. Index 0 is the time entry, which the timer receiver tests by
     * index rather than by text.
     */
    public String[] DialogData = {"时间", "心率", "平均心率", "心率区域", "平均心率区域", "距离", "配速", "平均配速", "速度", "平均速度", "配速(分段)", "热量", "步数"};
    private IntentFilter intentFilter;
    private SportTwoDao sportTwoDao;
    /**
     * Per-slot indexes into DialogData. initView replaces these defaults with the select values of
     * rows 1 to 7, and upDateBaseData keeps each field and its row in step.
     */
    private int currentItemOne = 0;
    private int currentItemLeft = 1;
    private int currentItemRight = 3;
    private int currentItemThree = 5;
    private int currentItemFour = 7;
    private int currentItemFive = 9;
    private int currentItemSix = 11;
    /**
     * Scratch holder for the row being rewritten in upDateBaseData.
     */
    private SportTwo sportTwo;
    /**
     * The heart range shows 60-70 until the first measured heart replaces it, and then can only
     * widen.
     */
    private int percentHeart = 60;
    /**
     * Highest and lowest heart readings so far; setStep only ever raises maxHeart and lowers
     * minHeart.
     */
    private int maxHeart = 70;
    private int minHeart = 60;
    /**
     * Running averages of the range bounds; each setStep call sets them to the midpoint of the old
     * value and the current bound, so older samples count for less.
     */
    private int percentMaxHeart = 70;
    private int percentMinHeart = 60;
    /**
     * Latest distance as passed to setStep; it is replaced on each call, not added up.
     */
    private float distance;
    /**
     * Whole minutes per kilometre, derived from Speed in setStep.
     */
    private int pace;
    /**
     * Running averages updated in setStep by blending with the newest value.
     */
    private float percentPace;
    private float percentSpeed;
    private float Speed;
    /**
     * Sum of every kalorie argument passed to setStep since the fragment was created.
     */
    private float currentKalorie;
    private int currentStep;
    private String currentSpeed;
    /**
     * Last non-zero heart reading; 0 means none has arrived yet, which setStep uses to seed the
     * heart range.
     */
    private int hearts;
    /**
     * Formats with three decimals and at least one integer digit, so 1.5 gives 1.500 and 0.25
     * gives 0.250.
     */
    DecimalFormat fnum = new DecimalFormat("##0.000");

    /**
     * Needs initView to have run first, since the seven containers are found there; the fragment
     * itself handles each click in onClick.
     */
    private void setOnClick() {
        setClick(sportLinOne);
        setClick(sportLinTwoLeft);
        setClick(sportLinTwoRight);
        setClick(sportLinThree);
        setClick(sportLinFour);
        setClick(sportLinFive);
        setClick(sportLinSix);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Must run after ButterKnife.bind, because updateLin reaches setSwitch and the slot three to
     * six setters write to the bound center views. The receiver registered here is attached to the
     * activity and released in DetoryViewAndThing. Each stored select must lie between 0 and 12 to
     * index DialogData.
     */
    private void initView(View view) {
        sportTwoDao = new SportTwoDao(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
        timeKeeperReceiver = new TimeKeeperReceiver();
        getActivity().registerReceiver(timeKeeperReceiver, intentFilter);
        // Rows 1 to 7 map to slot one, two-left, two-right, three, four, five and six in that
        // order; upDateBaseData writes back with the same mapping.
        currentItemOne = sportTwoDao.queryForId(1).select;
        currentItemLeft = sportTwoDao.queryForId(2).select;
        currentItemRight = sportTwoDao.queryForId(3).select;
        currentItemThree = sportTwoDao.queryForId(4).select;
        currentItemFour = sportTwoDao.queryForId(5).select;
        currentItemFive = sportTwoDao.queryForId(6).select;
        currentItemSix = sportTwoDao.queryForId(7).select;
        sportLinOne = (LinearLayout) getView(view, R.id.sport_fragment_two_lin_one);
        sportLinTwoLeft = (RelativeLayout) getView(view, R.id.sport_fragment_two_lin_two_left);
        sportLinTwoRight = (RelativeLayout) getView(view, R.id.sport_fragment_two_lin_two_right);
        sportLinThree = (LinearLayout) getView(view, R.id.sport_fragment_two_lin_three);
        sportLinFour = (LinearLayout) getView(view, R.id.sport_fragment_two_lin_four);
        sportLinFive = (LinearLayout) getView(view, R.id.sport_fragment_two_lin_five);
        sportLinSix = (LinearLayout) getView(view, R.id.sport_fragment_two_lin_six);
        linOneTextOne = (TextView) getView(view, R.id.lin_one_text_one);
        linOneTextTwo = (TextView) getView(view, R.id.lin_one_text_two);
        linOneTextThree = (TextView) getView(view, R.id.lin_one_text_three);
        linLeftTextLeft = (TextView) getView(view, R.id.lin_left_text_left);
        linLeftTextRight = (TextView) getView(view, R.id.lin_left_text_right);
        linLeftTextButtom = (TextView) getView(view, R.id.lin_left_text_buttom);
        linRightTextLeft = (TextView) getView(view, R.id.lin_right_text_left);
        linRightTextRight = (TextView) getView(view, R.id.lin_right_text_right);
        linRightTextButtom = (TextView) getView(view, R.id.lin_right_text_buttom);
        linThreeTextLeft = (TextView) getView(view, R.id.lin_three_text_left);
        linThreeTextRight = (TextView) getView(view, R.id.lin_three_text_right);
        linFourTextLeft = (TextView) getView(view, R.id.lin_four_text_left);
        linFourTextRight = (TextView) getView(view, R.id.lin_four_text_right);
        linFiveTextLeft = (TextView) getView(view, R.id.lin_five_text_left);
        linFiveTextRight = (TextView) getView(view, R.id.lin_five_text_right);
        linSixTextLeft = (TextView) getView(view, R.id.lin_six_text_left);
        linSixTextRight = (TextView) getView(view, R.id.lin_six_text_right);
        linOneTextThree.setText(DialogData[currentItemOne]);
        linLeftTextButtom.setText(DialogData[currentItemLeft]);
        linRightTextButtom.setText(DialogData[currentItemRight]);
        linThreeTextLeft.setText(DialogData[currentItemThree]);
        linFourTextLeft.setText(DialogData[currentItemFour]);
        linFiveTextLeft.setText(DialogData[currentItemFive]);
        linSixTextLeft.setText(DialogData[currentItemSix]);
        // Placeholders are shown until data arrives; setStep, the timer receiver and upDateText
        // later overwrite them.
        updateLin(DialogData[currentItemOne], R.id.sport_fragment_two_lin_one);
        updateLin(DialogData[currentItemLeft], R.id.sport_fragment_two_lin_two_left);
        updateLin(DialogData[currentItemRight], R.id.sport_fragment_two_lin_two_right);
        updateLin(DialogData[currentItemThree], R.id.sport_fragment_two_lin_three);
        updateLin(DialogData[currentItemFour], R.id.sport_fragment_two_lin_four);
        updateLin(DialogData[currentItemFive], R.id.sport_fragment_two_lin_five);
        updateLin(DialogData[currentItemSix], R.id.sport_fragment_two_lin_six);
    }

    //初始配置空间
    private void updateLin(String currentText, int id) {
        // The last argument to setSwitch is 1 for the time entry and both range entries, whose
        // values carry no unit, and 0 for the rest. A label that matches no case leaves the slot
        // untouched.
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
            case "配速(分段)":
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
     * The cast is unchecked, so a view of the wrong type surfaces as a ClassCastException where
     * the caller assigns the result.
     */
    private <T extends View> T getView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public void setClick(View click) {
        click.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Passes the slot's current index so the wheel opens on the metric that slot already
        // shows.
        switch (view.getId()) {
            case R.id.sport_fragment_two_lin_one:
                setWheelDate(view.getId(), currentItemOne);
                break;
            case R.id.sport_fragment_two_lin_two_left:
                setWheelDate(view.getId(), currentItemLeft);
                break;
            case R.id.sport_fragment_two_lin_two_right:
                setWheelDate(view.getId(), currentItemRight);
                break;
            case R.id.sport_fragment_two_lin_three:
                setWheelDate(view.getId(), currentItemThree);
                break;
            case R.id.sport_fragment_two_lin_four:
                setWheelDate(view.getId(), currentItemFour);
                break;
            case R.id.sport_fragment_two_lin_five:
                setWheelDate(view.getId(), currentItemFive);
                break;
            case R.id.sport_fragment_two_lin_six:
                setWheelDate(view.getId(), currentItemSix);
                break;
        }
    }

    /**
     * Each call builds a new full-screen dialog with its own wheel and adapter and overwrites the
     * wheelView and adapter fields. The slot id is final so the scroll listener can tell which
     * slot to change.
     */
    public void setWheelDate(final int id, int currentItem) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        // show() comes before the content is replaced because AlertDialog installs its own content
        // when first shown, which would overwrite a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.sport_fragment_two_wheel);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        wheelView = (WheelView) window.findViewById(R.id.sport_fragmeng_two_wheel);
        // The sizes 20 and 16 given here match the sizes setTextviewSize applies to the selected
        // item and to the others.
        adapter = new CalendarTextAdapter(getActivity(), DialogData, 0, 20, 16);
        wheelView.setViewAdapter(adapter);
        wheelView.setVisibleItems(5);
        // The listeners are added after this call, so the initial positioning fires neither of
        // them.
        wheelView.setCurrentItem(currentItem);
        // Fires as the wheel passes items and only restyles them; nothing is saved until scrolling
        // finishes.
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, adapter);
            }
        });
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, adapter);
                upDateBaseData(id, wheel.getCurrentItem());
                upDateText(id, currentText);
            }
        });
        // Both this touch area and the confirm button only dismiss the dialog; any choice was
        // already saved by the scroll listener.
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
     * Redraws one slot right after its metric changed, using the statistics held in the fields, so
     * the new metric shows a current value rather than a placeholder. The time entry reads
     * TimeKeeperService.second, a static value, instead of waiting for the next broadcast.
     */
    private void upDateText(int id, String currentText) {
        if (currentText.equals("时间")) {
            // While the timer string is still 00:00 the slot gets the placeholder through
            // setSwitch, which also sets the label and hides the unit view.
            if (TimeKeeperService.second.equals("00:00")) {
                switch (id) {
                    case R.id.sport_fragment_two_lin_one:
                        linOneTextOne.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.sport_fragment_two_lin_two_left:
                        linLeftTextLeft.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.sport_fragment_two_lin_two_right:
                        linRightTextLeft.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.sport_fragment_two_lin_three:
                        linThreeTextCenter.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.sport_fragment_two_lin_four:
                        linFourTextCenter.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.sport_fragment_two_lin_five:
                        linFiveTextCenter.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.sport_fragment_two_lin_six:
                        linSixTextCenter.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                }
            } else {
                // Here the unit view is hidden, but its text is left as the previous metric set
                // it.
                switch (id) {
                    case R.id.sport_fragment_two_lin_one:
                        linOneTextThree.setText(currentText);
                        linOneTextOne.setText(TimeKeeperService.second);
                        linOneTextTwo.setVisibility(View.GONE);
                        break;
                    case R.id.sport_fragment_two_lin_two_left:
                        linLeftTextButtom.setText(currentText);
                        linLeftTextLeft.setText(TimeKeeperService.second);
                        linLeftTextRight.setVisibility(View.GONE);
                        break;
                    case R.id.sport_fragment_two_lin_two_right:
                        linRightTextButtom.setText(currentText);
                        linRightTextLeft.setText(TimeKeeperService.second);
                        linRightTextRight.setVisibility(View.GONE);
                        break;
                    case R.id.sport_fragment_two_lin_three:
                        linThreeTextLeft.setText(currentText);
                        linThreeTextCenter.setText(TimeKeeperService.second);
                        linThreeTextRight.setVisibility(View.GONE);
                        break;
                    case R.id.sport_fragment_two_lin_four:
                        linFourTextLeft.setText(currentText);
                        linFourTextCenter.setText(TimeKeeperService.second);
                        linFourTextRight.setVisibility(View.GONE);
                        break;
                    case R.id.sport_fragment_two_lin_five:
                        linFiveTextLeft.setText(currentText);
                        linFiveTextCenter.setText(TimeKeeperService.second);
                        linFiveTextRight.setVisibility(View.GONE);
                        break;
                    case R.id.sport_fragment_two_lin_six:
                        linSixTextLeft.setText(currentText);
                        linSixTextCenter.setText(TimeKeeperService.second);
                        linSixTextRight.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // Same formatting as setData, except that steps come from the currentStep field, which
            // stays 0 until setStep first runs.
            switch (currentText) {
                case "心率":
                    setSwitch(currentText, "" + hearts, "bpm", id, 0);
                    break;
                case "平均心率":
                    setSwitch(currentText, "" + percentHeart, "bpm", id, 0);
                    break;
                case "心率区域":
                    // Ranges show as min-max, for example 60-70 before any heart reading.
                    setSwitch(currentText, minHeart + "-" + maxHeart, "", id, 1);
                    break;
                case "平均心率区域":
                    setSwitch(currentText, percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                    break;
                case "距离":
                    setSwitch(currentText, "" + fnum.format(distance), "千米", id, 0);
                    break;
                case "配速":
                    setSwitch(currentText, "" + pace, "分钟/千米", id, 0);
                    break;
                case "平均配速":
                    setSwitch(currentText, "" + fnum.format(percentPace), "分钟/千米", id, 0);
                    break;
                case "速度":
                    setSwitch(currentText, "" + fnum.format(Speed), "千米/小时", id, 0);
                    break;
                case "平均速度":
                    setSwitch(currentText, "" + fnum.format(percentSpeed), "千米/小时", id, 0);
                    break;
                case "配速(分段)":
                    setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                    break;
                case "热量":
                    setSwitch(currentText, "" + fnum.format(currentKalorie), "千卡", id, 0);

                    break;
                case "步数":
                    setSwitch(currentText, "" + currentStep, "步", id, 0);
                    break;
            }
        }
    }

    @Override
    protected void initMap(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void DetoryViewAndThing() {
        if (timeKeeperReceiver != null) {
            getActivity().unregisterReceiver(timeKeeperReceiver);
        }
    }

    /**
     * Routes to the slot with this id; an unknown id is ignored. hideUnit 0 shows the unit view and
     * any other value hides it. The unit text is set either way.
     */
    private void setSwitch(String text, String value, String unit, int id, int hideUnit) {
        switch (id) {
            case R.id.sport_fragment_two_lin_one:
                setViewOne(text, value, unit, hideUnit);
                KLog.e("setViewOne" + currentStep);
                break;

            case R.id.sport_fragment_two_lin_two_left:
                setViewTwoLeft(text, value, unit, hideUnit);
                break;
            case R.id.sport_fragment_two_lin_two_right:
                setViewTwoRight(text, value, unit, hideUnit);
                break;
            case R.id.sport_fragment_two_lin_three:
                setViewThree(text, value, unit, hideUnit);
                break;
            case R.id.sport_fragment_two_lin_four:
                setViewFour(text, value, unit, hideUnit);
                break;
            case R.id.sport_fragment_two_lin_five:
                setViewFive(text, value, unit, hideUnit);
                break;
            case R.id.sport_fragment_two_lin_six:
                setViewSix(text, value, unit, hideUnit);
                break;
        }
    }

    /**
     * Each slot setter writes the label, value and unit to that slot's three text views. Only the
     * target views differ between the seven setters.
     */
    private void setViewSix(String text, String value, String unit, int hideUnit) {
        linSixTextLeft.setText(text);
        linSixTextCenter.setText(value);
        if (hideUnit == 0) {
            linSixTextRight.setVisibility(View.VISIBLE);
        } else {
            linSixTextRight.setVisibility(View.GONE);
        }
        linSixTextRight.setText(unit);
    }

    private void setViewFive(String text, String value, String unit, int hideUnit) {
        linFiveTextLeft.setText(text);
        linFiveTextCenter.setText(value);
        if (hideUnit == 0) {
            linFiveTextRight.setVisibility(View.VISIBLE);
        } else {
            linFiveTextRight.setVisibility(View.GONE);
        }
        linFiveTextRight.setText(unit);

    }

    private void setViewFour(String text, String value, String unit, int hideUnit) {
        linFourTextLeft.setText(text);
        linFourTextCenter.setText(value);
        if (hideUnit == 0) {
            linFourTextRight.setVisibility(View.VISIBLE);
        } else {
            linFourTextRight.setVisibility(View.GONE);
        }
        linFourTextRight.setText(unit);
    }

    private void setViewThree(String text, String value, String unit, int hideUnit) {
        linThreeTextLeft.setText(text);
        linThreeTextCenter.setText(value);
        if (hideUnit == 0) {
            linThreeTextRight.setVisibility(View.VISIBLE);
        } else {
            linThreeTextRight.setVisibility(View.GONE);
        }
        linThreeTextRight.setText(unit);
    }

    /**
     * Slot one keeps its label in linOneTextThree, its value in linOneTextOne and its unit in
     * linOneTextTwo.
     */
    private void setViewOne(String text, String value, String unit, int hideUnit) {
        linOneTextThree.setText(text);
        linOneTextOne.setText(value);
        if (hideUnit == 0) {
            linOneTextTwo.setVisibility(View.VISIBLE);
        } else {
            linOneTextTwo.setVisibility(View.GONE);
        }
        linOneTextTwo.setText(unit);
    }

    /**
     * The two half slots keep the label in the Buttom view, the value in the Left view and the
     * unit in the Right view.
     */
    private void setViewTwoLeft(String text, String value, String unit, int hideUnit) {
        linLeftTextButtom.setText(text);
        linLeftTextLeft.setText(value);
        if (hideUnit == 0) {
            linLeftTextRight.setVisibility(View.VISIBLE);
        } else {
            linLeftTextRight.setVisibility(View.GONE);
        }
        linLeftTextRight.setText(unit);
    }

    private void setViewTwoRight(String text, String value, String unit, int hideUnit) {
        linRightTextButtom.setText(text);
        linRightTextLeft.setText(value);
        if (hideUnit == 0) {
            linRightTextRight.setVisibility(View.VISIBLE);
        } else {
            linRightTextRight.setVisibility(View.GONE);
        }
        linRightTextRight.setText(unit);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_sport_view_fragment_two;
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
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initView(view);
        setOnClick();
        KLog.i("onCreateView2" + System.currentTimeMillis());
    }

    /**
     * Enlarges and darkens the selected wheel item, shrinks the others
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Items are matched by their text, so only the item views the adapter currently holds are
        // restyled; because the DialogData entries are distinct, at most one item matches. Sizes
        // are in the TextView default unit, sp, and 0xff808080 is opaque gray.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(20);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(16);
                textvew.setTextColor(0xff808080);
            }
        }
    }

    /**
     * Calendar text adapter
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Holds the DialogData array itself, so the wheel positions equal the slot indexes.
         */
        private String[] list;

        protected CalendarTextAdapter(Context context, String[] list, int currentItem,
                                      int maxsize, int minsize) {
            // Item views are inflated from item_birth_year, and the text is placed in its
            // tempValue view.
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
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
            // Concatenating with an empty string turns a null entry into the text null instead of
            // failing.
            return list[index] + "";
        }
    }

    /**
     * Writes each tick's time string straight into the value view of every slot whose index is 0,
     * the time entry; other slots are left alone. As a receiver registered on a context, it runs
     * on the main thread, so updating views here is allowed.
     */
    class TimeKeeperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so this check is a second guard.
            if (intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)) {
                time = intent.getStringExtra("time");
                if (currentItemOne == 0) {
                    linOneTextOne.setText(time);
                }
                if (currentItemLeft == 0) {
                    linLeftTextLeft.setText(time);
                }
                if (currentItemRight == 0) {
                    linRightTextLeft.setText(time);
                }
                if (currentItemThree == 0) {
                    linThreeTextCenter.setText(time);
                }
                if (currentItemFour == 0) {
                    linFourTextCenter.setText(time);
                }
                if (currentItemFive == 0) {
                    linFiveTextCenter.setText(time);
                }
                if (currentItemSix == 0) {
                    linSixTextCenter.setText(time);
                }
            }
        }
    }

    /**
     * Takes new readings, updates the running statistics and then redraws every slot from them. A
     * heart of 0 means no reading, and the last one is kept. Example with readings 120 then 130:
     * after the first call every heart figure is 120; after the second, max is 130, min 120,
     * average max (120+130)/2 = 125, average min 120 and average heart 125.
     */
    public void setStep(int currentStep,
                        float stepDis,
                        int heart,
                        float speed,
                        float percentSpeed,
                        float distance,
                        float kalorie

    ) {
        this.currentStep = currentStep;
        if (heart != 0) {
            // The first measured heart replaces the 60/70 placeholders.
            if (hearts == 0) this.maxHeart = this.minHeart = this.percentMaxHeart = this.percentMinHeart = this.percentHeart = heart;
            hearts = heart;
        }
        this.Speed = speed;
        this.percentSpeed = percentSpeed;
        this.distance = distance;
        // Calories are summed over calls, while distance and speed replace the old value.
        currentKalorie += kalorie;
        // Until a heart is measured the heart values keep their placeholders.
        if (hearts != 0) {
            // This block also runs when this call's heart was 0, so the averages keep moving
            // toward the last reading. Integer division truncates, so (125+130)/2 gives 127.
            this.maxHeart = Math.max(this.maxHeart, hearts);
            this.minHeart = Math.min(this.minHeart, hearts);
            this.percentMaxHeart = (this.percentMaxHeart + maxHeart) / 2;
            this.percentMinHeart = (this.percentMinHeart + minHeart) / 2;
            this.percentHeart = (this.percentHeart + hearts) / 2;
        }
        // Converts km/h to whole minutes per km, truncated: Speed 12 gives 5, and Speed 9 gives 6
        // (6.67 truncated). Speed 0 has no pace, so pace and its average keep their values.
        if (this.Speed != 0) {
            pace = (int) (60 / this.Speed);
            // pace is promoted to float, so the average keeps fractions: from 0 with pace 5 it
            // becomes 2.5.
            this.percentPace = (this.percentPace + pace) / 2;
        }
        // The average passed in is blended with the current speed: an average of 8 and a speed of
        // 10 give 9.
        this.percentSpeed = (this.Speed + this.percentSpeed) / 2;
        // Each slot is redrawn from its own index. A slot set to time matches no case in setData
        // and is left to the timer receiver.
        setData(DialogData[currentItemOne], currentStep, R.id.sport_fragment_two_lin_one);
        setData(DialogData[currentItemLeft], currentStep, R.id.sport_fragment_two_lin_two_left);
        setData(DialogData[currentItemRight], currentStep, R.id.sport_fragment_two_lin_two_right);
        setData(DialogData[currentItemThree], currentStep, R.id.sport_fragment_two_lin_three);
        setData(DialogData[currentItemFour], currentStep, R.id.sport_fragment_two_lin_four);
        setData(DialogData[currentItemFive], currentStep, R.id.sport_fragment_two_lin_five);
        setData(DialogData[currentItemSix], currentStep, R.id.sport_fragment_two_lin_six);
    }

    /**
     * Maps a label to its formatted statistic. Steps come from the parameter rather than the
     * field, though setStep passes the same value, and the time entry has no case here.
     */
    private void setData(String dialogDatum, int currentStep, int id) {
        switch (dialogDatum) {
            case "心率":
                setSwitch(dialogDatum, "" + hearts, "bpm", id, 0);
                break;
            case "平均心率":
                setSwitch(dialogDatum, "" + percentHeart, "bpm", id, 0);
                break;
            case "心率区域":
                setSwitch(dialogDatum, minHeart + "-" + maxHeart, "", id, 1);
                break;
            case "平均心率区域":
                setSwitch(dialogDatum, percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                break;
            case "距离":
                setSwitch(dialogDatum, fnum.format(distance), "千米", id, 0);
                break;
            case "配速":
                setSwitch(dialogDatum, "" + pace, "分钟/千米", id, 0);
                break;
            case "平均配速":
                setSwitch(dialogDatum, fnum.format(percentPace), "分钟/千米", id, 0);
                break;
            case "速度":
                setSwitch(dialogDatum, fnum.format(Speed), "千米/小时", id, 0);
                break;
            case "平均速度":
                setSwitch(dialogDatum, fnum.format(percentSpeed), "千米/小时", id, 0);
                break;
            case "配速(分段)":
                setSwitch(dialogDatum, "0:00", "分钟/千米", id, 0);
                break;
            case "热量":
                setSwitch(dialogDatum, "" + fnum.format(currentKalorie), "千卡", id, 0);
                break;
            case "步数":
                setSwitch(dialogDatum, "" + currentStep, "步", id, 0);
                break;
        }
    }


    /**
     * Keeps the in-memory index and its database row in step, so initView restores the choice next
     * time. setStep redraws and the timer receiver read the new index from the field on their next
     * call.
     */
    private void upDateBaseData(int id, int item) {
        switch (id) {

            case R.id.sport_fragment_two_lin_one:
                currentItemOne = item;
                // The row is re-read before each write, so the update changes only its select
                // value from what is stored.
                sportTwo = sportTwoDao.queryForId(1);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;
            case R.id.sport_fragment_two_lin_two_left:
                currentItemLeft = item;
                sportTwo = sportTwoDao.queryForId(2);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;
            case R.id.sport_fragment_two_lin_two_right:
                currentItemRight = item;
                sportTwo = sportTwoDao.queryForId(3);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;
            case R.id.sport_fragment_two_lin_three:
                currentItemThree = item;
                sportTwo = sportTwoDao.queryForId(4);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;
            case R.id.sport_fragment_two_lin_four:
                currentItemFour = item;
                sportTwo = sportTwoDao.queryForId(5);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;
            case R.id.sport_fragment_two_lin_five:
                currentItemFive = item;
                sportTwo = sportTwoDao.queryForId(6);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;
            case R.id.sport_fragment_two_lin_six:
                currentItemSix = item;
                sportTwo = sportTwoDao.queryForId(7);
                sportTwo.select = item;
                sportTwoDao.update(sportTwo);
                break;

        }
    }

}
