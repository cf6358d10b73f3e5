/*
 * Lets the user pick one of five heart-rate zones by tapping its layout. The tap stores a zone
 * code in the choose field of record 1 and closes the screen with result 1400. getView looks up
 * each layout and registers this activity as its click listener. onClick maps the clicked view id
 * to a code, and setBack saves it and finishes.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;

public class SetTargetHeartRateActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout LinBigest;
    private LinearLayout LinOxygen;
    private LinearLayout LinIntense;
    private LinearLayout LinBurning;
    private LinearLayout LinRelax;
    private TargetSet targetSet;
    private TargetSetDao targetSetDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_target_heart_rate);
        initToolBar("心率区设置",R.id.toolbar);
        initView();
    }

    /**
     * 初始化视图
     * */
    private void initView() {
        targetSetDao = new TargetSetDao(this); //新建数据表操作对象
        LinBigest = getView(R.id.set_target_heart_bigest); //最大心率线性布局
        LinOxygen = getView(R.id.set_target_heart_oxygen); //摄氧线性布局
        LinIntense = getView(R.id.set_target_heart_intense); //强烈线性布局
        LinBurning = getView(R.id.set_target_heart_burning); //燃脂线性布局
        LinRelax = getView(R.id.set_target_heart_relax); //放松线性布局
    }

    /**
     * 获取View，并设置监听
     * @param id View的Id
     * */
    private <T extends View> T getView(int id){
        // The unchecked cast takes T from the assignment target, so each call site decides the
        // view type.
        T mview = (T) findViewById(id);
        // An id missing from the layout returns null and gets no listener.
        if (mview != null) {
            mview.setOnClickListener(this);
        }
        return mview;
    }

    /**
     * 点击事件，更改数据库当前值，和返回标志位
     * @param v 点击的控件
     * */
    @Override
    public void onClick(View v) {
        // Codes do not follow field order: bigest 6, intense 7, oxygen 8, burning 9, relax 10.
        switch (v.getId()){
            case R.id.set_target_heart_bigest:
                setBack(6);
                break;
            case R.id.set_target_heart_oxygen:
                setBack(8);
                break;
            case R.id.set_target_heart_intense:
                setBack(7);
                break;
            case R.id.set_target_heart_burning:
                setBack(9);
                break;
            case R.id.set_target_heart_relax:
                setBack(10);
                break;
            default:break;
        }
    }

    /**
     * 点击后返回
     * @param i 更新表的标志位
     * */
    private void setBack(int i) {
        // Only choose changes; the other columns, including the distance, keep their stored
        // values. Record 1 must exist.
        targetSet = targetSetDao.queryForId(1);
        targetSet.choose = i;
        targetSetDao.update(targetSet);
        // Every zone ends with the same result code, so a caller can tell this screen was
        // completed but not which zone was chosen.
        setResult(1400);
        SetTargetHeartRateActivity.this.finish();
    }
}
