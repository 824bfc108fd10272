/*
 * Robolectric tests for the settings screen. Each test starts from a fresh login and keeps its
 * token for checks against the server. The tests drive the screen by clicking views, read the
 * intents it starts from the activity shadow, and answer dialogs through the press helper. They
 * then check the stored preferences and, where the screen calls the server, the server's state
 * through TestSupport. Results that arrive asynchronously are awaited with waitFor, while dialog
 * callbacks are flushed by idling the main looper.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Token from the login in setUp; the log-out test uses it afterwards to check that user/info
     * no longer returns an id for it.
     */
    private String token;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        token = TestSupport.login();
        // setup() runs the full create, start and resume sequence, so the views the tests click
        // exist and are bound.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Clicks one of the DialogInterface BUTTON_ constants, then idles the main looper so anything
     * the click posted has run before the caller asserts.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one started intent and returns null when none is pending, so calls must
     * follow the clicks in the same order.
     */
    private Intent next() {
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens_andPushFollowsTheSwitch() {
        ToggleButton push = settings.findViewById(R.id.tb_set_jpush);
        // The toggle's starting state comes from stored preferences, so the asserts are written
        // relative to it rather than to a fixed value.
        boolean was = push.isChecked();
        push.performClick();
        assertEquals(!was, PreferenceHelper.getJpushChecked(settings));
        // Checked means push runs, so after a click the stopped flag equals the old checked state;
        // a second click restores both.
        assertEquals(was, JPushInterface.isPushStopped(settings.getApplicationContext()));
        push.performClick();
        assertEquals(was, PreferenceHelper.getJpushChecked(settings));
        assertEquals(!was, JPushInterface.isPushStopped(settings.getApplicationContext()));

        settings.findViewById(R.id.bind_account_layout).performClick();
        // The bind screen is built from the intent the row sent, so its extras take part; it must
        // show the stored user name as the phone number.
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, next()).setup().get();
        assertEquals(PreferenceHelper.getUserName(settings), ((TextView) bind.findViewById(R.id.tv_phone_number)).getText().toString());

        settings.findViewById(R.id.service_protocol_layout).performClick();
        Intent[] terms = new Intent[1];
        // The terms intent may start only after an asynchronous step, so it is polled; the
        // one-element array lets the lambda keep the intent it fetched.
        waitFor(() -> (terms[0] = next()) != null);
        assertEquals(WebActivity.class.getName(), terms[0].getComponent().getClassName());
        assertEquals("服务条款", terms[0].getStringExtra("title"));
        assertTrue(terms[0].getStringExtra("url").endsWith("/static/terms.html"));
        settings.findViewById(R.id.privacy_protocol_layout).performClick();
        assertEquals("隐私政策", next().getStringExtra("title"));

        // no health centre yet: the list of the area opens
        settings.findViewById(R.id.health_center_layout).performClick();
        assertEquals(HealthCenterActivity.class.getName(), next().getComponent().getClassName());

        settings.findViewById(R.id.clear_cache_layout).performClick();
        // After the clear-cache confirmation, the size label must still hold text, so it is
        // refilled rather than left blank.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(((TextView) settings.findViewById(R.id.cache_size)).getText().length() > 0);
    }

    @Test
    public void versionCheck_offersTheNewerVersion_untilItIsIgnored() throws InterruptedException {
        assertEquals("1.1.7", ((TextView) settings.findViewById(R.id.version_code)).getText().toString());
        settings.findViewById(R.id.version_layout).performClick();
        // The version check answers asynchronously, so the test waits for a dialog that is
        // actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用更新", shadowOf(offer).getTitle().toString());
        // The neutral button ignores the offer, and the offered version is stored as the ignored
        // one.
        press(offer, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("12", PreferenceHelper.getIgnoreVersion(settings));

        // asked again: the answer, in within half a second, offers nothing
        settings.findViewById(R.id.version_layout).performClick();
        // Fifty passes of 10 ms give about half a second, idling the looper each time so a late
        // answer could still show a dialog; none may appear, so the latest dialog must remain the
        // first offer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void logOut_endsTheSession_andReturnsToLogin() {
        settings.findViewById(R.id.log_out_layout).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly CLEAR_TASK plus NEW_TASK; adding any other flag makes this
        // assert fail.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(android.text.TextUtils.isEmpty(PreferenceHelper.getToken(RuntimeEnvironment.getApplication())));
        // The server may revoke the old token after the screen has moved on, so the test waits
        // until user/info for it lacks an id.
        waitFor(() -> !TestSupport.call("user/info", token).has("id"));
    }
}
