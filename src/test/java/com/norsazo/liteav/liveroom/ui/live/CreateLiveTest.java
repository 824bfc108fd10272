/*
 * Robolectric tests for the create-live form: a successful create that shows first in a reloaded
 * list, the validation toasts that block a create, and the calendar popup's day choice and cell
 * styling. Helpers drive the form through its popups. openFormWithCover answers the gallery pick
 * and waits for create to enable, pickLastDayOfMonth taps a computed calendar cell, and pickTime
 * sets three number pickers. The form field is set by openFormWithCover or by a test that builds
 * the activity, and the other helpers read it, so they must run after it. Backend data is seeded
 * and counted through TestSupport with the token from setUp.
 */
package com.norsazo.liteav.liveroom.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.base.ViewHolderHelper;
import com.norsazo.liteav.liveroom.ui.live.activity.CreateLiveActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.VideoLiveActivity;
import com.norsazo.liteav.liveroom.ui.live.adapter.CalendarAdapter;
import com.norsazo.liteav.liveroom.ui.live.fragment.VideoFragment;
import com.norsazo.liteav.liveroom.ui.live.model.CalendarModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

import static com.norsazo.liteav.liveroom.ui.live.VideoLiveTest.item;
import static com.norsazo.liteav.liveroom.ui.live.VideoLiveTest.popup;
import static com.norsazo.liteav.liveroom.ui.live.VideoLiveTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a live from the form (cover upload, name, password, day and times), its checks, and the
 * calendar's date.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveTest {

    private String token;
    /**
     * The activity under test. Until openFormWithCover or a test builds it, type,
     * pickLastDayOfMonth and pickTime throw a NullPointerException.
     */
    private CreateLiveActivity form;

    @Before
    public void setUp() {
        token = TestSupport.login();
        // Granted up front so the form's gallery and camera paths do not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** With page 2 loaded, the new live shows on top of page 1 reloaded. */
    @Test
    public void createLiveShowsInList() throws Exception {
        // Six lives make page 1 hold five with a page 2 left to load, as the wait below on a count
        // of 5 confirms.
        for (int i = 0; i < 6; i++) {
            TestSupport.call("train/live/create", token, "title", "第" + i + "场", "cover", "live/c.png");
        }
        VideoLiveActivity tab = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        RecyclerView lives = VideoLiveTest.list(tab, 2);
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() == 5);
        ((VideoFragment) VideoLiveTest.page(tab, 2)).onLoadMore();
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() > 5);

        openFormWithCover();
        type(R.id.liveName, "孕妇瑜伽入门");
        type(R.id.livePwd, "5678");
        // The returned day has no zero padding, so the row's time is compared after removing "-0",
        // which turns a padded month or day such as "-06" into "-6".
        String day = pickLastDayOfMonth(false);
        // Noon index 1 with hour 2 is what the row later shows as 14:00; the end time 1, 3, 30 is
        // shown in the field as "下午 3:30".
        pickTime(R.id.liveStartTime, 1, 2, 0);
        pickTime(R.id.liveEndTime, 1, 3, 30);
        assertEquals("下午 3:30", ((TextView) form.findViewById(R.id.liveEndTime)).getText().toString());
        form.findViewById(R.id.create).performClick();
        TestSupport.waitFor(form::isFinishing);

        assertEquals(0, VideoLiveTest.waitForLive(lives, "孕妇瑜伽入门"));
        assertEquals(5, lives.getAdapter().getItemCount());
        assertEquals(day + " 14:00", VideoLiveTest.text(item(lives, 0), R.id.tvCreateTime).replaceAll("-0", "-"));
    }

    @Test
    public void formChecksStopTheRequest() throws Exception {
        // The backend total is read before and after, proving that no create request went out for
        // any of the refused attempts.
        int before = liveCount();
        openFormWithCover();
        type(R.id.liveName, "不该创建的直播");
        // A two-digit password is refused with the 4-to-6 length message before any other check.
        type(R.id.livePwd, "12");
        form.findViewById(R.id.create).performClick();
        assertEquals("密码必须是4到6位", toast());

        // An empty password gets past the password check, so the next failing check is the missing
        // time.
        type(R.id.livePwd, "");
        form.findViewById(R.id.create).performClick();
        assertEquals("请选择时间", toast());

        pickLastDayOfMonth(false);
        pickTime(R.id.liveStartTime, 1, 3, 0);
        // An end time before the start is refused, and so is an equal one below, so the end must
        // be strictly later.
        pickTime(R.id.liveEndTime, 0, 10, 0);
        form.findViewById(R.id.create).performClick();
        assertEquals("结束时间必须大于开始时间", toast());
        pickTime(R.id.liveEndTime, 1, 3, 0);
        form.findViewById(R.id.create).performClick();
        assertEquals("结束时间必须大于开始时间", toast());

        TestSupport.waitFor(() -> true);
        // The form stays open after each refusal.
        assertFalse(form.isFinishing());
        assertEquals(before, liveCount());
    }

    @Test
    public void calendarSendsTheDayTapped() {
        form = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        // pageOn moves the calendar to the next month before confirming, yet the field must still
        // show the day that was tapped.
        String day = pickLastDayOfMonth(true);
        assertEquals(day, ((TextView) form.findViewById(R.id.liveTime)).getText().toString());
    }

    /** A calendar cell that showed the chosen day and is reused for a day outside the month is plain. */
    @Test
    public void calendarCellReusedOutsideTheMonthIsPlain() {
        form = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        form.findViewById(R.id.liveTime).performClick();
        RecyclerView days = popup().getContentView().findViewById(R.id.recyclerview);
        CalendarAdapter adapter = (CalendarAdapter) days.getAdapter();
        // Bound by hand into one holder: first a chosen future day of the current month, then a
        // model with no fields set, so the second bind must replace the chosen background.
        CalendarModel chosen = new CalendarModel();
        chosen.setDay(28);
        chosen.setCurrentMonth(true);
        chosen.setFuture(true);
        chosen.setSelectDay(true);
        adapter.setData(Arrays.asList(chosen, new CalendarModel()));
        ViewHolderHelper cell = adapter.onCreateViewHolder(days, 0);
        adapter.onBindViewHolder(cell, 0);
        View base = cell.getView(R.id.baseLayout);
        // The background is identified by the drawable resource it was created from.
        assertEquals(R.drawable.comm_full_db5278_5, shadowOf(base.getBackground()).getCreatedFromResId());
        adapter.onBindViewHolder(cell, 1);
        assertEquals(R.drawable.comm_full_fff_6, shadowOf(base.getBackground()).getCreatedFromResId());
    }

    // ---- helpers ----

    /** Opens the form and picks a cover from the gallery; waits until it is uploaded. */
    private void openFormWithCover() throws Exception {
        form = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        form.findViewById(R.id.liveImage).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A temporary file whose content is not checked; only the upload that follows matters.
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        type(R.id.liveName, "x");
        // The wait ends only once create is enabled, which the Javadoc ties to the cover upload
        // finishing.
        TestSupport.waitFor(() -> form.findViewById(R.id.create).isEnabled());
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Taps the last day of this month in the calendar (always today or later); with pageOn, pages
     * to the next month before confirming. Returns "Y-M-D" of the day tapped.
     */
    private String pickLastDayOfMonth(boolean pageOn) {
        form.findViewById(R.id.liveTime).performClick();
        PopupWindow calendar = popup();
        RecyclerView days = calendar.getContentView().findViewById(R.id.recyclerview);
        Calendar now = Calendar.getInstance();
        int last = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int position = first.get(Calendar.DAY_OF_WEEK) - 1 + last - 1;
        // The grid fills asynchronously, so the test waits until the adapter reaches the computed
        // position.
        TestSupport.waitFor(() -> days.getAdapter().getItemCount() > position);
        item(days, position).performClick();
        if (pageOn) {
            calendar.getContentView().findViewById(R.id.imgRight).performClick();
        }
        calendar.getContentView().findViewById(R.id.success).performClick();
        // Calendar.MONTH is zero-based, hence the +1; no part is zero-padded.
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + last;
    }

    /** Sets the time pop window of this field to noon (0 上午, 1 下午), hour and minute, and confirms. */
    private void pickTime(int field, int noon, int hour, int minute) {
        // Values are set straight on each NumberPicker without scrolling, then the success button
        // confirms the popup.
        form.findViewById(field).performClick();
        PopupWindow time = popup();
        ((NumberPicker) time.getContentView().findViewById(R.id.npNoon)).setValue(noon);
        ((NumberPicker) time.getContentView().findViewById(R.id.npHour)).setValue(hour);
        ((NumberPicker) time.getContentView().findViewById(R.id.npMinute)).setValue(minute);
        time.getContentView().findViewById(R.id.success).performClick();
    }

    private int liveCount() {
        // The backend's total from the page info of page 1 counts every live, not just the rows on
        // that page.
        return TestSupport.call("train/live/list?page=1", token).getAsJsonObject("pages").get("total").getAsInt();
    }
}
