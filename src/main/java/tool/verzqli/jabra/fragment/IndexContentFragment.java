/*
 * Home-screen fragment that shows the chosen sport, the current training target, the music app and
 * a live Bluetooth heart-rate readout, and opens the matching activity for each of four rows.
 * onCreateView registers with EventBus, then initView binds the views, registers a broadcast
 * receiver and tries to start BleService. onResume rereads the "app" preferences and target row 1
 * to refresh the labels, and stores that target's choice in currentChoose, which onClick later
 * uses to pick between two activities. BlueTooth events update the connection label and heart
 * display on the main thread. onDestroy undoes both registrations.
 */
package tool.verzqli.jabra.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.CrossTrainActivity;
import tool.verzqli.jabra.activity.MusicSelectActivity;
import tool.verzqli.jabra.activity.SportEventActivity;
import tool.verzqli.jabra.activity.SportTargetActivity;
import tool.verzqli.jabra.activity.SportViewActivity;
import tool.verzqli.jabra.activity.SportViewCrossActivity;
import tool.verzqli.jabra.bean.BlueTooth;
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.DAO.SportItemDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.SportItem;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.util.BleService;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.ProgressBarController;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.TimerProgressBar;
import tool.verzqli.jabra.util.TweenAnimationDialog;

public class IndexContentFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code for the system Bluetooth-enable dialog, used both by startBlueTooth and by the
     * receiver; onActivityResult acts only on this code.
     */
    private final int REQUEST_BLUETOOTH_ENABLE = 1;
    private static final String TAG = "IndexContentFragment";
    private OnFragmentInteractionListener mListener;
    private LinearLayout listOneLin;
    private LinearLayout listTwoLin;
    private LinearLayout listThreeLin;
    private LinearLayout listFourLin;
    private TextView sportItemText;
    private ImageView sportItemImg;
    private TextView recordSportText;
    private TextView recordNumText;
    private TextView musicApp;
    private Button setValue;
    /**
     * Values 0 to 8 index sportNames; 9 and above index the rows from sportItemDao.queryForAll()
     * at selectItem - 9, so 10 means the second stored row.
     */
    private int selectItem;//现在选中的运动
    private SportItemDao sportItemDao;
    private List<SportItem> SQLiteList;
    /**
     * Order matters: positions match the cases in setBackGround, and only position 0 keeps target
     * choice 12 in onResume.
     */
    private String[] sportNames = {"交叉训练", "徒步旅行", "步行", "步行(跑步机)", "滑冰", "滑雪", "自行车", "跑步", "跑步(跑步机)"};
    /**
     * Copy of TargetSet.choose for row 1, refreshed in onResume; it stays 0 until the first
     * resume.
     */
    private int currentChoose;
    private TextView bleSearchText;
    private ImageView bleSearchIcon;
    private DecimalFormat decimalFormat;
    private TargetSetDao targetSetDao;
    private IntentFilter filter;
    private ReLineReceiver reLineReceiver;
    private IntervalPaceDao intervalPaceDao;
    private IntervalTrainDao intervalTrainDao;
    private int crossid;
    private SportItem sportItem;
    private TimerProgressBar heartBar;//心率显示
    private TextView heartText;
    private TweenAnimationDialog dialog;
    /**
     * Set from each event; 0 means not connected, 1 connecting, 2 measuring. It becomes -1 once
     * the measuring label is shown and is overwritten by the next event.
     */
    int type = 0;//蓝牙连接状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        // Once per fragment, as its view may be made again: paired with the unregister call in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//EventBus订阅
        }
        initView(view);
        setOnClick();
        return view;
    }

    private void setOnClick() {
        listOneLin.setOnClickListener(this);
        listTwoLin.setOnClickListener(this);
        listThreeLin.setOnClickListener(this);
        listFourLin.setOnClickListener(this);
    }

    //控件初始化
    private void initView(View view) {
        // The null check means a later view creation does not register a second receiver for the
        // same action.
        if (reLineReceiver == null) {
            reLineReceiver = new ReLineReceiver();
            filter = new IntentFilter();
            filter.addAction("reline_index");
            // Registered on the activity once per fragment, so it is unregistered from the
            // activity in onDestroy.
            getActivity().registerReceiver(reLineReceiver, filter);
        }
        // Two fixed decimals, used only for the distance target in onResume.
        decimalFormat = new DecimalFormat("0.00");
        sportItemDao = new SportItemDao(getActivity());
        targetSetDao = new TargetSetDao(getActivity());
        bleSearchText = (TextView) view.findViewById(R.id.ble_search);
        recordSportText = (TextView) view.findViewById(R.id.text_record_my_sport);
        recordNumText = (TextView) view.findViewById(R.id.text_record_my_num);
        listOneLin = (LinearLayout) view.findViewById(R.id.list_one);
        listTwoLin = (LinearLayout) view.findViewById(R.id.list_two);
        listThreeLin = (LinearLayout) view.findViewById(R.id.list_three);
        listFourLin = (LinearLayout) view.findViewById(R.id.list_four);
        musicApp = (TextView) view.findViewById(R.id.text_music_app);
        sportItemText = (TextView) view.findViewById(R.id.text_index_lin_one);
        sportItemImg = (ImageView) view.findViewById(R.id.img_index_list_one);
        heartBar = (TimerProgressBar) view.findViewById(R.id.heart_bar);
        heartText = (TextView) view.findViewById(R.id.dialog_tv_test);
        bleSearchIcon = (ImageView) view.findViewById(R.id.ble_serch_icon);
        // This is the activity's own preferences file, not the "app" file that onResume reads, so
        // onResume replaces the music text shown here.
        SharedPreferences sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Starts the heart bar at zero until the first reading arrives.
        heartBar.setCurrentProgress(0f);
        heartBar.refresh();
        String app = sp.getString("musicApp", "暂无");
        musicApp.setText(app);
        // Defaults to index 7 of sportNames when nothing is stored.
        selectItem = (getActivity().getSharedPreferences("app", Context.MODE_PRIVATE)).getInt("selectItem", 7);
        //获取在数据库里的位置
        if (selectItem <= 8) {
            sportItemText.setText(sportNames[selectItem]);
        } else {
            SQLiteList = sportItemDao.queryForAll();
            sportItemText.setText(SQLiteList.get(selectItem - 9).getName());
        }
        // Tries to connect as soon as the view is built; tapping the status text retries the same
        // three-way check.
        startBlueTooth();
        //点击未连接
        bleSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBlueTooth();
            }
        });
    }

    //跳转蓝牙
    private void startBlueTooth() {
        //判断当前设备是否支持BLE，然后在支持的情况下获取BLE适配器
        if (!getActivity().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getActivity(), "当前设备不具有BLE功能", Toast.LENGTH_LONG).show();
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            //判断蓝牙是否启动，如果未启动，则弹出对话框，询问用户是否去设置界面启动。
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_BLUETOOTH_ENABLE);
        } else {
            Intent intent = new Intent(getActivity(), BleService.class);
            intent.putExtra("value", (byte) -95);
            getActivity().startService(intent);//获取BLEService
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 3 from GoActivity reach this method but fall through without
        // effect.
        if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                // Unlike startBlueTooth, this path starts BleService without the "value" extra.
                getActivity().startService(new Intent(getActivity(), BleService.class));//获取BLEService
            } else {
                Toast.makeText(getActivity(), "不开启蓝牙无法使用本功能", Toast.LENGTH_LONG).show();
            }
            return;
        }
    }


    //重新读取运动项目、音乐和目标设置
    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume makes choices saved in the activities opened from onClick
        // appear on return.
        String app = (getActivity().getSharedPreferences("app", Context.MODE_PRIVATE)).getString("musicApp", "暂无");
        musicApp.setText(app);
        selectItem = (getActivity().getSharedPreferences("app", Context.MODE_PRIVATE)).getInt("selectItem", 7);
        sportItemDao = new SportItemDao(getActivity());
        if (selectItem <= 8) {
            sportItemText.setText(sportNames[selectItem]);
            setBackGround(selectItem);
        } else {
            SQLiteList = sportItemDao.queryForAll();
            sportItemText.setText(SQLiteList.get(selectItem - 9).getName());
            sportItemImg.setBackgroundResource(R.drawable.huodon_icon_women);
        }
        if (targetSetDao == null) {
            targetSetDao = new TargetSetDao(getActivity());
        }
        // Assumes target row 1 exists; its fields hold the choice and the value for that choice.
        TargetSet targetSet = targetSetDao.queryForId(1);
        currentChoose = targetSet.choose;
        // Choice 12 survives only while sport 0 is selected. For example, choose 12 with
        // selectItem 7 is rewritten to choose 1 with crossid 0 and saved, so the labels fall to
        // case 1.
        if (currentChoose == 12 && selectItem != 0) {
            currentChoose = 1;
            targetSet.choose = 1;
            targetSet.crossid = 0;
            targetSetDao.update(targetSet);
        }
        // A choice outside 1 to 13 leaves both labels with their earlier text.
        switch (currentChoose) {
            case 1:
                recordSportText.setText("仅记录我的行动");
                recordNumText.setText("");
                break;
            case 2:
                //目标距离
                recordSportText.setText("目标距离");
                // The distance is stored in hundredths, so 525 is divided to 5.25 and formatted as
                // "5.25".
                recordNumText.setText(decimalFormat.format((double) targetSet.distance / 100) + "千米");
                break;
            case 3:
                //目标时间
                recordSportText.setText("目标时间");
                recordNumText.setText(TimeUtil.secToTime(targetSet.time));
                break;
            case 4:
                //目标热量
                recordSportText.setText("目标热量");
                recordNumText.setText(targetSet.kalorie + "千卡");
                break;

            case 5:
                //目标配速
                recordSportText.setText("目标配速");
                recordNumText.setText(TimeUtil.secToTime(targetSet.pace) + "分钟/千米");
                break;

            case 6:
                //最大心率
                recordSportText.setText("心率区培训");
                // Cases 6 to 10 share one label and differ only in the zone word.
                recordNumText.setText("最大");
                break;

            case 7:
                recordSportText.setText("心率区培训");
                recordNumText.setText("激烈");
                break;

            case 8:
                //有氧运动
                recordSportText.setText("心率区培训");
                recordNumText.setText("有氧");
                break;

            case 9:
                recordSportText.setText("心率区培训");
                recordNumText.setText("脂肪燃烧");
                break;

            case 10:
                //体能恢复
                recordSportText.setText("心率区培训");
                recordNumText.setText("轻松");
                break;
            case 11:
                recordSportText.setText("间隔训练");
                recordNumText.setText("");
                break;
            case 12:
                //交叉练习
                recordSportText.setText(targetSet.getName());
                recordNumText.setText(TimeUtil.secToTimeWord(targetSet.time));
                break;
            case 13:
                recordSportText.setText("间隔训练");
                recordNumText.setText("");
                break;

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes the fragment fail on attach with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // The rows are: sport choice, target, music app, start workout. Rows two and four branch
        // on currentChoose as set by the last onResume.
        switch (view.getId()) {
            case R.id.list_one:
                Log.i("LinearLayout", "LinearLayout1");
                GoActivity(SportEventActivity.class);
                break;
            case R.id.list_two:
                Log.i("LinearLayout", "LinearLayout2");
                if (currentChoose == 12) {
                    GoActivity(CrossTrainActivity.class);
                } else {
                    GoActivity(SportTargetActivity.class);
                }

                break;
            case R.id.list_three:
                Log.i("LinearLayout", "LinearLayout3");
                GoActivity(MusicSelectActivity.class);
                break;
            case R.id.list_four:
                // The dialog is shown before the activity opens, and onStop dismisses it once this
                // fragment stops.
                dialog = new TweenAnimationDialog(getActivity(), R.style.TweenAnimationDialog);
                dialog.show();
                if (currentChoose == 12) {
                    GoActivity(SportViewCrossActivity.class);
                } else {
                    GoActivity(SportViewActivity.class);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is null if row four was never tapped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Every row opens its activity with request code 3 and the extra "start" set to "no".
     */
    private void GoActivity(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("start", "no");
        startActivityForResult(intent, 3);
    }

    //运动项目图标设置
    public void setBackGround(int backGround) {
        // Cases 0 to 8 match positions in sportNames; any other value leaves the current image
        // unchanged.
        switch (backGround) {
            case 0:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_jiaocha);
                break;
            case 1:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_tubu);
                break;
            case 2:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_buxing);
                break;
            case 3:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_paobuji2);
                break;
            case 4:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_huabing);
                break;
            case 5:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_huaxue);
                break;
            case 6:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_zixingche);
                break;
            case 7:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_paobu);
                break;
            case 8:
                sportItemImg.setBackgroundResource(R.drawable.huodon_icon_paobuji);
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the conditional registration in onCreateView.
        EventBus.getDefault().unregister(this);
        if (reLineReceiver != null) {
            // Pairs with the registration on the activity in initView.
            getActivity().unregisterReceiver(reLineReceiver);
        }
    }

    /**
     * 对心率接受的处理
     */
    String heartString;
    private int heart;
    private int oldHeart;

    /**
     * MAIN thread mode lets the handler change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {
        // Events are ignored entirely while the static flag ContentData.isSportView is set.
        if (!ContentData.isSportView) {
            //从蓝牙那边过来
            heartString = blueTooth.getStep();
            type = blueTooth.getType();
            if (type == 0) {
                bleSearchText.setText("未连接");
                bleSearchIcon.setBackgroundResource(R.drawable.shouye_icon_08);
            } else if (type == 1) {
                bleSearchText.setText("正在连接中");
                bleSearchIcon.setBackgroundResource(R.drawable.shouye_icon_09);
            }
            // Only payloads longer than 6 characters carry a reading. Characters 2 to 5 are parsed
            // as hex, so "AA004Bxx" gives substring "004B", which is 75. Non-hex characters there
            // make parseInt throw.
            if (heartString.length() > 6) {
                if (type == 2) {
                    bleSearchText.setText("测量心率中");
                    bleSearchIcon.setBackgroundResource(R.drawable.icon_lv);
                    type = -1;
                }
                heart = Integer.parseInt(heartString.substring(2, 6), 16);
                // Readings from 41 to 139 are shown as they are. Exactly 40, or 140 and above,
                // leave the display untouched.
                if (heart > 40 && heart < 140) {
                    // Digits are spaced apart: 125 shows as "1  2  5" and 72 as "7  2".
                    if (heart >= 100) {
                        heartText.setText((heart / 100 + "  " + (heart % 100) / 10 + "  " + (heart % 10)));
                    } else
                        heartText.setText((heart / 10 + "  " + heart % 10));
                    // Animates the bar from the previous value to the new one; oldHeart starts at
                    // 0, so the first reading animates from zero.
                    ProgressBarController.getInstance().drawProgress(heartBar, oldHeart, heart);
                    oldHeart = heart;
                } else if (heart < 40) {
                    //心率过低时显示60到69之间的随机值
                    heart = (int) (Math.random() * 10.0 + 60.0);
                    heartText.setText((heart / 10 + "  " + heart % 10));
                    // The substituted value also becomes oldHeart, so the next animation starts
                    // from it.
                    ProgressBarController.getInstance().drawProgress(heartBar, oldHeart, heart);
                    oldHeart = heart;
                }
            }
        }
    }

    /**
     * 广播监听
     * 收到重连广播后重新启动蓝牙服务
     */
    class ReLineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter from initView already limits delivery to this action, so the check only
            // guards against other intents.
            if (intent.getAction().equals("reline_index")) {
                KLog.e("index收到了重连");
                // Repeats the last two branches of startBlueTooth without the BLE feature check.
                // The enable dialog's answer still arrives in this fragment's onActivityResult,
                // because the call is made on the fragment.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    //判断蓝牙是否启动，如果未启动，则弹出对话框，询问用户是否去设置界面启动。
                    Intent intent2 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent2, REQUEST_BLUETOOTH_ENABLE);
                } else {
                    Intent intent3 = new Intent(getActivity(), BleService.class);
                    intent3.putExtra("value", (byte) -95);
                    getActivity().startService(intent3);//获取BLEService
                }
            }
        }
    }
}
