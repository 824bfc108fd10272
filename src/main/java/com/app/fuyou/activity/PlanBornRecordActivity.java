/*
 * Lists the user's period-record dates in two columns and lets a tap delete one. getData fetches
 * all records with the stored token and splits them by type into the left and right adapters. A
 * tap on either list opens showDeleteDialog with that column's type and date. After a confirmed
 * deleteRecord succeeds, getData runs again so both lists follow the server. Requests run on an IO
 * thread and are handled on the main thread.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.PlanBornLeftAdapter;
import com.app.fuyou.adapter.PlanBornRightAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.MotherhoodBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Period records of the plan-pregnancy page: period days (type 1) on the left, intercourse days
 * (type 2) on the right. Tapping a date asks, then deletes that record.
 */
public class PlanBornRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_list_view)
    ListView leftListView;
    @BindView(R.id.right_list_view)
    ListView rightListView;

    PlanBornLeftAdapter leftAdapter;
    PlanBornRightAdapter rightAdapter;

    @Override
    public int getContentView() {
        return R.layout.plan_born_record_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The layout supplies its own back button and title, so the shared title bar is hidden.
        hideTitleBar();
        title.setText("备孕记录");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        leftAdapter = new PlanBornLeftAdapter(leftListView);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type passed matches how getData sorted the records: the left column holds
                // type 1, so the delete request names the same type and date.
                showDeleteDialog(1, leftAdapter.getData().get(position));
            }
        });

        rightAdapter = new PlanBornRightAdapter(rightListView);
        rightListView.setAdapter(rightAdapter);
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The right column holds type 2 records, so this tap deletes with type 2.
                showDeleteDialog(2, rightAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getPeroidRecordList("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<List<MotherhoodBean>>>(this) {
                    @Override
                    public void onNext(NewBaseBean<List<MotherhoodBean>> bean) {
                        super.onNext(bean);
                        // Only code 200 replaces the lists; any other code keeps what was shown
                        // and toasts the server's message.
                        if (bean.code == 200) {
                            // Both lists are built fresh on each reply, so a record deleted on the
                            // server disappears on reload.
                            List<String> periodDays = new ArrayList<>();
                            List<String> tongfangDays = new ArrayList<>();
                            // Null data still goes on to set both adapters with empty lists, which
                            // clears the columns.
                            if (bean.data != null) {
                                for (MotherhoodBean record : bean.data) {
                                    // Records of any type other than 1 or 2 are dropped; for
                                    // example, types [1, 2, 3, 1] give two left dates and one
                                    // right date.
                                    if (record.getType() == 1) {
                                        periodDays.add(record.getDate());
                                    } else if (record.getType() == 2) {
                                        tongfangDays.add(record.getDate());
                                    }
                                }
                            }
                            leftAdapter.setData(periodDays);
                            rightAdapter.setData(tongfangDays);
                        } else {
                            Toast.makeText(PlanBornRecordActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * type and date are final so the dialog's listener can pass them on to deleteRecord once the
     * user confirms.
     */
    private void showDeleteDialog(final int type, final String date) {
        new AlertDialog.Builder(this)
                .setMessage("确定要删除" + date + "的记录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRecord(type, date);
                        // The request is only started here; its result arrives later through the
                        // subscriber.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends type and date with the token. On code 200 a toast confirms and getData reloads both
     * columns; otherwise the server's message is shown and the lists stay as they were.
     */
    private void deleteRecord(int type, String date) {
        HttpHelp.getInstance().create(RemoteApi.class)
                .deletePeroidRecord("Bearer " + PreferenceHelper.getToken(this), type, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            Toast.makeText(PlanBornRecordActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            getData();
                        } else {
                            Toast.makeText(PlanBornRecordActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
