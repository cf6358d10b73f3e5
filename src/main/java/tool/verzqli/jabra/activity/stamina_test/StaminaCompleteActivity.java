/*
 * Shows the result of one saved stamina test. onCreate reads the test id from the "staminaId"
 * extra and loads that test's record and its heart samples through the two DAOs. It then plots the
 * samples on the line chart and writes a rating into the result texts. getLineData has to run
 * before the rating branch, because it fills heartCount, which decides between a rated result and
 * the no-data text. The options menu deletes the test and its samples after a yes/no dialog and
 * finishes with result code 1111.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.BaseActivity;
import tool.verzqli.jabra.db.DAO.StaminaHeartDao;
import tool.verzqli.jabra.db.DAO.StaminaTestDao;
import tool.verzqli.jabra.db.StaminaHeart;
import tool.verzqli.jabra.db.StaminaTest;
import tool.verzqli.jabra.util.TimeUtil;

public class StaminaCompleteActivity extends BaseActivity {

    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_heart_percent)
    TextView textHeartPercent;
    @BindView(R.id.text_heart_level)
    TextView textHeartLevel;
    @BindView(R.id.text_heart_type)
    TextView textHeartType;
    public LineChart lineChart;
    public ArrayList<String> xData = new ArrayList<>();
    public ArrayList<Entry> yData = new ArrayList<>();
    public ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
    private StaminaHeartDao staminaHeartDao;
    private StaminaTestDao staminaTestDao;
    /**
     * Starts empty rather than null, so when no id was passed the size check in onCreate skips all
     * chart and result work.
     */
    public List<StaminaHeart> heartList = new ArrayList<>();
    public LineData lineData = null;
    /**
     * Running sum of the nonzero heart samples, added to by getLineData.
     */
    private int allHeart;
    /**
     * Number of nonzero heart samples, counted by getLineData; zero means every sample was 0,
     * which sends onCreate to its no-data branch.
     */
    private int heartCount;
    private int currentTestId;
    private StaminaTest currentItem;
    private String itemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamina_complete);
        ButterKnife.bind(this);
        initToolBar("测试结果", R.id.toolbar);
        staminaTestDao = new StaminaTestDao(this);
        staminaHeartDao = new StaminaHeartDao(this);
        lineChart = findViewById(R.id.spread_line_chart);
        // -1 is the fallback when the extra is missing; then nothing is loaded, heartList stays
        // empty and the screen keeps only its layout texts.
        currentTestId = getIntent().getIntExtra("staminaId", -1);

        if (currentTestId != -1) {
            heartList = staminaHeartDao.getDataById(currentTestId);
            currentItem = staminaTestDao.queryForId(currentTestId);
            textDate.setText(currentItem.getDate() + " " + currentItem.getClock());
            itemName = currentItem.getStaminaName();
        }
        if (heartList.size() != 0) {
            KLog.e(heartList.size());
            // The count is twice the sample count to match the x positions getLineData uses, two
            // apart per sample: 5 samples give count 10 and points at x 0, 2, 4, 6 and 8.
            LineData mLineData = getLineData(heartList.size() * 2, 300);
            showChart(lineChart, mLineData, Color.rgb(114, 188, 223));
            if (heartCount != 0) {
                // The figure shown comes from the stored test record, not from the samples; the
                // samples only decide whether a rating appears.
                int percentHeart = currentItem.getData();
                // Only an exact match with "Cooper" is read as a distance; every other test name
                // is shown as a heart rate in bpm.
                if (!itemName.equals("Cooper")) {
                    textHeartPercent.setText(Html.fromHtml("<big>" + percentHeart + "</big><font color='#cccccc'><small> bpm</big></small></font>"));
                    // A lower resting heart rate rates better: up to 75 is the top band and above
                    // 105 the bottom one.
                    if (percentHeart <= 75) {
                        textHeartLevel.setText("您的静息心率表现为:优秀");
                    }
                    // The five heart-rate ranges (up to 75, 76–85, 86–95, 96–105, above 105) don't
                    // overlap and cover every integer, so exactly one label is set; 90, for
                    // example, fails this test and the one above and matches the next, reading
                    // average.
                    if (percentHeart <= 85 && percentHeart > 75) {
                        textHeartLevel.setText("您的静息心率表现为:良好");
                    }
                    if (percentHeart > 85 && percentHeart <= 95) {
                        textHeartLevel.setText("您的静息心率表现为:平均");
                    }
                    if (percentHeart > 95 && percentHeart <= 105) {
                        textHeartLevel.setText("您的静息心率表现为:一般");
                    }
                    if (percentHeart > 105) {
                        textHeartLevel.setText("您的静息心率表现为:较差");
                    }
                } else {
                    int distance = currentItem.getData();
                    textHeartPercent.setText(Html.fromHtml("<big>" + distance + "</big><font color='#cccccc'><small> 米</small></font>"));
                    textHeartType.setText("您的Cooper测试距离");
                    // Distance bands in metres: below 1600 poor, 1600–2199 fair, 2200–2399
                    // average, 2400–2799 good, above 2799 excellent; they don't overlap, so 2400
                    // for example sets only the good label.
                    if (distance < 1600) {
                        textHeartLevel.setText("较差: <1600");
                    }
                    if (distance <= 2199 && distance >= 1600) {
                        textHeartLevel.setText("一般: >1600");
                    }
                    if (distance > 2199 && distance <= 2399) {
                        textHeartLevel.setText("平均: >2199");
                    }
                    if (distance > 2399 && distance <= 2799) {
                        textHeartLevel.setText("良好:  >2399");
                    }
                    if (distance > 2799) {
                        textHeartLevel.setText("优秀: >2799");
                    }
                }
            } else {
                // No nonzero samples: a heart-rate test has nothing to rate and shows 0 with "no
                // data", while a Cooper result still shows its stored distance, rated with the
                // same bands as above.
                if (!itemName.equals("Cooper")) {
                    textHeartPercent.setText(Html.fromHtml("<big>0</big>"));
                    textHeartLevel.setText("暂无数据");
                } else {
                    int distance = currentItem.getData();
                    textHeartPercent.setText(Html.fromHtml("<big>" + distance + "<font color='#cccccc'><small> 米</small></font>"));
                    textHeartType.setText("您的Cooper测试距离");
                    if (distance < 1600) {
                        textHeartLevel.setText("较差: <1600");
                    }
                    if (distance <= 2199 && distance >= 1600) {
                        textHeartLevel.setText("一般: >1600");
                    }
                    if (distance > 2199 && distance <= 2399) {
                        textHeartLevel.setText("平均: >2199");
                    }
                    if (distance > 2399 && distance <= 2799) {
                        textHeartLevel.setText("良好:  >2399");
                    }
                    if (distance > 2799) {
                        textHeartLevel.setText("优秀: >2799");
                    }
                }
            }
        }

    }

    /**
     * Attaches the data and styles the chart: x labels go through MyYAxisValueFormatter, the right
     * axis and the legend are hidden, and the line is animated along x over 2500 ms.
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setData(lineData);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawBorders(true);

        //  不绘制表格背景
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        //  可拖动
        lineChart.setDragEnabled(true);
        //  可缩放
        lineChart.setPinchZoom(true);
        lineChart.setDescription(null);
        //  设置x轴的值
        lineChart.getXAxis().setValueFormatter(new MyYAxisValueFormatter());

        lineChart.getXAxis().setDrawGridLines(false);
        //  X轴显示在底部
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //  设置标识的倾斜度
        lineChart.getXAxis().setLabelRotationAngle(-20);
        lineChart.getXAxis().setLabelCount(5);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawAxisLine(true);

        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawZeroLine(true);

        lineChart.getXAxis().setDrawAxisLine(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        // Adds no padding below the smallest plotted value on the left axis.
        leftAxis.setSpaceBottom(0);
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawTopYLabelEntry(true);
        // Draws the left axis grid lines dashed, with segments and gaps both 10 long.
        leftAxis.enableGridDashedLine(10, 10, 0);


        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);

        lineChart.animateX(2500);
    }

    /**
     * Builds one data set with a point per heart sample at x = index * 2; zero samples are
     * included, at y 0. As a side effect it adds every nonzero sample to allHeart and heartCount,
     * so a second call would count them twice.
     */
    private LineData getLineData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add(i + "");
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i = 0; i < heartList.size(); i++) {
            int heart = heartList.get(i).getHeart();
            if (heart != 0) {
                allHeart += heart;
                heartCount++;
            }
            yValues.add(new Entry(i * 2, heart));
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, " ");
        lineDataSet.setLineWidth(1.55f);
        //  设置点击某个点时，横竖两条线的颜色
        lineDataSet.setHighLightColor(Color.WHITE);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(lineDataSet); // add the datasets

        // create a data object with the datasets
        LineData lineData = new LineData(lineDataSets);

        return lineData;
    }

    /**
     * 实现IAxisValueFormatter来自定义坐标格式
     */
    public class MyYAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        /**
         * Turns an x position into a label: 0 stays "0", and any other value is truncated to int
         * and passed to TimeUtil.secToTime2, so 7.9 is formatted as 7.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String s = "0";
            if (value != 0) {
                s = TimeUtil.secToTime2((int) value);
            }
            return s;
        }
    }

    /**
     * Every menu item opens the confirm dialog, and the base class then also handles the item. Yes
     * deletes the samples and the test record for currentTestId, sets result 1111 for a caller
     * waiting on a result, and closes the screen; no just dismisses the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("确认删除吗?");
        b.setMessage("删除全部数据？");
        b.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                staminaHeartDao.delete(currentTestId);
                staminaTestDao.deleteById(currentTestId);
                setResult(1111);
                finish();
            }
        });
        b.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        b.create().show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates menu_main, whose items reach onOptionsItemSelected and so open the delete dialog.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
