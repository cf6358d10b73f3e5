package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.MinuteMeter;

/**
 * Data access for MinuteMeter rows. SQLException is only printed. If the constructor's lookup
 * fails, minuteMeterDaoOpe stays null.
 */
public class MinuteMeterDao {

	private DatabaseHelper helper;
	private Dao<MinuteMeter, Integer> minuteMeterDaoOpe;
	private Context context;

	public MinuteMeterDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			minuteMeterDaoOpe = helper.getDao(MinuteMeter.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param minuteMeter
	 */
	public void add(MinuteMeter minuteMeter) {
		try {
			minuteMeterDaoOpe.create(minuteMeter);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param minuteMeter
	 */
	public void update(MinuteMeter minuteMeter) {
		try {
			minuteMeterDaoOpe.update(minuteMeter);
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
		MinuteMeter minuteMeter = null;
		try {
			minuteMeter = minuteMeterDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return minuteMeter;
	}

}
