/*
 * A two-column grid that lists either videos or live rooms, loads them page by page from the
 * backend through pull-to-refresh and load-more, and routes a tapped item into playback or into a
 * live room. newInstance stores the mode in the arguments, and initView reads it to choose the
 * adapter before getData fills it through getList. The shared page counter drives every list
 * request and is moved by refresh, load-more, failures and the 900 event. Tapping a live room goes
 * through liveInfo and sometimes startLive before login signs the user into the live-room SDK.
 * After that, the user opens either the anchor screen or the audience screen.
 */
package com.norsazo.liteav.liveroom.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseFragment;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.OnRVItemClickListener;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.model.VideoListModel;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.norsazo.liteav.liveroom.GenerateTestUserSig;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomDef;
import com.norsazo.liteav.liveroom.model.impl.TRTCLiveRoomImpl;
import com.norsazo.liteav.liveroom.ui.anchor.TCCameraAnchorActivity;
import com.norsazo.liteav.liveroom.ui.audience.TCAudienceActivity;
import com.norsazo.liteav.liveroom.ui.live.activity.VideoPlayerActivity;
import com.norsazo.liteav.liveroom.ui.live.adapter.GridItemDecoration;
import com.norsazo.liteav.liveroom.ui.live.adapter.RcLiveAdapter;
import com.norsazo.liteav.liveroom.ui.live.adapter.RcVideoAdapter;
import com.norsazo.liteav.liveroom.ui.live.entity.StartStopLiveModel;
import com.norsazo.liteav.liveroom.ui.live.event.EventModel;
import com.norsazo.liteav.liveroom.ui.live.model.BaseModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDataModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsBaseModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsInfoModel;
import com.norsazo.liteav.liveroom.ui.live.utils.BackGroundUtils;
import com.norsazo.liteav.liveroom.ui.live.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * 1 shows videos; any other value (2 on the live tab, 3 on My lives) shows lives, in initView's
     * adapter choice as in getList.
     */
    private int type = 1;//1视频，其他直播
    /**
     * Argument key for the mode; newInstance writes it and initView reads it back into type.
     */
    public static final String BUNDLE_KEY = "key";
    @BindView(R.id.can_content_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_1)
    CanRefreshLayout refresh;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private RcVideoAdapter rcVideoAdapter;
    private RcLiveAdapter rcLiveAdapter;
    /**
     * Page sent to whichever list request runs. It is 1 for a fresh load, load-more raises it, and
     * a failed later page lowers it again. The value is read when the request is built, so it must
     * be set before getList.
     */
    private int page = 1;
    private int page_1 = 1;
    Unbinder unbinder;
    /**
     * Backing list that getLiveAdapter hands to the live adapter. A later setData from a page-1
     * response replaces what the adapter shows.
     */
    public List<LiveDataModel.DatasBean> lives;
    /**
     * Filled from the baseDetails response in getBaseInfo; it stays false until that response
     * arrives.
     */
    public boolean is_can_live;

    /**
     * Builds the fragment with its mode in the arguments, since initView reads type only from
     * there.
     */
    public static VideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY, type);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus registration happens here, with each new view, and is undone with the ButterKnife
     * binding in onDestroyView.
     */
    @Override
    public View getContentView(FrameLayout flContainer) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_fragment, flContainer, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initView() {
        // Must be read before the adapter is chosen below. getArguments() is only non-null when
        // the fragment was made through newInstance or given arguments some other way.
        type = getArguments().getInt(BUNDLE_KEY);
        LogUtils.d("==zmf===getArguments=" + type);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // Lets the load-more footer be pulled up to 150 dp, converted to pixels for this screen.
        refresh.setMaxFooterHeight(DensityUtil.dp2px(getActivity(), 150));
        refresh.setStyle(0, 0);
        canRefreshHeader.setPullStr("下拉刷新");
        canRefreshHeader.setReleaseStr("松开刷新");
        canRefreshHeader.setRefreshingStr("加载中");
        canRefreshHeader.setCompleteStr("");
        canRefreshFooter.setPullStr("上拉加载更多");
        canRefreshFooter.setReleaseStr("松开刷新");
        canRefreshFooter.setRefreshingStr("加载中");
        canRefreshFooter.setCompleteStr("");
        mRecyclerView.addItemDecoration(new GridItemDecoration(30));
        // Two items per row; GridItemDecoration(30) spaces them.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(1 == type ? getVideoAdapter() : getLiveAdapter());
        // Fetched once per created view, independently of the list paging.
        getBaseInfo();
    }

    @Override
    public void getData() {
        // Called by the base fragment to load content; it goes through the same type switch as
        // refresh and load-more.
        getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind and register in getContentView, so a recreated view binds and
        // registers again without doubling.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same rule as the adapter choice in initView: 1 loads videos, any other mode loads lives, so
     * the request always matches the adapter in place.
     */
    public void getList() {
        if (type == 1) {
            getVideoList();
        } else {
            getLiveList();
        }
    }

    public void getVideoList() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getVideoList("Bearer " + PreferenceHelper.getToken(getActivity()), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<VideoListModel>(getActivity()) {
                    @Override
                    public void onNext(VideoListModel videoListModel) {
                        super.onNext(videoListModel);
                        // Both indicators are closed whatever started the request, because refresh
                        // and load-more share this one handler.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        if (videoListModel != null) {
                            List<VideoListModel.DatasBean> list = videoListModel.getDatas();
                            // Page 1 replaces the contents. An empty first page clears the adapter
                            // and shows the empty view, so a refresh never leaves stale items
                            // behind.
                            if (page == 1) {
                                if (list.size() == 0) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    rcVideoAdapter.clear();
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                    rcVideoAdapter.setData(list);
                                }
                            } else {//分页
                                // Later pages append. An empty later page only shows the "no more"
                                // toast and leaves the items already loaded.
                                if (list != null && list.size() > 0) {
                                    rcVideoAdapter.addMoreData(list);
                                } else {
                                    ToastUtils.showShort("没有更多");
                                }
                                // After a later page, the empty view follows the adapter's total
                                // and not this page. For example, page 3 returning 0 items while
                                // 20 are loaded keeps llEmpty hidden.
                                List<VideoListModel.DatasBean> datas = rcVideoAdapter.getData();
                                if (datas == null) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    return;
                                }
                                if (datas.size() == 0) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) page--;
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * The live list is requested only after getUserInfo emits. The user info itself is not used;
     * a failure there sends no list request and only stops the indicators.
     */
    public void getLiveList() {
        // Same page handling as getVideoList, but against liveList and rcLiveAdapter, and run
        // inside the getUserInfo callback.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getUserInfo("Bearer " + PreferenceHelper.getToken(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(getActivity()) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        super.onNext(userInfoBean);
                        // The inner request reads page when user info arrives, so a refresh or
                        // load-more in between changes which page is fetched.
                        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                                .liveList("Bearer " + PreferenceHelper.getToken(getActivity()), page)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<LiveDataModel>(getActivity()) {
                                    @Override
                                    public void onNext(LiveDataModel liveDataModel) {
                                        super.onNext(liveDataModel);
                                        refresh.loadMoreComplete();
                                        refresh.refreshComplete();
                                        if (liveDataModel != null) {
                                            List<LiveDataModel.DatasBean> list = liveDataModel.getDatas();
                                            if (page == 1) {
                                                if (list.size() == 0) {
                                                    llEmpty.setVisibility(View.VISIBLE);
                                                    rcLiveAdapter.clear();
                                                } else {
                                                    llEmpty.setVisibility(View.GONE);
                                                    rcLiveAdapter.setData(list);
                                                }
                                            } else {//分页
                                                if (list != null && list.size() > 0) {
                                                    rcLiveAdapter.addMoreData(list);
                                                } else {
                                                    ToastUtils.showShort("没有更多");
                                                }
                                                List<LiveDataModel.DatasBean> datas = rcLiveAdapter.getData();
                                                if (datas == null) {
                                                    llEmpty.setVisibility(View.VISIBLE);
                                                    return;
                                                }
                                                if (datas.size() == 0) {
                                                    llEmpty.setVisibility(View.VISIBLE);
                                                } else {
                                                    llEmpty.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            llEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        refresh.loadMoreComplete();
                                        refresh.refreshComplete();
                                        if (page > 1) page--;
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                }));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        if (page > 1) page--;
                    }
                }));

    }

    /**
     * The adapter is built once, but the click listener is attached again on every call. A tap
     * opens the player with the tapped item's id.
     */
    public RcVideoAdapter getVideoAdapter() {
        if (rcVideoAdapter == null) {
            rcVideoAdapter = new RcVideoAdapter(mRecyclerView, R.layout.item_video);
        }
        rcVideoAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                // position indexes the adapter's current data, so the id comes from what is on
                // screen at tap time.
                intent.putExtra("videoId", rcVideoAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        return rcVideoAdapter;
    }

    /**
     * Each call replaces lives with a new empty list and resets the adapter to it, so calling this
     * again clears the shown rooms. The click listener is attached only when the adapter is first
     * created.
     */
    public RcLiveAdapter getLiveAdapter() {
        lives = new ArrayList<>();
        if (rcLiveAdapter == null) {
            rcLiveAdapter = new RcLiveAdapter(mRecyclerView, R.layout.item_live);
            rcLiveAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    LiveDataModel.DatasBean datasBean = rcLiveAdapter.getData().get(position);
                    // A room whose owner id equals the stored user id is treated as the user's own
                    // room, and the user enters it as anchor.
                    if (datasBean.getUser_id() == PreferenceHelper.getUserId(getActivity())) {
                        // Own room details are fetched with an empty password; a non-200 code
                        // shows the server message.
                        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                                .liveInfo("Bearer " + PreferenceHelper.getToken(getActivity()),
                                        "", datasBean.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<BaseModel<LiveDetailsInfoModel>>(getActivity()) {
                                    @Override
                                    public void onNext(BaseModel<LiveDetailsInfoModel> liveDetailsInfoModelBaseModel) {
                                        super.onNext(liveDetailsInfoModelBaseModel);
                                        if (liveDetailsInfoModelBaseModel == null) {
                                            ToastUtils.showShort("数据异常");
                                        } else if (liveDetailsInfoModelBaseModel != null) {
                                            if (liveDetailsInfoModelBaseModel.getCode() == 200) {
                                                // The status picks the anchor path. "created" and
                                                // "paused" go through startLive first, while
                                                // "started" logs in as anchor at once with these
                                                // details. Any other status does nothing.
                                                if (datasBean.getStatus().equalsIgnoreCase("created")) {
                                                    startLive(datasBean);
                                                } else if (datasBean.getStatus().equalsIgnoreCase("started")) {
                                                    if (liveDetailsInfoModelBaseModel == null) {
                                                        ToastUtils.showShort("数据异常");
                                                    } else {
                                                        if (liveDetailsInfoModelBaseModel.getCode() == 200) {
                                                            login(datasBean, liveDetailsInfoModelBaseModel.getData(), true);
                                                        } else {
                                                            ToastUtils.showShort(liveDetailsInfoModelBaseModel.getMessage());
                                                        }
                                                    }
                                                } else if (datasBean.getStatus().equalsIgnoreCase("paused")) {
                                                    // Resuming tells the backend, as a created live does.
                                                    startLive(datasBean);
                                                }
                                            } else {
                                                ToastUtils.showShort(liveDetailsInfoModelBaseModel.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));
                        return;
                    }
                    // Other users' rooms: a password-protected room that is still "created" stops
                    // with a toast. Otherwise the password dialog opens, and a room without a
                    // password is watched with an empty password.
                    if (datasBean.isHave_password()) {
                        //判断状态是否是未开始
                        if (datasBean.getStatus().equalsIgnoreCase("created")) {
                            ToastUtils.showShort("未开始");
                            return;
                        }
                        //直播密码
                        showLivePwdDialog(datasBean);
                    } else {
                        //直接跳转到直播页
                        watchLive(datasBean, "");
                    }
                }
            });
        }
        // Points the adapter at the fresh empty list, so a page-1 response later fills it through
        // setData.
        rcLiveAdapter.setData(lives);
        return rcLiveAdapter;
    }

    //直播密码弹窗
    public void showLivePwdDialog(LiveDataModel.DatasBean datasBean) {
        // Built new on each call, so every tap gets a fresh, empty password field.
        Dialog mLivePwdDialog = new Dialog(getActivity(), R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_live_pwd, null);
        mLivePwdDialog.setContentView(layout);
        EditText pwd = layout.findViewById(R.id.pwd);
        TextView cancel = layout.findViewById(R.id.cancel);
        TextView enter = layout.findViewById(R.id.enter);
        // 获取window
        Window window = mLivePwdDialog.getWindow();
        // 获取屏幕宽、高用
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 85% of the display width; for example, a 1080 px wide display gives
        // (int) 918.0 = 918 px.
        lp.width = (int) (d.getWidth() * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //弹出窗体居中
        window.setGravity(Gravity.CENTER);

        //设置可以通过外出取消
        mLivePwdDialog.setCanceledOnTouchOutside(true);
        mLivePwdDialog.setCancelable(true);
        // Dims the activity behind the dialog; the dismiss listener sets alpha back to 1 however
        // the dialog closes.
        BackGroundUtils.backgroundAlpha(getActivity(), 0.8f);
        cancel.setOnClickListener((v) -> mLivePwdDialog.dismiss());
        enter.setOnClickListener((v) -> {
            String pwdString = pwd.getText().toString();
            // The password is checked locally first. Only a passing value closes the dialog and is
            // sent with liveInfo; a failing one keeps the dialog open with a toast.
            if (CheckUtils.isLivePwd(pwdString)) {
                mLivePwdDialog.dismiss();
                //直接跳转
                watchLive(datasBean, pwdString);
            } else {
                ToastUtils.showShort("请输入正确的密码");
            }
        });
        mLivePwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BackGroundUtils.backgroundAlpha(getActivity(), 1f);
            }
        });
        mLivePwdDialog.show();
        // lp was changed before show but is written back to the window only here, once it is
        // shown, so the width and height take effect on the displayed dialog.
        window.setAttributes(lp);
    }

    /**
     * Audience path of login; it just opens the audience screen.
     */
    public void toLive(LiveDataModel.DatasBean datasBean, LiveDetailsInfoModel liveDetailsInfoModel) {
        //跳转到直播
        enterRoom(datasBean, liveDetailsInfoModel);
    }

    private void enterRoom(LiveDataModel.DatasBean datasBean, LiveDetailsInfoModel liveDetailsInfoModel) {
        Intent intent = new Intent(getActivity(), TCAudienceActivity.class);
        intent.putExtra("room_title", datasBean.getTitle());
        // The room's group id arrives as a string and is passed as an Integer. A non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        intent.putExtra("group_id", Integer.valueOf(liveDetailsInfoModel.getGroup_id()));
        intent.putExtra("use_cdn_play", false);
        intent.putExtra("pusher_id", String.valueOf(datasBean.getUser_id()));
        intent.putExtra("pusher_name", datasBean.getCast_name());
        intent.putExtra("cover_pic", datasBean.getCover());
        intent.putExtra("pusher_avatar", datasBean.getCast_avatar());//主播头像
        // The audience screen gets live_id from the detail response, while createRoom passes the
        // list item's id as liveId.
        intent.putExtra("liveId", liveDetailsInfoModel.getLive_id());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading; onError in the list requests moves it back if
        // that page fails.
        page++;
        getList();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1, which makes the list handlers replace instead of append.
        page = 1;
        getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Message 900 reloads only in live mode, from page 1 as a refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Video mode ignores this event. In live mode, it calls getLiveList directly with the page
        // reset to 1.
        if (eventModel.getMsg() == 900 && type != 1) {
            page = 1;
            getLiveList();
        }
    }

    /**
     * Loads account-level live settings once per view; only the is_can_live flag is kept.
     */
    public void getBaseInfo() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .baseDetails("Bearer " + PreferenceHelper.getToken(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LiveDetailsBaseModel>(getActivity()) {
                    @Override
                    public void onNext(LiveDetailsBaseModel liveDetailsBaseModel) {
                        super.onNext(liveDetailsBaseModel);
                        is_can_live = liveDetailsBaseModel.getData().isIs_can_live();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    //开始直播
    public synchronized void startLive(LiveDataModel.DatasBean datasBean) {
        // The body carries only the live id; the action "start" goes as a separate argument of
        // startStopLive.
        StartStopLiveModel startStopLiveModel = new StartStopLiveModel();
        startStopLiveModel.setLive_id(datasBean.getId());
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .startStopLive("Bearer " + PreferenceHelper.getToken(getActivity()),
                        "start", startStopLiveModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                        super.onNext(objectBaseModel);
                        if (objectBaseModel == null) {
                            ToastUtils.showShort("数据错误");
                        } else if (objectBaseModel.getCode() == 200) {
                            subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                                    .liveInfo("Bearer " + PreferenceHelper.getToken(getActivity()),
                                            "", datasBean.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<BaseModel<LiveDetailsInfoModel>>(getActivity()) {
                                        @Override
                                        public void onNext(BaseModel<LiveDetailsInfoModel> liveDetailsInfoModelBaseModel) {
                                            super.onNext(liveDetailsInfoModelBaseModel);
                                            if (liveDetailsInfoModelBaseModel == null) {
                                                ToastUtils.showShort("数据异常");
                                            } else {
                                                if (liveDetailsInfoModelBaseModel.getCode() == 200) {
                                                    login(datasBean, liveDetailsInfoModelBaseModel.getData(), true);
                                                } else {
                                                    ToastUtils.showShort(liveDetailsInfoModelBaseModel.getMessage());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    }));

                        } else {
                            ToastUtils.showShort(objectBaseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Anchor path of login. The group id becomes the integer roomId, the list item's id becomes
     * liveId, and the owner's name, avatar and cover come from the list item.
     */
    public void createRoom(LiveDataModel.DatasBean datasBean, LiveDetailsInfoModel liveDetailsInfoModel) {
        Intent intent = new Intent(getActivity(), TCCameraAnchorActivity.class);
        intent.putExtra("roomId", Integer.valueOf(liveDetailsInfoModel.getGroup_id()));
        intent.putExtra("liveId", datasBean.getId());
        intent.putExtra("url", datasBean.getCast_avatar());
        intent.putExtra("Curl", datasBean.getCover());
        intent.putExtra("userName", datasBean.getCast_name());
        intent.putExtra("userId", datasBean.getUser_id());
        getActivity().startActivity(intent);
    }

    /**
     * Audience entry. liveInfo gets the password typed by the user, or an empty one. A 200
     * response still has to have a group id and a status other than "finished" before login runs
     * as audience.
     */
    public synchronized void watchLive(LiveDataModel.DatasBean datasBean, String pwd) {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .liveInfo("Bearer " + PreferenceHelper.getToken(getActivity()),
                        pwd, datasBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<LiveDetailsInfoModel>>(getActivity()) {
                    @Override
                    public void onNext(BaseModel<LiveDetailsInfoModel> liveDetailsInfoModelBaseModel) {
                        super.onNext(liveDetailsInfoModelBaseModel);
                        if (liveDetailsInfoModelBaseModel == null) {
                            ToastUtils.showShort("数据异常");
                        } else if (liveDetailsInfoModelBaseModel != null) {
                            if (liveDetailsInfoModelBaseModel.getCode() == 200) {
                                String group_id = liveDetailsInfoModelBaseModel.getData().getGroup_id();
                                // An empty group id is read as the room not having started yet, so
                                // the user gets a "not started" toast and no login.
                                if (TextUtils.isEmpty(group_id)) {
                                    ToastUtils.showShort("未开播");
                                } else {
                                    if (liveDetailsInfoModelBaseModel.getData().getStatus().equals("finished")) {
                                        ToastUtils.showShort("已结束");
                                    } else {
                                        login(datasBean, liveDetailsInfoModelBaseModel.getData(), false);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(liveDetailsInfoModelBaseModel.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Fetches the user's profile, then signs into the live-room SDK with the stored user id and
     * the user sig from the live details. On code 0 it sets the IM nickname and avatar and opens
     * the anchor or audience screen according to is_anchor; any other code does nothing.
     */
    public void login(LiveDataModel.DatasBean datasBean, LiveDetailsInfoModel liveDetailsInfoModel, boolean is_anchor) {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getUserInfo("Bearer " + PreferenceHelper.getToken(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(getActivity()) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        super.onNext(userInfoBean);
                        // 配置默认参数
                        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, "");
                        int userId = PreferenceHelper.getUserId(getActivity());
                        // The SDK user id is the stored numeric id as a string, matching the
                        // pusher_id format that enterRoom passes.
                        TRTCLiveRoomImpl.sharedInstance(getActivity()).login(GenerateTestUserSig.SDKAPPID, String.valueOf(userId), liveDetailsInfoModel.getUser_sig(),
                                config, new TRTCLiveRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            // 设置用户信息
                                            V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
                                            userInfo.setFaceUrl(userInfoBean.getAvatar());
                                            userInfo.setNickname(userInfoBean.getName());
                                            // A null callback means the outcome of the profile
                                            // update is not awaited; the room screen opens right
                                            // away.
                                            V2TIMManager.getInstance().setSelfInfo(userInfo, null);
                                            if (is_anchor) {
                                                createRoom(datasBean, liveDetailsInfoModel);
                                            } else {
                                                toLive(datasBean, liveDetailsInfoModel);
                                            }
                                        }
                                    }
                                });
                    }
                }));

    }
}
