package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.SportTwo;

/**
 * Data access for SportTwo rows. SQLException is printed and swallowed, so callers cannot tell a
 * failed add or update from a successful one.
 */
public class SportTwoDao {

	private DatabaseHelper helper;
	private Dao<SportTwo, Integer> userDaoOpe;
	private Context context;

	public SportTwoDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			userDaoOpe = helper.getDao(SportTwo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param user
	 */
	public void add(SportTwo user) {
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
	public void update(SportTwo user) {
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
	public SportTwo queryForId(int id) {
		// Returns null for a missing id as well as for a failed query.
		SportTwo theme = null;
		try {
			theme = userDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return theme;
	}

}
