/*
 * Shows two VideoFragment pages under a tab bar and a back button that finishes the screen.
 * initView pairs each fragment with a title at the same index and hands both lists to
 * MViewPagerAdapter. getData asks the server for the user's live rights on the io scheduler and
 * applies the answer on the main thread. The go-live button opens one SelectPopWindow, built on
 * the first click and kept in a field; the choice it returns picks which screen to start.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.android.material.tabs.TabLayout;
import com.norsazo.liteav.liveroom.ui.live.PopDismissListener;
import com.norsazo.liteav.liveroom.ui.live.adapter.MViewPagerAdapter;
import com.norsazo.liteav.liveroom.ui.live.fragment.VideoFragment;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsBaseModel;
import com.norsazo.liteav.liveroom.ui.live.utils.StatusBarUtils;
import com.norsazo.liteav.liveroom.ui.live.widget.SelectPopWindow;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The video and live tabs of the live tab page as a screen of its own, with a back button. The go-live
 * button shows only when the server says the user may go live.
 */
public class VideoLiveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewpager;
    @BindView(R.id.baseLayout)
    RelativeLayout baseLayout;
    @BindView(R.id.ivLive)
    ImageView ivLive;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Null until the go-live button is first clicked; the same window is reused on every later
     * click.
     */
    private SelectPopWindow selectPopWindow;

    @Override
    public int getContentView() {
        return R.layout.activity_video_live;
    }

    @Override
    public void initView() {
        // Must run before any bound view is used; every view field below is null until then.
        ButterKnife.bind(this);
        hideTitleBar();
        StatusBarUtils.setLightMode(this);
        ivBack.setOnClickListener(this);
        ivLive.setOnClickListener(this);
        // Arguments 1 and 2 pair with the titles at the same index, so the first tab shows
        // newInstance(1) and the second newInstance(2).
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VideoFragment.newInstance(1));
        fragments.add(VideoFragment.newInstance(2));
        List<String> titles = new ArrayList<>();
        titles.add("视频");
        titles.add("直播");
        // Linked before the adapter is set; setupWithViewPager keeps listening for adapter
        // changes, so the tabs are filled from the adapter's titles once setAdapter runs.
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void getData() {
        // The stored token goes in as a Bearer authorization value; the call runs on the io
        // scheduler and its answer arrives on the main thread, where views may be changed.
        HttpHelp.getInstance().create(RemoteApi.class).baseDetails("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LiveDetailsBaseModel>(this) {
                    @Override
                    public void onNext(LiveDetailsBaseModel model) {
                        super.onNext(model);
                        // GONE rather than INVISIBLE, so a user who may not go live leaves no
                        // empty space where the button was.
                        ivLive.setVisibility(model.getData().isIs_can_live() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivLive:
                if (selectPopWindow == null) {
                    selectPopWindow = new SelectPopWindow(this, new PopDismissListener() {
                        @Override
                        public void next(String content) {
                            // The pop window hands back "1" to create a live and "2" to open the
                            // user's live records; any other value starts nothing.
                            if (content.equals("1")) {
                                startActivity(new Intent(VideoLiveActivity.this, CreateLiveActivity.class));
                            } else if (content.equals("2")) {
                                startActivity(new Intent(VideoLiveActivity.this, MyLiveRecordActivity.class));
                            }
                        }
                    });
                }
                // Shown each time below the button it was opened from.
                selectPopWindow.showAsDropDown(ivLive);
                break;
        }
    }
}
