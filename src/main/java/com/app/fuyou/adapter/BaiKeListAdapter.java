/*
 * Binds encyclopedia entries into ListView rows with a title, an introduction and up to three
 * cover images loaded by Glide. The number of covers decides the layout: one cover uses the single
 * large image, and two or more switch to the multi-image strip.
 */
package com.app.fuyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.BaikeListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

//百科list
public class BaiKeListAdapter extends BaseListAdapter<BaikeListBean.Data>{


    public BaiKeListAdapter(ListView listView) {
        super(listView, R.layout.baike_list_adapter);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, BaikeListBean.Data model) {
        viewHolder.setText(R.id.title, model.getTitle());
        viewHolder.setText(R.id.description, model.getIntroduction());
        // Each image load shows this placeholder until the remote cover arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.baike_test);
        ImageView image = viewHolder.getImageView(R.id.img);
        View multi_img_layout = viewHolder.getView(R.id.multi_img_layout);
        // With a null or empty cover list, only the two texts are set and both image areas keep
        // whatever visibility they already had.
        if (model.getCovers() != null && !model.getCovers().isEmpty()) {
            if (model.getCovers().size() ==  1) {
                multi_img_layout.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(model.getCovers().get(0)).apply(options).into(image);
            } else {
                multi_img_layout.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                ImageView first_img = viewHolder.getImageView(R.id.first_img);
                ImageView second_img = viewHolder.getImageView(R.id.second_img);
                ImageView third_img = viewHolder.getImageView(R.id.third_img);

                // Exactly two covers hide the third slot. Three or more fill all three slots and
                // ignore anything past index 2, so five covers still show only the first three.
                if (model.getCovers().size() == 2) {
                    third_img.setVisibility(View.GONE);
                    Glide.with(mContext).load(model.getCovers().get(0)).apply(options).into(first_img);
                    Glide.with(mContext).load(model.getCovers().get(1)).apply(options).into(second_img);
                } else {
                    third_img.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(model.getCovers().get(0)).apply(options).into(first_img);
                    Glide.with(mContext).load(model.getCovers().get(1)).apply(options).into(second_img);
                    Glide.with(mContext).load(model.getCovers().get(2)).apply(options).into(third_img);
                }
            }

        }

    }
}
