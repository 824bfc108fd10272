package com.app.fuyou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;

/**
 * Answers a web page's file chooser with a picture: offers the camera and the picker, started from
 * the fragment with request code 100. The fragment's onActivityResult hands the result to
 * mFilePathCallback (old single-file form) or mFilePathCallbacks, and reads mCameraFilePath when
 * the camera took the picture.
 */
public class OpenFileWebChromeClient extends WebChromeClient {

    public static final int REQUEST_FILE_PICKER = 100;

    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;
    public String mCameraFilePath;

    private final Fragment mFragment;
    private final Activity mActivity;

    public OpenFileWebChromeClient(Fragment fragment, Activity activity) {
        this.mFragment = fragment;
        this.mActivity = activity;
    }

    /**
     * Called by old WebViews (before 5.0), which have no onShowFileChooser.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        mFilePathCallback = filePathCallback;
        mFilePathCallbacks = null;
        openChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mFilePathCallbacks = filePathCallback;
        mFilePathCallback = null;
        openChooser();
        return true;
    }

    private void openChooser() {
        File file = new File(mActivity.getExternalCacheDir(), "web_" + System.currentTimeMillis() + ".jpg");
        mCameraFilePath = file.getAbsolutePath();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(mActivity, file));

        Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
        picker.addCategory(Intent.CATEGORY_OPENABLE);
        picker.setType("image/*");

        Intent chooser = Intent.createChooser(picker, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        mFragment.startActivityForResult(chooser, REQUEST_FILE_PICKER);
    }
}
