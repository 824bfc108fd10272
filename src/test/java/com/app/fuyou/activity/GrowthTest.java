/*
 * Checks the growth screens against the test backend: the pregnancy weight list by week with its
 * ruler editor and chart, the week strip adapter, the chart renderer's chunked band fill, and the
 * child height and weight records with their month picker and input checks. Each test logs in a
 * fresh user in setUp, and the child tests first add a child through the backend and store it as
 * current with addChild. Screens are chained by building each one from the intent the previous one
 * started, with waitFor covering backend replies that land on the main looper. findText, drag and
 * pickMonth drive the views as a user's taps and drags would.
 */
package com.app.fuyou.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.adapter.HorizontalAdapter;
import com.app.fuyou.bean.BornWeightListBean;
import com.app.fuyou.chart.MyFillFormatter;
import com.app.fuyou.chart.MyLineLegendRenderer;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;
import com.app.fuyou.utils.PreferenceHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Pregnancy weight by week, and the child's height and weight records. */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    /**
     * Token of the fresh user, used by addChild and by direct checks of saved records.
     */
    private String token;

    @Before
    public void setUp() {
        token = TestSupport.login();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals text
     * exactly; null when none matches.
     */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drag across the view from x1 to x2. */
    static void drag(View view, float x1, float x2) {
        // The three events share one down time and are 50 ms apart, all at half the view's height,
        // with the move at the midpoint of x1 and x2.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y, 0));
    }

    /** Makes a child for the user and makes it the current stage, as choosing it on the stage screen does. */
    private int addChild() {
        // The backend answers with the new child's id in data.child_id; saving it and page 3 makes
        // later screens read this child as the current one.
        int child = TestSupport.call("child/chapter/addOrUp", token, "name", "小米", "gender", "1",
                "birthday", "2025-06-01").getAsJsonObject("data").get("child_id").getAsInt();
        PreferenceHelper.saveId(RuntimeEnvironment.getApplication(), child);
        PreferenceHelper.savePage(RuntimeEnvironment.getApplication(), 3);
        return child;
    }

    /** Picks the month at index in the screen's month picker, as a tap and its confirm do. */
    static void pickMonth(ChildModifyHeightWeightActivity add, int index) {
        add.findViewById(R.id.select_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Runs pending main-looper work so the picker's list has its rows before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The month list is found as the parent of the row showing the first month, and index is
        // zero-based: 5 picks the sixth month, as the growth test asserts.
        ListView months = (ListView) findText(picker.getWindow().getDecorView(), "1个月").getParent();
        months.setItemChecked(index, true);
        // Confirms with the dialog's confirm button, which is found by its text.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void pregnancyWeight_savedWithTheRuler_showsOnItsWeek() {
        // Passing week 12 makes the list hold 12 weeks, with week 12 at adapter position 11.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BornWeightManagerActivity.class).putExtra("week", 12);
        ActivityController<BornWeightManagerActivity> controller = Robolectric.buildActivity(BornWeightManagerActivity.class, start).setup();
        BornWeightManagerActivity weeks = controller.get();
        RecyclerView list = weeks.findViewById(R.id.recycler_view);
        // A new user has no weights, so the screen's empty-data toast marks that the list answer
        // has arrived.
        waitFor(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()) && list.findViewHolderForAdapterPosition(11) != null);
        assertEquals(12, list.getAdapter().getItemCount());
        View week12 = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("第12周", text(week12, R.id.week));
        // An unweighed week shows its add area.
        assertEquals(View.VISIBLE, week12.findViewById(R.id.add_layout).getVisibility());

        week12.performClick();
        Intent next = shadowOf(weeks).getNextStartedActivity();
        assertEquals(12, next.getIntExtra("week", 0));
        // With no saved weight, the editor gets only the week and starts from its default of 50.0.
        assertFalse(next.hasExtra("weight"));
        controller.pause().stop();
        BornModifyWeightActivity modify = Robolectric.buildActivity(BornModifyWeightActivity.class, next).setup().get();
        assertEquals("孕12周", text(modify.getWindow().getDecorView(), R.id.tv_week));
        assertEquals("50.0", text(modify.getWindow().getDecorView(), R.id.weight));
        View ruler = modify.findViewById(R.id.scaleWheelView_height);
        // One tenth of a kilogram on the ruler is 8 dp. At density 1 the drag runs from 240 px to
        // 40 px, which is 25 tenths, and 50.0 plus 2.5 gives 52.5.
        float tenthPx = 8 * modify.getResources().getDisplayMetrics().density;
        drag(ruler, 30 * tenthPx, 5 * tenthPx);   // 25 tenths to the left: +2.5 kg
        assertEquals("52.5", text(modify.getWindow().getDecorView(), R.id.weight));
        modify.findViewById(R.id.btn_save).performClick();
        waitFor(modify::isFinishing);

        // Resuming the list screen must reload the weights; the chart and the week row are each
        // awaited because they update on the reply.
        controller.restart().resume();
        waitFor(() -> weeks.findViewById(R.id.weight_chart) != null
                && ((LineChart) weeks.findViewById(R.id.weight_chart)).getData() != null);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null
                && "52.5".equals(text(list.findViewHolderForAdapterPosition(11).itemView, R.id.weight)));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.weight_layout).getVisibility());
        LineDataSet line = (LineDataSet) ((LineChart) weeks.findViewById(R.id.weight_chart)).getData().getDataSets().get(0);
        // The only point sits at x = 12, the week, with y = 52.5, the saved weight.
        assertEquals(12f, line.getEntryForIndex(0).getX(), 0);
        assertEquals(52.5f, line.getEntryForIndex(0).getY(), 0.001);
    }

    /** Weighed weeks show on the week strip's own items, and a tap on one edits that week with its weight. */
    @Test
    public void weekStrip_showsWeighedWeeksOnItsItems() {
        // A bare activity hosts the strip so that it can start the editor and its intent can be
        // read back.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AutoCenterHorizontalScrollView strip = new AutoCenterHorizontalScrollView(host);
        // Forty blank items; setData then places each weight on the item for its week, at index
        // week minus one, so week 3 is child 2.
        HorizontalAdapter adapter = new HorizontalAdapter(host, new ArrayList<>(Collections.nCopies(40, "")));
        strip.setAdapter(adapter);
        adapter.setData(Collections.singletonList(
                new Gson().fromJson("{\"week\": 3, \"weight\": \"55.0\"}", BornWeightListBean.Weights.class)));
        View week3 = ((ViewGroup) strip.getChildAt(0)).getChildAt(2);
        assertEquals("第3周", text(week3, R.id.week));
        assertEquals("55.0", text(week3, R.id.weight));
        // Tapping a weighed week's weight opens the editor with both the week and the weight
        // extras, unlike a tap on an unweighed week.
        week3.findViewById(R.id.selected_weight).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(3, edit.getIntExtra("week", 0));
        assertEquals("55.0", edit.getStringExtra("weight"));
    }

    /** Records the fill paths that the weight chart's renderer draws, chunk by chunk. */
    static class FillRecorder extends MyLineLegendRenderer {
        /**
         * Bounds of each filled path in draw order, one per chunk.
         */
        final List<RectF> chunks = new ArrayList<>();

        FillRecorder(LineChart chart) {
            super(chart, chart.getAnimator(), chart.getViewPortHandler());
        }

        /**
         * Sets the x bounds to the whole set and draws into a small bitmap; a fresh Transformer
         * applies no scaling, so the recorded bounds are in entry units.
         */
        void fill(LineDataSet set) {
            mXBounds.set(set);
            drawLinearFill(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), set,
                    new Transformer(mViewPortHandler), mXBounds);
        }

        @Override
        protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
            // Records the path's bounds instead of drawing it, so the test can compare where each
            // chunk reaches.
            RectF bounds = new RectF();
            filledPath.computeBounds(bounds, true);
            chunks.add(bounds);
        }
    }

    /** A band of more than 128 entries is filled chunk by chunk, each down to its own stretch of the boundary. */
    @Test
    public void longBandFillsEachChunkToItsBoundary() {
        // The top line stays at 100 while the boundary rises as y = x, crossing it at x = 100.
        List<Entry> top = new ArrayList<>();
        List<Entry> bottom = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            top.add(new Entry(i, 100));
            bottom.add(new Entry(i, i));
        }
        LineDataSet band = new LineDataSet(top, "");
        band.setFillFormatter(new MyFillFormatter(new LineDataSet(bottom, "")));
        FillRecorder renderer = new FillRecorder(new LineChart(RuntimeEnvironment.getApplication()));
        renderer.fill(band);
        // The 200 entries split into a chunk over x 0 to 128 and one over x 128 to 199, which
        // share the entry at 128. The first chunk's bounds reach y 128, the boundary's value at
        // its last x; a fill down to the whole boundary would reach 199 there.
        assertEquals(2, renderer.chunks.size());
        assertEquals(new RectF(0, 0, 128, 128), renderer.chunks.get(0));
        // The second chunk spans y from the top line's 100 to the boundary's 199 at its end.
        assertEquals(new RectF(128, 100, 199, 199), renderer.chunks.get(1));
    }

    @Test
    public void childGrowth_addRecordAtAMonth_thenLongPressDeletesIt() {
        int child = addChild();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChildWeightManagerActivity.class).putExtra("id", child);
        ActivityController<ChildWeightManagerActivity> controller = Robolectric.buildActivity(ChildWeightManagerActivity.class, start).setup();
        ChildWeightManagerActivity growth = controller.get();
        View empty = growth.getWindow().getDecorView().findViewById(R.id.empty_layout);
        // A new child has no records, so the empty layout marks that the first list answer has
        // arrived.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        growth.findViewById(R.id.add).performClick();
        Intent next = shadowOf(growth).getNextStartedActivity();
        assertEquals(child, next.getIntExtra("id", 0));
        controller.pause().stop();
        ChildModifyHeightWeightActivity add = Robolectric.buildActivity(ChildModifyHeightWeightActivity.class, next).setup().get();
        // Index 5 is the sixth month in the zero-based list.
        pickMonth(add, 5);
        assertEquals("6个月", text(add.getWindow().getDecorView(), R.id.select_date));
        ((EditText) add.findViewById(R.id.et_height)).setText("68");
        ((EditText) add.findViewById(R.id.et_weight)).setText("8");
        add.findViewById(R.id.summit).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        controller.restart().resume();
        ListView list = growth.getWindow().getDecorView().findViewById(R.id.list_view);
        LineChart heightChart = growth.getWindow().getDecorView().findViewById(R.id.height_chart);
        // The height chart is awaited with three data sets; index 2 carries the records, here one
        // point at height 68.
        waitFor(() -> list.getAdapter().getCount() == 1 && heightChart.getData() != null
                && heightChart.getData().getDataSets().size() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("宝宝出生的第6个月", text(row, R.id.days));
        assertEquals("68", text(row, R.id.height));
        assertEquals("8", text(row, R.id.weight));
        assertEquals(68f, heightChart.getData().getDataSets().get(2).getEntryForIndex(0).getY(), 0);

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the empty layout returns, and the backend's list for the child is
        // checked empty as well.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && empty.getVisibility() == View.VISIBLE);
        assertEquals(0, TestSupport.call("child/body/list?child_id=" + child, token).getAsJsonArray("data").size());
        // the chart drops the deleted record's point
        assertEquals(0, heightChart.getData().getDataSets().get(2).getEntryCount());
    }

    @Test
    public void childRecord_heightMustBe30To150_andWeight1To100() {
        int child = addChild();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChildModifyHeightWeightActivity.class).putExtra("id", child);
        ChildModifyHeightWeightActivity add = Robolectric.buildActivity(ChildModifyHeightWeightActivity.class, start).setup().get();
        EditText height = add.findViewById(R.id.et_height);
        EditText weight = add.findViewById(R.id.et_weight);
        // Each row holds a height, a weight and the expected toast. The order shows the sequence
        // of checks: missing height, missing weight, height range, weight range, then month. A
        // lone "." is refused as out of range, and 150 with 1 passes both ranges, so only the
        // missing month is left.
        String[][] refused = {
                {"", "8", "请输入宝宝身高"},
                {"70", "", "请输入宝宝体重"},
                {"29.9", "8", "身高范围：30 - 150 cm"},
                {"150.1", "8", "身高范围：30 - 150 cm"},
                {"70", "0.9", "体重范围：1 - 100 kg"},
                {"70", "100.1", "体重范围：1 - 100 kg"},
                {".", "8", "身高范围：30 - 150 cm"},
                {"70", ".", "体重范围：1 - 100 kg"},
                {"150", "1", "请选择月龄"},
        };
        for (String[] c : refused) {
            height.setText(c[0]);
            weight.setText(c[1]);
            add.findViewById(R.id.summit).performClick();
            // The assert message names the failing row's height and weight.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
        // None of the refused attempts reached the backend.
        assertEquals(0, TestSupport.call("child/body/list?child_id=" + child, token).getAsJsonArray("data").size());

        // Picking the first month lets the last row, 150 and 1, save, so both range ends are
        // inclusive.
        pickMonth(add, 0);
        add.findViewById(R.id.summit).performClick();
        waitFor(add::isFinishing);
        JsonArray saved = TestSupport.call("child/body/list?child_id=" + child, token).getAsJsonArray("data");
        assertEquals(1, saved.size());
        JsonObject record = saved.get(0).getAsJsonObject();
        assertEquals(150, record.get("height").getAsInt());
        assertEquals(1, record.get("weight").getAsInt());
    }
}
