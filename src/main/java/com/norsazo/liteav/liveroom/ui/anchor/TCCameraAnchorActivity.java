/*
 * Runs the anchor's side of a live room. initView reads the extras, fills the head views and
 * creates the room on the shared TRTCLiveRoom instance, then fetches the viewer count once
 * creation succeeds. Pause and stop first go to the server through RemoteApi with the stored
 * token, and they touch the room only after a successful reply. The watched set gathers viewer ids
 * from each audience fetch, including one last fetch made during stop, so the summary counts each
 * distinct viewer once.
 */
package com.norsazo.liteav.liveroom.ui.anchor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.utils.PreferenceHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoom;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomDef;
import com.norsazo.liteav.liveroom.model.impl.TRTCLiveRoomImpl;
import com.norsazo.liteav.liveroom.ui.live.entity.StartStopLiveModel;
import com.norsazo.liteav.liveroom.ui.live.model.BaseModel;
import com.norsazo.liteav.liveroom.ui.live.widget.PersonDetailsPopWindow;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The anchor's own live room (extras roomId, liveId, url = avatar, Curl = cover, userName, userId).
 * Pause tells the server and leaves the room; stop tells the server, closes the room and shows
 * LiveDestoryActivity with the running time and the number of viewers seen.
 */
public class TCCameraAnchorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * roomId falls back to 0 and liveId to -1 when the extras are missing. liveId goes to the
     * server calls; roomId is used only to create the room.
     */
    private int roomId, liveId;
    private String avatarUrl, coverUrl, userName;
    private TextView tvMembers;
    private TRTCLiveRoom mLiveRoom;
    /**
     * Set in initView before the room is confirmed, so the summary time runs from opening this
     * screen.
     */
    private long startTime;
    /**
     * Every viewer seen in the room while it ran, so those who left still count.
     */
    private Set<String> watched = new HashSet<>();
    /**
     * Created by the first list request and reused afterwards, with fresh data passed to it each
     * time.
     */
    private PersonDetailsPopWindow personDetailsPopWindow;

    @Override
    public int getContentView() {
        return R.layout.trtcliveroom_activity_anchor;
    }

    @Override
    public void initView() {
        hideTitleBar();
        roomId = getIntent().getIntExtra("roomId", 0);
        liveId = getIntent().getIntExtra("liveId", -1);
        avatarUrl = getIntent().getStringExtra("url");
        coverUrl = getIntent().getStringExtra("Curl");
        userName = getIntent().getStringExtra("userName");

        ImageView ivCover = findViewById(R.id.ivCover);
        ImageView ivAnchorAvatar = findViewById(R.id.ivAnchorAvatar);
        TextView tvAnchorName = findViewById(R.id.tvAnchorName);
        tvMembers = findViewById(R.id.tvMembers);
        tvAnchorName.setText(userName);
        Glide.with(this).load(coverUrl).placeholder(R.mipmap.live_default).into(ivCover);
        Glide.with(this).load(avatarUrl).placeholder(R.mipmap.image_icon).into(ivAnchorAvatar);
        tvMembers.setOnClickListener(this);
        findViewById(R.id.tvPause).setOnClickListener(this);
        findViewById(R.id.tvStop).setOnClickListener(this);

        startTime = SystemClock.elapsedRealtime();
        // The shared instance is the same object the audience screen uses.
        mLiveRoom = TRTCLiveRoomImpl.sharedInstance(this);
        TRTCLiveRoomDef.TRTCCreateRoomParam param = new TRTCLiveRoomDef.TRTCCreateRoomParam();
        param.roomName = userName;
        param.coverUrl = coverUrl;
        mLiveRoom.createRoom(roomId, param, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // The first viewer count is fetched only after a successful create. A failure
                // shows a toast and leaves the screen open.
                if (code == 0) {
                    getMembers(false);
                } else {
                    ToastUtils.showShort("创建直播间失败：" + msg);
                }
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMembers:
                getMembers(true);
                break;
            case R.id.tvPause:
                pauseLive();
                break;
            case R.id.tvStop:
                stopLive();
                break;
        }
    }

    /**
     * Shows the count of viewers now in the room, and with showList the list of them.
     */
    private void getMembers(boolean showList) {
        mLiveRoom.getAudienceList(new TRTCLiveRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> list) {
                // Failed fetches and replies that arrive after finish are dropped. Neither the
                // views nor watched change then.
                if (code != 0 || isFinishing()) return;
                // A viewer seen in several fetches is stored once, since the set keeps each id a
                // single time.
                for (TRTCLiveRoomDef.TRTCLiveUserInfo info : list) {
                    watched.add(info.userId);
                }
                // The label shows viewers present now. watched, by contrast, keeps everyone seen
                // so far.
                tvMembers.setText("观众 " + list.size());
                if (showList) {
                    if (personDetailsPopWindow == null) {
                        personDetailsPopWindow = new PersonDetailsPopWindow(TCCameraAnchorActivity.this, list);
                    } else {
                        personDetailsPopWindow.setData(list);
                    }
                    // The list opens as a drop-down under the count label.
                    personDetailsPopWindow.showAsDropDown(tvMembers);
                }
            }
        });
    }

    private void pauseLive() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .pauseLive("Bearer " + PreferenceHelper.getToken(this), liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // Only a non-null reply leaves the room and closes the screen; a null
                        // reply changes nothing.
                        if (object != null) {
                            ToastUtils.showShort("直播已暂停");
                            mLiveRoom.destroyRoom(null);
                            finish();
                        }
                    }
                });
    }

    private void stopLive() {
        StartStopLiveModel model = new StartStopLiveModel();
        model.setLive_id(liveId);
        HttpHelp.getInstance().create(RemoteApi.class)
                .startStopLive("Bearer " + PreferenceHelper.getToken(this), "stop", model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<Object>>(this) {
                    @Override
                    public void onNext(BaseModel<Object> baseModel) {
                        super.onNext(baseModel);
                        if (baseModel == null) {
                            ToastUtils.showShort("数据错误");
                        } else if (baseModel.getCode() == 200) {
                            // A last audience fetch before the room is destroyed catches viewers
                            // who joined since the previous fetch.
                            mLiveRoom.getAudienceList(new TRTCLiveRoomCallback.UserListCallback() {
                                @Override
                                public void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> list) {
                                    if (code == 0) {
                                        for (TRTCLiveRoomDef.TRTCLiveUserInfo info : list) {
                                            watched.add(info.userId);
                                        }
                                    }
                                    // The room is closed and the summary shown even when this last
                                    // fetch fails. watched then holds only the earlier fetches.
                                    mLiveRoom.destroyRoom(null);
                                    Intent intent = new Intent(TCCameraAnchorActivity.this, LiveDestoryActivity.class);
                                    intent.putExtra("time", formatDuration(SystemClock.elapsedRealtime() - startTime));
                                    // The count of distinct viewers is passed as a string.
                                    intent.putExtra("members", String.valueOf(watched.size()));
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.showShort(baseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * "HH:mm:ss" of a span in milliseconds.
     */
    static String formatDuration(long millis) {
        // For example, 3,725,400 ms gives 3725 s, shown as "01:02:05". Hours do not wrap, so 100
        // hours prints three digits.
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
