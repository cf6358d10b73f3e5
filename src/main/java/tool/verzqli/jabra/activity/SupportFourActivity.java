/*
 * Shows a fixed information screen: it inflates its layout and sets the toolbar title, with no
 * other behaviour.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;

import tool.verzqli.jabra.R;

public class SupportFourActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_four);
        initToolBar("体能水平信息", R.id.toolbar);
    }
}
