/*
 * Shows the saved maximum heart rate and opens HeartRateAreaSetActivity to change it. The label is
 * filled in onResume, not onCreate, so returning from the picker after a save shows the new value.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tool.verzqli.jabra.R;

public class HeartRateSetActivity extends BaseActivity {

    private LinearLayout heartRateAreaLin;
    private TextView heartRateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_set);
        initToolBar("个人心率设置", R.id.toolbar);
        heartRateAreaLin = (LinearLayout) findViewById(R.id.lin_person_heart_rate_area);
        heartRateText = (TextView) findViewById(R.id.text_heart_rate_set);
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences("maxHeart", Context.MODE_PRIVATE);
        // The preference holds a wheel index, so 80 is added back: a stored 90 shows "170  bpm",
        // and no saved value shows "80  bpm".
        int rate = sp.getInt("rate", 0) + 80;
        heartRateText.setText(rate + "  bpm");
    }

    private void setData() {
        // The picker is started without waiting for a result; the refreshed value comes through
        // the preferences in onResume.
        heartRateAreaLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HeartRateSetActivity.this, HeartRateAreaSetActivity.class);
                startActivity(intent);
            }
        });
    }


}
