/*
 * Shows a summary screen after a live broadcast. It reads the duration, member count and admire
 * count as string extras from the launching intent and shows each in its text view, using a
 * default when the extra is missing. The close icon ends the screen.
 */
package com.norsazo.liteav.liveroom.ui.anchor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseActivity;

public class LiveDestoryActivity extends BaseActivity {

    private ImageView ivClose;
    /**
     * The extras are read as strings and shown as they are, with no parsing or formatting.
     */
    private String time,members,admires;
    private TextView tv_time,tv_members,tv_admires;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void initView() {
        hideTitleBar();
        time = getIntent().getStringExtra("time");
        members = getIntent().getStringExtra("members");
        admires=getIntent().getStringExtra("admires");
        tv_time=findViewById(R.id.tv_time);
        tv_members=findViewById(R.id.tv_members);
        tv_admires=findViewById(R.id.tv_admires);

        // A null or empty extra falls back to a zero default. For example, an intent without
        // "time" shows 00:00:00.
        tv_time.setText(TextUtils.isEmpty(time)?"00:00:00":time);
        tv_members.setText(TextUtils.isEmpty(members)?"0":members);
        tv_admires.setText(TextUtils.isEmpty(admires)?"0":admires);
        ivClose=findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only finishes this activity; nothing else is saved or cleaned up.
                finish();
            }
        });
    }
    @Override
    public void getData() {

    }


    @Override
    public int getContentView() {
        return R.layout.trtcliveroom_dialog_publish_detail;
    }

}
