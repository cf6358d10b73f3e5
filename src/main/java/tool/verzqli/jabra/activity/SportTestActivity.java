/*
 * Menu for stamina tests. Four rows bound through ButterKnife all open StaminaTestRocketActivity,
 * each passing a different type extra: 0 for rocket, 1 for sport heart, 2 for relax heart, 3 for
 * cooper. ButterKnife.bind runs after setContentView, so the rows exist when the fields and the
 * click handler are bound.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.stamina_test.StaminaTestRocketActivity;

/**
 * 体能测试
 * */
public class SportTestActivity extends BaseActivity {

	@BindView(R.id.stamina_test_rocket)
	LinearLayout staminaTestRocket;
	@BindView(R.id.stamina_test_sport_heart)
	LinearLayout staminaTestSportHeart;
	@BindView(R.id.stamina_test_relax_heart)
	LinearLayout staminaTestRelaxHeart;
	@BindView(R.id.stamina_test_cooper)
	LinearLayout staminaTestCooper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_test);

		initToolBar("体能测试", R.id.toolbar);
		// Binding before setContentView would find no views for the annotated fields.
		ButterKnife.bind(this);
	}

	@OnClick({R.id.stamina_test_rocket, R.id.stamina_test_sport_heart, R.id.stamina_test_relax_heart, R.id.stamina_test_cooper})
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.stamina_test_rocket:
				GoActivity(StaminaTestRocketActivity.class,0);
				break;
			case R.id.stamina_test_sport_heart:
				GoActivity(StaminaTestRocketActivity.class,1);
				break;
			case R.id.stamina_test_relax_heart:
				GoActivity(StaminaTestRocketActivity.class,2);
				break;
			case R.id.stamina_test_cooper:
				GoActivity(StaminaTestRocketActivity.class,3);
				break;
			default:
				break;
		}
	}
	/**
	 * Sends the test type as an int in the type extra; no result is requested back.
	 */
	public void GoActivity(Class<?>c,int i){// i 为测试类型
		Intent intent=new Intent(this, c);
		intent.putExtra("type",i);
		startActivity(intent);
	}

}
