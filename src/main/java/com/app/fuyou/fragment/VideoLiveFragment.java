/*
 * Hosts a two-page tabbed pager of VideoFragment pages, titled video and live, plus a live button
 * whose visibility the server decides. initView wires the button, builds the pager, requests
 * camera, audio and storage permissions and starts the base-details request. Tapping the button
 * opens a popup leading to creating a live session or to the live record list. Views are bound in
 * onCreateView and released in onDestroyView. The status bar gets a fullscreen layout with light
 * icons on first resume and whenever the fragment is shown again.
 */
package com.app.fuyou.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseFragment;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.utils.PreferenceHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norsazo.liteav.liveroom.ui.live.PopDismissListener;
import com.norsazo.liteav.liveroom.ui.live.activity.CreateLiveActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.MyLiveRecordActivity;
import com.norsazo.liteav.liveroom.ui.live.adapter.MViewPagerAdapter;
import com.norsazo.liteav.liveroom.ui.live.fragment.VideoFragment;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsBaseModel;
import com.norsazo.liteav.liveroom.ui.live.utils.MPermissionUtils;
import com.norsazo.liteav.liveroom.ui.live.widget.SelectPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoLiveFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by VideoLiveFragment_ViewBinding when onCreateView binds this
     * fragment, and set back to null in onDestroyView.
     */
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewpager;
    @BindView(R.id.baseLayout)
    RelativeLayout baseLayout;
    @BindView(R.id.ivLive)
    ImageView ivLive;
    private MViewPagerAdapter mViewPagerAdapter;
    private SelectPopWindow selectPopWindow;
    /**
     * Holds the server's answer on whether this user may go live; it stays false until getBaseInfo
     * succeeds.
     */
    private boolean is_can_live=false;
    private Unbinder unbinder;
    /**
     * Once true, onResume no longer applies the fullscreen flags.
     */
    public boolean isFullScreenSet=false;

    @Override
    public View getContentView(FrameLayout parentLayout) {

        return LayoutInflater.from(getContext()).inflate(R.layout.video_live_fragment, parentLayout, false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {

        initListener();
        // initFragment and initTitles return lists in the same order. Page 0 is therefore
        // VideoFragment type 1 under the first title, and page 1 is type 2 under the second.
        mViewPagerAdapter = new MViewPagerAdapter(getChildFragmentManager(), getActivity(), initFragment(), initTitles());
        // TabLayout is linked before the adapter exists and listens for the pager's adapter
        // change, so the tabs are built when setAdapter runs.
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mViewPagerAdapter);
        mViewpager.setCurrentItem(0);
        // All three callbacks are empty, so page changes trigger nothing here.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        requestPermission();
        getBaseInfo();
    }

    private List<Fragment> initFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(VideoFragment.newInstance(1));
        list.add(VideoFragment.newInstance(2));
        return list;
    }

    private List<String> initTitles() {
        List<String> list = new ArrayList<>();
        list.add("视频");
        list.add("直播");
        return list;
    }

    public void initListener() {
        ivLive.setOnClickListener(this);
    }

    private void showLivePop() {
        // The popup and its listener are built on first use and kept, so later taps only show it
        // again below ivLive.
        if (selectPopWindow == null) {
            selectPopWindow = new SelectPopWindow(getActivity(), new PopDismissListener() {
                @Override
                public void next(String content) {
                    // "1" opens CreateLiveActivity and "2" opens MyLiveRecordActivity; any other
                    // choice does nothing.
                    if (content.equals("1")) {
                        Intent intent = new Intent(getActivity(), CreateLiveActivity.class);
                        startActivity(intent);
                    } else if (content.equals("2")) {
                        Intent intent = new Intent(getActivity(), MyLiveRecordActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        selectPopWindow.showAsDropDown(ivLive);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivLive:
                showLivePop();
                break;
        }
    }

    public void getBaseInfo() {

        // The stored token is sent as a Bearer header. The call runs on the IO scheduler and
        // delivers to the main thread, so onNext may touch ivLive. The subscription is kept in the
        // inherited subscriptions collection.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class).baseDetails("Bearer " + PreferenceHelper.getToken(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LiveDetailsBaseModel>(getActivity()) {
                    @Override
                    public void onNext(LiveDetailsBaseModel model) {
                        super.onNext(model);
                        // True shows the live button; false hides it without keeping its space. On
                        // a failed request, ivLive keeps whatever visibility it had.
                        is_can_live=model.getData().isIs_can_live();
                        ivLive.setVisibility(is_can_live?View.VISIBLE:View.GONE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Gson is given the raw HashMap class, so values come back untyped: JSON numbers as Double and
     * nested objects as maps. The empty map created above only supplies that class.
     */
    public static Map<String, Object> parseJSON2Map(String jsonStr) {
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        map = gson.fromJson(jsonStr, map.getClass());
        return map;
    }

    public void requestPermission() {
        // Asks for four permissions under request code 1. Both callbacks are empty, so granting or
        // denying changes nothing here.
        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binding runs on the view the base class returns, so the bound fields are set only after
        // super.onCreateView completes.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if run twice, so each onDestroyView relies on onCreateView having set a
        // fresh unbinder.
        unbinder.unbind();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {//只要隐藏或显示这个fragment就会调用这个方法

        super.onHiddenChanged(hidden);
        if (!hidden) {//重新显示时恢复状态栏设置
            try {
                // The light status bar flag exists from API 23, so older devices keep their
                // default. Any exception, such as one from a null activity, is swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // If the flag call throws, isFullScreenSet stays false and the next resume tries again. On
        // older APIs the flag is set without applying anything.
        try {
            // isFullScreenSet is never reset here, so every later resume skips this.
            if(!isFullScreenSet){//保证全屏只设置一次
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    //设置页面全屏并使用浅色状态栏
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

                isFullScreenSet=true;
            }

        } catch (Exception e) {

        }
    }
}
