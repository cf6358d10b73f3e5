/*
 * Binds the GPS row by hand in onCreate and handles its taps in onClick, which opens the GPS
 * screen. The back arrow comes from initToolBar.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;

/**
 * 通用设置. Row two of the settings hub; its row opens the per-sport GPS settings.
 */
public class GeneralSetActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout gpsLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_set);
        initToolBar("通用设置", R.id.toolbar);
        gpsLin = (LinearLayout) findViewById(R.id.general_set_lin_gps);
        gpsLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, so a view with any other id given this listener does nothing.
        switch (v.getId()) {
            case R.id.general_set_lin_gps:
                startActivity(new Intent(this, SportGPSActivity.class));
                break;
            default:
                break;
        }
    }
}
