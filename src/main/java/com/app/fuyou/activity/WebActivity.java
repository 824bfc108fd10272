/*
 * Loads the page given by the "url" extra into a WebView with JavaScript and DOM storage on, and
 * shows the "title" extra in its own header in place of the title bar. When a favourite can apply,
 * the star starts from the intent's state. Each tap then sends a toggle request and redraws the
 * star from the state the server returns. getData does nothing, so the screen needs no request of
 * its own on start.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.FavoriteBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.utils.PreferenceHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the page at the "url" extra under the "title" extra. The article lists also put
 * "wike_id" and "chapter_collect" (the article's favourite state): then the star shows that
 * state and a tap toggles it. Tool pages ("web_type" = "tools") and the terms pages have no star.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Only set when the star is shown; it stays 0 otherwise, and collect is never reachable then.
     */
    private int wikeId;
    /**
     * Mirrors the server's favourite state once a toggle has answered; before that it is the
     * intent's value.
     */
    private boolean isCollect;

    @Override
    public int getContentView() {
        return R.layout.web_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        title.setText(getIntent().getStringExtra("title"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());

        // A missing "web_type" counts as not tools. Without "wike_id" the star stays in its layout
        // state and has no click handler.
        if (!"tools".equals(getIntent().getStringExtra("web_type")) && getIntent().hasExtra("wike_id")) {
            wikeId = getIntent().getIntExtra("wike_id", 0);
            isCollect = getIntent().getBooleanExtra("chapter_collect", false);
            ivCollect.setVisibility(View.VISIBLE);
            showCollect();
            ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collect();
                }
            });
        }

        String url = getIntent().getStringExtra("url");
        // With no url nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void getData() {

    }

    /**
     * Picks the filled or the outline star from isCollect; both initView and the toggle answer
     * call it.
     */
    private void showCollect() {
        ivCollect.setImageResource(isCollect ? R.mipmap.ic_collected : R.mipmap.ic_collect);
    }

    /**
     * Toggles the favourite on the server; the star follows the state in the answer.
     */
    private void collect() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .collectChapter("Bearer " + PreferenceHelper.getToken(this), wikeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<FavoriteBean>>(this) {
                    @Override
                    public void onNext(NewBaseBean<FavoriteBean> bean) {
                        super.onNext(bean);
                        // The state is taken from the answer rather than flipped locally, so the
                        // star matches the server even when taps overlap. Any other code, or a
                        // missing data, changes nothing but the toast.
                        if (bean.code == 200 && bean.data != null) {
                            isCollect = bean.data.isIs_favorite();
                            showCollect();
                            Toast.makeText(WebActivity.this, isCollect ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WebActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
