/*
 * Robolectric tests for the live and training-video screens. They cover the live tab's menu,
 * watching and commenting on a video, joining a password room, and hosting through pause, resume
 * and stop. They also cover the My lives list surviving recreation and detach, and a pull to
 * refresh recovering after a failed request. Rooms and comments are seeded with TestSupport.call
 * and their state read back from train/live/list, while screens are driven by clicks and started
 * intents. The static helpers here are also imported by CreateLiveTest; list and page find a
 * VideoFragment by its BUNDLE_KEY, and item gives a bound row.
 */
package com.norsazo.liteav.liveroom.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsazo.liteav.liveroom.ui.anchor.LiveDestoryActivity;
import com.norsazo.liteav.liveroom.ui.anchor.TCCameraAnchorActivity;
import com.norsazo.liteav.liveroom.ui.audience.TCAudienceActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.CreateLiveActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.HostInfoActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.MyLiveRecordActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.VideoLiveActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.VideoPlayerActivity;
import com.norsazo.liteav.liveroom.ui.live.adapter.RcLiveAdapter;
import com.norsazo.liteav.liveroom.ui.live.fragment.VideoFragment;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDataModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live tab, the training videos, joining and hosting a live, and My lives, against the backend
 * stand-in and the live-room stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {

    /**
     * Token of the login in setUp; liveStatus and the seeding calls act as this user.
     */
    private String token;

    @Before
    public void setUp() {
        token = TestSupport.login();
    }

    @Test
    public void liveTabOffersCreateAndMyLives() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.live).performClick();
        // ivLive exists only once the live page is shown, so the test waits for it; each tap opens
        // a popup whose entries start the create and my-lives screens.
        TestSupport.waitFor(() -> main.findViewById(R.id.ivLive) != null && main.findViewById(R.id.ivLive).isShown());

        main.findViewById(R.id.ivLive).performClick();
        popup().getContentView().findViewById(R.id.creatLive).performClick();
        assertEquals(CreateLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ivLive).performClick();
        popup().getContentView().findViewById(R.id.liveRecord).performClick();
        assertEquals(MyLiveRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A comment sent with page 2 loaded shows on top of page 1 reloaded. */
    @Test
    public void watchVideoAndComment() {
        VideoLiveActivity screen = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        // In this screen key 1 is the training-video page; the live tests use key 2.
        RecyclerView videos = list(screen, 1);
        TestSupport.waitFor(() -> videos.getAdapter().getItemCount() > 0);
        item(videos, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // Six comments, so the player's first page holds 5 and onLoadMore brings the sixth.
        for (int i = 0; i < 6; i++) {
            TestSupport.call("train/video/comment", token, "video_id", "" + next.getIntExtra("videoId", 0), "body", "第" + i + "条");
        }

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        TextView title = player.findViewById(R.id.title_video);
        TextView count = player.findViewById(R.id.tvCommitNumber);
        RecyclerView comments = player.findViewById(R.id.can_content_view);
        TestSupport.waitFor(() -> title.length() > 0 && count.length() > 0 && comments.getAdapter().getItemCount() == 5);
        player.onLoadMore();
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 6);
        EditText comment = player.findViewById(R.id.comment);
        comment.setText("讲得很清楚");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After sending, the list is back to 5 rows with the new comment first, showing that a
        // send reloads page 1 rather than appending.
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 5
                && "讲得很清楚".equals(text(item(comments, 0), R.id.content)));
        // The input is cleared after a successful send.
        assertEquals("", comment.getText().toString());

        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void joinPasswordRoomAndSeeHost() {
        // The host has a login of its own, creates a room with password 1234 and starts it, so the
        // room is live when the other user opens the list.
        String host = TestSupport.login();
        TestSupport.call("train/live/create", host, "title", "新生儿护理问答", "cover", "live/c.png", "password", "1234");
        JsonObject room = TestSupport.call("train/live/list?page=1", host).getAsJsonArray("datas").get(0).getAsJsonObject();
        TestSupport.call("train/live/start", host, "live_id", room.get("id").getAsString());
        // The list screen is built after a further login, whose token is not kept.
        TestSupport.login();
        VideoLiveActivity screen = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        RecyclerView lives = list(screen, 2);
        item(lives, waitForLive(lives, "新生儿护理问答")).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd)).setText("12");
        dialog.findViewById(R.id.enter).performClick();
        // A wrong password gives this toast and leaves the dialog open for another try.
        assertEquals("请输入正确的密码", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.pwd)).setText("1234");
        dialog.findViewById(R.id.enter).performClick();
        Intent next = waitForStart(screen);
        assertEquals(TCAudienceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新生儿护理问答", next.getStringExtra("room_title"));

        TCAudienceActivity audience = Robolectric.buildActivity(TCAudienceActivity.class, next).setup().get();
        // The member count fills asynchronously; "观众 1" and a member list of one row reflect the
        // single viewer.
        TestSupport.waitFor(() -> "观众 1".equals(text(audience.getWindow().getDecorView(), R.id.tvMembers)));
        assertEquals("新生儿护理问答", text(audience.getWindow().getDecorView(), R.id.tvRoomTitle));
        audience.findViewById(R.id.tvMembers).performClick();
        RecyclerView members = popup().getContentView().findViewById(R.id.mRcyclerView);
        assertEquals(1, members.getAdapter().getItemCount());

        audience.findViewById(R.id.tvHostName).performClick();
        Intent profile = shadowOf(audience).getNextStartedActivity();
        assertEquals(HostInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The host profile is opened with the room id in the "details" extra.
        assertEquals(room.get("id").getAsInt(), profile.getIntExtra("details", 0));
        HostInfoActivity info = Robolectric.buildActivity(HostInfoActivity.class, profile).setup().get();
        TestSupport.waitFor(() -> text(info.getWindow().getDecorView(), R.id.hostName).length() > 0);
        // The profile's host name must match the pusher_name the audience screen was started with.
        assertEquals(next.getStringExtra("pusher_name"), text(info.getWindow().getDecorView(), R.id.hostName));
    }

    @Test
    public void hostOwnLivePauseResumeThenStop() {
        // Created with this test's own token, so tapping the room in the list opens the host's
        // camera screen instead of the audience one.
        TestSupport.call("train/live/create", token, "title", "我的孕期分享", "cover", "live/cover.png");
        VideoLiveActivity screen = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        RecyclerView lives = list(screen, 2);
        item(lives, waitForLive(lives, "我的孕期分享")).performClick();
        Intent next = waitForStart(screen);
        assertEquals(TCCameraAnchorActivity.class.getName(), next.getComponent().getClassName());
        int liveId = next.getIntExtra("liveId", 0);
        // The tap itself moves the live to "started" in the backend before the camera screen runs.
        assertEquals("started", liveStatus(liveId));

        Activity anchor = Robolectric.buildActivity(TCCameraAnchorActivity.class, next).setup().get();
        anchor.findViewById(R.id.tvPause).performClick();
        TestSupport.waitFor(anchor::isFinishing);
        assertEquals("paused", liveStatus(liveId));

        // tapping the paused live resumes it, in the backend too
        screen = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        lives = list(screen, 2);
        item(lives, waitForLive(lives, "我的孕期分享")).performClick();
        next = waitForStart(screen);
        assertEquals(TCCameraAnchorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("started", liveStatus(liveId));

        anchor = Robolectric.buildActivity(TCCameraAnchorActivity.class, next).setup().get();
        anchor.findViewById(R.id.tvStop).performClick();
        // Stopping opens the summary screen and marks the live "finished". The summary shows its
        // time as HH:MM:SS and a member count of 0.
        Intent summary = waitForStart(anchor);
        assertEquals(LiveDestoryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("finished", liveStatus(liveId));
        Activity end = Robolectric.buildActivity(LiveDestoryActivity.class, summary).setup().get();
        assertTrue(text(end.getWindow().getDecorView(), R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("0", text(end.getWindow().getDecorView(), R.id.tv_members));
    }

    /** My lives: the list stays one after the screen is made again, and after its own view is. */
    @Test
    public void myLivesListsLives() {
        TestSupport.call("train/live/create", token, "title", "产后恢复课", "cover", "live/c.png");
        ActivityController<MyLiveRecordActivity> controller = Robolectric.buildActivity(MyLiveRecordActivity.class).setup();
        waitForLive(controller.get().findViewById(R.id.can_content_view), "产后恢复课");

        // Recreating must not leave a second VideoFragment behind, and the list must still show
        // the live.
        controller.recreate();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        List<Fragment> lists = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof VideoFragment) lists.add(f);
        }
        assertEquals(1, lists.size());
        Fragment list = lists.get(0);
        // Detaching then attaching destroys and rebuilds the fragment's view, and the new view
        // must load the list again.
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        waitForLive(list.getView().findViewById(R.id.can_content_view), "产后恢复课");
    }

    /** A failed pull on the live list ends, so the next pull loads it. */
    @Test
    public void liveListPullEndsWhenItFails() {
        VideoLiveActivity screen = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        RecyclerView lives = list(screen, 2);
        TestSupport.waitFor(() -> lives.getAdapter().getItemCount() > 0);
        // After cutOff, the pull below must end in the network error toast.
        TestSupport.cutOff();
        pullDown((View) lives.getParent());
        TestSupport.waitFor(() -> ShadowToast.showedToast("网络请求失败，请稍后重试"));
        // This runs before the live is created, and the second pull after it must load that new
        // live.
        TestSupport.backend();
        TestSupport.call("train/live/create", token, "title", "断网后的直播", "cover", "live/c.png");
        pullDown((View) lives.getParent());
        waitForLive(lives, "断网后的直播");
    }

    // ---- helpers ----

    /** Draws a finger down over the list from its top, as to refresh it. */
    static void pullDown(View refresh) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, 410, 0));
    }

    /** The list of the VideoFragment page with this key. */
    static RecyclerView list(FragmentActivity activity, int key) {
        // The fragment and its view appear asynchronously, so page is looked up again on each
        // check until both exist.
        TestSupport.waitFor(() -> page(activity, key) != null && page(activity, key).getView() != null);
        return page(activity, key).getView().findViewById(R.id.can_content_view);
    }

    /**
     * Returns the first VideoFragment whose arguments hold this key under BUNDLE_KEY, or null. A
     * VideoFragment without arguments would throw a NullPointerException here.
     */
    static Fragment page(FragmentActivity activity, int key) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment && f.getArguments().getInt(VideoFragment.BUNDLE_KEY) == key) return f;
        }
        return null;
    }

    /** Waits until the live list holds a room of this title; its position. */
    static int waitForLive(RecyclerView lives, String title) {
        // One-slot holder so the lambda can store the index. If titles repeat, the last match
        // wins, and once an index is found it stays set across later checks.
        int[] pos = {-1};
        TestSupport.waitFor(() -> {
            List<LiveDataModel.DatasBean> rooms = ((RcLiveAdapter) lives.getAdapter()).getData();
            for (int i = 0; i < rooms.size(); i++) {
                if (title.equals(rooms.get(i).getTitle())) pos[0] = i;
            }
            return pos[0] >= 0;
        });
        // Beyond the adapter data, the laid-out row at that position must show the title too.
        assertEquals(title, text(item(lives, pos[0]), R.id.liveTitle));
        return pos[0];
    }

    /** The laid-out row at this position. */
    static View item(RecyclerView list, int pos) {
        // Scrolling makes the RecyclerView lay out and bind the row; the test then waits until the
        // holder exists for that adapter position.
        list.scrollToPosition(pos);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        // Idling first lets a toast posted by the previous click be recorded; returns null when no
        // toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    /**
     * Depth-first over the view tree, returning the text of the first TextView found. An empty
     * text is not null, so it still ends the search.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /**
     * The latest popup shown in the application, so it must be read right after the click that
     * opened it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Intent waitForStart(Activity activity) {
        Intent[] next = {null};
        // Started activities can come after asynchronous work, so this waits; the intent it
        // returns is removed from the shadow's queue.
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Status of the live with this id, searched on page 1 of the list only; returns null if it is
     * not there.
     */
    private String liveStatus(int liveId) {
        for (JsonElement e : TestSupport.call("train/live/list?page=1", token).getAsJsonArray("datas")) {
            JsonObject live = e.getAsJsonObject();
            if (live.get("id").getAsInt() == liveId) return live.get("status").getAsString();
        }
        return null;
    }
}
