/*
 * Settings hub: four rows each open a separate settings screen through GoActivity, and this screen
 * stays beneath them on the back stack.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;

public class SetActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout linOne;
    private LinearLayout linTwo;
    private LinearLayout linThree;
    private LinearLayout linFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_set );
        initToolBar( "设置",R.id.toolbar );
        initView();
        setOnClick();
    }

    /**
     * All four rows share this activity as their listener, and onClick tells them apart by view
     * id. A click from an id with no case does nothing.
     */
    private void setOnClick(){
        linOne.setOnClickListener( this );
        linTwo.setOnClickListener( this );
        linThree.setOnClickListener( this );
        linFour.setOnClickListener( this );
    }

    private void initView() {
        linOne = (LinearLayout) findViewById( R.id.set_lin_one );
        linTwo = (LinearLayout) findViewById( R.id.set_lin_two );
        linThree = (LinearLayout) findViewById( R.id.set_lin_three );
        linFour = (LinearLayout) findViewById( R.id.set_lin_four );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_lin_one:
                GoActivity(PersonSetActivity.class);
                break;
            case R.id.set_lin_two:
                GoActivity(GeneralSetActivity.class);
                break;
            case R.id.set_lin_three:
                GoActivity(TrainSetActivity.class);
                break;
            case R.id.set_lin_four:
                GoActivity(HeartRateSetActivity.class);
                break;
        }
    }
    /**
     * Uses plain startActivity, so no result comes back to this screen.
     */
    private void GoActivity(Class<?> clazz){
        Intent intent = new Intent(SetActivity.this,clazz);
        startActivity( intent );
    }
}
