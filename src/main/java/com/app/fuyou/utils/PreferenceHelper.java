package com.app.fuyou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between runs: the login token, the chosen stage (page 1 plan, 2 pregnancy,
 * 3 child; -1 until chosen), the child, the user, the update dialog's ignored version and the
 * push switch.
 */
public class PreferenceHelper {

    private static final String NAME = "fuyou";

    private static final String TOKEN = "token";
    private static final String PAGE = "page";
    private static final String ID = "id";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String PHONE = "phone";
    private static final String IS_NEW_START_APP = "is_new_start_app";
    private static final String IGNORE_VERSION = "ignore_version";
    private static final String JPUSH_CHECKED = "jpush_checked";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saving null removes the token (logout).
     */
    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void savePage(Context context, int page) {
        prefs(context).edit().putInt(PAGE, page).apply();
    }

    public static int getPage(Context context) {
        return prefs(context).getInt(PAGE, -1);
    }

    /**
     * The current child's id; -1 for none.
     */
    public static void saveId(Context context, int id) {
        prefs(context).edit().putInt(ID, id).apply();
    }

    public static int getId(Context context) {
        return prefs(context).getInt(ID, -1);
    }

    public static void saveUserId(Context context, int userId) {
        prefs(context).edit().putInt(USER_ID, userId).apply();
    }

    public static int getUserId(Context context) {
        return prefs(context).getInt(USER_ID, -1);
    }

    public static void saveUserName(Context context, String userName) {
        prefs(context).edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(USER_NAME, "");
    }

    public static void savePhone(Context context, String phone) {
        prefs(context).edit().putString(PHONE, phone).apply();
    }

    public static String getPhone(Context context) {
        return prefs(context).getString(PHONE, "");
    }

    /**
     * True until the first start has checked for a new version.
     */
    public static void saveIsNewStartApp(Context context, boolean isNewStart) {
        prefs(context).edit().putBoolean(IS_NEW_START_APP, isNewStart).apply();
    }

    public static boolean getIsNewStartApp(Context context) {
        return prefs(context).getBoolean(IS_NEW_START_APP, true);
    }

    /**
     * The version the user chose to ignore in the update dialog, as text; "" for none.
     */
    public static void saveIgnoreVersion(Context context, String version) {
        prefs(context).edit().putString(IGNORE_VERSION, version).apply();
    }

    public static String getIgnoreVersion(Context context) {
        return prefs(context).getString(IGNORE_VERSION, "");
    }

    /**
     * The push switch of the settings; on until the user turns it off.
     */
    public static void saveJpushChecked(Context context, boolean checked) {
        prefs(context).edit().putBoolean(JPUSH_CHECKED, checked).apply();
    }

    public static boolean getJpushChecked(Context context) {
        return prefs(context).getBoolean(JPUSH_CHECKED, true);
    }
}
