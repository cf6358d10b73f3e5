/*
 * A form for adding a custom sport item: a name and a GPS switch. The switch state is kept in
 * currentGps as it changes. Save builds a SportItem with the trimmed name, that GPS flag and a
 * fixed icon, adds it to the database, and returns result 1001 so the sport list rebuilds itself
 * before this screen closes.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.switchbutton.SwitchButton;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.SportItemDao;
import tool.verzqli.jabra.db.SportItem;

public class SportEventAddItemActivity extends BaseActivity {
    private SportItem sportItem;
    private SportItemDao sportItemDao;
    private TextView sportItemSave;
    private SwitchButton switchButton;
    private EditText sportItemName;
    /**
     * Starts false, so the item is saved without GPS if the switch is never touched.
     */
    private boolean currentGps; //用于确定当前是否需要gps功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sport_event_item);
        initToolBar("添加", R.id.toolbar);
        sportItemDao = new SportItemDao(this);
        sportItemSave = (TextView) findViewById(R.id.text_add_sport_item_save);
        switchButton = (SwitchButton) findViewById(R.id.switch_button_add_sport_item_gps);
        sportItemName = (EditText) findViewById(R.id.edit_add_sport_item_name);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                currentGps = isChecked;
            }
        });
        sportItemSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sportItem = new SportItem();
                sportItem.name = sportItemName.getText().toString().trim();
                sportItem.isCheck = false;
                sportItem.isGps = currentGps;
                sportItem.image = R.drawable.huodon_icon_women;
                sportItem.isDelete = false;
                sportItemDao.add(sportItem);
                // 1001 is the result code on which SportEventActivity reloads its list from the
                // database.
                setResult(1001);
                finish();
            }
        });
    }
}
