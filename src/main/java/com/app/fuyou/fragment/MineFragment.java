/*
 * Shows the user's profile screen: avatar, nickname and customer-service number fetched from the
 * server, a label chosen by the stored page mode, and rows that open other screens. onCreateView
 * binds the fields onto the view the base class returns, initView wires the click handlers and the
 * scroll view's refresh listener, and onDestroyView unbinds them. getData loads the service
 * number, onResume reloads avatar and nickname each time the fragment resumes, and a refresh
 * re-runs both requests. Both requests run on an I/O thread, deliver on the main thread, and are
 * added to the subscriptions collection.
 */
package com.app.fuyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.activity.AddChildPageActivity;
import com.app.fuyou.activity.BaikeActivity;
import com.app.fuyou.activity.DiaryActivity;
import com.app.fuyou.activity.FeedBackActivity;
import com.app.fuyou.activity.GalleryActivity;
import com.app.fuyou.activity.PersonalInfoActivity;
import com.app.fuyou.activity.SetJinqiPeroidActivity;
import com.app.fuyou.activity.SetYuchanqiActivity;
import com.app.fuyou.activity.SettingsActivity;
import com.app.fuyou.base.BaseFragment;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.BasicInfoBean;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.HeadZoomScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norsazo.liteav.liveroom.ui.live.activity.VideoLiveActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;

    @BindView(R.id.period_layout)
    LinearLayout periodLayout;

    @BindView(R.id.collections_layout)
    LinearLayout collectionsLayout;

    @BindView(R.id.gallery_layout)
    LinearLayout galleryLayout;

    @BindView(R.id.customer_service_layout)
    LinearLayout customerServiceLayout;

    @BindView(R.id.settings_layout)
    LinearLayout settingsLayout;

    @BindView(R.id.tv_born_date)
    TextView tvBornDate;

    @BindView(R.id.tv_child_info)
    TextView tvChildInfo;

    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;

    @BindView(R.id.editLr)
    RelativeLayout editLayout;

    @BindView(R.id.feed_back_layout)
    RelativeLayout feedBackLayout;

    @BindView(R.id.tv_plan_born_diary)
    TextView tvPlanBornDiary;

    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    @BindView(R.id.head_layout)
    RelativeLayout headLayout;

    @BindView(R.id.headZoomScrollView)
    HeadZoomScrollView headZoomScrollView;

    @BindView(R.id.videoLive)
    LinearLayout videoLive;

    /**
     * Holds the binding made in onCreateView so onDestroyView can release it; unbinding the same
     * one twice throws.
     */
    Unbinder unbinder;

    @Override
    public View getContentView(FrameLayout container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.mine_fragment, container, false);
    }

    /**
     * Dereferences bound fields directly, so it must run only after ButterKnife.bind in
     * onCreateView has filled them.
     */
    @Override
    public void initView() {

        headZoomScrollView.setListener(new HeadZoomScrollView.MyListener(){

            @Override
            public void refresh() {
                //刷新事件
                getHeadImgAndNickName();
                getServicePhone();
            }
        });



        // The page mode decides which one of the three labels is visible. If the stored mode
        // matches none of the three constants, all three keep the visibility the layout gave them.
        // getPage is read again for each comparison.
        if (PreferenceHelper.getPage(mContext)==Constants.PAGE_PLAN_BORN){
            tvPlanBornDiary.setVisibility(View.VISIBLE);
            tvBornDate.setVisibility(View.GONE);
            tvChildInfo.setVisibility(View.GONE);
        }else if (PreferenceHelper.getPage(mContext)==Constants.PAGE_BORN){
            tvPlanBornDiary.setVisibility(View.GONE);
            tvBornDate.setVisibility(View.VISIBLE);
            tvChildInfo.setVisibility(View.GONE);
        }else if (PreferenceHelper.getPage(mContext)==Constants.PAGE_CHILD){
            tvPlanBornDiary.setVisibility(View.GONE);
            tvBornDate.setVisibility(View.GONE);
            tvChildInfo.setVisibility(View.VISIBLE);
        }

        infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The mode is re-read at click time rather than taken from initView. The screen
                // opened therefore follows the mode stored at the moment of the click, while the
                // visible label was chosen when initView ran.
                if (PreferenceHelper.getPage(mContext)==Constants.PAGE_PLAN_BORN){
                    Intent intent = new Intent(mContext, DiaryActivity.class);
                    startActivity(intent);
                }else if (PreferenceHelper.getPage(mContext)==Constants.PAGE_BORN){
                    Intent intent = new Intent(mContext, SetYuchanqiActivity.class);
                    startActivity(intent);
                }else if (PreferenceHelper.getPage(mContext)==Constants.PAGE_CHILD){
                    Intent intent = new Intent(mContext, AddChildPageActivity.class);
                    // Only the child mode passes an extra: the stored id under the key "id".
                    intent.putExtra("id", PreferenceHelper.getId(mContext));
                    startActivity(intent);
                }
            }
        });

        feedBackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
            }
        });

        periodLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SetJinqiPeroidActivity.class);
                intent.putExtra("from_mine", true);
                startActivity(intent);
            }
        });

        collectionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BaikeActivity.class);
                intent.putExtra("chapter_collect", true);
                startActivity(intent);
            }
        });

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                startActivity(intent);
            }
        });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SettingsActivity.class);
                startActivity(intent);
            }
        });

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,PersonalInfoActivity.class);
                startActivity(intent);
            }
        });

        customerServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses whatever text the number view holds at the moment of the click: the fetched
                // contact if a response has arrived, otherwise the layout's initial text.
                showCallDialog(tvServicePhone.getText().toString());
            }
        });

        videoLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoLiveActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation before dialling. Only the positive button passes the number on to
     * callPhone, and both buttons dismiss the dialog.
     */
    private void showCallDialog(final String phoneNumber) {
        new AlertDialog.Builder(mContext)
                .setMessage("确定要拨打电话给" + phoneNumber + "吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(phoneNumber);
                        dialog.dismiss();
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

    @Override
    public void getData() {
        getServicePhone();
    }

    /**
     * Sends the stored token as a Bearer credential. subscribeOn moves the request off the main
     * thread and observeOn brings the result back, so setText runs on the UI thread. A null
     * contact leaves the current text in place.
     */
    private void getServicePhone() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class).getBasicInfo("Bearer " + PreferenceHelper
                .getToken(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BasicInfoBean>(mContext) {
                    @Override
                    public void onNext(BasicInfoBean basicInfoBean) {
                        super.onNext(basicInfoBean);
                        if (basicInfoBean.getContact() != null) {
                            tvServicePhone.setText(basicInfoBean.getContact());
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means an avatar or nickname changed in a screen opened from this
        // fragment, such as PersonalInfoActivity, appears as soon as the user returns.
        getHeadImgAndNickName();
    }

    private void getHeadImgAndNickName() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class).getUserInfo("Bearer " + PreferenceHelper
                .getToken(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(mContext) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        super.onNext(userInfoBean);
                        // Each value is applied only when non-null, so a response without an
                        // avatar keeps the current image and one without a name keeps the current
                        // text. Glide shows the child_2 mipmap until the avatar loads.
                        if (userInfoBean.getAvatar() != null) {
                            RequestOptions header = new RequestOptions()
                                    .placeholder(R.mipmap.child_2);
                            Glide.with(mContext).load(userInfoBean.getAvatar()).apply(header).into
                                    (profileImage);
                        }
                        if (userInfoBean.getSimple_name() != null) {
                            nickName.setText(userInfoBean.getSimple_name());
                        }
                    }
                }));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user; for example, "12345" becomes the URI tel:12345.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super.onCreateView, since it searches the view that call
        // returns.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references after the base class has torn down the view; the bound
        // fields are null from here on.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden, and only on API 23 and above.
        // It re-applies flags that let content lay out behind the status bar while keeping the
        // insets stable.
        if (!hidden && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
