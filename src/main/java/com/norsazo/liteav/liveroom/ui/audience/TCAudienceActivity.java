/*
 * Runs a viewer's side of a live room on the shared TRTCLiveRoom instance. initView fills the
 * title, the host and the cover from the extras and enters the room by group_id, then fetches the
 * viewer count once entry succeeds. The back action, also reached from the exit button, leaves the
 * room before the screen closes. Unlike the anchor screen, no history of viewers is kept, so the
 * label shows only what the latest successful fetch returned.
 */
package com.norsazo.liteav.liveroom.ui.audience;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoom;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomDef;
import com.norsazo.liteav.liveroom.model.impl.TRTCLiveRoomImpl;
import com.norsazo.liteav.liveroom.ui.live.activity.HostInfoActivity;
import com.norsazo.liteav.liveroom.ui.live.widget.PersonDetailsPopWindow;

import java.util.List;

/**
 * A viewer in someone else's live room (extras as VideoFragment puts them: room_title, group_id,
 * use_cdn_play, pusher_id, pusher_name, cover_pic, pusher_avatar, liveId). Shows the title and the
 * host, the viewers on a tap of the count, and the host's profile on a tap of the host.
 */
public class TCAudienceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * groupId is the room number. liveId, -1 when missing, is passed on only to the host profile
     * screen.
     */
    private int groupId, liveId;
    private TextView tvMembers;
    private TRTCLiveRoom mLiveRoom;
    private PersonDetailsPopWindow personDetailsPopWindow;

    @Override
    public int getContentView() {
        return R.layout.trtcliveroom_activity_audience;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // groupId falls back to 0 when the extra is missing.
        groupId = getIntent().getIntExtra("group_id", 0);
        liveId = getIntent().getIntExtra("liveId", -1);

        ImageView ivCover = findViewById(R.id.ivCover);
        ImageView ivHostAvatar = findViewById(R.id.ivHostAvatar);
        TextView tvHostName = findViewById(R.id.tvHostName);
        TextView tvRoomTitle = findViewById(R.id.tvRoomTitle);
        tvMembers = findViewById(R.id.tvMembers);
        tvRoomTitle.setText(getIntent().getStringExtra("room_title"));
        tvHostName.setText(getIntent().getStringExtra("pusher_name"));
        Glide.with(this).load(getIntent().getStringExtra("cover_pic")).placeholder(R.mipmap.live_default).into(ivCover);
        Glide.with(this).load(getIntent().getStringExtra("pusher_avatar")).placeholder(R.mipmap.image_icon).into(ivHostAvatar);
        ivHostAvatar.setOnClickListener(this);
        tvHostName.setOnClickListener(this);
        tvMembers.setOnClickListener(this);
        findViewById(R.id.tvExit).setOnClickListener(this);

        // The same shared instance the anchor screen uses, taken with this activity as its
        // context.
        mLiveRoom = TRTCLiveRoomImpl.sharedInstance(this);
        mLiveRoom.enterRoom(groupId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // The first count comes only after a successful entry. A failed entry shows a
                // toast and closes the screen at once.
                if (code == 0) {
                    getMembers(false);
                } else {
                    ToastUtils.showShort("进入直播间失败：" + msg);
                    finish();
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
            case R.id.ivHostAvatar:
            case R.id.tvHostName:
                // The avatar and the name both open the host profile, which gets liveId under the
                // extra key "details".
                Intent intent = new Intent(this, HostInfoActivity.class);
                intent.putExtra("details", liveId);
                startActivity(intent);
                break;
            case R.id.tvMembers:
                getMembers(true);
                break;
            case R.id.tvExit:
                // Sending exit through onBackPressed means the system back key and the button
                // leave the room the same way.
                onBackPressed();
                break;
        }
    }

    /**
     * Shows the count of viewers in the room, and with showList the list of them.
     */
    private void getMembers(boolean showList) {
        mLiveRoom.getAudienceList(new TRTCLiveRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> list) {
                // Failed fetches and replies that arrive after finish are dropped, so no view of a
                // closing screen is changed.
                if (code != 0 || isFinishing()) return;
                // The count is the size of the list just returned.
                tvMembers.setText("观众 " + list.size());
                if (showList) {
                    // The popup is built on the first request and reused afterwards, taking the
                    // new list each time.
                    if (personDetailsPopWindow == null) {
                        personDetailsPopWindow = new PersonDetailsPopWindow(TCAudienceActivity.this, list);
                    } else {
                        personDetailsPopWindow.setData(list);
                    }
                    personDetailsPopWindow.showAsDropDown(tvMembers);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The room is left before the activity finishes. No callback is given, so the screen does
        // not wait for the result.
        mLiveRoom.exitRoom(null);
        super.onBackPressed();
    }
}
