package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.SportGPS;

/**
 * Data access for SportGPS rows. If getHelper or getDao throws, sportGPSDaoOpe stays null and the
 * error is only printed.
 */
public class SportGPSDao {

	private DatabaseHelper helper;
	private Dao<SportGPS, Integer> sportGPSDaoOpe;
	private Context context;

	public SportGPSDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			sportGPSDaoOpe = helper.getDao(SportGPS.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param sportGPS
	 */
	public void add(SportGPS sportGPS) {
		try {
			sportGPSDaoOpe.create(sportGPS);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param sportGPS
	 */
	public void update(SportGPS sportGPS) {
		// update locates the row by the object's id, so the id must already be set.
		try {
			sportGPSDaoOpe.update(sportGPS);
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
	public SportGPS queryForId(int id) {
		SportGPS sportGPS = null;
		try {
			sportGPS = sportGPSDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sportGPS;
	}

}
