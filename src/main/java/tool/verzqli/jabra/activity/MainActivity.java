/*
 * Runs the app's main screen: a content frame showing a Fragment_index, and a left drawer menu
 * whose slide scales and shifts that content. onCreate wires the views, the drawer menu, the
 * drawer events and the default database rows, in that order. Menu taps are queued on myHandler as
 * messages 10 to 16, which start other screens or swap the fragment about 300 ms later. The isOpen
 * flag is set only by the drawer listener and is read by the content-frame click and the back key.
 * Back with the drawer closed shows a confirm dialog that stops BleService and finishes the
 * activity.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.MenuItemAdapter;
import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.DAO.MinuteMeterDao;
import tool.verzqli.jabra.db.DAO.ShareSetDao;
import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.DAO.SportOneDao;
import tool.verzqli.jabra.db.DAO.SportTwoDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.DAO.TrainSetDao;
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.MinuteMeter;
import tool.verzqli.jabra.db.ShareSet;
import tool.verzqli.jabra.db.SportGPS;
import tool.verzqli.jabra.db.SportOne;
import tool.verzqli.jabra.db.SportTwo;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.db.TrainSet;
import tool.verzqli.jabra.db.User;
import tool.verzqli.jabra.fragment.Fragment_index;
import tool.verzqli.jabra.fragment.IndexContentFragment;
import tool.verzqli.jabra.util.BleService;
import tool.verzqli.jabra.util.DrawerOpenLinstener;
import tool.verzqli.jabra.util.ExitDialog;
import tool.verzqli.jabra.util.MediaPlayerUtil;

public class MainActivity extends BaseActivity implements DrawerOpenLinstener, View.OnClickListener, IndexContentFragment.OnFragmentInteractionListener {
    @BindView(R.id.main_lin) LinearLayout mainLin;
    @BindView(R.id.frame_content) FrameLayout frameContent;
    /**
     * True between onDrawerOpened and onDrawerClosed. It starts false, so a back press before any
     * drawer event shows the exit dialog.
     */
    private boolean isOpen;
    private ActionBarDrawerToggle mDrawerToggle;
    private Handler myHandler;
    /**
     * 左侧边栏列表
     */
    private ListView leftList;
    private DrawerLayout drawerLayout;
    private LinearLayout pauseLin;
    private Fragment_index indexFragment;
    private Fragment_index fragmentIndex;
    private MediaPlayer mediaPlayer;
    int height;
    int width;
    List<CrossItemData> crossItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WindowManager wm = this.getWindowManager();

        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        fragmentIndex = new Fragment_index();
        // ButterKnife must bind before the click listener below, since frameContent is a bound
        // view. initView must run before setToolBarListView because setUpDrawer and navViewToTop
        // use the leftList and drawerLayout it looks up.
        ButterKnife.bind( this );
        initView();
        setToolBarListView();
        initEvents();
        setDataBaseData();


        // Tapping the content while the drawer is open closes it; with the drawer closed the tap
        // is ignored.
        frameContent.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpen){
                    drawerLayout.closeDrawer( Gravity.LEFT );
                }
            }
        } );
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 so the int cast rounds to the
     * nearest pixel. At density 1.5, 10 dp gives 15.0 + 0.5 = 15.5, which becomes 15, and 11 dp
     * gives 16.5 + 0.5 = 17.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Attaches the drawer menu, shows the starting Fragment_index, then creates myHandler. The
     * menu listener reads myHandler only when a row is tapped, so creating the handler after
     * attaching the listener still works.
     */
    private void setToolBarListView() {
        setUpDrawer(); //设置菜单
        navViewToTop();
        setNavigaItem(fragmentIndex,"Jabra Sport Life",1);
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message codes 10 to 16 match drawer rows 0 to 6. Code 10 opens music selection
                // and also stops MediaPlayerUtil playback. Code 13 swaps in a fresh Fragment_index
                // and rebuilds the options menu instead of starting an activity. Any other code
                // does nothing.
                Intent intent = null;
                switch (msg.what){
                    //音乐设置
                    case 10:
                        intent = new Intent( MainActivity.this, MusicSelectActivity.class);
                        startActivity( intent );
                        MediaPlayerUtil.stop();
                        break;
                    case 11:
                        intent = new Intent( MainActivity.this, SetActivity.class);
                        startActivity( intent );
                        break;
                    case 12:
                        startActivity( new Intent( MainActivity.this, SupportSetActivity.class) );
                        break;
                    case 13:
                        setNavigaItem(new Fragment_index(),"体能测试",2);
                        invalidateOptionsMenu();
                        break;
                    case 14:
                        intent = new Intent( MainActivity.this, HistoryActivity.class);
                        startActivity( intent );
                        break;
                    case 15:
                        startActivity( new Intent( MainActivity.this, AchieveMentActivity.class) );
                        break;
                    case 16:
                       BaseGoActivity( SportTestActivity.class );
                        break;
                    default:
                        break;
                }
                super.handleMessage( msg );
            }
        };

    }

    /**
     * A scrim color of 0 is fully transparent, so the content is not dimmed while the drawer is
     * open. Before Lollipop the layout is fitted to the system windows and its padding is left
     * unclipped.
     */
    private void navViewToTop() {
        drawerLayout.setScrimColor(0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawerLayout.setFitsSystemWindows( true );
            drawerLayout.setClipToPadding( false );
        }
    }

    private void setUpDrawer() {
        leftList.setAdapter(new MenuItemAdapter(this));
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                // Row i posts message 10 + i with a 300 ms delay while the drawer starts closing
                // at once, so the next screen appears after the close has begun. A position
                // outside 0 to 6 posts nothing but still closes the drawer.
                switch(i){
                    case 0:
                        myHandler.sendEmptyMessageDelayed( 10, 300 );
                        break;
                    case 1:
                        myHandler.sendEmptyMessageDelayed(11,300);
                        break;
                    case 2:
                        myHandler.sendEmptyMessageDelayed(12,300);
                        break;
                    case 3:
                        myHandler.sendEmptyMessageDelayed(13,300);
                        break;
                    case 4:
                        myHandler.sendEmptyMessageDelayed(14,300);
                        break;
                    case 5:
                        myHandler.sendEmptyMessageDelayed(15,300);
                        break;
                    case 6:
                        myHandler.sendEmptyMessageDelayed(16,300);
                        break;
                }
                drawerLayout.closeDrawers(); // 关闭抽屉
            }
        });
    }

    /**
     * Replaces whatever frame_content holds with the given fragment. The transaction is not added
     * to the back stack.
     */
    private void setNavigaItem(Fragment fragment, String title, int tag){
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,fragment).commit();
    }


    private void initEvents(){
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View mContent = drawerLayout.getChildAt( 0 );
                View mMenu = drawerView;
                float scale = 1 - slideOffset;
                float rightScale =0.8f + scale * 0.2f;
                if (drawerView.getTag().equals( "LEFT" )){
                    float leftScale = 1 - 0.5f * scale;
                    float leftScaleCenter = 0.8f * leftScale;
                    ViewHelper.setTranslationX( mContent, mMenu.getMeasuredWidth() * (1 - scale)*0.7f );
                    ViewHelper.setTranslationY( mMenu, mMenu.getMeasuredHeight() * (1 - scale) * 0.1f + 20 );
                    ViewHelper.setTranslationX( mMenu, mMenu.getMeasuredWidth() * 0.2f );
                    // The pivot at the middle of the content's left edge keeps that edge in place
                    // while the content shrinks toward it.
                    ViewHelper.setPivotX( mContent, 0 );
                    ViewHelper.setPivotY( mContent, mContent.getMeasuredHeight() / 2 );
                    mContent.invalidate();
                    ViewHelper.setScaleX( mContent, rightScale );
                    ViewHelper.setScaleY( mContent, rightScale );
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locks the right drawer closed again after every close, the same lock initView
                // sets.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                isOpen = false;
            }
        });
    }
    /**
     * Looks up the views ButterKnife does not bind. pauseLin gets this activity as its click
     * listener, whose onClick has no cases. The lock stops the right drawer from being swiped
     * open.
     */
    private void initView() {
        indexFragment = new Fragment_index();
        pauseLin = (LinearLayout) findViewById(R.id.pause_lin);
        leftList = (ListView) findViewById(R.id.left_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drwaer_layout);
        pauseLin.setOnClickListener(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onFragmentInteraction() {
    }

    @Override
    public void open(boolean isOpenDrawerr) {
        if(!isOpenDrawerr){
            drawerLayout.closeDrawer(Gravity.LEFT);
        }else{
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            default:
                break;
        }
    }

    /**
     * Seeds default rows: each table is checked for the row with id 1, and defaults are added only
     * when that row is missing, so later launches keep existing data. The SportOne, SportTwo and
     * MinuteMeter checks sit inside the TrainSet branch. Those tables are therefore seeded only on
     * a run where TrainSet row 1 was missing.
     */
    private void setDataBaseData(){
        UserDao userDao = new UserDao( MainActivity.this );
        User user = userDao.queryForId(1 );
        if(user == null) {
             user = new User(1,0,50,50,1990,1,1,true);
            userDao.add( user );
        }
        TrainSetDao trainSetDao = new TrainSetDao( this );
        TrainSet trainSet = trainSetDao.queryForId(1);
        if (trainSet == null) {
            // Adds TrainSet ids 1 to 17, all checked. Only id 1 also gets countDown and updates
            // set.
            for (int i = 1; i <= 17; i++) {
                trainSet = new TrainSet();
                if(i==1){
                    trainSet.countDown=true;
                    trainSet.updates=true;
                }
                trainSet.id=i;
                trainSet.isCheck=true;
                trainSetDao.add(trainSet);
            }
            SportOneDao sportOneDao = new SportOneDao( this );
            SportOne sportOne = sportOneDao.queryForId(1);
            if ( sportOne == null ) {
                for (int i = 1; i <= 3; i++) {
                    sportOne = new SportOne();
                    sportOne.id = i;
                    sportOne.select = 0;
                    sportOneDao.add( sportOne );
                }
            }
            SportTwoDao sportTwoDao = new SportTwoDao( this );
            SportTwo sportTwo = sportTwoDao.queryForId(1);
            if ( sportTwo == null ) {
                for (int i = 1; i <= 7; i++) {
                    sportTwo = new SportTwo();
                    sportTwo.id = i;
                    sportTwo.select = 0;
                    sportTwoDao.add( sportTwo );
                }
            }
            MinuteMeterDao minuteMeterDao = new MinuteMeterDao( this );
            MinuteMeter minuteMeter = minuteMeterDao.queryForId(1);
            if ( minuteMeter == null ) {
                minuteMeter = new MinuteMeter();
                minuteMeter.id = 1;
                minuteMeter.meter = 0;
                minuteMeter.minute = 0;
                minuteMeterDao.add( minuteMeter );
            }
        }
        // ShareSet ids 1 to 10 and, below, SportGPS ids 1 to 6 are added with select true.
        // SportOne and SportTwo above start with select 0.
        ShareSetDao shareSetDao = new ShareSetDao( this );
        ShareSet shareSet = shareSetDao.queryForId(1);
        if ( shareSet == null ) {
            for (int i = 1; i <= 10; i++) {
                shareSet = new ShareSet();
                shareSet.id=i;
                shareSet.select = true;
                shareSetDao.add( shareSet );
            }
        }

        SportGPSDao sportGPSDao=new SportGPSDao(this);
        SportGPS sportGPS=sportGPSDao.queryForId(1);
        if ( sportGPS==null ) {
            for (int i = 1; i <= 6; i++) {
                sportGPS = new SportGPS();
                sportGPS.id=i;
                sportGPS.select = true;
                sportGPSDao.add( sportGPS );

            }
        }
        // A single TargetSet row with id 1 holds the default target values, with choose set to 1.
        TargetSetDao targetSetDao = new TargetSetDao( this );
        TargetSet targetSet = targetSetDao.queryForId(1);
        if ( targetSet==null ) {
            targetSet = new TargetSet();
            targetSet.id = 1;
            targetSet.distance = 12345;
            targetSet.time = 60;
            targetSet.kalorie = 1000;
            targetSet.pace = 10;
            targetSet.heartRate = 11;
            targetSet.choose = 1;
            targetSetDao.add( targetSet );
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isdown = true;
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
            if(isOpen){
                drawerLayout.closeDrawer( Gravity.LEFT );
            }else {
                ExitDialog exitDialog = new ExitDialog.Builder( MainActivity.this )
                        .setPositiveButton( "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm stops BleService before finishing, so leaving through
                                // this dialog also ends the service.
                                dialog.dismiss();
                                Intent intent = new Intent(MainActivity.this, BleService.class );
                                stopService(intent);
                                finish();
                            }
                        } )
                        .setCancelButton( "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        } )
                        .create();
                // Sizes the dialog from the display. On a 1080 x 1920 screen it becomes 864 px
                // wide (0.8) and 576 px tall (0.3), and the int casts drop any fraction.
                Window dialogWindow = exitDialog.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                p.height = (int) (d.getHeight() * 0.3);
                dialogWindow.setAttributes( p );
                exitDialog.show();
            }
        }
        else {
            isdown = super.onKeyDown( keyCode, event );
        }
        return isdown;
    }

}
