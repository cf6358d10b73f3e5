package tool.verzqli.jabra.db.DAO;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.db.User;

/**
 * Data access for the User row. SQLException is printed and swallowed in every method.
 */
public class UserDao {

	private DatabaseHelper helper;
	private Dao<User, Integer> userDaoOpe;
	private Context context;

	public UserDao(Context cxt) {
		context = cxt;
		try {
			helper = DatabaseHelper.getHelper(context);
			userDaoOpe = helper.getDao(User.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加
	 * 
	 * @param user
	 */
	public void add(User user) {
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
	public void update(User user) {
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
	 * @return null when there is no row with this id
	 */
	public User queryForId(int id) {
		User user = null;
		try {
			user = userDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return user;
	}

}
