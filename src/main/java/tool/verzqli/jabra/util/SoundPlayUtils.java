/*
 * Turns an integer into an ordered list of audio clip file names and passes that list, together
 * with a file path and a text string, to one of MediaPlayerUtil's play methods. With type 0 the
 * integer is a duration in seconds, read as hours, minutes and seconds. With any other type it is
 * a count read as hundreds, tens and ones, followed by a "times" clip. Digit clip names are
 * zero-padded to four places: "s_000" + d is a single digit, "s_00" + d + "0" a tens value and
 * "s_0" + d + "00" a hundreds value, each with an "a" or "b" suffix. Control runs play → playTime
 * → playHour or playMinute → playSecond, and a lower method is chosen only when the larger units
 * are zero. Every call passes the static context stored by init, so init has to run before any
 * playback.
 */
package tool.verzqli.jabra.util;

import android.content.Context;
import android.util.Log;

/**
 * Has no per-instance state: the shared instance and the context are both static, so every
 * instance plays through whatever context init stored last. This includes instances built with the
 * implicit public constructor.
 */
public class SoundPlayUtils {
    /**
     * Created lazily by init and reused after that. It is public and non-final, so code outside
     * this class can also replace or clear it.
     */
    public static SoundPlayUtils soundPlayUtils;
    /**
     * Passed as the first argument of every MediaPlayerUtil call. It stays null until init runs.
     */
    static Context mContext;

    /**
     * Builds the singleton only on the first call and returns that same object on every later
     * call.
     */
    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        // Runs on every call, not only the first, so a later init with another context redirects
        // playback for every reference already handed out.
        mContext = context;
        return soundPlayUtils;
    }

    /**
     * mFilePath and contentstr pass through unchanged to MediaPlayerUtil. Only the clip names that
     * follow them are derived from time and type.
     */
    public void play(String mFilePath, String contentstr, int time, int type) {
        // Type 0 treats time as seconds and delegates to playTime. Any other type reads time as a
        // plain count, handled inline below.
        if (type == 0) {
            playTime(mFilePath, contentstr, time, type);
        } else {
            // Decimal split of the count: 305 gives third 0, fourth 3, five 0, six 5. third is the
            // whole quotient by 1000, not a single digit, so it is 10 or more from 10000 upward.
            int third = time / 1000;
            int fourth = time % 1000 / 100;
            int five = time % 1000 % 100 / 10;
            int six = time % 1000 % 100 % 10;
            // This is the only branch that calls MediaPlayerUtil, so a count of 1000 or more
            // reaches no play call when type is not 0.
            if (third == 0) {
                if (fourth == 0) {
                    if (five == 0) {
                        // Counts below ten give one ones clip plus "s_times.mp3", for example 7
                        // gives "s_0007a.mp3", "s_times.mp3". A count of 0 still plays
                        // "s_0000a.mp3".
                        MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_000" + six + "a.mp3",
                                "s_times.mp3");
                    } else {
                        // Tens without hundreds: a round value such as 40 gives "s_0040a.mp3",
                        // "s_times.mp3". A value such as 42 adds the ones clip: "s_0040a.mp3",
                        // "s_0002a.mp3", "s_times.mp3".
                        if (six == 0) {
                            MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_00" + five + "0a.mp3",
                                    "s_times.mp3");
                        } else
                            MediaPlayerUtil.playFive(mContext, mFilePath, contentstr, "s_00" + five + "0a.mp3",
                                    "s_000" + six + "a.mp3", "s_times.mp3");
                    }
                } else {
                    // Hundreds with a zero tens digit keep the "a" clips. When the ones digit is
                    // non-zero, "s_0000a.mp3" goes between them, so 305 gives "s_0300a.mp3",
                    // "s_0000a.mp3", "s_0005a.mp3", "s_times.mp3". A round 300 gives just
                    // "s_0300a.mp3", "s_times.mp3".
                    if (five == 0) {
                        if (six == 0) {
                            MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_0" + fourth + "00a.mp3",
                                    "s_times.mp3");
                        } else
                            MediaPlayerUtil.playFive(mContext, mFilePath, contentstr, "s_0" + fourth + "00a.mp3",
                                    "s_0000a.mp3", "s_000" + six + "a.mp3", "s_times.mp3");
                    } else {
                        // Hundreds with a non-zero tens digit switch every digit clip to its "b"
                        // variant. 560 gives "s_0500b.mp3", "s_0060b.mp3", "s_times.mp3", and 567
                        // adds "s_0007b.mp3" before the times clip.
                        if (six == 0) {
                            MediaPlayerUtil.playFive(mContext, mFilePath, contentstr, "s_0" + fourth + "00b.mp3",
                                    "s_00" + five + "0b.mp3", "s_times.mp3");
                        } else
                            MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_0" + fourth + "00b.mp3",
                                    "s_00" + five + "0b.mp3", "s_000" + six + "b.mp3", "s_times.mp3");
                    }
                }
            }
        }
    }

    /**
     * 播放时分秒
     */
    public void playTime(String mFilePath, String contentstr, int time, int type) {
        // third holds whole hours, fourth minutes within the hour and five seconds within the
        // minute. Hours below ten go to a helper. Hours of ten or more are read inline as a tens
        // clip "s_00" + third/10 + "0a.mp3", then a ones clip "s_000" + third%10 + "a.mp3" when
        // that digit is non-zero, then "s_hour.mp3".
        int third = time / 3600;
        // Worked example: 3725 seconds gives third 3725/3600 = 1, fourth 3725/60 = 62 and 62 % 60
        // = 2, and five 3725 % 60 = 5.
        int fourth = time / 60 % 60;
        int five = time % 60;
        if (third < 10) {
            // Zero hours drop the hour part entirely, so playMinute starts the list at the
            // minutes, or at the seconds if minutes are zero too.
            if (third == 0) {
                playMinute(fourth, five, mFilePath, contentstr);
            } else {
                // playHour takes minutes and seconds first and the hour count last, so the
                // argument order here differs from the order the values were computed.
                playHour(fourth, five, third, mFilePath, contentstr);
            }
        } else {
            // 100:0:0
            if (fourth < 10) {
                // Zero minutes leave out both the minute clip and "s_minute.mp3", so the seconds
                // part, when present, follows "s_hour.mp3" directly.
                if (fourth == 0) {
                    if (five < 10) {
                        if (five == 0) {
                            // Every hour prefix in this large branch uses the same test: a round
                            // hour such as 30 plays only "s_0030a.mp3" before "s_hour.mp3", while
                            // 34 puts "s_0004a.mp3" between them.
                            if (third % 10 == 0) {// 30:0:0
                                MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3");
                            } else {
                                MediaPlayerUtil.playFive(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3");
                            }
                        } else {
                            // Seconds from 1 to 9 are one clip "s_000" + five + "a.mp3" followed
                            // by "s_second.mp3". Zero seconds, handled just above, end the list at
                            // the hour unit.
                            if (third % 10 == 0) {// 30:0:1
                                MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_000" + five + "a.mp3",
                                        "s_second.mp3");
                            }
                        }
                    } else {
                        // Seconds of ten or more split like hours: 20 is the single clip
                        // "s_0020a.mp3", while 21 is "s_0020a.mp3" then "s_0001a.mp3". Both are
                        // followed by "s_second.mp3".
                        if (five % 10 == 0) {
                            if (third % 10 == 0) {// 30:0:20
                                MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + five / 10 + "0a.mp3",
                                        "s_second.mp3");
                            }
                        } else {
                            if (third % 10 == 0) {// 30:0:21
                                MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                        "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + five / 10 + "0a.mp3",
                                        "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                            }
                        }
                    }
                } else {
                    // Minutes from 1 to 9 are a single clip "s_000" + fourth + "a.mp3" followed by
                    // "s_minute.mp3". The seconds part after them is built exactly as in the
                    // zero-minute branch above.
                    if (five < 10) {
                        if (five == 0) {
                            if (third % 10 == 0) {
                                MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_000" + fourth + "a.mp3", "s_minute.mp3");
                            } else {
                                MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_000" + fourth + "a.mp3",
                                        "s_minute.mp3");
                            }
                        } else {
                            if (third % 10 == 0) {
                                MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_000" + fourth + "a.mp3", "s_minute.mp3",
                                        "s_000" + five + "a.mp3", "s_second.mp3");
                            } else
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_000" + fourth + "a.mp3",
                                        "s_minute.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                        }
                    } else {
                        if (five % 10 == 0) {
                            if (third % 10 == 0) {
                                MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_000" + fourth + "a.mp3", "s_minute.mp3",
                                        "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_000" + fourth + "a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                            }
                        } else {
                            if (third % 10 == 0) {
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_000" + fourth + "a.mp3", "s_minute.mp3",
                                        "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                            } else {
                                // Only writes a fixed marker to the log and does not change which
                                // clips are passed. The same holds for the other Log.i calls in
                                // this class.
                                Log.i("dddddddddd", "11");
                                MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_000" + fourth + "a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                        "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                            }
                        }
                    }
                }

            } else {
                // Two-digit minutes use a tens clip "s_00" + fourth/10 + "0a.mp3", plus "s_000" +
                // fourth%10 + "a.mp3" when that digit is non-zero.
                if (five < 10) {
                    if (five == 0) {
                        if (fourth % 10 == 0) {
                            if (third % 10 == 0) {// 20:10:0
                                MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3");
                            } else {
                                MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_minute.mp3");
                            }
                        } else {
                            // Worked example: 72900 seconds gives 20 hours, 15 minutes and 0
                            // seconds. The hour is round and the minute is not, so this call gets
                            // "s_0020a.mp3", "s_hour.mp3", "s_0010a.mp3", "s_0005a.mp3",
                            // "s_minute.mp3".
                            if (third % 10 == 0) {// 20:11:0
                                MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                        "s_minute.mp3");
                            } else {
                                MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3");
                            }
                        }
                    } else {
                        // Seconds from 1 to 9 after two-digit minutes add one clip "s_000" + five
                        // + "a.mp3" and "s_second.mp3". The ones-digit tests on minutes and hours
                        // still decide whether those ones clips appear.
                        if (fourth % 10 == 0) {
                            if (third % 10 == 0) {// 20:10:2
                                MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3",
                                        "s_000" + five + "a.mp3", "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_minute.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                            }
                        } else {
                            if (third % 10 == 0) {// 20:11:2
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                        "s_minute.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                            } else {
                                Log.i("dddddddddd", "66");
                                MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3", "s_000" + five + "a.mp3",
                                        "s_second.mp3");
                            }
                        }
                    }
                } else {// 100:10:12
                    // Minutes and seconds are both two-digit here. Three ones-digit tests, for
                    // minutes, seconds and hours, decide which ones clips join the tens clips,
                    // from none when all three values are round up to all three.
                    if (fourth % 10 == 0) {
                        if (five % 10 == 0) {// 100:10:10
                            if (third % 10 == 0) {// 100:10:10
                                MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3",
                                        "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                            }
                        } else {// 100:10:11
                            if (third % 10 == 0) {// 100:10:11
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3",
                                        "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                            } else {
                                Log.i("dddddddddd", "55");
                                MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                        "s_second.mp3");
                            }
                        }
                    } else {// 100:11:12
                        if (five % 10 == 0) {// 100:11:10
                            if (third % 10 == 0) {// 100:11:10
                                MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                            } else {
                                Log.i("dddddddddd", "44");
                                MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_000" + third % 10 + "a.mp3", "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3",
                                        "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                        "s_second.mp3");
                            }
                        } else {// 100:11:12
                            if (third % 10 == 0) {
                                Log.i("dddddddddd", "33");
                                MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, "s_00" + third / 10 + "0a.mp3",
                                        "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                        "s_second.mp3");
                            } else {
                                MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, contentstr,
                                        "s_00" + third / 10 + "0a.mp3", "s_000" + third % 10 + "a.mp3", "s_hour.mp3",
                                        "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                        "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                        "s_second.mp3");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a duration of 1 to 9 hours. The hour is one clip "s_000" + third + "a.mp3" followed by
     * "s_hour.mp3". Minutes and seconds follow the same rules as in playTime: zero parts are left
     * out, values below ten are one clip, and larger values are a tens clip plus a ones clip when
     * non-zero. 3725 seconds arrives as fourth 2, five 5, third 1 and yields "s_0001a.mp3",
     * "s_hour.mp3", "s_0002a.mp3", "s_minute.mp3", "s_0005a.mp3", "s_second.mp3".
     */
    public void playHour(int fourth, int five, int third, String mFilePath, String contentstr) {
        if (fourth < 10) {
            // Zero minutes: the hour clips either stand alone or are followed directly by seconds.
            // Exactly two hours gives only "s_0002a.mp3", "s_hour.mp3".
            if (fourth == 0) {
                if (five < 10) {
                    if (five == 0) {
                        MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3");
                    } else {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3", "s_hour.mp3",
                                "s_000" + five + "a.mp3", "s_second.mp3");
                    }
                } else {
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3", "s_hour.mp3",
                                "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                "s_second.mp3");
                    }
                }
            } else {
                // Single-digit, non-zero minutes are one clip plus "s_minute.mp3". Zero seconds
                // end the list at that unit.
                if (five < 10) {
                    if (five == 0) {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3", "s_hour.mp3",
                                "s_000" + fourth + "a.mp3", "s_minute.mp3");
                    } else {
                        MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_000" + fourth + "a.mp3", "s_minute.mp3", "s_000" + five + "a.mp3",
                                "s_second.mp3");
                    }
                } else {

                    // Round seconds such as 30 take one tens clip. 35 takes "s_0030a.mp3" then
                    // "s_0005a.mp3" before "s_second.mp3".
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_000" + fourth + "a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3", "s_hour.mp3",
                                "s_000" + fourth + "a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                    }
                }
            }
        } else {
            // Minutes from 10 to 59 take the tens clip "s_00" + fourth/10 + "0a.mp3", plus the
            // ones clip when fourth % 10 is non-zero. With zero seconds the list ends at
            // "s_minute.mp3".
            if (five < 10) {
                if (five == 0) {
                    if (fourth % 10 == 0) {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3", "s_hour.mp3",
                                "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3");
                    } else {
                        MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                "s_minute.mp3");
                    }
                } else {
                    if (fourth % 10 == 0) {
                        MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3", "s_000" + five + "a.mp3",
                                "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                "s_minute.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                    }
                }
            } else {
                // Both minutes and seconds have two digits, so their two ones-digit tests choose
                // among four cases. For 47 minutes 12 seconds, the clips after the hour are
                // "s_0040a.mp3", "s_0007a.mp3", "s_minute.mp3", "s_0010a.mp3", "s_0002a.mp3",
                // "s_second.mp3".
                if (fourth % 10 == 0) {
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                    }
                } else {
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playNine(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                    } else {
                        Log.i("dddddddddd", "2");
                        MediaPlayerUtil.playTen(mContext, mFilePath, contentstr, "s_000" + third + "a.mp3",
                                "s_hour.mp3", "s_00" + fourth / 10 + "0a.mp3", "s_000" + fourth % 10 + "a.mp3",
                                "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                "s_second.mp3");
                    }
                }
            }
        }
    }

    /**
     * Reads a duration under one hour, where fourth is minutes and five is seconds. Zero minutes
     * hand off to playSecond, so a total of zero still produces the list "s_0000a.mp3",
     * "s_second.mp3" rather than no call. Otherwise the minute clips come first and a zero seconds
     * part is left out.
     */
    public void playMinute(int fourth, int five, String mFilePath, String contentstr) {
        if (fourth < 10) {
            if (fourth == 0) {
                playSecond(five, mFilePath, contentstr);
            } else {
                // Single-digit minutes are one clip "s_000" + fourth + "a.mp3". The seconds part
                // that follows is left out at zero, one clip below ten, and tens plus optional
                // ones above that.
                if (five < 10) {
                    if (five == 0) {
                        MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_000" + fourth + "a.mp3",
                                "s_minute.mp3");
                        Log.i("second", "second12");
                    } else {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_000" + fourth + "a.mp3",
                                "s_minute.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                        Log.i("second", "second1");
                    }
                } else {
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_000" + fourth + "a.mp3",
                                "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                        Log.i("second", "second13");
                    } else {
                        MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_000" + fourth + "a.mp3",
                                "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                "s_second.mp3");
                        Log.i("second", "second14");
                    }

                }
            }
        } else {
            // Two-digit minutes with seconds below ten: the minute tens clip, then the ones clip
            // if fourth % 10 is non-zero, then "s_minute.mp3". A non-zero second adds its single
            // clip and "s_second.mp3".
            if (five < 10) {
                if (five == 0) {
                    // Round minutes such as 30 take only "s_0030a.mp3". 31 adds "s_0001a.mp3"
                    // after it.
                    if (fourth % 10 == 0) {
                        MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_minute.mp3");
                    } else {
                        MediaPlayerUtil.playFive(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3");
                        Log.i("second", "second15");
                    }
                } else {
                    if (fourth % 10 == 0) {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_minute.mp3", "s_000" + five + "a.mp3", "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3", "s_000" + five + "a.mp3",
                                "s_second.mp3");
                    }
                }
            } else {
                if (fourth % 10 == 0) {
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playSix(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_minute.mp3", "s_00" + five / 10 + "0a.mp3", "s_000" + five % 10 + "a.mp3",
                                "s_second.mp3");
                    }
                } else {
                    // Worked example: 23 minutes 40 seconds has minute ones 3 and second ones 0,
                    // so this call gets "s_0020a.mp3", "s_0003a.mp3", "s_minute.mp3",
                    // "s_0040a.mp3", "s_second.mp3".
                    if (five % 10 == 0) {
                        MediaPlayerUtil.playSeven(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                "s_second.mp3");
                    } else {
                        MediaPlayerUtil.playEight(mContext, mFilePath, contentstr, "s_00" + fourth / 10 + "0a.mp3",
                                "s_000" + fourth % 10 + "a.mp3", "s_minute.mp3", "s_00" + five / 10 + "0a.mp3",
                                "s_000" + five % 10 + "a.mp3", "s_second.mp3");
                    }
                }
            }
        }
    }

    /**
     * 播放秒
     */
    public void playSecond(int five, String mFilePath, String contentstr) {
        // Reads seconds alone. Values below ten are one clip, so 0 gives "s_0000a.mp3". Round tens
        // are one tens clip. Anything else is tens then ones, so 47 gives "s_0040a.mp3",
        // "s_0007a.mp3", and every case ends with "s_second.mp3". When reached from playTime, five
        // is time % 60, so the tens digit stays single for non-negative time.
        if (five < 10) {
            MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_000" + five + "a.mp3", "s_second.mp3");
        } else {
            // five / 10 goes straight into the tens name, so 50 becomes "s_0050a.mp3" with no ones
            // clip after it.
            if (five % 10 == 0) {
                MediaPlayerUtil.playFour(mContext, mFilePath, contentstr, "s_00" + five / 10 + "0a.mp3","s_second.mp3");
            } else {
                // For a value such as 59 this passes "s_0050a.mp3", "s_0009a.mp3" and the unit, in
                // that order.
                MediaPlayerUtil.playFive(mContext, mFilePath, contentstr, "s_00" + five / 10 + "0a.mp3",
                        "s_000" + five % 10 + "a.mp3", "s_second.mp3");
            }
        }
    }
}
