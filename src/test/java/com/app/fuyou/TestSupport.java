package com.app.fuyou;

import android.content.Context;
import android.os.Looper;

import com.app.fuyou.utils.PreferenceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one backend stand-in for the whole run (HttpHelp pointed at it through
 * the fuyou.host property), a fresh logged-in user, and a bounded wait on the main looper.
 */
public final class TestSupport {
    /** The password of every user that register() makes. */
    public static final String PASSWORD = "test123456";

    private static BackendServer backend;
    private static int phones;

    private TestSupport() {
    }

    /** The backend stand-in, started on first use; also sets fuyou.host to its address. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start();
        }
        System.setProperty(HttpHelp.HOST_PROPERTY, backend.baseUrl());
        return backend;
    }

    /** Points the app at an address where nothing answers, so its requests fail, until backend() is called. */
    public static void cutOff() {
        System.setProperty(HttpHelp.HOST_PROPERTY, "http://127.0.0.1:1/api/");
    }

    /** Makes a new user in the backend (SMS code, then sign/reg) with PASSWORD; returns its phone. */
    public static synchronized String register() {
        String phone = String.format("139%08d", ++phones);
        call("sign/sendSms", null, "type", "register", "phone", phone);
        call("sign/reg", null, "username", phone, "password", PASSWORD,
                "code", backend().lastSmsCode(phone, "register"));
        return phone;
    }

    /** register() and login(phone): a fresh user, logged in. Returns the token. */
    public static String login() {
        return login(register());
    }

    /**
     * Logs in with PASSWORD and keeps what LoginActivity keeps: the token, the child id (-1 for
     * none), the page (1 when the user has none, as choosing the first stage on the stage screen
     * does), phone, user id and user name. Returns the token.
     */
    public static String login(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        String token = call("sign/in", null, "username", phone, "password", PASSWORD).get("data").getAsString();
        JsonObject user = call("user/info", token);
        int child = user.get("child_id").getAsInt();
        int page = user.get("category_id").getAsInt();
        PreferenceHelper.saveToken(context, token);
        PreferenceHelper.saveId(context, child > 0 ? child : -1);
        PreferenceHelper.savePage(context, page > 0 ? page : 1);
        PreferenceHelper.savePhone(context, user.get("phone").getAsString());
        PreferenceHelper.saveUserId(context, user.get("id").getAsInt());
        PreferenceHelper.saveUserName(context, user.get("username").getAsString());
        return token;
    }

    /**
     * One request straight to the backend, e.g. to set up or check a record: a form POST when
     * name/value pairs are given, else a GET (put the query in the path). token may be null.
     */
    public static JsonObject call(String path, String token, String... form) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
            if (token != null) {
                con.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form.length > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                            .append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError("backend call " + path + " failed", e);
        }
    }

    /** AndroidX FileProvider keeps the roots it read first, in an earlier test's temporary directories. */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs the main looper and sleeps a little, until cond holds (requests run on RxJava's io
     * thread and answer on the main looper). Fails after about 10 seconds.
     */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }
}
