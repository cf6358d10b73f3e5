package tool.verzqli.jabra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments the caller has already built. It is a FragmentPagerAdapter, so
 * pages that leave the screen keep their fragment objects, which callers hold in fields and call.
 */
public class SportViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public SportViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
