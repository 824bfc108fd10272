/*
 * Drives a conceive-planning home screen: a pull-to-refresh scroll view, two toggles that post
 * today's period or intercourse record to the server, a tools grid, a paged article list, and a
 * two-page pager of department and policy doctors. getData sends four independent RemoteApi
 * requests that carry the stored bearer token. Each request runs on the io scheduler and returns
 * on the main thread, where its subscriber fills one adapter. Requests go into the inherited
 * subscriptions holder. The article page number, the in-period flag and the selected pager page
 * are kept in fields shared by the listeners and the callbacks.
 */
package com.app.fuyou.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.activity.AskDoctorActivity;
import com.app.fuyou.activity.BaikeActivity;
import com.app.fuyou.activity.DiaryActivity;
import com.app.fuyou.activity.MoreToolsActivity;
import com.app.fuyou.activity.OpenQuestionsActivity;
import com.app.fuyou.activity.PlanBornRecordActivity;
import com.app.fuyou.activity.PolicyDoctorActivity;
import com.app.fuyou.activity.SelectDoctorActivity;
import com.app.fuyou.activity.SelectPageActivity;
import com.app.fuyou.activity.SetJinqiPeroidActivity;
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
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.app.fuyou.bean.ToolsBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.HeadZoomScrollView;
import com.canyinghao.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the refresh and load-more listener; both callbacks only adjust page and rerun
 * getData.
 */
public class PlanBornFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    @BindView(R.id.headZoomScrollView)
    HeadZoomScrollView headZoomScrollView;
    @BindView(R.id.tb_yuejin)
    ToggleButton tbYuejin;
    @BindView(R.id.tb_tongfang)
    ToggleButton tbTongfang;
    @BindView(R.id.gv_tools)
    NoScrollGridView gvTools;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_ask_doctor)
    TextView tvAskDoctor;
    @BindView(R.id.tv_ask_policy)
    TextView tvAskPolicy;
    @BindView(R.id.cursor)
    View cursor;
    @BindView(R.id.more_doctor)
    TextView moreDoctor;
    @BindView(R.id.all_question)
    Button allQuestion;
    @BindView(R.id.plan_born_record)
    LinearLayout planBornRecord;
    @BindView(R.id.btn_child_baike)
    Button btnChildBaike;

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.select_page)
    Button selectPage;
    @BindView(R.id.tv_jinqi_period)
    TextView tvJinqiPeriod;
    @BindView(R.id.yuejin_layout)
    LinearLayout yuejinLayout;
    @BindView(R.id.tongfang_layout)
    LinearLayout tongfangLayout;


    /**
     * Returned by ButterKnife.bind in onCreateView; the bound view fields are usable only until
     * onDestroyView unbinds them.
     */
    Unbinder unbinder;
    ToolsAdapter toolsAdapter;
    BaiKeListAdapter adapter;
    /**
     * One-based page of the article list; getList replaces the list when it is 1 and appends
     * otherwise.
     */
    private int page = 1;
    private DoctorAdapter newDoctorAdapter;
    private PolicyAdapter newPolicyAdapter;
    /**
     * Mirrors the checked state of tbYuejin and starts false; the intercourse toggle reads it to
     * refuse a check while in period.
     */
    private boolean isInYuejin = false;
    /**
     * True while the pager shows the policy page (index 1); decides where the shared moreDoctor
     * link leads.
     */
    private boolean isPolicySelected = false;


    @Override
    public View getContentView(FrameLayout frameLayout) {
        // The parent is passed only for layout params; with attachToRoot false the caller attaches
        // the returned view.
        return LayoutInflater.from(getContext()).inflate(R.layout.plan_born_fragment, frameLayout, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the scroll view resets to y = 20 every time
        // visibility changes.
        headZoomScrollView.smoothScrollTo(0, 20);
        if (!hidden) {//重新显示到最前端中
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up the content is laid out behind the status bar again; any
                    // exception here is swallowed, for example a null activity once the fragment
                    // is detached.
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void initView() {
        initDoctorView();
        headZoomScrollView.smoothScrollTo(0, 20);
        headZoomScrollView.setListener(new HeadZoomScrollView.MyListener() {
            @Override
            public void refresh() {
                // The header pull resets to the first page so getList replaces the article list
                // instead of appending to it.
                page = 1;
                getData();
            }
        });

        yuejinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked fires the toggle's OnCheckedChangeListener below, so tapping the row
                // and tapping the toggle take the same path.
                tbYuejin.setChecked(!tbYuejin.isChecked());
            }
        });

        tongfangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbTongfang.setChecked(!tbTongfang.isChecked());
            }
        });

        toolsAdapter = new ToolsAdapter(gvTools);
        gvTools.setAdapter(toolsAdapter);
        gvTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name test comes first because the entry getTools adds sets only its name;
                // web tools open their value as a URL, the value MotherhoodDiary opens the diary,
                // and any other tool does nothing.
                if (toolsAdapter.getData().get(position).getName().equals("更多工具")) {
                    Intent intent = new Intent(mContext, MoreToolsActivity.class);
                    startActivity(intent);
                } else {
                    if (toolsAdapter.getData().get(position).getType().equals("web")) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", toolsAdapter.getData().get(position).getName());
                        intent.putExtra("url", toolsAdapter.getData().get(position).getValue());
                        intent.putExtra("web_type", "tools");
                        startActivity(intent);
                    } else if (toolsAdapter.getData().get(position).getValue().equals("MotherhoodDiary")) {
                        Intent intent = new Intent(mContext, DiaryActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        tvJinqiPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetJinqiPeroidActivity.class));
            }
        });

        tbYuejin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the + 1; no zero padding is added, so the
                // fifth day of the third month gives "YYYY-3-5".
                String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                // Only checking posts a record (type 1); unchecking just restores the titles and
                // clears the flag, and no request removes the record.
                if (isChecked) {
                    tvTitleTop.setText("姨妈刚刚光顾");
                    tvTitleMiddle.setText("例假中");
                    AddTodayToYuejinList(date);
                    isInYuejin = true;
                } else {
                    tvTitleTop.setText("记录经期");
                    tvTitleMiddle.setText("未在经期");
                    isInYuejin = false;
                }

            }
        });

        tbTongfang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The veto calls setChecked(false), which re-enters this listener with isChecked
                // false, passes the guard and posts nothing; the return stops the rejected check
                // from being recorded.
                if (isInYuejin && isChecked) {
                    Toast.makeText(mContext, "月经中不能同房", Toast.LENGTH_SHORT).show();
                    tbTongfang.setChecked(false);
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                if (isChecked) {
                    // Only a check posts the type 2 record for today; unchecking sends nothing.
                    AddTodayToTongfangList(date);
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

        planBornRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlanBornRecordActivity.class);
                startActivity(intent);
            }
        });

        tvTitleMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The middle title opens the same record screen as the planBornRecord row.
                Intent intent = new Intent(mContext, PlanBornRecordActivity.class);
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
        adapter = new BaiKeListAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each article opens in the web screen with its title, preview URL, favorite flag
                // and id taken from the adapter row at the tapped position.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", adapter.getData().get(position).getTitle());
                intent.putExtra("url", adapter.getData().get(position).getPreview_url());
                intent.putExtra("chapter_collect", adapter.getData().get(position).isIs_favorite());
                intent.putExtra("wike_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

    }

    @SuppressLint("CheckResult")
    private void AddTodayToTongfangList(String date) {
        // Posts record type 2 with today's date; the reply only goes through BaseSubscriber's
        // default handling and nothing on screen changes.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .addPeroidRecord("Bearer " + PreferenceHelper.getToken(mContext), 2, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(mContext) {
                    @Override
                    public void onNext(NewBaseBean<Object> objectBaseBean) {
                        super.onNext(objectBaseBean);
                    }

                }));
    }

    @SuppressLint("CheckResult")
    private void AddTodayToYuejinList(String date) {
        // Same request as AddTodayToTongfangList but with record type 1, sent when the period
        // toggle is checked.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .addPeroidRecord("Bearer " + PreferenceHelper.getToken(mContext), 1, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(mContext) {
                    @Override
                    public void onNext(NewBaseBean<Object> objectBaseBean) {
                        super.onNext(objectBaseBean);
                    }

                }));
    }

    @Override
    public void getData() {
        // The four requests run concurrently and may finish in any order, since each fills only
        // its own view; a load-more also refetches tools, doctors and cycle info, not just the
        // next article page.
        getList();
        getTools();
        getDoctor();
        getChapterInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("CheckResult")
    private void getChapterInfo() {
        // The third argument is passed as null; the cycle label changes only when the code is 200
        // and data is present, otherwise it keeps its previous text.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getChapterInfo("Bearer " + PreferenceHelper.getToken(mContext), PreferenceHelper.getPage(mContext), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterInfoBean>(mContext) {
                    @Override
                    public void onNext(ChapterInfoBean chapterInfoBean) {
                        super.onNext(chapterInfoBean);
                        if (chapterInfoBean.getCode() == 200 && chapterInfoBean.getData() != null) {
                            ChapterInfoBean.Data data = chapterInfoBean.getData();
                            // The cycle length in days from the server is shown as-is, with no
                            // range check.
                            tvJinqiPeriod.setText("月经周期：" + data.getCycle() + "天");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void getDoctor() {
        // The doctor list is fetched for the stored page preference with a fixed third argument of
        // 1.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .doctor("Bearer " + PreferenceHelper.getToken(mContext), PreferenceHelper.getPage(mContext), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<DoctorBean>>>(mContext) {
                    @Override
                    public void onNext(BaseBean<List<DoctorBean>> listBaseBean) {
                        super.onNext(listBaseBean);
                        // Success is the status "0000" with non-null data; any other status leaves
                        // the list and the more link untouched.
                        if (listBaseBean.status.equals("0000") && listBaseBean.data != null) {
                            List<DoctorBean> list = listBaseBean.data;
                            if (list != null && list.size() > 0) {
                                // At most two doctors are shown, and the more link appears only
                                // when there are two or more: five doctors show the first two with
                                // the link, one shows alone without it. The link is shared with
                                // the policy page, so whichever reply arrives last sets its
                                // visibility.
                                if (list.size() >= 2) {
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

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void getTools() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getToolsList("Bearer " + PreferenceHelper.getToken(mContext), PreferenceHelper.getPage(mContext), "android", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ToolsBean>>(mContext) {
                    @Override
                    public void onNext(List<ToolsBean> toolsBeans) {
                        super.onNext(toolsBeans);
                        // With more than four tools the grid keeps the first three and adds a
                        // more-tools cell, so six tools give three plus that cell; exactly four
                        // are all shown and get no extra cell.
                        if (toolsBeans.size() > 4) {
                            List<ToolsBean> newList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                newList.add(toolsBeans.get(i));
                            }
                            ToolsBean moreBean = new ToolsBean();
                            moreBean.setName("更多工具");
                            newList.add(moreBean);
                            toolsAdapter.setData(newList);
                        } else {
                            toolsAdapter.setData(toolsBeans);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void getList() {
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .wike("Bearer " + PreferenceHelper.getToken(mContext), PreferenceHelper.getPage(mContext), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaikeListBean>(mContext) {
                    @Override
                    public void onNext(BaikeListBean baikeListBean) {
                        super.onNext(baikeListBean);
                        // A null or empty page changes nothing, so a load-more past the last page
                        // keeps the list already shown.
                        List<BaikeListBean.Data> data = baikeListBean.getData();
                        if (data != null && data.size() > 0) {
                            // page is read when the reply arrives, not when the request was sent,
                            // so a refresh or load-more in between changes whether this reply
                            // replaces or appends.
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView because the bound views exist only in the view it
        // returns.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields must not be used; super.onDestroyView has already
        // cancelled the replies still on their way.
        unbinder.unbind();
    }


    @Override
    public void onLoadMore() {
        // page goes up before getData so getList asks for the next page; it is not rolled back if
        // that request fails.
        page += 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the article list is replaced rather than extended.
        page = 1;
        getData();
    }

    private void initDoctorView() {
        // The order of the two pages matters: index 0 is the department doctor page and index 1
        // the policy page, matching the checks in onPageSelected and the tab clicks.
        ArrayList<View> views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View vOne = inflater.inflate(R.layout.view_one, null, false);
        View vTwo = inflater.inflate(R.layout.view_two, null, false);
        views.add(vOne);
        views.add(vTwo);
        NoScrollListView listViewDoctor = vOne.findViewById(R.id.doctor_list_view);//找科室医生的
        NoScrollListView listviewPolicy = vTwo.findViewById(R.id.policy_list_view);//找政策医生的

        newDoctorAdapter = new DoctorAdapter(listViewDoctor);
        listViewDoctor.setAdapter(newDoctorAdapter);
        listViewDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AskDoctorActivity.class);
                // Only the doctor id is passed; the policy list below adds an area id and a policy
                // flag for the same screen.
                intent.putExtra("doctor_id", newDoctorAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        newPolicyAdapter = new PolicyAdapter(listviewPolicy);
        listviewPolicy.setAdapter(newPolicyAdapter);
        listviewPolicy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AskDoctorActivity.class);
                intent.putExtra("doctor_id", newPolicyAdapter.getData().get(position).getId());
                // The policy flag and area id tell AskDoctorActivity this question goes to a
                // policy doctor.
                intent.putExtra("policy_area_id", newPolicyAdapter.getData().get(position).getArea_id());
                intent.putExtra("is_policy_ask", true);
                startActivity(intent);
            }
        });


        MyPagerAdapter pagerAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 1 moves the cursor under the policy tab (84 dp) and fetches
                // policy doctors; any other page moves it to 22 dp and refetches department
                // doctors, so each swipe reloads that page's list.
                if (position == 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                    layoutParams.leftMargin = DensityUtil.dp2px(mContext, 84);
                    cursor.setLayoutParams(layoutParams);

                    getPolicyDoctor();
                    // The flag is set after the request is issued, but replies arrive later on the
                    // main thread, so the more link already routes by the new page.
                    isPolicySelected = true;
                } else {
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

        tvAskDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor moves at once on tap; the pager then smooth-scrolls, and
                // onPageSelected sets the same margin and loads the list.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(mContext, 22);
                cursor.setLayoutParams(layoutParams);

                viewPager.setCurrentItem(0, true);
            }
        });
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
                // Opens the full list that matches the page currently shown in the pager.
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

    @SuppressLint("CheckResult")
    private void getPolicyDoctor() {
        // Policy doctors are fetched with a fixed argument of 1; unlike the other requests this
        // one has no onError override, so failures get only BaseSubscriber's handling.
        subscriptions.add(HttpHelp.getInstance().create(RemoteApi.class)
                .getPolicyDoctorList("Bearer " + PreferenceHelper.getToken(mContext), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PolicyDoctorBean>>(mContext) {
                    @Override
                    public void onNext(List<PolicyDoctorBean> list) {
                        super.onNext(list);
                        // Same two-item rule as getDoctor: two or more show the first two and the
                        // more link, one shows alone, and none clears the list and hides the link.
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
