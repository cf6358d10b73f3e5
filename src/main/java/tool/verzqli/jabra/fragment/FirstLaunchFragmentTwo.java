/*
 * Shows a person's sex, birth date, height, weight and measurement unit in five rows, and lets
 * each one be changed through a dialog that slides up from the bottom and holds scroll wheels.
 * onCreateView binds the rows first; setData then builds the string arrays the wheels display and
 * loads the stored user record into the current* fields and the labels. A row click opens its
 * dialog, and each wheel resizes its item text as it moves. When scrolling stops, the label is
 * updated and the user record is written back through UserDao right away, so the confirm button
 * and the outside tap only close the dialog. currentPublic says whether the stored height and
 * weight are metric; it picks the array and index offset the height and weight wheels use, and the
 * unit dialog converts both values when it flips.
 */
package tool.verzqli.jabra.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
 * A simple {@link Fragment} subclass.
 */
public class FirstLaunchFragmentTwo extends Fragment implements View.OnClickListener {
    private LinearLayout personSex, personHeight, personWeight, personBith, personUnit;
    private TextView textSex, textBirth, textHeight, textWeight, textUnit;
    private WheelView sexWheel, yearWheel, monthWheel, dayWheel, unitWheel, heightWheel, weightWheel;
    /**
     * Index 0 is male and index 1 is female, which matches the 0/1 values kept in currentSex and
     * user.sex, so currentSex can be used directly as the wheel position.
     */
    public String[] SexData = {"男", "女"};
    /**
     * Index 0 is metric and index 1 is US/imperial; the unit dialog treats wheel position 0 as
     * metric.
     */
    public String[] unitData = {"公制", "美制/英制"};
    /**
     * Each array holds numbers as text, and its first entry sets the index offset used everywhere
     * else: heightData starts at 25 (cm), lengthData at 10 (inches), weightData at 10 (kg),
     * bangData at 22 (pounds) and yearData at 1900.
     */
    private String[] yearData, monthData, dayData, heightData, weightData, lengthData, bangData;
    private CalendarTextAdapter yearAdapter, dayAdapter, monthAdapter, sexAdapter, unitAdapter, heightAdapter, weightAdapter;
    /**
     * Never changed here, so the sex adapter is always built with item 0 as its initial item.
     */
    private int currentItem = 0;
    /**
     * Passed to every CalendarTextAdapter as the text sizes for the selected and unselected items.
     */
    private int maxTextSize = 24, minTextSize = 17;
    /**
     * Number of days in the month last given to calDays; setDay reads it to size dayData.
     */
    private int day = 31;
    private AlertDialog dialog;
    /**
     * isPublic is the unit chosen on the unit wheel, while currentPublic is the unit the current
     * height and weight are in (true means metric); the two are compared to decide whether a
     * conversion is needed.
     */
    private Boolean isPublic = false, currentPublic = false;
    /**
     * currentMonth and currentDay start 0-based, as getMonth and getDay return them, and
     * currentSex is 0 or 1.
     */
    private int currentYear, currentMonth, currentDay, currentSex;
    /**
     * heightF is centimetres per inch and weightF is pounds per kilogram, used by the unit
     * dialog's conversions.
     */
    private float currentHeight, currentWeight, heightF = 2.54f, weightF = 2.204f;
    User user;
    UserDao userDao;

    public FirstLaunchFragmentTwo() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first_launch_fragment_two, container, false);
        // initView must run before setData, because setData and everything it calls read the user
        // loaded in initView.
        initView(view);
        setData();
        return view;
    }

    private void initView(View view) {
        userDao = new UserDao(getActivity());
        // Loads the user row with id 1; this single object is changed and passed to userDao.update
        // by every dialog.
        user = userDao.queryForId(1);
        LayoutInflater.from(getActivity());
        personSex = (LinearLayout) view.findViewById(R.id.person_sex);
        personHeight = (LinearLayout) view.findViewById(R.id.person_height);
        personWeight = (LinearLayout) view.findViewById(R.id.person_weight);
        personBith = (LinearLayout) view.findViewById(R.id.person_birth);
        personUnit = (LinearLayout) view.findViewById(R.id.person_unit);
        textSex = (TextView) view.findViewById(R.id.text_person_sex);
        textBirth = (TextView) view.findViewById(R.id.text_person_birth);
        textHeight = (TextView) view.findViewById(R.id.text_person_height);
        textWeight = (TextView) view.findViewById(R.id.text_person_weight);
        textUnit = (TextView) view.findViewById(R.id.text_person_unit);
        personSex.setOnClickListener(this);
        personHeight.setOnClickListener(this);
        personWeight.setOnClickListener(this);
        personBith.setOnClickListener(this);
        personUnit.setOnClickListener(this);
    }

    /**
     * Fills the wheel arrays by writing each value at value minus the array's first value, so the
     * array index is always the wheel position; heightData, for example, holds "25" to "251" at
     * indices 0 to 226.
     */
    private void setData() {
        yearData = new String[200];
        monthData = new String[12];
        heightData = new String[252 - 25];
        lengthData = new String[100 - 10];
        bangData = new String[329 - 22];
        weightData = new String[150 - 10];
        for (int i = ContentData.minYear; i < ContentData.maxYear; i++) {
            // A year is stored at i - 1900, so 1990 lands at index 90, the same offset setDate
            // uses to position the year wheel.
            yearData[i - 1900] = i + "";
        }
        for (int i = 0; i < 12; i++) {
            monthData[i] = i + 1 + "";
        }

        for (int i = 25; i < 252; i++) {
            heightData[i - 25] = i + "";
        }
        for (int i = 10; i < 100; i++) {
            lengthData[i - 10] = i + "";
        }
        for (int i = 10; i < 150; i++) {
            weightData[i - 10] = i + "";
        }
        for (int i = 22; i < 329; i++) {
            bangData[i - 22] = i + "";
        }

        // Reads the stored birth date into currentYear, currentMonth and currentDay and builds
        // dayData for that month; this has to happen before getBaseData, which prints those
        // fields.
        initDate(getYear(), getMonth(), getDay());
        getBaseData();
    }

    /**
     * Copies height, weight, unit and sex from the user into the fields the dialogs work on, then
     * writes the labels.
     */
    private void getBaseData() {
        currentHeight = user.getHeight();
        currentWeight = user.getWeight();
        currentPublic = user.getUnit();
        currentSex = user.getSex();
        // Only 1 shows female; 0 or any other value shows male.
        if (currentSex == 1) {
            textSex.setText("女");
        } else {
            textSex.setText("男");
        }
        // Metric shows centimetres and kilograms, otherwise inches and pounds; the int cast
        // truncates, so a stored 170.18 is shown as 170.
        if (currentPublic) {
            textHeight.setText((int) currentHeight + "厘米");
            textWeight.setText((int) currentWeight + "千克");
            // The month and day fields are 0-based at this point, so 1 is added back for display.
            textBirth.setText(currentYear + "年" + (currentMonth + 1) + "月" + (currentDay + 1) + "日");
            textUnit.setText("公制");
        } else {
            textHeight.setText((int) currentHeight + "英寸");
            textWeight.setText((int) currentWeight + "磅");
            textBirth.setText(currentYear + "年" + (currentMonth + 1) + "月" + (currentDay + 1) + "日");
            textUnit.setText("美制/英制");
        }
    }

    /**
     * Expects a 0-based month; calDays wants 1 to 12, so month + 1 is passed, and then setDay
     * rebuilds dayData to that length.
     */
    public void initDate(int year, int month, int day) {
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        calDays(year, month + 1);
        setDay();
    }

    /**
     * Builds day labels "1" to day; for a 28-day February, dayData holds "1" to "28".
     */
    private void setDay() {

        dayData = new String[day];
        for (int i = 0; i < day; i++) {
            dayData[i] = (i + 1) + "";
        }
    }

    /**
     * Stores in day how many days the month has, taking month as 1 to 12; any other month value
     * leaves day unchanged.
     */
    private void calDays(int year, int month) {
        boolean isLeayYear = false;
        // Gregorian leap rule: 2000 is a leap year (divisible by 400), 1900 is not (divisible by
        // 100 but not 400), and 2024 is (divisible by 4).
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            isLeayYear = true;
        } else {
            isLeayYear = false;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                if (isLeayYear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
    }

    /**
     * Returns the stored birth year and also resets currentYear to it, so calling it drops any
     * year picked on the wheel but not yet reflected in currentYear.
     */
    public int getYear() {
        this.currentYear = user.getYear();
        return currentYear;
    }

    /**
     * Returns the stored month as 0-based (a stored 3 gives 2) and sets currentMonth to the same
     * value.
     */
    public int getMonth() {
        currentMonth = user.getMonth() - 1;
        return user.getMonth() - 1;
    }

    /**
     * Returns the stored day as 0-based, which is both the day wheel position and the dayData
     * index, and sets currentDay to it.
     */
    public int getDay() {
        currentDay = user.getDay() - 1;
        return user.getDay() - 1;
    }

    @Override
    public void onClick(View v) {

        // Sends each row click to the dialog for that row; clicks from any other view are ignored.
        switch (v.getId()) {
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
            default:
                break;
        }
    }

    /**
     * Opens the weight dialog; the wheel shows kilograms or pounds depending on currentPublic, and
     * the chosen value is saved when scrolling stops.
     */
    private void setWeight() {
        // The dialog field is replaced every time a dialog opens, and the dismiss listeners close
        // whichever dialog the field holds when they run.
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        // show() comes before setContentView and setLayout, so the window already exists when the
        // custom layout and full-screen size are applied to it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_weight);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        weightWheel = (WheelView) window.findViewById(R.id.wheel_weight);
        if (currentPublic) {
            weightAdapter = new CalendarTextAdapter(getActivity(), weightData, 0, maxTextSize, minTextSize);
            weightWheel.setViewAdapter(weightAdapter);
            // The wheel position is the value minus the array's first entry: 70 kg becomes item 60
            // in weightData.
            weightWheel.setCurrentItem((int) currentWeight - 10);
        } else {
            weightAdapter = new CalendarTextAdapter(getActivity(), bangData, 0, maxTextSize, minTextSize);
            weightWheel.setViewAdapter(weightAdapter);
            // Pounds start at 22, so 154 lb becomes item 132 in bangData.
            weightWheel.setCurrentItem((int) currentWeight - 22);
        }
        weightWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) weightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, weightAdapter);
                // Stores the wheel position; onScrollingFinished replaces it with the number
                // parsed from the item text.
                currentWeight = wheel.getCurrentItem();
            }
        });

        weightWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Only the settled position is used to update the label and the database, so
                // intermediate positions passed while scrolling are never saved.
                String currentText = (String) weightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, weightAdapter);
                if (currentPublic) {
                    textWeight.setText(currentText + "千克");
                } else {
                    textWeight.setText(currentText + "磅");
                }
                // Parsing the item text turns the wheel position back into the real number, e.g.
                // item 60 in weightData gives 70.
                currentWeight = Integer.parseInt(currentText);
                user.weight = currentWeight;
                userDao.update(user);
            }
        });

        // A touch on the area outside the wheel closes the dialog; the value has already been
        // saved when scrolling stopped.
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
     * Opens the unit dialog; stopping the wheel on the other unit converts the current height and
     * weight, saves them and flips currentPublic.
     */
    private void setUnit() {
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_unit);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        unitWheel = (WheelView) window.findViewById(R.id.wheel_unit);
        unitAdapter = new CalendarTextAdapter(getActivity(), unitData, 0, maxTextSize, minTextSize);
        unitWheel.setViewAdapter(unitAdapter);
        // Positions the wheel on the stored unit and refreshes the label to match before any
        // scrolling.
        if (currentPublic) {
            unitWheel.setCurrentItem(0);
            textUnit.setText("公制");
        } else {
            unitWheel.setCurrentItem(1);
            textUnit.setText("美制/英制");
        }
        unitWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) unitAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, unitAdapter);
            }
        });
        unitWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) unitAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, unitAdapter);
                textUnit.setText(currentText);
                // Position 0 is metric, matching unitData.
                if (wheel.getCurrentItem() == 0) {
                    isPublic = true;
                } else {
                    isPublic = false;
                }
                if (isPublic) {
                    // Still metric: the labels are re-rendered from the current values, with no
                    // conversion and no save.
                    if (currentPublic) {
                        heightAdapter = new CalendarTextAdapter(getActivity(), heightData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText((int) (currentHeight - 25)) + "厘米");
                        weightAdapter = new CalendarTextAdapter(getActivity(), weightData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText((int) (currentWeight - 10)) + "千克");
                    } else {
                        // Inches to centimetres: 67 in × 2.54 = 170.18, rounded to 170, which is
                        // item 145 in heightData, so the label shows 170 cm.
                        currentHeight *= heightF;
                        int heightItem = Math.round(currentHeight);
                        heightAdapter = new CalendarTextAdapter(getActivity(), heightData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText(heightItem - 25) + "厘米");
                        // Pounds to kilograms: 154 lb ÷ 2.204 ≈ 69.87, rounded to 70, which is
                        // item 60 in weightData.
                        currentWeight /= weightF;
                        int weightItem = Math.round(currentWeight);
                        weightAdapter = new CalendarTextAdapter(getActivity(), weightData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText(weightItem - 10) + "千克");
                        // Flipping currentPublic makes later height and weight dialogs pick the
                        // metric arrays; the unrounded converted values are the ones saved.
                        currentPublic = true;
                        user.unit = true;
                        user.height = currentHeight;
                        user.weight = currentWeight;
                        userDao.update(user);
                    }
                } else {
                    if (currentPublic) {
                        // Centimetres to inches: 170 cm ÷ 2.54 ≈ 66.93, rounded to 67, which is
                        // item 57 in lengthData.
                        currentHeight /= heightF;
                        int heightItem = Math.round(currentHeight);
                        heightAdapter = new CalendarTextAdapter(getActivity(), lengthData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText(heightItem - 10) + "英寸");
                        // Kilograms to pounds: 70 kg × 2.204 = 154.28, rounded to 154, which is
                        // item 132 in bangData.
                        currentWeight *= weightF;
                        int weightItem = Math.round(currentWeight);
                        weightAdapter = new CalendarTextAdapter(getActivity(), bangData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText(weightItem - 22) + "磅");
                        currentPublic = false;
                        user.unit = false;
                        user.height = currentHeight;
                        user.weight = currentWeight;
                        userDao.update(user);
                    } else {
                        // Already imperial: the labels are only re-rendered from the current
                        // values, with offsets 10 and 22.
                        heightAdapter = new CalendarTextAdapter(getActivity(), lengthData, 0, maxTextSize, minTextSize);
                        textHeight.setText(heightAdapter.getItemText((int) (currentHeight - 10)) + "英寸");
                        weightAdapter = new CalendarTextAdapter(getActivity(), bangData, 0, maxTextSize, minTextSize);
                        textWeight.setText(weightAdapter.getItemText((int) (currentWeight - 22)) + "磅");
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
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the height dialog; like the weight dialog, it uses centimetres or inches depending on
     * currentPublic and saves when scrolling stops.
     */
    private void setHeight() {
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_height);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        heightWheel = (WheelView) window.findViewById(R.id.wheel_height);
        if (currentPublic) {
            heightAdapter = new CalendarTextAdapter(getActivity(), heightData, 0, maxTextSize, minTextSize);
            heightWheel.setViewAdapter(heightAdapter);
            // Centimetres start at 25, so 170 cm becomes item 145 in heightData.
            heightWheel.setCurrentItem((int) currentHeight - 25);
        } else {
            heightAdapter = new CalendarTextAdapter(getActivity(), lengthData, 0, maxTextSize, minTextSize);
            heightWheel.setViewAdapter(heightAdapter);
            // Inches start at 10, so 67 in becomes item 57 in lengthData.
            heightWheel.setCurrentItem((int) currentHeight - 10);
        }
        heightWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) heightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, heightAdapter);
                currentHeight = wheel.getCurrentItem();
            }
        });
        heightWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) heightAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, heightAdapter);
                if (currentPublic) {
                    textHeight.setText(currentText + "厘米");
                } else {
                    textHeight.setText(currentText + "英寸");
                }
                // The parsed text, not the wheel position, becomes the stored height, e.g. item
                // 145 gives 170.
                currentHeight = Integer.parseInt(currentText);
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
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the birth date dialog with year, month and day wheels that wrap around; each wheel
     * saves its part of the date to the user when its scrolling stops.
     */
    private void setDate() {
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.person_set_date);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        yearWheel = (WheelView) window.findViewById(R.id.date_year);
        monthWheel = (WheelView) window.findViewById(R.id.date_month);
        dayWheel = (WheelView) window.findViewById(R.id.date_day);
        // getYear() re-reads the stored year, so the year wheel always opens on the saved value;
        // 1990 becomes item 90.
        yearAdapter = new CalendarTextAdapter(getActivity(), yearData, getYear() - 1900, maxTextSize, minTextSize);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYear() - 1900);
        yearWheel.setCyclic(true);

        // getMonth() and getDay() are already 0-based, so they serve directly as wheel positions.
        monthAdapter = new CalendarTextAdapter(getActivity(), monthData, getMonth(), maxTextSize, minTextSize);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonth());
        monthWheel.setCyclic(true);

        // dayData holds the day count from the last calDays/setDay call, so the day wheel length
        // follows the month last computed.
        dayAdapter = new CalendarTextAdapter(getActivity(), dayData, getDay(), maxTextSize, minTextSize);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(getDay());
        dayWheel.setCyclic(true);

        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                // currentYear is taken from the item text, so it is the real year rather than the
                // wheel position.
                currentYear = Integer.parseInt(currentText);
                yearWheel.setCurrentItem(currentYear - 1900);
                setTextviewSize(currentText, yearAdapter);
            }
        });
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, yearAdapter);
                // Changing the year resets the month and day wheels to their first items and saves
                // the date as 1 January of the chosen year.
                monthAdapter = new CalendarTextAdapter(getActivity(), monthData, 0, maxTextSize, minTextSize);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);
                // January always has 31 days, so dayData is rebuilt with 31 entries whatever the
                // year.
                calDays(currentYear, 1);
                setDay();
                dayAdapter = new CalendarTextAdapter(getActivity(), dayData, 0, maxTextSize, minTextSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                // The label is written as year-month-day with hyphens, e.g. 1990-1-1, built from
                // the first items of the new month and day adapters.
                textBirth.setText(yearAdapter.getItemText(wheel.getCurrentItem()) + "-" + monthAdapter.getItemText(0) + "-" + dayAdapter.getItemText(0));
                user.year = Integer.parseInt(currentText);
                user.month = 1;
                user.day = 1;
                userDao.update(user);
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, monthAdapter);
                // From here on, currentMonth holds the 1-based month read from the wheel text.
                currentMonth = Integer.parseInt(currentText);
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, monthAdapter);
                // Recomputes the month length from the wheel text, e.g. February 2000 gives 29 and
                // February 1900 gives 28, and the day wheel is rebuilt and reset to day 1.
                calDays(currentYear, Integer.parseInt(currentText));

                setDay();
                dayAdapter = new CalendarTextAdapter(getActivity(), dayData, 0, maxTextSize, minTextSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                // The year label is looked up at currentYear - 1900, the same offset used to fill
                // yearData.
                textBirth.setText(yearAdapter.getItemText(currentYear - 1900) + "-" + monthAdapter.getItemText(wheel.getCurrentItem()) + "-" + dayAdapter.getItemText(0));
                user.month = Integer.parseInt(currentText);
                user.day = 1;
                userDao.update(user);
            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, dayAdapter);
                Log.i("zzzzzzzzzzzzzzzzzz", "+" + currentText);
                // Unlike the 0-based value getDay() sets, the day parsed here is 1-based.
                currentDay = Integer.parseInt(currentText);
            }
        });
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, dayAdapter);
                // The month label is read from the month wheel's current position, so the label
                // reflects all three wheels.
                textBirth.setText(yearAdapter.getItemText(currentYear - 1900) + "-" + monthAdapter.getItemText(monthWheel.getCurrentItem()) + "-" + dayAdapter.getItemText(wheel.getCurrentItem()));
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
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the sex dialog; only a change listener for the end of scrolling is added, so the text
     * sizes update only when the wheel stops.
     */
    private void setSex() {
        dialog = new AlertDialog.Builder(getActivity(), R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        sexWheel = (WheelView) window.findViewById(R.id.dialog_view);
        sexAdapter = new CalendarTextAdapter(getActivity(), SexData, currentItem, maxTextSize, minTextSize);
        sexWheel.setViewAdapter(sexAdapter);
        // currentSex (0 or 1) doubles as the wheel position because SexData lists male first.
        sexWheel.setCurrentItem(currentSex);
        sexWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) sexAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, sexAdapter);
                // The choice is made by comparing the item text: exactly "男" (male) stores 0, and
                // any other text stores 1.
                if (currentText.equals("男")) {
                    user.sex = 0;
                    currentSex = 0;
                } else {
                    user.sex = 1;
                    currentSex = 1;
                }
                userDao.update(user);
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
        TextView confirm = (TextView) window.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Enlarges and darkens the wheel item whose text matches the selection;
     * the other items get the small text size.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Items are matched by text, so every item whose text equals the selection is enlarged.
        // Non-matching items shrink and go back to the row layout's grey.
        ArrayList<View> arrayList = adapter.getTestViews();
        // Every view in the list is cast to TextView, so the adapter must produce only TextViews.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                // The selected text size here is a fixed 23, not the maxTextSize field given to
                // the adapters.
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
