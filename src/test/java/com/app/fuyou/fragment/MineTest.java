/*
 * Robolectric tests that drive the Mine tab of the main screen and the screens it opens (personal
 * info, feedback and period settings), plus the message tab's web page. Each test checks the views
 * and also what the backend reached through TestSupport holds afterwards. setUp logs in before
 * every test, and its token is used for direct backend calls that seed data or read it back.
 * Screens are followed through the intents recorded on the activity's shadow, and gallery answers
 * are fed in with receiveResult. Dialog buttons go through press so their listeners have run, and
 * asynchronous loads are awaited with waitFor rather than asserted at once.
 */
package com.app.fuyou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.activity.FeedBackActivity;
import com.app.fuyou.activity.PerfectInfoActivity;
import com.app.fuyou.activity.PersonalInfoActivity;
import com.app.fuyou.activity.SetJinqiPeroidActivity;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.gson.JsonObject;
import com.norsazo.liteav.liveroom.ui.live.activity.VideoLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Session token from setUp, passed to TestSupport.call to seed data such as the nickname and
     * to read back the user record or period info the screens saved.
     */
    private String token;

    @Before
    public void setUp() {
        token = TestSupport.login();
    }

    /**
     * Clicks the bottom-bar button, fetches the page with this tag through HomePagesTest.page,
     * then empties the queue of started activities, so later getNextStartedActivity calls see only
     * intents caused by the test's own clicks.
     */
    private static View tab(MainActivity main, int button, String tag) {
        main.findViewById(button).performClick();
        View page = HomePagesTest.page(main, tag);
        // Each call pops one queued intent; the loop stops at the first null, when the queue is
        // empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the start's permission requests
        }
        return page;
    }

    /** Taps a dialog button; the dialog runs its listener from the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Without this idle, the toast or started intent that the listener produces would not yet
        // exist when the caller's next assertion reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent and strips its class name up to the last dot, so
     * "com.app.fuyou.activity.FeedBackActivity" becomes "FeedBackActivity"; if nothing was started
     * it fails with a NullPointerException.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** A picture in the app's files, handed back as the gallery's answer to the last request. */
    private static void pickPicture(Activity activity) throws Exception {
        File picture = new File(activity.getFilesDir(), "picked.png");
        // Only the upload's resulting server path is asserted later, not the image content.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The activity must already have asked for a pick with a result. This pops that request,
        // checks it is ACTION_PICK and answers it with the file's Uri, so the activity's result
        // handling runs.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Backend copy of the current user, used to confirm that edits made in the UI reached the
     * server and not only the views.
     */
    private static JsonObject user(String token) {
        return TestSupport.call("user/info", token);
    }

    @Test
    public void mine_showsUserAndServicePhone_andOpensItsRows() {
        // Set before MainActivity starts, so the header's first load already returns this
        // nickname.
        TestSupport.call("user/upSimpleName", token, "simple_name", "小雨");
        MainActivity main = HomePagesTest.startMain();
        View mine = tab(main, R.id.mine, "mine");
        TextView phone = mine.findViewById(R.id.tv_service_phone);
        TextView nick = mine.findViewById(R.id.nick_name);
        // Both fields fill asynchronously; waiting on both keeps the dial checks below from
        // reading an empty number.
        waitFor(() -> phone.getText().length() > 0 && nick.getText().length() > 0);
        assertEquals("小雨", nick.getText().toString());

        mine.findViewById(R.id.customer_service_layout).performClick();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog embeds the loaded number, and the positive button must start
        // ACTION_DIAL with a "tel:" Uri of that same number.
        assertEquals("确定要拨打电话给" + phone.getText() + "吗？", shadowOf(call).getMessage().toString());
        press(call, DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone.getText(), dial.getDataString());

        // opened pops the intent queued by the click just above it, so each assertion in this
        // block reads only that row's target.
        mine.findViewById(R.id.videoLive).performClick();
        assertEquals(VideoLiveActivity.class.getSimpleName(), opened(main));
        mine.findViewById(R.id.info_layout).performClick();
        assertEquals("DiaryActivity", opened(main));
        mine.findViewById(R.id.feed_back_layout).performClick();
        assertEquals("FeedBackActivity", opened(main));
        mine.findViewById(R.id.gallery_layout).performClick();
        assertEquals("GalleryActivity", opened(main));
        mine.findViewById(R.id.settings_layout).performClick();
        assertEquals("SettingsActivity", opened(main));
        mine.findViewById(R.id.editLr).performClick();
        assertEquals("PersonalInfoActivity", opened(main));
        mine.findViewById(R.id.collections_layout).performClick();
        // The collections and period rows are told apart by the boolean extras they set, not by
        // their target class.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("chapter_collect", false));
        mine.findViewById(R.id.period_layout).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("from_mine", false));
    }

    @Test
    public void mine_stageRowFollowsTheStoredStage() {
        // Stored stage 2 with a due date 100 days ahead shows the born-date line, hides the plan
        // diary line and sends the info row to SetYuchanqiActivity.
        PreferenceHelper.savePage(RuntimeEnvironment.getApplication(), 2);
        TestSupport.call("phase/dueDate", token, "expected_time", java.time.LocalDate.now().plusDays(100).toString());
        MainActivity main = HomePagesTest.startMain();
        View mine = tab(main, R.id.mine, "mine");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_born_date).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_plan_born_diary).getVisibility());
        mine.findViewById(R.id.info_layout).performClick();
        assertEquals("SetYuchanqiActivity", opened(main));

        // The tab is not reloaded between these saves and the next click, so the new target and
        // the id extra 42 show that the row reads the stored page and id on each tap.
        PreferenceHelper.savePage(RuntimeEnvironment.getApplication(), 3);
        PreferenceHelper.saveId(RuntimeEnvironment.getApplication(), 42);
        mine.findViewById(R.id.info_layout).performClick();
        Intent child = shadowOf(main).getNextStartedActivity();
        assertEquals("AddChildPageActivity", child.getComponent().getClassName().replaceAll(".*\\.", ""));
        assertEquals(42, child.getIntExtra("id", 0));
    }

    @Test
    public void personalInfo_changesNicknameAndAvatar_andMineShowsThem() throws Exception {
        // The controller is kept so the main activity can be paused and resumed at the end to test
        // the Mine header reload.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = tab(main, R.id.mine, "mine");
        mine.findViewById(R.id.editLr).performClick();
        // Built from the intent the edit row queued, so the screen receives whatever extras Mine
        // put on it.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView nick = info.findViewById(R.id.nick_name);

        info.findViewById(R.id.nick_name_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        // A name made only of spaces counts as empty and must be refused with this toast.
        field.setText("  ");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.nick_name_layout).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新昵称");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "新昵称".equals(nick.getText().toString()));
        // The backend user record must hold the new nickname too, not just the screen's text view.
        assertEquals("新昵称", user(token).get("simple_name").getAsString());

        info.findViewById(R.id.avatar_layout).performClick();
        // The avatar click must already have started the gallery pick that pickPicture answers;
        // the success toast and an upload path in the user's avatar show the upload finished.
        pickPicture(info);
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user(token).get("avatar").getAsString().contains("/files/upload/"));

        info.findViewById(R.id.perfect_info_layout).performClick();
        Intent perfect = shadowOf(info).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), perfect.getComponent().getClassName());
        // From this screen the perfect-info page is opened with the int extra "info" set to 1.
        assertEquals(1, perfect.getIntExtra("info", 0));

        // back on Mine, the header reloads on resume
        controller.pause().resume();
        waitFor(() -> "新昵称".equals(((TextView) mine.findViewById(R.id.nick_name)).getText().toString()));
    }

    @Test
    public void feedBack_refusesEmptyText_andSendsTextContactAndPicture() throws Exception {
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With no content, submit is refused before anything is sent.
        feedBack.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        GridView pictures = feedBack.findViewById(R.id.grid_view);
        // The grid starts with a single cell; tapping it starts a gallery pick, and a successful
        // pick grows the adapter to two cells.
        assertEquals(1, pictures.getAdapter().getCount());
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        pickPicture(feedBack);
        waitFor(() -> pictures.getAdapter().getCount() == 2);

        // Counted first, so the check below is relative and still holds when the backend already
        // has feedback stored.
        int before = TestSupport.backend().feedbacks().size();
        ((EditText) feedBack.findViewById(R.id.et_content)).setText("页面打不开");
        ((EditText) feedBack.findViewById(R.id.et_contact)).setText("13900000000");
        feedBack.findViewById(R.id.submit).performClick();
        // The screen finishes after a successful send, so finishing marks the request as done.
        waitFor(feedBack::isFinishing);
        List<JsonObject> sent = TestSupport.backend().feedbacks();
        assertEquals(before + 1, sent.size());
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("页面打不开", last.get("body").getAsString());
        assertEquals("13900000000", last.get("contact").getAsString());
        // covers is compared as raw JSON text, so the check passes whatever its JSON shape, as
        // long as an uploaded path appears in it.
        assertTrue(last.get("covers").toString().contains("/files/upload/"));
    }

    @Test
    public void periodSettings_fromMine_loadsPicksAndSaves() {
        Intent fromMine = new Intent(RuntimeEnvironment.getApplication(), SetJinqiPeroidActivity.class)
                .putExtra("from_mine", true);
        // Opened with from_mine set, the screen loads the stored values 28 and 5 days, and saving
        // must write the edited values back to the category 1 chapter info.
        SetJinqiPeroidActivity settings = Robolectric.buildActivity(SetJinqiPeroidActivity.class, fromMine).setup().get();
        TextView cycle = settings.findViewById(R.id.tv_yuejin_zhouqi_tianshu);
        TextView duration = settings.findViewById(R.id.tv_yuejin_chixu_tianshu);
        waitFor(() -> cycle.getText().length() > 0);
        assertEquals("28天", cycle.getText().toString());
        assertEquals("5天", duration.getText().toString());

        settings.findViewById(R.id.layout_yuejin_zhouqi_tianshu).performClick();
        // These assertions fix how picker positions map to days: index 12 of the cycle picker
        // shows 30天, and index 4 of the duration picker shows 6天.
        pick(12, "确定");
        assertEquals("30天", cycle.getText().toString());
        settings.findViewById(R.id.layout_yuejin_chixu_tianshu).performClick();
        pick(4, "确定");
        assertEquals("6天", duration.getText().toString());

        settings.findViewById(R.id.save).performClick();
        waitFor(settings::isFinishing);
        JsonObject info = TestSupport.call("chapter/info?category_id=1", token).getAsJsonObject("data");
        assertEquals(30, info.get("cycle").getAsInt());
        assertEquals(6, info.get("duration").getAsInt());
    }

    /** In the open picker dialog: checks the item at index, then taps the bar's button named button. */
    private static void pick(int index, String button) {
        // The picker is the latest dialog. Its list is the first ListView found in the decor view,
        // and its button is matched by exact text.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        android.widget.ListView list = find(root, android.widget.ListView.class, null);
        list.setItemChecked(index, true);
        // If no TextView carries this exact text, find returns null and this line throws a
        // NullPointerException.
        find(root, TextView.class, button).performClick();
    }

    /**
     * Depth-first search, in child order, for the first view that is an instance of type and, when
     * text is non-null, whose text equals it; returns null if none. A non-null text needs a
     * TextView type, since the match casts to TextView.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void messageTab_loadsTheAlbumPage_andAnswersItsFileChooser() throws Exception {
        MainActivity main = HomePagesTest.startMain();
        // The tab's button id is spelled "messgae" in the resources and its page tag is "message".
        View message = tab(main, R.id.messgae, "message");
        WebView web = message.findViewById(R.id.web_view);
        // The page URL is set asynchronously, so the test waits for a load before checking it ends
        // in the album page.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/album.html"));

        AutographBookFrament fragment = (AutographBookFrament) main.getSupportFragmentManager().findFragmentByTag("message");
        TestSupport.forgetFileProviderRoots();
        // One-slot holder, because the lambda cannot assign a local variable directly.
        final Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> answer[0] = value;
        // Under the WebChromeClient contract, returning true means the client has taken the
        // request and will call the callback itself.
        assertTrue(fragment.mOpenFileWebChromeClient.onShowFileChooser(web, callback, null));
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The chooser's result must reach the callback as a one-element array holding the picked
        // Uri.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(answer[0]);
        assertEquals(picked, answer[0][0]);
    }
}
