/*
 * Lists health centers in a RecyclerView, and each row has a button that makes that center the
 * user's default on the server. The request runs on the io scheduler and its result is handled on
 * the main thread. A response code of 200 shows a toast and closes the hosting screen.
 */
package com.app.fuyou.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.app.fuyou.bean.CountyBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.utils.PreferenceHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HealthCenterAdapter extends RecyclerViewAdapter<CountyBean>{
    public HealthCenterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.health_center_adapter);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, final CountyBean model) {
        helper.setText(R.id.name, model.getName());
        helper.getView(R.id.set_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token is sent as a Bearer authorization value together with the
                // chosen center's id.
                HttpHelp.getInstance()
                        .create(RemoteApi.class)
                        .updateHealthCenter("Bearer " + PreferenceHelper.getToken(mContext),model.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<NewBaseBean<Object>>(mContext){
                            @Override
                            public void onNext(NewBaseBean<Object> bean) {
                                super.onNext(bean);
                                // Any other code shows no toast and leaves the screen open; the
                                // base subscriber's own handling runs first through super.onNext.
                                if (bean.code == 200) {
                                    // The context must be an Activity, because it is cast to one
                                    // to go back and finish after the toast.
                                    Toast.makeText(mContext, "已设为默认", Toast.LENGTH_SHORT).show();
                                    ((Activity)mContext).onBackPressed();
                                    ((Activity)mContext).finish();
                                }
                            }
                        });

            }
        });
    }
}
