/*
 * Stores, changes, reads and removes History workout records through the ORMLite DAO from
 * DatabaseHelper, catching each SQLException and printing it. Callers can delete a record by
 * object, by id through deleteById, or all at once. deleteAll first loads every record with
 * queryForAll and then deletes that list.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.History;

public class HistoryDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<History, Integer> historyDaoOpe;

    /**
     * If getting the helper or DAO fails, historyDaoOpe stays null.
     */
    public HistoryDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            historyDaoOpe = helper.getDao(History.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param history
     */
    public void add(History history) {
        try {
            // History.id is generated, so after create the passed object holds the
            // database-assigned id that queryForId and deleteById later need.
            historyDaoOpe.create(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     *
     * @param history
     */
    public void update(History history) {
        try {
            // The row to change is found by history.id.
            historyDaoOpe.update(history);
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
    public History queryForId(int id) {
        History history = null;
        try {
            // Null when no record has this id or the query fails.
            history = historyDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return history;
    }

    /**
     * 删除
     *
     * @param history
     */
    public void delete(History history) {
        try {
            historyDaoOpe.delete(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void deleteById(int  id) {
        try {
            // Deletes by primary key without loading the record first; an unknown id deletes
            // nothing.
            historyDaoOpe.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            historyDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有
     *
     * @return
     */
    public List<History> queryForAll() {
        List<History> items = new ArrayList<History>();
        try {
            // If the query fails, the empty list made above is returned, not null.
            items = historyDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
