/*
 * ORMLite row for a named target setting: a time or distance target picked by choose, plus pace,
 * calorie and heart-rate settings, an integer crossid, and a generated id.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class TargetSet {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "crossid")
    public int crossid; //消除计划id
    @DatabaseField(columnName = "choose")
    public int choose; //选择的目标：choose = 0目标时间  choose = 1目标距离
    @DatabaseField(columnName = "time")
    public int time; //目标时间
    @DatabaseField(columnName = "distance")
    public int distance; //目标距离
    @DatabaseField(columnName = "pace")
    public int pace; //设定配速（s）
    @DatabaseField(columnName = "kalorie")
    public int kalorie; //设定卡路里
    @DatabaseField(columnName = "heartRate")
    public int heartRate; //设定心率

    /**
     * Only name has accessors; the other fields are read and written directly.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
