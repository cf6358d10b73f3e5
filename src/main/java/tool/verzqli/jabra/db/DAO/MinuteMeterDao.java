package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.MinuteMeter;

/**
 * Data access for MinuteMeter rows. SQLException is only printed. If the constructor's lookup
 * fails, userDaoOpe stays null.
 */
public class MinuteMeterDao {

	private DatabaseHelper helper;
	private Dao<MinuteMeter, Integer> userDaoOpe;
	private Context context;

	public MinuteMeterDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			userDaoOpe = helper.getDao(MinuteMeter.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param user
	 */
	public void add(MinuteMeter user) {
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
	public void update(MinuteMeter user) {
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
	public MinuteMeter queryForId(int id) {
		// Returns null both when no row has this id and when the query fails.
		MinuteMeter theme = null;
		try {
			theme = userDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return theme;
	}

}
