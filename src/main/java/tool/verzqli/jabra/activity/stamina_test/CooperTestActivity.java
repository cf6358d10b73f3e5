/*
 * Runs a 12-minute Cooper run. On creation it reads the user's height and weight, inserts a new
 * StaminaTest row stamped with the start date and time, and registers for timer broadcasts and
 * BlueTooth events. Each BlueTooth event that passes a 1900 ms throttle gives a heart reading,
 * which is saved as a StaminaHeart row, and a step counter whose growth is turned into meters
 * added to the test's stored distance. Timer broadcasts move the progress bar and the labels, and
 * at "12:00" the activity opens StaminaCompleteActivity with the test id and finishes. The stop
 * view and the Back key both ask for confirmation before stopping TimeKeeperService.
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

import com.socks.library.KLog;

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
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimerProgressBar;

public class CooperTestActivity extends BaseActivity {
    /**
     * Running total in meters, summed from each accepted step difference; the database and the
     * label get it truncated to int.
     */
    private float distance;
    /**
     * oldStep holds the last counter value read from the device and starts at 0, so the first
     * packet's difference is the whole counter value; peopleHeight is in centimeters once
     * setWeightHeight has run.
     */
    private int newStep,oldStep,spaceStep,currentStep,weight,peopleHeight,heart;
    private Boolean weightUnit;
    private UserDao userDao;
    private IntentFilter intentFilter;
    private TimeKeeperReceiver timeKeeperReceiver;
    @BindView(R.id.heart_bar) TimerProgressBar heartBar;
    @BindView(R.id.cooper_all_meter) TextView cooperAlltime;
    @BindView(R.id.cooper_meter) TextView cooperTime;
    @BindView(R.id.start_lin) LinearLayout stopLin;
    @BindView(R.id.cooper_distance) TextView cooperDistance;
    private String time;
    private StaminaTest currentTest;
    private StaminaHeartDao staminaHeartDao;
    private StaminaTestDao staminaTestDao;
    /**
     * Time in milliseconds of the last processed BlueTooth event; starting at 0 lets the first
     * event through the 1900 ms throttle.
     */
    private long currentTime;


    /**
     * The calendar is created with the activity, so setBaseData labels the test with the time the
     * activity was built.
     */
    Calendar calendar = Calendar.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cooper_test);

        initToolBar("Cooper测试", R.id.toolbar);

        setNoBack();

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setWeightHeight();
        registBroadCast();

        setBaseData();
        // The view bound from start_lin acts as the stop control. It asks for confirmation; "是"
        // stops TimeKeeperService and finishes, and "否" only closes the dialog.
        stopLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CooperTestActivity.this);
                builder.setMessage("确认退出吗?");
                builder.setMessage("退出Cooper测试？");

                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        Intent intent= new Intent(CooperTestActivity.this, TimeKeeperService.class);
                        stopService(intent);
                        finish();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Reads user row id 1 for weight, height and the unit flag. When the flag is false the values
     * are taken as pounds and inches and converted, each truncated to int: 154 lb becomes 69 kg
     * and 70 in becomes 177 cm.
     */
    private void setWeightHeight() {
        userDao = new UserDao(this);
        weight = (int) userDao.queryForId(1).weight;
        peopleHeight = (int) userDao.queryForId(1).height;
        weightUnit = userDao.queryForId(1).unit;
        if(weightUnit==false){//lb
            weight = (int) (weight / 2.204F);//kg
            peopleHeight = (int) (peopleHeight * 2.54F);//cm

        }
        KLog.e();
    }

    private void setBaseData() {

        staminaHeartDao=new StaminaHeartDao(this);
        staminaTestDao=new StaminaTestDao(this);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);
        // Builds a 12-hour label: 14:05 gives "2:05 PM". Hour 12 is "PM" and hour 0 is "12 AM".
        if(hour>=12){
            currentTest=new StaminaTest("Cooper",new SimpleDateFormat("yyyy/MM/dd").format(new Date()),(hour>12?hour-12:hour)+":"+(minute<10?"0":"")+minute+" PM",0);
        }else {
            currentTest=new StaminaTest("Cooper",new SimpleDateFormat("yyyy/MM/dd").format(new Date()),(hour==0?12:hour)+":"+(minute<10?"0":"")+minute+" AM",0);
        }
        // Inserting now gives currentTest the id that every StaminaHeart row and the completion
        // screen refer to; its data starts at 0.
        staminaTestDao.add(currentTest);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {

        // An event that arrives less than 1900 ms after the last processed one is dropped
        // entirely, so at most about one heart row is written every two seconds.
        long time=System.currentTimeMillis();

        if(time-currentTime>=1900){
            currentTime=time;
            String heartString=blueTooth.getStep();
            // The payload is read as hex. Characters 2 to 5 hold the heart rate and everything
            // from index 6 holds the step counter, so the string must be longer than 6 for both to
            // parse. For example, "0048" gives a heart rate of 72 and a tail of "1E" gives 30
            // steps. A shorter payload records a heart rate of 0.
            if(heartString.length()>6){
                newStep=Integer.parseInt(heartString.substring(6),16);

                int getHeart=Integer.parseInt(heartString.substring(2,6),16);
                // Only rates from 41 to 199 are kept. Out-of-range values are still written, as 0,
                // so each processed event leaves one heart row.
                if(getHeart<200&&getHeart>40){
                    heart=getHeart;
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(),heart));

                }else if(getHeart<=40){
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(),0));
                }else if(getHeart>=200){
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(),0));
                }

                // Difference from the previous counter value; a negative difference becomes 0
                // below before it is added to currentStep.
                spaceStep=newStep-oldStep;   //步数差
                oldStep=newStep;

                if(spaceStep>10){

                        spaceStep= (int) (Math.random()*10);
                }
                if(spaceStep<0){
                    spaceStep=0;
                }

                currentStep+=spaceStep;

                float stepDis;
                // Stride in meters, chosen from the height in cm and the steps in this interval.
                // At 170 cm it is 0.34 m for 0 or 1 steps, 0.57 for 3, 1.7 for 5 and 2.55 for 8 or
                // more.
                if(spaceStep>=0&&spaceStep<2){
                    stepDis=peopleHeight/500f;
                }else if(spaceStep==2){
                    stepDis=peopleHeight/400f;
                }else if(spaceStep==3){
                    stepDis=peopleHeight/300f;
                }else if(spaceStep==4){
                    stepDis=peopleHeight/200f;
                }else if(spaceStep==5){
                    stepDis=peopleHeight/100f;
                }else if(spaceStep>=6&&spaceStep<8){
                    stepDis=peopleHeight/120f;
                }else {
                    stepDis= (float) (peopleHeight*1.5/100);
                }


                //计算跑的距离
                float spaceDistance;
                // An interval with no steps changes nothing. For 3 steps at 170 cm the added
                // distance is 3 × 0.567 × 1.7 ≈ 2.89 m; the total is saved to the test row and
                // shown as whole meters.
                if(spaceStep!=0){
                    KLog.i("stepDis"+stepDis+"distance"+distance);
                    spaceDistance= (float) (spaceStep*stepDis*1.7);//加上的距离
                    KLog.i("spaceDistance"+spaceDistance+"spaceStep"+spaceStep);
                    distance+=spaceDistance;
                    currentTest.setData((int)distance);
                    staminaTestDao.update(currentTest);
                    cooperDistance.setText((int)distance+"米");
                }
            }else {
                staminaHeartDao.add(new StaminaHeart(currentTest.getId(),0));
            }
        }


    }

    /**
     * Listens only for the TIME_KEEPER_RECEIVER action; the receiver is kept in a field so
     * onDestroy can unregister it.
     */
    private void registBroadCast() {
        intentFilter=new IntentFilter();
        intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
        timeKeeperReceiver=new TimeKeeperReceiver();
        registerReceiver(timeKeeperReceiver,intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press event opens the confirmation and is consumed; held-key repeats
        // and other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出吗?");
            builder.setMessage("退出Cooper测试？");

            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    Intent intent= new Intent(CooperTestActivity.this, TimeKeeperService.class);
                    stopService(intent);
                    finish();
                    dialog.dismiss();

                }
            });

            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    class TimeKeeperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)){
                time=intent.getStringExtra("time");
                // At exactly "12:00" the bar is set to its full value of 220, the labels show the
                // end time and the completion screen gets the test id. Finishing here leads to
                // onDestroy, which stops the service.
                if(time.equals("12:00")){
                    heartBar.setCurrentProgress(220F);
                    heartBar.refresh();
                    cooperAlltime.setText("12:00/12:00");
                    cooperTime.setText(time);

                    Intent intent1= new Intent(CooperTestActivity.this, StaminaCompleteActivity.class);
                    intent1.putExtra("staminaId",currentTest.getId());
                    startActivity(intent1);
                    finish();

                }else {
                    // Progress scales the elapsed seconds to the range 0 to 220 over 720 seconds:
                    // 360 seconds gives 110.
                    heartBar.setCurrentProgress((TimeKeeperService.seconds * 220)/720);
                    heartBar.refresh();
                    cooperAlltime.setText(time+"/12:00");
                    cooperTime.setText(time);

                }
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate and stops the timer service, whichever path
        // closed the activity.
        if(timeKeeperReceiver!=null){
            unregisterReceiver(timeKeeperReceiver);
        }
        EventBus.getDefault().unregister(this);
        Intent intent= new Intent(this, TimeKeeperService.class);
        stopService(intent);
    }

}
