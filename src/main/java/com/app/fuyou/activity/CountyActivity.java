/*
 * Loads the county list when the screen opens, loads a county's streets when one is tapped, and
 * saves a tapped street through completeInfo, closing the screen on success. countyAdapter is
 * filled once by getData, while streetAdapter is refilled or cleared on each county tap. Each
 * request runs on the io scheduler and delivers on the main thread, where the adapters are
 * touched. Every handler calls BaseSubscriber's onNext first, and that subscriber receives this
 * activity.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.CountyAdapter;
import com.app.fuyou.adapter.StreetAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.CountyBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.StreetBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks the county, then its street, and saves the street as the user's region. PerfectInfoActivity
 * shows the choice when it resumes.
 */
public class CountyActivity extends BaseActivity {
    @BindView(R.id.county_list)
    ListView countyList;
    @BindView(R.id.street_list)
    ListView streetList;

    private CountyAdapter countyAdapter;
    private StreetAdapter streetAdapter;

    @Override
    public void initView() {
        // bind must run before the adapters are made, since countyList and streetList are null
        // until then.
        ButterKnife.bind(this);
        titleBar.setTitleText("选择区县、街道");
        countyAdapter = new CountyAdapter(countyList);
        countyList.setAdapter(countyAdapter);
        streetAdapter = new StreetAdapter(streetList);
        streetList.setAdapter(streetAdapter);
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes countyAdapter's current data, so the tap maps to the county
                // shown in that row.
                getStreet(countyAdapter.getData().get(position).getId());
            }
        });
        streetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                saveStreet(streetAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .county()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<CountyBean>>>(this) {
                    @Override
                    public void onNext(BaseBean<List<CountyBean>> bean) {
                        super.onNext(bean);
                        // A failed or empty reply leaves the county list as it was. "0000" is the
                        // success status for this BaseBean endpoint.
                        if (bean.status.equals("0000") && bean.data != null) {
                            countyAdapter.setData(bean.data);
                        }
                    }
                });
    }

    private void getStreet(int countyId) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .street(countyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<StreetBean>>>(this) {
                    @Override
                    public void onNext(BaseBean<List<StreetBean>> bean) {
                        super.onNext(bean);
                        // Anything but a successful non-empty list clears the street column. That
                        // way the streets of the previously tapped county never stay beside a
                        // county that has none.
                        if (bean.status.equals("0000") && bean.data != null && bean.data.size() > 0) {
                            streetAdapter.setData(bean.data);
                        } else {
                            streetAdapter.clear();
                        }
                    }
                });
    }

    /**
     * Sends only the region; the other profile fields are left out of the form and stay as they are.
     */
    private void saveStreet(int streetId) {
        // The token goes first as a Bearer value, then five nulls, then streetId as the seventh
        // argument, then two nulls. Shifting streetId would put it into another field of the form.
        HttpHelp.getInstance().create(RemoteApi.class)
                .completeInfo("Bearer " + PreferenceHelper.getToken(this), null, null, null, null, null, streetId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        // This endpoint answers with NewBaseBean, whose success is code 200 rather
                        // than the "0000" status of the county and street calls. On failure the
                        // screen stays open so another street can be picked, and a null message
                        // falls back to a fixed text.
                        if (bean.code == 200) {
                            finish();
                        } else {
                            Toast.makeText(CountyActivity.this, bean.message != null ? bean.message : "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.county_activity;
    }
}
