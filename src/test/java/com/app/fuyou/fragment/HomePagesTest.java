/*
 * Robolectric tests for MainActivity's home pages, each reached by its fragment tag: "home" for
 * the plan page, "born" for pregnancy and "child" for the child page. setUp logs in and keeps the
 * token so each test can seed or read the server through TestSupport.call. The stored page number
 * decides which fragment MainActivity shows, so tests for born or child set that page before
 * startMain. Fragments and their data load asynchronously, so page waits for the fragment's view
 * and each check on loaded data follows a waitFor. Started intents are read from the activity
 * shadow, one per click.
 */
package com.app.fuyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.activity.DiaryActivity;
import com.app.fuyou.activity.MoreToolsActivity;
import com.app.fuyou.activity.PlanBornRecordActivity;
import com.app.fuyou.activity.WebActivity;
import com.app.fuyou.adapter.ToolsAdapter;
import com.app.fuyou.adapter.WeekAdapter;
import com.app.fuyou.bean.ToolsBean;
import com.app.fuyou.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private String token;

    @Before
    public void setUp() {
        token = TestSupport.login();
    }

    /**
     * MainActivity picks the page to show from the stored page number, so anything the test saves
     * beforehand decides the fragment.
     */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Both the fragment and its inflated view appear only after setup, so this waits for both
     * before returning the view.
     */
    static View page(MainActivity main, String tag) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static void clickItem(ListView list, int position) {
        // A fresh row is built with getView, and its position doubles as its id, so the item-click
        // listener fires even when the list has laid out no children.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void planPage_marksPeriodDay_recordListsIt_andDeletesIt() {
        MainActivity main = startMain();
        View home = page(main, "home");
        TextView cycle = home.findViewById(R.id.tv_jinqi_period);
        // The cycle label fills only after the server answers, so the test waits for its full form
        // before tapping.
        waitFor(() -> cycle.getText().toString().startsWith("月经周期：") && cycle.getText().toString().endsWith("天"));

        home.findViewById(R.id.yuejin_layout).performClick();
        assertTrue(((ToggleButton) home.findViewById(R.id.tb_yuejin)).isChecked());
        assertEquals("例假中", ((TextView) home.findViewById(R.id.tv_title_middle)).getText().toString());
        // an intercourse day is refused during the period
        home.findViewById(R.id.tongfang_layout).performClick();
        assertFalse(((ToggleButton) home.findViewById(R.id.tb_tongfang)).isChecked());
        assertEquals("月经中不能同房", ShadowToast.getTextOfLatestToast());
        // The period mark is saved on the server asynchronously, and it must be the only entry.
        waitFor(() -> TestSupport.call("motherhood/periodDate/list", token).getAsJsonArray("data").size() == 1);

        home.findViewById(R.id.plan_born_record).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanBornRecordActivity.class.getName(), next.getComponent().getClassName());
        PlanBornRecordActivity records = Robolectric.buildActivity(PlanBornRecordActivity.class, next).setup().get();
        ListView periods = records.findViewById(R.id.left_list_view);
        waitFor(() -> periods.getAdapter().getCount() == 1);
        // Record list items are plain date strings; marking today yields today's ISO date.
        assertEquals(LocalDate.now().toString(), periods.getAdapter().getItem(0));

        // Tapping a record asks for confirmation; the positive button must empty both the list and
        // the server's list.
        clickItem(periods, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> periods.getAdapter().getCount() == 0);
        assertEquals(0, TestSupport.call("motherhood/periodDate/list", token).getAsJsonArray("data").size());
    }

    @Test
    public void planPage_listsDoctorsAndArticles_andOpensThem() {
        MainActivity main = startMain();
        View home = page(main, "home");
        ListView articles = home.findViewById(R.id.list_view);
        TextView more = home.findViewById(R.id.more_doctor);
        // The doctors load together with the articles and the more link, so waiting on these two
        // implies the doctor list holds its two entries.
        waitFor(() -> articles.getAdapter().getCount() > 0 && more.getVisibility() == View.VISIBLE);
        ListView doctors = home.findViewById(R.id.doctor_list_view);
        assertEquals(2, doctors.getAdapter().getCount());
        clickItem(doctors, 0);
        Intent ask = shadowOf(main).getNextStartedActivity();
        // The regex strips everything up to the last dot, so the check compares only the simple
        // class name.
        assertEquals("AskDoctorActivity", ask.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(ask.getIntExtra("doctor_id", 0) > 0);

        // the policy tab loads its own two doctors; "more" then opens the policy doctors' list
        home.findViewById(R.id.tv_ask_policy).performClick();
        ListView policy = home.findViewById(R.id.policy_list_view);
        waitFor(() -> policy.getAdapter().getCount() == 2);
        clickItem(policy, 1);
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("is_policy_ask", false));
        // After the policy tab is chosen, the more link opens the policy doctors' list rather than
        // the general one.
        more.performClick();
        assertEquals("PolicyDoctorActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        clickItem(articles, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Article URLs point to the local test server on the loopback address and carry the
        // article's wike_id.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:"));
        assertTrue(web.getIntExtra("wike_id", 0) > 0);
    }

    @Test
    public void toolsGrid_cutsToThreeAndMore_moreToolsListsAllAndRoutesThem() {
        MainActivity main = startMain();
        View home = page(main, "home");
        android.widget.GridView grid = home.findViewById(R.id.gv_tools);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        ToolsAdapter tools = (ToolsAdapter) grid.getAdapter();
        // The home grid shows three tools plus a fourth more entry at index 3.
        assertEquals(4, tools.getCount());
        assertEquals("更多工具", tools.getData().get(3).getName());
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreToolsActivity.class.getName(), next.getComponent().getClassName());

        MoreToolsActivity moreTools = Robolectric.buildActivity(MoreToolsActivity.class, next).setup().get();
        android.widget.GridView allGrid = moreTools.findViewById(R.id.gird_view);
        // More tools lists all five, and its first three match the home grid in order.
        waitFor(() -> allGrid.getAdapter().getCount() == 5);
        ToolsAdapter listed = (ToolsAdapter) allGrid.getAdapter();
        for (int i = 0; i < 3; i++) {
            assertEquals(listed.getData().get(i).getName(), tools.getData().get(i).getName());
        }
        for (int i = 0; i < listed.getCount(); i++) {
            ToolsBean tool = listed.getData().get(i);
            allGrid.performItemClick(allGrid.getAdapter().getView(i, null, allGrid), i, i);
            Intent opened = shadowOf(moreTools).getNextStartedActivity();
            // Each tool routes by its type: web tools open WebActivity with their value as the url
            // and a web_type of tools, and the only other tool must be the diary.
            if ("web".equals(tool.getType())) {
                assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(tool.getValue(), opened.getStringExtra("url"));
                assertEquals("tools", opened.getStringExtra("web_type"));
            } else {
                assertEquals("MotherhoodDiary", tool.getValue());
                assertEquals(DiaryActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void pregnancyPage_stripStartsAtWeekAndDay_andAPickedDayShowsItsTip() {
        // 265 days before the due date is day 16 of 280: week 3, day 2, strip index 15
        TestSupport.call("phase/dueDate", token, "expected_time", LocalDate.now().plusDays(265).toString());
        // Page 2 is stored so that MainActivity shows the born fragment.
        PreferenceHelper.savePage(RuntimeEnvironment.getApplication(), 2);
        MainActivity main = startMain();
        View born = page(main, "born");
        TextView days = born.findViewById(R.id.tv_before_born_days);
        TextView tip = born.findViewById(R.id.tv_tips);
        RecyclerView strip = born.findViewById(R.id.recycler_view);
        WeekAdapter weeks = (WeekAdapter) strip.getAdapter();
        // Selection is set on the adapter data once the due date arrives; the strip has one item
        // per day for 280 days.
        waitFor(() -> weeks.getData().get(15).isSelected() && tip.getText().length() > 0);
        assertEquals(280, weeks.getItemCount());
        assertEquals("3周+2", weeks.getData().get(15).getWeek());
        assertEquals("265天", days.getText().toString());
        assertEquals("孕早期注意休息，避免剧烈运动。", tip.getText().toString());
        assertEquals(View.VISIBLE, born.findViewById(R.id.tips_layout).getVisibility());

        // Scrolling first makes the holder for index 100 bound, so it can be clicked.
        strip.scrollToPosition(100);
        waitFor(() -> strip.findViewHolderForAdapterPosition(100) != null);
        strip.findViewHolderForAdapterPosition(100).itemView.performClick();
        waitFor(() -> tip.getText().toString().equals("孕中期可以开始做胎教了。"));
        // Days left equal 280 minus the index: 280 - 15 gives 265 at the start, and 280 - 100
        // gives 180 after the pick.
        assertEquals("180天", days.getText().toString());
        // Picking a day clears the earlier selection, so exactly one item stays selected.
        int selected = 0;
        for (int i = 0; i < weeks.getItemCount(); i++) {
            if (weeks.getData().get(i).isSelected()) selected++;
        }
        assertEquals(1, selected);
        assertTrue(weeks.getData().get(100).isSelected());
    }

    @Test
    public void childPage_showsTheChild_andAPullReloadsIt() {
        // A newly registered user starts with no children, so the one added below is the only
        // child.
        String phone = TestSupport.register();
        String childToken = TestSupport.login(phone);
        // A birthday 29 days ago shows as 30 days, so the age counts the birthday itself as day
        // one.
        String birthday = LocalDate.now().minusDays(29).toString();
        int child = TestSupport.call("child/chapter/addOrUp", childToken, "name", "小明", "birthday", birthday,
                "gender", "1", "health_book", "").getAsJsonObject("data").get("child_id").getAsInt();
        TestSupport.call("child/body/addOrUp", childToken, "child_id", "" + child, "height", "55.5", "weight", "5.2", "month_age", "1");
        // Logging in again after the child exists must store page 3, so MainActivity opens on the
        // child page.
        TestSupport.login(phone);
        assertEquals(3, PreferenceHelper.getPage(RuntimeEnvironment.getApplication()));

        MainActivity main = startMain();
        View home = page(main, "child");
        TextView name = home.findViewById(R.id.tv_child_name);
        waitFor(() -> name.getText().length() > 0 && ((TextView) home.findViewById(R.id.tv_tips)).getText().length() > 0);
        assertEquals("小明", name.getText().toString());
        assertEquals("30天", ((TextView) home.findViewById(R.id.tv_older)).getText().toString());
        assertEquals("55.5cm", ((TextView) home.findViewById(R.id.tv_height)).getText().toString());
        assertEquals("5.2kg", ((TextView) home.findViewById(R.id.tv_weight)).getText().toString());

        home.findViewById(R.id.child_height_weight_layout).performClick();
        Intent growth = shadowOf(main).getNextStartedActivity();
        assertEquals("ChildWeightManagerActivity", growth.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The growth screen receives the id of the shown child.
        assertEquals(child, growth.getIntExtra("id", 0));

        // renamed elsewhere; pulling the page down reloads it
        TestSupport.call("child/chapter/addOrUp", childToken, "child_id", "" + child, "name", "小红", "birthday", birthday,
                "gender", "1", "health_book", "");
        // A 400 px downward drag on the zoom scroll view triggers the reload.
        pull(home.findViewById(R.id.headZoomScrollView), 400);
        waitFor(() -> name.getText().toString().equals("小红"));

        // another child chosen since: the growth screen opens for that one
        int other = TestSupport.call("child/chapter/addOrUp", childToken, "name", "小刚", "birthday", birthday,
                "gender", "1", "health_book", "").getAsJsonObject("data").get("child_id").getAsInt();
        // Once a different child id is stored, the growth row must use the stored id rather than
        // the child still on screen.
        PreferenceHelper.saveId(RuntimeEnvironment.getApplication(), other);
        home.findViewById(R.id.child_height_weight_layout).performClick();
        assertEquals(other, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    /**
     * Sends a drag straight down at x 100: a press at y 10, a first small move to y 11, then a
     * move and a release at 11 plus the distance, with events 10 ms apart.
     */
    private static void pull(View view, float distance) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 11, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 11 + distance, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, 11 + distance, 0));
    }
}
