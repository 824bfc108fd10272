package com.app.fuyou.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.FavoriteBean;
import com.app.fuyou.bean.QuestionBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds QuestionBean rows in the ask_doctor_adapter layout: doctor name and avatar, question
 * title, time, and the answer either as text or as a tappable voice clip. All voice rows share one
 * MediaPlayer and the url field, so only one clip is loaded at a time. Tapping the loaded clip
 * pauses or resumes it, and tapping another clip replaces the player. Taps on the favourite icon
 * go to collect, which updates the model and icon from the server's reply; setMyQuestion(true)
 * hides that icon instead.
 */
public class QustionAdapter extends BaseListAdapter<QuestionBean> {

    private static final String TYPE_VOICE = "voice";

    public QustionAdapter(ListView listView) {
        super(listView, R.layout.ask_doctor_adapter);
    }


    /**
     * One player shared by every row. startmusic releases the previous player before it creates
     * the next.
     */
    MediaPlayer mediaPlayer;

    /**
     * Source of the answer the shared player currently holds. An empty string means none.
     */
    String url = "";

    /**
     * When true, rows hide the collect icon and get no favourite click listener.
     */
    private boolean isMyQuestion = false;

    public void setMyQuestion(boolean isMy) {
        isMyQuestion = isMy;
    }

    /**
     * Set true once the player is prepared or resumed, and false on pause. The click handler reads
     * it to choose between pause and start.
     */
    private boolean isplaying = false;

    @Override
    public void fillData(ViewHolder holder, int position, QuestionBean model) {

        holder.setText(R.id.doctor_name, model.getDoctor_name());

        holder.setText(R.id.ask, model.getQuestion_title());

        // Only an answer_type of exactly "voice" gets the player row. A null or any other type
        // shows answer_body as text.
        if (model.getAnswer_type() != null && model.getAnswer_type().equals(TYPE_VOICE)) {
            //显示语音回复
            holder.setText(R.id.tv_duration, model.getAnswer_second() + "′′");
            holder.setVisibility(R.id.layout_answer_voice, View.VISIBLE);
            holder.setVisibility(R.id.answer, View.GONE);
            LinearLayout voiceLayout = (LinearLayout) holder.getView(R.id.layout_answer_voice);
            // The listener captures this row's model, so a tap plays the answer of the question
            // last bound to this view.
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // View.setForeground is available on all views only from API 23, so older
                    // devices skip the tap tint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        voiceLayout.setForeground(new ColorDrawable(Color.parseColor("#88FAF9F8")));
                    }

                    // url is cleared on completion, on stop and when the answer can't be set as
                    // the source, so such an answer is prepared again instead of resumed.
                    if (url.equals(model.getAnswer_body())) {
                        // Same answer as the one loaded, so the tap toggles the existing player.
                        // Example: the first tap on answer A prepares and starts it, the second
                        // tap pauses it, and the third resumes it.
                        if (isplaying) {
                            mediaPlayer.pause();
                            isplaying = false;
                        } else {
                            mediaPlayer.start();
                            isplaying = true;
                        }
                    } else {
                        // A different answer: its source is stored first, then startmusic replaces
                        // the player.
                        url = model.getAnswer_body();
                        startmusic(url);
                    }

                }
            });
        } else {
            holder.setText(R.id.answer, model.getAnswer_body());
            holder.setVisibility(R.id.layout_answer_voice, View.GONE);
            holder.setVisibility(R.id.answer, View.VISIBLE);
        }

        // question_time takes precedence over created_at. When both are null, this method does not
        // set the time text.
        if (model.getQuestion_time() != null) {
            holder.setText(R.id.time, model.getQuestion_time());
        } else if (model.getCreated_at() != null) {
            holder.setText(R.id.time, model.getCreated_at());
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_doctor_head_img);
        Glide.with(mContext).load(model.getDoctor_avatar())
                .apply(options).into(holder.getImageView(R.id.img));

        final ImageView ivCollection = holder.getImageView(R.id.iv_collect);
        if (isMyQuestion) {
            ivCollection.setVisibility(View.GONE);
        } else {
            ivCollection.setVisibility(View.VISIBLE);
            //设置收藏状态
            if (model.getIs_favorite()) {//已收藏
                ivCollection.setImageResource(R.mipmap.ic_collected);
            } else {//未收藏
                ivCollection.setImageResource(R.mipmap.ic_collect);
            }
            //设置监听
            ivCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collect(ivCollection, model);
                }
            });
        }
    }

    /**
     * Toggles the favourite on the server using the stored bearer token, and the reply's
     * is_favorite is kept in the model and picks the icon, on the row that shows the model now.
     * A status other than "0000" or null data leaves both as they are.
     */
    private void collect(final ImageView ivCollection, final QuestionBean model) {

        HttpHelp.getInstance().create(RemoteApi.class)
                .collectQuestion("Bearer " + PreferenceHelper.getToken(mContext), model.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<FavoriteBean>>(mContext) {
                    @Override
                    public void onNext(BaseBean<FavoriteBean> bean) {
                        super.onNext(bean);
                        if (bean.status.equals("0000")) {
                            FavoriteBean data = bean.data;
                            if (data != null) {
                                model.setIs_favorite(data.isIs_favorite());
                                if (data.isIs_favorite()) {
                                    //已收藏
                                    ivCollection.setImageResource(R.mipmap.ic_collected);
                                } else {
                                    //未收藏
                                    ivCollection.setImageResource(R.mipmap.ic_collect);
                                }
                                // Rebinds all rows, so whichever row shows this model now reads
                                // the updated is_favorite.
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Releases any previous player, then prepares the new source with prepareAsync so the main
     * thread is not blocked. Playback starts in onPrepared, which also sets isplaying.
     */
    private void startmusic(String path) {
        stopMediaPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    isplaying = true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    url = "";
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            url = "";
        }
    }

    /**
     * Callable from outside the adapter. It does nothing when no player exists.
     */
    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            url="";
        }
    }
}
