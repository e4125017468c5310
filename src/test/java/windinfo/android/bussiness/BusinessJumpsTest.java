package windinfo.android.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selmetix.init.jump.interceptor.JumpInterceptors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import appcontext.AppContextHolder;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import windinfo.android.bussiness.fundcomparison.fund.compare.view.FundCompareActivity;
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel;
import localservers.TestSession;

/**
 * Function ids of the business parts, from the app's start: the main screen, opened with a
 * function id (as a push or a page's jump opens it), hands it to the jump factories that the
 * start loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessJumpsTest {

    @Before
    public void agreedAndLoggedIn() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        // The app start loads the jump factories in the background.
        for (int i = 0; i < 100 && JumpInterceptors.INSTANCE.getJumpFactories().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WFCMainLaunchActivity open(Intent intent) {
        intent.putExtra("showWelcome", false).putExtra("jumpFrom", "pushType");
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity activity = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The WFC jump factory: the allocation function id selects the main screen's tab 3 and the sub-tab its data names. */
    @Test
    public void wfcFunctionIdSelectsTheMainTab() {
        WFCMainLaunchActivity main = open(new Intent().putExtra("functionId", "922601980008")
                .putExtra("data", "{\"tab\":\"1\"}"));

        assertEquals(3, main.currentTab);
        assertEquals(1, main.secondTab);
    }

    /** The WFC jump factory: the fund comparison function id opens the comparison page with the two funds of its data. */
    @Test
    public void wfcFundComparisonOpensWithBothFunds() {
        open(new Intent().putExtra("functionId", "922603250117").putExtra("data",
                "{\"firstWindCode\":\"000001.OF\",\"firstFundName\":\"A\",\"secondWindCode\":\"000002.OF\",\"secondFundName\":\"B\"}"));

        Intent compare = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && FundCompareActivity.class.getName().equals(next.getComponent().getClassName())) {
                compare = next;
            }
        }
        assertNotNull("the comparison page is opened", compare);
        ArrayList<FundModel> funds = compare.getParcelableArrayListExtra("FundList");
        assertEquals("000001.OF", funds.get(0).getWindCode());
        assertEquals("B", funds.get(1).getName());
        Robolectric.buildActivity(FundCompareActivity.class, compare).setup();
    }
}
