/*
 * Wraps the ORMLite Dao for StaminaHeart rows, fetched once in the constructor through the shared
 * DatabaseHelper. Besides add, update, lookup and delete by entity, it works on the StaminaId
 * column: one method deletes all rows with a given StaminaId and reports how many went, and
 * another lists them. Each SQLException is printed and a fallback value is returned.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.StaminaHeart;

public class StaminaHeartDao {

    private DatabaseHelper helper;
    private Dao<StaminaHeart, Integer> StaminaHeartDaoOpe;
    private Context context;

    public StaminaHeartDao(Context cxt) {
        context = cxt;
        try {
            helper = DatabaseHelper.getHelper(context);
            // If getHelper or getDao throws, StaminaHeartDaoOpe stays null and the error is only
            // printed.
            StaminaHeartDaoOpe = helper.getDao(StaminaHeart.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     *
     * @param staminaHeart
     */
    public void add(StaminaHeart staminaHeart) {
        try {
            StaminaHeartDaoOpe.create(staminaHeart);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新
     *
     * @param staminaHeart
     */
    public void update(StaminaHeart staminaHeart) {
        try {
            StaminaHeartDaoOpe.update(staminaHeart);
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
    public StaminaHeart queryForId(int id) {
        StaminaHeart staminaHeart = null;
        try {
            // Null when no row has this id or when the query fails.
            staminaHeart = StaminaHeartDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return staminaHeart;
    }


    /**
     * 删除
     *
     * @param staminaHeart
     */
    public void delete(StaminaHeart staminaHeart) {
        try {
            // Deletes by the entity's id field; the int overload below deletes by StaminaId
            // instead.
            StaminaHeartDaoOpe.delete(staminaHeart);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除，通过StaminaId
     *
     * @param staminaId
     * @return 删除的行数
     */
    public int delete(int staminaId) {
        // The int overload matches the StaminaId column, not the primary key: with three rows
        // whose StaminaId is 5, delete(5) removes all three and returns 3.
        DeleteBuilder<StaminaHeart, Integer> deleteBuilder = StaminaHeartDaoOpe.deleteBuilder();
        // Stays 0 when nothing matches or the delete throws, so the result alone cannot tell the
        // two apart.
        int delete = 0;
        try {
            deleteBuilder.where().eq("StaminaId", staminaId);
            delete = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return delete;
    }

    /**
     * 查询所有
     *
     * @return List<StaminaHeart>
     */
    public List<StaminaHeart> queryForAll() {
        // Starts empty so a failed query yields an empty list instead of null.
        List<StaminaHeart> items = new ArrayList<StaminaHeart>();
        try {
            items = StaminaHeartDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 查询指定id 并返回数据
     *
     * @return List<StaminaHeart>
     */
    public List<StaminaHeart> getDataById(int id) {
        // Stays null on failure; with no matching StaminaId the query gives an empty list.
        List<StaminaHeart> list = null;
        try {
            list = StaminaHeartDaoOpe.queryBuilder().where().eq("StaminaId", id)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}
