package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.History;

/**
 * Wraps the ORMLite DAO for History. SQLException is printed and not rethrown in every method.
 */
public class HistoryDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<History, Integer> userDaoOpe;

    /**
     * If getting the helper or DAO fails, userDaoOpe stays null.
     */
    public HistoryDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            userDaoOpe = helper.getDao(History.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param user
     */
    public void add(History user) {
        try {
            userDaoOpe.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     *
     * @param user
     */
    public void update(History user) {
        try {
            userDaoOpe.update(user);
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
        History theme = null;
        try {
            // Returns null when no row has this id.
            theme = userDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return theme;
    }

    /**
     * 删除
     *
     * @param history
     */
    public void delete(History history) {
        try {
            userDaoOpe.delete(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes by primary key alone, without loading the row. A missing id deletes nothing.
     */
    public void deleteById(int  id) {
        try {
            userDaoOpe.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every record and then deletes that list, so it costs a full read first.
     */
    public void deleteAll() {
        try {
            userDaoOpe.delete(queryForAll());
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
            items = userDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
