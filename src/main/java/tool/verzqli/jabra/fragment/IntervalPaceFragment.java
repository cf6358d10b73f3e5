/*
 * A screen for interval running: it loads the saved list of interval items, tracks which item is
 * active, and shows the item's pace target with a progress count. The view fills a left and a
 * right panel with a chosen statistic from the readings passed to setStep. A receiver for the
 * timer broadcast updates the time text and advances the count. When an item's target is reached,
 * the count moves to the next item and saves its position in the "interval" preferences, so
 * onResume and a later initView can restore it. The prev/next hints are rebuilt from the list
 * around that position.
 */
package tool.verzqli.jabra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.IntervalPace;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.TimerProgressBar;
import tool.verzqli.jabra.util.wheel.adapters.AbstractWheelTextAdapter;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

public class IntervalPaceFragment extends Fragment {
    @BindView(R.id.time_progress_bar)
    TimerProgressBar timeProgressBar;
    @BindView(R.id.rela_left)
    RelativeLayout relaLeft;
    @BindView(R.id.rela_right)
    RelativeLayout relaRight;
    @BindView(R.id.text_data)
    TextView dataText;
    @BindView(R.id.text_unit)
    TextView textUnit;
    @BindView(R.id.text_percent)
    TextView textPercent;
    @BindView(R.id.text_get_name_left)
    TextView textGetNameLeft;
    @BindView(R.id.text_get_time)
    TextView timeText;
    @BindView(R.id.text_get_time_left_unit)
    TextView timeTextLeftUnit;
    @BindView(R.id.text_get_name_right)
    TextView textGetNameRight;
    @BindView(R.id.text_get_time_right)
    TextView timeTextRight;
    @BindView(R.id.text_get_time_right_unit)
    TextView timeTextRightUnit;
    //上一项/下一项提示
    @BindView(R.id.text_next_item)
    TextView textNextItem;
    @BindView(R.id.text_prev_item)
    TextView textPrevItem;
    /**
     * Created and registered once in initView while null, and unregistered in onDestroy.
     */
    private TimeKeeperReceiver timeKeeperReceiver;
    /**
     * 心率 基础综合数据
     */
    private int hearts;
    /**
     * Latest speed from setStep, in the units shown as 千米/小时. A value of 0 means no pace can be
     * derived.
     */
    private float Speed;
    /**
     * Running average: each setStep halves the sum of the old value and the new speed. For
     * example, 10 then 12 gives 11.
     */
    private float percentSpeed;
    /**
     * Total distance passed to setStep, in km. It replaces the old value rather than adding to it,
     * unlike currentKalorie.
     */
    private float distance;
    /**
     * Whole minutes per km from the last non-zero speed, truncated by the int cast.
     */
    private float pace;
    private int currentStep;
    /**
     * Sum of every kalorie increment passed to setStep since the fragment was created.
     */
    private float currentKalorie;
    /**
     * 数据类型
     */
    private String[] TimeData = new String[]{"时间", "心率", "平均心率", "心率区域", "平均心率区域", "距离", "配速", "平均配速", "速度", "平均速度", "配速（分段）", "热量", "步数"};
    private String[] TypeData = new String[]{"最大", "激烈", "有氧", "脂肪燃烧", "轻松",};

    /**
     * Reassigned each time the picker dialog opens; the scroll listeners read myAdapter from the
     * field, not from a local.
     */
    private WheelView wheelView;
    private CalendarTextAdapter myAdapter;

    /**
     * Indexes into TimeData for what each panel shows. Index 0 is the time entry, which the
     * receiver writes directly. The right panel starts at 7, the average pace entry.
     */
    private int currentLeft = 0;
    private int currentRight = 7;
    /**
     * 间歇式运动
     */
    private IntervalPaceDao paceDao;
    /**
     * Saved interval items in query order. Positions in currentPosition and in the preferences
     * index into this list.
     */
    private List<IntervalPace> paceList;

    /**
     * Index of the active item. It is restored from preferences in initView and onResume, and
     * advanced by the receiver.
     */
    private int currentPosition;
    /**
     * Progress within the current item. For a time item it counts broadcasts; for a distance item
     * it holds the hundredths of km covered. It is compared against the item's time or distance.
     */
    private int currentData;
    // The distance, in km, at which the current item began.
    private float startDistance;

    /**
     * The item at currentPosition. Its select decides whether the count is time based or distance
     * based.
     */
    private IntervalPace currentPace;
    /**
     * Pace average built the same way as percentSpeed, and updated only when speed is non-zero.
     */
    private float percentPace;
    /**
     * While true, each timer broadcast advances the count. Once the last item finishes it becomes
     * false and counting stops for good.
     */
    private boolean isCount;
    private int currentType;

    /**
     * Average heart. It starts at 60 and is replaced by the first non-zero reading in setStep.
     */
    private int percentHeart = 60;
    /**
     * Two-decimal format used by getKiloMeterString, so that method needs onCreateView to have run
     * first.
     */
    private DecimalFormat decimalFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interval, container, false);
        ButterKnife.bind(this, view);
        // Created before initView because initView already formats distances through
        // getKiloMeterString.
        decimalFormat = new DecimalFormat("0.00");
        initView();
        return view;
    }

    private void initView() {
        // Guard so that a second onCreateView on the same instance does not register another
        // receiver.
        if (timeKeeperReceiver == null) {
            timeKeeperReceiver = new TimeKeeperReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
            timeKeeperReceiver = new TimeKeeperReceiver();
            getActivity().registerReceiver(timeKeeperReceiver, intentFilter);
        }

        // The active position survives restarts through this preferences file. The receiver writes
        // the same key when it advances.
        SharedPreferences sp = getActivity().getSharedPreferences("interval", Context.MODE_PRIVATE);
        currentPosition = sp.getInt("position", 0);
        /**
         * 读取间歇列表
         */
        paceList = new ArrayList<>();
        if (paceDao == null) {
            paceDao = new IntervalPaceDao(getActivity());
        }
        // The list must be non-empty and hold currentPosition, because the get below and
        // setPrevAndNext index it without checks.
        paceList = paceDao.queryForAll();
        /**
         * 初始化时间环
         */
        timeProgressBar.setCurrentProgress(60 * 4);
        // The progress ring is configured as an arc using the item count.
        timeProgressBar.setPercent(paceList.size());
        timeProgressBar.setisArc(true);
        timeProgressBar.refresh();
        /**
         * 初始化进度
         */
        currentPace = paceList.get(currentPosition);
        dataText.setText(TimeUtil.secToTime2(currentPace.pace));
        textUnit.setText("分钟/千米");
        // select 0 marks a time-based item that counts per broadcast. Any other value is shown as
        // a distance and counts the distance covered.
        if (currentPace.select == 0) {
            isCount = true;
            textPercent.setText("00:00/" + TimeUtil.secToTime2(currentPace.time));
        } else {
            isCount = true;
            textPercent.setText("0.00/" + getKiloMeterString(currentPace.distance));
        }

        /**
         * 初始化控件
         */
        relaLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on the panel's current choice, so the wheel starts where the
                // panel is.
                showDateDialog(R.id.rela_left, currentLeft);
            }
        });
        relaRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(R.id.rela_right, currentRight);
            }
        });
        /**
         * 时间
         */
        textGetNameLeft.setText(TimeData[currentLeft]);
        // Both panels start at zero, because no readings or broadcasts have arrived yet.
        timeText.setText("00:00");
        // The left panel starts on the time entry, which has no unit.
        timeTextLeftUnit.setVisibility(View.GONE);
        textGetNameRight.setText(TimeData[currentRight]);
        timeTextRight.setText("00:00");
        // The right panel starts on average pace, so it shows that unit.
        timeTextRightUnit.setText("分钟/千米");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the DAO if the fragment comes back without one. The list itself is not
        // reloaded here.
        if (paceDao == null) {
            paceDao = new IntervalPaceDao(getActivity());
        }
        SharedPreferences sp = getActivity().getSharedPreferences("interval", Context.MODE_PRIVATE);
        // Rereads the saved position, so hints follow any position stored while the fragment was
        // paused.
        currentPosition = sp.getInt("position", 0);
        // Relies on paceList from initView, which runs in onCreateView before onResume.
        setPrevAndNext(currentPosition);
    }

    /**
     * 心率模块
     */
    DecimalFormat fnum = new DecimalFormat("##0.000");
    /**
     * Heart extremes and their averages start at 60/70 and are overwritten by the first real heart
     * reading. After that, max and min widen with each reading.
     */
    private int maxHeart = 70;
    private int minHeart = 60;
    private int percentMaxHeart = 70;
    private int percentMinHeart = 60;

    /**
     * Feeds one set of sensor readings in: it stores them, updates the running extremes and
     * averages, then redraws both panels. stepDis is not read. The kalorie value is an increment,
     * while distance and speed are current values.
     */
    public void setStep(int currentStep, float stepDis, int heart, float speed, float percentSpeed, float distance, float kalorie) {
        this.currentStep = currentStep;
        // A heart value of 0 is ignored, so the last non-zero reading keeps feeding the max, min
        // and average below. The first measured heart replaces the 60/70 placeholders.
        if (heart != 0) {
            if (hearts == 0) maxHeart = minHeart = percentMaxHeart = percentMinHeart = percentHeart = heart;
            hearts = heart;
        }
        this.Speed = speed;
        this.percentSpeed = percentSpeed;
        this.distance = distance;
        this.currentKalorie += kalorie;
        /**
         * 计算数据
         */
        // Until a heart is measured the heart values keep their placeholders.
        if (hearts != 0) {
            maxHeart = Math.max(maxHeart, hearts);
            minHeart = Math.min(minHeart, hearts);
            // Averages of the extremes move halfway toward the current max or min each call, with
            // int truncation. For example, 60 and 71 give 65.
            percentMaxHeart = (percentMaxHeart + maxHeart) / 2;
            percentMinHeart = (percentMinHeart + minHeart) / 2;
            percentHeart = (percentHeart + hearts) / 2;
        }
        // Speed 12 gives a pace of 5. Speed 0 has no pace, so pace and its average keep their
        // values.
        if (Speed != 0) {
            // Truncated: a speed of 7 gives 60/7 = 8.57, stored as 8.
            pace = (int) (60 / Speed);
            percentPace = (percentPace + pace) / 2;
        }
        // Runs even when the speed is 0, so a stop pulls the average speed down while the pace
        // average stays unchanged.
        this.percentSpeed = (Speed + this.percentSpeed) / 2;
        // Both panels redraw on every reading. A panel on the time entry matches no case in
        // setData and is left to the receiver.
        setData(TimeData[currentLeft], currentStep, R.id.rela_left);
        setData(TimeData[currentRight], currentStep, R.id.rela_right);
    }

    /**
     * 观察列表 赋值
     *
     * @param currentText
     */
    private void setData(String currentText, int currentStep, int id) {
        // Maps a TimeData label to its value and unit. Labels not listed, including the time
        // entry, change nothing.
        switch (currentText) {
            case "心率":
                setSwitch(currentText, hearts + "", "bpm", id, 0);
                break;
            case "平均心率":
                setSwitch(currentText, percentHeart + "", "bpm", id, 0);
                break;
            case "心率区域":
                // hideUnit 1 hides the unit view, and is used for ranges and time, which carry no
                // unit.
                setSwitch(currentText, minHeart + "-" + maxHeart, "", id, 1);
                break;
            case "平均心率区域":
                setSwitch(currentText, percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                break;
            case "距离":
                // fnum keeps three decimals, so 5.2 km shows as "5.200".
                setSwitch(currentText, fnum.format(distance), "千米", id, 0);
                break;
            case "配速":
                setSwitch(currentText, (int) pace + "", "分钟/千米", id, 0);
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
                // The segment pace entry always shows a fixed "0:00".
                setSwitch(currentText, "0:00", "分钟/千米", id, 0);
                break;
            case "热量":
                setSwitch(currentText, fnum.format(currentKalorie) + "", "千卡", id, 0);
                break;
            case "步数":
                setSwitch(currentText, currentStep + "", "步", id, 0);
                break;
        }
    }

    /**
     * Routes a value to the left or right panel by the id of the layout that was clicked. Any
     * other id is ignored.
     */
    private void setSwitch(String currentText, String time, String unit, int id, int hideUnit) {
        switch (id) {
            case R.id.rela_left:
                setViewLeft(currentText, time, unit, hideUnit);
                break;
            case R.id.rela_right:
                setViewRight(currentText, time, unit, hideUnit);
                break;
        }
    }


    /**
     * 展示 数据类型选择控件
     */
    private void showDateDialog(final int id, int currentItem) {
        // The dialog is shown before setContentView and setLayout, so its window exists when the
        // custom layout and full-screen size are applied.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);//设置窗口弹出动画
        wheelView = (WheelView) window.findViewById(R.id.dialog_view);
        // 23 and 18 are the selected and unselected text sizes, the same ones setTextviewSize
        // applies.
        myAdapter = new CalendarTextAdapter(getActivity(), TimeData, currentItem, 23, 18);
        wheelView.setViewAdapter(myAdapter);
        wheelView.setVisibleItems(5);
        // Starts the wheel on the panel's current index, so opening and closing without scrolling
        // changes nothing.
        wheelView.setCurrentItem(currentItem);
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The choice is applied as soon as scrolling stops. Confirm and the outside touch
                // area only dismiss, so no change happens on close.
                String currentText = (String) myAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, myAdapter);

                switch (id) {
                    case R.id.rela_left:
                        // Storing the index matters beyond display: setStep reads these fields to
                        // pick what to redraw, and the receiver checks for 0 to write the time.
                        currentLeft = wheel.getCurrentItem();
                        break;
                    case R.id.rela_right:
                        currentRight = wheel.getCurrentItem();
                        break;
                }
                // Refreshes the panel at once instead of waiting for the next setStep or
                // broadcast.
                upDateText(id, currentText);
            }
        });

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // While the wheel moves it only restyles the items. The panel is not changed until
                // scrolling finishes.
                String currentText = (String) myAdapter.getItemText(wheel.getCurrentItem());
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

        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 更新文字 展示
     *
     * @param id
     * @param currentText
     */
    private void upDateText(int id, String currentText) {
        // The time entry reads the value kept by TimeKeeperService, because no setStep case covers
        // it. At "00:00" the panel is reset and its unit hidden.
        if (currentText.equals("时间")) {
            if (TimeKeeperService.second.equals("00:00")) {
                switch (id) {
                    case R.id.rela_left:
                        timeText.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.rela_right:
                        timeTextRight.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                }
            } else {
                switch (id) {
                    case R.id.rela_left:
                        // Here the name is set and the unit hidden directly, instead of through
                        // setSwitch.
                        textGetNameLeft.setText(currentText);
                        timeText.setText(TimeKeeperService.second);
                        timeTextLeftUnit.setVisibility(View.GONE);
                        break;
                    case R.id.rela_right:
                        textGetNameRight.setText(currentText);
                        timeTextRight.setText(TimeKeeperService.second);
                        timeTextRightUnit.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // Same label-to-value mapping as setData, so a new pick shows the latest readings at
            // once.
            switch (currentText) {
                case "心率":
                    setSwitch(currentText, hearts + "", "bpm", id, 0);
                    break;
                case "平均心率":
                    setSwitch(currentText, percentHeart + "", "bpm", id, 0);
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
                    setSwitch(currentText, (int) pace + "", "分钟/千米", id, 0);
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
                    setSwitch(currentText, fnum.format(currentKalorie) + "", "千卡", id, 0);
                    break;
                case "步数":
                    setSwitch(currentText, currentStep + "", "步", id, 0);
                    break;
            }
        }
    }

    /**
     * hideUnit 0 shows the unit view, and any other value hides it. The unit text is still set, so
     * the view keeps the last unit even while hidden.
     */
    private void setViewRight(String currentText, String time, String unit, int hideUnit) {
        textGetNameRight.setText(currentText);
        timeTextRight.setText(time);
        if (hideUnit == 0) {
            timeTextRightUnit.setVisibility(View.VISIBLE);
        } else {
            timeTextRightUnit.setVisibility(View.GONE);
        }
        timeTextRightUnit.setText(unit);
    }

    /**
     * Same layout rule as setViewRight: hideUnit 0 shows the unit, any other value hides it.
     */
    private void setViewLeft(String currentText, String time, String unit, int hideUnit) {
        textGetNameLeft.setText(currentText);
        timeText.setText(time);
        if (hideUnit == 0) {
            timeTextLeftUnit.setVisibility(View.VISIBLE);
        } else {
            timeTextLeftUnit.setVisibility(View.GONE);
        }
        timeTextLeftUnit.setText(unit);
    }


    /**
     * 设置上一条/下一条  的提示条件
     *
     * @param currentPosition 当前位置
     */
    public void setPrevAndNext(int currentPosition) {
        // Reads the field this.currentPosition, not the parameter. Three cases follow: first item
        // (no previous), last item (no next), or a middle item with both hints.
        if (this.currentPosition == 0) {
            // A single item gets no hints in either direction.
            if (paceList.size() == 1) {
                textNextItem.setText("");
                textPrevItem.setText("");
            } else {
                /**
                 * 第一条无上一条
                 */
                textPrevItem.setText("");
                // A hint shows the neighbour's pace, then either its time when select is 0 or its
                // distance in km. For example, a distance of 250 shows "2.50千米".
                if (paceList.get(1).select == 0) {
                    textNextItem.setText("下一项\n" + TimeUtil.secToTime2(paceList.get(1).pace) + "分钟/千米\n" + TimeUtil.secToTime2(paceList.get(1).time));
                } else {
                    textNextItem.setText("下一项\n" + TimeUtil.secToTime2(paceList.get(1).pace) + "分钟/千米\n" + getKiloMeterString(paceList.get(1).distance) + "千米");
                }
            }
        } else {
            /**
             * 最后一条无下一条
             */
            if (this.currentPosition + 1 >= paceList.size()) {
                // For the last item of a list of three, position 2, only item 1 is shown, as the
                // previous hint.
                textNextItem.setText("");
                if (paceList.get(this.currentPosition - 1).select == 0) {// 获取 前一组
                    textPrevItem.setText("上一项\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition - 1).pace) + "分钟/千米\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition - 1).time));
                } else {
                    textPrevItem.setText("上一项\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition - 1).pace) + "分钟/千米\n" + getKiloMeterString(paceList.get(this.currentPosition - 1).distance) + "千米");
                }
            } else {
                /**
                 * 两边都有
                 */
                if (paceList.get(this.currentPosition + 1).select == 0) {// 获取 下一组
                    // For a middle item, both neighbours exist, because the checks above exclude
                    // positions 0 and size-1.
                    textNextItem.setText("下一项\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition + 1).pace) + "分钟/千米\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition + 1).time));
                } else {
                    textNextItem.setText("下一项\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition + 1).pace) + "分钟/千米\n" + getKiloMeterString(paceList.get(this.currentPosition + 1).distance) + "千米");
                }

                if (paceList.get(this.currentPosition - 1).select == 0) {// 获取 前一组
                    textPrevItem.setText("上一项\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition - 1).pace) + "分钟/千米\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition - 1).time));
                } else {
                    textPrevItem.setText("上一项\n" + TimeUtil.secToTime2(paceList.get(this.currentPosition - 1).pace) + "分钟/千米\n" + getKiloMeterString(paceList.get(this.currentPosition - 1).distance) + "千米");
                }
            }
        }
    }

    /**
     * 切换滚动时  文字大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Restyles each item view the adapter holds by matching its text to the selected label.
        // The selected item is 23 and black, and the others are 18 and grey.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(23);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(18);
                textvew.setTextColor(Color.parseColor("#808080"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getKiloMeterString(3);

        // Pairs with the registration in initView on the same activity.
        getActivity().unregisterReceiver(timeKeeperReceiver);
    }

    /**
     * 滚轮选项的适配器
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        private String[] list;

        protected CalendarTextAdapter(Context context, String[] list, int currentItem, int maxsize, int minsize) {
            // Passes the two text sizes to the base adapter and names the TextView inside
            // item_birth_year that receives each label.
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
            // The wheel length is the array length, so indexes chosen on it are valid for
            // TimeData.
            return list.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list[index] + "";
        }
    }

    /**
     * 接收 时间广播
     */
    class TimeKeeperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the timer action registered in initView is handled.
            if (intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)) {
                // The time text goes straight to any panel showing index 0, so those panels update
                // on every broadcast.
                time = intent.getStringExtra("time");
                if (currentLeft == 0) {
                    timeText.setText(time);
                }
                if (currentRight == 0) {
                    timeTextRight.setText(time);
                }
                /**
                 * 如果当前计数进度
                 */
                if (isCount) {
                    // Every broadcast counts as one unit, and a distance item counts the
                    // hundredths of a km covered since it began. Once the count reaches the item's
                    // time or distance, the next item starts and the count goes back to 0.
                    currentData = currentPace.select == 0 ? currentData + 1 : (int) ((distance - startDistance) * 100);
                    // Distance example: with startDistance 1.00 and distance 1.37, the count is
                    // 37. An item with a distance of 250 finishes when the count reaches 250.
                    // startDistance is 0 until the first item finishes.
                    if (currentData >= (currentPace.select == 0 ? currentPace.time : currentPace.distance)) {
                        // Advancing saves the new position, loads the next item and rebuilds the
                        // hints. On the last item only isCount is cleared, so the display stays on
                        // that item.
                        if (currentPosition + 1 < paceList.size()) {// 非最后一项
                            currentPosition += 1;
                            SharedPreferences sp = getActivity().getSharedPreferences("interval", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("position", currentPosition);
                            editor.apply();
                            // Later broadcasts compare against this item's select and target from
                            // the same tick onward.
                            currentPace = paceList.get(currentPosition);
                            setPrevAndNext(currentPosition);
                        } else {
                            isCount = false;
                        }
                        // Both resets run on every finish, so the next item's time count and
                        // distance baseline start fresh from this tick.
                        currentData = 0;
                        startDistance = distance;
                    }
                    // Redraws the target and progress on every counted broadcast. A distance item
                    // shows its progress in km; for example, 37 over 250 shows "0.37/2.50千米".
                    dataText.setText(TimeUtil.secToTime2(currentPace.pace));
                    if (currentPace.select == 0) {
                        textPercent.setText(TimeUtil.secToTime2(currentData) + "/" + TimeUtil.secToTime2(currentPace.time));
                    } else {
                        textPercent.setText(getKiloMeterString(currentData) + "/" + getKiloMeterString(currentPace.distance) + "千米");
                    }
                }
            }
        }

    }

    /**
     * Last time string received, kept only in this field.
     */
    private String time;

    /**
     * Converts hundredths of a km to a km string with two decimals; for example, 250 gives "2.50"
     * and 3 gives "0.03".
     */
    private String getKiloMeterString(int hundredthsOfKm) {
        return decimalFormat.format(hundredthsOfKm / 100.0);
    }
}
