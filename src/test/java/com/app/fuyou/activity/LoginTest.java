/*
 * Robolectric tests cover creating an account, logging in by password and by SMS code, the field
 * checks made before a password login, and which screen and stored preferences follow a login.
 * setUp calls TestSupport.backend before every test. Fresh accounts come from the register screen
 * or TestSupport.register, and SMS codes are read back with lastSmsCode. Outcomes are checked
 * through PreferenceHelper's stored token, phone, page and id, and through the next started
 * Intent. The static helpers open, type and nextScreen are also used by PerfectInfoTest.
 */
package com.app.fuyou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password login, SMS login and where login leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * PreferenceHelper reads the stored values from this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so its views and click
        // listeners exist when get returns it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen starts another one, and returns that Intent. */
    static Intent nextScreen(Activity a) {
        // peekNextStartedActivity leaves the Intent queued while waiting. getNextStartedActivity
        // then removes it, so a later call returns the next start or null.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static String newPhone() {
        // Builds 136 followed by the last eight digits of the microsecond clock. For example,
        // nanoTime 5000123456789 gives 5000123456 µs, then 123456 after % 100000000, padded to
        // "13600123456": an 11-digit number that varies between runs.
        return String.format("136%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** A new user has no stage yet, so login leads to the stage choice; forgotten passwords go to SMS login. */
    @Test
    public void registerThenLoginWithPasswordOpensStageChoice() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_forget_pw).performClick();
        assertEquals(LoginBySmsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The forgot-password link opens SMS login but leaves the login screen open, unlike a
        // successful login.
        assertFalse(login.isFinishing());
        login.findViewById(R.id.btn_register).performClick();
        // Each getNextStartedActivity takes one queued start, so the SMS-login Intent is already
        // gone and this one is the register screen.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = open(RegisterActivity.class, toRegister);
        register.findViewById(R.id.tv_protocol).performClick();
        ServiceProtocolActivity terms = open(ServiceProtocolActivity.class, shadowOf(register).getNextStartedActivity());
        assertEquals("服务条款", ((TextView) terms.findViewById(R.id.title)).getText().toString());

        String phone = newPhone();
        type(register, R.id.et_phone_number, phone);
        register.findViewById(R.id.tv_get_sms_code).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one the test backend recorded for this phone under the register
        // purpose.
        type(register, R.id.et_sms_code, TestSupport.backend().lastSmsCode(phone, "register"));
        type(register, R.id.et_pw, "secret88");
        register.findViewById(R.id.btn_register).performClick();
        // The test goes on once the register screen finishes, and reuses the login screen opened
        // at the start.
        TestSupport.waitFor(register::isFinishing);

        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pw, "secret88");
        login.findViewById(R.id.btn_login).performClick();
        // A brand-new account is sent to SelectPageActivity, and the login screen finishes itself.
        assertEquals(SelectPageActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(PreferenceHelper.getToken(context).isEmpty());
        assertEquals(phone, PreferenceHelper.getPhone(context));
        // A user without a stage or child leaves -1 stored as both page and id.
        assertEquals(-1, PreferenceHelper.getPage(context));
        assertEquals(-1, PreferenceHelper.getId(context));
        // the terms screen, opened before any login, got its basic info
        assertFalse(ShadowToast.showedToast("网络请求失败，请稍后重试"));
    }

    /** SMS login replaces what the previous user's login kept with this user's details. */
    @Test
    public void smsLoginCountsDownAndLogsIn() {
        // Logging in another account first fills PreferenceHelper, so the closing asserts pass
        // only if SMS login writes every one of these fields.
        TestSupport.login();
        String phone = TestSupport.register();
        LoginBySmsActivity sms = open(LoginBySmsActivity.class, new Intent());
        TextView getCode = sms.findViewById(R.id.tv_get_sms_code);
        type(sms, R.id.et_phone_number, phone);
        getCode.performClick();
        // The tap starts the countdown at once, before the send reply arrives: it shows 60 s and
        // disables the button.
        assertEquals("重新获取（60s）", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // idleFor advances the main looper's clock. One second turns 60 into 59; another 60
        // seconds runs the count past zero, so the button gets its label back and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取（59s）", getCode.getText().toString());
        getCode.performClick(); // a tap while counting neither restarts nor resends
        assertEquals("重新获取（59s）", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // On the SMS login screen the code goes into the et_pw field.
        type(sms, R.id.et_pw, TestSupport.backend().lastSmsCode(phone, "login"));
        sms.findViewById(R.id.btn_login).performClick();
        assertEquals(SelectPageActivity.class.getName(), nextScreen(sms).getComponent().getClassName());
        assertEquals(-1, PreferenceHelper.getPage(context));
        // The profile is fetched from the backend with the stored token, so the stored phone, user
        // id and name are compared with the server's record for that token.
        JsonObject user = TestSupport.call("user/info", PreferenceHelper.getToken(context));
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(phone, PreferenceHelper.getPhone(context));
        assertEquals(user.get("id").getAsInt(), PreferenceHelper.getUserId(context));
        assertEquals(phone, PreferenceHelper.getUserName(context));
    }

    @Test
    public void smsLoginRefusesWrongCode() {
        String phone = TestSupport.register();
        LoginBySmsActivity sms = open(LoginBySmsActivity.class, new Intent());
        type(sms, R.id.et_phone_number, phone);
        sms.findViewById(R.id.tv_get_sms_code).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestSupport.backend().lastSmsCode(phone, "login");
        // Picks a six-digit code sure to differ from the real one: 654321 when the real code is
        // 123456, otherwise 123456.
        type(sms, R.id.et_pw, code.equals("123456") ? "654321" : "123456");
        sms.findViewById(R.id.btn_login).performClick();
        // The test waits for any toast other than the send-success one, that is, the refusal,
        // before checking that nothing started.
        TestSupport.waitFor(() -> !"发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
        // No login happened in this test, so the token is still the empty string.
        assertEquals("", PreferenceHelper.getToken(context));
    }

    /** The checks run in order and stop at the first failure; 6 and 16 characters pass. */
    @Test
    public void loginChecks() {
        String phone = TestSupport.register();
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Each row is phone, password and expected toast. The first failing check wins:
        // "1234567890" has ten digits and fails on format before the empty password is looked at,
        // and "23912345678" has eleven digits but still fails on format.
        String[][] cases = {
                {"", "secret88", "请输入电话号码"},
                {"1234567890", "", "电话号码格式不正确"},
                {"23912345678", "secret88", "电话号码格式不正确"},
                {phone, "", "请输入密码"},
                {phone, "12345", "密码不能小于6位"},
                {phone, "12345678901234567", "密码不能大于16位"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_phone_number, c[0]);
            type(login, R.id.et_pw, c[1]);
            login.findViewById(R.id.btn_login).performClick();
            // The assertion message names the failing case as phone/password.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // At 6 and 16 characters the request goes out and the backend answers.
        for (String pw : new String[]{"123456", "1234567890123456"}) {
            // Without the reset, the second password's wait could pass on the wrong-password toast
            // from the first.
            ShadowToast.reset();
            type(login, R.id.et_pw, pw);
            login.findViewById(R.id.btn_login).performClick();
            TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Every attempt failed, so no screen was started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The stage and child stored after login come from the profile. */
    @Test
    public void loginStoresStageOfProfile() {
        String phone = TestSupport.register();
        String token = TestSupport.login(phone);
        // With a due date 100 days ahead, login stores page 2 and no child id. After a child is
        // added, login stores page 3 and that child's id.
        TestSupport.call("phase/dueDate", token, "expected_time", LocalDate.now().plusDays(100).toString());
        assertEquals(2, loginThroughScreen(phone));
        assertEquals(-1, PreferenceHelper.getId(context));

        JsonObject child = TestSupport.call("child/chapter/addOrUp", token, "name", "小宝", "gender", "1", "birthday", "2023-5-1");
        int childId = child.getAsJsonObject("data").get("child_id").getAsInt();
        assertEquals(3, loginThroughScreen(phone));
        assertEquals(childId, PreferenceHelper.getId(context));
    }

    private int loginThroughScreen(String phone) {
        // Page is reset to -1 before each login, so the returned value can only come from this
        // login.
        PreferenceHelper.savePage(context, -1);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pw, TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // An account that already has a stage goes to MainActivity, not to the stage choice.
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        return PreferenceHelper.getPage(context);
    }
}
