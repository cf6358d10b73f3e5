package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.TrainSet;

/**
 * Data access for TrainSet rows. SQLException is printed and swallowed in every method.
 */
public class TrainSetDao {

	private DatabaseHelper helper;
	private Dao<TrainSet, Integer> userDaoOpe;
	private Context context;

	public TrainSetDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			userDaoOpe = helper.getDao(TrainSet.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param user
	 */
	public void add(TrainSet user) {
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
	public void update(TrainSet user) {
		// update locates the row by the object's id, so the id must already be set.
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
	public TrainSet queryForId(int id) {
		TrainSet theme = null;
		try {
			theme = userDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return theme;
	}

}
