/*
 * Shows personal bests from stored runs for four windows: seven days, thirty days, 365 days and
 * all time, each with a longest-distance and a fastest-pace record. onCreate binds the header
 * views through ButterKnife and then calls setData, which loads every History from HistoryDao and
 * keeps the winners in eight fields. Only after that does initView find the row views and fill or
 * hide them, since it reads those fields. Clicking a header folds or unfolds its section. Clicking
 * a record row opens SportResultActivity for that record with request code 2, and a result for
 * that code rebuilds the activity so the bests are computed again.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.util.TimeUtil;

/**
 * 我的成就
 */
public class AchieveMentActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds every stored record after setData; the eight best fields point into this list.
     */
    private List<History> historyList;
    /**
     * Bound fields are package-private so the view-binding class can assign them directly; these
     * four headers get their click listener in initView.
     */
    @BindView(R.id.seven_day_visible) RelativeLayout sevenDay;
    @BindView(R.id.one_month_visible) RelativeLayout oneMonth;
    @BindView(R.id.one_year_visible) RelativeLayout oneYear;
    @BindView(R.id.my_best_visible) RelativeLayout myBest;
    /**
     * Section bodies that the headers fold and unfold.
     */
    @BindView(R.id.seven_day_content) LinearLayout sevenDayContent;
    @BindView(R.id.one_month_content) LinearLayout  oneMonthContent;
    @BindView(R.id.one_year_content) LinearLayout  oneYearContent;
    @BindView(R.id.my_best_content) LinearLayout myBestContent;
    /**
     * Row containers come from getView with isClick true, so tapping one opens its record.
     */
    private LinearLayout sevenDistanceLin,sevenPaceLin ,monthDistanceLin ,monthPaceLin,
            yearDistanceLin,yearPaceLin,allPaceLin,allDistanceLin;
    /**
     * Arrow icons switch between icon_up and icon_down to show whether a section is open.
     */
    @BindView(R.id.img_seven_day_icon) ImageView imageSevenDay;
    @BindView(R.id.img_one_month_icon) ImageView imageOneMonth;
    @BindView(R.id.img_one_year_icon) ImageView  imageOneYear;
    @BindView(R.id.img_my_best_icon) ImageView  imageMyBest;
    private TextView sevenDistanceClock,sevenDistanceTime,sevenDistanceDistance,
            sevenPaceClock,sevenPaceTime,sevenPaceDistance,
            monthDistanceClock,monthDistanceTime,monthDistanceDistance,
            monthPaceClock,monthPaceTime,monthPaceDistance,
            yearDistanceClock,yearDistanceTime,yearDistanceDistance,
            yearPaceClock,yearPaceTime,yearPaceDistance,
            allDistanceClock,allDistanceTime,allDistanceDistance,
            allPaceClock,allPaceTime,allPaceDistance;
    /**
     * The eight winners of setData; each stays null when no record qualifies, and that hides its
     * row.
     */
    private History SevenDistanceItem,SevenPaceItem,MonthDistanceItem,MonthPaceItem,
            YearDistanceItem,YearPaceItem,AllDistanceItem,AllPaceItem;
    /**
     * Scratch field reused by setData's loop for the record under test.
     */
    private History history;


    /**
     * Distance bests start at 0 and are replaced only on a strictly greater value, so a 0 km
     * record never wins, and on equal distances the earlier record in the list keeps the place.
     */
    private float maxSevenDistance=0,maxMonthDistance=0,maxYearDistance=0,maxAllDistance=0;
    // The best pace is the fewest seconds per kilometre, so these start above any real pace.
    private int maxSevenPace=Integer.MAX_VALUE,maxMonthPace=Integer.MAX_VALUE,
            maxYearPace=Integer.MAX_VALUE,maxAllPace=Integer.MAX_VALUE,
            currentDay;
    private DecimalFormat decimalFormat;
    private HistoryDao historyDao;

    private History curentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_ment);
        // Must run before initView, which sets listeners on the bound headers.
        ButterKnife.bind(this);
        initToolBar("我的成就",R.id.toolbar);
        // setData must come before initView because initView reads the eight best-record fields it
        // fills.
        setData();
        initView();
    }

    /**
     * For each window, either shows a row with the record's date, duration and distance or pace,
     * or hides the row when setData found nothing.
     */
    private void initView() {
        // The "0.00" pattern always prints two decimals. Distances are kilometres, so 12.345
        // shows as "12.35千米".
        decimalFormat = new DecimalFormat("0.00");
        //7day
        sevenDistanceClock = getView(R.id.text_seven_distance_clock,false);
        sevenDistanceTime = getView(R.id.text_seven_distance_time,false);
        sevenDistanceDistance = getView(R.id.text_seven_distance_distance,false);
        sevenPaceClock = getView(R.id.text_seven_pace_clock,false);
        sevenPaceTime = getView(R.id.text_seven_pace_time,false);
        sevenPaceDistance = getView(R.id.text_seven_pace_distance,false);
        sevenDistanceLin = getView(R.id.lin_seven_distance,true);
        sevenPaceLin = getView(R.id.lin_seven_pace,true);
        // Headers get this activity as listener here; rows get it through getView.
        sevenDay.setOnClickListener(this);
        oneMonth.setOnClickListener(this);
        oneYear.setOnClickListener(this);
        myBest.setOnClickListener(this);

        if (SevenDistanceItem!=null){
            sevenDistanceLin.setVisibility(View.VISIBLE);
            // Splitting the clock on "_" keeps only the date part before the time.
            sevenDistanceClock.setText(SevenDistanceItem.getClock().split("_")[0]);
            sevenDistanceTime.setText("持续时间:"+ TimeUtil.secToTime2(SevenDistanceItem.getTime()));
            sevenDistanceDistance.setText(decimalFormat.format(SevenDistanceItem.getDistance())+"千米");
        }else {
            // A GONE row is out of layout and receives no clicks, so onClick is never reached for
            // a row whose item is null.
            sevenDistanceLin.setVisibility(View.GONE);
        }

        if (SevenPaceItem!=null){
            sevenPaceLin.setVisibility(View.VISIBLE);
            sevenPaceClock.setText(SevenPaceItem.getClock().split("_")[0]);
            sevenPaceTime.setText("持续时间:"+ TimeUtil.secToTime2(SevenPaceItem.getTime()));
            // Pace is seconds per kilometre, shown as minutes:seconds per kilometre through the
            // same formatter as duration.
            sevenPaceDistance.setText(TimeUtil.secToTime2(SevenPaceItem.getPace())+"分钟/千米");
        }else {
            sevenPaceLin.setVisibility(View.GONE);
        }

        //month
        monthDistanceClock = getView(R.id.text_month_distance_clock,false);
        monthDistanceTime = getView(R.id.text_month_distance_time,false);
        monthDistanceDistance = getView(R.id.text_month_distance_distance,false);
        monthPaceClock = getView(R.id.text_month_pace_clock,false);
        monthPaceTime = getView(R.id.text_month_pace_time,false);
        monthPaceDistance = getView(R.id.text_month_pace_distance,false);
        monthDistanceLin = getView(R.id.lin_month_distance,true);
        monthPaceLin = getView(R.id.lin_month_pace,true);

        if (MonthDistanceItem!=null){
            monthDistanceLin.setVisibility(View.VISIBLE);
            monthDistanceClock.setText(MonthDistanceItem.getClock().split("_")[0]);
            monthDistanceTime.setText("持续时间:"+ TimeUtil.secToTime2(MonthDistanceItem.getTime()));
            monthDistanceDistance.setText(decimalFormat.format(MonthDistanceItem.getDistance())+"千米");
        }else {
            monthDistanceLin.setVisibility(View.GONE);
        }

        if (MonthPaceItem!=null){
            monthPaceLin.setVisibility(View.VISIBLE);
            monthPaceClock.setText(MonthPaceItem.getClock().split("_")[0]);
            monthPaceTime.setText("持续时间:"+ TimeUtil.secToTime2(MonthPaceItem.getTime()));
            monthPaceDistance.setText(TimeUtil.secToTime2(MonthPaceItem.getPace())+"分钟/千米");
        }else {
            monthPaceLin.setVisibility(View.GONE);
        }

        //year
        yearDistanceClock = getView(R.id.text_year_distance_clock,false);
        yearDistanceTime = getView(R.id.text_year_distance_time,false);
        yearDistanceDistance = getView(R.id.text_year_distance_distance,false);
        yearPaceClock = getView(R.id.text_year_pace_clock,false);
        yearPaceTime = getView(R.id.text_year_pace_time,false);
        yearPaceDistance = getView(R.id.text_year_pace_distance,false);
        yearDistanceLin = getView(R.id.lin_year_distance,true);
        yearPaceLin = getView(R.id.lin_year_pace,true);


        if (YearDistanceItem!=null){
            yearDistanceLin.setVisibility(View.VISIBLE);
            yearDistanceClock.setText(YearDistanceItem.getClock().split("_")[0]);
            yearDistanceTime.setText("持续时间:"+ TimeUtil.secToTime2(YearDistanceItem.getTime()));
            yearDistanceDistance.setText(decimalFormat.format(YearDistanceItem.getDistance())+"千米");
        }else {
            yearDistanceLin.setVisibility(View.GONE);
        }

        if (YearPaceItem!=null){
            yearPaceLin.setVisibility(View.VISIBLE);
            yearPaceClock.setText(YearPaceItem.getClock().split("_")[0]);
            yearPaceTime.setText("持续时间:"+ TimeUtil.secToTime2(YearPaceItem.getTime()));
            yearPaceDistance.setText(TimeUtil.secToTime2(YearPaceItem.getPace())+"分钟/千米");
        }else {
            yearPaceLin.setVisibility(View.GONE);
        }

        //allbest
        allDistanceClock = getView(R.id.text_all_distance_clock,false);
        allDistanceTime = getView(R.id.text_all_distance_time,false);
        allDistanceDistance = getView(R.id.text_all_distance_distance,false);
        allPaceClock = getView(R.id.text_all_pace_clock,false);
        allPaceTime = getView(R.id.text_all_pace_time,false);
        allPaceDistance = getView(R.id.text_all_pace_distance,false);
        allDistanceLin = getView(R.id.lin_all_distance,true);
        allPaceLin = getView(R.id.lin_all_pace,true);


        if (AllDistanceItem!=null){
            allDistanceLin.setVisibility(View.VISIBLE);
            allDistanceClock.setText(AllDistanceItem.getClock().split("_")[0]);
            allDistanceTime.setText("持续时间:"+ TimeUtil.secToTime2(AllDistanceItem.getTime()));
            allDistanceDistance.setText(decimalFormat.format(AllDistanceItem.getDistance())+"千米");
        }else {
            allDistanceLin.setVisibility(View.GONE);
        }

        if (AllPaceItem!=null){
            allPaceLin.setVisibility(View.VISIBLE);
            allPaceClock.setText(AllPaceItem.getClock().split("_")[0]);
            allPaceTime.setText("持续时间:"+ TimeUtil.secToTime2(AllPaceItem.getTime()));
            allPaceDistance.setText(TimeUtil.secToTime2(AllPaceItem.getPace())+"分钟/千米");
        }else {
            allPaceLin.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Header cases toggle their section; row cases open the record behind the row.
        switch (view.getId()){
            case R.id.seven_day_visible:
                // An open section is folded with the arrow pointing down; otherwise it is unfolded
                // with the arrow up.
                if (sevenDayContent.getVisibility()==View.VISIBLE){
                    sevenDayContent.setVisibility(View.GONE);
                    imageSevenDay.setImageResource(R.drawable.icon_down);

                }else{
                    sevenDayContent.setVisibility(View.VISIBLE);
                    imageSevenDay.setImageResource(R.drawable.icon_up);

                }
                break;
            case R.id.lin_seven_distance:
                // This row is visible only when SevenDistanceItem was set, so getId runs on a real
                // record; the other row cases rely on the same rule.
                GoActivity(SevenDistanceItem.getId());
                break;
            case R.id.lin_seven_pace:
                GoActivity(SevenPaceItem.getId());
                break;
            case R.id.one_month_visible:
                if (oneMonthContent.getVisibility()==View.VISIBLE){
                    oneMonthContent.setVisibility(View.GONE);
                    imageOneMonth.setImageResource(R.drawable.icon_down);

                }else {
                    oneMonthContent.setVisibility(View.VISIBLE);
                    imageOneMonth.setImageResource(R.drawable.icon_up);
                }
                break;
            case R.id.lin_month_distance:
                GoActivity(MonthDistanceItem.getId());
                break;
            case R.id.lin_month_pace:
                GoActivity(MonthPaceItem.getId());
                break;
            case R.id.one_year_visible:
                if (oneYearContent.getVisibility()==View.VISIBLE){
                    oneYearContent.setVisibility(View.GONE);
                    imageOneYear.setImageResource(R.drawable.icon_down);

                }else{
                    oneYearContent.setVisibility(View.VISIBLE);
                    imageOneYear.setImageResource(R.drawable.icon_up);
                }
                break;
            case R.id.lin_year_distance:
                GoActivity(YearDistanceItem.getId());
                break;
            case R.id.lin_year_pace:
                GoActivity(YearPaceItem.getId());
                break;
            case R.id.my_best_visible:
                if (myBestContent.getVisibility()==View.VISIBLE){
                    myBestContent.setVisibility(View.GONE);
                    imageMyBest.setImageResource(R.drawable.icon_down);

                }else{
                    myBestContent.setVisibility(View.VISIBLE);
                    imageMyBest.setImageResource(R.drawable.icon_up);

                }
                break;
            case R.id.lin_all_distance:
                GoActivity(AllDistanceItem.getId());
                break;
            case R.id.lin_all_pace:
                GoActivity(AllPaceItem.getId());
                break;

        }
    }

    /**
     * Scans every stored record once, keeping separate running bests for each window.
     */
    private void setData() {
        historyList = new ArrayList<>();
        historyDao = new HistoryDao(this);
        // queryForAll replaces the empty list created just above.
        historyList = historyDao.queryForAll();
        // The pattern matches the stored clock format, so today's stamp goes through the same
        // getDay as each record. For example, with today at day 20000, a record on day 19995
        // differs by 5 and counts in all four windows; one on day 19950 differs by 50 and counts
        // only for year and all time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm");
        String time = sdf.format(new Date());
        currentDay=getDay(time);
        for (int i=0;i<historyList.size();i++){
            // Math.abs in the window tests means a record dated after today counts by its distance
            // in days, the same as an earlier one.
            history = historyList.get(i);
            // The nesting is by getDay difference. Under 365 counts for year and all-time, under
            // 30 also for month, under 7 also for seven days. Older records count only for
            // all-time. The longest distance wins, and the pace with the fewest seconds above 0.
            if (Math.abs(getDay(history.getClock())-currentDay)<365){
                if (history.getDistance()>maxYearDistance){
                    YearDistanceItem=history;
                    maxYearDistance=history.getDistance();
                }
                if (history.getDistance()>maxAllDistance){
                    AllDistanceItem = history;
                    maxAllDistance=history.getDistance();
                }
                if (Math.abs(getDay(history.getClock())-currentDay)<30){
                    if (history.getDistance()>maxMonthDistance){
                        MonthDistanceItem=history;
                        maxMonthDistance=history.getDistance();
                    }
                    if (Math.abs(getDay(history.getClock())-currentDay)<7){
                        if (history.getDistance()>maxSevenDistance){
                            SevenDistanceItem=history;
                            maxSevenDistance=history.getDistance();
                        }
                    }
                }
            }else {
                // Records 365 days or more away still compete for the all-time distance best.
                if (history.getDistance()>maxAllDistance){
                    AllDistanceItem = history;
                    maxAllDistance=history.getDistance();
                }
            }
            // The pace pass repeats the window nesting on its own, so one record can hold both the
            // distance and the pace best of a window.
            if (Math.abs(getDay(history.getClock())-currentDay)<365){
                // Pace must be above 0, so records without a pace never take the place; the first
                // positive pace in a window always beats the MAX_VALUE start.
                if (history.getPace()>0&&history.getPace()<maxYearPace){
                    YearPaceItem=history;
                    maxYearPace=history.getPace();
                }
                if (history.getPace()>0&&history.getPace()<maxAllPace){
                    AllPaceItem=history;
                    maxAllPace=history.getPace();
                }
                if (Math.abs(getDay(history.getClock())-currentDay)<30){
                    if (history.getPace()>0&&history.getPace()<maxMonthPace){
                        MonthPaceItem=history;
                        maxMonthPace=history.getPace();
                    }
                    if (Math.abs(getDay(history.getClock())-currentDay)<7){
                        if (history.getPace()>0&&history.getPace()<maxSevenPace){
                            SevenPaceItem=history;
                            maxSevenPace=history.getPace();
                        }
                    }
                }
            }else {
                if (history.getPace()>0&&history.getPace()<maxAllPace){
                    AllPaceItem=history;
                    maxAllPace=history.getPace();
                }
            }
        }
    }
    //根据id获取控件.并绑定监听
    private <T extends View>T getView(int id , boolean isClick){
        // The result is cast to whatever type the caller assigns, so an id paired with the wrong
        // view type fails with ClassCastException at the call site; an id not in the layout gives
        // null and no listener.
        View mview = findViewById(id);
        if (mview!=null&&isClick){
            mview.setOnClickListener(this);
        }
        return (T)mview;
    }

    /**
     * Expects a clock starting with "yyyy-MM-dd". A clock with fewer than three date parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException. The
     * result counts days since 1970 on the UTC calendar (true month lengths and leap years) and is
     * only used in differences between two days.
     */
    private int getDay(String clock){
        String[] split = clock.split("_");
        String[] split1 = split[0].split("-");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields that getInstance filled from the current moment, so the
        // result lands exactly on UTC midnight and dividing by 86400000 (milliseconds per day)
        // gives a whole day count.
        calendar.clear();
        // Calendar months count from 0, hence the -1.
        calendar.set(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]) - 1, Integer.valueOf(split1[2]));
        int day = (int) (calendar.getTimeInMillis() / 86400000L);
        return day;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen may have deleted the record it showed, so the bests are read again.
        if (requestCode == 2) recreate();
    }

    /**
     * Request code 2 must match the check in onActivityResult, or returning from the record screen
     * will not rebuild the bests.
     */
    private void GoActivity(int id){
        Intent intent = new Intent(AchieveMentActivity.this, SportResultActivity.class);
        intent.putExtra("stopOrHistory","history");
        intent.putExtra("itemId",id);
        startActivityForResult(intent,2);
    }

}
