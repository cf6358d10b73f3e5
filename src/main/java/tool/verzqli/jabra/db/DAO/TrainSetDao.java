/*
 * Gives add, update and id lookup for TrainSet rows through one ORMLite Dao taken from the shared
 * DatabaseHelper in the constructor. Each method prints a SQLException and goes on.
 */
package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.TrainSet;

public class TrainSetDao {

	private DatabaseHelper helper;
	private Dao<TrainSet, Integer> trainSetDaoOpe;
	private Context context;

	public TrainSetDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			// If this throws, trainSetDaoOpe stays null and the error is only printed.
			trainSetDaoOpe = helper.getDao(TrainSet.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param trainSet
	 */
	public void add(TrainSet trainSet) {
		try {
			trainSetDaoOpe.create(trainSet);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 更新
	 * 
	 * @param trainSet
	 */
	public void update(TrainSet trainSet) {
		try {
			trainSetDaoOpe.update(trainSet);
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
	public TrainSet queryForId(int id) {
		TrainSet trainSet = null;
		try {
			// Null when no row has this id or the query fails.
			trainSet = trainSetDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return trainSet;
	}

}
