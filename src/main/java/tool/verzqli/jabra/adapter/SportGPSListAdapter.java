package tool.verzqli.jabra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fourmob.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.SportGPS;

/**
 * One sport name and one switch per row: whether that sport uses GPS and keeps a track. The row at
 * position p belongs to SportGPS row p + 1, which is also the key in checkList. A null flag shows
 * as off. A toggle is saved at once.
 */
public class SportGPSListAdapter extends BaseAdapter {
    private Context context;
    private List<String> dataList;
    private HashMap<Integer, Boolean> checkList;
    private LayoutInflater inflater;
    private SportGPSDao sportGPSDao;

    public SportGPSListAdapter(Context context, List<String> dataList, HashMap<Integer, Boolean> checkList) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.checkList = checkList;
        this.inflater = LayoutInflater.from(context);
        this.sportGPSDao = new SportGPSDao(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_sport_gps_list, viewGroup, false);
            holder.name = (TextView) view.findViewById(R.id.text_sport_gps_item);
            holder.switchButton = (SwitchButton) view.findViewById(R.id.switch_sport_gps_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(dataList.get(position));
        // The old listener is taken off first, so setting a recycled row's state saves nothing.
        holder.switchButton.setOnCheckedChangeListener(null);
        Boolean check = checkList.get(position + 1);
        holder.switchButton.setChecked(check != null && check);
        holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Read afresh before the update, so no stale copy of the row is written back.
                SportGPS sportGPS = sportGPSDao.queryForId(position + 1);
                sportGPS.select = b;
                sportGPSDao.update(sportGPS);
                checkList.put(position + 1, b);
            }
        });
        return view;
    }

    static final class ViewHolder {
        public TextView name;
        public SwitchButton switchButton;
    }
}
