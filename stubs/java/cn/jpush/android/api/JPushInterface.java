// Stand-in for JPush's JPushInterface (cn.jpush.android, not served here; a push service can't run
// here): keeps the alias the app registers and whether push is stopped, and delivers nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static String sAlias;
    private static boolean sStopped;

    /** sequence is handed back in the alias result, which this stand-in never sends. */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.i(TAG, "alias " + sequence + ": " + alias);
    }

    public static void resumePush(Context context) {
        sStopped = false;
        Log.i(TAG, "push resumed for " + sAlias);
    }

    public static void stopPush(Context context) {
        sStopped = true;
        Log.i(TAG, "push stopped for " + sAlias);
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
