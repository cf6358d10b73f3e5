package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class SportOne {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "num")
    public int num; //代号  code = 0 ：热力  code = 1 ：配速  code = 2 ：心率  code = 3 ：海拔 code = 4 ： 步频 code = 5:步幅  code = 6：功率

    /**
     * One int carries both flags, so readers must decode all four listed values.
     */
    @DatabaseField(columnName = "select")
    public int select; //代号 code = 0  没有选择  code = 1  selectone = true ， selecttwo = true  code = 2  selectone = true ， selecttwo = false  code = 3  selectone = false ， selecttwo = true

}
