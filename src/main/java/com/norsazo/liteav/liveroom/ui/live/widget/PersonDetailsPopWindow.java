/*
 * Lists live-room user entries in a popup built around a vertical RecyclerView. The constructor
 * inflates the layout and gives a new adapter the list it receives; setData later passes a fresh
 * list to that same adapter. The window closes on the close icon, on a touch outside it, or when a
 * finger is lifted above baseLayout's top edge. showAsDropDown resizes the window so that, on
 * newer Android versions, it fills the screen below its anchor.
 */
package com.norsazo.liteav.liveroom.ui.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomDef;
import com.norsazo.liteav.liveroom.ui.live.adapter.PersonDetailsAdapter;

import java.util.List;

/**
 * @ClassName PersonDetailsPopWindow
 * @Description 文件描述 人员详情
 */
public class PersonDetailsPopWindow extends PopupWindow {

    private View mMenuView;
    private Context context;
    private RecyclerView mRecyclerView;
    private PersonDetailsAdapter personDetailsAdapter;
    private int type = 0;
    private LinearLayout baseLayout;
    private ImageView imageClose;

    public PersonDetailsPopWindow(final Context context, List<TRTCLiveRoomDef.TRTCLiveUserInfo> trtcLiveUserInfos) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_person_details, null);

        mRecyclerView = mMenuView.findViewById(R.id.mRcyclerView);
        baseLayout = mMenuView.findViewById(R.id.baseLayout);
        imageClose = mMenuView.findViewById(R.id.imageClose);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        personDetailsAdapter = new PersonDetailsAdapter(mRecyclerView);
        personDetailsAdapter.setData(trtcLiveUserInfos);
        mRecyclerView.setAdapter(personDetailsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        //设置弹出窗体可点击
        this.setFocusable(true);
        // Being focusable and outside-touchable with a background set lets a touch outside the
        // window dismiss it.
        this.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ca_share_anim);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        // 点击内容区域上方时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            // Compares the release point with baseLayout's top in the root view's coordinates.
            // With top at 400, lifting at y 250 dismisses and lifting at y 500 does not. Returning
            // true consumes every touch that reaches the root.
            public boolean onTouch(View v, MotionEvent event) {
                int top = baseLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        PersonDetailsPopWindow.this.dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height is fixed to the space between the anchor's bottom and the
        // screen bottom, e.g. 2000 - 300 = 1700 pixels. Older versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    //设置数据
    public void setData(List<TRTCLiveRoomDef.TRTCLiveUserInfo> trtcLiveUserInfos) {
        // Replaces the list held by the adapter built in the constructor; the popup itself keeps
        // no copy of the data.
        if (personDetailsAdapter != null) personDetailsAdapter.setData(trtcLiveUserInfos);
    }

}
