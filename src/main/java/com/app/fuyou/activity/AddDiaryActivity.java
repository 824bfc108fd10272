/*
 * Builds the screen for writing a diary entry: a text body, up to three photos, a position line
 * and one remark tag, all sent to the server in one request. A tap on an image slot records the
 * slot number, picks a camera or gallery source, and `onActivityResult` previews the picture with
 * Glide and starts `uploadImg`. That call fetches an upload token and key from the server, and
 * `uploadPic` sends the file to Qiniu and saves the key under the slot. The remark and position
 * dialogs write straight into `tvRemarks` and `tvPosition`, and `summit` reads those views, the
 * body and the stored keys to create the entry.
 */
package com.app.fuyou.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.AddDiaryRecyclerAdapter;
import com.app.fuyou.adapter.PointRVAdapter;
import com.app.fuyou.adapter.RemarkGridViewAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.base.OnRVItemClickListener;
import com.app.fuyou.bean.NameBean;
import com.app.fuyou.bean.QiniuTokenBean;
import com.app.fuyou.utils.FileUtil;
import com.app.fuyou.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddDiaryActivity extends BaseActivity
{

    /**
     * Content URI for the fixed camera output file; `takePhoto` sets it and hands it to the camera
     * app.
     */
    private Uri imageUri;
    /**
     * Image slot (1, 2 or 3) that the next picked picture belongs to. The three image tap
     * listeners set it before the source dialog opens, and `onActivityResult` and `uploadImg` read
     * it afterwards.
     */
    private int getWhichImg = 1;
    /**
     * Index `slot - 1` holds the storage key of the last successful upload for that slot, or null
     * if none has succeeded yet. `summit` joins the non-null entries into the photos string.
     */
    private String[] uploadFilePaths = new String[3];//上传地址 七牛
    private String[] uploadFileUrls = new String[3];
    /**
     * Absolute path of the camera output file; set in `takePhoto` and read back when a result with
     * request code 2 arrives.
     */
    private String mTempPhotoPath;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;
    @BindView(R.id.btn_summit)
    Button btnSummit;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.add_remarks)
    LinearLayout addRemarks;
    @BindView(R.id.add_position)
    LinearLayout addPosition;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.et_body)
    EditText etBody;

    //孕期头
    private String[] childTags1 = new String[]{"出生", "周月", "百日", "一周岁", "叫妈妈", "叫爸爸", "哭", "笑", "抬头"};
    //孕期头
    private String[] childTags2 = new String[]{"打疫苗", "翻身", "吃手指", "吃辅食", "爬", "走路", "长牙", "生日", "自定义"};

    //备孕身
    private String[] bornTags1 = new String[]{"早期测试", "早孕反应", "唐氏筛选", "胎心监护", "宫外孕", "阴道炎", "失眠", "防辐射", "性生活"};
    //备孕身
    private String[] bornTags2 = new String[]{"孕期便秘", "感冒", "鼻塞", "抽筋", "水肿", "腰酸", "妊娠纹", "关节痛", "见红"};
    //备孕身
    private String[] bornTags3 = new String[]{"痔疮", "高血压", "糖尿病", "孕期压抑", "孕期焦虑", "体重管理", "入盆", "无痛分娩", "早产"};
    //备孕身
    private String[] bornTags4 = new String[]{"过期妊娠", "顺产", "剖腹产", "羊水栓塞", "脐带血", "自定义"};


    @Override
    public void initView()
    {
        // Binds the `@BindView` fields; every listener below dereferences them, so this must run
        // first.
        ButterKnife.bind(this);
        hideTitleBar();
        // Both permissions are requested together with code 1, but only when storage access is
        // missing. If storage is granted and the camera is not, `takePhoto` asks again on its own.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1);
        }
        // Submitting has no extra guard here; `summit` does its own emptiness check.
        btnSummit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //提交
                summit();
            }
        });
        addRemarks.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showRemarksDialog();

            }
        });
        addPosition.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showAddPositionDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // Each image listener sets `getWhichImg` before it opens the source dialog, so the picture
        // that comes back is shown and stored under the tapped slot.
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getWhichImg = 1;
                showGetImgDialog();
            }
        });
        img2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getWhichImg = 2;
                showGetImgDialog();
            }
        });
        img3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getWhichImg = 3;
                showGetImgDialog();
            }
        });

    }

    /**
     * Remark picker that loads its tags from the server. Tags sit on horizontally paged 3-by-3
     * grids with a row of page dots, and a tap writes the tag name into `tvRemarks` at once.
     */
    private void showRemarksDialog()
    {
        View layout = LayoutInflater.from(this).inflate(R.layout.select_remarks_dialog_born, null);
        Dialog dialog = new AlertDialog.Builder(this)
                .setView(layout).create();
        // The dialog is shown before its window is moved to the bottom, so `setDialogBottom`
        // changes the window of an already displayed dialog.
        dialog.show();
        setDialogBottom(dialog);
        RecyclerView rvPoint = layout.findViewById(R.id.rv_point);
        LinearLayoutManager pointLayoutManager = new LinearLayoutManager(this);
        pointLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPoint.setLayoutManager(pointLayoutManager);
        // Page dots: this adapter gets one empty string per page, because only the list size and
        // the selected index matter.
        PointRVAdapter pointAdapter = new PointRVAdapter(rvPoint);
        rvPoint.setAdapter(pointAdapter);

        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        // Three rows by three columns per page, so nine tags fit on a page. For example, 20 server
        // tags plus the appended "自定义" entry make 21 items and three pages.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(3, 3, PagerGridLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        // 这时仍和 RecyclerView 搭配一起使用
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();

        pageSnapHelper.attachToRecyclerView(recyclerView);
        // The page listener is attached before the adapter gets data, so the page count reported
        // after `getTagData` fills the grid reaches the dots.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener()
        {
            @Override
            public void onPageSizeChanged(int pageSize)
            {
                Log.e("ttt", "总页数 = " + pageSize);
                // Dots are built only for more than one page; a single page (nine items or fewer)
                // clears them, so no lone dot is shown.
                if (pageSize > 1)
                {
                    List<String> list=new ArrayList<>();
                    for (int i = 0; i < pageSize; i++)
                    {
                        list.add("");
                    }
                    pointAdapter.setData(list);
                    pointAdapter.setSelectIndex(0);
                }else
                {
                    pointAdapter.clear();
                }
            }

            @Override
            public void onPageSelect(int pageIndex)
            {
                Log.e("ttt", "选中页码 = " + (pageIndex + 1));
                // Only moves the highlight when dots exist, so a single-page grid (dots cleared)
                // is left alone.
                if(pointAdapter.getData().size()>1)
                {
                    pointAdapter.setSelectIndex(pageIndex);
                }else
                {
                    Log.d("ttt","点没数据");
                }

            }
        });


        AddDiaryRecyclerAdapter adapter = new AddDiaryRecyclerAdapter(recyclerView);

        recyclerView.setAdapter(adapter);

        // The request is asynchronous; the grid stays empty until the response arrives on the main
        // thread.
        getTagData(adapter);

        adapter.setOnRVItemClickListener(new OnRVItemClickListener()
        {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position)
            {
                Log.d("TAG", "选中了" + position);
                // Matches on the name that `getTagData` appends last. Choosing it closes this
                // picker and opens the free-text remark dialog; any other item is marked selected
                // and its name becomes the remark right away.
                if (adapter.getData().get(position).getName().equals("自定义"))
                {
                    showAddRemarksDialog();
                    dialog.dismiss();
                }
                else
                {
                    adapter.setSelectIndex(position);
                    tvRemarks.setText(adapter.getData().get(position).getName());
                }
            }
        });

        View btnEnsure = layout.findViewById(R.id.ensure);
        View btnClose = layout.findViewById(R.id.close);
        // Ensure and close both only dismiss: a tapped tag is already written to `tvRemarks`, so
        // closing does not undo the choice.
        btnEnsure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });


        TextView title = layout.findViewById(R.id.title);

        // The title depends on the stored page mode; a mode matching none of the three constants
        // keeps the layout's default title.
        if (PreferenceHelper.getPage(this) == Constants.PAGE_CHILD)
        {
            title.setText("宝宝大事记");
        }
        else if (PreferenceHelper.getPage(this) == Constants.PAGE_BORN)
        {
            title.setText("孕期症状");
        }
        else if (PreferenceHelper.getPage(this) == Constants.PAGE_PLAN_BORN)
        {
            title.setText("备孕标签");
        }


    }

    /**
     * Fetches the tags for the current page mode with the saved bearer token. The result replaces
     * the adapter data, and one "自定义" `NameBean` is then added at the end, so it always comes
     * after the server tags.
     */
    private void getTagData(AddDiaryRecyclerAdapter adapter)
    {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getBasicTag("Bearer " + PreferenceHelper.getToken(this),
                        PreferenceHelper.getPage(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<NameBean>>(AddDiaryActivity.this)
                {
                    @Override
                    public void onNext(List<NameBean> list)
                    {
                        // Calls the base subscriber first, then fills the grid on the main thread,
                        // where `observeOn` delivers it.
                        super.onNext(list);
                        adapter.setData(list);
                        NameBean bean = new NameBean();
                        bean.setName("自定义");
                        adapter.addLastItem(bean);
                    }
                });
    }

    /**
     * 设置dialog在底部
     *
     * @param dialog
     */
    private void setDialogBottom(Dialog dialog)
    {
        // Zero decor padding plus `MATCH_PARENT` width makes the dialog span the full screen
        // width. Bottom gravity anchors it to the screen edge, and the transparent decor
        // background lets the layout's own shape show through.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    private void summit()
    {
        // Collects slot keys in slot order, skipping slots that never uploaded successfully.
        List<String> strlist = new ArrayList<>();
        if (uploadFilePaths[0] != null)
        {
            strlist.add(uploadFilePaths[0]);
        }
        if (uploadFilePaths[1] != null)
        {
            strlist.add(uploadFilePaths[1]);
        }
        if (uploadFilePaths[2] != null)
        {
            strlist.add(uploadFilePaths[2]);
        }
        String photos = "";
        // Joins the keys with a trailing "|" and then cuts the last character. For example, keys
        // only in slots 1 and 3, "a" and "c", give "a|c|" and then "a|c". With no keys the string
        // stays empty and is not cut.
        for (String s : strlist)
        {
            photos += (s + "|");
        }
        if (photos.length() > 1)
        {
            photos = photos.substring(0, photos.length() - 1);
        }
        // Stays null for any page mode other than the child mode, so the request carries no id in
        // those modes.
        Integer remindOrSpendingId = null;
        /**
         * 创建日记
         * page	1 备孕身， 2 孕期头 ，3 宝宝事记
         * remindOrSpendingId	仅宝宝事记传此参数
         * photos	照片地址字符串，以 | 分隔
         */
        if (PreferenceHelper.getPage(this) == Constants.PAGE_CHILD)
        {
            //宝宝大事记
            remindOrSpendingId = PreferenceHelper.getId(this);
        }
        // The entry needs at least one uploaded photo or some non-blank text. The position and
        // remark alone do not count, and whitespace-only text is treated as empty.
        if (photos.isEmpty() && etBody.getText().toString().trim().isEmpty())
        {
            Toast.makeText(this, "请输入文字或选择图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // The body is sent untrimmed even though the check above trims it. Position and remark are
        // sent as whatever text the two views currently show.
        HttpHelp.getInstance().create(RemoteApi.class)
                .newDiary("Bearer " + PreferenceHelper.getToken(this),
                        PreferenceHelper.getPage(this),
                        remindOrSpendingId,
                        etBody.getText().toString(),
                        tvPosition.getText().toString(),
                        tvRemarks.getText().toString(),
                        photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<Object>>(AddDiaryActivity.this)
                {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean)
                    {
                        super.onNext(objectBaseBean);
                        // Only status "0000" counts as success: it closes the screen. Any other
                        // status shows the server message when there is one and keeps the screen
                        // open, so the user can retry.
                        if (objectBaseBean.status.equals("0000"))
                        {
                            Toast.makeText(AddDiaryActivity.this, "新建成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        else
                        {
                            if (objectBaseBean.msg != null && !objectBaseBean.msg.isEmpty())
                            {
                                Toast.makeText(AddDiaryActivity.this, objectBaseBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Pager adapter over a fixed list of already inflated page views. Each page is the same view
     * instance every time, added to the container on instantiate and removed on destroy, so
     * identity comparison is enough to match a view to its object.
     */
    private class ChildDiaryViewPagerAdapter extends PagerAdapter
    {

        private ArrayList<View> viewLists;

        public ChildDiaryViewPagerAdapter()
        {

        }

        /**
         * The list is kept by reference; the dialogs below build it fully before handing it over.
         */
        public ChildDiaryViewPagerAdapter(ArrayList<View> views)
        {
            viewLists = views;
        }

        @Override
        public int getCount()
        {
            return viewLists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The same view object is returned as the page key, which is what `isViewFromObject`
            // compares against.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView(viewLists.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

    }

    /**
     * ViewPager-based remark picker over the four `bornTags` arrays. Every page is a `GridView`
     * from the same layout, and each tap writes the tag into `tvRemarks` immediately.
     */
    private void showBornRemarksDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.select_remarks_dialog_born, null);
        builder.setView(layout);
        Dialog dialog = builder.create();

        ViewPager viewPager = layout.findViewById(R.id.view_pager);
        //要轮播的4页内容
        ArrayList<View> viewLists = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();

        View page1 = inflater.inflate(R.layout.grid_view, null, false);
        View page2 = inflater.inflate(R.layout.grid_view, null, false);
        View page3 = inflater.inflate(R.layout.grid_view, null, false);
        View page4 = inflater.inflate(R.layout.grid_view, null, false);
        viewLists.add(page1);//添加要更新轮播的数据
        viewLists.add(page2);
        viewLists.add(page3);
        viewLists.add(page4);
        // The adapter is set before the grids get their data; the pages are the same view objects
        // either way, so the data set below still shows.
        viewPager.setAdapter(new ChildDiaryViewPagerAdapter(viewLists));

        GridView gridViewPage1 = page1.findViewById(R.id.grid_view);
        GridView gridViewPage2 = page2.findViewById(R.id.grid_view);
        GridView gridViewPage3 = page3.findViewById(R.id.grid_view);
        GridView gridViewPage4 = page4.findViewById(R.id.grid_view);
        //第一页
        RemarkGridViewAdapter adapter1 = new RemarkGridViewAdapter(gridViewPage1);
        gridViewPage1.setAdapter(adapter1);
        List<String> data1 = new ArrayList<>();
        for (int i = 0; i < bornTags1.length; i++)
        {
            data1.add(bornTags1[i]);
        }
        adapter1.setData(data1);
        gridViewPage1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Marks the tapped cell and copies its tag into the remark view; the dialog stays
                // open.
                view.setSelected(true);
                tvRemarks.setText(adapter1.getData().get(position));
            }
        });

        //第二页
        RemarkGridViewAdapter adapter2 = new RemarkGridViewAdapter(gridViewPage2);
        gridViewPage2.setAdapter(adapter2);
        List<String> data2 = new ArrayList<>();
        for (int i = 0; i < bornTags2.length; i++)
        {
            data2.add(bornTags2[i]);
        }
        adapter2.setData(data2);
        gridViewPage2.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                view.setSelected(true);
                tvRemarks.setText(adapter2.getData().get(position));
            }
        });

        //第三页
        RemarkGridViewAdapter adapter3 = new RemarkGridViewAdapter(gridViewPage3);
        gridViewPage3.setAdapter(adapter3);
        List<String> data3 = new ArrayList<>();
        for (int i = 0; i < bornTags3.length; i++)
        {
            data3.add(bornTags3[i]);
        }
        adapter3.setData(data3);
        gridViewPage3.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                view.setSelected(true);
                tvRemarks.setText(adapter3.getData().get(position));
            }
        });

        //第四页
        RemarkGridViewAdapter adapter4 = new RemarkGridViewAdapter(gridViewPage4);
        gridViewPage4.setAdapter(adapter4);
        List<String> data4 = new ArrayList<>();
        for (int i = 0; i < bornTags4.length; i++)
        {
            data4.add(bornTags4[i]);
        }
        adapter4.setData(data4);
        gridViewPage4.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Only page four holds the "自定义" entry, so only this listener checks for it. It
                // swaps this dialog for the free-text one.
                if (adapter4.getData().get(position).equals("自定义"))
                {
                    //自定义
                    showAddRemarksDialog();
                    dialog.dismiss();
                }
                else
                {
                    view.setSelected(true);
                    tvRemarks.setText(adapter4.getData().get(position));
                }
            }
        });

        View point1 = layout.findViewById(R.id.point1);
        View point2 = layout.findViewById(R.id.point2);
        View point3 = layout.findViewById(R.id.point3);
        View point4 = layout.findViewById(R.id.point4);
        // Highlights the dot that matches the page. Positions above 2 fall to the last branch,
        // which with four pages means page four.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                if (position == 0)
                {
                    point1.setBackgroundResource(R.mipmap.point_press);
                    point2.setBackgroundResource(R.mipmap.point);
                    point3.setBackgroundResource(R.mipmap.point);
                    point4.setBackgroundResource(R.mipmap.point);
                }
                else if (position == 1)
                {
                    point1.setBackgroundResource(R.mipmap.point);
                    point2.setBackgroundResource(R.mipmap.point_press);
                    point3.setBackgroundResource(R.mipmap.point);
                    point4.setBackgroundResource(R.mipmap.point);
                }
                else if (position == 2)
                {
                    point1.setBackgroundResource(R.mipmap.point);
                    point2.setBackgroundResource(R.mipmap.point);
                    point3.setBackgroundResource(R.mipmap.point_press);
                    point4.setBackgroundResource(R.mipmap.point);
                }
                else
                {
                    point1.setBackgroundResource(R.mipmap.point);
                    point2.setBackgroundResource(R.mipmap.point);
                    point3.setBackgroundResource(R.mipmap.point);
                    point4.setBackgroundResource(R.mipmap.point_press);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });


        View btnEnsure = layout.findViewById(R.id.ensure);
        View btnClose = layout.findViewById(R.id.close);
        btnEnsure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });


        // Same bottom, full-width, transparent setup as `setDialogBottom`, but applied before
        // `show`.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.show();
    }

    /**
     * 孕期头的
     */
    private void showSelectRemarksDialog()
    {
        // Two-page version of the picker above, fed by `childTags1` and `childTags2`, with the
        // "自定义" entry on the second page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.select_remarks_dialog, null);
        builder.setView(layout);
        Dialog dialog = builder.create();

        ViewPager viewPager = layout.findViewById(R.id.view_pager);
        //要轮播的2页内容
        ArrayList<View> viewLists = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        View remarkPage1 = inflater.inflate(R.layout.grid_view, null, false);
        View remarkPage2 = inflater.inflate(R.layout.grid_view, null, false);

        viewLists.add(remarkPage1);//添加要更新轮播的数据
        viewLists.add(remarkPage2);
        // The same pager adapter class is reused here with a two-view list.
        viewPager.setAdapter(new ChildDiaryViewPagerAdapter(viewLists));
        GridView gridViewRemark1 = remarkPage1.findViewById(R.id.grid_view);
        GridView gridViewRemark2 = remarkPage2.findViewById(R.id.grid_view);
        //第一页
        RemarkGridViewAdapter adapter1 = new RemarkGridViewAdapter(gridViewRemark1);
        gridViewRemark1.setAdapter(adapter1);
        List<String> data1 = new ArrayList<>();
        for (int i = 0; i < childTags1.length; i++)
        {
            data1.add(childTags1[i]);
        }
        adapter1.setData(data1);
        gridViewRemark1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                view.setSelected(true);
                tvRemarks.setText(adapter1.getData().get(position));
            }
        });

        //第二页
        RemarkGridViewAdapter adapter2 = new RemarkGridViewAdapter(gridViewRemark2);
        gridViewRemark2.setAdapter(adapter2);
        List<String> data2 = new ArrayList<>();
        for (int i = 0; i < childTags2.length; i++)
        {
            data2.add(childTags2[i]);
        }
        adapter2.setData(data2);
        gridViewRemark2.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //自定义
                if (adapter2.getData().get(position).equals("自定义"))
                {
                    showAddRemarksDialog();
                    dialog.dismiss();
                }
                else
                {
                    view.setSelected(true);
                    tvRemarks.setText(adapter2.getData().get(position));
                }
            }
        });


        View point1 = layout.findViewById(R.id.point1);
        View point2 = layout.findViewById(R.id.point2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Two dots only: position 0 lights the first, any other position lights the
                // second.
                if (position == 0)
                {
                    point1.setBackgroundResource(R.mipmap.point_press);
                    point2.setBackgroundResource(R.mipmap.point);
                }
                else
                {
                    point1.setBackgroundResource(R.mipmap.point);
                    point2.setBackgroundResource(R.mipmap.point_press);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });


        View btnEnsure = layout.findViewById(R.id.ensure);
        View btnClose = layout.findViewById(R.id.close);
        btnEnsure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });


        // Anchors the dialog to the bottom at full width before showing it.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.show();
    }


    /**
     * 从相册或拍照得到图片
     */
    private void showGetImgDialog()
    {
        // Item 0 of the array resource starts the camera, and any other index opens the gallery.
        // The slot to fill was already stored in `getWhichImg` by the image tap.
        Dialog dialog = new AlertDialog.Builder(this)
                .setItems(getResources().getStringArray(R.array.how_to_get_img), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (which == 0)
                        {
                            takePhoto();
                        }
                        else
                        {
                            choosePhoto();
                        }
                    }
                }).create();
        dialog.show();
    }

    private void choosePhoto()
    {
        // Gallery pick for any image type; the result comes back with request code 1 and is
        // resolved to a file path in `onActivityResult`.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    private void takePhoto()
    {
        // 相机权限曾被拒绝时先再申请，允许后再点拍照
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            // Requesting and returning means this tap does nothing more; the user taps take-photo
            // again once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Every capture writes to the same file in `photoTest` under external storage, so each new
        // photo replaces the previous one on disk.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "photoTest" + File.separator);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        File file = new File(dir, "photo.jpeg");

        mTempPhotoPath = file.getAbsolutePath();
        // `FileProvider7` supplies the content URI that the camera app writes into through
        // `EXTRA_OUTPUT`.
        imageUri = FileProvider7.getUriForFile(this, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 2 marks a camera result, and 1 marks a gallery result in
        // `onActivityResult`.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the slot keeps its earlier preview and key.
        if (resultCode == RESULT_OK)
        {
            // Memory and disk caching are off because the camera always writes to the same path.
            // Otherwise Glide could serve an older image cached under that same path string.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            if (requestCode == 2)
            {
                //系统相机
                if (mTempPhotoPath != null)
                {
                    switch (getWhichImg)
                    {
                        case 1:
                            Glide.with(getApplicationContext()).load(mTempPhotoPath)
                                    .apply(requestOptions).into(img1);
                            break;
                        case 2:
                            Glide.with(getApplicationContext()).load(mTempPhotoPath)
                                    .apply(requestOptions).into(img2);
                            break;
                        case 3:
                            Glide.with(getApplicationContext()).load(mTempPhotoPath)
                                    .apply(requestOptions).into(img3);
                            break;
                    }
                    // The upload starts after the preview has been requested. The preview appears
                    // at once, and the key is only stored when the upload succeeds.
                    uploadImg(mTempPhotoPath);
                }
            }
            else if (requestCode == 1)
            {
                //相册选取
                if (data == null)
                {
                    return;
                }
                else
                {
                    // Turns the gallery URI into a file path, because both Glide and the upload
                    // here take a path. An empty result skips both the preview and the upload.
                    final String filePath = FileUtil.getFilePathByUri(this, data.getData());
                    if (!TextUtils.isEmpty(filePath))
                    {
                        switch (getWhichImg)
                        {
                            case 1:
                                Glide.with(getApplicationContext()).load(filePath)
                                        .apply(requestOptions).into(img1);
                                break;
                            case 2:
                                Glide.with(getApplicationContext()).load(filePath)
                                        .apply(requestOptions).into(img2);
                                break;
                            case 3:
                                Glide.with(getApplicationContext()).load(filePath)
                                        .apply(requestOptions).into(img3);
                                break;
                        }
                        uploadImg(filePath);
                    }
                }
            }
        }
    }

    /**
     * First step of an upload: asks the server for a token and key for the "diary" category with
     * the saved bearer token, then hands both to `uploadPic` with the slot captured at call time.
     */
    private void uploadImg(String path)
    {
        // The slot is taken now: another slot may be tapped before the upload is done.
        final int slot = getWhichImg;
        HttpHelp.getInstance().create(RemoteApi.class)
                .upQiniuToken("Bearer " + PreferenceHelper
                        .getToken(this), "diary")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<QiniuTokenBean>(this)
                {
                    @Override
                    public void onNext(QiniuTokenBean qiniuTokenBean)
                    {
                        super.onNext(qiniuTokenBean);
                        // A null token response stops here, so nothing is uploaded and the slot
                        // keeps its earlier key.
                        if (qiniuTokenBean != null)
                        {
                            uploadPic(path, slot, qiniuTokenBean.getPath(), qiniuTokenBean.getToken());
                        }
                    }
                });
    }

    //上传图片到七牛
    private void uploadPic(String path, final int slot, final String key, final String token)
    {
        // Touch input on the whole window is blocked from here until the completion handler clears
        // the flag. complete() stores the key in the slot the image was picked for.
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // HTTPS upload to a fixed region instead of letting the SDK choose one.
        Configuration config = new Configuration.Builder()
                .useHttps(true)//是否使用https上传域名
                .zone(FixedZone.zone0)//设置区域，不指定会自动选择。指定不同区域的上传域名、备用域名、备用IP。
                .build();

        // A new upload manager is built for every picture; no manager is kept between uploads.
        UploadManager uploadManager = new UploadManager(config);

        // The key from the token response becomes the object name; the final null passes no extra
        // upload options.
        uploadManager.put(path, key, token, new UpCompletionHandler()
        {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res)
            {

                // Only a successful upload stores the key. On failure the slot keeps whatever key
                // it had before, and a toast asks for the picture again.
                if (info.isOK())
                {
                    // Slot numbers 1–3 map to array indexes 0–2; any other slot stores nothing.
                    switch (slot)
                    {
                        case 1:
                            uploadFilePaths[0] = key;
                            break;
                        case 2:
                            uploadFilePaths[1] = key;
                            break;
                        case 3:
                            uploadFilePaths[2] = key;
                            break;
                    }

                }
                else
                {
                    Log.i("上传结果：", "Upload Fail");
                    Toast.makeText(AddDiaryActivity.this, "图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
                }
                // Progress and touch blocking are reset after both outcomes, so the window is
                // never left untouchable once the handler has run.
                Log.i("key：", key + "\ninfo：" + info + "\nres：" + res);
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, null);

    }


    /**
     * Free-text editor for the position, prefilled with the current value. Ensure copies the text
     * back, even when it is empty, and cancel leaves the position unchanged.
     */
    private void showAddPositionDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.add_position_dialog, null);
        builder.setView(layout);
        Dialog add_position_dialog = builder.create();
        TextView textView = layout.findViewById(R.id.title);
        textView.setText("添加位置");
        TextView text = layout.findViewById(R.id.text);
        text.setHint("请输入位置");
        text.setText(tvPosition.getText().toString());
        Button ensureButton = layout.findViewById(R.id.ensure);
        ensureButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tvPosition.setText(text.getText().toString());
                add_position_dialog.dismiss();
            }
        });
        Button cancelButton = layout.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                add_position_dialog.dismiss();
            }
        });
        add_position_dialog.show();
    }

    /**
     * Free-text remark entry opened from the "自定义" item. It starts empty, and ensure replaces the
     * remark with whatever was typed, an empty string included.
     */
    private void showAddRemarksDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.add_remarks_dialog, null);
        builder.setView(layout);
        Dialog add_remark_dialog = builder.create();
        TextView text = layout.findViewById(R.id.text);
        Button ensureButton = layout.findViewById(R.id.ensure);
        ensureButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tvRemarks.setText(text.getText().toString());
                add_remark_dialog.dismiss();
            }
        });
        Button cancelButton = layout.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                add_remark_dialog.dismiss();
            }
        });
        add_remark_dialog.show();

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding again here is harmless: `ButterKnife.bind` just reassigns the same fields from
        // the same views.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView()
    {
        // Layout for the screen; the bound views and `initView` all rely on it.
        return R.layout.add_diary_activity;
    }

    /**
     * No upfront loading: the tags are fetched when the remark picker opens, and the photo tokens
     * are fetched per upload.
     */
    @Override
    public void getData()
    {

    }

}
