/*
 * Shows stored stamina test records in an expandable list, one group per test name. setList reads
 * every record through StaminaTestDao, sorts each into one of four lists by name and records group
 * titles in order of first appearance, then builds heartList in that same order so title i matches
 * child list i. The adapter calls back through openOrClose to toggle groups and through
 * getChildPosition to open a record in StaminaCompleteActivity. When that activity returns result
 * code 1111, the lists are rebuilt and handed to the adapter again.
 */
package tool.verzqli.jabra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.stamina_test.StaminaCompleteActivity;
import tool.verzqli.jabra.adapter.ExpandListAdapter;
import tool.verzqli.jabra.db.DAO.StaminaTestDao;
import tool.verzqli.jabra.db.StaminaTest;

public class HistoryFragmentTwo extends Fragment implements ExpandListAdapter.setItemOpenCloseListener {


    private ExpandableListView expandableListView;
    private ExpandListAdapter adapter;

    private ExpandListAdapter.setItemOpenCloseListener listener;


    private StaminaTestDao staminaTestDao;

    /**
     * Group titles in order of first appearance in the DAO results; index i matches heartList
     * index i.
     */
    private List<String> testList;

    /**
     * One child list per group, kept aligned with testList by setList.
     */
    private List<List<StaminaTest>> heartList;
    List<StaminaTest> allList;
    List<StaminaTest> rocketList;
    List<StaminaTest> positionList;
    List<StaminaTest> relaxList;
    List<StaminaTest> cooperList;

    public HistoryFragmentTwo() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_fragment_two, container, false);

        expandableListView = (ExpandableListView) view.findViewById(R.id.expand_list_view);
        //去掉默认箭头
        expandableListView.setGroupIndicator(null);
        staminaTestDao = new StaminaTestDao(getActivity());
        setList();

        adapter = new ExpandListAdapter(getActivity(), testList, heartList);
        adapter.setListener(this);
        expandableListView.setAdapter(adapter);
        // Returning true consumes the click so the default toggle does not also run; expansion
        // here is done without animation (false).
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                // Returning false leaves child clicks unhandled here; opening a record goes
                // through getChildPosition instead.
                return false;
            }
        });

        return view;
    }

    /**
     * Builds every list anew on each call, so a reload replaces the groups rather than appending
     * to them.
     */
    private void setList() {
        testList = new ArrayList<>();

        allList = new ArrayList<>();
        rocketList = new ArrayList<>();
        positionList = new ArrayList<>();
        relaxList = new ArrayList<>();
        cooperList = new ArrayList<>();

        allList = staminaTestDao.queryForAll();
        heartList = new ArrayList<>();

        for (int i = 0, size = allList.size(); i < size; i++) {
            StaminaTest staminaTest = allList.get(i);
            // Records whose name matches none of the four tests join no group; getStaminaName must
            // not return null, since equals is called on it.
            if (staminaTest.getStaminaName().equals("Rocket")) {

                if (!testList.contains("Rocket")) {
                    testList.add("Rocket");
                }

                rocketList.add(staminaTest);
            }
            if (staminaTest.getStaminaName().equals("Position")) {
                if (!testList.contains("Position")) {
                    testList.add("Position");
                }
                positionList.add(staminaTest);
            }
            if (staminaTest.getStaminaName().equals("Relax")) {
                if (!testList.contains("Relax")) {
                    testList.add("Relax");
                }
                relaxList.add(staminaTest);
            }
            if (staminaTest.getStaminaName().equals("Cooper")) {
                if (!testList.contains("Cooper")) {
                    testList.add("Cooper");
                }
                KLog.e(staminaTest.toString());
                cooperList.add(staminaTest);
            }

        }


        // Example: records arriving as Cooper, Rocket, Cooper give testList [Cooper, Rocket] and
        // heartList [cooperList with 2, rocketList with 1].
        for (int i = 0, length = testList.size(); i < length; i++) {
            String s = testList.get(i);
            switch (s) {
                case "Rocket":
                    heartList.add(rocketList);
                    break;
                case "Position":
                    heartList.add(positionList);
                    break;
                case "Relax":
                    heartList.add(relaxList);
                    break;
                case "Cooper":
                    heartList.add(cooperList);
                    break;
            }
        }
    }


    @Override
    public void openOrClose(int position, boolean isOpen) {
        KLog.e("openOrClose" + position + "      " + isOpen);

        if (!isOpen) {
            expandableListView.expandGroup(position, false);
        } else {
            expandableListView.collapseGroup(position);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1111 triggers a reload; setList creates new list objects, which
        // updateList passes to the adapter.
        if (resultCode == 1111) {
            setList();
            adapter.updateList(testList, heartList);
        }
    }

    @Override
    public void getChildPosition(int parentPosition, int childPosition) {
        KLog.e("openOrClose" + parentPosition + "      " + childPosition);


        Intent intent = new Intent(getActivity(), StaminaCompleteActivity.class);
        // Both positions index into heartList, which matches the adapter's data only while both
        // come from the same setList run.
        intent.putExtra("staminaId", heartList.get(parentPosition).get(childPosition).getId());
        // onActivityResult never checks request code 1000; only the result code decides whether to
        // reload.
        startActivityForResult(intent, 1000);
    }
}
