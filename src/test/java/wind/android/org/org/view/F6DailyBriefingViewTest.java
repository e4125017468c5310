package wind.android.org.org.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appcontext.AppContextHolder;
import localservers.Screens;
import windinfo.android.brimelin.WFCAppContext;

/** The daily briefing card opening its page for a sector. */
@RunWith(RobolectricTestRunner.class)
public class F6DailyBriefingViewTest {

    @Test
    public void sectorNameWithQuotesReachesThePageWhole() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        F6DailyBriefingView view = new F6DailyBriefingView(activity);
        view.setSector("7", "Tom's \"bonds\"");

        view.openSectorWebPage("https://h/p?x=1");
        Intent opened = null;
        for (int i = 0; i < 250 && opened == null; i++) {
            Thread.sleep(20);
            Screens.idle();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        String script = opened.getStringExtra("pageFinishJS");
        String prefix = "javascript:appSendWatchList(";
        assertEquals(prefix, script.substring(0, prefix.length()));
        assertEquals(")", script.substring(script.length() - 1));
        // The script's one argument, read as a string literal, is the JSON that the page parses.
        Object argument = new JSONTokener(script.substring(prefix.length(), script.length() - 1)).nextValue();
        JSONObject sent = new JSONObject((String) argument);
        assertEquals("7", sent.getString("sectorId"));
        assertEquals("Tom's \"bonds\"", sent.getString("sectorName"));
    }
}
