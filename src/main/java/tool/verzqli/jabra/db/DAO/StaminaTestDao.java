/*
 * Wraps the ORMLite Dao for StaminaTest rows, fetched once in the constructor from the shared
 * DatabaseHelper. Callers can add, update, look up, list and delete rows, deleting either by
 * entity or by primary key. Each SQLException is printed and swallowed.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.StaminaTest;

public class StaminaTestDao {

	private DatabaseHelper helper;
	private Dao<StaminaTest, Integer> StaminaTestDaoOpe;
	private Context context;

	public StaminaTestDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			// A failure here leaves StaminaTestDaoOpe null; the exception is only printed.
			StaminaTestDaoOpe = helper.getDao(StaminaTest.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param staminaTest
	 */
	public void add(StaminaTest staminaTest) {
		try {
			StaminaTestDaoOpe.create(staminaTest);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param staminaTest
	 */
	public void update(StaminaTest staminaTest) {
		try {
			StaminaTestDaoOpe.update(staminaTest);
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
	public StaminaTest queryForId(int id) {
		StaminaTest staminaTest = null;
		try {
			// Null for a missing id and for a failed query alike.
			staminaTest = StaminaTestDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return staminaTest;
	}
	
	
	
	/**
	 * 查询所有
	 * @return List<StaminaTest>
	 */
	public List<StaminaTest> queryForAll() {
		// Empty, not null, when the query fails.
		List<StaminaTest> items = new ArrayList<StaminaTest>();
		try {
			items = StaminaTestDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * 删除
	 * 
	 * @param staminaTest
	 */
	public void delete(StaminaTest staminaTest) {
		try {
			StaminaTestDaoOpe.delete(staminaTest);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除
	 * 通过StaminaTestId
	 * @param staminaTestId
	 */
	public void deleteById(int staminaTestId){
		try {
			// Removes the row whose primary key equals staminaTestId; an id with no row deletes
			// nothing, and the count the Dao returns is dropped.
			StaminaTestDaoOpe.deleteById(staminaTestId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
