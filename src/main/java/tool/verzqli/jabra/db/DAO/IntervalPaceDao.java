/*
 * Persists IntervalPace entries (each a pace with time, distance and select values) through the
 * ORMLite DAO that DatabaseHelper hands out. Every method wraps one DAO call and prints any
 * SQLException instead of throwing it. deleteAll reuses queryForAll to fetch every row before
 * deleting them together.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.IntervalPace;

public class IntervalPaceDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<IntervalPace, Integer> intervalPaceDaoOpe;

    /**
     * On failure, intervalPaceDaoOpe remains null.
     */
    public IntervalPaceDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            intervalPaceDaoOpe = helper.getDao(IntervalPace.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     */
    public void add(IntervalPace msg) {
        try {
            // Inserts msg; since IntervalPace.id is generatedId, ORMLite fills msg.id with the new
            // key.
            intervalPaceDaoOpe.create(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     */
    public void update(IntervalPace msg) {
        try {
            // Finds the row to change by msg.id.
            intervalPaceDaoOpe.update(msg);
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
    public IntervalPace queryForId(int id) {
        IntervalPace intervalPace = null;
        try {
            // Null if no row has this id or the query fails.
            intervalPace = intervalPaceDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return intervalPace;
    }

    /**
     * 删除 msg
     */
    public void delete(IntervalPace msg) {
        try {
            intervalPaceDaoOpe.delete(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // An empty table gives an empty list, and no rows are removed.
            intervalPaceDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有
     */
    public List<IntervalPace> queryForAll() {
        List<IntervalPace> items = new ArrayList<IntervalPace>();
        try {
            // A failed query leaves the empty list, never null.
            items = intervalPaceDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
