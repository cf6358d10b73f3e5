/*
 * Keeps the form as three indices (currentSport, currentType, currentValue). setData fills them
 * from the stored row or from defaults. The text views and the wheel dialogs change them, and save
 * turns them back into a CrossItemData. Every change is followed by updateText, so the labels
 * follow the indices. Nothing is written to the database before save or the confirmed delete, so
 * leaving by the back arrow drops any edits.
 */
package tool.verzqli.jabra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.CalendarTextAdapter;
import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.DAO.CIDataDao;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.wheel.views.OnWheelChangedListener;
import tool.verzqli.jabra.util.wheel.views.OnWheelScrollListener;
import tool.verzqli.jabra.util.wheel.views.WheelView;

/**
 * Edits one exercise row of a saved circuit: the exercise, seconds or repetitions, and the value.
 * "itemId" is the CrossItem id, "position" the row index in CIDataDao.getDataById(itemId), and
 * "addOrUpdate" is "add" for a new row or "update" for an existing one. Saving or deleting returns
 * 16001, which makes CrossTrainItemActivity reload its rows.
 */
public class CrossTrainDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The wheel dialog shown last. The dismiss listener reads this field, so each showWheel call
     * replaces it.
     */
    private AlertDialog dialog;
    private CIDataDao dataDao;
    private CrossItemData currentData;
    private TextView nameText, typeText, valueText;
    /**
     * The adapter of the open wheel. The wheel listeners read this field rather than a local, and
     * each showWheel call replaces it.
     */
    private CalendarTextAdapter wheelAdapter;
    private String addOrUpdate;
    /**
     * It is -1 when the caller gave no "itemId" extra.
     */
    private int itemId;
    private int currentSport;//Sports 下标
    private int currentType;//0 秒 1 重复
    /**
     * Ranges over 0..ValueData.length-1.
     */
    private int currentValue;//ValueData 下标，值为下标加一
    private String[] ValueData;

    // 动作名与 CrossTrainItemActivity 的 Sports 同一列表
    private String[] Sports = CrossTrainItemActivity.Sports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_train_data);
        initToolBar("动作", R.id.toolbar);
        setData();
        initView();
    }

    private void setData() {
        dataDao = new CIDataDao(this);
        // "1" to "100"
        ValueData = ContentData.getHundredData();
        Intent intent = getIntent();
        itemId = intent.getIntExtra("itemId", -1);
        addOrUpdate = intent.getStringExtra("addOrUpdate");
        if (addOrUpdate.equals("update")) {
            // The row is found by its index in the list that getDataById returns, so that list
            // must come back in the same order the caller counted in.
            currentData = dataDao.getDataById(itemId).get(intent.getIntExtra("position", 0));
            // A name not in the list falls back to the first entry.
            currentSport = Math.max(Arrays.asList(Sports).indexOf(currentData.getSportName()), 0);
            // Any stored type other than 0 is shown and saved as repetitions.
            currentType = currentData.getType() == 0 ? 0 : 1;
            // Clamps the stored value into the wheel's range. With 100 entries, a stored 30 gives
            // index 29, a stored 0 gives index 0 ("1"), and a stored 150 gives index 99 ("100").
            currentValue = Math.max(Math.min(currentData.getData(), ValueData.length) - 1, 0);
        } else {
            // 新动作默认 30 秒
            currentSport = 0;
            currentType = 0;
            // Index 29 shows "30".
            currentValue = 29;
        }
    }

    private void initView() {
        nameText = (TextView) findViewById(R.id.text_cross_data_name);
        typeText = (TextView) findViewById(R.id.text_cross_data_type);
        valueText = (TextView) findViewById(R.id.text_cross_data_value);
        nameText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        valueText.setOnClickListener(this);
        findViewById(R.id.text_cross_data_info).setOnClickListener(this);
        findViewById(R.id.text_cross_data_save).setOnClickListener(this);
        // Fills the labels from the indices before any tap.
        updateText();
    }

    /**
     * Reads only the three indices, so it must run after each change to them.
     */
    private void updateText() {
        nameText.setText(Sports[currentSport]);
        typeText.setText(currentType == 0 ? "秒" : "重复");
        valueText.setText(ValueData[currentValue]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cross_data_name:
                // The wheel starts on the current exercise. Passing true sends the chosen index to
                // currentSport instead of currentValue.
                showWheel(Sports, currentSport, true);
                break;
            case R.id.text_cross_data_value:
                showWheel(ValueData, currentValue, false);
                break;
            case R.id.text_cross_data_type:
                // Only two kinds, so a tap switches between them.
                currentType = currentType == 0 ? 1 : 0;
                updateText();
                break;
            case R.id.text_cross_data_info:
                // 动作说明界面按 Sports 下标显示
                Intent intent = new Intent(this, CrossTrainItemData.class);
                // The description screen gets the index into Sports, not the name.
                intent.putExtra("position", currentSport);
                startActivity(intent);
                break;
            case R.id.text_cross_data_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * A new row is linked to its CrossItem and appended; an existing row is changed in place.
     */
    private void save() {
        if (addOrUpdate.equals("add")) {
            // In update mode the object loaded in setData is edited instead, and it keeps its id
            // for the update below.
            currentData = new CrossItemData();
        }
        currentData.setSportName(Sports[currentSport]);
        currentData.setType(currentType);
        // Turns the index back into the value, so 29 is stored as 30.
        currentData.setData(currentValue + 1);
        if (addOrUpdate.equals("add")) {
            // The new row is tied to the parent plan loaded by itemId before it is added.
            currentData.setCrossitem(new CItemDao(this).queryForId(itemId));
            dataDao.add(currentData);
        } else {
            dataDao.update(currentData);
        }
        // The caller reloads on 16001. Finishing by the back arrow returns no such code.
        setResult(16001);
        finish();
    }

    /**
     * One wheel in the bottom dialog. The choice is kept when scrolling stops; confirm or a tap
     * outside only closes the dialog.
     */
    private void showWheel(String[] data, int current, final boolean isName) {
        // show comes before setContentView, because the AlertDialog builds its own content when it
        // is first shown and would replace a layout set earlier.
        dialog = new AlertDialog.Builder(this, R.style.ExitDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        WheelView wheel = window.findViewById(R.id.dialog_view);
        // 23 and 17 go in as maxsize and minsize and match the sizes setTextviewSize applies. The
        // current index gives the starting row.
        wheelAdapter = new CalendarTextAdapter(this, data, current, 23, 17);
        wheel.setViewAdapter(wheelAdapter);
        wheel.setCurrentItem(current);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only restyles the rows while the wheel moves. The choice is stored when
                // scrolling finishes.
                setTextviewSize((String) wheelAdapter.getItemText(wheel.getCurrentItem()), wheelAdapter);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                setTextviewSize((String) wheelAdapter.getItemText(wheel.getCurrentItem()), wheelAdapter);
                if (isName) {
                    // isName picks which index the wheel writes, so one method serves both the
                    // exercise wheel and the value wheel.
                    currentSport = wheel.getCurrentItem();
                } else {
                    currentValue = wheel.getCurrentItem();
                }
                updateText();
            }
        });
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        window.findViewById(R.id.set_touch_focus).setOnClickListener(dismiss);
        window.findViewById(R.id.confirm).setOnClickListener(dismiss);
    }

    /**
     * Matches by text rather than by index. A row whose text equals the current item gets size 23
     * in black and every other row gets 17 in gray. Equal texts in one array would all be
     * highlighted.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Only views the adapter has handed out are in this list, so rows not yet built are styled
        // by the adapter itself.
        ArrayList<View> arrayList = adapter.getTestViews();
        for (int i = 0; i < arrayList.size(); i++) {
            TextView textvew = (TextView) arrayList.get(i);
            if (curriteItemText.equals(textvew.getText().toString())) {
                textvew.setTextSize(23);
                textvew.setTextColor(0xff000000);
            } else {
                textvew.setTextSize(17);
                textvew.setTextColor(0xff808080);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an existing row can be deleted.
        if (addOrUpdate.equals("update")) {
            // In add mode no menu is inflated, so the delete item cannot be tapped before a row
            // exists.
            getMenuInflater().inflate(R.menu.menu_cross_two, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        if (menu.getItemId() == R.id.my_cross_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("删除当前动作？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Deletes the row loaded in setData. The menu exists only in update mode, so
                    // currentData is set here.
                    dataDao.delete(currentData);
                    dialogInterface.dismiss();
                    setResult(16001);
                    finish();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
        // The item is still passed to the superclass whether or not it was the delete item.
        return super.onOptionsItemSelected(menu);
    }
}
