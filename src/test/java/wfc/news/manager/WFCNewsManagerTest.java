package wfc.news.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appcontext.AppContextHolder;
import ui.data.Hot3CMeetingModel;
import windinfo.android.bussiness.home.hot3cmeeting.model.Hot3CListModel;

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

    @Test
    public void meetingListReachesPageOpenedAfterTheFirstClosed() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
        WFCNewsManager manager = WFCNewsManager.getInstance();
        org.robolectric.android.controller.ActivityController<AppCompatActivity> first =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        manager.observeMeetingList(first.get(), new WebView(first.get()), "onMeetings");
        first.pause().stop().destroy();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView webView = new WebView(activity);
        manager.observeMeetingList(activity, webView, "onMeetings");
        Hot3CListModel meetings = new Hot3CListModel();
        meetings.listLiveData = Collections.singletonList(new Hot3CMeetingModel());
        meetings.listHistoryData = Collections.singletonList(new Hot3CMeetingModel());
        manager.requestViewModel.getHot3CListLiveData().setValue(meetings);
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith("javascript:onMeetings({"));
    }
}
