/*
 * Checks the app's SQLite helper under Robolectric. getHelper hands out one shared instance, and
 * its database holds at least eighteen tables of the app's own. A TargetSet that is added and then
 * updated reads back by id with the updated distance.
 */
package tool.verzqli.jabra.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.db.DAO.TargetSetDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DatabaseHelperTest extends AppTest {

    @Test
    public void appDatabaseHasTablesAndDaoRoundTripsRow() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(DatabaseHelper.getHelper(app), DatabaseHelper.getHelper(app));

        SQLiteDatabase db = DatabaseHelper.getHelper(app).getReadableDatabase();
        // Names that start with android or sqlite belong to Android's and SQLite's own metadata
        // tables, so only the app's tables are counted.
        Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%'", null);
        c.moveToFirst();
        assertTrue("18 entity tables, got " + c.getInt(0), c.getInt(0) >= 18);
        c.close();

        TargetSetDao dao = new TargetSetDao(app);
        TargetSet target = new TargetSet();
        target.setName("距离");
        target.choose = 2;
        target.distance = 500;
        dao.add(target);
        target.distance = 700;
        dao.update(target);

        // The test never sets target.id itself, so add must fill it in.
        TargetSet read = dao.queryForId(target.id);
        assertEquals("距离", read.getName());
        assertEquals(2, read.choose);
        assertEquals(700, read.distance);
    }
}
