/*
 * Shows a paged list of questions, either the user's own or their saved ones, picked by the
 * "question_type" intent extra: "self" selects own questions and any other value selects
 * favourites. initView wires the list, adapter, back button and pull-to-refresh layout, and
 * getData sets the title and loads the first page. Pull-down resets the page to 1 and pull-up
 * raises it, and both call getList or getFavoriteList. Those send the token and page to RemoteApi
 * and, on the main thread, replace the list for page 1 or append to it for later pages. The page
 * field is the only paging state, and a failed request past page 1 steps it back.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.QustionAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.QuestionBean;
import com.app.fuyou.bean.QuestionListBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyQuestionsActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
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
    /**
     * Holds the loaded questions, and the click handler reads the clicked question from it by list
     * position.
     */
    QustionAdapter adapter;
    /**
     * One-based page number sent with each request: onRefresh sets it to 1, onLoadMore raises it
     * before asking, and a failed request above page 1 lowers it again.
     */
    private int page = 1;
    /**
     * Read once from the intent in initView; every later branch compares it with "self".
     */
    private String questionType = null;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        questionType = getIntent().getStringExtra("question_type");
        adapter = new QustionAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(MyQuestionsActivity.this, QuestionDetailActivity.class);
                    // The detail screen gets the clicked question's id and a flag that is true
                    // only when its type equals "policy".
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    intent.putExtra("is_policy_ask",adapter.getData().get(position).getType().equals("policy"));
                    startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The footer may be pulled up to 150 dp, converted to pixels for the screen's density.
        refresh.setMaxFooterHeight(DensityUtil.dp2px(this,150));
        refresh.setStyle(0, 0);
        // Header labels for the pull, release and loading stages; the complete text is blank, so
        // nothing shows once loading ends.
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
        // Only the "self" branch flags the adapter as showing the user's own questions; the
        // favourites branch leaves that flag unset.
        if (questionType.equals("self")) {
            title.setText("我的提问");
            getList();
            adapter.setMyQuestion(true);
        } else {
            title.setText("我的收藏");
            getFavoriteList();
        }
    }

    private void getFavoriteList() {
        // Sends "Bearer " plus the stored token, the stored page setting and the current page; the
        // call runs on an io thread and results arrive on the main thread, where the views are
        // changed.
        HttpHelp.getInstance().create(RemoteApi.class)
                .collectQuestion("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<QuestionListBean>>(this) {
                    @Override
                    public void onNext(BaseBean<QuestionListBean> bean) {
                        super.onNext(bean);
                        // Both indicators are stopped because either a pull-down or a pull-up may
                        // have started this request.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // Only a "0000" status with non-null data changes the list; any other
                        // response leaves it as it was.
                        if (bean.status.equals("0000") && bean.data!=null){
                            List<QuestionBean> data = bean.data.getData();
                            // Page 1 replaces the contents, or clears them and shows the empty
                            // view when nothing came back. Later pages append; an empty later page
                            // only shows a toast and leaves the page counter raised.
                            if (page ==1){
                                if (data!=null&&data.size()>0) {
                                    adapter.setData(data);
                                    empty.setVisibility(View.GONE);
                                }else {
                                    adapter.clear();
                                    empty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (data!=null&&data.size()>0) {
                                    adapter.addMoreData(data);
                                }else {
                                    Toast.makeText(MyQuestionsActivity.this,"没有更多",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error must also stop both indicators, or the spinner would keep
                        // running. The failed page is asked for again by the next load-more.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // Only pages above 1 step back, so the counter never drops below 1; a
                        // failed page 3 returns it to 2.
                        if (page > 1) page--;
                    }
                });
    }

    /**
     * Same flow as getFavoriteList, but it asks selfQuestion for the user's own questions.
     */
    private void getList() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .selfQuestion("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<QuestionListBean>>(this) {
                    @Override
                    public void onNext(BaseBean<QuestionListBean> bean) {
                        super.onNext(bean);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        if (bean.status.equals("0000") && bean.data!=null){
                            List<QuestionBean> data = bean.data.getData();
                            if (page ==1){
                                if (data!=null&&data.size()>0) {
                                    adapter.setData(data);
                                    empty.setVisibility(View.GONE);
                                }else {
                                    adapter.clear();
                                    empty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (data!=null&&data.size()>0) {
                                    adapter.addMoreData(data);
                                }else {
                                    Toast.makeText(MyQuestionsActivity.this,"没有更多",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // A failed page 3 returns the counter to 2, so the next load-more asks for
                        // page 3 again.
                        if (page > 1) page--;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class has run its own onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.my_questions_activity;
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it asks for the next page: with page 1 shown, this sends 2.
        page++;
        if (questionType.equals("self")) {
            getList();
        } else {
            getFavoriteList();
        }
    }

    @Override
    public void onRefresh() {
        // Back to 1 so the response replaces the list instead of appending to it.
        page = 1;
        if (questionType.equals("self")) {
            getList();
        } else {
            getFavoriteList();
        }
    }
}
