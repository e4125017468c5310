package windinfo.android.wfc.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import events.PageSwitchEvent;
import eventbus.EventCenter;
import windinfo.android.wfc.enterprise.activity.NewWindowActivity;
import windinfo.android.wfc.enterprise.activity.WFCMainActivity;

/**
 * The enterprise library: its main screen opens on the home page, a page-switch event shows the tab it
 * names, and a redirect in the opening intent opens that page in a new window.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLibraryTest {

    @Test
    public void opensHomeSwitchesTabsOnEventAndOpensRedirect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WFCMainActivity.class)
                .putExtra("redirectUrl", "detail.html");
        WFCMainActivity activity = Robolectric.buildActivity(WFCMainActivity.class, intent).setup().get();
        idle();
        assertEquals(0, activity.selectedIndex);
        assertSame(activity.homeFragment, activity.getCurrentFragment());

        EventCenter.getDefault().post(new PageSwitchEvent(2));
        idle();
        assertEquals(2, activity.selectedIndex);
        assertSame(activity.myFragment, activity.getCurrentFragment());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWindowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getStringExtra(NewWindowActivity.EXTRA_URL).endsWith("detail.html"));
    }

    @Test
    public void aTabOpenedForTheFirstTimeHidesThePageShownBefore() {
        WFCMainActivity activity = Robolectric.buildActivity(WFCMainActivity.class).setup().get();
        idle();
        activity.selectTab(2);
        idle();
        assertTrue(activity.homeFragment.isHidden());
    }

    @Test
    public void pageWritesTheContactItPassesToThePhoneBook() {
        WFCMainActivity activity = Robolectric.buildActivity(WFCMainActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        activity.homeFragment.getWebView().getJavaScriptInterface()
                .requestWriteContacts("{\"FamilyName\":\"Li\",\"GivenName\":\"Lei\",\"Phone\":\"13800000000\"}");
        idle();
        String written = shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).toString();
        assertTrue(written, written.contains("13800000000") && written.contains("Lei"));
    }
}
