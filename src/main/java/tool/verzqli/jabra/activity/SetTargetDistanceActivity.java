/*
 * Lets the user pick a target distance on four wheels and saves it as an integer to the record
 * with id 1 through TargetSetDao. The stored integer is split into a 0-99 wheel for the thousands
 * and three 0-9 digit wheels. Each time a wheel stops scrolling, the number is rebuilt from the
 * four current* fields and shown divided by 100 with two decimals. The wheel dialog opens once
 * during onCreate and again on every tap of the read-only text field. The save button reads the
 * same four fields, updates the record, writes a flag to SharedPreferences, sets the result and
 * finishes.
 */
package tool.verzqli.jabra.activity;

import android.content.SharedPreferences;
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

public class SetTargetDistanceActivity extends BaseActivity implements View.OnClickListener{
    private WheelView kiloWheel; //公里滚轮
    private WheelView hundredWheel; //百位滚轮
    private WheelView tensWheel; //十位滚轮
    private WheelView singleWheel; //个位滚轮
    private CalendarTextAdapter kiloWAdapter; //公里适配 0-99
    private CalendarTextAdapter hundredAdapter; //百位适配 0-9
    private CalendarTextAdapter tensAdapter; //十位适配 0-9
    private CalendarTextAdapter singleAdapter; //个位适配 0-9
    /**
     * The four current* fields hold the distance being edited. They are filled from the stored
     * record in initView, changed only by the scrolling-finished listeners, and read by onClick
     * when saving.
     */
    private int currentKilo; //公里选项值
    private int currentHundred; //百位选项值
    private int currentTens; //十位选项值
    private int currentSingle; //个位选项值
    private String KiloData[]; //公里滚轮数组
    private String HundredData[] = {"0","1","2","3","4","5","6","7","8","9"};
    private String TensData[] = {"0","1","2","3","4","5","6","7","8","9"};
    private String SingleData[] = {"0","1","2","3","4","5","6","7","8","9"};
    private DecimalFormat decimalFormat;//格式化数据保留两位小数
    private EditText targetDistanceEdit; //目标距离
    private Button targetDistanceSave ; //保存键
    private AlertDialog dialog; //滚轮显示的dialog
    private TargetSet targetSet;
    private TargetSetDao targetSetDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_target_distance);
        initToolBar("距离设置",R.id.toolbar);
        initView();
    }

    /**
     * 初始化控件
     * */
    private void initView() {
        // Entries run "0" to "99", so a wheel index equals its value; setCurrentItem(currentKilo)
        // and getCurrentItem() depend on that.
        KiloData = new String[100]; //公里数组初始化
        for (int i = 0; i <= 99; i++){
            KiloData[i] = i+"";
        }

        decimalFormat = new DecimalFormat("0.00");//格式化数据保留两位小数
        targetDistanceEdit = (EditText) findViewById(R.id.edit_target_distance);
        targetDistanceSave = (Button) findViewById(R.id.button_target_distance_keep);
        targetDistanceSave.setOnClickListener(this);


        targetSetDao = new TargetSetDao(this);
        // If record 1 is missing, the four fields stay 0 and the text field keeps whatever the
        // layout gives it.
        targetSet = targetSetDao.queryForId(1);
        if(targetSet != null){
            int num = targetSet.distance;
            // The split assumes the distance is 0 to 99999, so every index fits its wheel.
            // Example: 12345 gives kilo 12, hundred 3, tens 4 and single 5.
            currentKilo = num / 1000;
            currentHundred = (num - currentKilo * 1000) / 100;
            currentTens = (num - currentKilo * 1000 - currentHundred * 100) / 10;
            currentSingle = (num - currentKilo * 1000 - currentHundred * 100 - currentTens * 10);
            // Continuing the example, 12345 / 100.0 = 123.45, which formats as "123.45".
            String text = decimalFormat.format(num / 100.0); //传过来的值num除以100，并保留两位小数
            targetDistanceEdit.setText(text);
        }
        // With focus off the field cannot be typed into, so the only way to change the value is
        // through the wheels opened by the click below.
        targetDistanceEdit.setFocusable(false); //设置文本框不可选择
        targetDistanceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWheelView(); //弹出距离的滚轮选项
            }
        });
        // Opens the wheels straight away, before the user taps the field.
        setWheelView();
    }

    /**
     * 弹出距离的滚轮选项
     * */
    private void setWheelView() {
        //构造dialog
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        // The dialog is shown first so that the custom layout set next replaces the content
        // AlertDialog installs when it is created.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.wheel_target_distance);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        //后面三个参数是：当前item，item的字体大小, item外其它item的字体大小
        kiloWheel = (WheelView) window.findViewById(R.id.wheel_kilo);
        // Every time the dialog opens, all four adapters and wheels are built fresh and start at
        // the current field values, so earlier choices carry over.
        kiloWAdapter = new CalendarTextAdapter(this,KiloData,currentKilo,23,17);
        kiloWheel.setViewAdapter(kiloWAdapter);
        kiloWheel.setCurrentItem(currentKilo);

        hundredWheel = (WheelView) window.findViewById(R.id.wheel_hundred);
        hundredAdapter = new CalendarTextAdapter(this,HundredData,currentHundred,23,17);
        hundredWheel.setViewAdapter(hundredAdapter);
        hundredWheel.setCurrentItem(currentHundred);

        tensWheel = (WheelView) window.findViewById(R.id.wheel_tens);
        tensAdapter = new CalendarTextAdapter(this,TensData,currentTens,23,17);
        tensWheel.setViewAdapter(tensAdapter);
        tensWheel.setCurrentItem(currentTens);

        singleWheel = (WheelView) window.findViewById(R.id.wheel_single);
        singleAdapter = new CalendarTextAdapter(this,SingleData,currentSingle,23,17);
        singleWheel.setViewAdapter(singleAdapter);
        singleWheel.setCurrentItem(currentSingle);

        //公里滚轮 0-99
        kiloWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only restyles the rows while the wheel moves; the value itself is stored once
                // scrolling stops.
                String currentText = (String) kiloWAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, kiloWAdapter);
            }
        });
        //当停止滚轮时，显示当前值，并修改界面EditText中的距离
        kiloWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Stores the chosen value; the other three fields keep their last stopped values.
                currentKilo = wheel.getCurrentItem();
                String currentText = (String) kiloWAdapter.getItemText(currentKilo);
                setTextviewSize(currentText, kiloWAdapter); //设置选项中当前选项的字体大小
                //重新设置EditText中当前的距离
                String eText = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                // Example: kilo 5 with the other digits 0 gives 5000 / 100.0, shown as "50.00".
                targetDistanceEdit.setText(eText);
            }
        });
        //百位滚轮 0-9
        hundredWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Same pattern as the kilo wheel: restyle while moving, store on stop.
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
                // Hundred digit 3 adds 300, which is 3.00 in the shown text.
                currentHundred = wheel.getCurrentItem();
                String currentText = (String) hundredAdapter.getItemText(currentHundred);
                setTextviewSize(currentText, hundredAdapter); //设置选项中当前选项的字体大小
                //重新设置EditText中当前的距离
                String eText = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                targetDistanceEdit.setText(eText);
            }
        });
        //十位滚轮 0-9
        tensWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Restyles the tens wheel rows during movement only.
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
                // Tens digit 4 adds 40, which is 0.40 in the shown text.
                currentTens = wheel.getCurrentItem();
                String currentText = (String) tensAdapter.getItemText(currentTens);
                setTextviewSize(currentText, tensAdapter); //设置选项中当前选项的字体大小
                //重新设置EditText中当前的距离
                String eText = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                targetDistanceEdit.setText(eText);
            }
        });
        //个位滚轮 0-9
        singleWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Restyles the single-digit wheel rows during movement only.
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
                // Single digit 5 adds 5, which is 0.05 in the shown text.
                currentSingle = wheel.getCurrentItem();
                String currentText = (String) singleAdapter.getItemText(currentSingle);
                setTextviewSize(currentText, singleAdapter); //设置选项中当前选项的字体大小
                //重新设置EditText中当前的距离
                String eText = decimalFormat.format((currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle) / 100.0);
                targetDistanceEdit.setText(eText);
            }
        });


        //退出dialog
        View view = window.findViewById(R.id.set_touch_focus);
        // Both close actions only dismiss the dialog. The picked digits are already in the fields,
        // and nothing reaches the database until the save button is pressed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //退出dialog
        TextView textView = (TextView) window.findViewById(R.id.confirm);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置选项中当前选项的字体大小
     * curriteItemText 当前选中的值，adapter调用的适配器
     * */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Matches views by their text, not their position; within one wheel every text is unique.
        // Only the match turns black; the other views go back to the row layout's grey.
        ArrayList<View> arrayList = adapter.getTestViews();
        // It walks every view the adapter returns, not only the visible ones, so rows drawn
        // earlier get their style reset as well.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                // 23 and 17 match the sizes passed to each CalendarTextAdapter, so restyled rows
                // look the same as freshly built ones.
                textvew.setTextSize(23);
                textvew.setTextColor(Color.BLACK);

            } else {
                textvew.setTextSize(17);
                textvew.setTextColor(0xff808080);
            }
        }
    }

    /**
     *  点击 保存 按钮
     */
    @Override
    public void onClick(View v) {
        // Reads record 1 again instead of reusing the field, so the update starts from the stored
        // row. The record must exist, because its fields are written directly.
        targetSet = targetSetDao.queryForId(1);
        // Same composition as the displayed value but without dividing by 100. Example: 12, 3, 4,
        // 5 gives 12345.
        int num = currentKilo * 1000 + currentHundred * 100 + currentTens * 10 + currentSingle;
        targetSet.distance = num;
        // Writes 2 to choose, while the heart-rate screen writes 6 to 10 to the same field.
        targetSet.choose = 2;
        targetSetDao.update(targetSet);

        /*使用SharedPreferences修改标志位*/
        SharedPreferences sp=getSharedPreferences("app",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The stored flag uses the same 1210 code that is passed to setResult below.
        editor.putInt("target",1210);
        editor.apply();
        setResult(1210);

        SetTargetDistanceActivity.this.finish();
    }
}
