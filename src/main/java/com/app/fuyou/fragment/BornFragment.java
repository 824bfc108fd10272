/*
 * Drives a pregnancy home screen with five parts: a horizontal strip of 280 day entries, a tip for
 * the selected day, a tool grid, a paged encyclopedia list, and a two-page pager of doctors and
 * policy doctors. initView builds every adapter and listener. getData then fires four independent
 * requests whose responses arrive on the main thread and each fill one section; the chapter-info
 * response also moves the strip and asks for that day's tip. Fields shared across the callbacks
 * hold the selected strip index, the server week, the list page and which pager tab is shown.
 * Because the callbacks write into the adapters, those adapters must exist before any getData
 * response arrives.
 */
package com.app.fuyou.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.activity.AskDoctorActivity;
import com.app.fuyou.activity.BaikeActivity;
import com.app.fuyou.activity.BornWeightManagerActivity;
import com.app.fuyou.activity.DiaryActivity;
import com.app.fuyou.activity.MoreToolsActivity;
import com.app.fuyou.activity.OpenQuestionsActivity;
import com.app.fuyou.activity.PolicyDoctorActivity;
import com.app.fuyou.activity.SelectDoctorActivity;
import com.app.fuyou.activity.SelectPageActivity;
import com.app.fuyou.activity.SetYuchanqiActivity;
import com.app.fuyou.activity.WebActivity;
import com.app.fuyou.adapter.BaiKeListAdapter;
import com.app.fuyou.adapter.DoctorAdapter;
import com.app.fuyou.adapter.HorizontalAdapter2;
import com.app.fuyou.adapter.MyPagerAdapter;
import com.app.fuyou.adapter.PolicyAdapter;
import com.app.fuyou.adapter.ToolsAdapter;
import com.app.fuyou.adapter.WeekAdapter;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseFragment;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollGridView;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.base.OnRVItemClickListener;
import com.app.fuyou.bean.BaikeListBean;
import com.app.fuyou.bean.ChapterInfoBean;
import com.app.fuyou.bean.ChapterTipsBean;
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.app.fuyou.bean.ToolsBean;
import com.app.fuyou.bean.WeekBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;
import com.app.fuyou.view.HeadZoomScrollView;
import com.canyinghao.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BornFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Log tag for the strip's left/mid/right indexes and the week and day the server reports.
     */
    private static final String TAG = "zwh";
    @BindView(R.id.tips_layout)
    LinearLayout tipsLayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.all_question)
    Button allQuestion;
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.horizontal_scroll_view)
    AutoCenterHorizontalScrollView horizontalScrollView;
    @BindView(R.id.tv_ask_doctor)
    TextView tvAskDoctor;
    @BindView(R.id.tv_ask_policy)
    TextView tvAskPolicy;
    @BindView(R.id.cursor)
    View cursor;
    @BindView(R.id.headZoomScrollView)
    HeadZoomScrollView headZoomScrollView;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.tv_before_born_days)
    TextView tvBeforeBornDays;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.gv_tools)
    NoScrollGridView gvTools;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.more_doctor)
    TextView moreDoctor;
    @BindView(R.id.select_page)
    Button selectPage;
    @BindView(R.id.btn_child_baike)
    Button btnChildBaike;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.tv_set_yuchanqi)
    TextView tvSetYuchanqi;

    /**
     * The horizontal layout manager, the snap helper and the week adapter set up the day strip in
     * initView.
     */
    LinearLayoutManager mLayoutManager;
    LinearSnapHelper mLinearSnapHelper;
    WeekAdapter weekAdapter;
    ToolsAdapter toolsAdapter;

    PolicyAdapter newPolicyAdapter;
    DoctorAdapter newDoctorAdapter;
    /**
     * Zero-based index of the selected strip item, from 0 to 279. The item click, the scroll-idle
     * handler and the chapter-info response each write it, and getTips reads it.
     */
    private int position;
    BaiKeListAdapter adapter;
    /**
     * Pregnancy week from the last chapter-info response, or 0 when the due date is more than 280
     * days away or no response has come yet. It is passed as the "week" extra to the more-tools
     * and weight screens.
     */
    private int week;

    @Override
    public View getContentView(FrameLayout container) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.born_fragment, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every visibility change, hidden or shown, and resets the header scroll view to a
        // y offset of 20.
        headZoomScrollView.smoothScrollTo(0, 20);
        if (!hidden) {
            try {
                // On API 23 and later these flags let the content lay out behind the status bar.
                // Any exception, such as getActivity() returning null after detachment, is caught
                // and dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void initView() {
        // Called first so the doctor and policy adapters exist before any getData response tries
        // to fill them.
        initDoctorView();
        headZoomScrollView.smoothScrollTo(0, 20);
        // A pull on the zooming header starts again from list page 1 and reloads all four
        // sections.
        headZoomScrollView.setListener(new HeadZoomScrollView.MyListener() {
            @Override
            public void refresh() {
                page = 1;
                getData();
            }
        });

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(recyclerView);
        weekAdapter = new WeekAdapter(recyclerView);
        recyclerView.setAdapter(weekAdapter);

        // Builds 40 × 7 = 280 labels of the form "i周+j". The item at index (i - 1) * 7 + j - 1
        // holds week i, day j, so "1周+1" is index 0 and "40周+7" is index 279.
        List<WeekBean> list = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            for (int j = 1; j <= 7; j++) {
                WeekBean bean = new WeekBean();
                bean.setWeek(i + "周+" + j);
                list.add(bean);
            }
        }
        weekAdapter.setData(list);
        // Clears every selection flag, marks the tapped item and stores its index, fetches that
        // day's tip, and shows the days left as 280 minus the index. For example, index 15
        // ("3周+2") shows "265天".
        weekAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup view, View v, int position) {
                resetWeekSelect();
                BornFragment.this.position = position;
                weekAdapter.getData().get(position).setSelected(true);
                weekAdapter.notifyDataSetChanged();
                getTips();
                tvBeforeBornDays.setText(280 - BornFragment.this.position + "天");
            }
        });

        // Replaces the fling listener that the snap helper installed. Returning false lets
        // RecyclerView fling normally, and the helper's scroll listener still snaps once scrolling
        // settles.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return false;
            }
        });


        // When scrolling stops, the middle of the fully visible items becomes the selection. With
        // items 10 to 14 fully visible, mid is (10 + 14) / 2 = 12. The steps that follow match the
        // item-click path.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int left = linearManager.findFirstCompletelyVisibleItemPosition();
                        int right = linearManager.findLastCompletelyVisibleItemPosition();
                        int mid = (left + right) / 2;
                        Log.d(TAG, "left = " + left + ",mid = " + mid + ",right = " + right);
                        resetWeekSelect();
                        position = mid;
                        tvBeforeBornDays.setText(280 - BornFragment.this.position + "天");
                        weekAdapter.getData().get(mid).setSelected(true);
                        weekAdapter.notifyDataSetChanged();
                        getTips();
                        break;
                }
            }
        });


        // The tool grid gets its items from getTools, which caps them at four cells.
        toolsAdapter = new ToolsAdapter(gvTools);
        gvTools.setAdapter(toolsAdapter);
        gvTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "更多工具" entry added in getTools has only a name. The name test must come
                // before getType so that entry is never asked for a type.
                if (toolsAdapter.getData().get(position).getName().equals("更多工具")) {
                    Intent intent = new Intent(mContext, MoreToolsActivity.class);
                    intent.putExtra("week", week);
                    startActivity(intent);
                } else {
                    // A "web" tool opens its value as a URL under the tool's name. Any other type
                    // uses the value as a screen key: "PregnancyDiary" and "PregnancyBody" open
                    // their screens, and any other key does nothing.
                    if (toolsAdapter.getData().get(position).getType().equals("web")) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", toolsAdapter.getData().get(position).getName());
                        intent.putExtra("url", toolsAdapter.getData().get(position).getValue());
                        intent.putExtra("web_type", "tools");
                        startActivity(intent);
                    } else {
                        String content = toolsAdapter.getData().get(position).getValue();
                        if (content.equals("PregnancyDiary")) {
                            Intent intent = new Intent(mContext, DiaryActivity.class);
                            startActivity(intent);
                        } else if (content.equals("PregnancyBody")) {
                            Intent intent = new Intent(mContext, BornWeightManagerActivity.class);
                            intent.putExtra("week", week);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        allQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OpenQuestionsActivity.class);
                startActivity(intent);
            }
        });

        tvSetYuchanqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetYuchanqiActivity.class);
                startActivity(intent);
            }
        });

        selectPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectPageActivity.class);
                startActivity(intent);
            }
        });
        btnChildBaike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaikeActivity.class);
                startActivity(intent);
            }
        });
        //百科listView设置
        adapter = new BaiKeListAdapter(listView);
        listView.setAdapter(adapter);
        // Opens the tapped encyclopedia entry in WebActivity, passing its title, preview URL,
        // favourite flag and id so the page can show and toggle the favourite.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", adapter.getData().get(position).getTitle());
                intent.putExtra("url", adapter.getData().get(position).getPreview_url());
                intent.putExtra("chapter_collect", adapter.getData().get(position).isIs_favorite());
                intent.putExtra("wike_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });


    }

    /**
     * Asks for the tip of day position + 1, since the server counts days from 1, so index 15
     * requests day 16. The tip box is shown only on code 200 and is hidden on any other code or on
     * error. This keeps a stale tip from staying on screen.
     */
    private void getTips() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getChapterTips("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext), position + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterTipsBean>(mContext) {
                    @Override
                    public void onNext(ChapterTipsBean bean) {
                        super.onNext(bean);
                        if (bean.getCode() == 200) {
                            tipsLayout.setVisibility(View.VISIBLE);
                            tvTips.setText(bean.getData().getValue());
                        } else {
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
     * Clears every item's selected flag. Each caller then sets exactly one, so at most one strip
     * item is highlighted.
     */
    private void resetWeekSelect() {
        for (int i = 0; i < weekAdapter.getItemCount(); i++) {
            weekAdapter.getData().get(i).setSelected(false);
        }
    }

    @Override
    public void getData() {
        getTools();
        getList();
        getDoctor();
        getChapterInfo();

    }

    /**
     * Passes the platform string "android" and a null last argument. With more than four tools,
     * the grid shows the first three plus a "更多工具" entry, so 6 tools give 3 + 1 cells. With
     * exactly four or fewer, all of them are shown.
     */
    private void getTools() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getToolsList("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext), "android", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ToolsBean>>(mContext) {
                    @Override
                    public void onNext(List<ToolsBean> list) {
                        super.onNext(list);
                        if (list.size() > 4) {
                            List<ToolsBean> tempList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                tempList.add(list.get(i));
                            }
                            ToolsBean bean = new ToolsBean();
                            bean.setName("更多工具");
                            tempList.add(bean);
                            toolsAdapter.setData(tempList);
                        } else {
                            toolsAdapter.setData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses the server's diff_in_day for the days-left text. The strip paths use 280 minus the
     * index instead.
     */
    private void getChapterInfo() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getChapterInfo("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterInfoBean>(mContext) {
                    @Override
                    public void onNext(ChapterInfoBean bean) {
                        super.onNext(bean);
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            ChapterInfoBean.Data data = bean.getData();
                            tvBeforeBornDays.setText(data.getDiff_in_day() + "天");
                            Log.d(TAG, data.getPregnancy_week() + "周," + data.getPregnancy_day() + "天");
                            // A gap of more than 280 days puts the due date beyond the strip's
                            // span, so week 0 is stored for the extras.
                            if (data.getDiff_in_day() > 280) {
                                week = 0;
                            } else {
                                week = data.getPregnancy_week();
                            }
                            // Converts the server's 1-based week and day into the strip index:
                            // week 3, day 2 gives (3 - 1) * 7 + 2 - 1 = 15, the item labelled
                            // "3周+2". Week 0 (the due date more than 280 days away) or a week
                            // past 40 is held to the first or the last day of the strip.
                            position = (data.getPregnancy_week() - 1) * 7 + data.getPregnancy_day() - 1;
                            position = Math.max(0, Math.min(position, weekAdapter.getItemCount() - 1));
                            // The strip is scrolled to the clamped index before it is marked.
                            // getTips is called last so that it reads the new position.
                            recyclerView.scrollToPosition(position);
                            resetWeekSelect();
                            weekAdapter.getData().get(position).setSelected(true);
                            weekAdapter.notifyDataSetChanged();
                            getTips();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Loads page 1 of doctors. Status "0000" is success, and the list shows at most two entries.
     * "more" appears only when there are at least two; an empty list clears the adapter and hides
     * it; null data leaves everything unchanged.
     */
    private void getDoctor() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .doctor("Bearer " + PreferenceHelper.getToken(mContext), PreferenceHelper.getPage(mContext),
                        1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<DoctorBean>>>(mContext) {
                    @Override
                    public void onNext(BaseBean<List<DoctorBean>> bean) {
                        super.onNext(bean);
                        // The "more" link is shared with the policy tab, so its visibility follows
                        // whichever doctor response arrived last.
                        if (bean.status.equals("0000")) {
                            if (bean.data != null) {
                                List<DoctorBean> list = bean.data;
                                if (list != null) {
                                    if (list.size() > 0) {
                                        if (list.size() >= 2) {
                                            // subList(0, 2) keeps the first two doctors; further
                                            // doctors are reached through the "more" link.
                                            newDoctorAdapter.setData(list.subList(0, 2));
                                            moreDoctor.setVisibility(View.VISIBLE);
                                        } else {
                                            newDoctorAdapter.setData(list);
                                            moreDoctor.setVisibility(View.GONE);
                                        }
                                    } else {
                                        newDoctorAdapter.clear();
                                        moreDoctor.setVisibility(View.GONE);
                                    }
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
     * One-based page of the encyclopedia list. Refresh and the header pull reset it to 1, and
     * onLoadMore increments it.
     */
    private int page = 1;

    private void getList() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .wike("Bearer " + PreferenceHelper.getToken(mContext),
                        PreferenceHelper.getPage(mContext), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaikeListBean>(mContext) {
                    @Override
                    public void onNext(BaikeListBean baikeListBean) {
                        super.onNext(baikeListBean);
                        List<BaikeListBean.Data> list = baikeListBean.getData();
                        // A null or empty page leaves the list as it is, so loading past the last
                        // page keeps the current items. Page 1 replaces the list; later pages
                        // append to it.
                        if (list != null && list.size() > 0) {
                            if (page == 1) {
                                adapter.setData(list);
                            } else {
                                adapter.addMoreData(list);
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
     * True while pager page 1 (policy doctors) is shown. It decides whether "more" opens the
     * policy doctor list or the general doctor list.
     */
    private boolean isPolicySelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the base class's root view; before this line those
        // fields are null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next list page and then reloads all four sections, although only the
        // encyclopedia list appends new data.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first list page, so the next list response replaces the list
        // instead of appending.
        page = 1;
        getData();
    }

    /**
     * Fills the custom scroll view with the same 280 labels and starts at index 39, which is (6 -
     * 1) * 7 + 5 - 1, the label "6周+5".
     */
    private void initHorizontal() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            for (int j = 1; j <= 7; j++) {
                list.add(i + "周+" + j);
            }
        }
        HorizontalAdapter2 horizontalAdapter = new HorizontalAdapter2(mContext, list);
        horizontalScrollView.setAdapter(horizontalAdapter);
        horizontalScrollView.setOnSelectChangeListener(new AutoCenterHorizontalScrollView.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int position) {

            }
        });
        horizontalScrollView.setCurrentIndex(39);
    }


    /**
     * Builds the two-page doctor pager: page 0 lists doctors and page 1 lists policy doctors. A
     * cursor under the tab labels sits at 22dp or 84dp from the left to mark the active page.
     */
    private void initDoctorView() {
        ArrayList<View> viewList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        View view_one = inflater.inflate(R.layout.view_one, null, false);
        View view_two = inflater.inflate(R.layout.view_two, null, false);
        viewList.add(view_one);
        viewList.add(view_two);

        //设置加载医生数据
        NoScrollListView doctorListView = view_one.findViewById(R.id.doctor_list_view);
        NoScrollListView policyListView = view_two.findViewById(R.id.policy_list_view);
        newDoctorAdapter = new DoctorAdapter(doctorListView);
        doctorListView.setAdapter(newDoctorAdapter);

        doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AskDoctorActivity.class);
                // Passes only the doctor id; the policy list below also passes the area id and a
                // flag.
                intent.putExtra("doctor_id", newDoctorAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        newPolicyAdapter = new PolicyAdapter(policyListView);
        policyListView.setAdapter(newPolicyAdapter);
        policyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the question as a policy question and passes the doctor's area id together
                // with the doctor id.
                Intent intent = new Intent(mContext, AskDoctorActivity.class);
                intent.putExtra("doctor_id", newPolicyAdapter.getData().get(position).getId());
                intent.putExtra("policy_area_id", newPolicyAdapter.getData().get(position).getArea_id());
                intent.putExtra("is_policy_ask", true);
                startActivity(intent);
            }
        });

        //内容页填充
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        //内容页滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change moves the cursor, sets the tab flag and fetches that page's
                // list again. Page 1 loads policy doctors at 84dp; page 0 reloads doctors at 22dp.
                if (position == 1) {
                    //政策问医生
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    layoutParams.leftMargin = DensityUtil.dp2px(mContext, 84);
                    cursor.setLayoutParams(layoutParams);
                    getPolicyDoctor();
                    isPolicySelected = true;

                } else {
                    //问医生
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    layoutParams.leftMargin = DensityUtil.dp2px(mContext, 22);
                    cursor.setLayoutParams(layoutParams);
                    getDoctor();
                    isPolicySelected = false;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Moves the cursor and scrolls the pager to page 0. ViewPager calls onPageSelected only
        // when the page actually changes, so tapping the tab that is already shown does not reload
        // the list.
        tvAskDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(mContext, 22);
                cursor.setLayoutParams(layoutParams);

                viewPager.setCurrentItem(0, true);
            }
        });


        // The policy tab does the same as the doctor tab, with page 1 and an 84dp cursor margin.
        tvAskPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(mContext, 84);
                cursor.setLayoutParams(layoutParams);
                viewPager.setCurrentItem(1, true);
            }
        });

        moreDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between the two full lists based on the tab shown when "more" was
                // tapped.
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
     * Loads page 1 of policy doctors and, unlike the other requests, sends no stored page value.
     * It keeps the same two-entry cap and "more" rule as getDoctor, and a null or empty list
     * clears the adapter. Errors go only to BaseSubscriber's handling.
     */
    private void getPolicyDoctor() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getPolicyDoctorList("Bearer " + PreferenceHelper.getToken(mContext), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PolicyDoctorBean>>(mContext) {
                    @Override
                    public void onNext(List<PolicyDoctorBean> list) {
                        super.onNext(list);
                        if (list != null && list.size() > 0) {
                            if (list.size() >= 2) {
                                newPolicyAdapter.setData(list.subList(0, 2));
                                moreDoctor.setVisibility(View.VISIBLE);

                            } else {
                                newPolicyAdapter.setData(list);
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
