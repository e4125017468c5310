package voiceplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ConfigStore;
import app.ids.DrawableRes2;
import app.ids.ViewIds;
import playlistener.BondStockDistributionViewModel;
import skydata.SkyResult;
import wind.android.selfstocknews.news.model.NewsTitleData;
import windinfo.android.bussiness.news.NewsPlayActivity;

/**
 * The news voice player walks a column's titles: seeking plays an item, next and previous move
 * within the list, and listeners hear the item and the play state. The player screen opens with
 * its controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsVoicePlayerTest {
    @Test
    public void walksTheTitles() {
        MessageParser player = new MessageParser(false);
        NewsTitleData titles = new NewsTitleData(null);
        titles.addTitles(Arrays.asList("一", "二", "三"));
        player.setTitleData(titles);
        List<Integer> positions = new ArrayList<>();
        List<Boolean> states = new ArrayList<>();
        player.addListener(new BondStockDistributionViewModel() {
            @Override
            public void onPlayPosition(int newPlayIndex) {
                positions.add(newPlayIndex);
            }

            @Override
            public void onPlayStatus(boolean isPlay) {
                states.add(isPlay);
            }

            @Override
            public void onTimeValueBack(String currentText, String durationText) {
            }
        });

        player.seekTo(1);
        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentIndex());
        assertEquals(1 / 3.0, player.getCurrentProgress(), 1e-9);
        player.playNext();
        player.playNext();
        assertEquals(2, player.getCurrentIndex());
        player.playPrevious();
        assertEquals(1, player.getCurrentIndex());
        player.togglePlay();
        assertFalse(player.isPlaying());
        assertEquals(Arrays.asList(1, 2, 1), positions);
        assertEquals(Arrays.asList(true, false), states);
        assertEquals(3, player.getCount());
        player.release();
        assertEquals(0, player.getCount());
    }

    @Test
    public void aRowWithoutATitleIsNotRead() {
        NewsTitleData titles = new NewsTitleData(null);
        SkyResult reply = new SkyResult();
        reply.data.add(Arrays.asList((Object) null));
        reply.data.add(Arrays.asList("二"));
        titles.addRows(reply);
        assertEquals(Arrays.asList("二"), titles.getTitles());
    }

    @Test
    public void playerScreenShowsItsControls() {
        NewsPlayActivity activity = Robolectric.buildActivity(NewsPlayActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView speed = activity.findViewById(ViewIds.speed_text_btn);
        assertNotNull(speed);
        assertEquals("1.0X", speed.getText().toString());
        assertNotNull(activity.findViewById(ViewIds.column_recycler));
    }

    @Test
    public void playerScreenInLiveModeFollowsTheLivePlayer() {
        ConfigStore.getInstance().putInt("CURRENT_PLAY_PATTERN", 1);
        NewsPlayActivity activity = Robolectric.buildActivity(NewsPlayActivity.class).setup().get();
        MiddlewareResourceIds.getLivePlayer().playColumn("c");
        ImageView play = activity.findViewById(ViewIds.play_image_btn);
        assertEquals(DrawableRes2.play_turnoff, shadowOf(play.getDrawable()).getCreatedFromResId());
        MiddlewareResourceIds.getLivePlayer().release();
        ConfigStore.getInstance().remove("CURRENT_PLAY_PATTERN");
    }
}
