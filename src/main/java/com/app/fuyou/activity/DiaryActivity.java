/*
 * Shows a paged diary list inside a CanRefreshLayout. Pull-down and returning to the screen reset
 * page to 1, pull-up increments it, and each change calls getData for that page. The page field is
 * shared between the listeners and the request callbacks, and adapter.showPage uses it to replace
 * or append. Deleting calls the delete endpoint and reloads from page 1 on success. The stage from
 * PreferenceHelper.getPage picks the title, the request's stage argument and whether a child ID is
 * sent.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.DiaryAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.DiaryBean;
import com.app.fuyou.bean.DiaryListBean;
import com.app.fuyou.utils.DensityUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;


import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Diaries of the current stage (page 1 备孕, 2 孕期, 3 the current child), paged by pull-up. A long
 * press deletes one; "写日记" opens AddDiaryActivity and the list reloads on return.
 */
public class DiaryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add)
    View add;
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

    DiaryAdapter adapter;
    /**
     * The page last requested. It starts at 1 and is set back to 1 by refresh, restart and a
     * successful delete.
     */
    private int page = 1;

    @Override
    public int getContentView() {
        return R.layout.diary_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        // Any stage other than child or born falls through to the 备孕 title.
        if (PreferenceHelper.getPage(this) == Constants.PAGE_CHILD) {
            title.setText("宝宝大事记");
        } else if (PreferenceHelper.getPage(this) == Constants.PAGE_BORN) {
            title.setText("孕期日记");
        } else {
            title.setText("备孕日记");
        }
        back.setOnClickListener(v -> onBackPressed());
        add.setOnClickListener(v -> startActivity(new Intent(this, AddDiaryActivity.class)));

        adapter = new DiaryAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The diary is captured at the moment of the press, so the dialog deletes that
                // entry by its ID.
                final DiaryBean diary = adapter.getData().get(position);
                new AlertDialog.Builder(DiaryActivity.this).setMessage("确定要删除这条日记吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDiary(diary.getId());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // Pull-up may stretch the footer up to 150 dp, converted to pixels for this screen's
        // density.
        refresh.setMaxFooterHeight(DensityUtil.dp2px(this, 150f));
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

    /**
     * page 1 replaces the list and shows the empty view when there is nothing; later pages append.
     * child_id is sent only for the child stage, as AddDiaryActivity does when it writes one.
     */
    @Override
    public void getData() {
        Integer childId = null;
        if (PreferenceHelper.getPage(this) == Constants.PAGE_CHILD) {
            childId = PreferenceHelper.getId(this);
        }
        HttpHelp.getInstance().create(RemoteApi.class)
                .getDiaryList("Bearer " + PreferenceHelper.getToken(this), PreferenceHelper.getPage(this), childId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<DiaryListBean>>(this) {
                    @Override
                    public void onNext(BaseBean<DiaryListBean> bean) {
                        super.onNext(bean);
                        // Both indicators are stopped on every reply, as the callback does not
                        // know which gesture started the request.
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // On a non-success status the list and page stay as they were. The
                        // server's message is shown only if it has text.
                        if (!"0000".equals(bean.status)) {
                            if (bean.msg != null && !bean.msg.isEmpty()) {
                                Toast.makeText(DiaryActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        // page is read as it is when the reply arrives. With page 3 the rows are
                        // appended after those of pages 1 and 2. A null data object passes null
                        // rows along with the empty view.
                        adapter.showPage(page, bean.data == null ? null : bean.data.getData(), empty);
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

    private void deleteDiary(int id) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .deleteDiary("Bearer " + PreferenceHelper.getToken(this), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<Object>>(this) {
                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        super.onNext(bean);
                        if ("0000".equals(bean.status)) {
                            Toast.makeText(DiaryActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // A successful delete reloads from page 1, which replaces the list and
                            // drops any later pages already shown. A failure leaves the list
                            // untouched.
                            page = 1;
                            getData();
                        } else {
                            Toast.makeText(DiaryActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Back from AddDiaryActivity (or any other screen): reload from the first page so a new
     * diary shows at once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // page is bumped before the request. If the request fails, onError steps it back, for
        // example from 3 to 2, so the next pull-up asks for 3 again.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts at the first page, which replaces the list instead of
        // appending.
        page = 1;
        getData();
    }
}
