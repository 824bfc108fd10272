/*
 * Robolectric tests of MainActivity run against the calls TestSupport makes with a real login.
 * They cover which page opens first from the stored page number, switching between the four tabs
 * by tag, the live app id being stored in GenerateTestUserSig.SDKAPPID, the update dialog with its
 * download check and install path, a forced update that cannot be dismissed, and answers that
 * arrive after the screens are destroyed. Tests share preference state through the application
 * context, so each sets the flags it relies on before building the activity.
 */
package com.app.fuyou;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.fuyou.bean.VersionBean;
import com.app.fuyou.fragment.AutographBookFrament;
import com.app.fuyou.fragment.BornFragment;
import com.app.fuyou.fragment.MineFragment;
import com.app.fuyou.fragment.VideoLiveFragment;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.gson.JsonObject;
import com.norsazo.liteav.liveroom.GenerateTestUserSig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the stored stage's home page, the tabs, the live app id and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context, the same one PreferenceHelper writes through when the activity
     * reads its stored settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted up front so MainActivity never stops on a runtime permission request during a
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * True only when the tag finds a fragment of the expected type that is added and not hidden; a
     * hidden fragment with the right tag does not count as shown.
     */
    private static boolean shown(FragmentManager fm, String tag, Class<? extends Fragment> type) {
        Fragment f = fm.findFragmentByTag(tag);
        return type.isInstance(f) && f.isAdded() && !f.isHidden();
    }

    @Test
    public void showsStoredStageAndSwitchesTabs() {
        String token = TestSupport.login();
        // Posts an expected_time 90 days from today with the login token before the screen starts.
        TestSupport.call("phase/dueDate", token, "expected_time", LocalDate.now().plusDays(90).toString());
        // The test expects stored page 2 to open the fragment tagged "born", and the first-start
        // flag set to false to skip the version check, so no dialog should appear.
        PreferenceHelper.savePage(context, 2);
        PreferenceHelper.saveIsNewStartApp(context, false);
        // Reset to 0 so the wait below proves this run of MainActivity wrote 1400000001, not an
        // earlier test.
        GenerateTestUserSig.SDKAPPID = 0;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        TestSupport.waitFor(() -> shown(fm, "born", BornFragment.class));
        TestSupport.waitFor(() -> GenerateTestUserSig.SDKAPPID == 1400000001);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Each tab click is followed by a check that its fragment is shown and that the one before
        // it is hidden, not removed, since it is still found by its tag.
        main.findViewById(R.id.live).performClick();
        TestSupport.waitFor(() -> shown(fm, "live", VideoLiveFragment.class));
        assertTrue(fm.findFragmentByTag("born").isHidden());
        main.findViewById(R.id.messgae).performClick();
        TestSupport.waitFor(() -> shown(fm, "message", AutographBookFrament.class));
        main.findViewById(R.id.mine).performClick();
        TestSupport.waitFor(() -> shown(fm, "mine", MineFragment.class));
        assertTrue(fm.findFragmentByTag("live").isHidden());
        main.findViewById(R.id.home).performClick();
        TestSupport.waitFor(() -> shown(fm, "born", BornFragment.class));
        assertTrue(fm.findFragmentByTag("mine").isHidden());
    }

    /**
     * A fresh install checks the version; a download not signed as this app is refused, one signed
     * as this app goes to the installer through a content Uri that opens.
     */
    @Test
    public void newerVersionIsOffered_unsignedDownloadRefused_signedOneInstalled() throws Exception {
        // No first-start flag is saved here, so the activity runs its version check and should
        // clear the flag once the dialog is offered.
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用更新", shadowOf(dialog).getTitle().toString());
        List<String> shows = new ArrayList<>();
        StartTest.collect(dialog.getWindow().getDecorView(), shows);
        // Collected texts are matched whole, including the line breaks between version, size and
        // release notes.
        assertTrue(shows.toString(), shows.contains("Text: 最新版本：12\n新版本大小：8.4M\n\n更新内容\n新增宝宝成长曲线"));
        assertFalse(PreferenceHelper.getIsNewStartApp(context));

        // The package manager holds no archive info for the file yet, so the download fails its
        // signature check: a toast shows, the file is deleted and no activity starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(main.getExternalCacheDir(), "yjfd_12.apk");
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Gives this app and the downloaded archive the same signature so the next attempt passes
        // the check.
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        PackageInfo signed = new PackageInfo();
        signed.packageName = main.getPackageName();
        signed.signatures = new Signature[]{new Signature("0102")};
        pm.getInternalMutablePackageInfo(signed.packageName).signatures = signed.signatures;
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), signed);
        // Install permission is first refused, so the app is expected to open the unknown-sources
        // settings screen before installing.
        pm.setCanRequestPackageInstalls(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // the user allows installs there; the settings screen comes back without a result
        pm.setCanRequestPackageInstalls(true);
        // RESULT_CANCELED is what that settings screen returns; the install must still go ahead
        // because the permission is now granted.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reads the file through the install intent's Uri and compares every byte with the file on
        // disk, so the Uri must resolve to the downloaded archive.
        byte[] expected = Files.readAllBytes(apk.toPath());
        byte[] read = new byte[expected.length];
        try (DataInputStream in = new DataInputStream(main.getContentResolver().openInputStream(install.getData()))) {
            in.readFully(read);
        }
        assertArrayEquals(expected, read);
    }

    /** A forced update can't be closed with Back, and stays after its confirm button. */
    @Test
    public void forcedUpdateDialogStays() throws Exception {
        // The first-start flag is false so no version dialog opens by itself; the forced one is
        // shown below through the private method.
        TestSupport.login();
        PreferenceHelper.saveIsNewStartApp(context, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The newest version is fetched as JSON, and is_force is set to true before it is turned
        // into a VersionBean.
        JsonObject newest = TestSupport.call("app/version?device=android", null);
        newest.addProperty("is_force", true);
        VersionBean version = new com.google.gson.Gson().fromJson(newest, VersionBean.class);
        // showNewVersion is private, so it is reached through reflection; setAccessible must come
        // before invoke.
        java.lang.reflect.Method offer = MainActivity.class.getDeclaredMethod("showNewVersion", VersionBean.class);
        offer.setAccessible(true);
        offer.invoke(main, version);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // A full Back press, down then up, must show the exit toast while the dialog keeps
        // showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // an earlier download that is not signed as this app is refused; the update is still asked for
        Files.write(new File(main.getExternalCacheDir(), "yjfd_" + version.getVersion() + ".apk").toPath(), new byte[]{1});
        // The looper is idled so the file check and its toast finish before the dialog is checked
        // again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /** Answers that come after the main screen and its pages are gone are dropped: no failure shows. */
    @Test
    public void answersAfterThePagesAreGoneAreDropped() {
        // Every page number from 1 to 3 is opened, all tabs are visited, and the activity is
        // destroyed, before any queued network answer is released.
        TestSupport.login();
        PreferenceHelper.saveIsNewStartApp(context, false);
        GenerateTestUserSig.SDKAPPID = 0;
        TestScheduler io = new TestScheduler();
        // Every io scheduling now goes to the TestScheduler, so no request runs until
        // triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            for (int page = 1; page <= 3; page++) {
                PreferenceHelper.savePage(context, page);
                ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
                for (int tab : new int[]{R.id.live, R.id.messgae, R.id.mine}) {
                    controller.get().findViewById(tab).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // Full teardown of each activity, so every answer released later finds its screen
                // already destroyed.
                controller.pause().stop().destroy();
            }
        } finally {
            // Reset in finally, so a failure inside the loop cannot leave later tests on the
            // paused scheduler.
            RxJavaHooks.reset();
        }
        // Releases all queued requests at once, then idles the main looper so their results are
        // delivered.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // The app id is still stored even though every screen is gone, while the failure toast
        // below must not have shown.
        assertEquals(1400000001, GenerateTestUserSig.SDKAPPID);
        assertFalse(ShadowToast.showedToast("网络请求失败，请稍后重试"));
    }
}
