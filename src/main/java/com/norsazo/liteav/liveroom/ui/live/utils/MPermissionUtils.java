/*
 * Checks each requested permission, answers at once when all are already granted, and otherwise
 * asks the system for only the missing ones. The request code and listener are kept in static
 * fields until onRequestPermissionsResult arrives with the same code; it then reports granted or
 * denied and forgets the listener. Because that state is static, only one request is tracked at a
 * time: a second request before the first answer replaces the first listener and code.
 */
package com.norsazo.liteav.liveroom.ui.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells the listener whether all were granted. The screen passes
 * its onRequestPermissionsResult on to {@link #onRequestPermissionsResult}.
 */
public class MPermissionUtils {

    /**
     * -1 until a request is actually sent; it is not reset after an answer.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * With nothing missing, including an empty permission array, the listener is called right away
     * and nothing is stored or requested.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Stored before the system request is sent, so the answer can be matched to this listener.
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, OnPermissionListener listener) {
        // Checked against the fragment's activity, so the fragment must be attached; the request
        // goes through the fragment, and its result reaches the fragment's
        // onRequestPermissionsResult.
        List<String> denied = getDeniedPermissions(fragment.getActivity(), permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or a repeat after the listener was already used, are
        // ignored.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // Cleared before the callback runs, so the same result delivered twice calls the listener
        // only once, and a callback that starts a new request is not wiped out afterwards.
        mOnPermissionListener = null;
        // An empty result array, as given when the request is cancelled, counts as denied;
        // otherwise one refused permission is enough to deny, for example results {GRANTED,
        // DENIED} give onPermissionDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * Keeps the order of the input array and returns an empty list when every permission is
     * already held.
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
