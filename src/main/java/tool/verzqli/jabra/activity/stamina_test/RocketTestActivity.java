/*
 * Runs a walking test that ends at 800 meters. onCreate inserts a "Rocket" StaminaTest row and
 * loads weight and height for user id 1, converting imperial values to metric. Each throttled
 * BlueTooth event yields a heart rate and a step counter from one hex string. The heart rate is
 * averaged and stored as in the resting test. The change in the step counter becomes an estimated
 * distance from the user's height, which drives the progress bar and labels. At 800 m the activity
 * opens StaminaCompleteActivity with the test id and finishes. The stop button and back key
 * confirm before stopping TimeKeeperService.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;

import java.text.DecimalFormat;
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
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.StaminaHeart;
import tool.verzqli.jabra.db.StaminaTest;
import tool.verzqli.jabra.util.ProgressBarController;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimerProgressBar;

public class RocketTestActivity extends BaseActivity {
    @BindView(R.id.rocket_all_meter)
    TextView rocketAllMeter;
    @BindView(R.id.rocket_meter)
    TextView rocketMeter;
    @BindView(R.id.start_lin)
    LinearLayout stopLin;
    @BindView(R.id.rocker_test_heart)
    TextView rockerTestHeart;
    @BindView(R.id.heart_bar)
    TimerProgressBar heartBar;

    private String heartString;
    /**
     * oldStep starts at 0, so the first delta is the whole counter value and is then clamped
     * below.
     */
    private int oldStep,newStep, spaceStep;//步数相差值，旧步数和新步数
    /**
     * startStep is read once from the first long-enough event; currentStep sums the clamped step
     * deltas.
     */
    private int startStep, currentStep;//开始摇摆时的步数
    private long currentTime;
    /**
     * Whole meters covered; each step's distance is truncated to an int before being added.
     */
    private int distance;//当前米数
    private int type;
    private boolean isStartStep;
    private int weight, peopleHeight;
    private Boolean weightUnit;
    private int percentHeart;//心率百分比
    private int heart;
    private UserDao userDao;
    private StaminaHeartDao staminaHeartDao;
    private StaminaTestDao staminaTestDao;
    private StaminaTest currentTest;

    Calendar calendar = Calendar.getInstance();
    /**
     * The previous bar position on the 0..220 scale, passed to drawProgress as the starting point.
     */
    private int oldDistance;

    DecimalFormat fnum = new DecimalFormat("##0.000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rocket_test);
        initToolBar("RockPort测试", R.id.toolbar);
        setNoBack();
        userDao = new UserDao(this);
        staminaHeartDao = new StaminaHeartDao(this);
        staminaTestDao = new StaminaTestDao(this);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前时间
        int miu = calendar.get(Calendar.MINUTE);//获取当前分钟数
        if (hour >= 12) {
            // The data value starts at 0; the first accepted heart sample overwrites it through
            // setData.
            currentTest = new StaminaTest("Rocket", new SimpleDateFormat("yyyy/MM/dd").format(new Date()), (hour > 12 ? hour - 12 : hour) + ":" + (miu < 10 ? "0" : "") + miu + " PM", 0);
        } else {
            currentTest = new StaminaTest("Rocket", new SimpleDateFormat("yyyy/MM/dd").format(new Date()), (hour == 0 ? 12 : hour) + ":" + (miu < 10 ? "0" : "") + miu + " AM", 0);
        }
        staminaTestDao.add(currentTest);
        KLog.i(currentTest.toString());
        // Assumes a user row with id 1 exists; it is queried once per value.
        weight = (int) userDao.queryForId(1).weight;
        peopleHeight = (int) userDao.queryForId(1).height;
        weightUnit = userDao.queryForId(1).unit;
        // A false unit flag means imperial: pounds are divided by 2.204 and inches multiplied by
        // 2.54, each truncated. For example, 154 lb becomes 69 kg and 70 in becomes 177 cm.
        if (!weightUnit)//如果为英制单位则转换为公制单位
        {
            weight = (int) (weight / 2.204f);
            peopleHeight = (int) (peopleHeight * 2.54f);
        }
        // Must run before stopLin is used on the next lines, because binding fills that field.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        stopLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RocketTestActivity.this);
                builder.setMessage("确认退出吗?");
                builder.setMessage("退出RockPort测试？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent i1 = new Intent(RocketTestActivity.this, TimeKeeperService.class);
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
     * Accepted at most about every 1.9 s on the main thread. A string needs more than 6
     * characters, so that a step field follows the heart field; shorter strings are ignored, with
     * no sample stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {
        long now = System.currentTimeMillis();
        if (now - currentTime >= 1900) {
            currentTime = now;
            String heartString = blueTooth.getStep();
            if (heartString.length() > 6) {
                if (!isStartStep) {
                    // The step counter is the hex text from character 6 to the end.
                    startStep = Integer.parseInt(heartString.substring(6), 16);//获取开始步数，只获取一次
                    isStartStep = true;
                }
                // Heart-rate range rules match RelaxTestActivity: 41..199 kept, 40 and below or
                // 200 and above stored as 0.
                int getHeart = Integer.parseInt(heartString.substring(2, 6), 16);
                if (getHeart < 200 && getHeart > 40) {
                    heart = getHeart;
                    rockerTestHeart.setText("" + heart);
                    //-------------------------------------------
                    //计算心率的百分比
                    percentHeart = percentHeart == 0 ? heart : (percentHeart + heart) / 2;
                    currentTest.setData(percentHeart);
                    staminaTestDao.update(currentTest);
                    //--------------------------------------------
                    //保存数据进入数据表
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(), heart));
                } else if (getHeart <= 40) {//心率过低时不显示心率
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(), 0));
                } else if (getHeart >= 200) {//大于200不显示心率
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(), 0));

                }
                // Shows the last accepted heart rate even when this reading was rejected; it shows
                // 0 before any reading has been accepted.
                rockerTestHeart.setText("" + heart);


                newStep = Integer.parseInt(heartString.substring(6), 16);
                // The counter change since the previous event; oldStep then takes the new value
                // for the next delta.
                spaceStep = newStep - oldStep;//获取步数差
                oldStep = newStep;
                // A jump of more than 10 is replaced by a random 0..9, and a negative change, such
                // as a counter reset, becomes 0.
                if (spaceStep > 10) {
                    spaceStep = (int) (Math.random() * 10);
                }
                if (spaceStep < 0) {
                    spaceStep = 0;
                }
                currentStep += spaceStep;
                float stepDis = 0;

                //*************************************************
                //这部分是步幅部分，全部为估计值
                if (spaceStep >= 0 && spaceStep < 2) {
                    stepDis = peopleHeight / 500.0f;
                } else if (spaceStep == 2) {
                    stepDis = peopleHeight / 400.0f;
                } else if (spaceStep == 3) {
                    stepDis = peopleHeight / 300.0f;
                } else if (spaceStep == 4) {
                    stepDis = peopleHeight / 200.0f;
                } else if (spaceStep == 5) {
                    stepDis = peopleHeight / 100.0f;
                } else if (spaceStep >= 6 && spaceStep < 8) {
                    stepDis = peopleHeight / 120.0f;
                } else {
                    stepDis = (float) (peopleHeight * 1.5 / 100.00f);
                }

                if (spaceStep != 0) {//有新增步数时才累计距离
                    // Distance is delta times stride times 2, truncated; for example, a delta of 3
                    // at 170 cm gives 3.4, which becomes 3 m.
                    int spaceDistance = (int) (spaceStep * stepDis * 2);
                    distance += spaceDistance;
                    // Reaching 800 m fills the bar to 220 and opens the results screen with the
                    // test id; the timer service is left for onDestroy to stop.
                    if (distance >= 800) {
                        rocketMeter.setText("800米");
                        rocketAllMeter.setText("800米/800米");
                        ProgressBarController.getInstance().drawProgress(heartBar, oldDistance, 220);
                        Intent i = new Intent(this, StaminaCompleteActivity.class);
                        i.putExtra("staminaId", currentTest.getId());
                        startActivity(i);
                        finish();
                    } else {
                        // Scales meters onto the bar's 0..220 range, multiplying first; for
                        // example, 400 m gives 110.
                        ProgressBarController.getInstance().drawProgress(heartBar, oldDistance, distance * 220 / 800);
                        oldDistance = distance * 220 / 800;
                        rocketMeter.setText(distance + "米");
                        rocketAllMeter.setText(distance + "米/800米");
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press opens the dialog, and returning true consumes it; other
        // keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出吗?");
            builder.setMessage("退出RockPort测试？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent i1 = new Intent(RocketTestActivity.this, TimeKeeperService.class);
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
        // Only the EventBus needs unregistering here, since this activity registers no broadcast
        // receiver.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Intent i = new Intent(this, TimeKeeperService.class);
        stopService(i);
    }
}
