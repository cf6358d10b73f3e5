package tool.verzqli.jabra;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import tool.verzqli.jabra.db.DatabaseHelper;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.MediaPlayerUtil;
import tool.verzqli.jabra.util.TimeKeeperService;

/**
 * Base of the app's Robolectric tests. Robolectric gives each test a new application and
 * database file but keeps static state, so the singletons the app holds are dropped after each
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetAppStatics() throws Exception {
        DatabaseHelper helper = (DatabaseHelper) clearStatic(DatabaseHelper.class, "instance");
        if (helper != null) {
            helper.close();
        }
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(MediaPlayerUtil.class, "mediaPlayer");
        TimeKeeperService.seconds = 0;
        TimeKeeperService.second = "00:00";
        ContentData.isSportView = false;
    }

    private static Object clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }
}
