/*
 * Shows the account-binding screen. It hides the base title bar, sets its own title, makes the
 * back view go back and shows the stored user name in the phone-number field. It loads nothing
 * from the network, so getData is empty.
 */
package com.app.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.utils.PreferenceHelper;

public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @Override
    public int getContentView() {
        return R.layout.bind_account_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        title.setText("绑定账号");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The phone-number field shows whatever value PreferenceHelper keeps as the user name.
        tvPhoneNumber.setText(PreferenceHelper.getUserName(this));
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
