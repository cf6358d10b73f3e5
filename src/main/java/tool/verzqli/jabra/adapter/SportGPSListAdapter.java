package tool.verzqli.jabra.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.SportGPS;

/**
 * One sport name and one switch per row: whether that sport uses GPS and keeps a track. The row at
 * position p belongs to SportGPS row p + 1, which is also the key in checkList. A null flag shows
 * as off. A toggle is saved at once.
 */
public class SportGPSListAdapter extends TrainSetListAdapter {
    private SportGPSDao sportGPSDao;

    public SportGPSListAdapter(Context context, List<String> dataList, HashMap<Integer, Boolean> checkList) {
        super(context, dataList, checkList);
        this.sportGPSDao = new SportGPSDao(context);
    }

    @Override
    protected void save(int row, boolean check) {
        // Read afresh before the update, so no stale copy of the row is written back.
        SportGPS sportGPS = sportGPSDao.queryForId(row);
        sportGPS.select = check;
        sportGPSDao.update(sportGPS);
    }
}
