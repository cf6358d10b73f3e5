/*
 * Runs a cross-training workout screen. A ViewPager holds one BaseCrossFragment for each exercise
 * step, and a table of CrossView rows holds the state of those same steps. onCreate picks the plan
 * from the stored crossId, and setData fills the fragment list and the table in the same step
 * order. The two bottom buttons drive a TimeKeeperService timer. Running and paused state live in
 * the "sport" SharedPreferences: the click handlers and stopAndGo write them, and onResume reads
 * them back. Fragments call back through OnFragmentNextListener to advance the pager, replay a
 * round or end the session.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.SportViewPagerAdapter;
import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.CrossView;
import tool.verzqli.jabra.db.DAO.CIDataDao;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.db.DAO.CrossViewDao;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.fragment.BaseCrossFragment;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.TimeCounterDialog;
import tool.verzqli.jabra.util.TimeKeeperService;

public class SportViewCrossActivity extends BaseActivity implements BaseCrossFragment.OnFragmentNextListener, View.OnClickListener {
    /**
     * crossId selects the plan: 0 to 4 are the built-in arrays below, and 5 or more means the
     * custom item with id crossId − 5. height is the status bar height plus one, set by
     * getStateBarHeight and subtracted from the countdown dialog's height.
     */
    private int crossId, height;
    private ViewPager viewPager;
    /**
     * Number array of the current built-in plan, set by switchId; repeatListener reads list[i] by
     * row index, so it must match the row order.
     */
    private int[] list;
    private LinearLayout sportBackLin, sportStartLin;
    private ImageView sportBackLinImg, sportStartLinImg;
    private TextView sportBackLinText, sportStartLinText;
    private BaseCrossFragment baseCrossFragment;
    private List<Fragment> fragmentList;
    private TargetSetDao targetSetDao;
    private CItemDao itemDao;
    private CIDataDao dataDao;
    private CrossViewDao viewDao;
    private String currentName;
    private List<CrossItemData> dataList;
    /**
     * Copies of the "startService" and "isPause" preference keys, reloaded in onResume and changed
     * by the button handlers.
     */
    private boolean isPause, startService;

    /**
     * Each built-in plan uses three parallel arrays: step names, a number per step that is stored
     * in that step's CrossView row, and a type array. Only the length of the number array decides
     * how many fragments are made, for example 13 for BellyBurn and 7 for PushPerfect.
     */
    private String[] CardiCore = {"抬腿跑", "休息", "深蹲", "休息", "俯卧撑", "休息", "平板支撑", "休息", "后踢臀", "休息", "仰卧起坐"};
    private int[] CardiCoreNum = {30, 10, 20, 10, 10, 10, 20, 10, 30, 10, 20};
    private int[] CardiCoreType = {0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1};
    private String[] TakeOff = {"开合跳", "休息", "深蹲", "休息", "弓步下蹲", "休息", "靠墙坐", "休息", "后弓步", "休息", "立卧撑"};
    private int[] TakeOffNum = {30, 10, 20, 10, 20, 10, 30, 10, 20, 10, 10};
    private int[] TakeOffType = {0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1};
    private String[] BellyBurn = {"仰卧起坐", "休息", "背部伸展", "休息", "平板支撑", "休息", "侧平板支撑", "休息", "侧平板支撑", "休息", "仰卧起坐", "休息", "扭转卷腹"};
    private int[] BellyBurnNum = {20, 10, 20, 10, 20, 10, 20, 10, 20, 10, 20, 10, 20};
    private int[] BellyBurnType = {1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1};
    private String[] PushPerfect = {"俯卧撑", "平板支撑", "俯卧撑和旋转", "侧平板支撑", "三头肌屈伸", "侧平板支撑", "登山"};
    private int[] PushPerfectNum = {10, 20, 10, 20, 10, 20, 20};
    private int[] PushPerfectType = {1, 0, 1, 0, 1, 0, 0};
    private String[] MadCore = {"抬腿跑", "休息", "深蹲", "休息", "壶铃甩摆", "休息", "立卧撑", "休息", "弓步下蹲", "休息", "蛙跳", "休息", "抬腿跑"};
    private int[] MadCoreNum = {30, 10, 20, 10, 30, 10, 10, 10, 20, 10, 10, 10, 30};
    private int[] MadCoreType = {0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0};

    /**
     * Filled from the "start" intent extra; it is only compared with "yes" in onCreate.
     */
    private String start = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_view_corss);
        initToolBar("锻炼", R.id.toolbar);
        setNoBack();
        start = getIntent().getStringExtra("start");
        // If the timer shows zero seconds and the screen was not opened with start "yes", the
        // stored startService flag is cleared. onResume then shows idle buttons instead of a stale
        // running state.
        if (TimeKeeperService.seconds == 0 && !start.equals("yes")) {
            SharedPreferences sp = getSharedPreferences("sport", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("startService", false);
            editor.apply();
        }
        targetSetDao = new TargetSetDao(this);
        itemDao = new CItemDao(this);
        dataDao = new CIDataDao(this);
        viewDao = new CrossViewDao(this);
        // The plan comes from the TargetSet row with id 1. It must be read before setData, which
        // branches on it.
        crossId = targetSetDao.queryForId(1).crossid;
        fragmentList = new ArrayList<>();
        // setData runs before initView because the pager adapter is built from the fragmentList
        // that setData fills.
        setData();
        initView();
    }

    private void initView() {
        sportBackLin = (LinearLayout) findViewById(R.id.sport_view_back);
        sportStartLin = (LinearLayout) findViewById(R.id.sport_view_start);
        sportBackLinImg = (ImageView) findViewById(R.id.sport_view_back_img);
        sportBackLinText = (TextView) findViewById(R.id.sport_view_back_text);
        sportStartLinImg = (ImageView) findViewById(R.id.sport_view_start_img);
        sportStartLinText = (TextView) findViewById(R.id.sport_view_start_text);
        sportStartLin.setOnClickListener(this);
        sportBackLin.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.sport_cross_view_pager);
        // The adapter gets the same list instance, so a pager position, a fragment index and a
        // CrossView row index all refer to the same step.
        viewPager.setAdapter(new SportViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("onPageScrolled", "onPageScrolled" + position + "   " + positionOffset + "    " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("onPageSelected", "onPageSelected" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setData() {
        // The table is emptied first so that it holds only the current plan's rows, added in step
        // order, which repeatListener relies on.
        viewDao.deleteAll();
        // Example: crossId 2 selects BellyBurn and builds 13 fragments; crossId 6 loads the steps
        // of custom item 1 from dataDao.
        if (crossId <= 4) {
            KLog.e(crossId);
            switchId();
            KLog.e(list.length);
            for (int i = 0; i < list.length; i++) {
                baseCrossFragment = BaseCrossFragment.newInstance(i, crossId);
                /*
                 * 设置viewDao
                 */
                addCrossView(i);
                fragmentList.add(baseCrossFragment);
            }
        } else {
            // Custom plan: the steps are the data rows of item crossId − 5, and the item's name
            // becomes currentName for the history record.
            dataList = dataDao.getDataById(crossId - 5);
            currentName = itemDao.queryForId(crossId - 5).getName();
            for (int i = 0; i < dataList.size(); i++) {
                baseCrossFragment = BaseCrossFragment.newInstance(i, crossId);
                /*
                 * 设置viewDao
                 */
                if (i == 0) {
                    // The first row is created with 3 and the rest with 1, the same split that
                    // repeatListener later writes through setComplete.
                    viewDao.add(new CrossView(3, dataList.get(i).getData(), 1));
                } else {
                    viewDao.add(new CrossView(1, dataList.get(i).getData(), 1));
                }
                fragmentList.add(baseCrossFragment);
            }
        }

    }

    /**
     * Adds the CrossView row for step i of a built-in plan and sets currentName, which stopAndGo
     * stores as the history name. A crossId outside 0 to 4 adds nothing.
     */
    private void addCrossView(int i) {
        switch (crossId) {
            case 0:
                if (i == 0) {
                    viewDao.add(new CrossView(3, CardiCoreNum[i], 1));
                } else {
                    viewDao.add(new CrossView(1, CardiCoreNum[i], 1));
                }
                currentName = "CardiCore";
                break;
            case 1:
                if (i == 0) {
                    viewDao.add(new CrossView(3, TakeOffNum[i], 1));
                } else {
                    viewDao.add(new CrossView(1, TakeOffNum[i], 1));
                }
                currentName = "TakeOff";
                break;
            case 2:
                if (i == 0) {
                    viewDao.add(new CrossView(3, BellyBurnNum[i], 1));
                } else {
                    viewDao.add(new CrossView(1, BellyBurnNum[i], 1));
                }
                currentName = "BellyBurn";
                break;
            case 3:
                if (i == 0) {
                    viewDao.add(new CrossView(3, PushPerfectNum[i], 1));
                } else {
                    viewDao.add(new CrossView(1, PushPerfectNum[i], 1));
                }
                currentName = "PushPerfect";
                break;
            case 4:
                if (i == 0) {
                    viewDao.add(new CrossView(3, MadCoreNum[i], 1));
                } else {
                    viewDao.add(new CrossView(1, MadCoreNum[i], 1));
                }
                currentName = "MadCore";
                break;
        }

    }

    /*
     *     通过反射读取系统状态栏高度
     */
    public void getStateBarHeight() {
        try {
            // Looks up the platform's internal status_bar_height dimen id by reflection and
            // converts it to pixels. Any exception is printed and leaves height unchanged, which
            // is 0 if it was never set.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int x = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            int sbar = getResources().getDimensionPixelSize(x);
            Log.i(sbar + "xxxxx", "xxxxxxxxxxxxxxx");
            height = sbar + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Points list at the chosen plan's number array, so list.length is the step count. For a
     * crossId outside 0 to 4, list is left as it was.
     */
    private void switchId() {
        switch (crossId) {
            case 0:
                list = new int[CardiCore.length - 1];
                list = CardiCoreNum;
                break;
            case 1:
                list = new int[TakeOff.length - 1];
                list = TakeOffNum;
                break;
            case 2:
                list = new int[BellyBurn.length - 1];
                list = BellyBurnNum;
                break;
            case 3:
                list = new int[PushPerfect.length - 1];
                list = PushPerfectNum;
                break;
            case 4:
                list = new int[MadCore.length - 1];
                list = MadCoreNum;
                break;
        }
    }

    @Override
    public void onFragmentInteraction(int i) {
        // Called when fragment i finishes: the pager moves to step i + 1 and that fragment gets
        // setNextImage(0, i + 1). On the last step, i + 1 equals the size and nothing happens.
        if (i + 1 < fragmentList.size()) {
            viewPager.setCurrentItem(i + 1);
            BaseCrossFragment fragment = (BaseCrossFragment) fragmentList.get(i + 1);
            fragment.setNextImage(0, i + 1);
        }
    }

    @Override
    public void playSoundListener(int i) {
        // Same advance as onFragmentInteraction, except that the next fragment plays its sound
        // instead of changing its image.
        if (i + 1 < fragmentList.size()) {
            viewPager.setCurrentItem(i + 1);
            BaseCrossFragment fragment = (BaseCrossFragment) fragmentList.get(i + 1);
            fragment.playSound();
        }
    }

    @Override
    public void repeatListener(int repeat) {
        // Resets every row to its original number, with 3 for the first row and 1 for the rest,
        // and stores repeat as its count. The rows are taken in query order, and that order is
        // assumed to match the step index.
        List<CrossView> viewList = viewDao.queryForAll();
        for (int i = 0; i < viewList.size(); i++) {
            CrossView crossView = viewList.get(i);
            if (crossId <= 4) {
                crossView.setData(list[i]);
            } else {
                crossView.setData(dataList.get(i).getData());
            }
            if (i == 0) {
                crossView.setComplete(3);
            } else {
                crossView.setComplete(1);
            }
            crossView.setCount(repeat);
            viewDao.update(crossView);
        }
        viewPager.setCurrentItem(0);
        // With more than three steps, only the first two fragments are refreshed. With three or
        // fewer, every fragment re-reads its row through queryAll, and only the first gets
        // setNextImage.
        if (fragmentList.size() > 3) {
            BaseCrossFragment fragment = (BaseCrossFragment) fragmentList.get(0);
            fragment.setNextImage(0, 0);
            BaseCrossFragment fragmentNext = (BaseCrossFragment) fragmentList.get(1);
            fragmentNext.setNextImage(1, 1);
            fragment.setRepeat();
            fragmentNext.setRepeat();
        } else {
            for (int i = 0; i < fragmentList.size(); i++) {
                BaseCrossFragment fg = (BaseCrossFragment) fragmentList.get(i);
                if (i < 1) {
                    fg.queryAll(i);
                    fg.setNextImage(0, i);
                    fg.setRepeat();
                } else {
                    fg.queryAll(i);

                    fg.setRepeat();
                }

            }
        }
    }

    @Override
    public void stopListener() {
        stopAndGo();
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sp = getSharedPreferences(
                "sport", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // height is measured on every click, before the countdown dialog below is sized from it.
        getStateBarHeight();
        switch (view.getId()) {
            case R.id.sport_view_back:
                Intent intents = new Intent();
                // While the timer runs, the back button toggles pause: it flips the icon and
                // label, saves isPause and broadcasts TIME_PAUSE_MSG carrying the new value. With
                // no timer running, it closes the screen.
                if (startService) {
                    if (isPause) {
                        sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_pause);
                        sportBackLinText.setText("暂停");
                        isPause = false;
                        editor.putBoolean("isPause", isPause);
                        editor.apply();
                        intents.setAction(ContentData.TIME_PAUSE_MSG);
                        intents.putExtra("isPause", isPause);
                        sendBroadcast(intents);
                    } else {
                        sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_continue);
                        sportBackLinText.setText("恢复");
                        isPause = true;
                        editor.putBoolean("isPause", isPause);
                        editor.apply();
                        intents.setAction(ContentData.TIME_PAUSE_MSG);
                        intents.putExtra("isPause", isPause);
                        sendBroadcast(intents);
                    }
                } else {
                    finish();
                }

                break;
            case R.id.sport_view_start:
                // While running, the start button ends the session. Otherwise it opens the
                // countdown dialog, and the timer starts only when the countdown ends.
                if (startService) {
                    stopAndGo();
                } else {
                    TimeCounterDialog dialog = new TimeCounterDialog(SportViewCrossActivity.this, R.style.TimeCounterDialog);
                    Window win = dialog.getWindow();
                    win.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager windowManager = getWindowManager();
                    Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams lp = win.getAttributes();
                    // Example: on a 1920-pixel-tall display with a 72-pixel status bar, height is
                    // 73 and the dialog is 1847 pixels tall, anchored to the top.
                    lp.width = d.getWidth();
                    lp.height = d.getHeight() - height;
                    win.setAttributes(lp);
                    win.setGravity(Gravity.TOP);
                    // When the countdown ends, this starts the timer service, saves startService
                    // through the editor captured from onClick, switches both buttons to their
                    // running look and shows the first step.
                    dialog.setTimeOverLinstener(new TimeCounterDialog.TimeOverListener() {
                        @Override
                        public void startTimeKeeper() {
                            Intent intent = new Intent(SportViewCrossActivity.this, TimeKeeperService.class);
                            SportViewCrossActivity.this.startService(intent);
                            startService = true;
                            editor.putBoolean("startService", startService);
                            editor.apply();
                            sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_pause);
                            sportBackLinText.setText("暂停");
                            sportStartLinImg.setBackgroundResource(R.drawable.icon_sport_stop);
                            sportStartLinText.setText("停止");
                            viewPager.setCurrentItem(0);
                            // With two or more steps, the first fragment gets setNextImage(0, 0)
                            // and its sound, and the second gets setNextImage(1, 1); setRepeat is
                            // called only for custom plans (crossId 5 or more). A single-step plan
                            // always gets setRepeat.
                            if (fragmentList.size() > 1) {
                                BaseCrossFragment fragment = (BaseCrossFragment) fragmentList.get(0);
                                fragment.setNextImage(0, 0);
                                fragment.playSound();
                                BaseCrossFragment fragmentNext = (BaseCrossFragment) fragmentList.get(1);
                                fragmentNext.setNextImage(1, 1);
                                if (crossId >= 5) {
                                    fragment.setRepeat();
                                    fragmentNext.setRepeat();
                                }
                            } else {
                                BaseCrossFragment fragment = (BaseCrossFragment) fragmentList.get(0);
                                fragment.setNextImage(0, 0);
                                fragment.playSound();
                                fragment.setRepeat();

                            }
                        }
                    });
                    // The dialog is shown before startDialog is called.
                    dialog.show();
                    dialog.startDialog();


                }

                break;

        }
    }

    /**
     * Saves a history record with the elapsed seconds, stops the timer, clears the running and
     * pause flags and opens the result screen. Seconds are read before stopService is called.
     */
    private void stopAndGo() {
        SharedPreferences sp = getSharedPreferences(
                "sport", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Intent intent = new Intent(this, TimeKeeperService.class);
        HistoryDao historyDao = new HistoryDao(SportViewCrossActivity.this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm");
        String time = sdf.format(new Date());
        History history = new History("交叉训练", currentName, time, TimeKeeperService.seconds, 0.0f, 0.0f, 0, 0, 1, 0.0f, "");
        historyDao.add(history);
        stopService(intent);
        Intent intent1 = new Intent(SportViewCrossActivity.this, SportResultActivity.class);
        intent1.putExtra("stopOrHistory", "stop");
        // The result screen gets the id read from the history record after historyDao.add. finish
        // removes this screen, so going back from the result does not return to it.
        intent1.putExtra("itemId", history.getId());
        startService = false;
        editor.putBoolean("startService", startService);
        editor.putBoolean("isPause", false);
        editor.apply();
        startActivity(intent1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences("sport", Context.MODE_PRIVATE);
        // The flags are re-read on every resume, so changes made by the dialog or by stopAndGo are
        // reflected in the buttons.
        startService = sp.getBoolean("startService", false);
        isPause = sp.getBoolean("isPause", false);
        if (isPause) {
            sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_continue);
            sportBackLinText.setText("恢复");
        } else {
            sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_pause);
            sportBackLinText.setText("暂停");
        }
        if (startService) {
            sportStartLinImg.setBackgroundResource(R.drawable.icon_sport_stop);
            sportStartLinText.setText("停止");
        } else {
            // When no timer is running, the back button shows settings, overriding the pause or
            // resume look set just above.
            sportBackLinImg.setBackgroundResource(R.drawable.ic_settings);
            sportBackLinText.setText("设置");
            sportStartLinImg.setBackgroundResource(R.drawable.kaishi_icun_kaishi);
            sportStartLinText.setText("开始");
        }
    }

}
