/*
 * Runs a two-minute resting heart-rate test. onCreate inserts a "Relax" StaminaTest row stamped
 * with today's date and a 12-hour clock time. It then listens for BlueTooth events on the EventBus
 * and for timer broadcasts. Each BlueTooth event passes a throttle, has a heart rate parsed from
 * its hex string, and updates a running average on the test row and a StaminaHeart sample tied to
 * the test's id. Each timer broadcast moves the progress bar and labels; at "02:00" it stops
 * TimeKeeperService, opens StaminaCompleteActivity with the test id and finishes. onDestroy
 * unregisters both listeners and stops the service.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.BaseActivity;
import tool.verzqli.jabra.bean.BlueTooth;
import tool.verzqli.jabra.db.DAO.StaminaHeartDao;
import tool.verzqli.jabra.db.DAO.StaminaTestDao;
import tool.verzqli.jabra.db.StaminaHeart;
import tool.verzqli.jabra.db.StaminaTest;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimerProgressBar;

public class RelaxTestActivity extends BaseActivity {

    @BindView(R.id.heart_bar)
    TimerProgressBar heartBar;
    @BindView(R.id.relax_all_time)
    TextView relaxAllTime;
    @BindView(R.id.relax_time)
    TextView relaxTime;
    @BindView(R.id.relax_test_heart)
    TextView relaxTestHeart;
    @BindView(R.id.stop_lin)
    LinearLayout stopLin;

    /**
     * The test row inserted by setBaseData; onMessageEvent rewrites its data value and uses its id
     * as the key of every StaminaHeart row.
     */
    private StaminaTestDao staminaTestDao;
    private StaminaTest currentTest;
    private StaminaHeartDao staminaHeartDao;

    private int heart;//当前的心率
    /**
     * Time of the last accepted BlueTooth event; it starts at 0, so the first event always passes
     * the 1900 ms gate.
     */
    private long currentTime;//当前系统时间
    /**
     * Running heart-rate average; 0 means no reading in the 41..199 range has arrived yet.
     */
    private int percentHeart;//算得的百分比

    /**
     * Captured when the activity object is built; setBaseData takes the hour and minute for the
     * test label from it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Last "time" extra received from the timer broadcast.
     */
    private String time;


    private IntentFilter intentFilter;
    private TimeKeeperReceiver timeKeeperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_test);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events stop once the activity is destroyed.
        EventBus.getDefault().register(this);
        initToolBar("静息心率测试", R.id.toolbar);
        setNoBack();
        ButterKnife.bind(this);
        registBroadCast();
        setBaseData();
        // The stop button and the back key show the same confirmation dialog.
        stopLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RelaxTestActivity.this);
                builder.setMessage("确认退出吗?");
                // A second setMessage replaces the first, so only this text is shown.
                builder.setMessage("退出静息心率测试？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The timer service is stopped before finish so no further ticks arrive
                        // while the activity is closing.
                        Intent i1 = new Intent(RelaxTestActivity.this, TimeKeeperService.class);
                        stopService(i1);//结束计时服务
                        finish();
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Creates both DAOs and inserts the new test row with data 0, so the row exists before any
     * heart sample refers to its id.
     */
    private void setBaseData() {
        staminaHeartDao = new StaminaHeartDao(this);
        staminaTestDao = new StaminaTestDao(this);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前时间
        int miu = calendar.get(Calendar.MINUTE);//获取当前分钟数
        // Builds a 12-hour label with minutes padded: 14:07 gives "2:07 PM", 9:30 gives "9:30
        // AM", 12:15 gives "12:15 PM" and 0:15 gives "12:15 AM".
        if (hour >= 12) {
            currentTest = new StaminaTest("Relax", new SimpleDateFormat("yyyy/MM/dd").format(new Date()), (hour > 12 ? hour - 12 : hour) + ":" + (miu < 10 ? "0" : "") + miu + " PM", 0);
        } else {
            currentTest = new StaminaTest("Relax", new SimpleDateFormat("yyyy/MM/dd").format(new Date()), (hour == 0 ? 12 : hour) + ":" + (miu < 10 ? "0" : "") + miu + " AM", 0);
        }
        staminaTestDao.add(currentTest);
    }


    /**
     * Listens only for the ContentData.TIME_KEEPER_RECEIVER action; onDestroy removes the
     * receiver.
     */
    private void registBroadCast() {
        intentFilter = new IntentFilter();
        //添加要接收的计时广播动作
        intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
        //动态创建的广播需要手动注册
        timeKeeperReceiver = new TimeKeeperReceiver();
        registerReceiver(timeKeeperReceiver, intentFilter);
    }

    /**
     * Runs on the main thread, so it can touch the views directly. Events are accepted at most
     * about every 1.9 s, and events inside that window are dropped without storing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {
        long now = System.currentTimeMillis();
        if (now - currentTime >= 1900) {
            currentTime = now;
            String heartString = blueTooth.getStep();
            // Characters 2..5 hold the heart rate in hex, so a string shorter than 6 characters
            // stores a 0 sample instead; for example, "AB004B" gives "004B", which is 75.
            if (heartString.length() >= 6) {
                // Integer.parseInt throws NumberFormatException if those four characters are not
                // hex digits.
                int getHeart = Integer.parseInt(heartString.substring(2, 6), 16);
                // Readings 41..199 are used as-is; for 40 and below or 200 and above only a 0
                // sample is stored.
                if (getHeart < 200 && getHeart > 40) {
                    heart = getHeart;
                    relaxTestHeart.setText("" + heart);
                    //-------------------------------------------
                    //计算心率的百分比
                    percentHeart = percentHeart == 0 ? heart : (percentHeart + heart) / 2;
                    // The first reading is stored as it is, then each one weighs half the stored
                    // figure: readings 70 then 80 give 70, then 75.
                    currentTest.setData(percentHeart);
                    // Persists the new average after every accepted reading, so the row stays
                    // current if the test is left early.
                    staminaTestDao.update(currentTest);
                    //--------------------------------------------
                    //保存数据进入数据表
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(), heart));
                } else if (getHeart <= 40) {//心率过低时不显示心率
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(), 0));
                } else if (getHeart >= 200) {//大于200不显示心率
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(), 0));

                }
            } else {
                // A 0 sample is still added, so each accepted event leaves exactly one
                // StaminaHeart row.
                staminaHeartDao.add(new StaminaHeart(currentTest.getId(), 0));
            }
        }
    }

    /**
     * Only the first back-key press (repeat count 0) opens the dialog, and returning true consumes
     * it; held repeats and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出吗?");
            builder.setMessage("退出静息心率测试？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent i1 = new Intent(RelaxTestActivity.this, TimeKeeperService.class);
                    stopService(i1);//结束计时服务
                    finish();
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the receiver never having been created; stopping the service again is
        // harmless if it was already stopped.
        if (timeKeeperReceiver != null) {
            unregisterReceiver(timeKeeperReceiver);
        }
        EventBus.getDefault().unregister(this);
        Intent i = new Intent(this, TimeKeeperService.class);
        stopService(i);
    }

    /**
     * An inner class, so it reads and writes the activity's fields and views directly.
     */
    class TimeKeeperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //拿到进度，更新UI
            if (intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)) {
                // A missing "time" extra would be null and make the equals call below throw.
                time = intent.getStringExtra("time");
                // The test ends only on the exact string "02:00". The bar is set to 220, its full
                // mark here, before moving to the results screen with the test id.
                if (time.equals("02:00")) {
                    heartBar.setCurrentProgress(220);
                    heartBar.refresh();
                    relaxAllTime.setText("02:00/02:00");
                    relaxTime.setText(time);
                    Intent i = new Intent(RelaxTestActivity.this, TimeKeeperService.class);
                    stopService(i);
                    Intent intent1 = new Intent(RelaxTestActivity.this,StaminaCompleteActivity.class);
                    intent1.putExtra("staminaId",currentTest.getId());
                    startActivity(intent1);
                    finish();
                } else {
                    // Maps 0..120 elapsed seconds onto 0..220, multiplying before dividing to keep
                    // integer precision; for example, 60 s gives 110 and 90 s gives 165.
                    heartBar.setCurrentProgress(TimeKeeperService.seconds*220/120);
                    heartBar.refresh();
                    relaxAllTime.setText(time + "/02:00");
                    relaxTime.setText(time);
                }

            }
        }
    }
}
