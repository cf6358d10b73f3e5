/*
 * Shows a settings menu of four rows and opens a different settings screen for whichever row is
 * tapped. onCreateView inflates the layout, finds the rows, then registers the fragment itself as
 * their click listener. onClick maps the tapped row's id to an activity class and starts it
 * through GoActivity.
 */
package tool.verzqli.jabra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.GeneralSetActivity;
import tool.verzqli.jabra.activity.HeartRateSetActivity;
import tool.verzqli.jabra.activity.PersonSetActivity;
import tool.verzqli.jabra.activity.TrainSetActivity;

public class PersonSetFragment extends Fragment implements View.OnClickListener {

    private LinearLayout linOne, linTwo, linThree, linFour;

    /**
     * The public no-argument constructor lets the framework recreate the fragment, for example
     * after a configuration change.
     */
    public PersonSetFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_person_set, container, false);
        // initView must run before setOnClick, since the listeners are set on the fields it fills.
        initView(view);
        setOnClick();
        return view;
    }

    private void setOnClick() {
        linOne.setOnClickListener(this);
        linTwo.setOnClickListener(this);
        linThree.setOnClickListener(this);
        linFour.setOnClickListener(this);
    }

    private void initView(View view) {
        linOne = (LinearLayout) view.findViewById(R.id.set_lin_one);
        linTwo = (LinearLayout) view.findViewById(R.id.set_lin_two);
        linThree = (LinearLayout) view.findViewById(R.id.set_lin_three);
        linFour = (LinearLayout) view.findViewById(R.id.set_lin_four);
    }

    @Override
    public void onClick(View v) {
        // Only the four row ids start an activity; any other id reaches default and does nothing.
        switch (v.getId()){
            case R.id.set_lin_one:
                GoActivity(PersonSetActivity.class);
                break;
            case R.id.set_lin_two:
                GoActivity(GeneralSetActivity.class);
                break;
            case R.id.set_lin_three:
                GoActivity(TrainSetActivity.class);
                break;
            case R.id.set_lin_four:
                GoActivity(HeartRateSetActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an explicit intent from the host activity to clazz and starts it with no extras.
     */
    private void GoActivity(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }
}
