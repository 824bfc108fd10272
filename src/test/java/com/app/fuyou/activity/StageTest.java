/*
 * Robolectric tests for choosing a stage. Each test logs in and seeds or reads server data through
 * TestSupport calls. The tests drive SelectPageActivity, AddChildPageActivity and
 * SetYuchanqiActivity with the LoginTest helpers open, type and nextScreen, then check both the
 * started intents and what the server stored. The page number in MainActivity's intent must match
 * the one in PreferenceHelper: 3 after a child is chosen or saved, and 2 after a due date is saved
 * in the new-page flow. Lists fill asynchronously, so their counts are awaited before rows are
 * populated or clicked.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.TestSupport;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.app.fuyou.activity.LoginTest.nextScreen;
import static com.app.fuyou.activity.LoginTest.open;
import static com.app.fuyou.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the stage: children (list, choose, delete, add, edit) and the due date. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {
    /**
     * Application context used for the PreferenceHelper reads, which see the same preferences the
     * activities wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds a child on the server directly and returns the child_id from the answer's data object;
     * gender and birthday are fixed because only the names differ between calls.
     */
    private static int addChild(String token, String name) {
        return TestSupport.call("child/chapter/addOrUp", token, "name", name, "gender", "2", "birthday", "2024-1-2")
                .getAsJsonObject("data").get("child_id").getAsInt();
    }

    @Test
    public void chooseChildOpensChildPageAndLongPressDeletes() {
        String token = TestSupport.login();
        int first = addChild(token, "大宝");
        int second = addChild(token, "二宝");

        SelectPageActivity select = open(SelectPageActivity.class, new Intent());
        ListView list = select.findViewById(R.id.list_view);
        // The server answer fills the list asynchronously; populateItems then lays out the rows so
        // getChildAt returns real views.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        // Row 1 holds the second child added, so the list keeps the order in which the server
        // returns the children.
        assertEquals("宝宝姓名：二宝", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Tapping that row must store its id and page 3 as well as start MainActivity on page 3.
        shadowOf(list).performItemClick(1);
        Intent main = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("page", -1));
        assertEquals(3, PreferenceHelper.getPage(context));
        assertEquals(second, PreferenceHelper.getId(context));

        // The screen is reopened to get a freshly loaded list after the first one started
        // MainActivity.
        select = open(SelectPageActivity.class, new Intent());
        ListView list2 = select.findViewById(R.id.list_view);
        TestSupport.waitFor(() -> list2.getAdapter().getCount() == 2);
        shadowOf(list2).populateItems();
        // The long-click listener is called directly on row 0, the first child; the confirmation's
        // positive button then deletes it.
        list2.getOnItemLongClickListener().onItemLongClick(list2, list2.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads asynchronously; afterwards the server must hold only the second child.
        TestSupport.waitFor(() -> list2.getAdapter().getCount() == 1);
        JsonArray left = TestSupport.call("chapter/list", token).getAsJsonArray("child");
        assertEquals(1, left.size());
        assertEquals(second, left.get(0).getAsJsonObject().get("id").getAsInt());
        // The ids must differ, or the remaining-id check could not tell the two children apart.
        assertTrue(first != second);
    }

    /** The list of stages is asked for with the token alone. */
    @Test
    public void stageListAnswers() {
        String token = TestSupport.login();
        // The API is called directly with a "Bearer " prefix on the token; toBlocking().first()
        // waits for the single answer, and "0000" is the success status.
        BaseBean<Object> stages = HttpHelp.getInstance().create(RemoteApi.class).babyList("Bearer " + token)
                .toBlocking().first();
        assertEquals("0000", stages.status);
    }

    @Test
    public void addChildThenEditIt() {
        String token = TestSupport.login();
        SelectPageActivity select = open(SelectPageActivity.class, new Intent());
        select.findViewById(R.id.add_child_page).performClick();
        AddChildPageActivity add = open(AddChildPageActivity.class, shadowOf(select).getNextStartedActivity());

        // An empty form is refused with the toast asserted here, and nothing is started.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_child_name, "小米");
        add.findViewById(R.id.et_child_sex).performClick();
        // The gender is chosen from a dialog with a custom layout holding the sex_boy view.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sex_boy).performClick();
        add.findViewById(R.id.et_child_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March; the field shows the date without
        // zero padding, as 2024-3-5.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback that writes the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-3-5", ((TextView) add.findViewById(R.id.et_child_birthday)).getText().toString());
        add.findViewById(R.id.btn_save).performClick();

        Intent main = nextScreen(add);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("page", -1));
        // The id of the saved child is stored here and reused below to open the same screen for
        // editing.
        int id = PreferenceHelper.getId(context);
        assertEquals("小米", TestSupport.call("chapter/list", token).getAsJsonArray("child")
                .get(0).getAsJsonObject().get("name").getAsString());

        // MineFragment opens the same screen with the stored child's id to edit it.
        AddChildPageActivity edit = open(AddChildPageActivity.class, new Intent().putExtra("id", id));
        TextView name = edit.findViewById(R.id.et_child_name);
        // The edit screen loads the child asynchronously, so the test waits for the name; the
        // earlier sex_boy choice must read back in the gender field.
        TestSupport.waitFor(() -> "小米".equals(name.getText().toString()));
        assertEquals("男", ((TextView) edit.findViewById(R.id.et_child_sex)).getText().toString());
        type(edit, R.id.et_child_name, "小米粒");
        edit.findViewById(R.id.btn_save).performClick();
        nextScreen(edit);
        JsonArray kids = TestSupport.call("chapter/list", token).getAsJsonArray("child");
        // Saving with an id must update the one child rather than add a second.
        assertEquals(1, kids.size());
        assertEquals("小米粒", kids.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void pregnancyWithoutDueDateAsksForItThenOpensPregnancyPage() {
        String token = TestSupport.login();
        SelectPageActivity select = open(SelectPageActivity.class, new Intent());
        // With no due date set, the pregnancy choice opens SetYuchanqiActivity with new_page set
        // instead of MainActivity.
        select.findViewById(R.id.born).performClick();
        Intent toDueDate = shadowOf(select).getNextStartedActivity();
        assertEquals(SetYuchanqiActivity.class.getName(), toDueDate.getComponent().getClassName());
        assertTrue(toDueDate.getBooleanExtra("new_page", false));

        SetYuchanqiActivity set = open(SetYuchanqiActivity.class, toDueDate);
        // Saving before a date is picked is refused with a toast.
        set.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择预产期", ShadowToast.getTextOfLatestToast());

        // 120 days ahead keeps the date in the future; the picker takes a zero-based month, hence
        // the minus one.
        LocalDate due = LocalDate.now().plusDays(120);
        set.findViewById(R.id.tv_expected_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.btn_save).performClick();

        // The new-page flow ends by opening MainActivity on page 2 and storing that page.
        Intent main = nextScreen(set);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("page", -1));
        assertEquals(2, PreferenceHelper.getPage(context));
        // The server keeps the date in the same ISO form that LocalDate.toString produces.
        assertEquals(due.toString(), TestSupport.call("chapter/list", token)
                .getAsJsonObject("pregnancy").get("expected_time").getAsString());

        // Now that the due date is set, the pregnancy choice opens the page directly.
        SelectPageActivity again = open(SelectPageActivity.class, new Intent());
        TextView expected = again.findViewById(R.id.expected_time);
        // The reopened screen must show the stored date before the tap, so that the tap goes
        // straight to page 2.
        TestSupport.waitFor(() -> expected.getText().toString().equals("预产期：" + due));
        again.findViewById(R.id.born).performClick();
        assertEquals(2, shadowOf(again).getNextStartedActivity().getIntExtra("page", -1));
    }

    /** Opened from the home and Mine pages (no new_page): shows the date set, saves and closes. */
    @Test
    public void dueDateFromMineOnlySaves() {
        String token = TestSupport.login();
        // The due date is set on the server before the screen opens, so the screen must load and
        // show it.
        TestSupport.call("phase/dueDate", token, "expected_time", LocalDate.now().plusDays(30).toString());
        SetYuchanqiActivity set = open(SetYuchanqiActivity.class, new Intent());
        TextView date = set.findViewById(R.id.tv_expected_time);
        TestSupport.waitFor(() -> date.getText().toString().equals(LocalDate.now().plusDays(30).toString()));
        // The text is set directly instead of through the picker, so saving must read whatever the
        // label holds.
        date.setText(LocalDate.now().plusDays(40).toString());
        set.findViewById(R.id.btn_save).performClick();
        // Without new_page, saving closes the screen and starts nothing.
        TestSupport.waitFor(set::isFinishing);
        assertNull(shadowOf(set).getNextStartedActivity());
        assertEquals(LocalDate.now().plusDays(40).toString(), TestSupport.call("chapter/list", token)
                .getAsJsonObject("pregnancy").get("expected_time").getAsString());
    }
}
