/*
 * Lets the user enter or edit a child's name, birthday, sex and health-book number and send them
 * to the server in one request. getData reads an optional "id" extra. When the extra is present it
 * loads that child and fills the form, and save sends the same id with the other fields. Birthday
 * and sex are picked through dialogs rather than typed. On a 200 reply the returned child id and
 * the child page constant are stored in preferences, and MainActivity is started on that page.
 */
package com.app.fuyou.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.ChapterInfoBean;
import com.app.fuyou.bean.ChildIdBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddChildPageActivity extends BaseActivity {


    // -1 while adding a new child, otherwise the id of the child being edited
    int id=-1;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_child_birthday)
    TextView etChildBirthday;
    @BindView(R.id.et_child_sex)
    TextView etChildSex;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_child_name)
    EditText etChildName;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.et_health_no)
    EditText etHealthNo;

    @Override
    public int getContentView() {
        return R.layout.add_child_page_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        // The same "baby is born" heading is shown whether a child is being added or edited.
        title.setText("宝宝出生了");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etChildBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, taken from the device calendar.
                Calendar calendar=Calendar.getInstance();
                new DatePickerDialog(AddChildPageActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month+1, and nothing is
                        // zero-padded, so month index 2 and day 5 produce text ending in "-3-5".
                        etChildBirthday.setText(year+"-"+(month+1)+"-"+dayOfMonth);


                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        etChildSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSex();
            }
        });
    }

    private void pickSex(){
        // The dialog is built before the two option listeners are attached so that each listener
        // can capture it and close it after writing the choice.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("选择性别");
        View view=getLayoutInflater().inflate(R.layout.pick_sex,null);
        builder.setView(view);

        Dialog dialog;
        dialog=builder.create();

        View sex_boy=view.findViewById(R.id.sex_boy);
        View sex_girl=view.findViewById(R.id.sex_girl);
        sex_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save compares against this exact text to send sex code 1; the other option, or
                // any other text, becomes code 2.
                etChildSex.setText("男");
                dialog.dismiss();
            }
        });
        sex_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etChildSex.setText("女");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void save() {
        // Only the sex is checked here; name, birthday and health-book number can be sent as empty
        // strings.
        if (etChildSex.getText().toString().isEmpty()){
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        // An id of -1 means no child was passed in, so null is sent in its place. The sex text "男"
        // maps to 1, and any other text maps to 2, including a gender string filled in by getData.
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callback can touch views and start activities.
        HttpHelp.getInstance().create(RemoteApi.class)
                .babyInfoEnter(
                "Bearer "+PreferenceHelper.getToken(this),
                        id==-1?null:id,
                        etChildName.getText().toString(),
                        etChildBirthday.getText().toString(),
                        etChildSex.getText().toString().equals("男")?1:2,
                        etHealthNo.getText().toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<ChildIdBean>>(this){

                    @Override
                    public void onNext(NewBaseBean<ChildIdBean> baseBean) {
                        super.onNext(baseBean);

                        if (baseBean.code==200){
                            // The page constant and the child id returned by the server are both
                            // written to preferences before MainActivity is started.
                            PreferenceHelper.savePage(AddChildPageActivity.this,Constants.PAGE_CHILD);

                            PreferenceHelper.saveId(AddChildPageActivity.this,baseBean.data.getChild_id());
                            Intent intent=new Intent(AddChildPageActivity.this,MainActivity.class);
                            // The new-task flag and the finish call below take the user to
                            // MainActivity without leaving this form behind it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("page",Constants.PAGE_CHILD);
                            startActivity(intent);
                            finish();
                        }else {
                            // Every non-200 code shows the add-failed message, even when editing,
                            // and closes the form, so the entered data is not kept.
                            Toast.makeText(AddChildPageActivity.this, "新增失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });


    }

    @Override
    public void getData() {
        // save reads this value. A missing extra leaves -1, so the form stays blank and is saved
        // as a new child.
        id=getIntent().getIntExtra("id",-1);

        if (id!=-1) {

            HttpHelp.getInstance().create(RemoteApi.class)
                    .getChapterInfo("Bearer " + PreferenceHelper.getToken(AddChildPageActivity.this),
                            Constants.PAGE_CHILD, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<ChapterInfoBean>(this) {
                        @Override
                        public void onNext(ChapterInfoBean chapterInfoBean) {
                            super.onNext(chapterInfoBean);
                            // The form is filled only on code 200 with a non-null data object.
                            // Otherwise it stays empty while id still holds the passed-in value.
                            if (chapterInfoBean.getCode() == 200) {
                                if (chapterInfoBean.getData()!=null) {
                                    ChapterInfoBean.Data data = chapterInfoBean.getData();
                                    etChildName.setText(data.getName());
                                    // The gender is shown exactly as returned. That text is what
                                    // save later compares with "男".
                                    etChildSex.setText(data.getGender());
                                    etChildBirthday.setText(data.getBirthday());
                                    etHealthNo.setText(data.getHealth_book());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound once the superclass has created the activity.
        ButterKnife.bind(this);
    }
}
