/*
 * ORMLite maps each annotated public field to a column of that name. On create() the database
 * assigns id and ORMLite writes it back into the object, and that id is the value a CrossItemData
 * row stores in crossitem_id.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * A circuit plan the user saved. Its exercises are CrossItemData rows that point to its id.
 */
public class CrossItem {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "name")
    public String name; //计划名称
    @DatabaseField(columnName = "time")
    public int time; //一轮的时长（s）
    @DatabaseField(columnName = "count")
    public int count; //额外重复的轮数，从0开始
    @DatabaseField(columnName = "relax")
    public int relax; //每轮之间的休息（s）

    /**
     * ORMLite builds each row it reads with this no-argument constructor and then fills in the
     * fields.
     */
    public CrossItem() {

    }

    /**
     * There is no setter, because id comes only from the database.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRelax() {
        return relax;
    }

    public void setRelax(int relax) {
        this.relax = relax;
    }
}
