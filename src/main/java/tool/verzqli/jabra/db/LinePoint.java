package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * A point that belongs to a History row. Only the History's id is stored, in history_id.
 */
public class LinePoint {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(foreign = true, columnName = "history_id")
    public History history; //所属记录

    public LinePoint() {

    }
}
