/*
 * Shows a grid of tools fetched from the server for the user's saved page and id, and opens the
 * screen that a tapped tool points to. A tool of type "web" opens the web screen with its name as
 * title and its value as URL. Any other type is routed by its value string to a diary or
 * weight-tracking screen. The week number received from the caller is forwarded only to the
 * pregnancy weight screen.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.ToolsAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.ToolsBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreToolsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.gird_view)
    GridView girdView;
    ToolsAdapter toolsAdapter;
    /**
     * Read from the "week" extra in initView, and 0 when the caller sent none.
     */
    int week;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        week = getIntent().getIntExtra("week", 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolsAdapter = new ToolsAdapter(girdView);
        girdView.setAdapter(toolsAdapter);
        // The position indexes straight into the adapter's current data list, so the tapped item
        // is whatever setData last installed.
        girdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (toolsAdapter.getData().get(position).getType().equals("web")) {
                    Intent intent = new Intent(MoreToolsActivity.this, WebActivity.class);
                    intent.putExtra("title", toolsAdapter.getData().get(position).getName());
                    intent.putExtra("url", toolsAdapter.getData().get(position).getValue());
                    intent.putExtra("web_type", "tools");
                    startActivity(intent);
                } else {
                    String value = toolsAdapter.getData().get(position).getValue();
                    // All three diary values open the same DiaryActivity with no extras,
                    // PregnancyBody also passes the week, ChildBody opens the child weight screen,
                    // and any other value does nothing.
                    if (value.equals("PregnancyDiary")) {
                        Intent intent = new Intent(MoreToolsActivity.this, DiaryActivity.class);
                        startActivity(intent);
                    } else if (value.equals("PregnancyBody")) {
                        Intent intent = new Intent(MoreToolsActivity.this, BornWeightManagerActivity.class);
                        intent.putExtra("week", week);
                        startActivity(intent);
                    } else if (value.equals("ChildDiary")) {
                        Intent intent = new Intent(MoreToolsActivity.this, DiaryActivity.class);
                        startActivity(intent);
                    } else if (value.equals("ChildBody")) {
                        Intent intent = new Intent(MoreToolsActivity.this, ChildWeightManagerActivity.class);
                        startActivity(intent);
                    } else if (value.equals("MotherhoodDiary")) {
                        Intent intent = new Intent(MoreToolsActivity.this, DiaryActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void getData() {
        getTools();
    }

    @Override
    public int getContentView() {
        return R.layout.more_tools_activity;
    }

    private void getTools() {
        // Sends the Bearer token, the saved page, the platform string "android" and the saved id,
        // all read from preferences at the moment of the call.
        HttpHelp.getInstance().create(RemoteApi.class)
                .getToolsList("Bearer " + PreferenceHelper.getToken(this),
                        PreferenceHelper.getPage(this),
                        "android",
                        PreferenceHelper.getId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ToolsBean>>(this) {
                    @Override
                    public void onNext(List<ToolsBean> list) {
                        super.onNext(list);
                        // A null or empty reply leaves the adapter as it was, so an earlier list
                        // stays visible instead of being cleared.
                        if (list != null && list.size() > 0) {
                            toolsAdapter.setData(list);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
