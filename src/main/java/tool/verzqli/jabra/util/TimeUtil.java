/*
 * Formats a count of seconds in three ways, each by integer division and remainder: hours, minutes
 * and seconds; minutes and seconds only; and a Chinese duration phrase.
 */
package tool.verzqli.jabra.util;

import java.util.Locale;

/**
 * 秒数转时间字符串
 */
public class TimeUtil {
    /**
     * 时:分:秒，3725 得到 "01:02:05"
     */
    public static String secToTime(int sec) {
        return String.format(Locale.US, "%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
    }

    /**
     * 分:秒，0 得到 "00:00"。An hour or more keeps counting minutes, e.g. 4503 gives "75:03".
     */
    public static String secToTime2(int sec) {
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * 文字时长，3725 得到 "1小时2分钟5秒"，为零的部分省略
     */
    public static String secToTimeWord(int sec) {
        String word = "";
        if (sec / 3600 > 0) {
            word += sec / 3600 + "小时";
        }
        if (sec % 3600 / 60 > 0) {
            word += sec % 3600 / 60 + "分钟";
        }
        // The isEmpty test makes 0 give "0秒" rather than an empty string, while 3600 gives just
        // "1小时" because the seconds part is zero and the word is not empty.
        if (sec % 60 > 0 || word.isEmpty()) {
            word += sec % 60 + "秒";
        }
        return word;
    }
}
