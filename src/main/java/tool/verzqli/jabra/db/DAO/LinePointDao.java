/*
 * Wraps an ORMLite Dao for LinePoint rows behind calls that catch SQLException, print it and
 * return a fallback instead of throwing. The Context constructor fetches the shared DatabaseHelper
 * and its LinePoint Dao once, and every other method goes through that Dao. Besides single-row
 * add, update, lookup and delete, callers can fetch all rows, remove all rows, or list the rows
 * whose history_id column equals a given value.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.LinePoint;

public class LinePointDao {

    private DatabaseHelper helper;
    private Dao<LinePoint, Integer> linePointDaoOpe;
    private Context context;

    /**
     * Leaves the helper and Dao null, so the data methods need an instance built with a Context.
     */
    public LinePointDao() {
    }

    public LinePointDao(Context cxt) {
        context = cxt;
        try {
            helper = DatabaseHelper.getHelper(context);
            // If getHelper or getDao throws, linePointDaoOpe stays null and the error is only
            // printed.
            linePointDaoOpe = helper.getDao(LinePoint.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     *
     * @param linePoint
     */
    public void add(LinePoint linePoint) {
        try {
            linePointDaoOpe.create(linePoint);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新
     *
     * @param linePoint
     */
    public void update(LinePoint linePoint) {
        try {
            linePointDaoOpe.update(linePoint);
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
        LinePoint linePoint = null;
        try {
            // Null both when no row has this id and when the query fails.
            linePoint = linePointDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return linePoint;
    }

    /**
     * 删除
     *
     * @param linePoint
     */
    public void delete(LinePoint linePoint) {
        try {
            linePointDaoOpe.delete(linePoint);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        try {
            // Reads every row first and then deletes that collection, so rows added between the
            // two steps remain.
            linePointDaoOpe.delete(queryForAll());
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
        // Starts empty so a failed query returns an empty list, not null.
        List<LinePoint> items = new ArrayList<LinePoint>();
        try {
            items = linePointDaoOpe.queryForAll();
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
        // Unlike queryForAll, this stays null if the query fails; with no match the query gives an
        // empty list.
        List<LinePoint> list = null;
        try {
            list = linePointDaoOpe.queryBuilder().where().eq("history_id", id)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
