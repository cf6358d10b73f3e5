package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.SportItem;

/**
 * Data access for SportItem rows. SQLException is printed and swallowed in every method.
 */
public class SportItemDao {

	private DatabaseHelper helper;
	private Dao<SportItem, Integer> userDaoOpe;
	private Context context;

	public SportItemDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			userDaoOpe = helper.getDao(SportItem.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param user
	 */
	public void add(SportItem user) {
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
	public void update(SportItem user) {
		// update finds the row by the object's id, which must already be set.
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
	public SportItem queryForId(int id) {
		// null means either no row with this id or a failed query.
		SportItem theme = null;
		try {
			theme = userDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return theme;
	}

	/**
	 * 删除
	 * @param sportItem
	 */
	public void delete(SportItem sportItem) {
		try {
			userDaoOpe.delete(sportItem);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询所有
	 * @return List<SportItem>
	 */
	public List<SportItem> queryForAll() {
		// Starts as an empty list, so a failed query still returns an empty, non-null list.
		List<SportItem> items = new ArrayList<SportItem>();
		try {
			items = userDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}
}
