/*
 * A grid of tool cells, each showing an icon loaded from the bean's image and the tool's name.
 */
package com.app.fuyou.adapter;

import android.widget.GridView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.ToolsBean;
import com.bumptech.glide.Glide;

public class ToolsAdapter extends BaseListAdapter<ToolsBean> {

    public ToolsAdapter(GridView gridView) {
        super(gridView, R.layout.tools_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, ToolsBean model) {
        // A tool named exactly 更多工具 uses the local select_page icon and a fixed label instead of
        // loading an image.
        if (model.getName().equals("更多工具")) {
            holder.setImageResource(R.id.img, R.mipmap.select_page);
            holder.setText(R.id.name, "更多工具");
        } else {
            Glide.with(mContext).load(model.getImg()).into(holder.getImageView(R.id.img));
            holder.setText(R.id.name, model.getName());
        }
    }
}
