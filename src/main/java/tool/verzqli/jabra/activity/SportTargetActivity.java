/*
 * Menu of training modes. One option records personal activity directly; the others open a setup
 * screen with request code 5. Those screens report the user's choice through a result code.
 * onActivityResult passes that code unchanged to this activity's caller and then finishes, so the
 * caller receives codes such as 1210 or 1500. Code 1700 finishes without setting a result.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;

/**
 * 设定目标
 * */
public class SportTargetActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout recordMyActionLin,setTargetLin,targetSpeedLin
			,heartRateTrainLin,spacedTrainLin,crossTrainLin;

	private TargetSetDao targetSetDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_target);
		initView();
		initToolBar("设置", R.id.toolbar);
	}
	private void initView() {
		targetSetDao=new TargetSetDao(this);
		recordMyActionLin=getView(R.id.record_my_action);
		setTargetLin=getView(R.id.set_target);
		targetSpeedLin=getView(R.id.target_speed);
		heartRateTrainLin=getView(R.id.heart_rate_train);
		spacedTrainLin=getView(R.id.spaced_train);
		crossTrainLin=getView(R.id.cross_train);
		
		recordMyActionLin.setOnClickListener(this);
		setTargetLin.setOnClickListener(this);
		targetSpeedLin.setOnClickListener(this);
		heartRateTrainLin.setOnClickListener(this);
		spacedTrainLin.setOnClickListener(this);
		crossTrainLin.setOnClickListener(this);
	}
	/**
	 * Unchecked cast to whatever view type the assignment expects; a mismatched type fails with
	 * ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id){
		View mview=findViewById(id);
		return (T) mview;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.record_my_action: // 记录个人的活动数据
			// Sets choose to 1 on TargetSet row 1 and reports 1400 itself, the same code
			// onActivityResult forwards for the personal mode.
			TargetSet targetSet = targetSetDao.queryForId(1);
			targetSet.choose =1;
			targetSetDao.update(targetSet);
			setResult(1400);
			finish();
			break;
		case R.id.set_target: // 设定个人的运动目标
			GoActivity(SetTargetActivity.class);
			break;
		case R.id.target_speed: // 手动设定目标配速
			GoActivity(SetTargetPaceActivity.class);
			break;
		//心率
		case R.id.heart_rate_train: // 依靠心率来训练
			GoActivity(SetTargetHeartRateActivity.class);
			break;
		case R.id.spaced_train: // 间歇训练
			// Reads the interval type saved under IntervalTpye. When nothing is saved it defaults
			// to 1, which opens the pace screen; any other value opens the heart-rate zone screen.
			SharedPreferences spf = getSharedPreferences("IntervalTpye", Context.MODE_PRIVATE);
			int type = spf.getInt("type",1);
			if(type == 1)
				GoActivity(IntervalPaceActivity.class);//按配速跑
			else
				GoActivity(IntervalTrainAreaActivity.class);//按心率区间
			break;
		case R.id.cross_train: // 交叉训练
			GoActivity(CrossTrainActivity.class);
			break;
		default:break;
			
		}
	}
	private void GoActivity(Class<?>clazz){
		Intent intent=new Intent(SportTargetActivity.this, clazz);
		startActivityForResult(intent, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked and requestCode is ignored. Unlisted codes, such as
		// RESULT_CANCELED, leave this screen open.
		switch(resultCode){
		case 1210:setResult(1210);finish();break;//目标时间
		case 1220:setResult(1220);finish();break;//目标距离
		case 1230:setResult(1230);finish();break;//目标能量
		case 1300:setResult(1300);finish();break;//目标配速
		case 1400:setResult(1400);finish();break;//个人
		case 1500:setResult(1500);finish();break;//间歇按配速时间
		case 1600:setResult(1600);finish();break;//间歇按心率区间时间
		case 1700:finish();break;//间歇完成键返回
		}
	}
}
