/*
 * Shows a VideoFragment under a back button. initView binds the button and adds the fragment to
 * fragmentContainer, with the int 3 under BUNDLE_KEY as its argument. It then wires the back
 * button to finish the activity.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseActivity;
import com.norsazo.liteav.liveroom.ui.live.fragment.VideoFragment;
import com.norsazo.liteav.liveroom.ui.live.utils.StatusBarUtils;

public class MyLiveRecordActivity extends BaseActivity {

    /**
     * Key under which the fragment receives its int argument.
     */
    public static final String BUNDLE_KEY = "key";

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    public void initView() {
        // Has to precede initListener, which dereferences ivBack.
        ButterKnife.bind(this);
        hideTitleBar();
        StatusBarUtils.setLightMode(this);

        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY, 3);
        // The manager creates the fragment from its class, with the bundle as its arguments. A
        // screen recreated from saved state has it back already.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            // Reordering lets the manager optimize this transaction together with any others
            // pending.
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .add(R.id.fragmentContainer, VideoFragment.class, bundle)
                    .commit();
        }

        initListener();

    }

    @Override
    public void getData() {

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
    public int getContentView() {
        return R.layout.activity_my_live_record;
    }
}
