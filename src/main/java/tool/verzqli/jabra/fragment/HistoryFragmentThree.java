/*
 * Lets the user enter a workout by hand and stores it as a History record. onCreateView fills the
 * option arrays and default selections, then binds six text views; tapping five of them opens a
 * full-screen wheel dialog for the date, clock time, sport, duration or distance. Each dialog
 * writes its choice into the current* index fields when a wheel stops scrolling, and rewrites the
 * matching text view. Two text watchers keep the save view enabled only while the duration and
 * distance texts are non-blank. Saving reads only the index fields: it builds a date-time string,
 * a count of seconds and a kilometre value, adds the record through HistoryDao and then notifies
 * the host activity.
 */
package tool.verzqli.jabra.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HistoryFragmentThree.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HistoryFragmentThree#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HistoryFragmentThree extends Fragment implements View.OnClickListener{

    /**
     * Host activity, set in onAttach and cleared in onDetach; onButtonPressed skips the call while
     * it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Option lists for the wheels, filled in setData. Several of these names point at the same
     * array object (see setData). DayData is rebuilt by setDay whenever the month length is
     * recomputed.
     */
    private String[] YearData, MonthData, ClockHourData, ClockMinuteData, HourData,
            MinuteData, SecondData, KiloData, HundredData, TenData, SingleData, DayData;
    /**
     * Sport names shown on the sport wheel and stored as they are in a saved record; currentSport
     * indexes this array.
     */
    private String[] SportData = {"交叉训练", "徒步旅行", "步行", "步行(跑步机)", "滑雪", "滑冰", "自行车", "跑步", "跑步(跑步机)"};
    /**
     * Text views bound in initView. textYear shows the full date and textClock the clock time,
     * while the contents of textTime and textDistance decide whether textSave is enabled.
     */
    private TextView textYear, textClock, textSport, textTime, textDistance, textSave;
    /**
     * Adapters are recreated every time a dialog opens, and the month and day adapters also when
     * the year or month wheel stops. setTextviewSize must therefore be given the adapter currently
     * attached to the wheel that fired.
     */
    private CalendarTextAdapter yearAdapter, monthAdapter, hourAdapter, minuteAdapter,
            secondAdapter, kiloWAdapter, hundredAdapter, tensAdapter, singleAdapter, dayAdapter,
            sportAdapter, clockHourAdapter, clockMinuteAdapter;
    /**
     * Wheels found in the content view of the most recently opened dialog; each is replaced when
     * its dialog is opened again.
     */
    private WheelView yearWheel, monthWheel, hourWheel, minuteWheel, secondheel,
            kiloWheel, hundredWheel, tensWheel, singleWheel, dayWheel,
            sportWheel, clockHourWheel, clockMinuteWheel;
    /**
     * Holds whichever dialog was opened last; the dismiss handlers read this field at tap time
     * rather than a captured local.
     */
    private AlertDialog dialog;
    /**
     * Two-decimal format for the distance text. It is created in onCreateView, before any distance
     * dialog can open.
     */
    private DecimalFormat decimalFormat ;

    /**
     * Selections kept as zero-based wheel indices. currentYear counts years after 1900 and is also
     * the year wheel's index; currentMonth and currentDay are 0-based, so the display adds 1.
     * Fields not set in setData start at 0. The save branch of onClick reads only these fields.
     */
    private int currentYear, currentMonth, currentDay,
            currentClockHour, currentClockMinute,
            currentSport, currentHour, currentMinute, currentSecond,
            currentKilo, currentHundred, currentTens, currentSingle;

    /**
     * Created in initView with the hosting activity; used only by the save branch of onClick.
     */
    private HistoryDao historyDao;
    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HistoryFragmentThree.
     */
    public static HistoryFragmentThree newInstance() {
        // Takes no arguments, so no Bundle is attached.
        return new HistoryFragmentThree();
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so it must
     * stay.
     */
    public HistoryFragmentThree() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_fragment_three, container, false);
        // Built here because the distance listeners format with it.
        decimalFormat = new DecimalFormat("0.00");
        // setData must run before initView, because initView reads ClockHourData, ClockMinuteData,
        // SportData and the current* indices to build the first texts.
        setData();
        initView(view);
        return view;
    }

    /**
     * Loads the option arrays from ContentData and sets the starting selections. MinuteData and
     * SecondData reuse the ClockMinuteData array, KiloData reuses HourData, and TenData and
     * SingleData reuse HundredData. Nothing in this class writes into these arrays, so the sharing
     * only means the wheels show identical lists.
     */
    private void setData() {
        YearData = ContentData.getYearData();
        MonthData = ContentData.getMonthData();
        ClockHourData = ContentData.getClockHourData();
        ClockMinuteData = ContentData.getMinuteData();
        HourData = ContentData.getHourData();
        MinuteData = ClockMinuteData;
        SecondData = ClockMinuteData;
        KiloData = HourData;
        HundredData = ContentData.getTenData();
        TenData = HundredData;
        SingleData = HundredData;
        // Default clock indices: hour 11, minute 0. What they display depends on the contents of
        // ClockHourData and ClockMinuteData.
        currentClockHour = 11;
        currentClockMinute = 0;
        // Default sport index 3, the fourth name in SportData.
        currentSport = 3;
        // Year 115 is 2015 after the 1900 offset. Month 0 matches no case in calDays, so the day
        // count stays at the field's initial 31, which is also January's length.
        initDate(115, 0, 0);
    }

    /**
     * Sets the three date indices and rebuilds DayData. month is passed to calDays unchanged, and
     * calDays reads it as 1 to 12; any value outside that range leaves the previous day count in
     * place.
     */
    public void initDate(int year, int month, int day){
        currentYear = year;
        currentMonth = month;
        currentDay = day;
        // calDays must run before setDay, because setDay sizes DayData from the day field that
        // calDays writes.
        calDays(year, month);
        setDay();
    }

      /*计算当前月份有多少天*/
    private void calDays(int year, int month){
        // Starting from the stored count means a month outside 1 to 12, such as 0, keeps the
        // previous length.
        int day = this.day;
        boolean isLeayYear;
        // year is an offset from 1900, the same convention as currentYear.
        int fullYear = year + 1900;
        Log.i("zzzz", "ssss" + fullYear);
        // Gregorian rule: 2016 is a leap year (divisible by 4 but not by 100), 1900 is not
        // (divisible by 100 but not by 400), and 2000 is (divisible by 400).
        if((fullYear % 4 == 0 && fullYear % 100 != 0) || fullYear % 400 == 0)
            isLeayYear = true;
        else
            isLeayYear = false;
        // Here month is 1-based: 1 is January and 2 is February.
        switch(month){
            case 1:
                day = 31;
                break;
            case 2:
                if(isLeayYear)
                    day = 29;
                else
                    day = 28;
                break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
        }
        // Stored in the field so that setDay can read it.
        this.day = day;
    }

    /*为天数字符串数组赋值*/
    private int day = 31;

    /**
     * Fills DayData with the labels "1" up to the day field's value; a 30-day month gives 30
     * entries, "1" to "30". The day field holds the length last computed by calDays, initially 31.
     */
    private void setDay() {
        DayData = new String[day];
        for(int i=0; i<day; i++)
            DayData[i] = "" + (i+1);
    }

    private void initView(View view) {
        // Needs the fragment to be attached, since it is given getActivity().
        historyDao = new HistoryDao(getActivity());
        // Every bound view, the save view included, routes its clicks to onClick, because getView
        // registers this fragment as the listener.
        textYear = getView(view, R.id.text_add_history_year, true);
        textClock = getView(view, R.id.text_add_history_hour, true);
        textSport = getView(view, R.id.text_add_history_sport, true);
        textTime = getView(view, R.id.text_add_history_time, true);
        textDistance = getView(view, R.id.text_add_history_distance, true);
        textSave = getView(view, R.id.text_add_history_save, true);
        // With the defaults this reads "2015-1-1": the indices become calendar numbers by adding
        // 1900 and 1.
        textYear.setText(currentYear + 1900 + "-" + (currentMonth + 1) + "-" + (currentDay + 1));
        // The initial clock text uses the array labels at the chosen indices.
        textClock.setText(ClockHourData[currentClockHour] + ":" + ClockMinuteData[currentClockMinute]);
        textSport.setText(SportData[currentSport]);
        // The clickable state is set after getView, because attaching a click listener makes a
        // view clickable; in the reverse order save would stay clickable. Whether save starts
        // enabled depends on the texts the layout gives the time and distance views.
        if(textTime.getText().toString().trim().length()>0 && textDistance.getText().toString().trim().length()>0) {
            textSave.setTextColor(Color.BLACK);
            textSave.setClickable(true);
        } else {
            textSave.setTextColor(Color.GRAY);
            textSave.setClickable(false);
        }
        // Rechecks the enable rule on every change to the duration text, including setText calls
        // made by the wheel listeners. Text made only of spaces trims to length 0, so the blank
        // placeholder written for a zero duration greys save out again.
        textTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(textTime.getText().toString().trim().length()>0 && textDistance.getText().toString().trim().length()>0) {
                    textSave.setTextColor(Color.BLACK);
                    textSave.setClickable(true);
                } else {
                    textSave.setTextColor(Color.GRAY);
                    textSave.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The same rule for the distance text, so either field going blank disables save.
        textDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(textTime.getText().toString().trim().length()>0 && textDistance.getText().toString().trim().length()>0) {
                    textSave.setTextColor(Color.BLACK);
                    textSave.setClickable(true);
                } else {
                    textSave.setTextColor(Color.GRAY);
                    textSave.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Finds a child by id and returns it cast to the type the caller assigns it to. The cast is
     * unchecked, so a wrong target type throws ClassCastException at the caller. When isClick is
     * true and the view exists, its clicks go to this fragment's onClick; an unknown id returns
     * null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(View view, int id, boolean isClick) {
        View mview = view.findViewById(id);
        if (mview != null && isClick)
            mview.setOnClickListener(this);
        return (T) mview;
    }

    @Override
    public void onClick(View v) {
        // Each field tap only opens a dialog that changes indices and texts; nothing is persisted
        // until the save view is tapped.
        switch (v.getId()) {
            case R.id.text_add_history_year :
                setYearWheel();
                break;
            case R.id.text_add_history_hour :
                setClockWheel();
                break;
            case R.id.text_add_history_sport :
                setSportWheel();
                break;
            case R.id.text_add_history_time :
                setTimeWheel();
                break;
            case R.id.text_add_history_distance :
                setDistanceWheel();
                break;
            case R.id.text_add_history_save :
                // Date and clock are joined by an underscore. With the defaults this is
                // "2015-1-1_" followed by the labels at ClockHourData[11] and ClockMinuteData[0].
                String clock = (currentYear + 1900) + "-" + (currentMonth + 1) + "-" + (currentDay + 1) + "_"
                    + ClockHourData[currentClockHour] + ":" + ClockMinuteData[currentClockMinute];
                String sport = SportData[currentSport];
                // Duration in seconds, using the time wheel indices directly as numbers: 1 h, 30
                // min and 15 s give 3600 + 1800 + 15 = 5415.
                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                // Same digit combination as the distance dialog, divided by 100 into kilometres like
                // a recorded workout. Digits 1, 2, 3, 4 show "12.34" and store 12.34.
                float distance = (currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100f;
                String train = "仅记录我的行动";
                // Besides train, sport, clock, time and distance, the record gets fixed zeros and
                // an empty string.
                History history = new History(train, sport, clock, time, distance, 0.0f, 0, 0, 0, 0.0f, "");
                historyDao.add(history);
                // The host is notified only after the add call returns.
                onButtonPressed();
                break;
            default:
                break;
        }
    }

    /*弹出日期设置弹出框*/
    private void setYearWheel() {
        // The dialog is shown before its window gets a layout. setContentView then replaces the
        // default content, and the full-screen size and bottom animation apply to that window.
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.wheel_target_time);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        yearWheel = (WheelView) window.findViewById(R.id.wheel_target_hour);
        // The adapter and the wheel both start at the stored index, so the dialog reopens on the
        // last choice. The 23 and 17 are the selected and unselected text sizes, which
        // setTextviewSize also uses.
        yearAdapter = new CalendarTextAdapter(getActivity(), YearData, currentYear, 23, 17);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(currentYear);
        monthWheel = (WheelView) window.findViewById(R.id.wheel_target_mintue);
        monthAdapter = new CalendarTextAdapter(getActivity(), MonthData, currentMonth, 23, 17);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(currentMonth);
        dayWheel = (WheelView) window.findViewById(R.id.wheel_target_second);
        dayAdapter = new CalendarTextAdapter(getActivity(), DayData, currentDay, 23, 17);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(currentDay);

        // While the wheel moves, this only restyles the items; the index field is updated by the
        // scrolling listener once the wheel stops.
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, yearAdapter);
            }
        });
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The wheel index becomes the year offset directly, so index i means year 1900 +
                // i.
                currentYear = wheel.getCurrentItem();
                String currentText = (String) yearAdapter.getItemText(currentYear);
                setTextviewSize(currentText, yearAdapter);
                //动态更新月份和天数的适配控件
                monthAdapter = new CalendarTextAdapter(getActivity(), MonthData, 0, 23, 17);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);
                currentMonth = 0;
                calDays(currentYear, 1);
                setDay();
                dayAdapter = new CalendarTextAdapter(getActivity(), DayData, 0, 23, 17);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                currentDay = 0;
                // The date text is built from the adapters' labels for the new year and the reset
                // month and day.
                textYear.setText(yearAdapter.getItemText(wheel.getCurrentItem()) + "-" +
                        monthAdapter.getItemText(0) + "-" + dayAdapter.getItemText(0));
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, monthAdapter);
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the month index, which is 0-based like the wheel.
                currentMonth = wheel.getCurrentItem();
                String currentText = (String) monthAdapter.getItemText(currentMonth);
                setTextviewSize(currentText, monthAdapter);
                //动态更新天数的适配控件
                calDays(currentYear, currentMonth+1);
                setDay();
                dayAdapter = new CalendarTextAdapter(getActivity(), DayData, 0, 23, 17);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                currentDay = 0;
                textYear.setText(yearAdapter.getItemText(currentYear) + "-" +
                        monthAdapter.getItemText(wheel.getCurrentItem()) + "-" + dayAdapter.getItemText(0));
            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, dayAdapter);
            }
        });
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the day index; the month length is unchanged, so DayData stays as it is.
                currentDay = wheel.getCurrentItem();
                String currentText = (String) dayAdapter.getItemText(currentDay);
                setTextviewSize(currentText, dayAdapter);
                // Same format as in initView: indices 116, 1 and 28 show "2016-2-29".
                textYear.setText((currentYear + 1900) + "-" + (currentMonth+ 1) + "-" + (currentDay +1));
            }
        });
        // Tapping the touch area or confirm only closes the dialog. Choices were already stored as
        // each wheel stopped, so there is nothing left to apply or undo.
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

    /*弹出时钟设置弹出框*/
    private void setClockWheel() {
        // Two wheels, hour and minute, both starting from the stored clock indices.
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.two_wheel);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        clockHourWheel = (WheelView) window.findViewById(R.id.wheel_one);
        clockHourAdapter = new CalendarTextAdapter(getActivity(), ClockHourData, currentClockHour, 23, 17);
        clockHourWheel.setViewAdapter(clockHourAdapter);
        clockHourWheel.setCurrentItem(currentClockHour);
        clockMinuteWheel = (WheelView) window.findViewById(R.id.wheel_two);
        clockMinuteAdapter = new CalendarTextAdapter(getActivity(), ClockMinuteData, currentClockMinute, 23, 17);
        clockMinuteWheel.setViewAdapter(clockMinuteAdapter);
        clockMinuteWheel.setCurrentItem(currentClockMinute);

        clockHourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) clockHourAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, clockHourAdapter);
            }
        });
        clockHourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the clock hour index; the save string later looks it up in
                // ClockHourData.
                currentClockHour = wheel.getCurrentItem();
                String currentText = (String) clockHourAdapter.getItemText(currentClockHour);
                setTextviewSize(currentText, clockHourAdapter);
                // Shows the raw indices joined by a colon: hour 9 and minute 5 give "9:5".
                textClock.setText(currentClockHour + ":" + currentClockMinute);
            }
        });
        clockMinuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) clockMinuteAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, clockMinuteAdapter);
            }
        });
        clockMinuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the clock minute index.
                currentClockMinute = wheel.getCurrentItem();
                String currentText = (String) clockMinuteAdapter.getItemText(currentClockMinute);
                setTextviewSize(currentText, clockMinuteAdapter);
                textClock.setText(currentClockHour + ":" + currentClockMinute);
            }
        });
    }

    /*弹出运动项目设置弹出框*/
    private void setSportWheel() {
        // A single wheel over SportData, starting at currentSport.
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.one_wheel);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        sportWheel = (WheelView) window.findViewById(R.id.wheel_one);
        sportAdapter = new CalendarTextAdapter(getActivity(), SportData, currentSport, 23, 17);
        sportWheel.setViewAdapter(sportAdapter);
        sportWheel.setCurrentItem(currentSport);
        sportWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) sportAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, sportAdapter);
            }
        });
        sportWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the sport index.
                currentSport = wheel.getCurrentItem();
                String currentText = (String) sportAdapter.getItemText(currentSport);
                setTextviewSize(currentText, sportAdapter);
                // The text comes straight from SportData, the same array the adapter shows.
                textSport.setText(SportData[currentSport]);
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

    /*弹出训练时设置框*/
    private void setTimeWheel() {
        // Reuses the three-wheel layout of the date dialog with the same wheel ids, this time
        // bound to hours, minutes and seconds.
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.wheel_target_time);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        hourWheel = (WheelView) window.findViewById(R.id.wheel_target_hour);
        hourAdapter = new CalendarTextAdapter(getActivity(), HourData, currentHour, 23, 17);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(currentHour);
        minuteWheel = (WheelView) window.findViewById(R.id.wheel_target_mintue);
        minuteAdapter = new CalendarTextAdapter(getActivity(), MinuteData, currentMinute, 23, 17);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(currentMinute);
        secondheel = (WheelView) window.findViewById(R.id.wheel_target_second);
        secondAdapter = new CalendarTextAdapter(getActivity(), SecondData, currentSecond, 23, 17);
        secondheel.setViewAdapter(secondAdapter);
        secondheel.setCurrentItem(currentSecond);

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
                currentHour = wheel.getCurrentItem();
                String currentText = (String) hourAdapter.getItemText(currentHour);
                setTextviewSize(currentText, hourAdapter);
                // The total is recomputed from all three indices because only one of them changed;
                // how secToTime formats it is up to TimeUtil.
                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                textTime.setText(TimeUtil.secToTime(time));
                // A zero duration writes a run of spaces instead. This trims to empty, so the text
                // watcher disables save.
                if(currentHour == 0 && currentMinute == 0 && currentSecond == 0)
                    textTime.setText("                    ");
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
                // Same recomputation as for the hour wheel, now with the new minute.
                currentMinute = wheel.getCurrentItem();
                String currentText = (String) minuteAdapter.getItemText(currentMinute);
                setTextviewSize(currentText, minuteAdapter);
                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                textTime.setText(TimeUtil.secToTime(time));
                if(currentHour == 0 && currentMinute == 0 && currentSecond == 0)
                    textTime.setText("                    ");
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
                // Same recomputation with the new second.
                currentSecond = wheel.getCurrentItem();
                String currentText = (String) secondAdapter.getItemText(currentSecond);
                setTextviewSize(currentText, secondAdapter);
                int time = currentHour * 3600 + currentMinute * 60 + currentSecond;
                textTime.setText(TimeUtil.secToTime(time));
                if(currentHour == 0 && currentMinute == 0 && currentSecond == 0)
                    textTime.setText("                    ");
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

    /*弹出距离设置弹出框*/
    private void setDistanceWheel() {
        // Four digit wheels form one number counted in hundredths of a kilometre.
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.wheel_target_distance);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        // The first wheel uses the HourData list; the other three share the HundredData array.
        kiloWheel = (WheelView) window.findViewById(R.id.wheel_kilo);
        kiloWAdapter = new CalendarTextAdapter(getActivity(), KiloData, currentKilo, 23, 17);
        kiloWheel.setViewAdapter(kiloWAdapter);
        kiloWheel.setCurrentItem(currentKilo);
        hundredWheel = (WheelView) window.findViewById(R.id.wheel_hundred);
        hundredAdapter = new CalendarTextAdapter(getActivity(), HundredData, currentHundred, 23, 17);
        hundredWheel.setViewAdapter(hundredAdapter);
        hundredWheel.setCurrentItem(currentHundred);
        tensWheel = (WheelView) window.findViewById(R.id.wheel_tens);
        tensAdapter = new CalendarTextAdapter(getActivity(), TenData, currentTens, 23, 17);
        tensWheel.setViewAdapter(tensAdapter);
        tensWheel.setCurrentItem(currentTens);
        singleWheel = (WheelView) window.findViewById(R.id.wheel_single);
        singleAdapter = new CalendarTextAdapter(getActivity(), SingleData, currentSingle, 23, 17);
        singleWheel.setViewAdapter(singleAdapter);
        singleWheel.setCurrentItem(currentSingle);

        kiloWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) kiloWAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, kiloWAdapter);
            }
        });
        kiloWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the first digit.
                currentKilo = wheel.getCurrentItem();
                String currentText = (String) kiloWAdapter.getItemText(currentKilo);
                setTextviewSize(currentText, kiloWAdapter);
                // The four wheels are digits of one integer, shown divided by 100 with two
                // decimals. Kilo 1, hundred 2, tens 3, single 4 gives 1234, shown as "12.34". The
                // saved distance is the same 12.34 km.
                String num = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                textDistance.setText(num);
                // A zero distance gets the space placeholder, so the watcher greys save out.
                if(num.equals("0.00"))
                    textDistance.setText("                    ");
            }
        });
        hundredWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) hundredAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, hundredAdapter);
            }
        });
        hundredWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the second digit; the displayed value is computed the same way as in the
                // first wheel's listener.
                currentHundred = wheel.getCurrentItem();
                String currentText = (String) hundredAdapter.getItemText(currentHundred);
                setTextviewSize(currentText, hundredAdapter);
                String num = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                textDistance.setText(num);
                if(num.equals("0.00"))
                    textDistance.setText("                    ");
            }
        });
        tensWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) tensAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, tensAdapter);
            }
        });
        tensWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the third digit, with the same formula.
                currentTens = wheel.getCurrentItem();
                String currentText = (String) tensAdapter.getItemText(currentTens);
                setTextviewSize(currentText, tensAdapter);
                String num = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                textDistance.setText(num);
                if(num.equals("0.00"))
                    textDistance.setText("                    ");
            }
        });
        singleWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) singleAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, singleAdapter);
            }
        });
        singleWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Commits the last digit, with the same formula.
                currentSingle = wheel.getCurrentItem();
                String currentText = (String) singleAdapter.getItemText(currentSingle);
                setTextviewSize(currentText, singleAdapter);
                String num = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                textDistance.setText(num);
                if(num.equals("0.00"))
                    textDistance.setText("                    ");
            }
        });
        // As in the other dialogs, closing keeps the values already committed.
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
     * Enlarges to 23 and blackens every visible item whose text equals the selected text, and sets
     * the rest to 17 and the row layout's grey. The sizes match those passed to each
     * CalendarTextAdapter. Equal texts in one list would all be highlighted.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // getTestViews supplies the adapter's item views. Matching is by text, so the adapter
        // passed in must be the one on the wheel that fired.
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


    /**
     * Called after a record is added; does nothing once the fragment is detached.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement the listener, so the
        // cast below cannot fail.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called through onButtonPressed after a record is added; it carries no data.
         */
        void onFragmentInteraction();
    }
}
