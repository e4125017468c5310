package wfc.news.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appcontext.AppContextHolder;

/**
 * The WFC news page asks for the important news list: without a server session the request fails,
 * and the page's function is still called, with an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WFCNewsManagerTest {

    @Test
    public void failedNewsListCallsPageWithEmptyList() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView webView = new WebView(activity);

        WFCNewsManager.getInstance().loadNewsTitles(activity, webView, "{\"pagesize\":3}", "onNews");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:onNews([])", shadowOf(webView).getLastLoadedUrl());
    }
}
