/*
 * ORMLite row for one interval-pace setting, with integer pace, time, distance and select columns
 * plus a generated id, stored and read by IntervalPaceDao. No constructor is declared, so ORMLite
 * builds instances with Java's implicit no-argument one.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class IntervalPace {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "pace")
    public int pace;
    @DatabaseField(columnName = "time")
    public int time;

    @DatabaseField(columnName = "distance")
    public int distance;
    @DatabaseField(columnName = "select")
    public int select;

    @Override
    public String toString() {
        return "IntervalPace{" +
                "id=" + id +
                ", pace=" + pace +
                ", time=" + time +
                ", distance=" + distance +
                ", select=" + select +
                '}';
    }
}
