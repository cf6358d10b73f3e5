package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.TargetSet;

/**
 * Data access for TargetSet rows. If getHelper or getDao throws, userDaoOpe stays null. Other
 * failures are printed and swallowed.
 */
public class TargetSetDao {

	private DatabaseHelper helper;
	private Dao<TargetSet, Integer> userDaoOpe;
	private Context context;

	public TargetSetDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			userDaoOpe = helper.getDao(TargetSet.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param user
	 */
	public void add(TargetSet user) {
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
	public void update(TargetSet user) {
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
	public TargetSet queryForId(int id) {
		// null means either no row with this id or a failed query.
		TargetSet theme = null;
		try {
			theme = userDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return theme;
	}

}
