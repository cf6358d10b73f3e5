package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.TargetSet;

/**
 * Data access for TargetSet rows. If getHelper or getDao throws, targetSetDaoOpe stays null. Other
 * failures are printed and swallowed.
 */
public class TargetSetDao {

	private DatabaseHelper helper;
	private Dao<TargetSet, Integer> targetSetDaoOpe;
	private Context context;

	public TargetSetDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			targetSetDaoOpe = helper.getDao(TargetSet.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param targetSet
	 */
	public void add(TargetSet targetSet) {
		try {
			targetSetDaoOpe.create(targetSet);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param targetSet
	 */
	public void update(TargetSet targetSet) {
		try {
			targetSetDaoOpe.update(targetSet);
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
		TargetSet targetSet = null;
		try {
			targetSet = targetSetDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return targetSet;
	}

}
