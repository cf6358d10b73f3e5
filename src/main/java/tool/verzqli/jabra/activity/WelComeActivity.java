/*
 * Measures the status bar height once at launch and stores it, less 5 pixels, in
 * ContentData.stateBar, then starts MainActivity and finishes so this screen leaves the back
 * stack.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Field;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.ContentData;

public class WelComeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_wel_come);
        getStateBarHeight();
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    public  void getStateBarHeight() {
        Class<?> c = null;
        try {
            // Looks up the platform's internal status_bar_height dimension by reflection; on any
            // failure the trace is printed and stateBar keeps its prior value.
            c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
           int x = Integer.parseInt(field.get(obj).toString());
            ContentData.stateBar = getResources().getDimensionPixelSize(x)-5;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


}
