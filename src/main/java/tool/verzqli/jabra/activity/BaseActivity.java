package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * 所有页面的基类。Toolbar 只在子类调用 initToolBar 时才查找，因为有的布局里 R.id.toolbar 不是
 * Toolbar。不注册 EventBus，也不绑定控件，这些由子类自己做。
 */
public class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;

    /**
     * Makes the toolbar the support action bar with the given title and a back arrow. The arrow
     * listener is set after setSupportActionBar, so a tap finishes the screen directly instead of
     * going through onOptionsItemSelected (where some screens show a delete dialog for any item).
     */
    protected void initToolBar(String title, int toolbarId) {
        toolbar = (Toolbar) findViewById(toolbarId);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 隐藏返回箭头，点击也不再结束页面
     */
    protected void setNoBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationOnClickListener(null);
    }

    /**
     * Shows an icon (the headset state) in the navigation slot. Tapping it does nothing.
     */
    protected void setViewNoBack(int drawable) {
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(null);
    }

    protected void BaseGoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 帮助页第五、六行打开的提示框
     */
    protected void initDiaLog() {
        new AlertDialog.Builder(this)
                .setMessage("该功能暂未开放")
                .setPositiveButton("确定", null)
                .show();
    }
}
