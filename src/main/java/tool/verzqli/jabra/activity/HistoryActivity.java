/*
 * Hosts three history fragments in a swipeable pager, with a row of dot images that marks the
 * current page. lastPosition remembers which dot is lit, so a page change greys that dot and
 * lights the new one. When the third fragment reports an interaction, the first fragment is
 * refreshed and the pager jumps back to it.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.SportViewPagerAdapter;
import tool.verzqli.jabra.fragment.HistoryFragmentOne;
import tool.verzqli.jabra.fragment.HistoryFragmentThree;
import tool.verzqli.jabra.fragment.HistoryFragmentTwo;

public class HistoryActivity extends BaseActivity implements HistoryFragmentThree.OnFragmentInteractionListener {

    /**
     * Filled by ButterKnife.bind, which must run before the first use of linImage below.
     */
    @BindView(R.id.lin_image)
    LinearLayout linImage;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private HistoryFragmentOne historyFragmentOne;
    private HistoryFragmentTwo historyFragmentTwo;
    private HistoryFragmentThree historyFragmentThree;
    /**
     * Starts at 0, matching the first dot being lit before any page change.
     */
    private int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        initToolBar("历史", R.id.toolbar);
        fragmentList = new ArrayList<>();
        historyFragmentOne = new HistoryFragmentOne();
        historyFragmentTwo = new HistoryFragmentTwo();
        historyFragmentThree = new HistoryFragmentThree();
        fragmentList.add(historyFragmentOne);
        fragmentList.add(historyFragmentTwo);
        fragmentList.add(historyFragmentThree);
        viewPager = (ViewPager) findViewById(R.id.view_pager_history);
        viewPager.setAdapter(new SportViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        ((ImageView) linImage.getChildAt(0)).setBackgroundResource(R.drawable.ziliao_icon_02);
        // With three pages, a limit of 2 keeps every fragment alive from any page, so the
        // fragments are not torn down and rebuilt when swiping. This also keeps historyFragmentOne
        // usable when onFragmentInteraction calls it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Greys the previously lit dot and lights the new one. For example, a swipe from page
            // 0 to 2 resets child 0 and lights child 2.
            @Override
            public void onPageSelected(int position) {
                ((ImageView) linImage.getChildAt(lastPosition)).setBackgroundResource(R.drawable.cicle_gray);
                ((ImageView) linImage.getChildAt(position)).setBackgroundResource(R.drawable.ziliao_icon_02);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onFragmentInteraction() {
        // The first page is refreshed before the pager moves there, so it shows up to date data
        // when it appears.
        historyFragmentOne.update();
        viewPager.setCurrentItem(0);
    }
}
