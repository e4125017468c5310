package windinfo.android.bussiness.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selmetix.init.jump.interceptor.JumpInterceptors;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import appcontext.AppContextHolder;
import wind.android.selfstocknews.news.activity.NewsDetailExtendActivity;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;

/**
 * Jumps from the running app: the main screen, started with a session, hands the jump its launch
 * carries (a push, a link) to the jump factories, which open the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpsFromStartTest {

    @Before
    public void agreedAndLoggedIn() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        // The test's own call opens a session: this build has no login server.
        SkyProcessor.Session session = new SkyProcessor.Session();
        session.sessionId = "test";
        session.authData = new AuthData();
        Field field = SkyProcessor.class.getDeclaredField("session");
        field.setAccessible(true);
        field.set(SkyProcessor.getInstance(), session);
        // The app start loads the jump factories in the background.
        for (int i = 0; i < 100 && JumpInterceptors.INSTANCE.getJumpFactories().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void newsPushOpensTheNewsPageOfItsItem() {
        open(new Intent().putExtra("functionId", "802300020021").putExtra("id", "N1")
                .putExtra("jumpFrom", "pushType"));

        NewsDetailExtendActivity page = (NewsDetailExtendActivity) started(NewsDetailExtendActivity.class);
        assertEquals("N1", page.news.newsId);
    }

    private static WFCMainLaunchActivity open(Intent intent) {
        intent.putExtra("showWelcome", false);
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity activity = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Builds the screen of the first started intent for type, as the system would, and checks that it stays open. */
    private static Activity started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                idle();
                assertFalse(activity.isFinishing());
                return activity;
            }
        }
        assertNotNull(type.getSimpleName() + " was not started", null);
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
