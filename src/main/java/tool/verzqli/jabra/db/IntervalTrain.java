/*
 * ORMLite row for one interval-training setting, with integer type, time, distance and select
 * columns and a generated id, handled by IntervalTrainDao.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class IntervalTrain {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "type")
    public int type;//0:按距离，1:按时间
    @DatabaseField(columnName = "time")
    public int time;
    @DatabaseField(columnName = "distance")
    public int distance;
    @DatabaseField(columnName = "select")
    public int select;


}
