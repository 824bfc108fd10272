/*
 * Shows a WebView page for the signed-in user and lets that page pick files through the camera or
 * the gallery. initView checks the camera and storage permissions. getData configures the WebView,
 * installs the file-choosing chrome client and a client that keeps navigation in place, then
 * fetches the user's basic info and loads its album URL. onActivityResult hands the picked or
 * photographed file back through the chrome client's pending callbacks. The views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.app.fuyou.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.OpenFileWebChromeClient;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.ChildAdapter;
import com.app.fuyou.base.BaseFragment;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.BabyDataBean;
import com.app.fuyou.bean.BasicInfoBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutographBookFrament extends BaseFragment {

    /**
     * listView and webView are set by AutographBookFrament_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and set back to null in onDestroyView.
     */
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Receives the parsed tips list from getList.
     */
    ChildAdapter adapter;

    /**
     * Set in getData; onActivityResult reads its camera path and pending callbacks, so getData
     * must have run before a picker result arrives.
     */
    OpenFileWebChromeClient mOpenFileWebChromeClient;
    Unbinder unbinder;

    @Override
    public View getContentView(FrameLayout mContainerView) {
        // With attachToRoot false, the container only supplies layout params; the base class
        // decides where the returned view is added.
        return LayoutInflater.from(getContext()).inflate(R.layout.message_fragment, mContainerView, false);
    }


    @Override
    public void initView() {
        // The permission check runs as soon as the view is set up, before any file picking on the
        // page can need the camera or storage.
        getPermission();
    }

    @Override
    public void getData() {
        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);      //缩放至屏幕的大小
        // JavaScript and DOM storage are turned on so that scripted pages, such as the album page,
        // can run in the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);  // 是否可访问本地文件，默认值 true
        webSettings.setAllowFileAccessFromFileURLs(false);  // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        webSettings.setAllowUniversalAccessFromFileURLs(false);  // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The chrome client is kept in a field because the file chooser's result comes back to
        // this fragment's onActivityResult, which answers through that client's callbacks.
        mOpenFileWebChromeClient = new OpenFileWebChromeClient(this, getActivity());
        webView.setWebChromeClient(mOpenFileWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        // The token is sent with the Bearer prefix. The request runs on the io scheduler and its
        // result comes back on the main thread, where the WebView may be touched.
        subscriptions.add(HttpHelp.getInstance()
                .create(RemoteApi.class)
                .getBasicInfo("Bearer " + PreferenceHelper.getToken(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BasicInfoBean>(mContext) {
                    @Override
                    public void onNext(BasicInfoBean basicInfoBean) {
                        super.onNext(basicInfoBean);
                        // When the response has no album URL, nothing is loaded and the WebView
                        // stays blank.
                        if (basicInfoBean.getAlbum() != null) {
                            webView.loadUrl(basicInfoBean.getAlbum());
                        }

                    }
                }));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        // The base class builds the view first; ButterKnife then binds the annotated fields
        // against it, and the returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the local_baby_tips.json asset into a buffer sized by available(), parses it with Gson
     * into a BabyDataBean and passes its baby1x list to the adapter; on an IOException the stack
     * trace is printed and the adapter is left unchanged.
     */
    private void getList() {
        //获取assets资源管理器
        try {
            AssetManager assetManager = mContext.getAssets();
            //通过管理器打开文件并读取
            InputStream stream = assetManager.open("local_baby_tips.json");
            int len = stream.available();
            byte[] bytes = new byte[len];
            stream.read(bytes);
            stream.close();

            String json = new String(bytes);
            Gson gson = new Gson();
            BabyDataBean bean = gson.fromJson(json, BabyDataBean.class);

            adapter.setData(bean.getBaby1x());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null so the fragment holds no views after its view is
        // gone; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }



    private void getPermission() {
        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // the code goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //判断版本是否在6.0以上
            // Both camera and external-storage read must be granted; if either is missing, both
            // are requested together under code 103, which onRequestPermissionsResult matches.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                gotoWebActivity();
            } else {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            }
        } else {
            gotoWebActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 103 is handled here. An empty grantResults, as when the request is
        // interrupted, leads to no action.
        if (requestCode == 103) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<String>(); //拒绝后权限集合
                // permissions and grantResults are parallel arrays, so the same index pairs a name
                // with its result.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                Log.d("========", "" + deniedPermissions);
                // Only when nothing was denied does the flow continue; any denial shows a toast
                // asking the user to enable the camera and album permissions in permission
                // settings.
                if (deniedPermissions.isEmpty()) {
                    gotoWebActivity();
                } else {
                    Toast.makeText(getActivity(), "请前往权限管理开启相机和相册相关权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void gotoWebActivity() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("zwh", "onActivityResult");
        // Only the chrome client's file picker request code is handled; other results are ignored.
        if (requestCode == OpenFileWebChromeClient.REQUEST_FILE_PICKER) {
            Log.d("zwh", "REQUEST_FILE_PICKER requestCode = " + requestCode + ",resultCode = " + resultCode
                    + ",data = " + (data != null && resultCode == Activity.RESULT_OK ? data.getData() : null));
            Log.d("zwh", "path = " + mOpenFileWebChromeClient.mCameraFilePath
                    + ",mFilePathCallback = " + mOpenFileWebChromeClient.mFilePathCallback
                    + ",mFilePathCallbacks = " + mOpenFileWebChromeClient.mFilePathCallbacks);
            // result is non-null only for RESULT_OK with returned data, as after a gallery pick.
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            // no data returned: the picture was taken with the camera
            if (data == null && result == null && resultCode == Activity.RESULT_OK) {
                // The camera wrote to mCameraFilePath; if that file exists its file Uri is
                // delivered, otherwise null is. mFilePathCallback takes a single Uri and
                // mFilePathCallbacks takes an array, and each one that is pending gets an answer.
                // WebView expects onReceiveValue(null) when nothing was chosen, so the chooser can
                // be opened again.
                File imageFile = new File(mOpenFileWebChromeClient.mCameraFilePath);
                if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                    if (imageFile.exists()) {
                        Uri imageUri = Uri.fromFile(imageFile);
                        mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(imageUri);
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                    }
                }
                if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                    if (imageFile.exists()) {
                        Uri imageUri = Uri.fromFile(imageFile);
                        mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{imageUri});
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                    }
                }
            } else {
                // This branch covers a gallery pick (result set) and a cancel or failure (result
                // null); each pending callback gets either the chosen Uri or null.
                if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                    if (result != null) {
                        mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(result);
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                    }
                }
                if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                    if (result != null) {
                        mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{result});
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                    }
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again, replacing all system UI flags with just these two
        // clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which removes the dark status bar icons, while
        // the content still lays out under the status bar.
        if (hidden == false) {//显示的时候取消状态栏黑色字体
            // Any exception here, for example with no activity attached, is swallowed and the
            // flags stay as they were.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
