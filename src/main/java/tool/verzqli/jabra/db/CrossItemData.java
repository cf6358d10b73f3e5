package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * One exercise row of a CrossItem. Only the CrossItem's id is stored, in crossitem_id.
 */
public class CrossItemData {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "sportName")
    public String sportName; //项目名称  休息：休息项
    @DatabaseField(columnName = "data")
    public int data; //type = 0 ：秒数   type = 1 ：重复次数
    @DatabaseField(columnName = "type")
    public int type; //0：计时  1：计数
    @DatabaseField(foreign = true, columnName = "crossitem_id")
    public CrossItem crossitem; //所属计划

    public CrossItemData() {

    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCrossitem(CrossItem crossitem) {
        this.crossitem = crossitem;
    }
}
