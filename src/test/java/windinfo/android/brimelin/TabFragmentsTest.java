package windinfo.android.brimelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import appcontext.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabFragmentsTest {

    @Test
    public void marketTabShowsNewsPageOfPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        MarketFragmentWfc fragment = new MarketFragmentWfc();
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_KEY_IS_MARKET2NEWS", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.getView());
        assertNotNull(fragment.webView);
        assertEquals(1, fragment.tabView.getSelectedIndex());

        File page = new File(app.getFilesDir(), "webplugins/WFCMobile/news.html");
        for (int i = 0; i < 100 && !page.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(page.exists());
        for (int i = 0; i < 40 && shadowOf(fragment.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("webplugins/WFCMobile/news.html"));
    }
}
