/*
 * Shows a support menu of six rows, each wired to this activity's click handler. Four rows open a
 * detail screen with a plain intent. The last two rows both call initDiaLog.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;

public class SupportSetActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout oneLin, twoLin, threeLin, fourLin, fiveLin, sixLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_set);
        initToolBar("支持", R.id.toolbar);
        oneLin = getView(R.id.lin_one);
        twoLin = getView(R.id.lin_two);
        threeLin = getView(R.id.lin_three);
        fourLin = getView(R.id.lin_four);
        fiveLin = getView(R.id.lin_five);
        sixLin = getView(R.id.lin_six);
    }

    /**
     * Finds the view, registers this activity as its click listener and returns it cast to
     * whatever type the caller assigns, without checking. A wrong field type fails only when
     * assigned.
     */
    private <T extends View> T getView(int id) {
        View mview = findViewById(id);
        assert mview != null;
        mview.setOnClickListener(this);
        return (T) mview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Rows five and six share the same action, while each other row starts its own
            // activity.
            case R.id.lin_one:
                GoActivity(FirstLaunchActivity.class);
                break;
            case R.id.lin_two:
                GoActivity(SupportTwoActivity.class);
                break;
            case R.id.lin_three:
                GoActivity(SupportThreeActivity.class);
                break;
            case R.id.lin_four:
                GoActivity(SupportFourActivity.class);
                break;
            case R.id.lin_five:
                initDiaLog();
                break;
            case R.id.lin_six:
                initDiaLog();
                break;

        }
    }

    /**
     * Starts the given activity with an intent that carries no extras.
     */
    private void GoActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }
}
