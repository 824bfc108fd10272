/*
 * Shows one answered question, loaded from one of two endpoints chosen by the policy flag read
 * from the intent in initView. Both replies feed showQuestion for the question and doctor header
 * and showAnswer for the answer text. A general question whose answer is of voice type instead
 * gets a tappable label that streams the audio through play. The single MediaPlayer field is
 * replaced on each play and released in onStop.
 */
package com.app.fuyou.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.PolicyDetailBean;
import com.app.fuyou.bean.QuestionBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One question with its answer. The "id" extra names the question; with "is_policy_ask" true it
 * is a policy question and comes from the policy endpoint. A voice answer plays on a tap.
 */
public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.question_body)
    TextView questionBody;
    @BindView(R.id.question_time)
    TextView questionTime;
    @BindView(R.id.doctor_img)
    ImageView doctorImg;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.answer_time)
    TextView answerTime;
    @BindView(R.id.answer)
    TextView answer;

    /**
     * Question id from the intent, or -1 when the extra is absent; the value is sent as it is
     * either way.
     */
    private int id;
    private boolean isPolicyAsk;
    /**
     * At most one player is held at a time. stopPlayer releases it before a new one is made, and
     * again when the screen stops.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public int getContentView() {
        return R.layout.question_detail_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        id = getIntent().getIntExtra("id", -1);
        isPolicyAsk = getIntent().getBooleanExtra("is_policy_ask", false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void getData() {
        // The flag picks both the endpoint and the reply shape: a wrapped QuestionBean or a bare
        // PolicyDetailBean.
        if (!isPolicyAsk) {
            HttpHelp.getInstance().create(RemoteApi.class)
                    .QuestionDetail("Bearer " + PreferenceHelper.getToken(this), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean<QuestionBean>>(this) {
                        @Override
                        public void onNext(BaseBean<QuestionBean> baseBean) {
                            super.onNext(baseBean);
                            // Only a "0000" status that carries data fills the screen. Any other
                            // reply leaves the views as the layout set them.
                            if (baseBean.status.equals("0000") && baseBean.data != null) {
                                QuestionBean bean = baseBean.data;
                                // The question time falls back to created_at when question_time is
                                // null.
                                showQuestion(bean.getQuestion_title(), bean.getQuestion_body(),
                                        bean.getQuestion_time() != null ? bean.getQuestion_time() : bean.getCreated_at(),
                                        bean.getDoctor_name(), bean.getDoctor_avatar(), bean.getAnswer_time());
                                // Voice playback is offered only when the type is "voice" and a
                                // body exists; that body is used as the audio URL. Otherwise the
                                // body is shown as text.
                                if ("voice".equals(bean.getAnswer_type()) && bean.getAnswer_body() != null) {
                                    // The label shows the answer's length in seconds, taken from
                                    // answer_second.
                                    answer.setText("语音回复 " + bean.getAnswer_second() + "′′ 点击播放");
                                    answer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            play(bean.getAnswer_body());
                                        }
                                    });
                                } else {
                                    showAnswer(bean.getAnswer_body());
                                }
                            }
                        }
                    });
        } else {
            HttpHelp.getInstance().create(RemoteApi.class)
                    .getPolicyListDetail("Bearer " + PreferenceHelper.getToken(this), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<PolicyDetailBean>(this) {
                        @Override
                        public void onNext(PolicyDetailBean bean) {
                            super.onNext(bean);
                            if (bean != null) {
                                // The policy branch always uses created_at for the question time
                                // and never offers voice playback.
                                showQuestion(bean.getQuestion_title(), bean.getQuestion_body(), bean.getCreated_at(),
                                        bean.getDoctor_name(), bean.getDoctor_avatar(), bean.getAnswer_time());
                                showAnswer(bean.getAnswer_body());
                            }
                        }
                    });
        }
    }

    private void showQuestion(String title, String body, String time, String name, String avatar, String answeredAt) {
        questionTitle.setText(title);
        questionBody.setText(body);
        questionTime.setText(time);
        doctorName.setText(name);
        answerTime.setText(answeredAt);
        // The default head image is shown while the avatar loads, and also when the avatar is null
        // or fails to load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_doctor_head_img);
        // Glide is given the application context, so the image load is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(avatar).apply(options).into(doctorImg);
    }

    private void showAnswer(String body) {
        // A null body and an empty body both show the no-reply text.
        if (body == null || body.isEmpty()) {
            answer.setText("暂无回复");
        } else {
            answer.setText(body);
        }
    }

    private void play(String url) {
        // Releasing any previous player first means a second tap restarts playback instead of
        // playing over the first.
        stopPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparation runs asynchronously so the stream does not block the main thread;
            // playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // setDataSource can throw IOException. Here the error is only printed and no sound
            // plays.
            e.printStackTrace();
        }
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the player here stops the audio when the screen leaves view; a later tap
        // builds a new player.
        stopPlayer();
    }
}
