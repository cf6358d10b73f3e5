/*
 * Runs a ten-second on-screen countdown. startDialog schedules a Timer task that lowers a count
 * from 1000 and posts each value to a Handler. The Handler updates the number text and a
 * TimerProgressBar, calls the TimeOverListener at zero and dismisses the dialog once the value
 * goes negative. Pause, the back key and cancel() stop the timer and the clip; start jumps ahead
 * by enlarging the step. setTimeOverLinstener must be called before the count reaches zero or
 * start is pressed, because the listener is used unchecked.
 */
package tool.verzqli.jabra.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import tool.verzqli.jabra.R;

public class TimeCounterDialog extends Dialog implements View.OnClickListener {
    private TimerProgressBar timerProgressBar;
    private LinearLayout dialogPause,dialogStart;
    private TextView timeText;
    private TimerTask timerTask;
    private Timer timer;
    private TimeOverListener timeOverListener;
    private boolean isPause = false;
    /**
     * Amount subtracted from the count per 10 ms tick; with 1 it takes about 1001 ticks, roughly
     * ten seconds, for the count to go negative.
     */
    private int step = 1;
    private Context context;

    public TimeCounterDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TimeCounterDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_counter_dialog);
        MediaPlayerUtil.playOne(context,"s_countdown_10s.mp3");
        initView();
        setCancelable(true);
    }

    private void initView() {
        timeText = (TextView) findViewById(R.id.dialog_tv_test);
        dialogPause =(LinearLayout) findViewById(R.id.dialog_pause);
        dialogStart = (LinearLayout) findViewById(R.id.dialog_start);
        timerProgressBar = (TimerProgressBar) findViewById(R.id.dialog_tv_cc);
        dialogPause.setOnClickListener(this);
        dialogStart.setOnClickListener(this);
    }

    public void startDialog(){
        timer = new Timer();
        // No initial delay and a 10 ms period; the Timer runs the task on its own thread, so view
        // updates are routed through handler.
        timer.schedule(newTimeTask(), 0, 10);
    }

    private TimerTask newTimeTask(){
        timerTask = new TimerTask() {
            int count = 1000;

            @Override
            public void run() {
                // Each tick sends the current count and then decrements it, so the first message
                // carries 1000 and the last non-negative one carries 0.
                Message msg = new Message();
                msg.what = count;
                handler.sendMessage(msg);
                count -= step;
            }

        };
        return timerTask;
    }

    public void dialogDismiss(){
        dismiss();
        // Cancels the timer created in startDialog, so startDialog must have run before this is
        // called.
        timer.cancel();
        timerTask.cancel();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Negative counts end the dialog; 0 shows "GO" and starts the timekeeper. Other counts
            // show count/100 by integer division, so 750 shows "7" and 99 down to 1 show "0".
            if(msg.what>=0) {
                if(msg.what == 0){
                    timeText.setText("GO");
                    timeOverListener.startTimeKeeper();
                }
                else if(msg.what/100 <=10){
                    timeText.setText(""+msg.what/100);
                }
                // Maps the count 0–1000 onto 0–240 progress, so 500 gives 120; 1000 gives 240,
                // which setCurrentProgress clips to the bar's maximum.
                timerProgressBar.setCurrentProgress(msg.what*240/1000);
                timerProgressBar.refresh();
            }else{
                dialogDismiss();
            }
        }
    };

    /**
     * 设置倒计时结束时的监听
     * @param timeOverListener
     */
    public void setTimeOverLinstener(TimeOverListener timeOverListener){
        this.timeOverListener = timeOverListener;
    }

    public interface TimeOverListener{
        public void startTimeKeeper();
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.dialog_pause:
                dialogDismiss();
                MediaPlayerUtil.stop();
                break;
            case R.id.dialog_start:
                // A step of 1000 pushes the count below zero within about two ticks, so the
                // dismiss branch ends the dialog. The listener is called here directly instead,
                // after the countdown clip is stopped, so a sound it starts keeps playing.
                step = 1000;
                MediaPlayerUtil.stop();
                timeOverListener.startTimeKeeper();
                break;
        }

    }

    @Override
    public void cancel() {
        // Touching outside the dialog cancels it: the countdown stops as with the pause button.
        dialogDismiss();
        MediaPlayerUtil.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dialogDismiss();
                MediaPlayerUtil.stop();
                return true;// 这个消息停止传播
        }
        return super.onKeyDown(keyCode, event);
    }
}
