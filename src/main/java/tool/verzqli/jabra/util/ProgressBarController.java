/*
 * Animates a TimerProgressBar from a start value to a stop value, one unit per tick, through one
 * shared instance. drawProgress stores the target and schedules a Timer. Each timer tick moves
 * startProgress one step on the timer thread and sends the value to a Handler, which sets and
 * refreshes the bar. When the values meet, the tick sends -1 and the handler cancels the timer.
 */
package tool.verzqli.jabra.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressBarController {
    /**
     * Created on first use and shared, so a new drawProgress call takes over the bar and values of
     * any earlier one.
     */
    private static  ProgressBarController controller;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Changed on the timer thread on every tick until it equals stopProgress.
     */
    int startProgress;
    int stopProgress;
    private TimerProgressBar bar ;
    public static ProgressBarController getInstance() {
        if (controller == null) {
            controller = new ProgressBarController();
        }
        return controller;
    }
    public void drawProgress(TimerProgressBar bar, int startProgress, int stopProgress){
        this.startProgress=startProgress;
        this.stopProgress=stopProgress;
        this.bar=bar;
        int spaceTime;
        if (this.startProgress-this.stopProgress!=0) {
            // Spreads the run over about 500 ms, e.g. 30 to 80 gives 500/50 = 10 ms per step, and
            // at least 1 ms per step.
            spaceTime=Math.max(1,Math.abs(500/(this.startProgress-this.stopProgress)));
        }else {
            // With no distance to cover, the first tick sends -1 and ends the run.
            spaceTime=10;
        }


        // A run still going is stopped, so only one timer moves the shared progress.
        if (timer!=null) {
            timer.cancel();
        }
        timer =new Timer();
        // The first tick runs at once, then every spaceTime ms.
        timer.schedule(newTimeTask(),0,spaceTime);//此处时间控制弧形的绘制速度
    }
    private  TimerTask newTimeTask(){
        timerTask= new TimerTask() {
            @Override
            public void run() {
                // A fresh Message per tick; what carries the new progress, or -1 once the target
                // is reached.
                Message msg = new Message();
                if (startProgress>stopProgress) {
                    startProgress--;
                    msg.what=startProgress;
                }else if (startProgress<stopProgress) {
                    startProgress++;
                    msg.what=startProgress;
                }else if (startProgress==stopProgress) {
                    msg.what=-1;
                }
                handler.sendMessage(msg);
            }
        };
        return timerTask;
    }
    /**
     * Built with the no-argument constructor, so bar updates run on the looper of the thread that
     * first calls getInstance.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what>=0) {
                bar.setCurrentProgress(msg.what);
                bar.refresh();
            }else{
                // Stops the ticks; a new drawProgress must start another timer.
                timer.cancel();
                timerTask.cancel();
            }
        }
    };
}
