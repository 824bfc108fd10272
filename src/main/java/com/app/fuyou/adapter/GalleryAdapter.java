/*
 * Shows album groups in a ListView, where each row holds a time label above a grid of that group's
 * cover images. Every row builds a fresh GalleryGridAdapter for its GridView and gives it the
 * group's covers. Tapping a grid image opens ImageActivity at that image's index within the group.
 */
package com.app.fuyou.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.activity.ImageActivity;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.GalleryBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

//相册adpter
public class GalleryAdapter extends BaseListAdapter<GalleryBean>{


    public GalleryAdapter(ListView listView) {
        super(listView, R.layout.gallery_layout);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, GalleryBean model) {
        viewHolder.setText(R.id.time,model.getTime());
        GridView gridView = (GridView) viewHolder.getView(R.id.grid_view);
        // A new inner adapter is made on every bind, so a reused row always shows the covers of
        // the group it is bound to now.
        GalleryGridAdapter adapter = new GalleryGridAdapter(gridView);
        gridView.setAdapter(adapter);
        adapter.setData(model.getCovers());
    }



    private class GalleryGridAdapter extends BaseListAdapter<String>{

        public GalleryGridAdapter(GridView gridView) {
            super(gridView, R.layout.gallery_grid_adapter);
        }

        @Override
        public void fillData(ViewHolder viewHolder, final int position, final String model) {
            // Each grid cell shows the default image until its own URL has loaded.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_img);
            ImageView image = viewHolder.getImageView(R.id.img);
            Glide.with(mContext).load(model).apply(options).into(image);
            viewHolder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageActivity.class);
                    intent.putExtra("url", model);
                    // The cast requires the adapter's data to be an ArrayList, because the extra
                    // is put as an ArrayList of strings; the viewer gets the whole group together
                    // with this cell's position.
                    intent.putExtra("array_list",(ArrayList<String>) getData());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
