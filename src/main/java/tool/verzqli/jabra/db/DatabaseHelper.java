package tool.verzqli.jabra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * One open helper for the whole app. Every DAO gets it through getHelper and takes its Dao from
 * the inherited getDao(Class). getDao never creates tables, so onCreate makes all of them.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "jabra.db";
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;

    /**
     * 每个DAO用到的表
     */
    private static final Class<?>[] TABLES = {
            CrossItem.class, CrossItemData.class, CrossView.class, History.class,
            IntervalPace.class, IntervalTrain.class, LinePoint.class, MinuteMeter.class,
            ShareSet.class, SportGPS.class, SportItem.class, SportOne.class, SportTwo.class,
            StaminaHeart.class, StaminaTest.class, TargetSet.class, TrainSet.class, User.class
    };

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 单例获取该Helper. Callers pass an Activity, so the helper keeps the application context.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 升级时删除所有表再重建. Stored rows are lost; MainActivity seeds the fixed rows again on its
     * next start.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
