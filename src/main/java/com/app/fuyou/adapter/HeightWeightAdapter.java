/*
 * Lists a baby's height and weight records, each with its date, height, weight and the age at
 * which it was taken.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.BabyHeightWeightBean;

public class HeightWeightAdapter extends BaseListAdapter<BabyHeightWeightBean>{
    public HeightWeightAdapter(ListView listView) {
        super(listView, R.layout.height_weight_adapter);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, BabyHeightWeightBean model) {
        viewHolder.setText(R.id.date,model.getCreated_at());
        // The age in months is split into years and leftover months: 14 gives 1岁零2个月, 24 gives 2岁,
        // 5 gives 5个月, and 0 gives 0岁, because a whole number of years skips the month part.
        int month_age = model.getMonth_age();
        int suiShu = month_age / 12;
        int yueShu = month_age % 12;
        String age = "";
        if (yueShu == 0) {
            age = suiShu +"岁";
        } else {
            if (suiShu != 0) {
                age = suiShu + "岁零";
            }
            age += (yueShu + "个月");
        }
        viewHolder.setText(R.id.days,"宝宝出生的第"+age);

        viewHolder.setText(R.id.height,model.getHeight() + "");
        viewHolder.setText(R.id.weight,model.getWeight() + "");
    }
}
