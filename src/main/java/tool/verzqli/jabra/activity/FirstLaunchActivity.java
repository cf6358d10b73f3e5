/*
 * Builds seven fragments in a fixed order and hands them to SportViewPagerAdapter, so list index
 * and page index are the same. A page-change listener keeps one dot in imageLin green. It turns
 * the dot at lastPosition gray, turns the dot of the new page green, then stores the new page in
 * lastPosition. The toolbar comes from initToolBar, so its back arrow finishes the screen.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.SportViewPagerAdapter;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentEight;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentFive;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentNine;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentOne;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentSix;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentThree;
import tool.verzqli.jabra.fragment.FirstLaunchFragmentTwo;

/**
 * The first-launch pages in a ViewPager. In the imageLin row of dots, child i marks page i, so the
 * layout holds one dot per page.
 */
public class FirstLaunchActivity extends BaseActivity {

    private ViewPager viewPager;
    private LinearLayout imageLin;
    /**
     * The order of adds below is the order of the pages.
     */
    private List<Fragment> fragmentList;
    /**
     * Index of the dot currently drawn green; page 0 is highlighted in onCreate.
     */
    private int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch);
        initToolBar("首次启动", R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager_first_launch);
        imageLin = (LinearLayout) findViewById(R.id.lin_image_first_launch);
        fragmentList = new ArrayList<>();
        fragmentList.add(new FirstLaunchFragmentOne());
        fragmentList.add(new FirstLaunchFragmentTwo());
        fragmentList.add(new FirstLaunchFragmentThree());
        fragmentList.add(new FirstLaunchFragmentFive());
        fragmentList.add(new FirstLaunchFragmentSix());
        fragmentList.add(new FirstLaunchFragmentEight());
        fragmentList.add(new FirstLaunchFragmentNine());
        viewPager.setAdapter(new SportViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        ((ImageView) imageLin.getChildAt(0)).setBackgroundResource(R.drawable.cicle_green);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((ImageView) imageLin.getChildAt(lastPosition)).setBackgroundResource(R.drawable.cicle_gray);
                ((ImageView) imageLin.getChildAt(position)).setBackgroundResource(R.drawable.cicle_green);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
