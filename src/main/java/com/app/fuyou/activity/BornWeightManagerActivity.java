/*
 * Shows a pregnancy weight log as a horizontal, snapping list of weeks and a line chart of the
 * recorded weights. initView builds one empty row per week, from 1 up to the week passed in (40 by
 * default), and getData sets up the chart axes. Every onResume calls getList, which fetches the
 * recorded weights, writes each one into the row for its week and redraws the chart through
 * setChartData. Tapping a row opens BornModifyWeightActivity with that week and any stored weight,
 * so coming back from it fetches again. The rows in mList live across fetches, so a fetched weight
 * replaces only the value for its own week.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.BornWeightManagerAdapter;
import com.app.fuyou.adapter.HorizontalAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.OnRVItemClickListener;
import com.app.fuyou.bean.BodyStandardBean;
import com.app.fuyou.bean.BornWeightListBean;
import com.app.fuyou.bean.ChapterInfoBean;
import com.app.fuyou.chart.MyFillFormatter;
import com.app.fuyou.chart.MyLineLegendRenderer;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BornWeightManagerActivity extends BaseActivity {
    @BindView(R.id.achs_test)
    AutoCenterHorizontalScrollView autoCenterHorizontalScrollView;
    HorizontalAdapter hadapter;
    @BindView(R.id.weight_chart)
    LineChart weightChart;
    /**
     * Upper and lower reference curves built by initChart; setMax is filled down to setMin through
     * MyFillFormatter.
     */
    LineDataSet setMax;
    LineDataSet setMin;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    BornWeightManagerAdapter adapter;
    private LinearSnapHelper mLinearSnapHelper;
    /**
     * One row per week at index week − 1. The adapter, the click handler and getList all share
     * these same objects, so a weight set here shows up in the list without copying.
     */
    List<BornWeightListBean.Weights> mList;

    @Override
    public int getContentView() {
        return R.layout.born_weight_manager_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        titleBar.setTitleText("体重管理");
        // A missing extra reads as 0 and takes the fallback below, so the list always has at least
        // one row.
        week = getIntent().getIntExtra("week", 0);
        if (week <= 0) {
            week = 40; //默认40周
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal LinearLayoutManager together with the LinearSnapHelper makes the list
        // scroll sideways and settle with the nearest row centred.
        recyclerView.setLayoutManager(linearLayoutManager);
        mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(recyclerView);
        adapter = new BornWeightManagerAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        mList = new ArrayList<>();
        // The row for week i sits at index i − 1. For example, week 40 gives 40 rows for weeks
        // 1..40, none with a weight until getList fills them in. Weights is an inner class, so
        // each row needs its own outer BornWeightListBean to be created.
        for (int i = 1; i <= week; i++) {
            BornWeightListBean bornWeightListBean = new BornWeightListBean();
            BornWeightListBean.Weights weights = bornWeightListBean.new Weights();
            weights.setWeek(i);
            mList.add(weights);
        }
        adapter.setData(mList);
        if (week > 0) {
            // Opens scrolled to the row for the highest week.
            recyclerView.scrollToPosition(week - 1);
        }
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, final int position) {
                Intent intent = new Intent(BornWeightManagerActivity.this, BornModifyWeightActivity.class);
                // Reads the tapped row from the adapter's data, so the extras carry weights filled
                // in by the latest getList. The weight extra is added as a float only when the row
                // has a recorded weight; otherwise the editor gets the week alone.
                intent.putExtra("week", adapter.getData().get(position).getWeek());
                if (adapter.getData().get(position).getWeight() != null) {
                    intent.putExtra("weight",
                            Float.parseFloat(adapter.getData().get(position).getWeight()));
                }
                startActivity(intent);
            }
        });

    }

    @Override
    public void getData() {
        // Only the axes are set up here; the chart gets its data later, from setChartData. Y
        // scaling and pinch zoom are off, so the user can only scale the chart along x.
        weightChart.setDescription(null);
        weightChart.setScaleYEnabled(false);
        weightChart.setPinchZoom(false);
        weightChart.setDrawBorders(false);
        YAxis yAxisRight = weightChart.getAxisRight();
        yAxisRight.setEnabled(false);//右侧不显示
        YAxis yAxisLeft = weightChart.getAxisLeft();
        // 设置Y轴最大值、最小值
        yAxisLeft.setAxisMaximum(80f);
        yAxisLeft.setAxisMinimum(1);
        // Labels for 0..80 kg, looked up by the truncated axis value: a grid value of 12.7 maps to
        // yList.get(12), which is "12kg".
        final List<String> yList = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            yList.add(i + "kg");
        }
        yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value > yList.size()) {
                    return null;
                }
                if ((int) value < 0) {
                    return null;
                }
                return yList.get((int) value);
            }
        });
        XAxis xAxis = weightChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps the x labels on whole weeks, so every label is an entry in the list
        // below.
        xAxis.setGranularity(1f);
        xAxis.mAxisMaximum = 72f;
        // The visible x range is fixed to weeks 1–40 whatever week count was passed in.
        xAxis.setAxisMaximum(40f);
        xAxis.setAxisMinimum(1);
        final List<String> list = new ArrayList<>();
        // Labels for weeks 0..40, looked up by the truncated x value; x = 7 gives list.get(7),
        // which is "第7周".
        for (int i = 0; i < 41; i++) {
            list.add("第" + (i) + "周");
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value > list.size()) {
                    return null;
                }
                if ((int) value < 0) {
                    return null;
                }
                return list.get((int) value);
            }
        });
    }

    private void getWeightRegion() {
        HttpHelp.getInstance().create(RemoteApi.class).getBodyStandard("Bearer " + PreferenceHelper.getToken(this),
                "pregnancy", "weight", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BodyStandardBean>(this) {
                    @Override
                    public void onNext(BodyStandardBean bodyStandardBean) {
                        super.onNext(bodyStandardBean);
                        if (bodyStandardBean.getName() != null && bodyStandardBean.getName().size() > 0 &&
                                bodyStandardBean.getMin() != null && bodyStandardBean.getMin().size() > 0 &&
                                bodyStandardBean.getMax() != null && bodyStandardBean.getMax().size() > 0 &&
                                (bodyStandardBean.getName().size() == bodyStandardBean.getMax().size()) &&
                                (bodyStandardBean.getName().size() == bodyStandardBean.getMin().size())) {
                            ArrayList<Entry> maxValues = new ArrayList<Entry>();
                            ArrayList<Entry> minValues = new ArrayList<Entry>();
                            int size = bodyStandardBean.getName().size();
                            for (int i = size - 1; i >= 0; i--) {
                                maxValues.add(new Entry(bodyStandardBean.getName().get(i), bodyStandardBean.getMax().get(i)));
                                minValues.add(new Entry(bodyStandardBean.getName().get(i), bodyStandardBean.getMin().get(i)));
                            }
                            initChart(maxValues, minValues);
                        } else {
                            Toast.makeText(BornWeightManagerActivity.this, "数据不符合规格", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, including the return from BornModifyWeightActivity, so an
        // edited weight shows up in the list and chart.
        getList();
    }

    private void getList() {
        HttpHelp.getInstance().create(RemoteApi.class).gestationList("Bearer " + PreferenceHelper.getToken(this), "weight")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<BornWeightListBean>>(this) {
                    @Override
                    public void onNext(BaseBean<BornWeightListBean> bornWeightListBeanBaseBean) {
                        super.onNext(bornWeightListBeanBaseBean);
                        // Only a status of "0000" with non-null data is handled. Any other
                        // response leaves the rows and the chart as they were.
                        if (bornWeightListBeanBaseBean.status.equals("0000")) {
                            if (bornWeightListBeanBaseBean.data != null) {
                                List<BornWeightListBean.Weights> list = bornWeightListBeanBaseBean.data.getWeights();
                                List<BornWeightListBean.Weights> listNew = new ArrayList<>();
                                // An empty or missing weights list shows a toast and leaves the
                                // rows and the chart unchanged.
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        int week = list.get(i).getWeek();
                                        // Week n goes to index n-1. Week 0 or below and weeks
                                        // beyond the list length are dropped from the list.
                                        if (week >= 1 && week <= mList.size()) {
                                            // Sets the weight on the shared row object. If two
                                            // fetched entries have the same week, the later one
                                            // wins here.
                                            mList.get(week - 1).setWeight(list.get(i).getWeight());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    // Builds the chart list in ascending week order, so the chart
                                    // gets entries sorted by x. For each week from 0 up to the row
                                    // count, it takes the first fetched entry with that week. For
                                    // example, fetched weeks [3, 1, 3] with 40 rows give [week 1,
                                    // first week 3]. Weeks below 0 or above the row count are left
                                    // out, while a week-0 entry is kept here even though no row
                                    // holds it.
                                    for (int i = 0; i < mList.size() + 1; i++) {
                                        BornWeightListBean.Weights weight = null;
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getWeek() == i) {
                                                weight = list.get(j);
                                                break;
                                            }
                                        }
                                        if (weight != null) {
                                            listNew.add(weight);
                                        }
                                    }
                                    setChartData(listNew);
                                } else {
                                    Toast.makeText(BornWeightManagerActivity.this, "数据为空", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Replaces the chart's data with a single line of recorded weights. x is the week and y is the
     * weight string parsed as a float, so week 12 with "55.5" becomes Entry(12, 55.5). Any data
     * set the chart showed before is dropped.
     */
    private void setChartData(List<BornWeightListBean.Weights> listNew) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < listNew.size(); i++) {
            values.add(new Entry(listNew.get(i).getWeek(), Float.parseFloat(listNew.get(i).getWeight())));
        }
        LineDataSet setUser = new LineDataSet(values, "宝宝");
        setUser.setColor(Color.parseColor("#FD5A7B"));
        setUser.setLineWidth(2f);
        setUser.setDrawCircleHole(false);
        setUser.setDrawCircles(true);
        // Each recorded week is drawn as a filled circle with its value printed above it.
        setUser.setDrawValues(true);
        setUser.setCircleRadius(5f);
        setUser.setCircleColor(Color.parseColor("#FD5A7B"));
        setUser.setDrawHighlightIndicators(false);
        LineData data = new LineData(setUser);
        weightChart.setData(data);
        // After the data is replaced, the LineData recomputes its bounds, the chart recomputes its
        // axes, and invalidate redraws the view.
        weightChart.getData().notifyDataChanged();
        weightChart.getLegend().setEnabled(false);
        weightChart.notifyDataSetChanged();
        weightChart.invalidate();
    }

    private void initChart(List<Entry> maxValues, List<Entry> minValues) {
        weightChart.setDescription(null);

        weightChart.setScaleYEnabled(false);
        weightChart.setPinchZoom(false);
        weightChart.setDrawBorders(false);

        XAxis xAxis = weightChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.mAxisMaximum = 72f;
        setMax = new LineDataSet(maxValues, "97%");
        setMax.setColor(Color.parseColor("#FF7449"));
        setMax.setLineWidth(2f);
        setMax.setFillAlpha(65);
        setMax.setHighLightColor(Color.rgb(244, 117, 117));
        setMax.setDrawCircleHole(false);
        setMax.setDrawCircles(false);
        setMax.setDrawValues(false);
        setMax.setDrawFilled(true);
        setMax.setFillColor(Color.parseColor("#FFC9C3"));
        setMax.setLabel("97%");
        setMax.setDrawHighlightIndicators(false);

        setMin = new LineDataSet(minValues, "3%");
        setMin.setColor(Color.parseColor("#FF7449"));
        setMin.setLineWidth(2f);
        setMin.setDrawCircleHole(false);
        setMin.setDrawCircles(false);
        setMin.setDrawValues(false);
        setMin.setLabel("3%");
        setMin.setDrawHighlightIndicators(false);

        // create a data object with the data sets
        LineData data = new LineData(setMax, setMin);

        // set data
        weightChart.setData(data);
        weightChart.getLegend().setEnabled(false);

        //填充方式
        MyFillFormatter formatter = new MyFillFormatter(setMin);
        setMax.setFillFormatter(formatter);
        weightChart.setRenderer(new MyLineLegendRenderer(weightChart, weightChart.getAnimator(), weightChart.getViewPortHandler()));
        weightChart.notifyDataSetChanged();
        weightChart.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initHorizontal() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            list.add("");
        }
        hadapter = new HorizontalAdapter(this, list);
        autoCenterHorizontalScrollView.setAdapter(hadapter);
        autoCenterHorizontalScrollView.setOnSelectChangeListener(new AutoCenterHorizontalScrollView.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int position) {
            }
        });
        autoCenterHorizontalScrollView.setCurrentIndex(week);
    }

    /**
     * Week count taken from the intent in initView; it decides how many rows mList gets.
     */
    int week;

    private void getChapterInfo() {
        HttpHelp.getInstance().create(RemoteApi.class).getChapterInfo("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterInfoBean>(this) {
                    @Override
                    public void onNext(ChapterInfoBean bean) {
                        super.onNext(bean);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                ChapterInfoBean.Data data = bean.getData();
                                week = data.getPregnancy_week();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
