/*
 * Wraps the ORMLite Dao for SportItem rows. The constructor fetches it once through the shared
 * DatabaseHelper, and add, update, queryForId, delete and queryForAll then call it directly. Each
 * method prints any SQLException instead of passing it on, so callers only see fallback results.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.SportItem;

public class SportItemDao {

	private DatabaseHelper helper;
	private Dao<SportItem, Integer> sportItemDaoOpe;
	private Context context;

	public SportItemDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			// If this lookup throws, sportItemDaoOpe stays null and the error is only printed.
			sportItemDaoOpe = helper.getDao(SportItem.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param sportItem
	 */
	public void add(SportItem sportItem) {
		try {
			sportItemDaoOpe.create(sportItem);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param sportItem
	 */
	public void update(SportItem sportItem) {
		try {
			sportItemDaoOpe.update(sportItem);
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
	public SportItem queryForId(int id) {
		SportItem sportItem = null;
		try {
			// Null both for a missing id and for a failed query.
			sportItem = sportItemDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sportItem;
	}

	/**
	 * 删除
	 * @param sportItem
	 */
	public void delete(SportItem sportItem) {
		try {
			sportItemDaoOpe.delete(sportItem);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询所有
	 * @return List<SportItem>
	 */
	public List<SportItem> queryForAll() {
		// Pre-set to an empty list so a failed query returns an empty list rather than null.
		List<SportItem> items = new ArrayList<SportItem>();
		try {
			items = sportItemDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}
}
