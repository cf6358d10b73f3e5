package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * One stamina-test run. Its id, filled in by create(), is the StaminaId of its StaminaHeart rows.
 */
public class StaminaTest {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "staminaName")
    public String staminaName; //测试名称 Rocket Position Relax Cooper
    @DatabaseField(columnName = "date")
    public String date; //日期 yyyy/MM/dd
    @DatabaseField(columnName = "clock")
    public String clock; //时间 h:m AM|PM
    @DatabaseField(columnName = "data")
    public int data; //结果 Cooper为距离(米)，其他为心率

    public StaminaTest() {

    }

    public StaminaTest(String staminaName, String date, String clock, int data) {
        this.staminaName = staminaName;
        this.date = date;
        this.clock = clock;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getStaminaName() {
        return staminaName;
    }

    public String getDate() {
        return date;
    }

    public String getClock() {
        return clock;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StaminaTest{" +
                "id=" + id +
                ", staminaName=" + staminaName +
                ", date=" + date +
                ", clock=" + clock +
                ", data=" + data +
                '}';
    }
}
