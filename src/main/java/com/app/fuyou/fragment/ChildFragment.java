/*
 * Drives the childcare home screen: a zooming header with the current child's name, age in days,
 * avatar, height and weight, a tools grid, a two-page doctor pager and a paged article list.
 * initView wires every click target and builds the doctor pager. getData then fires four
 * independent requests (articles, doctors, tools, child info), each authorised with a bearer token
 * read from PreferenceHelper, delivered on the main thread, and added to subscriptions. The child
 * info response in turn triggers the tips request with the derived day count. Pull-to-zoom,
 * onRefresh and onLoadMore all rerun getData, but only the article request uses the page field.
 */
package com.app.fuyou.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.activity.AddChildPageActivity;
import com.app.fuyou.activity.AskDoctorActivity;
import com.app.fuyou.activity.BaikeActivity;
import com.app.fuyou.activity.ChildWeightManagerActivity;
import com.app.fuyou.activity.DiaryActivity;
import com.app.fuyou.activity.MoreToolsActivity;
import com.app.fuyou.activity.OpenQuestionsActivity;
import com.app.fuyou.activity.PolicyDoctorActivity;
import com.app.fuyou.activity.SelectDoctorActivity;
import com.app.fuyou.activity.SelectPageActivity;
import com.app.fuyou.activity.WebActivity;
import com.app.fuyou.adapter.BaiKeListAdapter;
import com.app.fuyou.adapter.DoctorAdapter;
import com.app.fuyou.adapter.MyPagerAdapter;
import com.app.fuyou.adapter.PolicyAdapter;
import com.app.fuyou.adapter.ToolsAdapter;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseFragment;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollGridView;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.BaikeListBean;
import com.app.fuyou.bean.ChapterInfoBean;
import com.app.fuyou.bean.ChapterTipsBean;
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.app.fuyou.bean.ToolsBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.HeadZoomScrollView;
import com.bumptech.glide.Glide;
import com.canyinghao.canrefresh.CanRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 育儿首页
 */

public class ChildFragment extends
        BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Bound by ButterKnife in onCreateView; it shows at most four tool cells, as trimmed by
     * getTools.
     */
    @BindView(R.id.gv_tools)
    NoScrollGridView gvTools;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_older)
    TextView tvOlder;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.btn_child_info)
    Button btnChildInfo;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.select_page)
    Button selectPage;
    @BindView(R.id.all_question)
    Button allQuestion;
    @BindView(R.id.btn_child_baike)
    Button btnChildBaike;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Holds the two pages built in initDoctorView: index 0 lists ordinary doctors and index 1
     * lists policy doctors.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Underline below the tab labels; its left margin is set to 22dp for the doctor tab and 84dp
     * for the policy tab.
     */
    @BindView(R.id.cursor)
    View cursor;
    @BindView(R.id.tips_layout)
    LinearLayout tipsLayout;
    /**
     * One link shared by both pager pages, so its visibility follows whichever doctor request
     * finished last; its click target depends on isPolicySelected.
     */
    @BindView(R.id.more_doctor)
    TextView moreDoctor;
    @BindView(R.id.tv_ask_doctor)
    TextView tvAskDoctor;
    @BindView(R.id.tv_ask_policy)
    TextView tvAskPolicy;
    @BindView(R.id.headZoomScrollView)
    HeadZoomScrollView headZoomScrollView;
    @BindView(R.id.child_height_weight_layout)
    LinearLayout childHeightWeightLayout;
    /**
     * Read once in initView. The growth layout and child info clicks read the id fresh, so they
     * follow a child switched or added later.
     */
    private int id;
    /**
     * Article page for getList; starts at 1, is reset to 1 by the refresh paths and raised by
     * onLoadMore. It is read when the response arrives, not when the request is sent, to choose
     * between replacing and appending.
     */
    private int page = 1;


    /**
     * Set by onPageSelected; decides whether the moreDoctor link opens the policy list or the
     * ordinary doctor list.
     */
    private boolean isPolicySelected = false;//是否点击了政策医生页面
    ToolsAdapter toolsAdapter;
    BaiKeListAdapter adapter;
    /**
     * Created in initDoctorView; getDoctor and getPolicyDoctor write their results into these two
     * adapters.
     */
    private DoctorAdapter newDoctorAdapter;
    private PolicyAdapter newPolicyAdapter;
    @Override
    public View getContentView(FrameLayout container) {
        // Inflated with attachToRoot false, so the caller that supplies the container decides
        // where the view is added.
        return LayoutInflater.from(getContext()).inflate(R.layout.child_fragment, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, returning the scroll view to a 20px vertical offset each
        // time the fragment's visibility flips.
        headZoomScrollView.smoothScrollTo(0,20);
        if (!hidden) {
            // On API 23 and later, becoming visible again re-applies the layout-fullscreen and
            // layout-stable flags so content draws behind the status bar; any exception thrown
            // here, for example when getActivity() returns null, is dropped so the visibility
            // change still completes.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initView() {
        //初始化医生页面
        initDoctorView();
        // Same 20px starting offset that onHiddenChanged restores.
        headZoomScrollView.smoothScrollTo(0,20);
        //设置下拉刷新监听
        headZoomScrollView.setListener(new HeadZoomScrollView.MyListener() {
            @Override
            public void refresh() {
                // Pull-to-zoom refresh starts the list again from page 1, as onRefresh does.
                page = 1;
                getData();
            }
        });

        id = PreferenceHelper.getId(mContext);
        toolsAdapter = new ToolsAdapter(gvTools);
        gvTools.setAdapter(toolsAdapter);
        gvTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "更多工具" cell built in getTools has only its name set, so it is matched by
                // name before its type or value is read.
                if (toolsAdapter.getData().get(position).getName().equals("更多工具")) {
                    Intent intent = new Intent(mContext, MoreToolsActivity.class);
                    startActivity(intent);
                    return;
                }
                // Web tools open WebActivity with the tool's name as the title, its value as the
                // URL, and "tools" as web_type.
                if (toolsAdapter.getData().get(position).getType().equals("web")) {
                    //跳轉到webView
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", toolsAdapter.getData().get(position).getName());
                    intent.putExtra("url", toolsAdapter.getData().get(position).getValue());
                    intent.putExtra("web_type", "tools");
                    startActivity(intent);

                } else {
                    String value = toolsAdapter.getData().get(position).getValue();
                    // Non-web tools are routed by value: "ChildDiary" opens the diary and
                    // "ChildBody" the growth screen, and any other value does nothing.
                    if (value.equals("ChildDiary")) {
                        Intent intent = new Intent(mContext, DiaryActivity.class);
                        startActivity(intent);
                    } else if (value.equals("ChildBody")) {
                        Intent intent = new Intent(mContext, ChildWeightManagerActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        btnChildInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddChildPageActivity.class);
                intent.putExtra("id", PreferenceHelper.getId(mContext));
                startActivity(intent);

            }
        });
        allQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OpenQuestionsActivity.class);
                startActivity(intent);
            }
        });
        //点击跳转到孩子生长页面
        childHeightWeightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChildWeightManagerActivity.class);
                intent.putExtra("id", PreferenceHelper.getId(mContext));
                startActivity(intent);
            }
        });

        selectPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectPageActivity.class);
                startActivity(intent);
            }
        });
        btnChildBaike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BaikeActivity.class);
                startActivity(intent);
            }
        });

        // Article list adapter; getList either replaces or appends its data depending on page.
        adapter = new BaiKeListAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click passes the clicked article's title, preview URL, favourite flag and
                // id (as "wike_id") to WebActivity, indexing the adapter data by position.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", adapter.getData().get(position).getTitle());
                intent.putExtra("url", adapter.getData().get(position).getPreview_url());
                intent.putExtra("chapter_collect", adapter.getData().get(position).isIs_favorite());
                intent.putExtra("wike_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getData() {
        // The four requests run independently and can complete in any order; each response updates
        // only its own section of the screen.
        getList();
        getDoctor();
        getTools();
        getChapterInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the stored token, page value and child id; nothing on screen changes unless the code
     * is 200 and data is non-null.
     */
    private void getChapterInfo() {

        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getChapterInfo("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext),
                        PreferenceHelper.getId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterInfoBean>(mContext) {
                    @Override
                    public void onNext(ChapterInfoBean bean) {
                        super.onNext(bean);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                ChapterInfoBean.Data data = bean.getData();
                                // diff_in_day is numeric, since it is also passed to getTips as an
                                // int, so the +1 is added before the string concatenation: a diff
                                // of 29 shows "30天", and a diff of 0 shows "1天".
                                tvOlder.setText(data.getDiff_in_day() + 1 + "天");
                                tvChildName.setText(data.getName());
                                // Only the exact value "男" picks the boy background; any other
                                // gender string gets the girl background.
                                if (data.getGender().equals("男")) {
                                    headLayout.setBackgroundResource(R.mipmap.boy_bg);
                                } else {
                                    headLayout.setBackgroundResource(R.mipmap.girl_bg);
                                }
                                Glide.with(mContext)
                                        .load(data.getAvatar())
                                        .into(img);

                                // Tips are requested only after child info arrives, using the same
                                // day count shown in tvOlder.
                                getTips(data.getDiff_in_day() + 1);

                                // A null height or weight leaves whatever text the view already
                                // had, so an older value can stay on screen.
                                if (data.getHeight() != null){

                                    tvHeight.setText(data.getHeight() + "cm");
                                }
                                if (data.getWeight()  != null){

                                    tvWeight.setText(data.getWeight() + "kg");
                                }
                                data.getHealth_book();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * Fetches the tip for the given day count; code 200 shows the tips row, while any other code
     * or an error hides it.
     */
    private void getTips(int diff_in_day) {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getChapterTips("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext),
                        diff_in_day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterTipsBean>(mContext) {
                    @Override
                    public void onNext(ChapterTipsBean bean) {
                        super.onNext(bean);

                        if (bean.getCode() == 200){

                            tipsLayout.setVisibility(View.VISIBLE);
                            tvTips.setText(bean.getData().getValue());
                        }else {
                            tipsLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tipsLayout.setVisibility(View.GONE);

                    }
                }));
    }

    /**
     * Sends the platform string "android" together with the stored page value and child id.
     */
    private void getTools() {

        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getToolsList("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext),
                        "android",
                        PreferenceHelper.getId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ToolsBean>>(mContext) {
                    @Override
                    public void onNext(List<ToolsBean> tools) {
                        super.onNext(tools);
                        // The grid holds at most four cells: with more than four tools, the first
                        // three are kept and a placeholder "更多工具" cell is appended, so six tools
                        // become tools 0, 1 and 2 plus the more cell; four or fewer are shown
                        // unchanged.
                        if (tools.size() > 4) {

                            List<ToolsBean> list = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                list.add(tools.get(i));
                            }
                            ToolsBean toolsBean = new ToolsBean();
                            toolsBean.setName("更多工具");
                            list.add(toolsBean);
                            toolsAdapter.setData(list);
                        } else {
                            toolsAdapter.setData(tools);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * Fetches page 1 of ordinary doctors; it runs from getData and again whenever pager page 0 is
     * selected.
     */
    private void getDoctor() {

        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .doctor("Bearer " + PreferenceHelper.getToken(mContext)
                        , PreferenceHelper.getPage(mContext)
                        , 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<DoctorBean>>>(mContext) {
                    @Override
                    public void onNext(BaseBean<List<DoctorBean>> bean) {
                        super.onNext(bean);
                        // Only status "0000" with non-null data updates the list; any other
                        // response leaves the current doctors and link visibility as they were.
                        if (bean.status.equals("0000")) {
                            if (bean.data != null) {
                                List<DoctorBean> data = bean.data;
                                if (data != null && data.size() > 0) {
                                    // Two or more doctors show the first two and reveal the more
                                    // link; exactly one is shown with the link hidden; an empty
                                    // list clears the adapter and hides the link. subList is a
                                    // view backed by the response list.
                                    if (data.size() >= 2) {
                                        newDoctorAdapter.setData(data.subList(0, 2));
                                        moreDoctor.setVisibility(View.VISIBLE);
                                    } else {
                                        newDoctorAdapter.setData(data);
                                        moreDoctor.setVisibility(View.GONE);
                                    }
                                } else {
                                    newDoctorAdapter.clear();
                                    moreDoctor.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Requests article page number page for the stored page value.
     */
    private void getList() {

        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .wike("Bearer " + PreferenceHelper.getToken(mContext)
                        , PreferenceHelper.getPage(mContext)
                        , page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaikeListBean>(mContext) {
                    @Override
                    public void onNext(BaikeListBean baikeListBean) {
                        super.onNext(baikeListBean);
                        List<BaikeListBean.Data> data = baikeListBean.getData();
                        // Null or empty data changes nothing, so a refresh that returns no
                        // articles keeps the old list, and a load-more past the end appends
                        // nothing while page stays incremented.
                        if (data != null && data.size() > 0) {
                            if (page == 1) {
                                adapter.setData(data);
                            } else {
                                adapter.addMoreData(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view returned by the base class, so the @BindView fields become usable
        // only after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, setting the bound fields back to
        // null.
        unbinder.unbind();

    }

    @Override
    public void onLoadMore() {
        // Raises the article page and reruns all of getData, so doctors, tools and child info are
        // refetched too, while only the article list appends.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so that getList replaces the list rather than appending to it.
        page = 1;
        getData();
    }

    /**
     * Builds the two-page doctor pager, its list adapters, the tab label clicks and the shared
     * more link.
     */
    private void initDoctorView() {

        ArrayList<View> viewList = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // Pages are inflated without a parent and handed to MyPagerAdapter in order, so index 0 is
        // the ordinary list and index 1 the policy list, matching the positions tested in
        // onPageSelected.
        View view1 = inflater.inflate(R.layout.view_one, null, false);
        View view2 = inflater.inflate(R.layout.view_two, null, false);
        viewList.add(view1);
        viewList.add(view2);

        NoScrollListView doctorListView = view1.findViewById(R.id.doctor_list_view);
        NoScrollListView  policyListView = view2.findViewById(R.id.policy_list_view);

        newDoctorAdapter = new DoctorAdapter(doctorListView);
        doctorListView.setAdapter(newDoctorAdapter);
        doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AskDoctorActivity.class);
                // Ordinary doctors open AskDoctorActivity with only the doctor id.
                intent.putExtra("doctor_id", newDoctorAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        newPolicyAdapter = new PolicyAdapter(policyListView);
        policyListView.setAdapter(newPolicyAdapter);
        policyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Policy doctors also pass their area id and is_policy_ask true, which ordinary
                // doctor clicks leave out.
                Intent intent = new Intent(mContext, AskDoctorActivity.class);
                intent.putExtra("doctor_id", newPolicyAdapter.getData().get(position).getId());
                intent.putExtra("policy_area_id", newPolicyAdapter.getData().get(position).getArea_id());
                intent.putExtra("is_policy_ask", true);
                startActivity(intent);
            }
        });
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the policy page: the cursor moves under the second label at 84dp,
                // the policy list is fetched and the flag is set. Any other position moves the
                // cursor back to 22dp and refetches ordinary doctors, so each page change triggers
                // a new request.
                if (position == 1) {
                    //游标移到政策医生标签下
                    LinearLayout.LayoutParams cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    cursorParams.leftMargin = DensityUtil.dp2px(mContext, 84);
                    cursor.setLayoutParams(cursorParams);

                    getPolicyDoctor();
                    isPolicySelected = true;
                } else {
                    LinearLayout.LayoutParams cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    cursorParams.leftMargin = DensityUtil.dp2px(mContext, 22);
                    cursor.setLayoutParams(cursorParams);
                    getDoctor();
                    isPolicySelected = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvAskDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the cursor at once and lets setCurrentItem animate to page 0; the fetch
                // and the isPolicySelected update happen in onPageSelected when the page actually
                // changes.
                LinearLayout.LayoutParams cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                cursorParams.leftMargin = DensityUtil.dp2px(mContext, 22);
                cursor.setLayoutParams(cursorParams);
                viewPager.setCurrentItem(0, true);
            }
        });

        tvAskPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the doctor tab, but for page 1 and the 84dp cursor position.
                LinearLayout.LayoutParams cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                cursorParams.leftMargin = DensityUtil.dp2px(mContext, 84);
                cursor.setLayoutParams(cursorParams);
                viewPager.setCurrentItem(1, true);
            }
        });
        moreDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPolicySelected reflects the last selected pager page, so the link opens the
                // list that matches the visible tab.
                if (isPolicySelected) {
                    Intent intent = new Intent(mContext, PolicyDoctorActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SelectDoctorActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches page 1 of policy doctors; unlike getDoctor, the list arrives directly without a
     * status check, and errors are left to BaseSubscriber.
     */
    private void getPolicyDoctor() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getPolicyDoctorList("Bearer " + PreferenceHelper.getToken(mContext), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PolicyDoctorBean>>(mContext) {
                    @Override
                    public void onNext(List<PolicyDoctorBean> data) {
                        super.onNext(data);
                        // Same display rule as getDoctor: two or more doctors show the first two
                        // with the more link visible, one is shown alone with the link hidden, and
                        // an empty or null list clears the adapter and hides the link.
                        if (data != null && data.size() > 0) {
                            if (data.size() >= 2) {
                                //显示查看更多
                                newPolicyAdapter.setData( data.subList(0, 2));
                                moreDoctor.setVisibility(View.VISIBLE);
                            } else {
                                newPolicyAdapter.setData(data);
                                moreDoctor.setVisibility(View.GONE);
                            }
                        } else {
                            newPolicyAdapter.clear();
                            moreDoctor.setVisibility(View.GONE);
                        }
                    }
                }));
    }
}
