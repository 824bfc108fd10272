/*
 * Robolectric test for voice answers in the open questions list. A search narrows the list to one
 * voice answer, and fake media info is registered for its URL with ShadowMediaPlayer. Tapping the
 * play area must switch the adapter's MediaPlayer between playing and paused. Stopping the screen
 * must release the player: the adapter field becomes null and the player reaches the END state.
 */
package com.app.fuyou.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.activity.OpenQuestionsActivity;
import com.app.fuyou.bean.QuestionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice answer in the open questions list plays on a tap and pauses on the next. */
@RunWith(RobolectricTestRunner.class)
public class QustionAdapterTest {

    @Test
    public void voiceAnswer_playsOnTap_pausesOnSecondTap_andStopsWithTheScreen() {
        TestSupport.login();
        ActivityController<OpenQuestionsActivity> screen = Robolectric.buildActivity(OpenQuestionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenQuestionsActivity.class)).setup();
        OpenQuestionsActivity open = screen.get();
        ListView doctors = open.findViewById(R.id.doctor_list_view);
        ((EditText) open.findViewById(R.id.et_search)).setText("叶酸");
        // The search runs asynchronously, and the filter text used here leads to exactly one
        // result.
        waitFor(() -> doctors.getAdapter().getCount() == 1);
        QuestionBean voice = (QuestionBean) doctors.getAdapter().getItem(0);
        // The shadow player can only prepare a data source with registered info; here the duration
        // is 3000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAnswer_body()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        // getView with a null convertView builds a fresh row for item 0; a voice answer shows the
        // play layout and hides the text answer.
        View row = doctors.getAdapter().getView(0, null, doctors);
        View play = row.findViewById(R.id.layout_answer_voice);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.answer).getVisibility());

        QustionAdapter adapter = (QustionAdapter) doctors.getAdapter();
        play.performClick();
        // The field is read after the first click because the player is created then; keeping it
        // in a local allows its state to be checked after the field is cleared.
        MediaPlayer player = adapter.mediaPlayer;
        // Playback begins only after the prepare step, so the test waits for it.
        waitFor(player::isPlaying);
        play.performClick();
        assertFalse(player.isPlaying());
        play.performClick();
        assertTrue(player.isPlaying());

        screen.pause().stop();
        assertEquals(null, adapter.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
