/*
 * Settings screen that wires each layout row to an action: opening account and health center
 * screens, showing the terms and privacy pages, clearing the image cache, toggling push delivery,
 * checking for an update and logging out. getData and onResume load the package version and the
 * user's health center and area ids, and the click handlers read those fields later. The update
 * path runs checkVersion, then showNewVersion, then either install for an APK already in the cache
 * or startDownload and download, whose success also ends in install. install rejects any APK whose
 * package name or signer set differs from the running app. On Android O and later, install may
 * detour through the unknown-sources settings page and resume in onActivityResult with the file
 * kept in downLoadFile.
 */
package com.app.fuyou.activity;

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
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.BasicInfoBean;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.bean.VersionBean;
import com.app.fuyou.http.FileCallBack;
import com.app.fuyou.http.OkHttpDownloadManager;
import com.app.fuyou.utils.GlideCacheUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bind_account_layout)
    LinearLayout bindAccountLayout;
    @BindView(R.id.service_protocol_layout)
    LinearLayout serviceProtocolLayout;
    @BindView(R.id.privacy_protocol_layout)
    LinearLayout privacyProtocolLayout;
    @BindView(R.id.clear_cache_layout)
    LinearLayout clearCacheLayout;
    @BindView(R.id.version_layout)
    LinearLayout versionLayout;
    @BindView(R.id.log_out_layout)
    LinearLayout logOutLayout;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.version_code)
    TextView tvVersionCode;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tb_set_jpush)
    ToggleButton tbSetJpush;
    @BindView(R.id.health_center_layout)
    LinearLayout healthCenterLayout;
    @BindView(R.id.tv_health_centre)
    TextView tvHealthCentre;
    @BindView(R.id.recommend_health_center)
    TextView recommendHealthCenter;
    @BindView(R.id.recommend_health_center_layout)
    LinearLayout recommendHealthCenterLayout;

    /**
     * Filled from the installed PackageInfo in getData; stays null if that lookup fails, which
     * keeps the version row inert.
     */
    private String versionName;
    private int versionCode;
    /**
     * APK waiting to be installed, kept across the trip to the unknown-sources settings page so
     * onActivityResult can retry install with the same file.
     */
    private File downLoadFile;
    /**
     * Created with the activity on the main thread, so runnables posted by startDownload run there
     * and may show dialogs.
     */
    private Handler handler = new Handler();
    /**
     * Zero until getUserInfo reports a positive id; zero sends both health center rows to the list
     * screen instead of a detail page.
     */
    private int healthId;
    /**
     * Zero until a positive area id arrives; passed to both health center screens.
     */
    private int areaId;

    @Override
    public int getContentView() {
        return R.layout.settings_activity;
    }

    /**
     * One listener per row; they read healthId, areaId and versionName, which are filled
     * asynchronously, so taps before the data arrives use the zero or null defaults.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        title.setText("设置");
        titleLayout.setBackgroundResource(R.mipmap.title_bg_transplate);

        // Restored before the change listener is attached below, so setting the initial state does
        // not re-save the preference or call resumePush/stopPush.
        tbSetJpush.setChecked(PreferenceHelper.getJpushChecked(this));
        cacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bindAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, BindAccountActivity.class);
                startActivity(intent);
            }
        });

        recommendHealthCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A known center opens its detail page with id and area; otherwise the list screen
                // gets only the area id, the same routing as the health center row further down.
                if (healthId != 0) {
                    intent = new Intent(SettingsActivity.this, HealthCenterDetailActivity.class);
                    intent.putExtra("id", healthId);
                    intent.putExtra("area_id", areaId);
                } else {
                    intent = new Intent(SettingsActivity.this, HealthCenterActivity.class);
                    intent.putExtra("area_id", areaId);
                }
                startActivity(intent);
            }
        });

        serviceProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms URL is fetched from the server on every tap instead of being stored
                // locally.
                getServiceProtocol();
            }
        });

        privacyProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, WebActivity.class);
                intent.putExtra("url", "https://app.example/Privacy.txt");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });

        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this)
                        .setMessage("确定要清除缓存吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GlideCacheUtil.getInstance().clearImageAllCache(SettingsActivity.this);
                                // The size is read again after clearing so the label shows what
                                // remains.
                                cacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(SettingsActivity.this));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
            }
        });

        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the check when the version name could not be read, since versionCode would
                // then still be 0 and any server version would look newer.
                if (!TextUtils.isEmpty(versionName))
                    checkVersion();
            }
        });

        logOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        tbSetJpush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is persisted before calling the push service, so initView restores it
                // on the next visit.
                PreferenceHelper.saveJpushChecked(SettingsActivity.this, isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });

        healthCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (healthId != 0) {
                    intent = new Intent(SettingsActivity.this, HealthCenterDetailActivity.class);
                    intent.putExtra("id", healthId);
                    intent.putExtra("area_id", areaId);
                } else {
                    intent = new Intent(SettingsActivity.this, HealthCenterActivity.class);
                    intent.putExtra("area_id", areaId);
                }
                startActivity(intent);
            }
        });
    }

    private void getServiceProtocol() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getBasicInfo("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BasicInfoBean>(this) {
                    @Override
                    public void onNext(BasicInfoBean bean) {
                        super.onNext(bean);
                        // A null or empty URL means no terms are configured, so a toast is shown
                        // instead of opening an empty page.
                        if (bean.getService() != null && !bean.getService().isEmpty()) {
                            Intent intent = new Intent(SettingsActivity.this, WebActivity.class);
                            intent.putExtra("url", bean.getService());
                            intent.putExtra("title", "服务条款");
                            startActivity(intent);
                        } else {
                            Toast.makeText(SettingsActivity.this, "当前还没有条款", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Nothing is cleared unless the user confirms with the positive button.
     */
    private void logout() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("确定要退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The Bearer header is built from the stored token when signOut is called,
                        // before saveToken clears it below, so the request still carries the old
                        // token.
                        HttpHelp.getInstance().create(RemoteApi.class)
                                .signOut("Bearer " + PreferenceHelper.getToken(SettingsActivity.this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<Object>(SettingsActivity.this) {
                                    @Override
                                    public void onNext(Object result) {
                                        super.onNext(result);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // sign-out errors are ignored; the local session is cleared anyway
                                    }
                                });
                        // Local sign-out runs right away without waiting for the server reply, so
                        // the user leaves even when the request fails.
                        V2TIMManager.getInstance().logout(null);
                        PreferenceHelper.saveToken(SettingsActivity.this, null);
                        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back on the
                        // login screen cannot return to this or any earlier signed-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void getData() {
        try {
            // Flags 0 asks only for basic fields; versionCode is the integer that checkVersion
            // compares with the server's version.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(versionName)) {
            tvVersionCode.setText(versionName);
        }

        getUserInfo();
    }

    /**
     * Called from both getData and onResume, so the labels and ids are refreshed on every return
     * to this screen.
     */
    private void getUserInfo() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getUserInfo("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        super.onNext(bean);
                        // Only positive ids overwrite the fields, so a response without a center
                        // keeps any earlier value and the existing labels.
                        if (bean.getHealth_id() > 0) {
                            healthId = bean.getHealth_id();
                            recommendHealthCenter.setText(bean.getHealth_name());
                            tvHealthCentre.setText(bean.getHealth_name());
                        }
                        if (bean.getArea_id() > 0) {
                            areaId = bean.getArea_id();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Always queries with the platform string "android"; a dialog appears only when the server
     * version is higher and not ignored, otherwise only a log line is written.
     */
    public void checkVersion() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .versionUpdate("android")
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中更新UI
                .subscribe(new BaseSubscriber<VersionBean>(this) {

                    @Override
                    public void onNext(VersionBean bean) {
                        // Example: installed code 12 and server version 13 count as newer, and the
                        // ignore check then compares the stored string with "13".
                        if (versionCode < bean.getVersion()) {//有新版本
                            Log.d("VersionCheck", "有新版本");
                            // An ignored version is stored as its decimal string, so only that
                            // exact version is suppressed and a later 14 prompts again.
                            if (PreferenceHelper.getIgnoreVersion(SettingsActivity.this).equals(bean.getVersion() + "")) {
                                Log.d("VersionCheck", "忽略该版");
                            } else {
                                showNewVersion(bean);
                            }
                        } else {
                            Log.d("VersionCheck", "无需更新");
                        }
                    }
                });
    }

    private void showNewVersion(final VersionBean updateBean) {
        String message = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s",
                updateBean.getVersion(), updateBean.getPackage_size(), updateBean.getUp_log());
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("应用更新");
        // Back and outside taps cannot close it, so the user has to pick one of the buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Sizes are dp converted to pixels: at density 2.0 the text is capped at 500 px tall and
        // padded 50 px on the sides and 30 px on top.
        final float scale = this.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(this);
        // Lets a long change log scroll inside the capped height.
        tv.setMovementMethod(new ScrollingMovementMethod());
        tv.setVerticalScrollBarEnabled(true);
        tv.setTextSize(14);
        tv.setMaxHeight((int) (250 * scale));

        int padding_h = (int) (25 * scale);
        int padding_v = (int) (15 * scale);
        dialog.setView(tv, padding_h, padding_v, padding_h, 0);

        tv.setText(message);

        if (updateBean.getIs_force()) {//强制升级
            // Forced mode offers only exit, which finishes this activity, or update; the ignore
            // button is not added.
            tv.setText("您需要更新应用才能继续使用\n\n" + message);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The path depends only on the version, so version 13 maps to yjfd_13.apk in
                    // the external cache dir and a finished earlier download is reused instead of
                    // fetched again; install still checks its signature.
                    File file = new File(getExternalCacheDir(), "yjfd_" + updateBean.getVersion() + ".apk");
                    if (file.exists()) {
                        install(SettingsActivity.this, file);
                    } else {
                        startDownload(updateBean.getDown_url(), file);
                    }
                }
            });

        } else {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    File file = new File(getExternalCacheDir(), "yjfd_" + updateBean.getVersion() + ".apk");
                    if (file.exists()) {
                        install(SettingsActivity.this, file);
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

            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "忽略该版", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stored as a string to match the comparison in checkVersion.
                    PreferenceHelper.saveIgnoreVersion(SettingsActivity.this, updateBean.getVersion() + "");
                }
            });

        }
        dialog.show();
        // Applied after show(), once the dialog's button views have been built.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_color_green));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_color_green));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.text_color_green));
    }

    /**
     * Verifies the APK, then launches the system installer with a Uri form that suits the platform
     * level.
     */
    public void install(Context ctx, File downLoadFile) {
        // A failed check deletes the file, so the cached-file shortcut in showNewVersion cannot
        // offer the same APK again.
        if (!isSignedLikeThisApp(downLoadFile)) {
            if (downLoadFile != null && downLoadFile.exists()) {
                downLoadFile.delete();
            }
            Toast.makeText(ctx, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Remembered before the permission branch so onActivityResult can resume with the same
        // file.
        this.downLoadFile = downLoadFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, the app needs the user's permission to install packages; without it the
            // flow goes to settings and comes back through onActivityResult.
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                requestInstallPermission();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The authority must match a FileProvider configured for this app; getUriForFile
                // throws IllegalArgumentException when no configured path covers the file.
                Uri apkUri = FileProvider.getUriForFile(ctx, "com.app.fuyou.fileprovider", downLoadFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ctx.startActivity(intent);
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // A plain file Uri works only below N; from N on, passing one to another app throws
            // FileUriExposedException, hence the content Uri below.
            intent.setDataAndType(Uri.fromFile(downLoadFile), "application/vnd.android.package-archive");
        } else {
            Uri apkUri = FileProvider.getUriForFile(ctx, "com.app.fuyou.fileprovider", downLoadFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Added on both Uri paths because the activity is started through the passed Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * True only when the archive parses, declares this app's package name, and has the same signer
     * set as the installed app; sets make the comparison independent of order, and any missing
     * data or lookup failure returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo returns null for a file that cannot be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signature.equals compares the raw certificate bytes, so an extra, missing or
            // different signer makes the sets unequal.
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    public void requestInstallPermission() {
        // The package URI opens the page for this app only; request code 5 is the one checked in
        // onActivityResult.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK retries the install; on any other result the file stays on disk and
        // nothing is installed until the user starts the update again.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {//点击允许后的回调
                install(this, downLoadFile);
            }
        }
    }

    private void startDownload(final String url, final File apkFile) {
        // Posted to the main-thread handler so the progress dialog is built and shown on the UI
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = new ProgressDialog(SettingsActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("下载中...");
                dialog.setIndeterminate(false);
                // Not cancelable, so the dialog stays open until onAfter dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                download(dialog, url, apkFile);
            }
        });
    }

    private void download(final ProgressDialog dialog, String url, final File apkFile) {
        final FileCallBack callBack = new FileCallBack(this, apkFile) {
            @Override
            public void inProgress(long progress, long total) {
                // Percent of bytes received: 512 of 2048 gives 512 * 100 / 2048 = 25; multiplying
                // before dividing keeps the long math from truncating to 0.
                dialog.setProgress((int) (progress * 100 / total));
            }

            @Override
            public void onSuccess(File downloadFile) {
                // A fresh download passes through the same signature check as a cached file.
                install(SettingsActivity.this, downloadFile);
            }

            @Override
            public void onError(Exception e) {
                // Removes a partial file, since showNewVersion would otherwise take its existence
                // as a finished download and try to install it.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }

            @Override
            public void onAfter() {
                // The dialog cannot be cancelled by the user, so this hook is what closes it.
                dialog.dismiss();
            }
        };
        OkHttpDownloadManager.getInstance().download(url, callBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes healthId, areaId and the labels each time the screen comes to the foreground,
        // in addition to the load in getData.
        getUserInfo();
    }
}
