/*
 * Runs the live workout screen. onCreate loads the user's weight, height and unit and the chosen
 * target mode from the database. setOnClickListener builds a pager of data pages, with an interval
 * page in front when the target is interval training. onMessageEvent turns sensor readings from
 * EventBus into heart rate, steps, speed, distance and calories and pushes them to the pages. The
 * start/stop and pause/resume buttons start or stop TimeKeeperService and BleService and store
 * their state in the "sport" SharedPreferences, so onResume can restore the buttons and onDestroy
 * can reset them.
 */
package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.SportViewPagerAdapter;
import tool.verzqli.jabra.bean.BlueTooth;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.DAO.SportItemDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.db.SportItem;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.fragment.IntervalAreaFragment;
import tool.verzqli.jabra.fragment.IntervalPaceFragment;
import tool.verzqli.jabra.fragment.SportViewFragmentOne;
import tool.verzqli.jabra.fragment.SportViewFragmentThree;
import tool.verzqli.jabra.fragment.SportViewFragmentTwo;
import tool.verzqli.jabra.util.BleService;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.ControlMapViewPager;
import tool.verzqli.jabra.util.TimeCounterDialog;
import tool.verzqli.jabra.util.TimeKeeperService;

/**
 * EventBus 传递步数 心率值
 */
public class SportViewActivity extends BaseActivity implements View.OnClickListener, SportViewFragmentThree.OnFragmentInteractionListener {
    /**
     * Request code for the enable-Bluetooth prompt; onActivityResult only acts on results that
     * carry this code.
     */
    private final int REQUEST_BLUETOOTH_ENABLE = 1;
    DecimalFormat fnum = new DecimalFormat("##0.000");
    private LinearLayout sportBackLin;
    private LinearLayout sportStartLin;
    private ControlMapViewPager viewPager;
    /**
     * Value of the "start" extra; it is only read in onCreate, and only when no timing is running.
     */
    private String isStart;
    private int spaceStep;//传感器传回来的步数之间的差值
    private int newStep;//传感器新传回来的步数
    /**
     * Raw sensor step count from the last processed reading; spaceStep is measured against it.
     */
    private int oldStep;
    private int startStep;//传感器传回来的第一个步数
    private int currentStep;//实际运动步数
    /**
     * Copy of the "startService" preference: true from the end of the countdown until stop or
     * destroy. While it is false, readings are ignored and the back button closes the screen.
     */
    private boolean startService;
    private Intent intent;
    /**
     * Copy of the "isPause" preference; it is toggled only while a workout is running.
     */
    private boolean isPause;
    private IntentFilter filter;
    private ReLineReceiver reLineReceiver;
    private List<Fragment> fragmentList;
    private TargetSetDao targetSetDao;
    /**
     * Target choice from TargetSet row 1; 11 and 13 select the two interval modes, but only when
     * their tables hold rows.
     */
    private int currentChoose;
    private String currentTrain;//运动类别
    private String currentSport;//运动种类

    private SportViewFragmentOne sportViewFragmentOne;
    private SportViewFragmentTwo sportViewFragmentTwo;
    private SportViewFragmentThree sportViewFragmentThree;
    /**
     * Becomes true once the first reading of the workout has been seen.
     */
    private boolean isStartStep;
    /**
     * Time in milliseconds of the last processed reading; it starts at 0, so the first reading
     * always passes the 1900 ms gap check.
     */
    private long currentTime;

    private ImageView sportBackLinImg;
    private TextView sportBackLinText;
    private ImageView sportStartLinImg;
    private TextView sportStartLinText;
    /**
     * Running average speed in km/h: each new speed is averaged with the old value, so the latest
     * reading always weighs half. Speeds 6 then 6 from 0 give 3, then 4.5.
     */
    private float percentSpeed;
    /**
     * Last accepted heart rate; an out-of-range reading keeps it or sets it to 0.
     */
    private int heart;
    private float Speed;//实时速度 公里/时
    private float distance;//实时距离 公里
    private float kalorie;
    private float kalorieSum;
    /**
     * Body weight in kilograms after the imperial conversion in onCreate; it is used only for
     * calories.
     */
    private int weight;
    /**
     * Body height in centimetres after conversion; every step length is derived from it.
     */
    private int peopleHeight;
    private boolean weightUnit;//单位 1是米制 0是英制
    private UserDao userDao;
    /**
     * Status bar height in pixels plus 1, set by getStateBarHeight; while it is still 0, the
     * countdown dialog is as tall as the screen.
     */
    private int height;//statusBar
    /**
     * Indexed by the "selectItem" preference 0 to 8; higher values pick custom SportItem rows
     * instead.
     */
    private String[] sportNames = new String[]{
            "交叉训练",
            "徒步旅行",
            "步行",
            "步行(跑步机)",
            "滑冰",
            "滑雪",
            "自行车",
            "跑步",
            "跑步(跑步机)",};

    /**
     * Also holds -1 after an abnormal reading has set its icon, so repeated abnormal readings do
     * not set it again until a 0 or 1 arrives.
     */
    private int type;//唤醒和息屏标志 0息屏 1唤醒 2不正常

    IntervalPaceFragment intervalPaceFragment;
    IntervalAreaFragment intervalAreaFragment;
    private IntervalPaceDao paceDao;
    private IntervalTrainDao areaDao;
    /**
     * Decides whether page 0 is an interval page, and so the index of the last page.
     */
    private int intervalMode;//0是常规 1是间隔配速 2间隔5心率区
    private TargetSetDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_view);
        initToolBar("活动视图", R.id.toolbar);
        // Registration lets onMessageEvent receive BlueTooth events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Global flag that stays true while this screen exists; onDestroy clears it.
        ContentData.isSportView = true;
        reLineReceiver = new ReLineReceiver();
        filter = new IntentFilter();
        filter.addAction("reline_sport_view");
        // Registered here and unregistered in onDestroy, so reconnect requests are handled only
        // while the screen exists.
        registerReceiver(reLineReceiver, filter);
        setViewNoBack(R.drawable.shouye_icon_08);
        isStart = getIntent().getStringExtra("start");
        // With no timing running, a new workout starts at the first interval segment; the
        // started flag is also reset when the "start" extra is "no". That extra must be present
        // whenever seconds is 0.
        if (TimeKeeperService.seconds == 0) {
            SharedPreferences interval = getSharedPreferences("interval", MODE_PRIVATE);
            SharedPreferences.Editor intervalEdit = interval.edit();
            intervalEdit.putInt("position", 0);
            intervalEdit.apply();
            if (isStart.equals("no")) {
                SharedPreferences sp = getSharedPreferences("sport", MODE_PRIVATE);
                SharedPreferences.Editor spE = sp.edit();
                spE.putBoolean("startService", false);
                spE.apply();
            }
        }

        targetSetDao = new TargetSetDao(this);
        userDao = new UserDao(this);
        // User row 1 must exist, or this dereference fails; the same row is queried three times.
        weight = (int) userDao.queryForId(1).weight;
        peopleHeight = (int) userDao.queryForId(1).height;
        weightUnit = userDao.queryForId(1).unit;
        // A false unit means imperial: pounds are divided by 2.204 and inches multiplied by 2.54,
        // each truncated to int. 154 lb gives 69 kg and 70 in gives 177 cm.
        if (!weightUnit) {
            weight = (int) (weight / 2.204F);
            peopleHeight = (int) (peopleHeight * 2.54F);
        }
        paceDao = new IntervalPaceDao(this);
        areaDao = new IntervalTrainDao(this);

        // TargetSet row 1 must exist; choose sets the training label here and the interval mode in
        // setOnClickListener.
        TargetSet targetSet = targetSetDao.queryForId(1);
        currentChoose = targetSet.choose;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        dao = new TargetSetDao(this);
        int choose = dao.queryForId(1).choose;
        // Values outside 1 to 10 leave currentTrain null, unless setOnClickListener later sets it
        // to interval training.
        switch (choose) {
            case 1:
                currentTrain = "仅记录我的行动";
                break;
            case 2:
            case 3:
            case 4:
                currentTrain = "设定目标";
                break;
            case 5:
                currentTrain = "目标配速";
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                currentTrain = "心率区培训";
                break;
            default:
                break;
        }
        SharedPreferences selectItem = getSharedPreferences("app", MODE_PRIVATE);
        // Default 7 selects "跑步". Item 9 is the first row returned by queryForAll, item 10 the
        // second, and so on.
        int item = selectItem.getInt("selectItem", 7);
        if (item <= 8) {
            currentSport = sportNames[item];
        } else {
            SportItemDao dao = new SportItemDao(this);
            List<SportItem> sportItems = dao.queryForAll();
            currentSport = sportItems.get(item - 9).getName();
        }

        // initView must run first, because setOnClickListener uses viewPager and the button
        // layouts it looks up.
        initView();
        setOnClickListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setOnClickListener() {
        System.currentTimeMillis();
        fragmentList = new ArrayList<>();
        sportViewFragmentOne = new SportViewFragmentOne();
        sportViewFragmentTwo = new SportViewFragmentTwo();
        sportViewFragmentThree = new SportViewFragmentThree();
        // The interval page, when present, becomes page 0 and shifts every other page up by one.
        if (currentChoose == 11 && paceDao.queryForAll().size() != 0) {
            intervalPaceFragment = new IntervalPaceFragment();
            fragmentList.add(intervalPaceFragment);
            currentTrain = "间隔训练";
            intervalMode = 1;
        } else if (currentChoose == 13 && areaDao.queryForAll().size() != 0) {
            intervalAreaFragment = new IntervalAreaFragment();
            fragmentList.add(intervalAreaFragment);
            currentTrain = "间隔训练";
            intervalMode = 2;
        }

        // Without an interval page the order is One, Two, Three at 0, 1 and 2; with one it is 1, 2
        // and 3.
        fragmentList.add(sportViewFragmentOne);
        fragmentList.add(sportViewFragmentTwo);
        fragmentList.add(sportViewFragmentThree);
        viewPager.setAdapter(new SportViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // At most four pages exist, so a limit of 3 on each side keeps every page's views alive
        // while another page is shown.
        viewPager.setOffscreenPageLimit(3);
        // Index 1 opens on SportViewFragmentTwo normally, and on SportViewFragmentOne when an
        // interval page leads.
        viewPager.setCurrentItem(1);

        sportStartLin.setOnClickListener(this);
        sportBackLin.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // item is the index of the last page, SportViewFragmentThree. Selecting it calls
                // setNoScroll(true), and any other page calls setNoScroll(false).
                int item = 2;
                if (intervalMode != 0) {
                    item = 3;
                }
                if (position == item) {
                    viewPager.setNoScroll(true);
                } else {
                    viewPager.setNoScroll(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Looks up the pager and both button groups; setOnClickListener, onResume and onClick all rely
     * on these views.
     */
    private void initView() {
        viewPager = (ControlMapViewPager) findViewById(R.id.sport_view_pager);
        sportBackLin = (LinearLayout) findViewById(R.id.sport_view_back);
        sportStartLin = (LinearLayout) findViewById(R.id.sport_view_start);
        sportBackLinImg = (ImageView) findViewById(R.id.sport_view_back_img);
        sportBackLinText = (TextView) findViewById(R.id.sport_view_back_text);
        sportStartLinImg = (ImageView) findViewById(R.id.sport_view_start_img);
        sportStartLinText = (TextView) findViewById(R.id.sport_view_start_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the button faces from the stored state each time the screen returns to the
        // front. When no workout is running, the pause face set first is replaced by the settings
        // face.
        SharedPreferences sp = getSharedPreferences("sport", MODE_PRIVATE);
        startService = sp.getBoolean("startService", false);
        KLog.i(startService);
        isPause = sp.getBoolean("isPause", false);
        if (isPause) {//0表示 待暂停 1表示待恢复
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
            sportBackLinImg.setBackgroundResource(R.drawable.ic_settings);
            sportBackLinText.setText("设置");

            sportStartLinImg.setBackgroundResource(R.drawable.kaishi_icun_kaishi);
            sportStartLinText.setText("开始");
        }

    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = getSharedPreferences("sport", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        switch (v.getId()) {
            case R.id.sport_view_back:
                Intent intents = new Intent();
                // During a workout the back button toggles pause; before one it only closes the
                // screen.
                if (startService) {
                    // Each branch flips isPause, stores it, and broadcasts TIME_PAUSE_MSG with the
                    // new value in the "isPause" extra.
                    if (isPause) {//如果已经暂停了
                        sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_pause);
                        sportBackLinText.setText("暂停");
                        isPause = false;
                        edit.putBoolean("isPause", isPause);
                        edit.apply();

                        intents.setAction(ContentData.TIME_PAUSE_MSG);
                        intents.putExtra("isPause", isPause);
                        sendBroadcast(intents);
                    } else {//还没有暂停
                        sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_continue);
                        sportBackLinText.setText("恢复");
                        isPause = true;
                        edit.putBoolean("isPause", isPause);//1表示就要暂停了
                        edit.apply();

                        intents.setAction(ContentData.TIME_PAUSE_MSG);
                        intents.putExtra("isPause", isPause);
                        sendBroadcast(intents);
                    }
                } else {//没有开始服务
                    finish();
                }
                break;
            case R.id.sport_view_start:
                // Must run before the countdown dialog is sized, because the dialog's height
                // subtracts this status bar height.
                getStateBarHeight();
                if (startService) {//如果已经开始
                    // Stopping needs confirmation. "是" saves History, stops timing and opens the
                    // result screen; "否" only dismisses.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SportViewActivity.this);
                    builder.setTitle("确认退出吗?");
                    builder.setMessage("退出当前运动？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //停止计时服务
                            Intent intent = new Intent(SportViewActivity.this, TimeKeeperService.class);
                            //把所有数据保存进历史数据库
                            HistoryDao historyDao = new HistoryDao(SportViewActivity.this);
                            // Minute precision, so the same text serves as the History time and
                            // inside the image file name. Two stops in the same minute give the
                            // same name.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm");
                            String time = sdf.format(new Date());

                            // The png path is stored in History and also passed to getPicture on
                            // the last page.
                            String imageName = Environment.getExternalStorageDirectory() + "/test_" + time +
                                    ".png";
                            Log.i("rrrrrrrrrrrrrrrrr", " Environment.getExternalStorageDirectory() : " + imageName

                            );
                            // 3600 divided by km/h gives seconds per km, so 5 km/h gives 720. With
                            // no step counted, percentSpeed is 0 and 0 is stored: no pace.
                            History history = new History(currentTrain, currentSport, time, TimeKeeperService.seconds,
                                    distance, kalorieSum, currentStep, heart, percentSpeed == 0 ? 0 : (int) (3600 / percentSpeed), percentSpeed,
                                    imageName);
                            // The result screen gets the id that history holds after add has run.
                            historyDao.add(history);
                            sportViewFragmentThree.getPicture(imageName);

                            // Only TimeKeeperService is stopped here; BleService is not.
                            stopService(intent);

                            Intent stopIntent = new Intent(SportViewActivity.this, SportResultActivity.class);
                            stopIntent.putExtra("stopOrHistory", "stop");
                            stopIntent.putExtra("itemId", history.getId());
                            startActivity(stopIntent);
                            startService = false;
                            // Finishing triggers onDestroy, which resets both stored flags to
                            // false.
                            finish();
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog builderDialog = builder.create();
                    builderDialog.show();


                } else {//准备开始
                    // The countdown dialog spans the screen width and the screen height minus the
                    // status bar, pinned to the top. The services start only when it calls
                    // startTimeKeeper.
                    TimeCounterDialog dialog = new TimeCounterDialog(SportViewActivity.this, R.style.TimeCounterDialog);
                    Window win = dialog.getWindow();
                    win.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager windowManager = getWindowManager();
                    Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.width = d.getWidth(); //宽度为与屏幕同宽
                    lp.height = d.getHeight() - height; //  减去状态栏高度
                    win.setAttributes(lp);
                    win.setGravity(Gravity.TOP);
                    dialog.setTimeOverLinstener(new TimeCounterDialog.TimeOverListener() {
                        @Override
                        public void startTimeKeeper() {
                            Intent intent = new Intent(SportViewActivity.this, TimeKeeperService.class);
                            startService(intent);
                            Intent intentB = new Intent(SportViewActivity.this, BleService.class);
                            // BleService gets byte 0xb1 in its "value" extra here; the reconnect
                            // path sends 0xa1 instead.
                            intentB.putExtra("value", (byte) 0xb1);
                            startService(intentB);
                            startService = true;
                            edit.putBoolean("startService", startService);
                            edit.apply();
                            sportBackLinImg.setBackgroundResource(R.drawable.icon_sport_pause);
                            sportBackLinText.setText("暂停");

                            sportStartLinImg.setBackgroundResource(R.drawable.icon_sport_stop);
                            sportStartLinText.setText("停止");
                        }
                    });
                    dialog.show();
                    dialog.startDialog();
                }
                // This runs as soon as the click is handled, before any dialog button or countdown
                // fires, so it writes the unchanged state. The callbacks store their own changes
                // later.
                edit.putBoolean("startService", startService);
                edit.apply();
                break;
        }
    }

    /**
     * 获取状态栏高度
     */
    public void getStateBarHeight() {
        // Reads the platform's internal status_bar_height dimension through reflection. On any
        // exception the old height stays, which is 0 unless an earlier call succeeded.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            height = getResources().getDimensionPixelSize(x) + 1;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. getStep holds hex text: characters 2 to 6 are heart rate and
     * the rest is the cumulative step count. For "xx0048012C", 0048 gives 72 bpm and 012C gives
     * 300 steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {
        long newTime = System.currentTimeMillis();
        String heartString = blueTooth.getStep();
        // An abnormal type arriving while type is -1 keeps -1, so the abnormal icon is not set
        // again.
        if (blueTooth.getType() == 2 && type == -1) {
            type = -1;
        } else {
            type = blueTooth.getType();
        }

        if (type == 0) {//息屏
            setViewNoBack(R.drawable.shouye_icon_08);
        } else if (type == 1) {//唤醒
            setViewNoBack(R.drawable.shouye_icon_09);
        }
        // Only strings longer than 6 carry both values; shorter ones can change the icon only.
        if (heartString.length() > 6) {
            if (type == 2) {//不正常
                setViewNoBack(R.drawable.icon_lv);
                type = -1;
            }

            // Readings less than 1900 ms apart are dropped. With one reading per second, the
            // readings at 0, 2000 and 4000 ms are processed and those at 1000 and 3000 ms are not.
            long stepTime = newTime - currentTime;
            if (stepTime >= 1900) {
                currentTime = newTime;
                if (heartString.length() > 6) {
                    if (startService) {//防止运动关闭后数据更新
                        if (!isStartStep) {//判断是不是第一次收到传感器返回的步数
                            startStep = Integer.parseInt(heartString.substring(6), 16);
                            isStartStep = true;
                        }
                        int newHeart = Integer.parseInt(heartString.substring(2, 6), 16);
                        // Only 41 to 199 is taken as a real heart rate. Below 40, as when the
                        // headset is not worn, nothing is measured: 0, which the pages take as no
                        // reading. Exactly 40, or 200 and above, keeps the previous value.
                        if (newHeart < 200 && newHeart > 40) {
                            heart = newHeart;
                        } else if (newHeart < 40) {
                            heart = 0;
                        }
                        // spaceStep is the rise in the cumulative count since the last processed
                        // reading; both counts stay raw sensor values.
                        newStep = Integer.parseInt(heartString.substring(6), 16);
                        spaceStep = newStep - oldStep;
                        oldStep = newStep;

                        // While paused, nothing is added and the baseline follows the live count,
                        // so steps taken during the pause are not counted after resume.
                        if (isPause) {
                            oldStep = Integer.parseInt(heartString.substring(6), 16);
                        } else {//运动服务开启 没有被暂停
                            if (spaceStep > 10) {
                                spaceStep = (int) (Math.random() * 10);
                            }
                            // A lower count than the baseline adds no steps instead of
                            // subtracting.
                            if (spaceStep < 0) {
                                spaceStep = 0;
                            }
                            KLog.i("spaceStep" + spaceStep);
                            currentStep = currentStep + spaceStep;
                            float stepDis;
                            // Step length in metres, chosen by how many steps fell in the
                            // interval. For a 175 cm user: 0 to 1 steps give 0.35, 2 give 0.4375,
                            // 3 give 0.583, 4 give 0.875, 5 give 1.75, 6 to 7 give 1.458, and more
                            // give 2.625.
                            if (spaceStep >= 0 && spaceStep < 2) {
                                stepDis = peopleHeight / 500F;
                            } else if (spaceStep == 2) {
                                stepDis = peopleHeight / 400F;
                            } else if (spaceStep == 3) {
                                stepDis = peopleHeight / 300F;
                            } else if (spaceStep == 4) {
                                stepDis = peopleHeight / 200F;
                            } else if (spaceStep == 5) {
                                stepDis = peopleHeight / 100F;
                            } else if (spaceStep >= 6 && spaceStep < 8) {
                                stepDis = peopleHeight / 120F;
                            } else {
                                stepDis = (float) (peopleHeight * 1.5 / 100.0);
                            }
                            KLog.e(spaceStep);
                            if (spaceStep != 0) {
                                // Steps times step length gives metres, scaled by 1.5/2, and 3.6
                                // turns m/s into km/h. Three steps of 0.583 m give 1.75 × 0.75 ×
                                // 3.6 = 4.725 km/h.
                                Speed = (float) (spaceStep * stepDis * 1.5 / 2 * 3.6);
                                // Starting from 0, a speed of 4.725 makes the average about 2.36.
                                percentSpeed = (Speed + percentSpeed) / 2;//平均配速

                                // Metres are divided by 1000 into kilometres, so 1.75 m adds
                                // 0.00175 km.
                                float spaceDistance = spaceStep * stepDis / 1000;
                                distance += spaceDistance;//m---km
                                // kalorie is this interval's value, which the pages add up
                                // themselves; kalorieSum adds it up for History. For 3 steps,
                                // 0.583 m and 70 kg: 1.75 × 70 / 3600 = 0.034.
                                kalorie = (float) (spaceStep * stepDis * weight / 3600F);
                                kalorieSum += kalorie;

                                // Reached only when spaceStep is not 0, so a reading with no new
                                // steps leaves speed, distance and every page unchanged.
                                sportViewFragmentOne.setStep(currentStep, stepDis, heart, Speed, percentSpeed, distance, kalorie);
                                sportViewFragmentTwo.setStep(currentStep, stepDis, heart, Speed, percentSpeed, distance, kalorie);
                                // Each interval fragment exists only when intervalMode was set
                                // for it in setOnClickListener, so only the matching one is
                                // called.
                                if (intervalMode == 1) {
                                    intervalPaceFragment.setStep(currentStep, stepDis, heart, Speed, percentSpeed, distance, kalorie);
                                } else if (intervalMode == 2) {
                                    intervalAreaFragment.setStep(currentStep, stepDis, heart, Speed, percentSpeed, distance, kalorie);
                                }
                            }
                            // Debug log of the values just computed; calories are shown multiplied
                            // by 1000.
                            KLog.e(
                                    currentStep
                                            + "stepDis" + stepDis
                                            + "heart" + heart
                                            + "Speed" + Speed
                                            + "percentSpeed" + percentSpeed
                                            + "distance" + distance
                                            + "kalorie" + (kalorie * 1000)
                            );
                        }

                    }
                }
            }
        }
    }

    private void startBlueTooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "当前设备不具有BLE功能", Toast.LENGTH_LONG).show();
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!adapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_ENABLE);
            } else {
                Intent intent = new Intent(this, BleService.class);
                intent.putExtra("value", (byte) 0xb1);
                startService(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                startService(new Intent(this, BleService.class));
            } else {
                Toast.makeText(this, "不开启蓝牙无法使用本功能", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resets both stored flags and the global screen flag, so the next launch opens stopped
        // and unpaused. It also undoes both registrations made in onCreate.
        super.onDestroy();
        unregisterReceiver(reLineReceiver);
        SharedPreferences sp = getSharedPreferences("sport", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        startService = false;
        isPause = false;
        ContentData.isSportView = false;
        edit.putBoolean("startService", false);
        edit.putBoolean("isPause", false);
        edit.apply();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed. The screen can only be left through the back button before a
        // workout, or by confirming a stop; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFragmentInteraction() {
        // Called by SportViewFragmentThree. size − 2 is SportViewFragmentTwo's index, 1 or 2,
        // which moves away from the last page where swiping is locked.
        viewPager.setCurrentItem(fragmentList.size() - 2);
    }

    //重连接收者
    class ReLineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A reconnect request first asks to enable Bluetooth if it is off; otherwise
            // BleService is restarted with byte 0xa1 as its "value" extra.
            String action = intent.getAction();
            if (action.equals("reline_sport_view")) {
                KLog.e("SPORTVIEW收到了重连");
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {

                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_ENABLE);
                } else {
                    Intent intent1 = new Intent(SportViewActivity.this, BleService.class);
                    intent1.putExtra("value", (byte) 0xa1);
                    startService(intent1);
                }
            }
        }
    }
}
