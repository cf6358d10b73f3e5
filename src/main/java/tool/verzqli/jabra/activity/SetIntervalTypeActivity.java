package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;

/**
 * Lets the user choose between pace and area interval training. The choice is stored, and the
 * caller opens the matching screen in its place.
 */
public class SetIntervalTypeActivity extends BaseActivity implements View.OnClickListener{
    private String intervalType;
    private Intent intent;
    private LinearLayout intervalPaceLin;
    private LinearLayout intervalAreaLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_set_interval_type );
        initToolBar( "间隔训练", R.id.toolbar );
        intent = getIntent();
        // Required extra: it is compared with "pace" on every click, so a missing value fails
        // there.
        intervalType = intent.getStringExtra( "intervalType" );
        intervalPaceLin = getView( R.id.set_interval_type_pace, true );
        intervalAreaLin = getView( R.id.set_interval_type_area, true );

    }
    /**
     * Unchecked cast: a wrong target type fails where the result is assigned. A missing view gets
     * no listener.
     */
    private <T extends View> T getView(int id, boolean isClick){
        View  mview = findViewById( id );
        if (mview != null && isClick){
            mview.setOnClickListener( this );
        }
        return (T) mview;
    }

    @Override
    public void onClick(View view) {
        // The choice is written to key "type" (1 pace, 2 area) before deciding whether to
        // navigate.
        SharedPreferences sp = getSharedPreferences("IntervalTpye",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        switch (view.getId()){
            case R.id.set_interval_type_pace:
                editor.putInt("type",1);
                editor.apply();
                // If the chosen type matches the caller's type, the screen just closes. Otherwise
                // it sets a result code that makes the caller open the other screen, and closes.
                if (intervalType.equals("pace")){
                    finish();
                }else {
                    setResult( 0X20A );
                    finish();
                }
                break;
            case R.id.set_interval_type_area:
                editor.putInt("type",2);
                editor.apply();
                if (intervalType.equals("pace")){
                    setResult( 0X200 );
                    finish();
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
