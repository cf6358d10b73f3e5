/*
 * Lets the user pick a calorie target as four digits on scroll wheels shown in a full-screen
 * dialog, then saves it to the target-settings row with id 1. initView loads the stored kalorie
 * value, splits it into the four int digit fields, shows it in a non-focusable edit field and
 * opens the dialog. setWheelView builds the dialog: each wheel's scroll-finished listener writes
 * its digit field and rebuilds the edit text from all four fields, while setTextviewSize
 * highlights the centred item. The save button recombines those same fields into the value it
 * stores, so the wheels, the edit text and the saved value all depend on the four digit fields
 * staying in step.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

public class SetTargetKalorieActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Selected digits, shared by the wheel listeners, the edit text and the save handler; all
     * start at 0 when no row is stored.
     */
    private int currentKilo;
    private int currentHundred;
    private int currentTens;
    private int currentSingle;
    private WheelView kiloWheel;
    private WheelView hundredWheel;
    private WheelView tensWheel;
    private WheelView singleWheel;
    private EditText targetKalorieEdit;
    private Button targetKalorieSave;
    private TargetSetDao targetSetDao;
    private TargetSet targetSet;
    private AlertDialog dialog;
    private CalendarTextAdapter kiloWAdapter;
    private CalendarTextAdapter hundredAdapter;
    private CalendarTextAdapter tensAdapter;
    private CalendarTextAdapter singleAdapter;
    private String[] KiloData;
    private String[] HundredData = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",};
    private String[] TensData = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",};
    private String[] SingleData = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",};
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_target_kalorie);
        initToolBar("卡路里设置", R.id.toolbar);
        // initView already opens the wheel dialog
        initView();
    }

    private void initView() {
        // The thousands wheel offers "0" to "99" rather than a single digit, so the four wheels
        // together reach 0 to 99 999.
        KiloData = new String[100];
        for (int i = 0; i <= 99; i++) {
            KiloData[i] = "" + i;
        }
        targetKalorieEdit = (EditText) findViewById(R.id.edit_target_karolie);
        targetKalorieSave = (Button) findViewById(R.id.button_target_karolie_keep);
        targetKalorieSave.setOnClickListener(this);
        targetSetDao = new TargetSetDao(this);
        // Row 1 holds every target; when it is missing the digit fields stay 0 and the edit field
        // stays empty.
        targetSet = targetSetDao.queryForId(1);
        if (targetSet != null) {
            int num = targetSet.kalorie;
            // Integer division peels off one place at a time. For example, 2350 gives 2 thousands,
            // (2350 - 2000) / 100 = 3 hundreds, (350 - 300) / 10 = 5 tens and 0 units.
            currentKilo = num / 1000;
            currentHundred = (num - currentKilo * 1000) / 100;
            currentTens = (num - currentKilo * 1000 - currentHundred * 100) / 10;
            currentSingle = num - currentKilo * 1000 - currentHundred * 100 - currentTens * 10;
            targetKalorieEdit.setText("" + (num));
        }

        // Without focus the field takes no keyboard input, so the wheels are the only way to
        // change the value and a tap reopens them.
        targetKalorieEdit.setFocusable(false);
        targetKalorieEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWheelView();
            }
        });
        setWheelView();
    }

    private void setWheelView() {
        // Each call builds a new dialog and new wheels and adapters and stores them in the same
        // fields, seeded from the current digit fields so the wheels reopen at the last chosen
        // value.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        // show() must come before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.wheel_target_distance);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        kiloWheel = (WheelView) window.findViewById(R.id.wheel_kilo);
        // The 23 and 17 passed here are the same selected and unselected text sizes that
        // setTextviewSize applies while scrolling.
        kiloWAdapter = new CalendarTextAdapter(this, KiloData, currentKilo, 23, 17);
        kiloWheel.setViewAdapter(kiloWAdapter);
        kiloWheel.setCurrentItem(currentKilo);
        hundredWheel = (WheelView) window.findViewById(R.id.wheel_hundred);
        hundredAdapter = new CalendarTextAdapter(this, HundredData, currentHundred, 23, 17);
        hundredWheel.setViewAdapter(hundredAdapter);
        hundredWheel.setCurrentItem(currentHundred);
        tensWheel = (WheelView) window.findViewById(R.id.wheel_tens);
        tensAdapter = new CalendarTextAdapter(this, TensData, currentTens, 23, 17);
        tensWheel.setViewAdapter(tensAdapter);
        tensWheel.setCurrentItem(currentTens);
        singleWheel = (WheelView) window.findViewById(R.id.wheel_single);
        singleAdapter = new CalendarTextAdapter(this, SingleData, currentSingle, 23, 17);
        singleWheel.setViewAdapter(singleAdapter);
        singleWheel.setCurrentItem(currentSingle);

        // While the wheel moves, this only restyles the item now centred; the digit field is
        // committed later, in onScrollingFinished.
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
                currentKilo = wheel.getCurrentItem();
                String currentText = (String) kiloWAdapter.getItemText(currentKilo);
                setTextviewSize(currentText, kiloWAdapter);
                // The edit text is rebuilt from all four fields, not just this one. For example,
                // thousands 2, hundreds 3, tens 5 and units 0 give "2350".
                String num = String.valueOf(currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle);
                targetKalorieEdit.setText(num);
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
                currentHundred = wheel.getCurrentItem();
                String currentText = (String) hundredAdapter.getItemText(currentHundred);
                setTextviewSize(currentText, hundredAdapter);
                String num = String.valueOf(currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle);
                targetKalorieEdit.setText(num);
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
                currentTens = wheel.getCurrentItem();
                String currentText = (String) tensAdapter.getItemText(currentTens);
                setTextviewSize(currentText, tensAdapter);
                String num = String.valueOf(currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle);
                targetKalorieEdit.setText(num);
            }
        });

        // The units wheel differs from the other three: its change listener does nothing, and
        // highlighting happens at scroll start, on the item centred before the move, and again at
        // scroll finish.
        singleWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
        singleWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) singleAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, singleAdapter);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                currentSingle = wheel.getCurrentItem();
                String currentText = (String) singleAdapter.getItemText(currentSingle);
                setTextviewSize(currentText, singleAdapter);
                String num = String.valueOf(currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle);
                targetKalorieEdit.setText(num);
            }
        });
        // Tapping outside and pressing confirm both only close the dialog; the digits already sit
        // in the fields and nothing is stored until the save button is pressed.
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

    @Override
    public void onClick(View v) {
        // Row 1 must exist here, since the queried object is written to directly.
        targetSet = targetSetDao.queryForId(1);
        // The value comes from the digit fields, not from the edit text, so it is whatever the
        // wheels last settled on or the loaded value.
        int num = currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle;
        targetSet.kalorie = num;
        targetSet.choose = 4;
        targetSetDao.update(targetSet);
        // The caller receives result code 1230 once the row is updated.
        setResult(1230);
        finish();
    }

    /**
     * Matching is by text, which works because every entry in each data array is distinct; the
     * matching view gets 23 sp black text and every other view gets 17 sp grey.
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
}
