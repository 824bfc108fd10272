/*
 * Binds diary entries into ListView rows with up to three cover thumbnails, a month and day split
 * from created_at, the body text, and optional tag and position labels. Tapping a thumbnail opens
 * ImageActivity with three extras: the tapped URL, the full cover list and the tapped index. With
 * these the viewer can page through all covers, starting at the one that was tapped.
 */
package com.app.fuyou.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.activity.ImageActivity;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.DiaryBean;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DiaryAdapter extends BaseListAdapter<DiaryBean>{
    public DiaryAdapter(ListView listView) {
        super(listView, R.layout.diary_adapter);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, DiaryBean model) {
        // The list is final so the click listeners below can capture it, and every listener passes
        // this same list.
        final ArrayList<String> covers = model.getCovers();
        // The nested size checks cascade: one cover shows only img1, two show img1 and img2, and
        // three or more show all three. Covers past index 2 get no thumbnail, but they still reach
        // the viewer through the list extra.
        if (covers != null && covers.size() > 0) {
            viewHolder.getView(R.id.img_layout).setVisibility(View.VISIBLE);

            Glide.with(mContext).load(covers.get(0)).into(viewHolder.getImageView(R.id.img1));
            viewHolder.getView(R.id.img1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageActivity.class);
                    intent.putExtra("url", covers.get(0));
                    intent.putExtra("array_list", covers);
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                }
            });
            if (covers.size() > 1) {
                Glide.with(mContext).load(covers.get(1)).into(viewHolder.getImageView(R.id.img2));
                viewHolder.getView(R.id.img2).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.img2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageActivity.class);
                        intent.putExtra("url", covers.get(1));
                        intent.putExtra("array_list", covers);
                        intent.putExtra("position", 1);
                        mContext.startActivity(intent);
                    }
                });
                if (covers.size() > 2) {
                    Glide.with(mContext).load(covers.get(2)).into(viewHolder.getImageView(R.id.img3));
                    viewHolder.getView(R.id.img3).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageActivity.class);
                            intent.putExtra("url", covers.get(2));
                            intent.putExtra("array_list", covers);
                            intent.putExtra("position", 2);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.getView(R.id.img3).setVisibility(View.GONE);
                }
            } else {
                viewHolder.getView(R.id.img2).setVisibility(View.GONE);
                viewHolder.getView(R.id.img3).setVisibility(View.GONE);
            }
        } else {
            // No covers hides the whole image block, so the single thumbnails need no handling in
            // this branch.
            viewHolder.getView(R.id.img_layout).setVisibility(View.GONE);

        }

        // The string must be non-empty and contain '-' before it is parsed with the yyyy-MM-dd
        // HH:mm:ss pattern; otherwise the month and day views are not set.
        if(model.getCreated_at() != null && !model.getCreated_at().isEmpty() && model.getCreated_at().contains("-")) {
            String created_at = model.getCreated_at();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(created_at);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so a March entry yields 2 and is shown as 3. The
                // day view adds the 月 and 日 labels, so on day 5 the two views read 3 and 月5日.
                viewHolder.setText(R.id.month,""+(calendar.get(Calendar.MONTH)+1));
                viewHolder.setText(R.id.day,"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        viewHolder.setText(R.id.detail,model.getBody());
        // A null or empty tag hides the view; any other tag is wrapped in # marks, so the tag abc
        // shows as #abc#.
        if (!TextUtils.isEmpty(model.getTag())){
            viewHolder.getView(R.id.tag).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tag,"#"+model.getTag()+"#");
        }else{
            viewHolder.getView(R.id.tag).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getPosition())){
            viewHolder.getView(R.id.position).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.position,model.getPosition());
        }else{
            viewHolder.getView(R.id.position).setVisibility(View.GONE);
        }
    }
}
