/*
 * Screen for putting a question to one doctor, in one of two modes set by the is_policy_ask extra:
 * a regular question or a policy question tied to an area id. initView reads the extras and wires
 * the controls, and getData then loads the doctor's card from the endpoint for that mode. initView
 * must run first, or getData works with the default mode and a zero doctor id. Each edit of the
 * title searches existing open questions to fill the autocomplete list. Submitting checks the
 * title and body, posts to the endpoint for the mode, and closes the screen only on success.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.QuestionAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.app.fuyou.bean.QuestionBean;
import com.app.fuyou.bean.QuestionListBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskDoctorActivity extends BaseActivity {


    @BindView(R.id.back)
    View back;
    @BindView(R.id.question_title)
    AutoCompleteTextView questionTitle;
    @BindView(R.id.question_detail)
    EditText questionDetail;
    @BindView(R.id.btn_summit)
    Button btnSummit;
    @BindView(R.id.doctor_img)
    ImageView doctorImg;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.doctor_description)
    TextView doctorDescription;
    @BindView(R.id.doctor_layout)
    LinearLayout doctorLayout;
    @BindView(R.id.open)
    Button open;
    @BindView(R.id.self)
    Button self;
    /**
     * Set once in initView. getData and questionAsk read it to choose between the regular and
     * policy endpoints, which return different response shapes.
     */
    private boolean isPolicyAsk;
    /**
     * Sent only with policy questions; it is 0 when the extra is missing.
     */
    private int areaId;
    QuestionAdapter questionAdapter;
    /**
     * -1 when no doctor_id extra is given. The value is passed unchanged to every request and to
     * the doctor detail screen.
     */
    private int doctor_id;
    // 1 = question is public, 0 = only visible to the asker
    int isShow=1;

    @Override
    public int getContentView() {
        return R.layout.ask_doctor_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();

        // Both extras are read here because getData and questionAsk depend on them.
        isPolicyAsk=getIntent().getBooleanExtra("is_policy_ask",false);
        areaId=getIntent().getIntExtra("policy_area_id",0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSummit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionAsk();
            }
        });

        // Tapping the doctor card opens the doctor detail screen, passing the mode flag along with
        // the id.
        doctorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AskDoctorActivity.this,DoctorDetailActivity.class);
                intent.putExtra("doctor_id", doctor_id);
                intent.putExtra("is_policy_ask",isPolicyAsk);
                startActivity(intent);
            }
        });


        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isShow and the two text colours change; red marks the current choice.
                // isShow starts at 1, which matches this button.
                isShow=1;
                open.setTextColor(getResources().getColor(R.color.text_red));
                self.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow=0;
                self.setTextColor(getResources().getColor(R.color.text_red));
                open.setTextColor(getResources().getColor(R.color.text_black));
            }
        });

        doctor_id=getIntent().getIntExtra("doctor_id",-1);


        // The same adapter backs the suggestion list and resolves the tapped position in
        // onItemClick.
        questionAdapter=new QuestionAdapter(this);
        questionTitle.setAdapter(questionAdapter);

        questionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText in onItemClick. Each keystroke
                // therefore sends one search with the full current title.
                updateData(s.toString());
            }
        });

        questionTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(AskDoctorActivity.this,QuestionDetailActivity.class);
                // position indexes the adapter's current list, so that list must still be the one
                // on screen when the item is tapped.
                intent.putExtra("id",questionAdapter.getmList().get(position).getId());
                startActivity(intent);
                // Setting the title after opening the detail also triggers afterTextChanged, which
                // sends a new search for that exact title.
                questionTitle.setText(questionAdapter.getmList().get(position).getQuestion_title());
            }
        });
    }

    /**
     * Sends the typed text to the open-question search and replaces the adapter's list with
     * whatever each reply returns.
     */
    private void updateData(String s){


        HttpHelp.getInstance().create(RemoteApi.class)
                .openQuestion("Bearer "+PreferenceHelper.getToken(this),
                        s
                ,0,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<QuestionListBean>>(this){

                    @Override
                    public void onNext(BaseBean<QuestionListBean> questionBeanBaseBean) {
                        super.onNext(questionBeanBaseBean);
                        // The list changes only on status "0000" with a non-null data object; any
                        // other reply leaves the previous suggestions in place.
                        if (questionBeanBaseBean.status.equals("0000")){
                            if (questionBeanBaseBean.data!=null){
                               List<QuestionBean> list=questionBeanBaseBean.data.getData();
                                // A null or empty result list is passed to the adapter as null.
                                if (list!=null&&list.size()>0){
                                    questionAdapter.setmList(list);
                                }else {
                                    questionAdapter.setmList(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Checks the title and then the body, showing a message for the first one that is empty, then
     * submits to the endpoint for the current mode.
     */
    private void questionAsk() {
        // The text is not trimmed, so a title made only of spaces passes.
        if (questionTitle.getText().toString().isEmpty()){
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (questionDetail.getText().toString().isEmpty()){
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isPolicyAsk) {

            // Regular questions go under the page stored in preferences and carry the
            // public/private flag.
            HttpHelp.getInstance().create(RemoteApi.class)
                    .questionAsk("Bearer " + PreferenceHelper.getToken(this),
                            PreferenceHelper.getPage(this),
                            isShow,
                            questionTitle.getText().toString(),
                            questionDetail.getText().toString(),
                            doctor_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean<Object>>(this){
                        @Override
                        public void onNext(BaseBean<Object> baseBean) {
                            // This endpoint signals success with status "0000". On failure the
                            // screen stays open with the input intact, so the user can submit
                            // again.
                            if (baseBean.status.equals("0000")) {
                                Toast.makeText(AskDoctorActivity.this, "提问成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(AskDoctorActivity.this, "提问失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }else {

            // Policy questions send the area id instead of the page, with isShow as the last
            // argument.
            HttpHelp.getInstance().create(RemoteApi.class)
                    .askPolicy("Bearer " + PreferenceHelper.getToken(this),
                            questionTitle.getText().toString(),
                            questionDetail.getText().toString(),
                            areaId,
                            doctor_id,
                            isShow)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this){

                        @Override
                        public void onNext(NewBaseBean<Object> objectNewBaseBean) {
                            // This endpoint signals success with numeric code 200 instead of a
                            // status string.
                            if (objectNewBaseBean.code==200){
                                Toast.makeText(AskDoctorActivity.this, "提问成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(AskDoctorActivity.this, "提问失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }

    }

    @Override
    public void getData() {

        // Relies on isPolicyAsk and doctor_id, which initView has already set.
        if (!isPolicyAsk) {

            HttpHelp.getInstance().create(RemoteApi.class)
                    .doctorDetail("Bearer " + PreferenceHelper.getToken(this),
                            doctor_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean<DoctorBean>>(this) {
                        @Override
                        public void onNext(BaseBean<DoctorBean> baseBean) {
                            super.onNext(baseBean);

                            // The card is filled only for status "0000" with a doctor object;
                            // otherwise the views keep their layout content.
                            if (baseBean.status.equals("0000")) {
                                DoctorBean bean = baseBean.data;
                                if (bean != null) {

                                    // The default head image is shown while the avatar loads.
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.mipmap.default_doctor_head_img);
                                    // Using the application context keeps the image request from
                                    // being tied to this activity's lifecycle.
                                    Glide.with(getApplicationContext()).load(bean.getAvatar()).apply(options).into(doctorImg);
                                    doctorName.setText(bean.getName());
                                    doctorDescription.setText(bean.getIntroduction());
                                }
                            }
                        }
                    });
        }else {
            HttpHelp.getInstance().create(RemoteApi.class)
                    .getPolicyDoctorInfo("Bearer " + PreferenceHelper.getToken(this),
                            doctor_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<PolicyDoctorBean>(this){

                        @Override
                        public void onNext(PolicyDoctorBean policyDoctorBean) {
                            super.onNext(policyDoctorBean);
                            // The policy reply has no status wrapper, so being non-null is its
                            // only check.
                            if (policyDoctorBean!=null){
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.default_doctor_head_img);
                                Glide.with(getApplicationContext()).load(policyDoctorBean.getAvatar()).apply(options).into(doctorImg);
                                doctorName.setText(policyDoctorBean.getName());
                                doctorDescription.setText(policyDoctorBean.getIntroduction());
                            }
                        }
                    });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound once the superclass has created the activity.
        ButterKnife.bind(this);

    }
}
