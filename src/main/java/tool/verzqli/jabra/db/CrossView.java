/*
 * ORMLite-mapped row holding three integers (complete, data and count) plus an id that the
 * database generates on insert. CrossViewDao stores and reads these rows.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class CrossView {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "complete")
    public int complete;


    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @DatabaseField(columnName = "data")
    public int data;
    @DatabaseField(columnName = "count")
    public int count;
    /**
     * ORMLite needs this no-argument constructor to create objects when it reads rows.
     */
    public CrossView() {

    }



    /**
     * Leaves id at its default 0, so ORMLite's create lets the database assign the key.
     */
    public CrossView(int complete, int data, int count) {
        this.complete = complete;
        this.data = data;
        this.count = count;
    }

    /**
     * Prints every column, including the generated id, for logging.
     */
    @Override
    public String toString() {
        return "CrossView{" +
                "id=" + id +
                ", complete=" + complete +
                ", data=" + data +
                ", count=" + count +
                '}';
    }
}
