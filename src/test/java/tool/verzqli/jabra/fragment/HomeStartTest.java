package tool.verzqli.jabra.fragment;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.Countdown;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.CrossTrainActivity;
import tool.verzqli.jabra.activity.CrossTrainItemActivity;
import tool.verzqli.jabra.activity.MainActivity;
import tool.verzqli.jabra.activity.SportTargetActivity;
import tool.verzqli.jabra.activity.SportViewCrossActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeStartTest extends AppTest {

    @Test
    public void bigStartFollowsTargetChosenAfterHomeWasBuilt() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        home.pause();
        main.findViewById(R.id.list_two).performClick();
        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        target.findViewById(R.id.cross_train).performClick();
        CrossTrainActivity plans = Robolectric.buildActivity(CrossTrainActivity.class, shadowOf(target).getNextStartedActivity()).setup().get();
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CrossTrainItemActivity plan = Robolectric.buildActivity(CrossTrainItemActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        plan.findViewById(R.id.text_start_cross).performClick();
        home.resume();

        main.findViewById(R.id.start_lin).performClick();
        Countdown.skip();
        Intent go = shadowOf(main).getNextStartedActivity();
        assertEquals(SportViewCrossActivity.class.getName(), go.getComponent().getClassName());
    }
}
