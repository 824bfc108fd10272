/*
 * Collects feedback text, a contact and pictures, then submits them in one feedBack call. Each
 * pick from the system image picker is resolved to a file path and uploaded through uploadFile.
 * When a URL comes back, it is appended to pictures and showPictures rebuilds the grid. submit
 * sends only what pictures holds at that moment, so a picture still uploading is not included.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.ShowPicAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.UploadFileBean;
import com.app.fuyou.utils.FileUtil;
import com.app.fuyou.utils.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opened from Mine. Sends the text, an optional contact and the uploaded pictures' URLs (joined
 * with commas) as feedback.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_PICK = 1;

    ShowPicAdapter adapter;
    /**
     * The uploaded pictures. The grid shows them plus one trailing add-picture cell, which
     * ShowPicAdapter draws for the last position whatever its bean holds.
     */
    private List<UploadFileBean> pictures = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.feed_back_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        title.setText("意见反馈");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new ShowPicAdapter(gridView);
        gridView.setAdapter(adapter);
        // The grid is filled before any upload, so the add cell is there from the start. With no
        // pictures it is the only cell, at position 0.
        showPictures();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing cell reacts. With two pictures the grid has three cells:
                // position 2 opens the picker, and taps on positions 0 and 1 do nothing.
                if (position == adapter.getCount() - 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_PICK);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void getData() {

    }

    private void showPictures() {
        // A copy is made so the blank add-cell bean never enters pictures, and submit reads only
        // real uploads.
        List<UploadFileBean> cells = new ArrayList<>(pictures);
        cells.add(new UploadFileBean());
        adapter.setData(cells);
    }

    private void submit() {
        String body = etContent.getText().toString().trim();
        // Empty or whitespace-only text stops here before any request. Contact and pictures are
        // optional.
        if (TextUtils.isEmpty(body)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> urls = new ArrayList<>();
        for (UploadFileBean picture : pictures) {
            urls.add(picture.getUrl());
        }
        // URLs are joined in upload order: two pictures with URLs a and b send "a,b". The contact
        // is trimmed like the text.
        HttpHelp.getInstance().create(RemoteApi.class)
                .feedBack("Bearer " + PreferenceHelper.getToken(this), body,
                        etContact.getText().toString().trim(), TextUtils.join(",", urls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        // On success the screen closes. Otherwise the server's message is shown
                        // and the form keeps its contents for another try.
                        if (bean.code == 200) {
                            Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(FeedBackActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result Intent leaves the pictures unchanged.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            String path = FileUtil.getFilePathByUri(this, data.getData());
            // Only a URI that FileUtil resolves to a non-empty path is uploaded. Otherwise nothing
            // happens and no message is shown.
            if (!TextUtils.isEmpty(path)) {
                upload(new File(path));
            }
        }
    }

    private void upload(File file) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .uploadFile("Bearer " + PreferenceHelper.getToken(this), FileUtil.uploadForm(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UploadFileBean>(this) {
                    @Override
                    public void onNext(UploadFileBean bean) {
                        super.onNext(bean);
                        // A reply without a URL counts as failed and is not added, so the grid and
                        // the list that submit sends stay in step.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            pictures.add(bean);
                            showPictures();
                        } else {
                            Toast.makeText(FeedBackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
