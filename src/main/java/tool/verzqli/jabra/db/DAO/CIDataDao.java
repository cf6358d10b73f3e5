package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.DatabaseHelper;

/**
 * Wraps the ORMLite DAO for CrossItemData. Every method prints SQLException and carries on rather
 * than throwing.
 */
public class CIDataDao {
    private Context context;
    private DatabaseHelper helper;
    private Dao<CrossItemData, Integer> userDaoOpe;

    /**
     * If the helper or DAO lookup fails, userDaoOpe stays null.
     */
    public CIDataDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            userDaoOpe = helper.getDao(CrossItemData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加
     *
     * @param user
     */
    public void add(CrossItemData user) {
        try {
            // create() writes the generated id back into the object passed in.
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
    public void update(CrossItemData user) {
        try {
            // update() matches the row by the object's id, so the object must already carry it.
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
    public CrossItemData queryForId(int id) {
        // Stays null when no row has that id or the query fails.
        CrossItemData theme = null;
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
     * @param crossItemData
     */
    public void delete(CrossItemData crossItemData) {
        try {
            userDaoOpe.delete(crossItemData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // Loads every row first, then deletes that collection.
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
    public List<CrossItemData> queryForAll() {
        // Starts empty, so a failed query returns an empty list rather than null.
        List<CrossItemData> items = new ArrayList<CrossItemData>();
        try {
            items = userDaoOpe.queryForAll();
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
        // Unlike queryForAll, this returns null, not an empty list, when the query fails.
        List<CrossItemData> list = null;
        try {
            // crossitem_id must match the column name declared on CrossItemData.
            list = userDaoOpe.queryBuilder().where().eq("crossitem_id", crossId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteData(int crossId) {
        try {
            userDaoOpe.delete(getDataById(crossId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
