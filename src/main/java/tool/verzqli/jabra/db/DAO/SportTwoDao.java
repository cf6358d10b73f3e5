/*
 * Gives add, update and id lookup for SportTwo rows over one ORMLite Dao, which the constructor
 * takes from the shared DatabaseHelper. Each call prints a SQLException and continues.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.SportTwo;

public class SportTwoDao {

	private DatabaseHelper helper;
	private Dao<SportTwo, Integer> sportTwoDaoOpe;
	private Context context;

	public SportTwoDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			// A failure here leaves sportTwoDaoOpe null and is only printed.
			sportTwoDaoOpe = helper.getDao(SportTwo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param sportTwo
	 */
	public void add(SportTwo sportTwo) {
		try {
			sportTwoDaoOpe.create(sportTwo);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param sportTwo
	 */
	public void update(SportTwo sportTwo) {
		try {
			sportTwoDaoOpe.update(sportTwo);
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
		SportTwo sportTwo = null;
		try {
			// Null for an id with no row and for a query that throws.
			sportTwo = sportTwoDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sportTwo;
	}

}
