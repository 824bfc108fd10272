/*
 * Lists doctors a page at a time in a pull-to-refresh layout. onRefresh sets the shared page field
 * to 1 and onLoadMore advances it; each then calls getData, which sends that field along with the
 * token and the value PreferenceHelper.getPage returns. A "0000" reply goes to the adapter's
 * showPage. A tapped row opens AskDoctorActivity with that doctor's id.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.DoctorAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The stage's doctors, paged by pull-to-refresh (page 1) and load-more (next page). A doctor
 * opens AskDoctorActivity with its id, as the home pages do.
 */
public class SelectDoctorActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.empty)
    View empty;

    DoctorAdapter adapter;
    /**
     * Current page. It is moved by onRefresh and onLoadMore, and stepped back by one when a later
     * page fails.
     */
    private int page = 1;

    @Override
    public int getContentView() {
        return R.layout.doctor_list_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The base title bar is hidden because the layout has its own back control and title.
        hideTitleBar();
        title.setText("选择医生");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        adapter = new DoctorAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(SelectDoctorActivity.this, AskDoctorActivity.class);
                // Only the doctor id is passed here; PolicyDoctorActivity also adds the policy
                // area and the policy flag.
                intent.putExtra("doctor_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // Pull-up distance is capped at 150 dp, converted to pixels for the screen's density.
        refresh.setMaxFooterHeight(DensityUtil.dp2px(this, 150));
        refresh.setStyle(0, 0);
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
        // Two numbers follow the token: the stored value from PreferenceHelper.getPage, then this
        // screen's page counter.
        HttpHelp.getInstance().create(RemoteApi.class)
                .doctor("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<DoctorBean>>>(this) {
                    @Override
                    public void onNext(BaseBean<List<DoctorBean>> baseBean) {
                        super.onNext(baseBean);
                        // Both indicators stop because either a refresh or a load-more could have
                        // sent this request.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // showPage runs only for a "0000" status; a different status leaves the
                        // list as it was and shows no toast. A false return from showPage is what
                        // brings up the no-more toast.
                        if (baseBean.status.equals("0000") && !adapter.showPage(page, baseBean.data, empty)) {
                            Toast.makeText(SelectDoctorActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both indicators stop on failure too. For example, a failed load-more of
                        // page 4 puts the counter back to 3.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // The failed page is asked for again by the next load-more.
                        if (page > 1) page--;
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // The increment comes before getData because getData reads the field. For example, from
        // page 1 a load-more asks for page 2.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1. If it fails, the counter stays at 1 because of
        // the page > 1 guard.
        page = 1;
        getData();
    }
}
