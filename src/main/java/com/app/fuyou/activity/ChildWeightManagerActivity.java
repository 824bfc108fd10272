/*
 * Shows one child's height and weight records on three swipeable pages: a list, a height chart and
 * a weight chart. Each onResume sends three requests: the height standard range, the weight
 * standard range and the child's own records. Their callbacks can arrive in any order on the main
 * thread, so each side checks for the other. A standard-range callback draws the band and then
 * overlays the stored user points if they have arrived. The list callback stores the points and
 * overlays them only once the band data sets exist. The tab labels and the pager are kept in step
 * through click listeners and one page-change listener that also moves the cursor view.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.ChildPagerAdapter;
import com.app.fuyou.adapter.HeightWeightAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.BabyHeightWeightBean;
import com.app.fuyou.bean.BodyStandardBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.chart.MyFillFormatter;
import com.app.fuyou.chart.MyLineLegendRenderer;
import com.app.fuyou.utils.PreferenceHelper;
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

public class ChildWeightManagerActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;

    @BindView(R.id.tv_height_weight)
    TextView tvHeightWeight;

    @BindView(R.id.tv_weight_line)
    TextView tvWeightLine;

    @BindView(R.id.tv_height_line)
    TextView tvHeightLine;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.cursor)
    View cursor;

    @BindView(R.id.add)
    Button add;

    /**
     * Value of the "id" extra, or -1 when the extra is absent; it is passed unchanged to the add
     * screen.
     */
    private int id;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        id = getIntent().getIntExtra("id", -1);
        // The add button opens the edit screen with only the "id" extra, while a list-row click
        // sends height, weight and month instead.
        add.setOnClickListener(v->{
            Intent intent = new Intent(this, ChildModifyHeightWeightActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
        back.setOnClickListener(v->{
            onBackPressed();
        });
        // Half the height tab's width minus 12 dp converted to pixels, e.g. a 200 px wide label at
        // density 2 gives 100 - 24 = 76.
        baseWidth = tvHeightLine.getWidth()/2 - 12 * getDensity();

        // Page order is fixed: index 0 is the list, 1 the height chart, 2 the weight chart. The
        // tab click listeners and onPageSelected both depend on this order.
        ChildPagerAdapter pagerAdapter = new ChildPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        List<View> views = new ArrayList<>();
        View listPage = LayoutInflater.from(this).inflate(R.layout.child_height_weight_list, null, false);
        views.add(listPage);
        View heightChartPage = LayoutInflater.from(this).inflate(R.layout.child_height_chart, null, false);
        views.add(heightChartPage);
        View weightChartPage = LayoutInflater.from(this).inflate(R.layout.child_weight_chart, null, false);
        views.add(weightChartPage);
        pagerAdapter.setViews(views);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvHeightWeight.setTextColor(getResources().getColor(R.color.text_color_red_gray));
                    tvHeightLine.setTextColor(getResources().getColor(R.color.text_color_gray));
                    tvWeightLine.setTextColor(getResources().getColor(R.color.text_color_gray));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            cursor.getLayoutParams());
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Left margin in pixels, e.g. 36 dp at density 3 gives 108 px.
                    lp.leftMargin = (int) (36 * getDensity());
                    cursor.setLayoutParams(lp);
                } else if (position == 1) {
                    tvHeightLine.setTextColor(getResources().getColor(R.color.text_color_red_gray));
                    tvWeightLine.setTextColor(getResources().getColor(R.color.text_color_gray));
                    tvHeightWeight.setTextColor(getResources().getColor(R.color.text_color_gray));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            cursor.getLayoutParams());
                    // Centred under the middle tab; no margin is set, because the fresh params
                    // start without one.
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    cursor.setLayoutParams(lp);
                } else if (position == 2) {
                    tvWeightLine.setTextColor(getResources().getColor(R.color.text_color_red_gray));
                    tvHeightLine.setTextColor(getResources().getColor(R.color.text_color_gray));
                    tvHeightWeight.setTextColor(getResources().getColor(R.color.text_color_gray));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            cursor.getLayoutParams());
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Mirrors the page-0 margin on the right edge for the third tab.
                    lp.rightMargin = (int) (36 * getDensity());
                    cursor.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab clicks only change the page. Colours and cursor position are then updated by
        // onPageSelected when the page actually changes.
        tvHeightWeight.setOnClickListener(v->{
            viewPager.setCurrentItem(0);
        });

        tvHeightLine.setOnClickListener(v->{
            viewPager.setCurrentItem(1);
        });

        tvWeightLine.setOnClickListener(v->{
            viewPager.setCurrentItem(2);
        });

        // The list and the empty view both live on page 0 and are swapped by getHeightWeightList.
        listView = listPage.findViewById(R.id.list_view);
        adapter = new HeightWeightAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the edit screen with the tapped row's height, weight and month age, read
                // from the adapter's current data by position; no "id" extra is sent here.
                Intent intent = new Intent(ChildWeightManagerActivity.this, ChildModifyHeightWeightActivity.class);
                intent.putExtra("height", adapter.getData().get(position).getHeight());
                intent.putExtra("weight", adapter.getData().get(position).getWeight());
                intent.putExtra("month", adapter.getData().get(position).getMonth_age());
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Asks for confirmation before deleting; the negative button only closes the
                // dialog.
                new AlertDialog.Builder(ChildWeightManagerActivity.this).setMessage("确定要删除吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is deleted by month age, not by a row id. The position is read
                        // again when the dialog is confirmed, so it refers to whatever the adapter
                        // holds at that moment.
                        deleteChildWeight(adapter.getData().get(position).getMonth_age());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                // Returning true consumes the long press, so the row's normal click listener does
                // not fire after it.
                return true;
            }
        });
        emptyLayout = listPage.findViewById(R.id.empty_layout);
        // The chart fields stay empty until the standard-range responses call initHeightChart and
        // initChart.
        heightChart = heightChartPage.findViewById(R.id.height_chart);
        weightChart = weightChartPage.findViewById(R.id.weight_chart);
    }

    /**
     * Deletes the record for the given month for the child id stored in preferences. The request
     * runs on the io scheduler and the result is delivered on the main thread, so the callback can
     * update views. A 200 code reloads the list, which in turn redraws the list and both charts'
     * user lines; any other code only shows a failure toast.
     */
    private void deleteChildWeight(int month) {
        HttpHelp.getInstance().create(RemoteApi.class).babyHeightWeightDel("Bearer " + PreferenceHelper.getToken(this),
                PreferenceHelper.getId(this), month).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {

                    @Override
                    public void onNext(NewBaseBean<Object> httpResult) {
                        super.onNext(httpResult);
                        if (httpResult.code == 200) {
                            Toast.makeText(ChildWeightManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            getHeightWeightList();
                        } else {
                            Toast.makeText(ChildWeightManagerActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Requests the child "height" and "weight" standard ranges as two independent calls. Each
     * response is accepted only when the name, min and max lists are all non-empty and of equal
     * length. Each name value becomes the x coordinate, and the max and min values become the
     * upper and lower band.
     */
    private void getHeightWeightRegion() {
        HttpHelp.getInstance().create(RemoteApi.class).getBodyStandard(
                "Bearer " + PreferenceHelper.getToken(this),
                "child", "height", 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BodyStandardBean>(this) {

                    @Override
                    public void onNext(BodyStandardBean bodyStandardBean) {
                        super.onNext(bodyStandardBean);
                        // Equal lengths are required because one index i reads the same position
                        // from all three lists; any mismatch only shows a toast and leaves the
                        // chart as it was.
                        if (bodyStandardBean.getName() != null && bodyStandardBean.getName().size() > 0
                                && bodyStandardBean.getMin() != null && bodyStandardBean.getMin().size() > 0
                                && bodyStandardBean.getMax() != null && bodyStandardBean.getMax().size() > 0
                                && bodyStandardBean.getName().size() == bodyStandardBean.getMax().size()
                                && bodyStandardBean.getName().size() == bodyStandardBean.getMin().size()) {
                            List<Entry> max = new ArrayList<>();
                            List<Entry> min = new ArrayList<>();
                            // Entries are added from the last index to the first, so the data set
                            // holds the response order reversed. For example, names [3, 2, 1] give
                            // x values 1, 2, 3.
                            for (int i = (bodyStandardBean.getName().size() - 1); i >= 0; i--) {
                                max.add(new Entry(bodyStandardBean.getName().get(i), bodyStandardBean.getMax().get(i)));
                                min.add(new Entry(bodyStandardBean.getName().get(i), bodyStandardBean.getMin().get(i)));
                            }
                            // initHeightChart replaces the chart data with only the band, so the
                            // user line has to be added again right after.
                            initHeightChart(max, min);
                            // Null means the record list has not answered yet; in that case the
                            // list callback draws the user line once it arrives.
                            if (userHeight != null) {
                                setUserHeightData(userHeight);
                            }
                        } else {
                            Toast.makeText(ChildWeightManagerActivity.this, "数据不符合规格", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        HttpHelp.getInstance().create(RemoteApi.class).getBodyStandard(
                "Bearer " + PreferenceHelper.getToken(this),
                "child", "weight", 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BodyStandardBean>(this) {

                    @Override
                    public void onNext(BodyStandardBean bodyStandardBean) {
                        super.onNext(bodyStandardBean);
                        if (bodyStandardBean.getName() != null && bodyStandardBean.getName().size() > 0
                                && bodyStandardBean.getMin() != null && bodyStandardBean.getMin().size() > 0
                                && bodyStandardBean.getMax() != null && bodyStandardBean.getMax().size() > 0
                                && bodyStandardBean.getName().size() == bodyStandardBean.getMax().size()
                                && bodyStandardBean.getName().size() == bodyStandardBean.getMin().size()) {
                            List<Entry> max = new ArrayList<>();
                            List<Entry> min = new ArrayList<>();
                            for (int i = (bodyStandardBean.getName().size() - 1); i >= 0; i--) {
                                max.add(new Entry(bodyStandardBean.getName().get(i), bodyStandardBean.getMax().get(i)));
                                min.add(new Entry(bodyStandardBean.getName().get(i), bodyStandardBean.getMin().get(i)));
                            }
                            // initChart builds the weight chart; as with height, it drops any
                            // earlier user line, which is then re-added below.
                            initChart(max, min);
                            if (userWeight != null) {
                                setUserWeightData(userWeight);
                            }
                        } else {
                            Toast.makeText(ChildWeightManagerActivity.this, "数据不符合规格", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Both requests run on every resume, so returning from the edit screen shows the changed
     * records and redraws the charts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getHeightWeightRegion();
        getHeightWeightList();
    }

    /**
     * Loads the child's records. On code 200 it fills the list, rebuilds userHeight and
     * userWeight, and redraws each chart's user line if that chart's band already exists. A
     * non-200 code changes nothing on screen.
     */
    private void getHeightWeightList() {
        HttpHelp.getInstance().create(RemoteApi.class).babyHeightWeightList("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getId(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<List<BabyHeightWeightBean>>>(this) {

                    @Override
                    public void onNext(NewBaseBean<List<BabyHeightWeightBean>> httpResult) {
                        super.onNext(httpResult);
                        if (httpResult.code == 200) {
                            List<BabyHeightWeightBean> list = httpResult.data;
                            if (list != null && list.size() > 0) {
                                adapter.setData(list);
                                listView.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                // Both user lists are rebuilt from scratch on each response. An
                                // empty response empties them and the charts' user lines too, and
                                // swaps the list for the empty view.
                                userHeight = new ArrayList<>();
                                userWeight = new ArrayList<>();
                                // Iterates from the last record to the first, so chart points are
                                // in the reverse of the response order, as with the standard
                                // bands.
                                for (int i = (list.size() - 1); i >= 0; i--) {
                                    // Only month ages under 37 get chart points, matching the 0–36
                                    // label list. For example, a record at month 40 still shows on
                                    // the list page but adds no point to either chart.
                                    if (list.get(i).getMonth_age() < 37) {
                                        userHeight.add(new Entry(list.get(i).getMonth_age(),
                                                Float.parseFloat(""+list.get(i).getHeight())));
                                        userWeight.add(new Entry(list.get(i).getMonth_age(),
                                                Float.parseFloat(""+list.get(i).getWeight())));
                                    }
                                }
                                // The band sets are null until the standard range arrives, and
                                // setUserHeightData builds its LineData from them, so the overlay
                                // waits for them.
                                if (setMaxHeight != null && setMinHeight != null) {
                                    setUserHeightData(userHeight);
                                }
                                if (setMax != null && setMin != null) {
                                    setUserWeightData(userWeight);
                                }
                            } else {
                                // With no records, the adapter is cleared, the empty view is
                                // shown, and the charts get an empty user line in place of the old
                                // one.
                                adapter.clear();
                                listView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                userHeight = new ArrayList<>();
                                userWeight = new ArrayList<>();
                                if (setMaxHeight != null && setMinHeight != null) {
                                    setUserHeightData(userHeight);
                                }
                                if (setMax != null && setMin != null) {
                                    setUserWeightData(userWeight);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Layout that holds the back button, the three tab labels, the cursor, the pager and the add
     * button bound above.
     */
    @Override
    public int getContentView() {
        return R.layout.child_weight_manager_activity;
    }

    @Override
    public void getData() {

    }

    /**
     * Read by the list's click and long-click listeners to map a position to its record.
     */
    HeightWeightAdapter adapter;

    private ListView listView;
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Lower and upper weight bands; they stay null until the weight standard range is drawn, and
     * setUserWeightData reuses them.
     */
    LineDataSet setMin;

    LineDataSet setMax;

    /**
     * Height counterparts of setMin and setMax, set by initHeightChart.
     */
    LineDataSet setMinHeight;

    LineDataSet setMaxHeight;

    private LineChart weightChart;

    private LineChart heightChart;

    private float baseWidth = 0;

    /**
     * Null until the first successful list response; after that it is a list, possibly empty. The
     * standard-range callbacks use this to tell "not loaded" from "no records".
     */
    List<Entry> userHeight = null;

    List<Entry> userWeight = null;

    /**
     * Pixels per dp of the default display, e.g. 3.0 turns 36 dp into 108 px.
     */
    private float getDensity() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.density;
    }

    /**
     * Builds the height chart from the standard band only: max is drawn filled, and its fill
     * formatter receives the min set. A custom renderer replaces the chart's default one. Y labels
     * run from 0 to 125 cm and x labels cover months 0–36, with the visible axis from 1 to 36.
     * Each call replaces all chart data.
     */
    private void initHeightChart(List<Entry> max, List<Entry> min) {
        heightChart.setScaleYEnabled(false);
        heightChart.setPinchZoom(false);
        heightChart.setDrawBorders(false);

        XAxis xAxis = heightChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.mAxisMaximum = 72f;
        setMaxHeight = new LineDataSet(max, "");

        setMaxHeight.setColor(Color.parseColor("#FF7449"));
        setMaxHeight.setLineWidth(2f);
        setMaxHeight.setFillAlpha(65);
        setMaxHeight.setHighLightColor(Color.rgb(244, 117, 117));
        setMaxHeight.setDrawCircleHole(false);
        setMaxHeight.setDrawCircles(false);
        setMaxHeight.setDrawValues(false);
        setMaxHeight.setDrawFilled(true);
        setMaxHeight.setFillColor(Color.parseColor("#FFC9C3"));
        setMaxHeight.setDrawHighlightIndicators(false);

        setMinHeight = new LineDataSet(min, "");

        setMinHeight.setColor(Color.parseColor("#FF7449"));
        setMinHeight.setLineWidth(2f);
        setMinHeight.setDrawCircleHole(false);
        setMinHeight.setDrawCircles(false);
        setMinHeight.setDrawValues(false);
        setMinHeight.setDrawHighlightIndicators(false);

        // Data set order is max, then min; setUserHeightData keeps this order and adds the user
        // line third.
        LineData data = new LineData(setMaxHeight, setMinHeight);

        heightChart.setData(data);

        heightChart.getLegend().setEnabled(false);
        // The fill formatter is attached after both sets exist, because it takes the min set.
        setMaxHeight.setFillFormatter(new MyFillFormatter(setMinHeight));
        heightChart.setRenderer(new MyLineLegendRenderer(heightChart, heightChart.getAnimator(),
                heightChart.getViewPortHandler()));

        heightChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = heightChart.getAxisLeft();
        final List<String> yList = new ArrayList<>();
        // Labels are looked up by the integer part of the axis value, e.g. 87.6 gives index 87,
        // which gives "87cm"; values outside 0–125 return null.
        for (int i = 0; i < 126; i++) {
            yList.add(i + "cm");
        }

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                int index = (int) v;
                if (index < yList.size() && index >= 0) {
                    return yList.get(index);
                } else {
                    return null;
                }
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.mAxisMaximum = 72f;
        // The visible x range is months 1–36, and labels come from the month list, e.g. 12 gives
        // "第12月".
        xAxis.setAxisMaximum(36);
        xAxis.setAxisMinimum(1);
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < 37; i++) {
            list.add("第" + i + "月");
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                int index = (int) v;
                if (index < list.size() && index >= 0) {
                    return list.get(index);
                }
                return null;
            }
        });

    }

    /**
     * Weight version of initHeightChart with the same band setup. Y labels run from 0 to 30 kg,
     * and both formatters return "-1" outside their lists; for example, an axis value of 31 prints
     * "-1".
     */
    private void initChart(List<Entry> max, List<Entry> min) {
        weightChart.setScaleYEnabled(false);
        weightChart.setPinchZoom(false);
        weightChart.setDrawBorders(false);

        XAxis xAxis = weightChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.mAxisMaximum = 72f;
        setMax = new LineDataSet(max, "");

        setMax.setColor(Color.parseColor("#FF7449"));
        setMax.setLineWidth(2f);
        setMax.setFillAlpha(65);
        setMax.setHighLightColor(Color.rgb(244, 117, 117));
        setMax.setDrawCircleHole(false);
        setMax.setDrawCircles(false);
        setMax.setDrawValues(false);
        setMax.setDrawFilled(true);
        setMax.setFillColor(Color.parseColor("#FFC9C3"));
        setMax.setDrawHighlightIndicators(false);

        setMin = new LineDataSet(min, "");

        setMin.setColor(Color.parseColor("#FF7449"));
        setMin.setLineWidth(2f);
        setMin.setDrawCircleHole(false);
        setMin.setDrawCircles(false);
        setMin.setDrawValues(false);
        setMin.setDrawHighlightIndicators(false);

        LineData data = new LineData(setMax, setMin);

        weightChart.setData(data);

        weightChart.getLegend().setEnabled(false);
        setMax.setFillFormatter(new MyFillFormatter(setMin));
        weightChart.setRenderer(new MyLineLegendRenderer(weightChart, weightChart.getAnimator(),
                weightChart.getViewPortHandler()));

        weightChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = weightChart.getAxisLeft();
        final List<String> yList = new ArrayList<>();
        // 31 labels cover indexes 0–30, e.g. 12.4 gives index 12, which gives "12kg".
        for (int i = 0; i < 31; i++) {
            yList.add(i + "kg");
        }

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                int index = (int) v;
                if (index < yList.size() && index >= 0) {
                    return yList.get(index);
                } else {
                    return "-1";
                }
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.mAxisMaximum = 72f;
        xAxis.setAxisMaximum(36);
        xAxis.setAxisMinimum(1);
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < 37; i++) {
            list.add("第" + i + "月");
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                int index = (int) v;
                if (index < list.size() && index >= 0) {
                    return list.get(index);
                }
                return "-1";
            }
        });

    }

    /**
     * Puts the given points on the weight chart as a third line with circles and values. A new
     * LineData is built from the band sets each time, so the previous user line is replaced, not
     * stacked. The callers check that setMax and setMin are non-null first; an empty list gives an
     * empty third line.
     */
    private void setUserWeightData(List<Entry> userWeight) {
        LineDataSet setUser = new LineDataSet(userWeight, "");

        setUser.setColor(Color.parseColor("#FD5A7B"));
        setUser.setLineWidth(2f);
        setUser.setDrawCircleHole(false);
        setUser.setDrawCircles(true);
        setUser.setDrawValues(true);
        setUser.setCircleRadius(5f);
        setUser.setCircleColor(Color.parseColor("#FD5A7B"));
        setUser.setDrawHighlightIndicators(false);

        LineData data = new LineData(setMax,setMin, setUser);

        weightChart.setData(data);
        // The data totals are recalculated first, then the chart recomputes its axes from them,
        // and invalidate redraws the view.
        weightChart.getData().notifyDataChanged();

        weightChart.getLegend().setEnabled(false);
        weightChart.notifyDataSetChanged();
        weightChart.invalidate();

    }

    /**
     * Height version of setUserWeightData, built from setMaxHeight and setMinHeight; each call
     * replaces the previous user line in the same way.
     */
    private void setUserHeightData(List<Entry> userHeight) {
        LineDataSet setHUser = new LineDataSet(userHeight, "");

        setHUser.setColor(Color.parseColor("#FD5A7B"));
        setHUser.setLineWidth(2f);
        setHUser.setDrawCircleHole(false);
        setHUser.setDrawCircles(true);
        setHUser.setDrawValues(true);
        setHUser.setCircleRadius(5f);
        setHUser.setCircleColor(Color.parseColor("#FD5A7B"));
        setHUser.setDrawHighlightIndicators(false);

        LineData data = new LineData(setMaxHeight,setMinHeight, setHUser);

        heightChart.setData(data);
        // Same refresh order as the weight chart: data totals first, then the chart's axes, then
        // the redraw.
        heightChart.getData().notifyDataChanged();

        heightChart.getLegend().setEnabled(false);
        heightChart.notifyDataSetChanged();
        heightChart.invalidate();

    }


}
