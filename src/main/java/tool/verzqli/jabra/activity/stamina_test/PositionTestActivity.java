/*
 * Runs a 15:15 (915-second) postural heart-rate test. On creation it inserts a StaminaTest row
 * labelled with the start date and time, and registers for timer broadcasts and BlueTooth events.
 * Each BlueTooth event that passes a 1900 ms throttle gives a heart rate, which is shown, saved as
 * a StaminaHeart row and folded into a running value stored as the test's data. Timer broadcasts
 * advance the progress bar and the labels until "15:15", when the timer service is stopped and
 * StaminaCompleteActivity opens with the test id. The stop view and the Back key ask for
 * confirmation before stopping the service and finishing.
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
import tool.verzqli.jabra.db.StaminaHeart;
import tool.verzqli.jabra.db.StaminaTest;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimerProgressBar;

public class PositionTestActivity extends BaseActivity {
    private IntentFilter intentFilter;
    private TimeKeeperReceiver timeKeeperReceiver;
    @BindView(R.id.heart_bar) TimerProgressBar heartBar;
    @BindView(R.id.position_all_time)
    TextView positionAllTime;
    @BindView(R.id.position_time) TextView positionTime;
    @BindView(R.id.position_test_heart) TextView positionTestHeart;

    @BindView(R.id.stop_lin) LinearLayout stopLin;
    private String time;
    /**
     * A percentHeart of 0 means no valid reading has arrived yet; its current value is what the
     * test row stores.
     */
    private int heart,percentHeart;
    private StaminaTest currentTest;
    private StaminaHeartDao staminaHeartDao;
    private StaminaTestDao staminaTestDao;
    /**
     * Time in milliseconds of the last processed event; starting at 0 lets the first event
     * through.
     */
    private long currentTime;


    /**
     * The calendar is created with the activity, so the test's time label is the moment the
     * activity was built.
     */
    Calendar calendar = Calendar.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_test);
        initToolBar("体位性心率测试", R.id.toolbar);
        setNoBack();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        registBroadCast();

        setBaseData();

        // The view bound from stop_lin opens a confirmation; "是" stops TimeKeeperService and
        // finishes, and "否" only closes the dialog.
        stopLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PositionTestActivity.this);
                builder.setMessage("确认退出吗?");
                builder.setMessage("退出体位性心率测试？");

                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        Intent intent= new Intent(PositionTestActivity.this, TimeKeeperService.class);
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

    private void setBaseData() {

        staminaHeartDao=new StaminaHeartDao(this);
        staminaTestDao=new StaminaTestDao(this);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);
        // 12-hour label: 14:05 gives "2:05 PM". Hour 12 is "PM" and hour 0 is "12 AM".
        if(hour>=12){
            currentTest=new StaminaTest("Position",new SimpleDateFormat("yyyy/MM/dd").format(new Date()),(hour>12?hour-12:hour)+":"+(minute<10?"0":"")+minute+" PM",0);
        }else {
            currentTest=new StaminaTest("Position",new SimpleDateFormat("yyyy/MM/dd").format(new Date()),(hour==0?12:hour)+":"+(minute<10?"0":"")+minute+" AM",0);
        }
        // Inserting assigns the id that the heart rows and the completion screen use; data starts
        // at 0 and later follows percentHeart.
        staminaTestDao.add(currentTest);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {
        long time=System.currentTimeMillis();

        // Events within 1900 ms of the last processed one are dropped, along with their readings.
        if(time-currentTime>=1900){
            currentTime=time;
            String heartString=blueTooth.getStep();
            KLog.e("ssssssssssssssss"+currentTime);
            // Only the heart rate is used here, so 6 characters suffice. Characters 2 to 5 are
            // parsed as hex, so "0048" gives 72. A shorter payload records a heart rate of 0.
            if(heartString.length()>=6){

                int getHeart=Integer.parseInt(heartString.substring(2,6),16);
                // Rates from 41 to 199 are shown, averaged and stored. Any other rate is stored as
                // 0 and leaves the label and the running value unchanged.
                if(getHeart<200&&getHeart>40){
                    heart=getHeart;
                    positionTestHeart.setText(""+heart);
                    // The first reading is taken as it is, then each one halves the weight of the
                    // old value: readings of 80, 60, 60 give 80, 70, 65.
                    percentHeart=percentHeart==0?heart:(percentHeart+heart)/2;
                    currentTest.setData(percentHeart);
                    staminaTestDao.update(currentTest);
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(),heart));
                }else if(getHeart<=40){
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(),0));
                }else if(getHeart>=200){
                    staminaHeartDao.add(new StaminaHeart(currentTest.getId(),0));
                }


            }else {
                staminaHeartDao.add(new StaminaHeart(currentTest.getId(),0));
            }
        }

    }

    /**
     * Listens only for TIME_KEEPER_RECEIVER; the receiver is kept so that onDestroy can unregister
     * it.
     */
    private void registBroadCast() {
        intentFilter=new IntentFilter();
        intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
        timeKeeperReceiver=new TimeKeeperReceiver();
        registerReceiver(timeKeeperReceiver,intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press event opens the confirmation and is consumed; repeats and
        // other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出吗?");
            builder.setMessage("退出体位性心率测试？");

            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    Intent intent= new Intent(PositionTestActivity.this, TimeKeeperService.class);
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
                // At "15:15" the bar is filled to 220 and the service is stopped here, as well as
                // in onDestroy, before the completion screen opens with the test id.
                if(time.equals("15:15")){
                    heartBar.setCurrentProgress(220F);
                    heartBar.refresh();
                    positionAllTime.setText("15:15/15:15");
                    positionTime.setText(time);

                    Intent intent1= new Intent(PositionTestActivity.this, TimeKeeperService.class);
                    stopService(intent1);

                    Intent intent2= new Intent(PositionTestActivity.this, StaminaCompleteActivity.class);
                    intent2.putExtra("staminaId",currentTest.getId());
                    startActivity(intent2);
                    finish();
                }else {
                    // 915 seconds map to the full value of 220: 183 seconds give 44.
                    heartBar.setCurrentProgress((TimeKeeperService.seconds * 220)/915);
                    heartBar.refresh();
                    positionAllTime.setText(time+"/15:15");
                    positionTime.setText(time);

                }
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration from onCreate and stops the timer service, whichever path ended
        // the activity.
        if(timeKeeperReceiver!=null){
            unregisterReceiver(timeKeeperReceiver);
        }
        EventBus.getDefault().unregister(this);
        Intent intent= new Intent(this, TimeKeeperService.class);
        stopService(intent);
    }


}
