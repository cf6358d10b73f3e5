package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class SportTwo {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "num")
    public int num; //代号  code = 0 ：热力  code = 1 ：配速  code = 2 ：心率  code = 3 ：海拔 code = 4 ： 步频 code = 5:步幅  code = 6：功率
    /**
     * Uses the same num codes as SportOne, but here select is a single flag.
     */
    @DatabaseField(columnName = "select")
    public int select; //是否选择该运动  code = 1 ： 可以选择
}
