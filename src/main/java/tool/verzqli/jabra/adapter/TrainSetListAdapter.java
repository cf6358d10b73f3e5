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
import tool.verzqli.jabra.db.DAO.TrainSetDao;
import tool.verzqli.jabra.db.TrainSet;

/**
 * One label and one switch per voice-feedback item. The row at position p belongs to TrainSet row
 * p + 1, which is also the key in checkList. A toggle is saved at once.
 */
public class TrainSetListAdapter extends BaseAdapter {
    private Context context;
    private List<String> dataList;
    private HashMap<Integer, Boolean> checkList;
    private LayoutInflater inflater;
    private TrainSetDao trainSetDao;

    public TrainSetListAdapter(Context context, List<String> dataList, HashMap<Integer, Boolean> checkList) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.checkList = checkList;
        this.inflater = LayoutInflater.from(context);
        this.trainSetDao = new TrainSetDao(context);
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
            view = inflater.inflate(R.layout.item_train_set_list, viewGroup, false);
            holder.name = (TextView) view.findViewById(R.id.text_train_set_item);
            holder.switchButton = (SwitchButton) view.findViewById(R.id.switch_train_set_item);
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
                save(position + 1, b);
                checkList.put(position + 1, b);
            }
        });
        return view;
    }

    /**
     * Row 1 also holds countDown and updates, which the activity writes. The row is read again
     * here so this update does not put back older values of those columns.
     */
    protected void save(int row, boolean check) {
        TrainSet trainSet = trainSetDao.queryForId(row);
        trainSet.isCheck = check;
        trainSetDao.update(trainSet);
    }

    static final class ViewHolder {
        public TextView name;
        public SwitchButton switchButton;
    }
}
