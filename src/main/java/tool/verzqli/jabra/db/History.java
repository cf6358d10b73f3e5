/*
 * Maps one workout record to an ORMLite table with these columns: train and sport labels, a clock
 * string, duration, distance, calories, steps, a heart-rate code, pace, speed, a lineImage string,
 * and an id the database generates. HistoryDao stores and reads these objects. The full
 * constructor fills every column except id, which stays 0 until HistoryDao.add lets ORMLite assign
 * one. The empty constructor is what ORMLite calls when it rebuilds a record from a row.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class History {
    /**
     * Assigned by the database on insert; HistoryDao's queryForId and deleteById look records up
     * by this value.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "train")
    public String train;
    @DatabaseField(columnName = "sport")
    public String sport;
    /**
     * clock is stored and has accessors, but toString leaves it out.
     */
    @DatabaseField(columnName = "clock")
    public String clock;
    @DatabaseField(columnName = "time")
    public int time;//时长
    @DatabaseField(columnName = "distance")
    public float distance;//距离
    @DatabaseField(columnName = "kalorie")
    public float kalorie;//卡路里
    @DatabaseField(columnName = "step")
    public int step;//步数
    /**
     * Holds a mode code taken from the listed values, not a measured heart rate.
     */
    @DatabaseField(columnName = "hearRate")
    public int hearRate;//心率 0：无  1：初始  2：平均
    @DatabaseField(columnName = "pace")
    public int pace;//配速
    @DatabaseField(columnName = "speed")
    public float speed;//速度
    @DatabaseField(columnName = "lineImage")
    public String lineImage;//图片

    public int getId() {
        return id;
    }

    /**
     * Setting the id lets a caller point at an existing row before HistoryDao.update or delete,
     * since both match rows by id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTrain() {
        return train;
    }

    public void setTrain(String train) {
        this.train = train;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getKalorie() {
        return kalorie;
    }

    public void setKalorie(float kalorie) {
        this.kalorie = kalorie;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getHearRate() {
        return hearRate;
    }

    public void setHearRate(int hearRate) {
        this.hearRate = hearRate;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getLineImage() {
        return lineImage;
    }

    public void setLineImage(String lineImage) {
        this.lineImage = lineImage;
    }

    /**
     * ORMLite needs this no-argument constructor to create History objects when it reads rows.
     */
    public History() {

    }

    /**
     * Takes the eleven stored values in field order and leaves id at 0, the default that makes
     * ORMLite's create let the database generate the key.
     */
    public History(String train, String sport, String clock, int time, float distance, float kalorie, int step, int hearRate, int pace, float speed, String lineImage) {
        this.train = train;
        this.sport = sport;
        this.clock = clock;
        this.time = time;
        this.distance = distance;
        this.kalorie = kalorie;
        this.step = step;
        this.hearRate = hearRate;
        this.pace = pace;
        this.speed = speed;
        this.lineImage = lineImage;
    }

    /**
     * Lists every column except clock, for logging.
     */
    @Override
    public String toString() {
        return "History{" +
                "id=" + id +
                ", train=" + train +
                ", sport=" + sport +
                ", time=" + time +
                ", distance=" + distance +
                ", kalorie=" + kalorie +
                ", step=" + step +
                ", hearRate=" + hearRate +
                ", pace=" + pace +
                ", speed=" + speed +
                ", lineImage=" + lineImage +
                '}';
    }
}
