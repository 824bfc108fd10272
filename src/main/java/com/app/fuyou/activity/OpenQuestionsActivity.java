/*
 * Shows two paged lists in a ViewPager, doctor questions on page 0 and policy questions on page 1,
 * each filled from a remote endpoint one page at a time. Search edits, pull-to-refresh, load-more
 * and page changes set the shared page counter and then call getList or getPolicyList, chosen by
 * isPolicyList. Both calls share one request slot, so a newer call cancels the older one. On page
 * 1 a response replaces the adapter's data, or clears it and shows the shared empty view, while
 * later pages append or raise a toast when nothing comes back. A popup from the more icon opens
 * MyQuestionsActivity with a question_type extra.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.MyPagerAdapter;
import com.app.fuyou.adapter.PolicyListAdapter;
import com.app.fuyou.adapter.QustionAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.PolicyListBean;
import com.app.fuyou.bean.QuestionBean;
import com.app.fuyou.bean.QuestionListBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.SmartPopupWindow;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself with the refresh layout, so pull-down and pull-up go through onRefresh and
 * onLoadMore, which reuse the same list calls as the search box.
 */
public class OpenQuestionsActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_ask_doctor)
    TextView tvAskDoctor;
    @BindView(R.id.tv_ask_policy)
    TextView tvAskPolicy;
    @BindView(R.id.cursor)
    View cursor;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The page the next request asks for: 1 replaces the visible list and anything higher appends
     * to it. Both pages share it, so each page change resets it to 1.
     */
    private int page = 1;
    private SmartPopupWindow subPopWindow;
    private View subPopView;
    private QustionAdapter doctorListAdapter;
    private PolicyListAdapter policyListAdapter;
    /**
     * Picks which endpoint and adapter the search box, refresh and load-more use. It is true only
     * after onPageSelected reports page 1.
     */
    private boolean isPolicyList = false;
    /**
     * The list request in flight, of either tab. A new one cancels it, so only the answer to the
     * latest search, page or tab reaches the lists and the empty view.
     */
    private Subscription request;

    @Override
    public int getContentView() {
        return R.layout.open_questions_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        initPagerView();
        // The popup is inflated and built once here and reused each time the more icon is tapped.
        subPopView = getLayoutInflater().inflate(R.layout.sub_pop_window, null);
        subPopWindow = SmartPopupWindow.Builder.build(this, subPopView)
                .createPopupWindow();
        Button myQuestions = subPopView.findViewById(R.id.btn_my_questions);
        Button myCollections = subPopView.findViewById(R.id.btn_my_collections);
        myQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpenQuestionsActivity.this, MyQuestionsActivity.class);
                // The "self" value here and "collect" in the other button are the only difference
                // between the two menu entries.
                intent.putExtra("question_type", "self");
                startActivity(intent);
                // Dismissing after startActivity keeps the popup from still being open when the
                // user comes back.
                subPopWindow.dismiss();
            }
        });
        myCollections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpenQuestionsActivity.this, MyQuestionsActivity.class);
                intent.putExtra("question_type", "collect");
                startActivity(intent);
                subPopWindow.dismiss();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new first-page search. Typing three characters sends
                // three requests, each cancelling the one before, so only the last result fills
                // the list.
                page = 1;
                if (isPolicyList) {
                    getPolicyList(s.toString());
                } else {
                    getList(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The footer may stretch to 150dp, converted to pixels for this screen.
        refresh.setMaxFooterHeight(DensityUtil.dp2px(this, 150));
        refresh.setStyle(0, 0);
        // Labels for each pull state of the header and footer. The completion strings are empty,
        // so no text shows once loading ends.
        canRefreshHeader.setPullStr("下拉刷新");
        canRefreshHeader.setReleaseStr("松开刷新");
        canRefreshHeader.setRefreshingStr("加载中");
        canRefreshHeader.setCompleteStr("");
        canRefreshFooter.setPullStr("上拉加载更多");
        canRefreshFooter.setReleaseStr("松开刷新");
        canRefreshFooter.setRefreshingStr("加载中");
        canRefreshFooter.setCompleteStr("");
    }

    private void showPopView() {
        subPopWindow.showAtAnchorView(more, SmartPopupWindow.ALIGN_TOP, SmartPopupWindow.CENTER, 36, 10);
    }

    @Override
    public void getData() {
        // The first load uses the doctor page, no keyword and the initial page value of 1.
        getList(null);
    }

    private void getList(String keyWord) {
        if (request != null) {
            request.unsubscribe();
        }
        // The token goes in as a Bearer value, and the keyword is null until something is typed.
        // The call runs on the io scheduler and delivers on the main thread, so the adapter and
        // views can be touched in onNext.
        request = HttpHelp.getInstance().create(RemoteApi.class)
                .openQuestion("Bearer " + PreferenceHelper.getToken(this), keyWord,
                        PreferenceHelper.getPage(this), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<QuestionListBean>>(this) {
                    @Override
                    public void onNext(BaseBean<QuestionListBean> questionListBeanBaseBean) {
                        super.onNext(questionListBeanBaseBean);
                        // Both indicators are stopped because the same request may have come from
                        // a refresh or a load-more.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // Only status "0000" with a body counts as data. Any other status just
                        // stops the indicators and leaves the list as it was.
                        if (questionListBeanBaseBean.status.equals("0000")
                                && questionListBeanBaseBean.data != null) {
                            List<QuestionBean> list = questionListBeanBaseBean.data.getData();
                            // A refresh that returns nothing clears the list and shows the empty
                            // view. A load-more for page 3 that returns nothing keeps the list and
                            // only shows a toast.
                            if (page == 1) {
                                if (list != null && list.size() > 0) {
                                    doctorListAdapter.setData(list);
                                    empty.setVisibility(View.GONE);
                                } else {
                                    doctorListAdapter.clear();
                                    empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (list != null && list.size() > 0) {
                                    doctorListAdapter.addMoreData(list);
                                } else {
                                    Toast.makeText(OpenQuestionsActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without these calls the indicators would keep spinning after a failed
                        // request. A failed later page is asked for again by the next load-more.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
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
        // The counter moves forward before the request so that the request asks for the next page.
        // A failed request steps it back in onError.
        page++;
        if (isPolicyList) {
            getPolicyList(etSearch.getText().toString());
        } else {
            getList(etSearch.getText().toString());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 but keeps the current search text as the filter.
        page = 1;
        if (isPolicyList) {
            getPolicyList(etSearch.getText().toString());
        } else {
            getList(etSearch.getText().toString());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the doctor adapter has playback to stop when the activity leaves the screen.
        doctorListAdapter.stopMediaPlayer();
    }

    private void initPagerView() {
        ArrayList<View> viewList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // Each page is inflated without a parent and added in this order, which sets the page
        // indices: 0 for doctors and 1 for policies, the values onPageSelected tests.
        View doctorPage = inflater.inflate(R.layout.view_one, null, false);
        View policyPage = inflater.inflate(R.layout.view_two, null, false);

        viewList.add(doctorPage);
        viewList.add(policyPage);
        NoScrollListView doctorListView = doctorPage.findViewById(R.id.doctor_list_view);
        NoScrollListView policyListView = policyPage.findViewById(R.id.policy_list_view);
        doctorListAdapter = new QustionAdapter(doctorListView);
        doctorListView.setAdapter(doctorListAdapter);
        doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(OpenQuestionsActivity.this, QuestionDetailActivity.class);
                // The click position indexes the adapter's data directly to find the question id
                // for the detail screen.
                intent.putExtra("id", doctorListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        policyListAdapter = new PolicyListAdapter(policyListView);
        policyListView.setAdapter(policyListAdapter);
        policyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(OpenQuestionsActivity.this, QuestionDetailActivity.class);
                intent.putExtra("id", policyListAdapter.getData().get(position).getId());
                // Policy items open the same detail screen, marked with is_policy_ask.
                intent.putExtra("is_policy_ask", true);
                startActivity(intent);
            }
        });

        viewPager.setAdapter(new MyPagerAdapter(viewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 1 moves the cursor to the policy margin, resets paging and loads
                // page 1 with no keyword, whatever the search box holds. Page 0 does the same for
                // doctors.
                if (position == 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    params.leftMargin = DensityUtil.dp2px(OpenQuestionsActivity.this, 84);
                    cursor.setLayoutParams(params);
                    page = 1;
                    isPolicyList = true;
                    getPolicyList(null);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    params.leftMargin = DensityUtil.dp2px(OpenQuestionsActivity.this, 22);
                    cursor.setLayoutParams(params);
                    page = 1;
                    isPolicyList = false;
                    getList(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab labels move the cursor at once and animate the pager. onPageSelected then
        // repositions the cursor again and loads data when the page actually changes.
        tvAskDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                params.leftMargin = DensityUtil.dp2px(OpenQuestionsActivity.this, 22);
                cursor.setLayoutParams(params);
                viewPager.setCurrentItem(0, true);
            }
        });
        tvAskPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                params.leftMargin = DensityUtil.dp2px(OpenQuestionsActivity.this, 84);
                cursor.setLayoutParams(params);
                viewPager.setCurrentItem(1, true);
            }
        });
    }

    /**
     * Works the same way as getList against the policy endpoint. The query has no getPage argument
     * and the response has no status wrapper.
     */
    private void getPolicyList(String keyword) {
        if (request != null) {
            request.unsubscribe();
        }
        request = HttpHelp.getInstance().create(RemoteApi.class)
                .getPolicyList("Bearer " + PreferenceHelper.getToken(this),
                        keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PolicyListBean>(this) {
                    @Override
                    public void onNext(PolicyListBean policyListBean) {
                        super.onNext(policyListBean);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // Any non-null body is treated as success, so only the list contents
                        // decide between replacing, clearing, appending or the toast.
                        if (policyListBean != null) {
                            if (page == 1) {
                                if (policyListBean.getDatas() != null && policyListBean.getDatas().size() > 0) {
                                    policyListAdapter.setData(policyListBean.getDatas());
                                    empty.setVisibility(View.GONE);
                                } else {
                                    policyListAdapter.clear();
                                    empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (policyListBean.getDatas() != null && policyListBean.getDatas().size() > 0) {
                                    policyListAdapter.addMoreData(policyListBean.getDatas());
                                } else {
                                    Toast.makeText(OpenQuestionsActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // As in getList, a failed later page is asked for again by the next
                        // load-more.
                        if (page > 1) page--;
                    }
                });
    }
}
