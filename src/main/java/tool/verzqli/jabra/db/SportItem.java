package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * A sport type. The nine built-in ones are made in memory only; the ones the user adds are
 * stored here and listed after them.
 */
public class SportItem {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "name")
    public String name; //运动名称
    @DatabaseField(columnName = "isGps")
    public boolean isGps; //是否记录GPS
    @DatabaseField(columnName = "isCheck")
    public boolean isCheck; //是否为当前选中项
    @DatabaseField(columnName = "isDelete")
    public boolean isDelete; //是否被选中待删除
    /**
     * A drawable resource id, so it only holds within one build.
     */
    @DatabaseField(columnName = "image")
    public int image; //图标

    public SportItem() {

    }

    /**
     * The booleans come in field order: isGps, isCheck, isDelete.
     */
    public SportItem(int id, String name, boolean isGps, boolean isCheck, boolean isDelete, int image) {
        this.id = id;
        this.name = name;
        this.isGps = isGps;
        this.isCheck = isCheck;
        this.isDelete = isDelete;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
