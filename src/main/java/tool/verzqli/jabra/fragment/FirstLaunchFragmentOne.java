/*
 * Inflates one layout as this fragment's whole view; no state is kept and no listeners are set.
 */
package tool.verzqli.jabra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tool.verzqli.jabra.R;

public class FirstLaunchFragmentOne extends Fragment {


    /**
     * Android recreates fragments through this public no-argument constructor, so it must stay and
     * take no arguments.
     */
    public FirstLaunchFragmentOne() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first_launch_fragment_one, container, false);
    }

}
