/*
 * Seeds history records at chosen day offsets through HistoryDao before the achievements screen is
 * built, so the screen's setup reads them. It then checks each period's longest distance and best
 * pace text. It also checks that a row opens its record in the result screen. Finally it checks
 * that, once the best record is deleted from there, the screen shows the next best.
 */
package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Achievements (drawer row 5): the longest distance and the best (fewest seconds per km) pace of
 * the last 7 days, 30 days, 365 days and all time, each row opening its record.
 */
public class AchieveMentTest extends AppTest {

    @Test
    public void showsBestDistanceAndPacePerPeriodAndOpensRecord() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        // Records in km and seconds per km. The best is never the last one of its period; a
        // standstill stop (Integer.MAX_VALUE) and a manual entry (0) have no pace; the 40-day-old
        // record lies outside the month.
        History month = add(dao, -20, 8f, 300);
        add(dao, -400, 21.1f, 280);
        add(dao, -2, 5f, 360);
        add(dao, -40, 10f, 290);
        add(dao, -200, 12.5f, 420);
        add(dao, -1, 3f, Integer.MAX_VALUE);
        add(dao, -3, 1f, 0);

        AchieveMentActivity achieve = Robolectric.buildActivity(AchieveMentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AchieveMentActivity.class)).setup().get();
        // The week holds the -1, -2 and -3 day records. Only the 5 km one has a pace, so 360 s/km
        // reads 06:00.
        assertEquals("5.00千米", text(achieve, R.id.text_seven_distance_distance));
        assertEquals("06:00分钟/千米", text(achieve, R.id.text_seven_pace_distance));
        // The month adds the 8 km record, whose 300 s/km (05:00) beats 360. The 10 km record at
        // -40 days would have given 04:50.
        assertEquals("8.00千米", text(achieve, R.id.text_month_distance_distance));
        assertEquals("05:00分钟/千米", text(achieve, R.id.text_month_pace_distance));
        // The year adds the -40 and -200 day records: 12.5 km is the longest, and 290 s/km (04:50)
        // beats 420.
        assertEquals("12.50千米", text(achieve, R.id.text_year_distance_distance));
        assertEquals("04:50分钟/千米", text(achieve, R.id.text_year_pace_distance));
        // Only the all-time row reaches the -400 day record, 21.1 km at 280 s/km.
        assertEquals("21.10千米", text(achieve, R.id.text_all_distance_distance));
        assertEquals("04:40分钟/千米", text(achieve, R.id.text_all_pace_distance));

        // Clicking the month distance row must start the result screen for a result, carrying the
        // 8 km record's id. Building that screen from the same intent shows the distance with
        // three decimals.
        achieve.findViewById(R.id.lin_month_distance).performClick();
        ShadowActivity.IntentForResult open = shadowOf(achieve).getNextStartedActivityForResult();
        assertEquals(SportResultActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("history", open.intent.getStringExtra("stopOrHistory"));
        assertEquals(month.getId(), open.intent.getIntExtra("itemId", -1));
        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class, open.intent).setup().get();
        String data = text(result, R.id.text_result_data);
        assertTrue(data, data.contains("距离: 8.000千米"));
    }

    @Test
    public void recordDeletedFromItsResultScreenLeavesTheBests() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        add(dao, -1, 8f, 300);
        History next = add(dao, -2, 5f, 360);
        ActivityController<AchieveMentActivity> controller = Robolectric.buildActivity(AchieveMentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AchieveMentActivity.class)).setup();
        controller.get().findViewById(R.id.lin_seven_distance).performClick();
        ShadowActivity.IntentForResult open = shadowOf(controller.get()).getNextStartedActivityForResult();
        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class, open.intent).setup().get();
        shadowOf(result).clickMenuItem(R.id.my_cross_delete);
        // Hands the result screen's code back to the achievements screen as onActivityResult would
        // receive it. The idle then lets the screen's reload run.
        shadowOf(controller.get()).receiveResult(open.intent, shadowOf(result).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        AchieveMentActivity achieve = controller.get();
        // The screen must have reloaded: the 5 km record is now the week's longest, and its row
        // opens that record's id.
        assertEquals("5.00千米", text(achieve, R.id.text_seven_distance_distance));
        achieve.findViewById(R.id.lin_seven_distance).performClick();
        assertEquals(next.getId(), shadowOf(achieve).getNextStartedActivityForResult().intent.getIntExtra("itemId", -1));
    }

    /**
     * Stores a record dated days from now, negative meaning past, in yyyy-MM-dd_HH:mm form. The
     * assertions compare getId of the returned object with the id the screen sends.
     */
    private static History add(HistoryDao dao, int days, float distance, int pace) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        String clock = new SimpleDateFormat("yyyy-MM-dd_HH:mm").format(calendar.getTime());
        History history = new History("仅记录我的行动", "跑步", clock, 1800, distance, 0f, 0, 0, pace, 0f, "");
        dao.add(history);
        return history;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
