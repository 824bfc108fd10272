/*
 * Binds one live-room member into a row: the avatar is loaded with Glide behind a placeholder, and
 * the user name is set as text. The default layout is item_person_details. The second constructor
 * takes any layout, as long as it contains the trtcImage and tvName_1 ids.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.bumptech.glide.Glide;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomDef;

public class PersonDetailsAdapter extends RecyclerViewAdapter<TRTCLiveRoomDef.TRTCLiveUserInfo> {

    public PersonDetailsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_person_details);
    }

    public PersonDetailsAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolderHelper, int position, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        ImageView imageView = viewHolderHelper.getImageView(R.id.trtcImage);
        // Using the image view's own context ties the load to the screen hosting that view.
        Glide.with(imageView.getContext()).load(userInfo.userAvatar).placeholder(R.mipmap.image_icon).into(imageView);
        viewHolderHelper.setText(R.id.tvName_1, userInfo.userName);
    }
}
