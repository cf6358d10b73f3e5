package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class SportGPS {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "num")
    public int num; //代号  code = 0 ：运动轨迹  code = 1 ：运动分享
    /**
     * This is a boxed Boolean, so a row may hold null here, and unboxing it would then throw.
     */
    @DatabaseField(columnName = "select")
    public Boolean select; //是否查看运动轨迹  code = 1 ：是否分享
}
