package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * The single profile row, id 1. height and weight are kept in the unit that unit says.
 */
public class User {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "sex")
    public int sex; //性别 0：男  1：女
    @DatabaseField(columnName = "height")
    public float height; //身高
    @DatabaseField(columnName = "weight")
    public float weight; //体重
    @DatabaseField(columnName = "year")
    public int year; //出生年
    @DatabaseField(columnName = "month")
    public int month; //出生月 1-12
    @DatabaseField(columnName = "day")
    public int day; //出生日 从1开始
    /**
     * A primitive, so a reader that unboxes it never meets null.
     */
    @DatabaseField(columnName = "unit")
    public boolean unit; //单位 true：公制 cm/kg  false：英制 in/lb

    public User() {

    }

    /**
     * id is the id readers look up, but with generatedId ORMLite leaves it out on insert, so the
     * first row of a new table gets 1 from the database.
     */
    public User(int id, int sex, float height, float weight, int year, int month, int day, boolean unit) {
        this.id = id;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.year = year;
        this.month = month;
        this.day = day;
        this.unit = unit;
    }

    public int getSex() {
        return sex;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean getUnit() {
        return unit;
    }
}
