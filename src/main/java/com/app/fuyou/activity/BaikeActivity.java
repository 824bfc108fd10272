/*
 * Shows a pull-to-refresh, paged list of encyclopedia articles, or the user's saved articles when
 * the launching intent carries a "chapter_collect" extra. initView wires the views and the refresh
 * callbacks, and getData picks one of two endpoints from isCollection. Both requests send the
 * stored token, the stored page mode and the current page number. The page field is shared state:
 * onRefresh resets it to 1, onLoadMore increments it, and a failed request with page above 1 steps
 * it back. Responses for page 1 replace the list and toggle the empty view, while later pages
 * append, and tapping a row opens WebActivity with that article's details.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.BaiKeListAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.BaikeListBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaikeActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    @BindView(R.id.back)
    View back;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.et_search)
    EditText etSearch;

    BaiKeListAdapter adapter;
    /**
     * Number of the next page to request; it starts at 1 and only onRefresh resets it.
     */
    private int page = 1;
    /**
     * Set once in initView from the intent; it chooses between getCollectionList and getList for
     * every load.
     */
    private boolean isCollection = false;

    @Override
    public int getContentView() {
        return R.layout.baike_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        // The title follows the stored page mode. The plan-born and born constants each get their
        // own title, and any other value falls through to the third one.
        if (PreferenceHelper.getPage(this) == Constants.PAGE_PLAN_BORN) {
            title.setText("备孕百科");
        } else if (PreferenceHelper.getPage(this) == Constants.PAGE_BORN) {
            title.setText("孕产百科");
        } else {
            title.setText("育儿百科");
        }

        // hasExtra only checks that the key is present, so any value, even false, switches to
        // collection mode and overrides the title chosen above.
        if (getIntent().hasExtra("chapter_collect")) {
            isCollection = true;
            title.setText("收藏");
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adapter = new BaiKeListAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position is read straight from the adapter's data list.
                Intent intent = new Intent(BaikeActivity.this, WebActivity.class);
                // Every extra is read from the same tapped row, so WebActivity gets that article's
                // title, preview url, favourite flag and id.
                intent.putExtra("title", adapter.getData().get(position).getTitle());
                intent.putExtra("url", adapter.getData().get(position).getPreview_url());
                intent.putExtra("chapter_collect", adapter.getData().get(position).isIs_favorite());
                intent.putExtra("wike_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // This activity is both listeners, so pulling down calls onRefresh and pulling up calls
        // onLoadMore.
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // 上拉加载区域的最大高度
        refresh.setMaxFooterHeight(DensityUtil.dp2px(this, 150f));

        // 设置头部与底部的刷新样式
        refresh.setStyle(0, 0);

        // The header and footer show these texts while pulled, once pulled past the release point,
        // and while loading; the complete text is left empty.
        canRefreshHeader.setPullStr("下拉刷新");
        canRefreshHeader.setReleaseStr("松开刷新");
        canRefreshHeader.setRefreshingStr("加载中");
        canRefreshHeader.setCompleteStr("");

        canRefreshFooter.setPullStr("上拉加载更多");
        canRefreshFooter.setReleaseStr("松开刷新");
        canRefreshFooter.setRefreshingStr("加载中");
        canRefreshFooter.setCompleteStr("");
    }

    @Override
    public void getData() {
        if (isCollection) {
            getCollectionList();
        } else {
            getList();
        }

    }

    private void getCollectionList() {
        // Sends the token prefixed with "Bearer " along with the page mode and page number. The
        // call runs on an io thread and the callbacks arrive on the main thread, where the views
        // may be touched.
        HttpHelp.getInstance().create(RemoteApi.class)
                .wikeCollection("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaikeListBean>(this) {
                    @Override
                    public void onNext(BaikeListBean baikeListBean) {
                        super.onNext(baikeListBean);
                        // Both completions are called because this one callback serves both a
                        // refresh and a load-more, and either spinner may be the one running.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        List<BaikeListBean.Data> datas = baikeListBean.getData();
                        // On page 1 a null or empty list clears the adapter and shows the empty
                        // view. On later pages an empty result changes nothing and page is not
                        // stepped back, so the next load-more asks for the page after it.
                        if (page == 1) {
                            if (datas != null && datas.size() > 0) {
                                adapter.setData(datas);
                                empty.setVisibility(View.GONE);
                            } else {
                                adapter.clear();
                                empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (datas != null && datas.size() > 0) {
                                adapter.addMoreData(datas);
                            }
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

    private void getList() {
        // Same flow as getCollectionList; only the endpoint called differs.
        HttpHelp.getInstance().create(RemoteApi.class)
                .wike("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaikeListBean>(this) {
                    @Override
                    public void onNext(BaikeListBean baikeListBean) {
                        super.onNext(baikeListBean);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        List<BaikeListBean.Data> datas = baikeListBean.getData();
                        if (page == 1) {
                            if (datas != null && datas.size() > 0) {
                                adapter.setData(datas);
                                empty.setVisibility(View.GONE);
                            } else {
                                adapter.clear();
                                empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (datas != null && datas.size() > 0) {
                                adapter.addMoreData(datas);
                            }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // Page starts at 1, so two load-mores in a row request page 3; a failed one is rolled back.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace the adapter contents instead of
        // appending to them.
        page = 1;
        getData();
    }
}
