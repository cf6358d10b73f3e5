/*
 * Gives the rest of the app add, update, lookup and delete access to CrossView rows through the
 * ORMLite DAO that DatabaseHelper supplies. Each call catches SQLException and only prints its
 * stack trace, so writes fail without notice. Reads fall back to null for a single row, or to an
 * empty list for all rows.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.CrossView;
import tool.verzqli.jabra.db.DatabaseHelper;

public class CrossViewDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<CrossView, Integer> crossViewDaoOpe;

    /**
     * A failed lookup leaves crossViewDaoOpe null for every later call.
     */
    public CrossViewDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            crossViewDaoOpe = helper.getDao(CrossView.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param crossView
     */
    public void add(CrossView crossView) {
        try {
            // Inserts a new row; because CrossView.id is a generatedId field, ORMLite writes the
            // assigned key back into crossView.id afterwards.
            crossViewDaoOpe.create(crossView);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     *
     * @param crossView
     */
    public void update(CrossView crossView) {
        try {
            // update finds the row by crossView.id, so the object must come from a query or from
            // an earlier add.
            crossViewDaoOpe.update(crossView);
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
    public CrossView queryForId(int id) {
        CrossView crossView = null;
        try {
            // Null when no row has this id.
            crossView = crossViewDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return crossView;
    }

    /**
     * 删除
     *
     * @param crossView
     */
    public void delete(CrossView crossView) {
        try {
            crossViewDaoOpe.delete(crossView);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // Reads all rows and deletes them by their ids in one call.
            crossViewDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取所有
     *
     * @return
     */
    public List<CrossView> queryForAll() {
        List<CrossView> items = new ArrayList<CrossView>();
        try {
            // On failure the empty list is kept, so the result is never null.
            items = crossViewDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
