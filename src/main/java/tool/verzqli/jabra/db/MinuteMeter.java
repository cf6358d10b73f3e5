/*
 * ORMLite row pairing an integer minute with an integer meter value under a generated id.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class MinuteMeter {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "minute")
    public int minute;
    @DatabaseField(columnName = "meter")
    public int meter;
}
