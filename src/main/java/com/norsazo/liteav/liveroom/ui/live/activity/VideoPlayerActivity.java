/*
 * Plays one video, shows its details, lists its comments page by page and posts new comments.
 * initView reads the video id from the launching intent, requests the details to fill the header
 * and set up the player, and loads the first comment page. Pull-to-refresh, load-more and a sent
 * comment all end in getCommentList, which reads the shared page field to decide whether to
 * replace or append the adapter's data. Playback is released on pause, and a back press goes to
 * the player first.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.model.VideoDetails;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.utils.SoftwareInputUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.norsazo.liteav.liveroom.ui.live.adapter.CommentAdapter;
import com.norsazo.liteav.liveroom.ui.live.entity.Comment;
import com.norsazo.liteav.liveroom.ui.live.model.CommentModel;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPlayerActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.mJCVideoPlayerStandard)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.can_content_view)
    RecyclerView recyclerview;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.title_video)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.lookCount)
    TextView lookCount;
    @BindView(R.id.tvCommitNumber)
    TextView tvCommitNumber;
    @BindView(R.id.refresh_1)
    CanRefreshLayout refresh;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    /**
     * Holds -1 when the intent has no "videoId" extra, and that -1 is sent to every request
     * unchanged.
     */
    private int videoId;
    /**
     * Built lazily by getAdapter. getCommentList calls it directly, but its replies are observed
     * on the main thread and so arrive only after initView has created it.
     */
    private CommentAdapter commentAdapter;
    @Override
    public int getContentView() {
        return R.layout.video_palyer_activity;
    }

    @Override
    public void getData() {
    }

    /**
     * Only the first, empty data set for the adapter. getCommentList declares a local with the
     * same name, so replies go straight to the adapter and this field is never reassigned.
     */
    private List<CommentModel.DatasBean> list = new ArrayList<CommentModel.DatasBean>();

    @Override
    public void initView() {
        hideTitleBar();
        ButterKnife.bind(this);
        videoId = getIntent().getIntExtra("videoId", -1);
        // Every request sends the saved token with a "Bearer " prefix. The reply fills the title,
        // upload time and view count, then hands the play URL to the player.
        HttpHelp.getInstance().create(RemoteApi.class).getVideoListDetails("Bearer " + PreferenceHelper.getToken(this), videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<VideoDetails>(this) {
                    @Override
                    public void onNext(VideoDetails videoDetails) {
                        super.onNext(videoDetails);
                        if (videoDetails != null) {
                            title.setText(TextUtils.isEmpty(videoDetails.getTitle()) ? "" : videoDetails.getTitle());
                            time.setText("上传时间:" + (TextUtils.isEmpty(videoDetails.getCreated_at()) ? "" : videoDetails.getCreated_at()));
                            // Both branches give the same text, because an empty value is itself
                            // the empty string, so the label always shows String.valueOf of the
                            // view count.
                            lookCount.setText(TextUtils.isEmpty(String.valueOf(videoDetails.getView())) ? "" : String.valueOf(videoDetails.getView()));
                            // A missing title becomes an empty string here too.
                            jcVideoPlayerStandard.setUp(videoDetails.getUrl_play(),
                                    JCVideoPlayer.SCREEN_LAYOUT_NORMAL, !TextUtils.isEmpty(videoDetails.getTitle()) ? videoDetails.getTitle() : "");
                        }
                    }
                });
        // page is still 1 here, so this loads the first page.
        getCommentList();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(getAdapter());
        initListener();
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The footer may stretch to 150 dp, converted to pixels for this screen.
        refresh.setMaxFooterHeight(DensityUtil.dp2px(this, 150));
        refresh.setStyle(0, 0);
        // The header and footer labels below are for pulling, releasing and loading; the completed
        // state shows no text.
        canRefreshHeader.setPullStr("下拉刷新");
        canRefreshHeader.setReleaseStr("松开刷新");
        canRefreshHeader.setRefreshingStr("加载中");
        canRefreshHeader.setCompleteStr("");

        canRefreshFooter.setPullStr("上拉加载更多");
        canRefreshFooter.setReleaseStr("松开刷新");
        canRefreshFooter.setRefreshingStr("加载中");
        canRefreshFooter.setCompleteStr("");
    }

    /**
     * Comment pages are 1-based. onRefresh and a sent comment reset this to 1, and onLoadMore
     * increments it before requesting.
     */
    private int page = 1;

    /**
     * page is raised before the request. onError lowers it again, so a failed page is asked for
     * once more.
     */
    @Override
    public void onLoadMore() {
        page++;
        getCommentList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getCommentList();
    }

    /**
     * Creates the adapter once and returns the same instance afterwards.
     */
    public CommentAdapter getAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(recyclerview);
            commentAdapter.setData(list);
        }
        return commentAdapter;
    }

    public void initListener() {
        // Send, done, none, next and go all submit the comment. Other action ids return false, so
        // the input method handles them as usual.
        comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    // Text that is empty after trimming only shows a toast; the field keeps its
                    // content and nothing is sent.
                    String message = (comment.getText() + "").trim();
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils.showShort("请输入你要发送的内容");
                    } else {
                        // This local shadows the comment field, which is why the EditText below is
                        // reached through VideoPlayerActivity.this.
                        Comment comment = new Comment();
                        comment.setVideo_id(videoId);
                        comment.setBody(message);
                        HttpHelp.getInstance().create(RemoteApi.class).addComment("Bearer " + PreferenceHelper.getToken(VideoPlayerActivity.this), comment)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<Object>(VideoPlayerActivity.this) {
                                    @Override
                                    public void onNext(Object object) {
                                        super.onNext(object);
                                        if (object != null) {
                                            // A non-null reply reloads the comments from page 1,
                                            // where the new comment shows.
                                            page = 1;
                                            getCommentList();
                                        }
                                    }
                                });
                        // The keyboard is hidden and the field is cleared as soon as the request
                        // starts, without waiting for its reply.
                        SoftwareInputUtils.hideInputMethod(VideoPlayerActivity.this, VideoPlayerActivity.this.comment);
                        VideoPlayerActivity.this.comment.setText("");
                    }
                    // Returning true consumes the action whether or not anything was sent.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Requests the current page of comments for videoId. Refresh and load-more both land here, so
     * a reply or error stops both indicators.
     */
    public void getCommentList() {
        HttpHelp.getInstance().create(RemoteApi.class).getCommentList("Bearer " + PreferenceHelper.getToken(this), videoId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommentModel>(this) {
                    @Override
                    public void onNext(CommentModel commentModel) {
                        super.onNext(commentModel);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();

                        if (commentModel != null) {
                            List<CommentModel.DatasBean> list = commentModel.getDatas();
                            // Page 1 replaces the list. A later page appends its rows, or shows a
                            // "no more" toast when it is empty without lowering page. For example,
                            // an empty page 3 leaves page at 3, so the next load-more asks for
                            // page 4.
                            if (page == 1) {
                                commentAdapter.setData(list);
                            } else {
                                if (list != null && list.size() > 0) {
                                    commentAdapter.addMoreData(list);
                                } else {
                                    ToastUtils.showShort("没有更多");
                                }
                            }
                            // The count label uses the server's total, not the number of rows
                            // loaded so far.
                            tvCommitNumber.setText(String.valueOf(commentModel.getPages().getTotal()) + "条评论");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // The failed page is asked for again by the next load-more.
                        if (page > 1) page--;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The light status bar flag exists only from API 23. It is set again on every resume,
        // together with the full-screen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress() returns true, the player has used the press and the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all player videos whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
