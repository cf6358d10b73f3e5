/*
 * Wraps the ORMLite DAO for CrossItemData rows, obtained from DatabaseHelper, in add, update,
 * lookup and delete calls. Each call catches SQLException and only prints its stack trace, so a
 * failed write returns normally and a failed read gives the caller the same result as a missing
 * row. deleteAll and deleteData first run a query through this class, then pass the rows it
 * returned to a single delete call; deleteData picks rows by their crossitem_id column.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.DatabaseHelper;

public class CIDataDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<CrossItemData, Integer> crossItemDataDaoOpe;

    /**
     * If the helper or DAO lookup fails, crossItemDataDaoOpe stays null.
     */
    public CIDataDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            crossItemDataDaoOpe = helper.getDao(CrossItemData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param crossItemData
     */
    public void add(CrossItemData crossItemData) {
        try {
            crossItemDataDaoOpe.create(crossItemData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改
     *
     * @param crossItemData
     */
    public void update(CrossItemData crossItemData) {
        try {
            crossItemDataDaoOpe.update(crossItemData);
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
    public CrossItemData queryForId(int id) {
        CrossItemData crossItemData = null;
        try {
            // queryForId returns null when no row has this id, the same value a failed query
            // leaves.
            crossItemData = crossItemDataDaoOpe.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return crossItemData;
    }

    /**
     * 删除
     *
     * @param crossItemData
     */
    public void delete(CrossItemData crossItemData) {
        try {
            crossItemDataDaoOpe.delete(crossItemData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // Loads every row, then hands the list to delete, which removes each one by its id; an
            // empty table gives an empty list and nothing is deleted.
            crossItemDataDaoOpe.delete(queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有
     *
     * @return
     */
    public List<CrossItemData> queryForAll() {
        List<CrossItemData> items = new ArrayList<CrossItemData>();
        try {
            // If the query fails, the empty list built above is returned rather than null.
            items = crossItemDataDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * 通过ID，获取数据
     *
     * @param crossId
     * @return
     */
    public List<CrossItemData> getDataById(int crossId) {
        List<CrossItemData> list = null;
        try {
            // Matches rows whose crossitem_id column equals crossId; no match yields an empty
            // list, while a failed query leaves list as null.
            list = crossItemDataDaoOpe.queryBuilder().where().eq("crossitem_id", crossId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteData(int crossId) {
        try {
            // Removes, in one delete call, every row that getDataById linked to crossId.
            crossItemDataDaoOpe.delete(getDataById(crossId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
