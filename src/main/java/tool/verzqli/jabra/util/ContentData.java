/*
 * Holds app-wide constants, flags and generators of label arrays for number pickers. Each getter
 * refills its private static array on every call and returns that same array, so callers share one
 * instance and any change they make lasts until the next call. isSportView is mutable shared state
 * read by BleService to pick its reconnect broadcast. Year labels start at minYear and always
 * number 201, whatever maxYear holds.
 */
package tool.verzqli.jabra.util;

public class ContentData {
    public static final int TARGET_SET_HEART_RATE = 1400;// 心率目标

    public static final  int TARGET_SET_DISTINCE=1210;//距离目标
    public static final  int TARGET_SET_KALORIE =1230;//卡路里目标
    public static final  int TARGET_SET_PACE =1300;//配速生成间隔
    public static final  int TARGET_SET_TIME = 1220;//时间目标
    /**
     * Backing arrays are sized to exactly the count their getter fills; a larger loop would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] minuteData = new String[60];//生成60s
    private static String[] minuteData2 = new String[60];//生成60s
    private static String[] hourData = new String[100];//生成100h
    private static String[] tenData = new String[10];
    private static String[] hundredData = new String[100];
    private static String[] yearData = new String[201];//生成201年
    private static String[] monthData = new String[12];//生成12个月
    private static String[] clockHourData = new String[24];//生成24小时
    public static int minYear = 1900;
    public static int maxYear = 2100;
    public static int ADD_INTERVAL_PACE =1001;

    public static boolean isSportView = false;
    public static int stateBar = 20;
    public static String TIME_PAUSE_MSG="TIME_PAUSE_MSG";
    public static String TIME_KEEPER_RECEIVER="TIME_KEEPER_RECEIVER";
    public static String HEART_RATE_BROADCAST="HEART_RATE_BROADCAST";
    /**
     * Gives "00" to "59", zero-padding values below 10.
     */
    public static String[] getMinuteData() {

        for (int i = 0; i <= 59; i++) {
            if (i<10) {
                minuteData[i] = "0" + i;

            }else {
                minuteData[i] = "" + i;

            }
        }
        return minuteData;
    }

    /**
     * Gives "0" to "59" without padding.
     */
    public static String[] getMinuteData2() {

        for (int i = 0; i <= 59; i++) {
            minuteData2[i] = "" + i;
        }
        return minuteData2;
    }
    
    public static String[] getHourData(){
        for (int i = 0; i <= 99; i++) {
            hourData[i] = "" + i;
        }
        return hourData;
    }

    /**
     * Gives "1" to "100", offset by one from the index.
     */
    public static String[] getHundredData(){
        for (int i = 0; i <= 99; i++) {
            hundredData[i] = "" + (i+1);
        }
        return hundredData;
    }
    
    public static String[] getTenData() {
        for (int i = 0; i <= 9; i++) {
            tenData[i] = "" + i;
        }
        return tenData;
    }
    
    /**
     * Gives minYear to minYear + 200, e.g. "1900" to "2100" with the defaults.
     */
    public static String[] getYearData() {
        for (int i = 0; i <= 200; i++) {
            yearData[i] = "" + (minYear+i);
        }
        return yearData;
    }
    
    /**
     * Gives "1" to "12".
     */
    public static String[] getMonthData() {
        for (int i = 0; i <= 11; i++) {
            monthData[i] = "" + (i+1);
        }
        return monthData;
    }
    
    /**
     * Gives "00" to "23", zero-padded like the minute labels.
     */
    public static  String[] getClockHourData() {
        for (int i = 0; i <= 23; i++) {
            
            if (i<10) {
                clockHourData[i] = "0" + i;
                
            }else {
                clockHourData[i] = "" + i;

            }
        }
        return clockHourData;
    }


}
