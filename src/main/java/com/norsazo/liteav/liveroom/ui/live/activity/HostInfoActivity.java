/*
 * Shows one live stream's host: avatar, name, rank and introduction. initView binds the views,
 * hides the title bar, sets the status bar and wires the back button. It then requests the live's
 * details off the main thread and writes the host fields into the views on the main thread.
 * getData is empty, so all loading happens once, in initView.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.utils.PreferenceHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norsazo.liteav.liveroom.ui.live.model.BaseModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsInfoModel;
import com.norsazo.liteav.liveroom.ui.live.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HostInfoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.hostImg)
    CircleImageView hostImg;
    @BindView(R.id.hostName)
    TextView hostName;
    @BindView(R.id.hostIdentify)
    TextView hostIdentify;
    @BindView(R.id.hostInfo)
    TextView hostInfo;

    private int liveId;

    @Override
    public void initView() {
        // Must run before initListener, which dereferences ivBack; unbound fields are null.
        ButterKnife.bind(this);
        hideTitleBar();
        StatusBarUtils.setLightMode(this);
        initListener();

        // Reads the live id from the "details" extra. With no extra it is -1, and that value is
        // still sent.
        liveId = getIntent().getIntExtra("details", -1);
        // The stored token is sent with a "Bearer " prefix. io() runs the request off the main
        // thread, and mainThread() delivers the result where views may be touched.
        HttpHelp.getInstance().create(RemoteApi.class)
                .liveInfo("Bearer " + PreferenceHelper.getToken(this), "", liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<LiveDetailsInfoModel>>(HostInfoActivity.this) {
                    @Override
                    public void onNext(BaseModel<LiveDetailsInfoModel> liveDetailsInfoModelBaseModel) {
                        super.onNext(liveDetailsInfoModelBaseModel);
                        // A null body shows a short toast and leaves the views unchanged.
                        if(liveDetailsInfoModelBaseModel == null){
                            ToastUtils.showShort("数据错误");
                            return;
                        }
                        // Only code 200 fills the views; any other code shows the server's message
                        // instead.
                        if(liveDetailsInfoModelBaseModel.getCode() == 200){
                            LiveDetailsInfoModel model = liveDetailsInfoModelBaseModel.getData();
                            // A 200 with no data changes nothing and shows no message.
                            if(model != null){
                                // Glide shows the placeholder until the avatar loads and ties the
                                // request to this activity's lifecycle.
                                Glide.with(HostInfoActivity.this).load(model.getCast_avatar()).placeholder(R.mipmap.image_icon).into(hostImg);
                                hostName.setText(model.getCast_name());
                                hostIdentify.setText(model.getCast_rank());
                                hostInfo.setText(model.getCast_introduction());
                            }
                        }else{
                            ToastUtils.showShort(liveDetailsInfoModelBaseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseSubscriber; nothing here shows a toast or changes
                        // a view.
                        super.onError(e);
                    }
                });
    }

    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_host_info;
    }
}
