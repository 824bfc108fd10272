/*
 * Lists the health centres of one area. The area id comes from the intent extra Constants.AREA_ID,
 * RemoteApi.getHealthCenterListByRegionId fetches the centres off the main thread, and the reply
 * goes to HealthCenterAdapter on the main thread. tvEmpty doubles as the empty message: it is
 * blank when rows arrived and shows a notice otherwise.
 */
package com.app.fuyou.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.HealthCenterAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.CountyBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The health centres of a county (extra "area_id"); a row's set-default button saves it as the
 * user's centre and closes this screen (HealthCenterAdapter).
 */
public class HealthCenterActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private HealthCenterAdapter adapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText("选择卫生机构");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthCenterAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getHealthCenterListByRegionId(getIntent().getIntExtra(Constants.AREA_ID, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<CountyBean>>>(this) {
                    @Override
                    public void onNext(BaseBean<List<CountyBean>> bean) {
                        super.onNext(bean);
                        // Any status but "0000", null data or an empty list counts as no result
                        // and shows the notice; the adapter then keeps whatever it held before.
                        if (bean.status.equals("0000") && bean.data != null && bean.data.size() > 0) {
                            adapter.setData(bean.data);
                            // Clearing the text hides the notice without a separate visibility
                            // change.
                            tvEmpty.setText("");
                        } else {
                            tvEmpty.setText("暂无卫生机构");
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.health_center_activity;
    }
}
