package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.CrossView;
import tool.verzqli.jabra.db.DatabaseHelper;

/**
 * Wraps the ORMLite DAO for CrossView. Each method prints SQLException instead of passing it on.
 */
public class CrossViewDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<CrossView, Integer> userDaoOpe;

    /**
     * A failed lookup leaves userDaoOpe null for every later call.
     */
    public CrossViewDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            userDaoOpe = helper.getDao(CrossView.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param user
     */
    public void add(CrossView user) {
        try {
            // create() fills the generated id into the object.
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
    public void update(CrossView user) {
        try {
            // Matches the row by id; an object that was never created has id 0.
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
    public CrossView queryForId(int id) {
        CrossView theme = null;
        try {
            theme = userDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return theme;
    }

    /**
     * 删除
     *
     * @param crossView
     */
    public void delete(CrossView crossView) {
        try {
            userDaoOpe.delete(crossView);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // Reads all rows and deletes them as one collection. A failed read yields an empty
            // list.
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
    public List<CrossView> queryForAll() {
        List<CrossView> items = new ArrayList<CrossView>();
        try {
            items = userDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
