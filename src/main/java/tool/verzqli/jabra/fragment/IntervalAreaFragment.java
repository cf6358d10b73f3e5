/*
 * Shows live progress through a stored list of interval-training segments, along with two readouts
 * of workout figures that the user picks. onCreateView binds the views and calls initView, which
 * loads the segments through IntervalTrainDao, restores the saved segment index from the
 * "interval" preferences and registers TimeKeeperReceiver. Each TIME_KEEPER_RECEIVER broadcast
 * refreshes the time readouts and advances the segment counter. When the current segment is done,
 * it moves to the next one and saves that index. setStep is called from outside with sensor
 * figures, keeps them as running statistics and shows them through setData and setSwitch. Tapping
 * a readout opens a wheel dialog, and the result of the scroll changes which figure that readout
 * shows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.IntervalTrain;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.TimerProgressBar;
import tool.verzqli.jabra.util.wheel.adapters.AbstractWheelTextAdapter;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

public class IntervalAreaFragment extends Fragment {


    /**
     * Each of the two readouts is a name view, a value view and a unit view, and setViewLeft and
     * setViewRight write the matching set of three.
     */
    @BindView(R.id.text_prev_item)
    TextView textPrevItem;
    @BindView(R.id.text_next_item)
    TextView textNextItem;
    @BindView(R.id.rela_left)
    RelativeLayout relaLeft;
    @BindView(R.id.rela_right)
    RelativeLayout relaRight;
    @BindView(R.id.text_get_time_right_unit)
    TextView textGetTimeRightUnit;
    @BindView(R.id.text_get_time_right)
    TextView textGetTimeRight;
    @BindView(R.id.text_get_name_right)
    TextView textGetNameRight;
    @BindView(R.id.text_get_time_left_unit)
    TextView textGetTimeLeftUnit;
    @BindView(R.id.text_get_time)
    TextView textGetTime;
    @BindView(R.id.text_get_name_left)
    TextView textGetNameLeft;
    @BindView(R.id.time_progress_bar)
    TimerProgressBar timeProgressBar;
    @BindView(R.id.text_percent)
    TextView textPercent;
    @BindView(R.id.text_unit)
    TextView textUnit;
    @BindView(R.id.text_data)
    TextView textData;
    private WheelView wheelView;
    private CalendarTextAdapter myAdapter;
    /**
     * Indexed by IntervalTrain.type in initView, setPrevAndNext and the receiver, so a stored type
     * must lie between 0 and 4.
     */
    private String[] TypeData = {"最大", "激烈", "有氧", "脂肪燃烧", "轻松"};
    /**
     * Entries of the wheel dialog. setData and upDateText switch on these exact strings, and the
     * receiver treats index 0 as the time entry, so renaming or reordering entries must be matched
     * in those places.
     */
    private String[] TimeData = {"时间", "心率", "平均心率", "心率区域", "平均心率区域", "距离", "配速", "平均配速", "速度", "平均速度", "配速（分段）", "热量", "步数"};
    /**
     * Indices into TimeData for the left and right readouts. They start with the time entry on the
     * left and index 7 on the right.
     */
    private int currentLeft = 0, currentRight = 7;
    private TimeKeeperReceiver timeKeeperReceiver;
    private String time;
    /**
     * currentPosition indexes areaList for the running segment. currentData is the progress within
     * it: broadcasts counted for a time segment, or hundredths of a km for a distance segment.
     */
    private int currentPosition, currentData = 0;
    // The distance, in km, at which the current interval began.
    private float startDistance;
    /**
     * While true, each broadcast advances the segment progress. It is set false once the last
     * segment has ended.
     */
    private boolean isCount;
    private List<IntervalTrain> areaList;
    private IntervalTrainDao areaDao;
    private IntervalTrain currentArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interval_area, container, false);
        ButterKnife.bind(this, view);
        // getKiloMeterString needs this format, and initView calls it, so the format is created
        // before initView runs.
        decimalFormat = new DecimalFormat("0.00");
        initView();
        return view;
    }

    private void initView() {
        // The null check keeps a single registration if the view is created again, which matches
        // the single unregister in onDestroy.
        if (timeKeeperReceiver == null) {
            timeKeeperReceiver = new TimeKeeperReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
            timeKeeperReceiver = new TimeKeeperReceiver();
            getActivity().registerReceiver(timeKeeperReceiver, intentFilter);
        }
        // The receiver saves this index when it advances, so a recreated view resumes at the same
        // segment.
        currentPosition = getActivity().getSharedPreferences("interval", Context.MODE_PRIVATE).getInt("position", 0);
        areaList = new ArrayList<>();
        if (areaDao == null) areaDao = new IntervalTrainDao(getActivity());
        areaList = areaDao.queryForAll();
        timeProgressBar.setCurrentProgress(240);
        timeProgressBar.setPercent(areaList.size());
        // The saved position must be a valid index of the loaded list. An empty list or a stale
        // index makes get throw.
        currentArea = areaList.get(currentPosition);
        textData.setText(TypeData[currentArea.type]);
        // select 0 marks an interval measured in seconds, and any other value marks one measured
        // by distance. The progress text follows that choice, and both count.
        if (currentArea.select == 0) {
            textPercent.setText("00:00" + "/" + TimeUtil.secToTime2(currentArea.time));
            isCount = true;
        } else {
            textPercent.setText("0.00" + "/" + getKiloMeterString(currentArea.distance));
            isCount = true;
        }
        // Each click opens the wheel preselected at that readout's current choice.
        relaLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(R.id.rela_left, currentLeft);
            }
        });
        relaRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(R.id.rela_right, currentRight);
            }
        });
        // These initial texts match the defaults of currentLeft and currentRight before any
        // setStep call or broadcast arrives.
        textGetNameLeft.setText(TimeData[currentLeft]);
        textGetTime.setText("00:00");
        textGetTimeLeftUnit.setVisibility(View.GONE);
        textGetNameRight.setText(TimeData[currentRight]);
        textGetTimeRight.setText("00:00");
        textGetTimeRightUnit.setText("分钟/千米");
    }

    //重新统计当前训练区
    @Override
    public void onResume() {
        super.onResume();
        // The receiver may have advanced and saved the position while the fragment was paused, so
        // it is read again here. setPrevAndNext relies on areaList, which initView loads from
        // onCreateView before the fragment resumes.
        if (areaDao == null) areaDao = new IntervalTrainDao(getActivity());
        currentPosition = getActivity().getSharedPreferences("interval", Context.MODE_PRIVATE).getInt("position", 0);
        setPrevAndNext(currentPosition);
    }


    /**
     * Latest sensor figures and running statistics. setStep writes them, and setData and
     * upDateText read them.
     */
    private int currentStep;
    private float distance, Speed, percentSpeed, currentKalorie;
    private float percentPace;
    private int hearts;
    /**
     * Placeholder heart values, used until setStep receives its first nonzero heart reading.
     */
    private int percentHeart = 60, maxHeart = 70, minHeart = 60, percentMaxHeart = 70, percentMinHeart = 60;
    private float pace;

    //设置数据
    public void setStep(int s, float stepDis, int heart, float speed, float percentSpeed, float d, float kalorie) {
        this.currentStep = s;
        // A reading of 0 keeps the last heart value rather than pulling the range and averages
        // toward zero. The first measured heart replaces the 60/70 placeholders.
        if (heart != 0 && hearts == 0) percentHeart = maxHeart = minHeart = percentMaxHeart = percentMinHeart = heart;
        if (heart != 0) hearts = heart;
        Speed = speed;
        this.percentSpeed = percentSpeed;
        distance = d;
        // kalorie is an increment, not a total: two calls with 0.5 give 1.0.
        currentKalorie += kalorie;
        // The range shows 60-70 from the field defaults until a heart is measured, and then only
        // widens.
        if (hearts != 0) {
            maxHeart = Math.max(maxHeart, hearts);
            minHeart = Math.min(minHeart, hearts);
            // Each average moves halfway toward the newest value, using integer division: an
            // average of 120 and a reading of 131 give 125.
            percentMaxHeart = (percentMaxHeart + maxHeart) / 2;
            percentMinHeart = (percentMinHeart + minHeart) / 2;
            percentHeart = (percentHeart + hearts) / 2;
        }
        // Pace in minutes per kilometre, truncated to whole minutes: 12 km/h gives 5. A speed of 0
        // has no pace, so pace and its average keep their values.
        if (Speed != 0) {
            pace = (int) (60 / Speed);
            // The average pace also moves halfway toward the latest pace: starting from 0, two
            // paces of 5 give 2.5 and then 3.75.
            percentPace = (percentPace + pace) / 2;
        }
        // The percentSpeed passed in is blended with the current speed: a speed of 10 and a passed
        // value of 8 store 9.
        this.percentSpeed = (Speed + this.percentSpeed) / 2;
        setData(TimeData[currentLeft], currentStep, R.id.rela_left);
        setData(TimeData[currentRight], currentStep, R.id.rela_right);
    }

    /**
     * Formats with at least one integer digit and three decimals, so 1.5 shows as "1.500".
     */
    DecimalFormat fnum = new DecimalFormat("##0.000");


    /**
     * Maps a readout label to its value text and unit. The time case writes nothing, because the
     * receiver writes the broadcast time directly to any readout whose index is 0.
     */
    private void setData(String currentText, int currentStep, int id) {
        switch (currentText) {
            case "时间":

                break;
            case "心率":
                setSwitch("心率", hearts + "", "bpm", id, 0);
                break;
            case "平均心率":
                setSwitch("平均心率", percentHeart + "", "bpm", id, 0);
                break;
            case "心率区域":
                // The range cases pass hideUnit 1, so no unit is shown beside a min-max pair.
                setSwitch("心率区域", minHeart + "-" + maxHeart, "", id, 1);
                break;
            case "平均心率区域":
                setSwitch("平均心率区域", percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                break;
            case "距离":
                setSwitch("距离", fnum.format(distance), "千米", id, 0);
                break;
            case "配速":
                setSwitch("配速", (int) pace + "", "分钟/千米", id, 0);
                break;
            case "平均配速":
                setSwitch("平均配速", fnum.format(percentPace), "分钟/千米", id, 0);
                break;
            case "速度":
                setSwitch("速度", fnum.format(Speed), "千米/小时", id, 0);
                break;
            case "平均速度":
                setSwitch("平均速度", fnum.format(percentSpeed), "千米/小时", id, 0);
                break;
            case "配速（分段）":
                setSwitch("配速（分段）", "0:00", "分钟/千米", id, 0);
                break;
            case "热量":
                setSwitch("热量", fnum.format(currentKalorie) + "", "千卡", id, 0);
                break;
            case "步数":
                setSwitch("步数", currentStep + "", "步", id, 0);
                break;
        }
    }


    /**
     * Opens a full-screen wheel of the TimeData entries. id says which readout receives the
     * result, and currentItem sets the preselected row.
     */
    private void showDateDialog(final int id, final int currentItem) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The layout is set after show(), because AlertDialog installs its own content when it is
        // first shown and would replace a layout set earlier.
        window.setContentView(R.layout.datapick);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        wheelView = (WheelView) window.findViewById(R.id.dialog_view);
        // 23 and 18 are the same text sizes that setTextviewSize gives to the selected row and to
        // the other rows.
        myAdapter = new CalendarTextAdapter(getActivity(), TimeData, currentItem, 23, 18);
        wheelView.setViewAdapter(myAdapter);
        wheelView.setVisibleItems(5);
        wheelView.setCurrentItem(currentItem);
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When the wheel settles, the rows are restyled and the index is stored for the
                // readout, and then the readout is rewritten. Later setStep calls use the stored
                // index through setData.
                String currentText = (String) myAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, myAdapter);
                switch (id) {
                    case R.id.rela_left:
                        currentLeft = wheel.getCurrentItem();
                        break;
                    case R.id.rela_right:
                        currentRight = wheel.getCurrentItem();
                        break;
                }
                upDateText(id, currentText);
            }
        });
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // While the wheel turns, only the row styling changes, and no selection is stored
                // until scrolling finishes.
                String currentText = (String) myAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, myAdapter);
            }
        });
        //点击范围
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
     * 更新文本
     */
    private void upDateText(int id, String currentText) {
        // Writes the chosen figure at once instead of waiting for the next setStep call or
        // broadcast. The time entry takes its value from TimeKeeperService.second and shows zeros
        // while that still reads "00:00".
        if (currentText.equals("时间")) {
            if (TimeKeeperService.second.equals("00:00")) {
                switch (id) {
                    case R.id.rela_left:
                        textGetTime.setText("00:00");
                        // setSwitch also writes the name and hides the unit, which the other
                        // branch does by hand.
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                    case R.id.rela_right:
                        textGetTimeRight.setText("00:00");
                        setSwitch(currentText, "00:00", "", id, 1);
                        break;
                }
            } else {
                switch (id) {
                    case R.id.rela_left:
                        textGetNameLeft.setText(currentText);
                        textGetTime.setText(TimeKeeperService.second);
                        textGetTimeLeftUnit.setVisibility(View.GONE);
                        break;
                    case R.id.rela_right:
                        textGetNameRight.setText(currentText);
                        textGetTimeRight.setText(TimeKeeperService.second);
                        textGetTimeRightUnit.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // These cases mirror setData, so a new TimeData entry needs a case in both places to
            // show right away and to stay current.
            switch (currentText) {
                case "心率":
                    setSwitch("心率", hearts + "", "bpm", id, 0);
                    break;
                case "平均心率":
                    setSwitch("平均心率", percentHeart + "", "bpm", id, 0);
                    break;
                case "心率区域":
                    setSwitch("心率区域", minHeart + "-" + maxHeart, "", id, 1);
                    break;
                case "平均心率区域":
                    setSwitch("平均心率区域", percentMinHeart + "-" + percentMaxHeart, "", id, 1);
                    break;
                case "距离":
                    setSwitch("距离", fnum.format(distance), "千米", id, 0);
                    break;
                case "配速":
                    setSwitch("配速", (int) pace + "", "分钟/千米", id, 0);
                    break;
                case "平均配速":
                    setSwitch("平均配速", fnum.format(percentPace), "分钟/千米", id, 0);
                    break;
                case "速度":
                    setSwitch("速度", fnum.format(Speed) + "", "千米/小时", id, 0);
                    break;
                case "平均速度":
                    setSwitch("平均速度", fnum.format(percentSpeed), "千米/小时", id, 0);
                    break;
                case "配速（分段）":
                    setSwitch("配速（分段）", "0:00", "分钟/千米", id, 0);
                    break;
                case "热量":
                    setSwitch("热量", fnum.format(currentKalorie) + "", "千卡", id, 0);
                    break;
                case "步数":
                    setSwitch("步数", currentStep + "", "步", id, 0);
                    break;
            }
        }
    }

    /**
     * 数据切换
     *
     * @param s     数据名称
     * @param time  显示的数值
     * @param unit  单位
     * @param id 控件id：R.id.rela_left 左边框，R.id.rela_right 右边框
     * @param hideUnit hideUnit = 0 显示单位，hideUnit = 1 隐藏单位
     */
    private void setSwitch(String s, String time, String unit, int id, int hideUnit) {
        // Any id other than the two readout containers is ignored.
        switch (id) {
            case R.id.rela_left:
                setViewLeft(s, time, unit, hideUnit);
                break;
            case R.id.rela_right:
                setViewRight(s, time, unit, hideUnit);
                break;
        }

    }

    /**
     * @param s     数据名称
     * @param time  显示的数值
     * @param unit  单位
     * @param hideUnit hideUnit = 0 显示单位，hideUnit = 1 隐藏单位
     */
    private void setViewRight(String s, String time, String unit, int hideUnit) {
        textGetNameRight.setText(s);
        textGetTimeRight.setText(time + "");
        if (hideUnit == 0) {
            textGetTimeRightUnit.setVisibility(View.VISIBLE);
        } else {
            textGetTimeRightUnit.setVisibility(View.GONE);
        }
        // The unit text is set even when hidden, so a later call that shows it with hideUnit = 0
        // must pass the unit again.
        textGetTimeRightUnit.setText(unit);
    }

    /**
     * @param s     数据名称
     * @param time  显示的数值
     * @param unit  单位
     * @param hideUnit hideUnit = 0 显示单位，hideUnit = 1 隐藏单位
     */
    private void setViewLeft(String s, String time, String unit, int hideUnit) {
        textGetNameLeft.setText(s);
        textGetTime.setText(time);
        if (hideUnit == 0) {
            textGetTimeLeftUnit.setVisibility(View.VISIBLE);
        } else {
            textGetTimeLeftUnit.setVisibility(View.GONE);
        }
        textGetTimeLeftUnit.setText(unit);
    }

    /**
     * At position 0 the next entry is read at index 1, or cleared when there is only one interval.
     * The last position clears the next slot, and any other position fills both slots.
     */
    public void setPrevAndNext(int prevAndNext) {
        // Needs a non-empty areaList. Index 1 is read only when the list holds at least two
        // segments.
        if (prevAndNext == 0) {
            textPrevItem.setText("");
            if (areaList.size() == 1) {
                textNextItem.setText("");
            } else if (areaList.get(1).select == 0) {
                // A time segment shows its duration through secToTime2, and a distance segment
                // shows its hundredths in km with two decimals, so 250 gives "2.50千米".
                textNextItem.setText("下一项" + "\n" + TypeData[areaList.get(1).type] + "\n" + TimeUtil.secToTime2(areaList.get(1).time));
            } else {
                textNextItem.setText("下一项" + "\n" + TypeData[areaList.get(1).type] + "\n" + getKiloMeterString(areaList.get(1).distance) + "千米");
            }

        } else {
            // Reached for position 1 and above, so index position - 1 exists. With 3 segments,
            // position 2 gives 3 >= 3, which clears the next slot and fills the previous slot from
            // segment 1.
            if (prevAndNext + 1 >= areaList.size()) {
                textNextItem.setText("");
                if (areaList.get(prevAndNext - 1).select == 0) {
                    textPrevItem.setText("上一项" + "\n" + TypeData[areaList.get(prevAndNext - 1).type] + "\n" + TimeUtil.secToTime2(areaList.get(prevAndNext - 1).time));
                } else {
                    textPrevItem.setText("上一项" + "\n" + TypeData[areaList.get(prevAndNext - 1).type] + "\n" + getKiloMeterString(areaList.get(prevAndNext - 1).distance) + "千米");
                }

            } else {

                if (areaList.get(prevAndNext + 1).select == 0) {
                    textNextItem.setText("下一项" + "\n" + TypeData[areaList.get(prevAndNext + 1).type] + "\n" + TimeUtil.secToTime2(areaList.get(prevAndNext + 1).time));
                } else {
                    textNextItem.setText("下一项" + "\n" + TypeData[areaList.get(prevAndNext + 1).type] + "\n" + getKiloMeterString(areaList.get(prevAndNext + 1).distance) + "千米");
                }
                if (areaList.get(prevAndNext - 1).select == 0) {
                    textPrevItem.setText("上一项" + "\n" + TypeData[areaList.get(prevAndNext - 1).type] + "\n" + TimeUtil.secToTime2(areaList.get(prevAndNext - 1).time));
                } else {
                    textPrevItem.setText("上一项" + "\n" + TypeData[areaList.get(prevAndNext - 1).type] + "\n" + getKiloMeterString(areaList.get(prevAndNext - 1).distance) + "千米");
                }
            }
        }
    }


    /**
     * Serves the given strings as wheel rows, inflating item_birth_year and writing each text into
     * its tempValue view.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        private String[] list;

        protected CalendarTextAdapter(Context context, String[] list, int currentItem, int maxsize, int minsize) {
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
            return list[index] + "";
        }
    }

    /**
     * Rows are matched by text, so two identical labels would both be highlighted.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            // The row whose text matches the current item is enlarged and made black, and the
            // others return to size 18 and the layout's grey.
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(23);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(18);
                textvew.setTextColor(Color.parseColor("#808080"));
            }
        }
    }


    /**
     * 接收时间数据
     */
    class TimeKeeperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)) {
                // The latest time string is shown on any readout whose TimeData index is 0.
                time = intent.getStringExtra("time");
                if (currentLeft == 0) textGetTime.setText(time);
                if (currentRight == 0) textGetTimeRight.setText(time);
                if (isCount) {
                    // Each broadcast adds one unit, and the interval ends once the count reaches
                    // time. With time 30, the switch happens on the 30th broadcast, and the count
                    // then restarts at 0. A distance interval counts the hundredths of a km
                    // covered since it began, up to its distance.
                    currentData = currentArea.select == 0 ? currentData + 1 : (int) ((distance - startDistance) * 100);
                    if (currentData >= (currentArea.select == 0 ? currentArea.time : currentArea.distance)) {
                        if (currentPosition + 1 < areaList.size()) {
                            currentPosition = currentPosition + 1;
                            // The new position is saved so that initView and onResume resume at
                            // this segment.
                            SharedPreferences sp = getActivity().getSharedPreferences("interval", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("position", currentPosition);
                            editor.apply();
                            currentArea = areaList.get(currentPosition);
                            setPrevAndNext(currentPosition);
                        } else {
                            // Counting stops when the last interval has ended. After that, further
                            // broadcasts only update the time readouts.
                            isCount = false;
                        }
                        currentData = 0;
                        // Resetting both values makes the next segment start from zero, whether it
                        // counts time or distance.
                        startDistance = distance;
                    }
                    textData.setText(TypeData[currentArea.type]);
                    if (currentArea.select == 0) {
                        textPercent.setText(TimeUtil.secToTime2(currentData) + "/" + TimeUtil.secToTime2(currentArea.time));
                    } else {
                        // A distance of 1.234 km with a start of 1.0 gives currentData 23, shown
                        // as "0.23".
                        textPercent.setText(getKiloMeterString(currentData) + "/" + getKiloMeterString(currentArea.distance) + "千米");
                    }
                }
            }
        }
    }

    /**
     * Set in onCreateView with pattern "0.00" and used only by getKiloMeterString.
     */
    private DecimalFormat decimalFormat;


    /**
     * Converts integer hundredths of a km into km text with two decimals: 250 becomes "2.50".
     */
    private String getKiloMeterString(int hundredthsOfKm) {
        return decimalFormat.format(hundredthsOfKm / 100d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getKiloMeterString(3);
        // The receiver was registered on the activity in initView, so it is removed from there
        // when the fragment is destroyed.
        getActivity().unregisterReceiver(timeKeeperReceiver);
    }


}
