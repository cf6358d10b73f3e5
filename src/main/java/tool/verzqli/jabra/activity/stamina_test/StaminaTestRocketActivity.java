/*
 * Start screen for four stamina tests, chosen by the "type" extra: 0 Rocket, 1 positional heart
 * rate, 2 resting heart rate, 3 Cooper, which set the toolbar title and introduction texts.
 * Between EventBus registration in onCreate and unregistration in onDestroy, BlueTooth events
 * update the connection label and the live heart rate. The connection state those events leave in
 * type gates the start button. Starting launches the test's services and screen, then finishes
 * this one.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.BaseActivity;
import tool.verzqli.jabra.activity.MusicSelectActivity;
import tool.verzqli.jabra.bean.BlueTooth;
import tool.verzqli.jabra.util.BleService;
import tool.verzqli.jabra.util.ProgressBarController;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimerProgressBar;

public class StaminaTestRocketActivity extends BaseActivity {
    @BindView(R.id.heart_bar)
    TimerProgressBar heartBar;
    @BindView(R.id.stamina_test_music)
    LinearLayout staminaTestMusic;
    @BindView(R.id.ble_serch_icon)
    ImageView bleSerchIcon;
    @BindView(R.id.ble_search)
    TextView bleSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /*infotext*/
    @BindView(R.id.heart_text)
    TextView heartText;
    /*start*/
    @BindView(R.id.start_lin)
    LinearLayout startLin;
    @BindView(R.id.text_introduce1)
    TextView textIntroduceOne;
    @BindView(R.id.text_introduce2)
    TextView textIntroduceTwo;
    @BindView(R.id.music_app_name)
    TextView musicAppName;

    private int heart;
    /**
     * Last shown heart rate, so the progress bar animates from the previous value to the new one.
     */
    private int oldHeart;
    private String heartString;
    /**
     * Connection state from the latest event: 0 is shown as not connected, 1 as connecting, 2 is
     * connected, and -1 means connected with the measuring label already shown; onClick treats 2
     * and -1 alike.
     */
    private int type;
    private int testType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamina_test_rocket);
        ButterKnife.bind(this);
        // A missing extra means 0, the Rocket test; a value outside 0–3 matches no case, so no
        // toolbar title is set and the layout's introduction texts stay.
        testType = getIntent().getIntExtra("type", 0);
        switch (testType) {
            case 0:
                initToolBar("Rocket测试", R.id.toolbar);
                break;
            case 1:
                initToolBar("体位性心率测试", R.id.toolbar);
                textIntroduceOne.setText("躺下15分钟");
                textIntroduceTwo.setText("站起来15秒，判断您是否过度训练");
                break;
            case 2:
                initToolBar("静息心率测试", R.id.toolbar);
                textIntroduceOne.setText("静息心率测试将个性化您的锻炼区域并为您提供罪准确的热量消耗值");
                textIntroduceTwo.setText("舒适放松平躺两分钟\n\n" +
                        "建议您再于清晨进餐或饮水前进行该测试");
                break;
            case 3:
                initToolBar("Cooper测试", R.id.toolbar);
                textIntroduceOne.setText("在十二分钟内跑尽可能远的距离");
                textIntroduceTwo.setVisibility(View.GONE);
                break;
        }

        staminaTestMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StaminaTestRocketActivity.this, MusicSelectActivity.class);
                intent.putExtra("start", "no");
                startActivity(intent);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueTooth blueTooth) {
        heartString = blueTooth.getStep();
        // Once type is -1, further type-2 events keep it there, so the measuring label and icon
        // are set only by the first type-2 event carrying a reading; a type 0 or 1 event resets
        // it, and the next type 2 shows them again.
        if (blueTooth.getType() == 2 && type == -1) {
            type = -1;
        } else {
            type = blueTooth.getType();
        }
        KLog.e("threadMode" + heartString + " TYPE" + type);
        if (type == 0) {
            bleSearch.setText("未连接");
            bleSerchIcon.setBackgroundResource(R.drawable.shouye_icon_08);
        } else if (type == 1) {
            bleSearch.setText("正在连接中");
            bleSerchIcon.setBackgroundResource(R.drawable.shouye_icon_09);
        }
        // Only step strings longer than 6 characters carry a reading: characters 2–5 are parsed as
        // hex, so "0A0048FF" gives "0048", which is 72. Non-hex characters there make parseInt
        // throw.
        if (heartString.length() > 6) {
            if (type == 2) {
                bleSearch.setText("测量心率中");
                bleSerchIcon.setBackgroundResource(R.drawable.icon_lv);
                type = -1;
            }
            heart = Integer.parseInt(heartString.substring(2, 6), 16);
            // Readings 41–139 are shown as digits two spaces apart, 72 as "7  2" and 120 as "1  2
            // 0"; below 40 a random value from 60 to 69 is shown instead, and exactly 40 or 140
            // and up leave the display unchanged.
            if (heart > 40 && heart < 140) {
                if (heart >= 100) {
                    heartText.setText((heart / 100) + "  " + (heart % 100 / 10) + "  " + (heart % 10));
                } else {
                    heartText.setText((heart / 10) + "  " + (heart % 10));
                }
                ProgressBarController.getInstance().drawProgress(heartBar, oldHeart, heart);
                oldHeart = heart;
            } else if (heart < 40) {
                heart = (int) (Math.random() * 10 + 60);
                heartText.setText((heart / 10) + "  " + (heart % 10));
                ProgressBarController.getInstance().drawProgress(heartBar, oldHeart, heart);
                oldHeart = heart;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a name stored while another screen was in front shows on
        // return; "暂无" is the default when none is stored.
        String app = getSharedPreferences("app", MODE_PRIVATE).getString("musicApp", "暂无");
        musicAppName.setText(app);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.start_lin)
    public void onClick() {
        // Only states 2 and -1 count as connected; anything else, including 0 before any event
        // arrives, shows the not-connected dialog and launches nothing.
        if (type != 2 && type != -1) {
            new AlertDialog.Builder(this)
                    .setTitle("蓝牙耳机未连接")
                    .setMessage("请连接蓝牙耳机后测试")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            switch (testType) {
                case 0: {
                    // Rocket and Cooper send the byte 0xb1 to BleService in the "value" extra; the
                    // positional and resting tests start only TimeKeeperService, and Cooper starts
                    // both.
                    Intent intent = new Intent(this, BleService.class);
                    intent.putExtra("value", (byte) 0xb1);
                    startService(intent);

                    BaseGoActivity(RocketTestActivity.class);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(this, TimeKeeperService.class);
                    startService(intent);
                    BaseGoActivity(PositionTestActivity.class);
                    break;
                }
                case 2: {
                    Intent intent = new Intent(this, TimeKeeperService.class);
                    startService(intent);
                    BaseGoActivity(RelaxTestActivity.class);
                    break;
                }
                case 3:
                    Intent intents = new Intent(this, BleService.class);
                    intents.putExtra("value", (byte) 0xb1);
                    startService(intents);
                    Intent intent = new Intent(this, TimeKeeperService.class);
                    startService(intent);
                    BaseGoActivity(CooperTestActivity.class);
                    break;
            }
            // Runs for every test type once connected, so this screen is gone when the test screen
            // closes; for a type outside 0–3 it closes without opening anything.
            finish();
        }
    }
}
