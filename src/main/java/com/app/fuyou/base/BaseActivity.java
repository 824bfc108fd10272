package com.app.fuyou.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen: its layout (getContentView) sits under the title bar, then initView() and getData()
 * run, in that order, at the end of onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(getContentView(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        initView();
        getData();
    }

    /**
     * For screens that draw their own title.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public abstract int getContentView();

    public abstract void initView();

    public abstract void getData();
}
