package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.LinePoint;

/**
 * Data access for LinePoint rows. Every SQLException is printed and swallowed, so callers cannot
 * tell a failure from an empty or missing result.
 */
public class LinePointDao {

    private DatabaseHelper helper;
    private Dao<LinePoint, Integer> userDaoOpe;
    private Context context;

    public LinePointDao() {
    }

    public LinePointDao(Context cxt) {
        context = cxt;
        try {
            helper = DatabaseHelper.getHelper(context);
            userDaoOpe = helper.getDao(LinePoint.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     *
     * @param user
     */
    public void add(LinePoint user) {
        try {
            userDaoOpe.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新
     *
     * @param user
     */
    public void update(LinePoint user) {
        // update finds the row by the object's id, so that id must already be set.
        try {
            userDaoOpe.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询
     *
     * @param id
     * @return
     */
    public LinePoint queryForId(int id) {
        LinePoint theme = null;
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
     * @param linePoint
     */
    public void delete(LinePoint linePoint) {
        try {
            userDaoOpe.delete(linePoint);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        // Deletes by the ids read from queryForAll, so rows inserted after that read are kept.
        try {
            userDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有
     *
     * @return List<LinePoint>
     */
    public List<LinePoint> queryForAll() {
        List<LinePoint> items = new ArrayList<LinePoint>();
        try {
            items = userDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * 查询指定id 并返回数据
     *
     * @return List<LinePoint>
     */
    public List<LinePoint> getDataById(int id) {
        // On failure this returns null, while queryForAll returns an empty list. A query with no
        // matches gives an empty list.
        List<LinePoint> list = null;
        try {
            // "history_id" must match the column name declared in LinePoint.
            list = userDaoOpe.queryBuilder().where().eq("history_id", id)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
