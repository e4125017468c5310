package windinfo.android.brimelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appcontext.AppContextHolder;
import windinfo.android.bussiness.wfc.MainPageFragment;
import localservers.TestSession;

/**
 * The main screen: with the terms agreed and a session open, it shows tab 0 (the main page); the tab
 * bar switches to each of the five tabs' fragments; a webSetting intent selects tab 2, 3 or 4.
 */
@RunWith(RobolectricTestRunner.class)
public class WFCMainLaunchActivityTest {

    @Before
    public void agreedAndLoggedIn() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
    }

    @Test
    public void tabBarShowsEachTabsFragment() {
        WFCMainLaunchActivity activity = open(new Intent().putExtra("showWelcome", false));
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.currentTab);
        assertTrue(activity.currentFragment instanceof MainPageFragment);

        Class<?>[] tabs = {MainPageFragment.class, ProductFragmentWfc.class, MarketFragmentWfc.class,
                WfcAllocateFragment.class, FragmentMe.class};
        for (int tab = 4; tab >= 0; tab--) {
            activity.toolBar.setIndex(tab);
            idle();
            assertEquals(tab, activity.currentTab);
            assertTrue("tab " + tab, tabs[tab].isInstance(activity.currentFragment));
            assertTrue(((Fragment) activity.currentFragment).isVisible());
        }
    }

    @Test
    public void webSettingIntentSelectsTheTab() {
        WFCMainLaunchActivity activity = open(new Intent().putExtra("showWelcome", false));
        for (int tag : new int[]{2, 3, 4}) {
            Intent jump = new Intent().putExtra("functionId", "webSetting").putExtra("finalTag", tag);
            assertTrue(activity.handleFunctionIntent(jump));
            idle();
            assertEquals(tag, activity.currentTab);
        }
    }

    private static WFCMainLaunchActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity activity = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
