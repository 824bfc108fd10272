/*
 * Edits the user's profile. getData loads the avatar and nickname with the stored token. The
 * nickname row opens a dialog whose non-empty text goes to modifyNickName. The avatar row opens
 * the system picker; onActivityResult turns the chosen picture into a file path, uploadAvatar
 * sends the file, and modifyHeadImg stores the returned URL as the avatar before getData reloads
 * it. Every request runs on an IO thread and is answered on the main thread, where the views are
 * updated.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.UploadFileBean;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.utils.FileUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opened from Mine's edit button. Changes the avatar (a picture from the gallery, uploaded, then
 * set as the avatar) and the nickname, and leads on to PerfectInfoActivity for the other details.
 */
public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avatar_layout)
    LinearLayout avatarLayout;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.nick_name_layout)
    LinearLayout nickNameLayout;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.perfect_info_layout)
    LinearLayout perfectInfoLayout;

    /**
     * Request code that lets onActivityResult tell the picker's answer apart from other results.
     */
    private static final int REQUEST_PICK = 1;

    @Override
    public int getContentView() {
        return R.layout.personal_info_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The layout brings its own back button and title, so the base title bar is hidden and
        // these two are wired by hand.
        hideTitleBar();
        title.setText("个人资料");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images content URI lets the user choose a picture
                // from shared storage; the answer comes back through onActivityResult with
                // REQUEST_PICK.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        nickNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNickNameDialog();
            }
        });
        perfectInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, PerfectInfoActivity.class);
                intent.putExtra("info", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getUserInfo("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        super.onNext(bean);
                        // Each field is applied only when present, so a null avatar keeps the
                        // image already shown and a null nickname keeps the current text.
                        if (bean.getAvatar() != null) {
                            // The placeholder shows while Glide loads the picture.
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.child_2);
                            Glide.with(PersonalInfoActivity.this).load(bean.getAvatar()).apply(options).into(profileImage);
                        }
                        if (bean.getSimple_name() != null) {
                            nickName.setText(bean.getSimple_name());
                        }
                    }
                });
    }

    private void showNickNameDialog() {
        // The field starts with the nickname on screen, so the user edits it rather than retyping
        // it.
        final EditText editText = new EditText(this);
        editText.setText(nickName.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed first, so an all-blank entry such as "   " counts as
                        // empty: a toast is shown and nothing is sent. The dialog still closes,
                        // because AlertDialog buttons dismiss it by default.
                        String name = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(PersonalInfoActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        modifyNickName(name);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the new nickname and, on code 200, shows it right away without reloading; any other
     * code shows the server's message and leaves the old name.
     */
    private void modifyNickName(final String name) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .modifyNickName("Bearer " + PreferenceHelper.getToken(this), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            // name is final so the inner subscriber can read it; it is the same
                            // trimmed text that was sent to the server.
                            nickName.setText(name);
                            Toast.makeText(PersonalInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PersonalInfoActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: another request code is not a pick, a cancel gives a result
        // other than OK, and data carries the chosen URI.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            String path = FileUtil.getFilePathByUri(this, data.getData());
            // When FileUtil yields no path, nothing is uploaded and no message is shown.
            if (!TextUtils.isEmpty(path)) {
                uploadAvatar(new File(path));
            }
        }
    }

    /**
     * First half of an avatar change: sends the file as a form built by FileUtil.uploadForm. A
     * non-empty URL in the reply starts the second half, modifyHeadImg, while an empty one shows
     * an upload-failed toast.
     */
    private void uploadAvatar(File file) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .uploadFile("Bearer " + PreferenceHelper.getToken(this), FileUtil.uploadForm(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UploadFileBean>(this) {
                    @Override
                    public void onNext(UploadFileBean bean) {
                        super.onNext(bean);
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            modifyHeadImg(bean.getUrl());
                        } else {
                            Toast.makeText(PersonalInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second half: stores the uploaded file's URL as the avatar. On code 200 it calls getData
     * again, so the new picture is loaded from the server rather than from the local file.
     */
    private void modifyHeadImg(String url) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .modifyHeadImg("Bearer " + PreferenceHelper.getToken(this), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            Toast.makeText(PersonalInfoActivity.this, "头像修改成功", Toast.LENGTH_SHORT).show();
                            getData();
                        } else {
                            Toast.makeText(PersonalInfoActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
