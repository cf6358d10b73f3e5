package tool.verzqli.jabra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.SportResultActivity;
import tool.verzqli.jabra.adapter.HistoryAdapter;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.History;

/**
 * Lists every stored workout. A tap opens its result screen in "history" mode.
 */
public class HistoryFragmentOne extends Fragment {

    private ListView listView;
    private HistoryAdapter adapter;
    private HistoryDao historyDao;

    public HistoryFragmentOne() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_one, container, false);
        listView = (ListView) view.findViewById(R.id.list_view_history);
        historyDao = new HistoryDao(getActivity());
        adapter = new HistoryAdapter(getActivity(), new ArrayList<History>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                History history = (History) adapter.getItem(i);
                Intent intent = new Intent(getActivity(), SportResultActivity.class);
                intent.putExtra("stopOrHistory", "history");
                intent.putExtra("itemId", history.getId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every return too, since the result screen can delete the record it shows.
        update();
    }

    /**
     * Reloads the rows; onResume fills the list the first time. Before the view exists there is
     * nothing to refresh.
     */
    public void update() {
        if (adapter != null) {
            adapter.updateList(historyDao.queryForAll());
        }
    }
}
