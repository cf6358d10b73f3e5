/*
 * A single static MediaPlayer plays queued asset file names one after another. play stops whatever
 * is playing, queues the given names and starts the first one that opens. When that clip ends, the
 * completion listener calls playNext for the next name. The numbered play methods all forward to
 * play unchanged.
 */
package tool.verzqli.jabra.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.Collections;
import java.util.LinkedList;

/**
 * 语音播报：按顺序播放 assets 里的音频片段，一段播完再播下一段。所有调用都在主线程。
 */
public class MediaPlayerUtil {
    private static MediaPlayer mediaPlayer;
    /**
     * play sets this to the application context, so the static field does not hold on to the
     * caller's Activity.
     */
    private static Context context;
    /**
     * Clips still to play after the current one.
     */
    private static LinkedList<String> clips = new LinkedList<>();

    /**
     * The player is created once, and the completion listener is attached only here. The end of
     * every clip therefore moves on to the next queued name, whichever call started it.
     */
    public static MediaPlayer getInstance() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNext();
                }
            });
        }
        return mediaPlayer;
    }

    public static void playOne(Context context, String... names) {
        play(context, names);
    }

    public static void playTwo(Context context, String... names) {
        play(context, names);
    }

    public static void playFour(Context context, String... names) {
        play(context, names);
    }

    public static void playFive(Context context, String... names) {
        play(context, names);
    }

    public static void playSix(Context context, String... names) {
        play(context, names);
    }

    public static void playSeven(Context context, String... names) {
        play(context, names);
    }

    public static void playEight(Context context, String... names) {
        play(context, names);
    }

    public static void playNine(Context context, String... names) {
        play(context, names);
    }

    public static void playTen(Context context, String... names) {
        play(context, names);
    }

    /**
     * A new announcement replaces whatever is still playing.
     */
    private static void play(Context ctx, String... names) {
        // Clearing the queue first keeps names left over from an earlier announcement from playing
        // after these.
        stop();
        context = ctx.getApplicationContext();
        Collections.addAll(clips, names);
        playNext();
    }

    /**
     * Starts the next clip that opens. A clip missing from assets is skipped.
     */
    private static void playNext() {
        MediaPlayer player = getInstance();
        while (!clips.isEmpty()) {
            String name = clips.poll();
            try {
                AssetFileDescriptor fd = context.getAssets().openFd(name);
                // reset returns the shared player to its idle state, which MediaPlayer requires
                // before it accepts a new data source.
                player.reset();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                player.prepare();
                player.start();
                return;
            } catch (Exception e) {
                // The failed name has already been polled, so the loop tries the next one. With
                // a.mp3 and b.mp3 queued and only b.mp3 present, b.mp3 plays.
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止当前片段并丢弃剩下的，没有播放时调用也无妨
     */
    public static void stop() {
        clips.clear();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }
}
