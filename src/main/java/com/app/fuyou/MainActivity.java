/*
 * Main tabbed screen: a bottom RadioGroup swaps fragments inside one container, and the activity
 * also runs an in-app update flow. On creation it fetches an app id to start the IM SDK, asks for
 * storage and camera permission, and restores or creates the home fragment for the stored page. It
 * checks for updates only while a preference flag marks a new start. The fragment fields are
 * shared by onCreate, onResume, onCheckedChanged and onAttachFragment; each fragment is created
 * lazily and tagged so it can be found again after recreation. Updates go checkVersion →
 * showNewVersion → startDownload → download → install, and install checks the APK signature before
 * launching the system installer.
 */
package com.app.fuyou;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.VersionBean;
import com.app.fuyou.fragment.AutographBookFrament;
import com.app.fuyou.fragment.BornFragment;
import com.app.fuyou.fragment.ChildFragment;
import com.app.fuyou.fragment.MineFragment;
import com.app.fuyou.fragment.PlanBornFragment;
import com.app.fuyou.fragment.VideoLiveFragment;
import com.app.fuyou.http.FileCallBack;
import com.app.fuyou.http.OkHttpDownloadManager;
import com.app.fuyou.utils.PreferenceHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.norsazo.liteav.liveroom.GenerateTestUserSig;
import com.norsazo.liteav.liveroom.ui.live.model.AppIdModel;
import com.norsazo.liteav.liveroom.ui.live.model.BaseModel;

import java.io.File;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.rg_bottom_nav)
    RadioGroup rgBottomNav;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.messgae)
    RadioButton messgae;
    @BindView(R.id.mine)
    RadioButton mine;

    /**
     * One field per tab page, null until created here or picked up again by tag or by
     * onAttachFragment. The tags are "home", "born", "child", "message", "mine" and "live".
     */
    public Fragment planBornFragment, autographBookFragment, mineFragment, bornFragment, childFragment, videoLiveFragment;
    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    /**
     * Created while the activity is constructed, so it posts to the main thread. It re-shows the
     * forced-update dialog and builds the progress dialog.
     */
    private Handler handler = new Handler();

    private String versionName;
    private int versionCode;
    /**
     * The last file passed to install, kept so onActivityResult can retry the install after the
     * user returns from the unknown-sources settings screen.
     */
    private File downLoadFile;
    int page = 1;
    // 强制更新弹窗中上次按下返回键的时间
    private long time = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ttt","main");
        setContentView(R.layout.activity_main);
        initSDK();
        ButterKnife.bind(this);
        // Lets the layout draw under the status bar, while LAYOUT_STABLE keeps the reported insets
        // the same when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Only the storage grant is tested, but the request asks for storage and camera together.
        // Camera is therefore requested only when storage is also missing.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
            //弹窗权限申请界面
            ActivityCompat.requestPermissions(MainActivity.this,new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            },1);

        getData();
        // After recreation the FragmentManager has already restored the fragments. Finding them by
        // tag keeps the code below from adding a second copy on top of them.
        if (savedInstanceState != null) {
            fragmentManager = getSupportFragmentManager();
            planBornFragment = fragmentManager.findFragmentByTag("home");
            bornFragment = fragmentManager.findFragmentByTag("born");
            childFragment = fragmentManager.findFragmentByTag("child");
            autographBookFragment = fragmentManager.findFragmentByTag("message");
            mineFragment = fragmentManager.findFragmentByTag("mine");
            videoLiveFragment = fragmentManager.findFragmentByTag("live");
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // The stored page picks the start fragment: 1 gives PlanBornFragment, 2 gives
        // BornFragment, 3 gives ChildFragment. A new fragment is added in its own committed
        // transaction with the same tag the restore path looks up.
        switch (PreferenceHelper.getPage(this)) {
            case Constants.PAGE_PLAN_BORN:
                if (planBornFragment == null) {
                    planBornFragment = new PlanBornFragment();//计划怀孕
                    fragmentManager.beginTransaction().add(R.id.main_content, planBornFragment, "home").commit();
                } else {
                    hideAllFragment(fragmentManager.beginTransaction());
                    fragmentManager.beginTransaction().show(planBornFragment);
                }
                break;
            case Constants.PAGE_BORN:
                if (bornFragment == null) {
                    bornFragment = new BornFragment();
                    fragmentManager.beginTransaction().add(R.id.main_content, bornFragment, "born").commit();
                } else {
                    hideAllFragment(fragmentManager.beginTransaction());
                    fragmentManager.beginTransaction().show(bornFragment);
                }
                break;
            case Constants.PAGE_CHILD:
                if (childFragment == null) {
                    childFragment = new ChildFragment();
                    fragmentManager.beginTransaction().add(R.id.main_content, childFragment, "child").commit();
                } else {
                    hideAllFragment(fragmentManager.beginTransaction());
                    fragmentManager.beginTransaction().show(childFragment);
                }
                break;
        }
        // Registered after the start fragment is in place. From then on, tab taps go through
        // onCheckedChanged.
        rgBottomNav.setOnCheckedChangeListener(this);

        // versionCode is what checkVersion compares with the server version. If the package lookup
        // throws, versionName stays null and the isEmpty test below skips the update check.
        PackageInfo appInfo = null;
        try {
            appInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = appInfo.versionName;
            versionCode = appInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The flag is cleared as soon as the request starts. Later onCreate calls skip the check
        // until something sets the flag again, even if this request fails.
        if (!TextUtils.isEmpty(versionName) && PreferenceHelper.getIsNewStartApp(this)) {
            checkVersion();
            PreferenceHelper.saveIsNewStartApp(this, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs only when the launching intent carries a "page" extra. The extra's own value
        // is not read; the page comes from preferences, the same as in onCreate.
        if (getIntent() != null && getIntent().hasExtra("page")) {
            int page = PreferenceHelper.getPage(this);
            Log.d("zwh", "onResume hasExtra page = " + page);
            switch (page) {
                case Constants.PAGE_PLAN_BORN:
                    if (planBornFragment == null) {
                        planBornFragment = new PlanBornFragment();//计划怀孕
                        fragmentManager.beginTransaction().add(R.id.main_content, planBornFragment, "home").commit();
                    } else {
                        hideAllFragment(fragmentManager.beginTransaction());
                        fragmentManager.beginTransaction().show(planBornFragment);
                    }
                    break;
                case Constants.PAGE_BORN:
                    if (bornFragment == null) {
                        bornFragment = new BornFragment();
                        fragmentManager.beginTransaction().add(R.id.main_content, bornFragment, "born").commit();
                    } else {
                        hideAllFragment(fragmentManager.beginTransaction());
                        fragmentManager.beginTransaction().show(bornFragment);
                    }
                    break;
                case Constants.PAGE_CHILD:
                    if (childFragment == null) {
                        childFragment = new ChildFragment();
                        fragmentManager.beginTransaction().add(R.id.main_content, childFragment, "child").commit();
                    } else {
                        hideAllFragment(fragmentManager.beginTransaction());
                        fragmentManager.beginTransaction().show(childFragment);
                    }
                    break;
            }
        }

    }

    /**
     * Only queues a hide for each fragment that exists; it does not commit. The caller must commit
     * the transaction it passed in for the hides to take effect.
     */
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (planBornFragment != null) {
            fragmentTransaction.hide(planBornFragment);
        }
        if (autographBookFragment != null) {
            fragmentTransaction.hide(autographBookFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
        if (bornFragment != null) {
            fragmentTransaction.hide(bornFragment);
        }
        if (childFragment != null) {
            fragmentTransaction.hide(childFragment);
        }
        if (videoLiveFragment != null) {
            fragmentTransaction.hide(videoLiveFragment);
        }

    }

    /**
     * Uses one transaction: hide every fragment, then add or show the chosen one, then commit
     * once. Example: stored page 2, home tapped, bornFragment null. The other fragments are hidden
     * and a new BornFragment is added under "born", where a later recreation can find it.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragment(fragmentTransaction);
        switch (checkedId) {
            case R.id.home:
                int page = PreferenceHelper.getPage(this);
                Log.d("zwh", "onCheckedChanged home page = " + page);
                switch (page) {
                    case Constants.PAGE_PLAN_BORN:
                        if (planBornFragment == null) {
                            planBornFragment = new PlanBornFragment();//计划怀孕
                            fragmentTransaction.add(R.id.main_content, planBornFragment, "home");
                        } else {
                            fragmentTransaction.show(planBornFragment);
                        }
                        break;
                    case Constants.PAGE_BORN:
                        if (bornFragment == null) {
                            bornFragment = new BornFragment();
                            fragmentTransaction.add(R.id.main_content, bornFragment, "born");
                        } else {
                            fragmentTransaction.show(bornFragment);
                        }
                        break;
                    case Constants.PAGE_CHILD:
                        if (childFragment == null) {
                            childFragment = new ChildFragment();
                            fragmentTransaction.add(R.id.main_content, childFragment, "child");
                        } else {
                            fragmentTransaction.show(childFragment);
                        }
                        break;
                }
                break;
            case R.id.live:
                if (videoLiveFragment == null) {
                    videoLiveFragment = new VideoLiveFragment();
                    fragmentTransaction.add(R.id.main_content, videoLiveFragment, "live");
                } else {
                    fragmentTransaction.show(videoLiveFragment);
                }
                break;
            case R.id.messgae:
                if (autographBookFragment == null) {
                    autographBookFragment = new AutographBookFrament();
                    fragmentTransaction.add(R.id.main_content, autographBookFragment, "message");
                } else {
                    fragmentTransaction.show(autographBookFragment);
                }
                break;
            case R.id.mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.main_content, mineFragment, "mine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        // Committing once applies the hides and the show together, so the container never shows
        // two pages at once.
        fragmentTransaction.commit();
    }

    /**
     * Double-press to leave. Presses at t=0 and t=1500 ms call exit. Presses at t=0 and t=2500 ms
     * show the toast again and restart the window. Returning true consumes the back key, so the
     * default back handling does not finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the user to the launcher instead of finishing. The activity stays in its task in the
     * background. FLAG_ACTIVITY_NEW_TASK is required to start the home activity this way.
     */
    protected void exit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Called as each fragment attaches, including those the system restores. A field is filled
     * only while it is still null, matched by fragment type, so a field set earlier is never
     * replaced.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (planBornFragment == null && fragment instanceof PlanBornFragment) {
            this.planBornFragment = fragment;
        }
        if (autographBookFragment == null && fragment instanceof AutographBookFrament) {
            this.autographBookFragment = fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            this.mineFragment = fragment;
        }
        if (bornFragment == null && fragment instanceof BornFragment) {
            this.bornFragment = fragment;
        }
        if (childFragment == null && fragment instanceof ChildFragment) {
            this.childFragment = fragment;
        }
        if (videoLiveFragment == null && fragment instanceof VideoLiveFragment) {
            this.videoLiveFragment = fragment;
        }

    }

    private void getData() {

    }

    /**
     * Fetches version info for "android" on an IO thread and handles it on the main thread. The
     * dialog appears only when the server version is higher than the installed versionCode and
     * differs from the ignored version. Example: installed 10, server 11, ignored "11" logs only;
     * ignored "12" shows the dialog.
     */
    public void checkVersion() {
        HttpHelp.getInstance().create(RemoteApi.class).versionUpdate("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<VersionBean>(this) {
                    @Override
                    public void onNext(VersionBean updateBean) {


                        if (versionCode < updateBean.getVersion()) {

                            Log.d("zwh", "有新版本");
                            // The ignored version is stored as the decimal text of the number and
                            // compared with equals. This relies on
                            // PreferenceHelper.getIgnoreVersion returning a non-null string.
                            if (!PreferenceHelper.getIgnoreVersion(MainActivity.this).equals(updateBean.getVersion() + "")) {
                                showNewVersion(updateBean);
                            } else {
                                Log.d("zwh", "忽略该版");
                            }

                        } else {
                            Log.d("zwh", "无需更新");
                        }


                    }
                });

    }

    /**
     * Builds a scrollable text view from the version, package size and change log. Sizes are in
     * dp, converted by screen density. Example: at density 3 the text is capped at 750 px tall,
     * with 75 px side padding and 45 px top padding.
     */
    private void showNewVersion(VersionBean updateBean) {
        String info = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s", updateBean.getVersion(), updateBean.getPackage_size(), updateBean.getUp_log());
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("应用更新");

        float displayDensity = this.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(this);
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setVerticalScrollBarEnabled(true);// 显示滚动条
        textView.setTextSize(14);
        textView.setMaxHeight((int) (250 * displayDensity));// 设置显示内容区域最大高度
        int hPadding = (int) (25 * displayDensity); // paddings in APP are all based on dip
        int topPadding = (int) (15 * displayDensity);
        int bottomPadding = (int) (0 * displayDensity);
        dialog.setView(textView, hPadding, topPadding, hPadding, bottomPadding);
        textView.setText(info);

        // A forced update makes the dialog non-cancelable and offers only Exit and OK. A normal
        // update offers Update now, Later and Ignore this version.
        if (updateBean.getIs_force()) {
            textView.setText("您需要更新应用才能继续使用\n\n" + info);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Only ACTION_UP is counted, so each physical press counts once. The
                            // time field lives on the activity and survives across presses.
                            // Example: presses 1500 ms apart close the dialog and finish; presses
                            // 3000 ms apart toast again and reset the timer.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                if (time == 0) {
                                    Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                                    time = System.currentTimeMillis();
                                } else {
                                    if(System.currentTimeMillis() - time<2000){
                                        dialog.dismiss();
                                        MainActivity.this.finish();
                                    }else {
                                        Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                                        time = System.currentTimeMillis();
                                    }

                                }
                            }
                            break;
                    }

                    // Returning false lets the dialog handle back as usual. Because the dialog is
                    // non-cancelable, back alone does not close it.
                    return false;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                }
            });

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 强制更新：按钮关掉弹窗后再显示，直到装上新版本
                    handler.post(((AlertDialog) dialog)::show);
                    // The APK is named after the server version in the external cache directory;
                    // version 11 becomes yjfd_11.apk. An existing file goes straight to install,
                    // which still verifies its signature before installing.
                    File file = new File(getExternalCacheDir(), "yjfd_" + updateBean.getVersion() + ".apk");
                    if (file.exists()) {
                        install(MainActivity.this, file);

                    } else {
                        startDownload(updateBean.getDown_url(), file);

                    }
                }
            });
        } else {

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same path and choice as the forced branch, but the dialog is allowed to
                    // close after the click.
                    File file = new File(getExternalCacheDir(), "yjfd_" + updateBean.getVersion() + ".apk");
                    if (file.exists()) {
                        install(MainActivity.this, file);

                    } else {
                        startDownload(updateBean.getDown_url(), file);
                    }
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Storing the version makes checkVersion skip this version on later checks.
            // AlertDialog buttons close the dialog on click, so no dismiss call is needed here.
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "忽略该版", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceHelper.saveIgnoreVersion(MainActivity.this, updateBean.getVersion() + "");
                }
            });
        }

        // getButton only returns buttons after show() has built the dialog's views, so the colours
        // must be set after this call.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_color_green));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_color_green));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.text_color_green));
    }

    public void install(Context context, File file) {
        downLoadFile = file;
        if (file == null || !isSignedAsThisApp(file)) {
            if (file != null && file.exists())
                file.delete();
            Toast.makeText(context, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isGranted = getPackageManager().canRequestPackageInstalls();
            if (!isGranted) {
                requestInstallPermission();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory("android.intent.category.DEFAULT");
                Uri apkUri = FileProvider.getUriForFile(context, "com.app.fuyou.fileprovider", file);

                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                Uri apkUri = FileProvider.getUriForFile(context, "com.app.fuyou.fileprovider", file);// 包名.fileprovider
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * True only if the archive parses, its package name equals this app's, and its signature array
     * equals the installed app's array element by element. A parse failure or a package-lookup
     * failure returns false.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Request code 5 is the code onActivityResult checks for to retry the install.
     */
    public void requestInstallPermission() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("zwh", "main onActivity" + requestCode);
        // 设置页返回时不带结果，以是否已允许安装为准
        if (requestCode == 5 && getPackageManager().canRequestPackageInstalls()) {
            install(this, downLoadFile);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posting to the handler builds and shows the progress dialog on the main thread. The dialog
     * cannot be cancelled, and its bar uses ProgressDialog's default maximum of 100.
     */
    private void startDownload(final String url, final File apkFile) {
        handler.post(new Runnable() {
            public void run() {
                final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("下载中...");
                dialog.setIndeterminate(false);
                dialog.setCancelable(false);
                dialog.show();
                download(dialog, url, apkFile);

            }

        });
    }

    private void download(final ProgressDialog dialog, String url, final File apkFile) {

        FileCallBack callBack = new FileCallBack(this, apkFile) {
            @Override
            public void inProgress(long progress, long total) {
                // Multiplying before dividing keeps integer precision. Example: 5,000,000 of
                // 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
                dialog.setProgress((int) (progress * 100 / total));
            }

            @Override
            public void onSuccess(File file) {
                // The downloaded file still goes through install's signature check before any
                // installer starts.
                install(MainActivity.this, file);

            }

            @Override
            public void onError(Exception e) {
                // Removes a partial file, so the next button press downloads again instead of
                // treating an incomplete file as ready to install.
                if (apkFile.exists())
                    apkFile.delete();
            }

            @Override
            public void onAfter() {

                dialog.dismiss();
            }
        };
        OkHttpDownloadManager.getInstance().download(url, callBack);

    }

    /**
     * Sends the stored token as a bearer header to fetch the app id. On the main thread the id is
     * parsed into GenerateTestUserSig.SDKAPPID, and V2TIMManager is initialised with the
     * application context so it does not hold this activity. A non-numeric id makes
     * Integer.valueOf throw.
     */
    public void initSDK() {
        HttpHelp.getInstance().create(RemoteApi.class).getAppId(Constants.BEARER+PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<AppIdModel>>(this) {
                    @Override
                    public void onNext(BaseModel<AppIdModel> model) {
                        super.onNext(model);
                        if (model == null) return;
                        GenerateTestUserSig.SDKAPPID = Integer.valueOf(model.getData().getTrtc_app_id());
                        // Each listener override only calls its super method, so connection events
                        // cause no extra action here.
                        V2TIMManager.getInstance().initSDK(getApplicationContext(),
                                GenerateTestUserSig.SDKAPPID, new V2TIMSDKConfig(), new V2TIMSDKListener() {
                                    @Override
                                    public void onConnecting() {
                                        super.onConnecting();
                                    }

                                    @Override
                                    public void onConnectSuccess() {
                                        super.onConnectSuccess();
                                    }

                                    @Override
                                    public void onConnectFailed(int code, String error) {
                                        super.onConnectFailed(code, error);
                                    }

                                    @Override
                                    public void onKickedOffline() {
                                        super.onKickedOffline();
                                    }

                                    @Override
                                    public void onUserSigExpired() {
                                        super.onUserSigExpired();
                                    }

                                    @Override
                                    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                                        super.onSelfInfoUpdated(info);
                                    }
                                });
                    }
                });
    }
}
