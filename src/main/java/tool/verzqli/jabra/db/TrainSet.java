/*
 * ORMLite row of three boolean switches (isCheck, countDown and updates), each in its own column
 * under a generated id.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class TrainSet {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "isCheck")
    public boolean isCheck; //是否进行自动暂停
    @DatabaseField(columnName = "countDown")
    public boolean countDown; //是否进行倒计时
    @DatabaseField(columnName = "updates")
    public boolean updates; //是否进行更新
}
