/*
 * Wraps the ORMLite DAO for CrossItem rows, taken from DatabaseHelper, with add, update, lookup
 * and delete calls that print any SQLException and carry on. Besides these calls, deleteNull
 * builds a DELETE statement that removes rows whose name column equals the empty string and
 * reports how many rows went. deleteAll reads every row through queryForAll and hands that list to
 * one delete call.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.CrossItem;
import tool.verzqli.jabra.db.DatabaseHelper;

public class CItemDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<CrossItem, Integer> crossItemDaoOpe;

    /**
     * If the lookup fails, crossItemDaoOpe stays null.
     */
    public CItemDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            crossItemDaoOpe = helper.getDao(CrossItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param crossItem
     */
    public void add(CrossItem crossItem) {
        try {
            crossItemDaoOpe.create(crossItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     *
     * @param crossItem
     */
    public void update(CrossItem crossItem) {
        try {
            crossItemDaoOpe.update(crossItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询 指定记录
     *
     * @param id
     * @return
     */
    public CrossItem queryForId(int id) {
        CrossItem crossItem = null;
        try {
            // Gives null when no row has this id or the query fails.
            crossItem = crossItemDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return crossItem;
    }

    /**
     * 删除
     *
     * @param crossItem
     */
    public void delete(CrossItem crossItem) {
        try {
            crossItemDaoOpe.delete(crossItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // An empty table yields an empty list, so nothing is deleted.
            crossItemDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows removed, or 0 when no row matches or the delete fails.
     */
    public int deleteNull() {
        //构造一个 DeleteBuilder
        DeleteBuilder<CrossItem, Integer> deleteBuilder = crossItemDaoOpe.deleteBuilder();
        int numRows = 0;
        try {
            // The where clause must be set before delete() runs, because a DeleteBuilder with no
            // where clause deletes every row in the table.
            deleteBuilder.where().eq("name", "");
            //调用删除方法
            numRows = deleteBuilder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return numRows;
    }


    /**
     * 获取所有,数据
     *
     * @return
     */
    public List<CrossItem> queryForAll() {
        List<CrossItem> items = new ArrayList<CrossItem>();
        try {
            // A failed query leaves the empty list made above, so callers get a list rather than
            // null.
            items = crossItemDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
