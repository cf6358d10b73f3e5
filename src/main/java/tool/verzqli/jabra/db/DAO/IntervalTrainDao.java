/*
 * Persists IntervalTrain rows, each holding type, time, distance and select values, through the
 * ORMLite DAO that DatabaseHelper returns. Each method makes one DAO call and turns any
 * SQLException into a printed stack trace, so callers never see it. deleteAll gathers its targets
 * with queryForAll before deleting them in one call.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.IntervalTrain;

public class IntervalTrainDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<IntervalTrain, Integer> intervalTrainDaoOpe;

    /**
     * A failed lookup leaves intervalTrainDaoOpe null.
     */
    public IntervalTrainDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            intervalTrainDaoOpe = helper.getDao(IntervalTrain.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     */
    public void add(IntervalTrain msg) {
        try {
            // After create, msg.id holds the key the database generated.
            intervalTrainDaoOpe.create(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     */
    public void update(IntervalTrain msg) {
        try {
            // The row is matched by msg.id.
            intervalTrainDaoOpe.update(msg);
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
    public IntervalTrain queryForId(int id) {
        IntervalTrain intervalTrain = null;
        try {
            // Null when no row has this id or the query fails.
            intervalTrain = intervalTrainDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return intervalTrain;
    }

    /**
     * 删除 msg
     */
    public void delete(IntervalTrain msg) {
        try {
            intervalTrainDaoOpe.delete(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // Loads all rows, then deletes them by their ids in one call.
            intervalTrainDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有
     */
    public List<IntervalTrain> queryForAll() {
        List<IntervalTrain> items = new ArrayList<IntervalTrain>();
        try {
            // On failure the empty list made above is returned.
            items = intervalTrainDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


}
