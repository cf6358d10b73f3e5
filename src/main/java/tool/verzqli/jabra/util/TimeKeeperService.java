package tool.verzqli.jabra.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

/**
 * 运动计时服务。每秒加一并广播 TIME_KEEPER_RECEIVER，"time" 为 "mm:ss"；收到 TIME_PAUSE_MSG
 * 按 "isPause" 暂停或继续。
 */
public class TimeKeeperService extends Service {
    /**
     * Elapsed seconds without paused time. 0 means no workout clock is running.
     */
    public static int seconds = 0;
    public static String second = "00:00";
    private boolean isPause;
    private Handler handler = new Handler();
    /**
     * Each tick adds exactly one second before broadcasting, so receivers that count broadcasts
     * stay in step with seconds.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            second = TimeUtil.secToTime2(seconds);
            sendBroadcast(new Intent(ContentData.TIME_KEEPER_RECEIVER).putExtra("time", second));
            handler.postDelayed(this, 1000);
        }
    };
    private BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean pause = intent.getBooleanExtra("isPause", false);
            if (pause == isPause) {
                return;
            }
            isPause = pause;
            handler.removeCallbacks(tick);
            if (!isPause) {
                handler.postDelayed(tick, 1000);
            }
        }
    };

    /**
     * The clock starts here rather than in onStartCommand, so a second startService does not
     * restart it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        seconds = 0;
        second = "00:00";
        registerReceiver(pauseReceiver, new IntentFilter(ContentData.TIME_PAUSE_MSG));
        handler.postDelayed(tick, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        unregisterReceiver(pauseReceiver);
        seconds = 0;
        second = "00:00";
        super.onDestroy();
    }
}
