/*
 * Three rows open separate target-setting screens with request code 2. When one of them returns
 * one of three known result codes, this screen passes the same code to its own caller and closes,
 * so the outcome reaches whoever opened it. Any other result, such as a plain back press, leaves
 * this screen open.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;

public class SetTargetActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout setTargetDistanceLin;
    private LinearLayout setTargetTimeLin;
    private LinearLayout setTargetKalorieLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_set_target );
        initToolBar( "目标设置", R.id.toolbar );
        initView();
    }

    private void initView() {
        setTargetDistanceLin = getView( R.id.set_target_distance );
        setTargetTimeLin = getView( R.id.set_target_time );
        setTargetKalorieLin = getView( R.id.set_target_calorie);
        setTargetDistanceLin.setOnClickListener( this );
        setTargetTimeLin.setOnClickListener( this );
        setTargetKalorieLin.setOnClickListener( this );
    }
    /**
     * Casts the found view to whatever type the assignment expects, unchecked. A wrong type throws
     * ClassCastException at the assignment, and an id not in the layout yields null.
     */
    private <T extends View> T getView(int id){
        View  mview = findViewById( id );
        return (T) mview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.set_target_distance:
                GoActivity( SetTargetDistanceActivity.class );
                break;
            case R.id.set_target_time:
                GoActivity( SetTargetTimeActivity.class );
                break;
            case R.id.set_target_calorie:
                GoActivity( SetTargetKalorieActivity.class );
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode. Just the code is passed back; any extras in
        // data are not forwarded.
        switch (resultCode){
            case 0X4BA:
                setResult( 0X4BA );
                finish();
                break;
            case 0X4C4:
                setResult( 0X4C4 );
                finish();
                break;
            case 0X4CE:
                setResult( 0X4CE );
                finish();
                break;
        }
    }

    private void GoActivity(Class<?> clazz){
        Intent intent = new Intent(SetTargetActivity.this,clazz);
        startActivityForResult( intent, 2 );
    }
}
