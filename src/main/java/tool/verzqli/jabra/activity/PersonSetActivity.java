/*
 * Lets the user view and edit one stored profile (sex, birth date, height, weight and measurement
 * system), loaded as the record with id 1 through UserDao. onCreate finds the row views in
 * initView, then setData builds the string tables that feed the wheels and fills the summary
 * TextViews from the record. Tapping a row opens a full-screen dialog with one or more WheelViews
 * backed by CalendarTextAdapter. When a wheel stops scrolling, the picked value is written into
 * the shared User, saved with userDao.update, and shown in the matching summary TextView. The
 * current* fields carry the working values between dialogs, and a wheel index is the value minus
 * the first entry of its table.
 */
package tool.verzqli.jabra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.User;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * Acts as the click listener for all five setting rows; each dialog it opens saves its own
 * changes, so no separate save step exists.
 */
public class PersonSetActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Index 0 is male and index 1 is female; setSex saves the index as user.sex, and getBaseData
     * shows sex 1 as female and any other value as male.
     */
    public String[] SexData = {"男","女"};
    /**
     * Index 0 is metric and index 1 is US/imperial; setUnit treats wheel index 0 as metric.
     */
    public String[] unitData = {"公制","美制/英制"};
    /**
     * Rebuilt by setDay with exactly `day` labels "1".."day", so its length follows the month last
     * passed to calDays.
     */
    private String[] dayData;
    /**
     * Slot k holds the year 1900 + k, so the 200 slots span 1900 to 2099; only the slots inside
     * the ContentData bounds get filled.
     */
    private String[] yearData;
    private String[] monthData;
    /**
     * Centimetre labels 25..251; the index is the value minus 25.
     */
    private String [] heightData;
    /**
     * Inch labels 10..99; the index is the value minus 10.
     */
    private String [] lengthData;
    /**
     * Pound labels 22..328; the index is the value minus 22.
     */
    private String [] bangData;
    /**
     * Kilogram labels 10..149; the index is the value minus 10.
     */
    private String [] weightData;
    private WheelView sexWheel;
    private WheelView dayWheel;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView heightWheel;
    private WheelView weightWheel;
    private WheelView unitWheel;
    private CalendarTextAdapter sexAdapter;
    private CalendarTextAdapter dayAdapter;
    private CalendarTextAdapter yearAdapter;
    private CalendarTextAdapter monthAdapter;
    private CalendarTextAdapter heightAdapter;
    private CalendarTextAdapter weightAdapter;
    private CalendarTextAdapter unitAdapter;
    /**
     * Stays 0; setSex passes it as the adapter's third argument, while the wheel position comes
     * from currentSex.
     */
    private int currentItem = 0;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * 0 or 1, matching the SexData index and the stored user.sex.
     */
    private int currentSex;
    /**
     * Sizes handed to every CalendarTextAdapter; setTextviewSize applies its own fixed 23 and 17
     * after a scroll.
     */
    private int maxTextSize = 24;
    private int minTextSize = 17;
    /**
     * Day count from the last calDays call, 28 to 31; setDay reads it to size dayData.
     */
    private int day = 31;
    /**
     * Held in the unit given by currentPublic: centimetres when true, inches when false.
     */
    private float currentHeight = 100f;
    /**
     * Held in the unit given by currentPublic: kilograms when true, pounds when false.
     */
    private float currentWeight = 30f;
    private AlertDialog dialog;
    /**
     * The system picked on the unit wheel at its last stop; true means metric.
     */
    private Boolean isPublic = false;
    /**
     * The system that currentHeight, currentWeight and the stored record are expressed in; loaded
     * from user.getUnit(), and true means metric.
     */
    private Boolean currentPublic = false;
    /**
     * Loaded once in initView and shared by every dialog; each wheel stop changes a field on it
     * and writes the whole record back.
     */
    User user;
    UserDao userDao;
    private LinearLayout personSex;
    private LinearLayout personHeight;
    private LinearLayout personWeight;
    private LinearLayout personBith;
    private LinearLayout personUnit;
    private TextView textSex,textBirth,textHeight,textWeight,textUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before setData, because setData reads `user` and writes into the
        // TextViews that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_set);
        initToolBar("个人设置",R.id.toolbar);
        initView();
        setData();
    }

    /**
     * Fills the value tables, then loads the stored date and summary. Example: the year 1990 goes
     * to yearData[90] and 170 cm goes to heightData[145].
     */
    private void setData()
    {
        yearData = new String[200];
        monthData = new String[12];
        heightData = new String[227];
        lengthData = new String[90];
        bangData = new String[307];
        weightData = new String[140];
        int i;
        // The loop bounds come from ContentData, but the slot is always computed from 1900.
        for(i=ContentData.minYear;i<ContentData.maxYear;i++){
            yearData[i-1900] = "" + i;
        }
        for(i = 0;i < 12;i++){
            monthData[i] = ""+ (i+1);
        }
        for(i = 25;i < 252;i++){
            heightData[i-25] = ""+ i;
        }
        for(i = 10;i < 100;i++){
            lengthData[i-10] = ""+ i;
        }
        for(i = 10;i < 150;i++){
            weightData[i-10] = ""+ i;
        }
        for(i = 22;i < 329;i++){
            bangData[i-22] = ""+ i;
        }
        // getMonth and getDay return zero-based values, so a stored 5 March arrives here as (year,
        // 2, 4).
        initDate(getYear(),getMonth(),getDay());
        // Runs after initDate because it prints currentYear, currentMonth and currentDay, which
        // initDate has just set.
        getBaseData();
    }

    /**
     * Copies the stored height, weight, unit and sex into the working fields, then writes every
     * summary line with unit labels that match currentPublic.
     */
    private void getBaseData()
    {
        currentHeight = user.getHeight();
        currentWeight = user.getWeight();
        currentPublic = user.getUnit();
        currentSex = user.getSex();
        if(currentSex == 1)
        {
            textSex.setText("女");
        }
        else {
            textSex.setText("男");
        }
        // Height and weight are cut to whole numbers for display, so a stored 170.9 shows as 170
        // cm.
        if(currentPublic){
            textHeight.setText((int)currentHeight+"厘米");
            textWeight.setText((int) currentWeight+ "千克");
            // currentMonth and currentDay are zero-based at this point, so adding 1 restores the
            // calendar numbers, for example 2 and 4 print as month 3, day 5.
            textBirth.setText(currentYear + "年" + (currentMonth+1) + "月" + (currentDay+1) + "日");
            textUnit.setText("公制");
        }
        else {
            textHeight.setText((int)currentHeight + "英寸");
            textWeight.setText((int) currentWeight+ "磅");
            textBirth.setText(currentYear + "年" + (currentMonth+1) + "月" + (currentDay+1) + "日");
            textUnit.setText("美制/英制");
        }
    }


    /**
     * Stores the zero-based month and day, then resizes the day table to fit that month.
     */
    public void initDate(int year, int month,int day){
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        // calDays expects a 1-based month, hence the +1: a zero-based 1 becomes February.
        calDays(currentYear,currentMonth+1);
        setDay();
    }
    /**
     * Must follow calDays, since it reads `day` to decide how many labels to build.
     */
    private void setDay()
    {
        dayData = new String[day];
        int i;
        for (i = 0;i < day;i++) {
            dayData[i] = "" + (i+1);
        }
    }
    /**
     * Uses the Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, is a
     * leap year. For example, 2000 gives February 29 days and 1900 gives 28. A month outside 1..12
     * leaves `day` unchanged.
     */
    private void calDays(int year,int month){
        boolean isLeayYear = false;
        if(year%4==0&&year%100!=0||year%400==0){
            isLeayYear = true;
        }else{
            isLeayYear = false;
        }
        switch(month){
            case 1:
                day = 31;break;
            case 2:
                if (isLeayYear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 3:
                day = 31;break;
            case 4:
                day = 30;break;
            case 5:
                day = 31;break;
            case 6:
                day = 30;break;
            case 7:
                day = 31;break;
            case 8:
                day = 31;break;
            case 9:
                day = 30;break;
            case 10:
                day = 31;break;
            case 11:
                day = 30;break;
            case 12:
                day = 31;break;
        }
    }
    /**
     * Also overwrites currentYear with the stored year, so calling it throws away any year that
     * was picked but not saved.
     */
    public int getYear(){
        currentYear = user.getYear();
        return currentYear;
    }

    /**
     * The stored month is 1..12, and this returns and caches 0..11; for example, a stored 1 gives
     * 0.
     */
    public int getMonth(){
        currentMonth = user.getMonth()-1;
        return user.getMonth()-1;
    }

    /**
     * The stored day is 1-based, and this returns and caches a zero-based index; for example, a
     * stored 1 gives 0.
     */
    public int getDay(){
        currentDay = user.getDay() - 1;
        return user.getDay() - 1;
    }

    private void initView()
    {
        // The record is read before anything else, because setData and every dialog work on this
        // one User instance.
        userDao = new UserDao(this);
        user = userDao.queryForId(1);
        LayoutInflater.from(this);
        personSex = (LinearLayout)findViewById(R.id.person_sex);
        personHeight = (LinearLayout)findViewById(R.id.person_height);
        personWeight = (LinearLayout)findViewById(R.id.person_weight);
        personBith = (LinearLayout)findViewById(R.id.person_birth);
        personUnit = (LinearLayout)findViewById(R.id.person_unit);
        textSex = (TextView)findViewById(R.id.text_person_sex);
        textBirth = (TextView)findViewById(R.id.text_person_birth);
        textHeight = (TextView)findViewById(R.id.text_person_height);
        textWeight = (TextView)findViewById(R.id.text_person_weight);
        textUnit = (TextView)findViewById(R.id.text_person_unit);
        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        personSex.setOnClickListener(this);
        personHeight.setOnClickListener(this);
        personWeight.setOnClickListener(this);
        personBith.setOnClickListener(this);
        personUnit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case opens one dialog; clicks from any other id fall through and do nothing.
        switch (v.getId())
        {
            case R.id.person_sex:
                setSex();
                break;
            case R.id.person_height:
                setHeight();
                break;
            case R.id.person_weight:
                setWeight();
                break;
            case R.id.person_birth:
                setDate();
                break;
            case R.id.person_unit:
                setUnit();
                break;
        }
    }

    /**
     * Opens the weight wheel on the kilogram or pound table chosen by currentPublic and places it
     * at the current value. For example, 70 kg gives index 60 and 154 lb gives index 132.
     */
    private void setWeight()
    {
        // Each call builds a new dialog and keeps it in the shared `dialog` field, which the two
        // dismiss handlers below close.
        dialog = new AlertDialog.Builder(this,R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_weight);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        weightWheel = (WheelView)window.findViewById(R.id.wheel_weight);
        if(currentPublic){
            weightAdapter = new CalendarTextAdapter(this, weightData, 0, maxTextSize, minTextSize);
            weightWheel.setViewAdapter(weightAdapter);
            weightWheel.setCurrentItem((int)currentWeight-10);
        }else {
            weightAdapter = new CalendarTextAdapter(this, bangData, 0, maxTextSize, minTextSize);
            weightWheel.setViewAdapter(weightAdapter);
            weightWheel.setCurrentItem((int) currentWeight-22);
        }



        // Keeps currentWeight and the highlight in step with the wheel while it is still moving;
        // nothing is saved here.
        weightWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String)weightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,weightAdapter);
                currentWeight = Integer.parseInt(currentText);
            }
        });

        weightWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            // Saves on every stop, so the value is already stored before the user presses confirm
            // or taps outside.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The chosen label is read from the adapter at the wheel's final index and parsed
                // back into a number.
                String currentText = (String)weightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,weightAdapter);
                if(currentPublic)
                {
                    textWeight.setText(currentText+"千克");
                }else{
                    textWeight.setText(currentText+"磅");
                }

                currentWeight =  Integer.parseInt(currentText);
                user.weight = currentWeight;
                userDao.update(user);
            }
        });

        // Tapping the area around the wheel closes the dialog; changes already saved by a stop
        // stay saved.
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Confirm only closes the dialog, because saving has already happened on the scroll stop.
        TextView confirm =(TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens the unit wheel. When the wheel stops on a system other than currentPublic, it converts
     * the stored height and weight, relabels them and saves the record.
     */
    private void setUnit()
    {
        dialog = new AlertDialog.Builder(this,R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_unit);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        unitWheel = (WheelView)window.findViewById(R.id.wheel_unit);
        unitAdapter = new CalendarTextAdapter(this, unitData, 0, maxTextSize, minTextSize);
        unitWheel.setViewAdapter(unitAdapter);
        // Places the wheel on the active system and refreshes the unit label before any scrolling.
        if(currentPublic){
            unitWheel.setCurrentItem(0);
            textUnit.setText("公制");
        }else {
            unitWheel.setCurrentItem(1);
            textUnit.setText("美制/英制");
        }


        unitWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String)unitAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,unitAdapter);
            }
        });

        unitWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String)unitAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,unitAdapter);
                textUnit.setText(currentText);

                // Wheel index 0 is metric, matching the order of unitData.
                if(wheel.getCurrentItem()==0)
                {
                    isPublic = true;
                }else {
                    isPublic = false;
                }
                // Four cases: picking the active system only redisplays the values, while picking
                // the other system converts, saves, and flips currentPublic.
                if(isPublic){
                    if(currentPublic)
                    {
                        heightAdapter = new CalendarTextAdapter(PersonSetActivity.this, heightData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText(Math.round(currentHeight)-25) + "厘米");
                        weightAdapter = new CalendarTextAdapter(PersonSetActivity.this, weightData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText(Math.round(currentWeight)-10)+"千克");
                    }else {
                        // Converts inches to centimetres: 68 in × 2.54 = 172.72, which rounds to
                        // 173 and is shown from heightData index 148.
                        currentHeight = currentHeight * 2.54f;
                        int roundedHeight = Math.round(currentHeight);
                        heightAdapter = new CalendarTextAdapter(PersonSetActivity.this, heightData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText(roundedHeight-25) + "厘米");

                        // Converts pounds to kilograms: 154 lb / 2.204 ≈ 69.87, which rounds to 70
                        // and is shown from weightData index 60.
                        currentWeight = currentWeight /2.204f;
                        int roundedWeight = Math.round(currentWeight);
                        weightAdapter = new CalendarTextAdapter(PersonSetActivity.this, weightData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText(roundedWeight-10)+"千克");

                        // Flipping currentPublic means a second stop on metric takes the redisplay
                        // branch and does not convert again.
                        currentPublic = true;
                        user.unit = true;
                        // The unrounded converted values are stored; only the displayed text is
                        // rounded.
                        user.height = currentHeight;
                        user.weight = currentWeight;
                        userDao.update(user);
                    }
                }else {
                    if(currentPublic)
                    {
                        // Converts centimetres to inches: 173 cm / 2.54 ≈ 68.11, which rounds to
                        // 68 and is shown from lengthData index 58.
                        currentHeight = currentHeight / 2.54f;
                        int roundedHeight = Math.round(currentHeight);
                        heightAdapter = new CalendarTextAdapter(PersonSetActivity.this, lengthData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText(roundedHeight-10) + "英寸");

                        // Converts kilograms to pounds: 70 kg × 2.204 = 154.28, which rounds to
                        // 154 and is shown from bangData index 132.
                        currentWeight = currentWeight *2.204f;
                        int roundedWeight = Math.round(currentWeight);
                        weightAdapter = new CalendarTextAdapter(PersonSetActivity.this, bangData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText(roundedWeight-22)+"磅");
                        currentPublic = false;

                        user.unit = false;
                        user.height = currentHeight;
                        user.weight = currentWeight;
                        userDao.update(user);


                    }else {
                        // The system is unchanged, so the current values are only looked up again
                        // in the inch and pound tables.
                        heightAdapter = new CalendarTextAdapter(PersonSetActivity.this, lengthData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText(Math.round(currentHeight)-10) + "英寸");

                        weightAdapter = new CalendarTextAdapter(PersonSetActivity.this, bangData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText(Math.round(currentWeight)-22)+"磅");
                    }

                }
            }
        });

        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        TextView confirm =(TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens the height wheel on the centimetre or inch table chosen by currentPublic. For example,
     * 170 cm gives index 145 and 68 in gives index 58.
     */
    private void setHeight()
    {
        dialog = new AlertDialog.Builder(this,R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_height);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        heightWheel = (WheelView)window.findViewById(R.id.wheel_height);

        if(currentPublic){
            heightAdapter = new CalendarTextAdapter(this, heightData, 0, maxTextSize, minTextSize);
            heightWheel.setViewAdapter(heightAdapter);
            heightWheel.setCurrentItem((int)currentHeight-25);
        }else {
            heightAdapter = new CalendarTextAdapter(this, lengthData, 0, maxTextSize, minTextSize);
            heightWheel.setViewAdapter(heightAdapter);
            heightWheel.setCurrentItem((int) currentHeight-10);
        }

        // Keeps currentHeight and the highlight in step with the wheel while it is still moving;
        // nothing is saved here.
        heightWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String)heightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,heightAdapter);
                currentHeight = Integer.parseInt(currentText);
            }
        });

        heightWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            // On each stop, the label is shown with the active unit and stored as a whole number.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String)heightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,heightAdapter);
                if(currentPublic)
                {
                    textHeight.setText(currentText + "厘米");
                }
                else {
                    textHeight.setText(currentText+"英寸");
                }
                currentHeight =  Integer.parseInt(currentText);
                user.height = currentHeight;
                userDao.update(user);
            }
        });


        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView confirm =(TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens three cyclic wheels for year, month and day. The year index is year minus 1900, and
     * month and day use zero-based positions.
     */
    private void setDate()
    {
        dialog = new AlertDialog.Builder(this,R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_date);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        yearWheel = (WheelView)window.findViewById(R.id.date_year);
        monthWheel = (WheelView)window.findViewById(R.id.date_month);
        dayWheel = (WheelView)window.findViewById(R.id.date_day);
        // getYear, getMonth and getDay re-read the stored date here, so the wheels start from the
        // saved values, not from unsaved picks.
        yearAdapter = new CalendarTextAdapter(this, yearData, getYear()-1900, maxTextSize, minTextSize);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYear()-1900);
        // Cyclic wheels let scrolling wrap from the last entry back to the first.
        yearWheel.setCyclic(true);

        monthAdapter = new CalendarTextAdapter(this, monthData, getMonth() ,maxTextSize, minTextSize);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonth());
        monthWheel.setCyclic(true);

        dayAdapter = new CalendarTextAdapter(this, dayData, getDay()  , maxTextSize, minTextSize);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(getDay());
        dayWheel.setCyclic(true);

        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Sets currentYear from the label, so the month and day handlers compute days for
                // the newly picked year.
                String currentText = (String)yearAdapter.getItemText(wheel.getCurrentItem());
                currentYear = Integer.parseInt(currentText);
                yearWheel.setCurrentItem(currentYear - 1900);
                setTextviewSize(currentText,yearAdapter);
            }
        });

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            // A new year resets the month and day to 1 January, and that date is saved, because
            // the old day might not exist in the new year's month.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String)yearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,yearAdapter);

                monthAdapter = new CalendarTextAdapter(PersonSetActivity.this, monthData, 0,maxTextSize, minTextSize);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);


                // Month 1 always gives 31 days, so the day wheel is rebuilt with labels 1..31.
                calDays(currentYear,0+1);
                setDay();

                dayAdapter = new CalendarTextAdapter(PersonSetActivity.this, dayData, 0, maxTextSize, minTextSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);

                // Writes the summary with hyphens, for example 1990-1-1, unlike the year-month-day
                // characters used by getBaseData.
                textBirth.setText(yearAdapter.getItemText(wheel.getCurrentItem()) + "-" + monthAdapter.getItemText(0)+ "-" + dayAdapter.getItemText(0));

                user.year = Integer.parseInt(currentText);
                user.month = 0+1;
                user.day = 1;
                userDao.update(user);
            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String)monthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,monthAdapter);
                // Once this wheel moves, currentMonth holds the 1-based label value.
                currentMonth = Integer.parseInt(currentText);

            }
        });


        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            // Recomputes the day count for the chosen month in currentYear and resets the day to
            // 1. For example, 2000 and month 2 give 29 labels.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String)monthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,monthAdapter);
                calDays(currentYear,Integer.parseInt(currentText));
                setDay();
                dayAdapter = new CalendarTextAdapter(PersonSetActivity.this, dayData, 0, maxTextSize, minTextSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);

                // The year label is looked up by currentYear - 1900, not by the year wheel's
                // position.
                textBirth.setText(yearAdapter.getItemText(currentYear-1900)
                        + "-" + monthAdapter.getItemText(wheel.getCurrentItem())+ "-" + dayAdapter.getItemText(0));

                user.month = Integer.parseInt(currentText);
                user.day = 1;
                userDao.update(user);
            }
        });

        // Once this wheel moves, currentDay holds the 1-based label value rather than an index.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String)dayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,dayAdapter);
                Log.i("zzzzzzzzzzzzzzzzzz","+"+ currentText);
                currentDay = Integer.parseInt(currentText);

            }
        });


        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            // Saves only the day; the month shown comes from the month wheel's current position.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String)dayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,dayAdapter);
                textBirth.setText(yearAdapter.getItemText(currentYear - 1900)
                        + "-" + monthAdapter.getItemText(monthWheel.getCurrentItem())+ "-" + dayAdapter.getItemText(wheel.getCurrentItem()));

                user.day = Integer.parseInt(currentText);
                userDao.update(user);
            }
        });


        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView confirm =(TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the sex wheel at currentSex. On each stop, the label is mapped back to 0 or 1, saved,
     * and shown.
     */
    private void setSex()
    {
        dialog = new AlertDialog.Builder(this,R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        sexWheel = (WheelView)window.findViewById(R.id.dialog_view);
        sexAdapter = new CalendarTextAdapter(this, SexData, currentItem, maxTextSize, minTextSize);
        sexWheel.setViewAdapter(sexAdapter);
        sexWheel.setCurrentItem(currentSex);

        sexWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String)sexAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText,sexAdapter);
                // Any label other than male is saved as 1.
                if(currentText.equals("男")){
                    user.sex = 0;
                    currentSex = 0;
                    userDao.update(user);
                }  else{
                    user.sex = 1;
                    currentSex = 1;
                    userDao.update(user);
                }
                textSex.setText(currentText);
            }
        });
        View view = window.findViewById(R.id.set_touch_focus);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm =(TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    /**
     * 设置字体大小
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Finds the item by comparing label text, not by index, then draws it at size 23 in black
        // and every other view at size 17 in grey.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(23);
                textvew.setTextColor(Color.BLACK);
            } else {
                textvew.setTextSize(17);
                textvew.setTextColor(0xff808080);
                Log.i("xxxxxxxxxxx", "ssssss");
            }
        }
    }


}
