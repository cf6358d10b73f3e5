/*
 * Walks from home to the sport target screen, then to the pace interval list and its type setter,
 * and back, twice. IntervalSteps' open and returnResult move between screens. Each switch stores
 * the chosen type in the IntervalTpye preferences, finishes the current list and opens the other
 * list with FLAG_ACTIVITY_FORWARD_RESULT. That way, the final start on the second pace list
 * answers the request the target screen made for the first one.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.verzqli.jabra.activity.IntervalSteps.idle;
import static tool.verzqli.jabra.activity.IntervalSteps.open;
import static tool.verzqli.jabra.activity.IntervalSteps.returnResult;

/**
 * Switching the interval type from one list to the other and back: the type is stored, the other
 * list takes the place of the first, and its start result still reaches the target list.
 */
public class SetIntervalTypeActivityTest extends AppTest {

    @Test
    public void switchedListTakesOverAndItsStartReachesTheTargetList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home.findViewById(R.id.list_two).performClick();
        SportTargetActivity target = open(home, SportTargetActivity.class);
        target.findViewById(R.id.spaced_train).performClick();
        IntervalPaceActivity paceList = open(target, IntervalPaceActivity.class);
        // The target screen's original request is kept so the forwarded result can be delivered
        // against it at the end.
        Intent targetRequest = paceList.getIntent();

        paceList.findViewById(R.id.interval_pace_lin).performClick();
        SetIntervalTypeActivity type = open(paceList, SetIntervalTypeActivity.class);
        assertEquals("pace", type.getIntent().getStringExtra("intervalType"));
        type.findViewById(R.id.set_interval_type_area).performClick();
        // The default of 1 differs from the expected 2, so the check passes only if the type was
        // actually written.
        assertEquals(2, type.getSharedPreferences("IntervalTpye", Context.MODE_PRIVATE).getInt("type", 1));
        returnResult(paceList, type);
        assertTrue(paceList.isFinishing());
        IntervalTrainAreaActivity areaList = open(paceList, IntervalTrainAreaActivity.class);
        // The forward flag lets the new list answer the target screen's request in place of the
        // list that just finished.
        assertTrue((areaList.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        areaList.findViewById(R.id.interval_train_area_lin).performClick();
        type = open(areaList, SetIntervalTypeActivity.class);
        assertEquals("trainArea", type.getIntent().getStringExtra("intervalType"));
        type.findViewById(R.id.set_interval_type_pace).performClick();
        // Here the default of 2 is the opposite of the expected 1, for the same reason as above.
        assertEquals(1, type.getSharedPreferences("IntervalTpye", Context.MODE_PRIVATE).getInt("type", 2));
        returnResult(areaList, type);
        assertTrue(areaList.isFinishing());
        paceList = open(areaList, IntervalPaceActivity.class);
        assertTrue((paceList.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        // the forwarded result goes to the caller of the first list
        paceList.findViewById(R.id.text_start_interval_pace).performClick();
        returnResult(target, targetRequest, paceList);
        assertTrue(target.isFinishing());
        // The pace list's start sends result code 1500. It reaches target even though that pace
        // list was started by the area list.
        assertEquals(1500, shadowOf(target).getResultCode());
    }
}
