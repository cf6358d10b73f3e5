/*
 * Wraps the ORMLite Dao for ShareSet rows. The constructor fetches it through the shared
 * DatabaseHelper, and add, update and queryForId call it, print any SQLException and carry on.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.ShareSet;

public class ShareSetDao {

	private DatabaseHelper helper;
	private Dao<ShareSet, Integer> shareSetDaoOpe;
	private Context context;

	public ShareSetDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			// On failure here shareSetDaoOpe stays null; the exception is only printed.
			shareSetDaoOpe = helper.getDao(ShareSet.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param shareSet
	 */
	public void add(ShareSet shareSet) {
		try {
			shareSetDaoOpe.create(shareSet);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param shareSet
	 */
	public void update(ShareSet shareSet) {
		try {
			shareSetDaoOpe.update(shareSet);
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
	public ShareSet queryForId(int id) {
		ShareSet shareSet = null;
		try {
			// Null when no row has this id or when the query throws.
			shareSet = shareSetDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return shareSet;
	}

}
