package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.SportOne;

/**
 * Data access for SportOne rows. If the constructor's lookup fails, sportOneDaoOpe stays null. Every
 * other failure is printed and swallowed.
 */
public class SportOneDao {

	private DatabaseHelper helper;
	private Dao<SportOne, Integer> sportOneDaoOpe;
	private Context context;

	public SportOneDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			sportOneDaoOpe = helper.getDao(SportOne.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param sportOne
	 */
	public void add(SportOne sportOne) {
		try {
			sportOneDaoOpe.create(sportOne);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param sportOne
	 */
	public void update(SportOne sportOne) {
		try {
			sportOneDaoOpe.update(sportOne);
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
	public SportOne queryForId(int id) {
		// null means either no row with this id or a failed query.
		SportOne sportOne = null;
		try {
			sportOne = sportOneDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sportOne;
	}

}
