/*
 * Lets the user pick which page MainActivity opens with: the plan-born page, the born page, the
 * child page, or one child from a list fetched from the server. Most choices save the page with
 * PreferenceHelper, and a child row also saves that child's id. They then start MainActivity with
 * the same constant under the "page" extra and finish this screen. getData loads the page list,
 * which fills expectedTime and the adapter, and a confirmed delete reloads that list. The born
 * button checks expectedTime, so which way it goes depends on the last list that was loaded.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.SelectPageAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.bean.PageListBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPageActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.plan_born)
    LinearLayout planBorn;
    @BindView(R.id.born)
    LinearLayout born;
    @BindView(R.id.child)
    LinearLayout child;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.add_child_page)
    LinearLayout addChildPage;
    @BindView(R.id.expected_time)
    TextView expectedTime;
    @BindView(R.id.birthday)
    TextView birthday;

    /**
     * Holds the child list shown in listView. Both item listeners look up the tapped row in its
     * getData(), so it must be set on listView before any click arrives.
     */
    SelectPageAdapter adapter;

    @Override
    public void initView() {
        // Fills the @BindView fields before anything below uses them. Without this,
        // listView.setAdapter would be called on a null field.
        ButterKnife.bind(this);
        hideTitleBar();
        adapter = new SelectPageAdapter(listView);
        listView.setAdapter(adapter);

        // A tapped child row selects page 3 for that child. The row's id is saved alongside the
        // page, and the extra key is "page", as for the buttons below.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PreferenceHelper.savePage(SelectPageActivity.this, Constants.PAGE_CHILD);
                // position indexes adapter.getData(), so it only matches while the adapter holds
                // the list it is showing.
                PreferenceHelper.saveId(SelectPageActivity.this, adapter.getData().get(position).getId());
                Intent intent = new Intent(SelectPageActivity.this, MainActivity.class);
                intent.putExtra("page", Constants.PAGE_CHILD);
                startActivity(intent);
                finish();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A long press only opens the delete confirmation. Returning true consumes the
                // press, so ListView does not also fire the item click that would open the page.
                deleteChild(adapter.getData().get(position).getId());

                return true;
            }
        });

        // This screen is not finished here, so it stays under AddChildPageActivity.
        addChildPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectPageActivity.this, AddChildPageActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        planBorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is both saved and sent as the "page" extra, and finish() takes this
                // selector off the back stack.
                PreferenceHelper.savePage(SelectPageActivity.this, Constants.PAGE_PLAN_BORN);
                Intent intent = new Intent(SelectPageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("page", Constants.PAGE_PLAN_BORN);
                startActivity(intent);
                finish();

            }
        });
        born.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPageListData sets expectedTime to "" when the server gives no expected time.
                // In that case the user goes to SetYuchanqiActivity with new_page=true, nothing is
                // saved, and this screen stays open.
                if (expectedTime.getText().toString().isEmpty()) {
                    Intent intent = new Intent(SelectPageActivity.this, SetYuchanqiActivity.class);
                    intent.putExtra("new_page", true);
                    startActivity(intent);
                } else {
                    PreferenceHelper.savePage(SelectPageActivity.this, Constants.PAGE_BORN);
                    Intent intent = new Intent(SelectPageActivity.this, MainActivity.class);
                    intent.putExtra("page", Constants.PAGE_BORN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

            }
        });
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.savePage(SelectPageActivity.this, Constants.PAGE_CHILD);
                Intent intent = new Intent(SelectPageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("page", Constants.PAGE_CHILD);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shows a confirm dialog. On the positive button it sends deleteChildChapter with the bearer
     * token and the child id. When the call emits, the whole list is reloaded rather than one row
     * removed, so adapter positions match the server's list again. The dialog is dismissed as soon
     * as the request starts, not when it ends.
     */
    private void deleteChild(int id) {
        new AlertDialog.Builder(this).setMessage("确认删除吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpHelp.getInstance().create(RemoteApi.class)
                        .deleteChildChapter("Bearer " + PreferenceHelper.getToken(SelectPageActivity.this), id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<Object>(SelectPageActivity.this) {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                getPageListData();
                            }
                        });
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void getData() {
        // Loading the screen's data means fetching the page list and nothing else.
        getPageListData();
    }

    /**
     * The request runs on the io scheduler, and onNext runs on the main thread, where views may be
     * changed. A null or empty child list clears the adapter rather than keeping old rows, for
     * example after the last child is deleted. A null expected time blanks the text, which sends
     * the born button to SetYuchanqiActivity.
     */
    private void getPageListData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getPageList("Bearer " + PreferenceHelper.getToken(SelectPageActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageListBean>(SelectPageActivity.this) {
                    @Override
                    public void onNext(PageListBean pageListBean) {
                        super.onNext(pageListBean);
                        if (pageListBean.getPregnancy().getExpected_time() != null) {
                            expectedTime.setText("预产期：" + pageListBean.getPregnancy().getExpected_time());
                        } else {
                            expectedTime.setText("");
                        }

                        List<PageListBean.Child> childList = pageListBean.getChild();
                        if (childList != null && childList.size() > 0) {
                            adapter.setData(childList);
                        } else {
                            adapter.clear();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getContentView() {
        // The layout that holds every id named in the @BindView fields above.
        return R.layout.select_page_activity;
    }
}
