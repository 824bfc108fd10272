/*
 * Shows the signed-in user's album as a list. getData calls RemoteApi.album with the stored token,
 * and the reply either fills GalleryAdapter or, when it holds nothing, clears the adapter and
 * shows the empty view. The request runs on an IO thread and its result is handled on the main
 * thread, where the views are touched.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.GalleryAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.GalleryBean;
import com.app.fuyou.bean.GalleryListBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The album: the pictures of the user's diaries grouped by day (GalleryAdapter); a picture opens
 * ImageActivity.
 */
public class GalleryActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.empty)
    View empty;

    GalleryAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.gallery_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText("相册");
        // The adapter is given the list view itself, and onNext writes into this field, so it has
        // to be built here.
        adapter = new GalleryAdapter(listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .album("Bearer " + PreferenceHelper.getToken(this), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GalleryListBean>(this) {
                    @Override
                    public void onNext(GalleryListBean galleryListBean) {
                        super.onNext(galleryListBean);
                        // A null reply and a reply whose data is null both fall to the empty
                        // branch, the same as an empty list.
                        List<GalleryBean> datas = galleryListBean == null ? null : galleryListBean.getData();
                        if (datas != null && datas.size() > 0) {
                            adapter.setData(datas);
                            empty.setVisibility(View.GONE);
                        } else {
                            // If the adapter already holds pictures, clearing keeps them from
                            // showing beside the empty view.
                            adapter.clear();
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
