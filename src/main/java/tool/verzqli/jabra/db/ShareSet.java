package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class ShareSet {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "num")
    public int num; //代号   code = 0 ：训练记录分享    code = 1 ： 简洁分享   code = 2 ： 应用分享
    /**
     * select is a Boolean object, so it can be null as well as true or false.
     */
    @DatabaseField(columnName = "select")
    public Boolean select; //是否选择该分享码
}
