package windinfo.android.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import appcontext.AppContextHolder;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import android.widget.ListView;
import android.widget.TextView;

import windinfo.android.bussiness.fundcomparison.FundComparisonMainActivity;
import windinfo.android.bussiness.fundcomparison.fund.view.avtivity.FundBenchActivity;
import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.base.RemoteComponentUtils;
import windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity;
import windinfo.android.bussiness.wfc.MainPageFragment;
import windinfo.android.bussiness.wfc.WfcCustomerFragment;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import localservers.LocalServers;
import localservers.Screens;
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

    /**
     * The fund comparison function id opens the comparison page; its bottom bar's benchmark button
     * opens the benchmark picker, and the picked index becomes the bar's benchmark.
     */
    @Test
    public void fundComparisonBottomBarPicksTheBenchmark() throws Exception {
        open(new Intent().putExtra("functionId", "922603250120"));
        FundComparisonMainActivity page = (FundComparisonMainActivity) Screens.started(FundComparisonMainActivity.class);
        TextView benchmark = page.bottomView.findViewById(windinfo.android.brimelin.R.id.benchmark_text);
        assertEquals("沪深300", benchmark.getText().toString());

        page.bottomView.findViewById(windinfo.android.brimelin.R.id.benchmark_button).performClick();
        FundBenchActivity picker = (FundBenchActivity) Screens.started(FundBenchActivity.class);
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 2, 2);

        assertEquals("创业板指", benchmark.getText().toString());
        assertTrue(picker.isFinishing());
    }

    /**
     * The WFC H5 package: the start unpacks the package the app ships (WFCMobile, version 1.0.0),
     * the main page shows its sale page and asks the PAC server for a package newer than the local
     * one; the server has none, so the page says the package is current.
     */
    @Test
    public void h5PackageIsUnpackedShownAndCheckedForANewerOne() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/pac-web/api/mobile/getPluginVersion", Collections.singletonMap("version", "1.0.0"), "{\"data\":\"\"}");
            WFCMainLaunchActivity main = open(new Intent());
            for (int i = 0; i < 250 && !"当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
            assertTrue(new File(WfcSysUtil.getPluginDir(), "WFCMobile/sale.html").exists());
            MainPageFragment page = (MainPageFragment) main.currentFragment;
            assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("WFCMobile/sale.html"));
        }
    }

    /** The customers function id: the main screen's "me" tab on its customers page, which shows the H5 package's customer page. */
    @Test
    public void customersFunctionIdShowsTheCustomerPageOfMe() throws Exception {
        WFCMainLaunchActivity main = open(new Intent().putExtra("functionId", "922601980007"));
        assertEquals(4, main.currentTab);
        WfcCustomerFragment customers = null;
        for (int i = 0; i < 250 && (customers == null || customers.webView == null || shadowOf(customers.webView).getLastLoadedUrl() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            customers = (WfcCustomerFragment) main.meFragment.getChildFragmentManager().findFragmentByTag("WfcCustomerFragment");
        }
        assertTrue(customers.isVisible());
        assertTrue(shadowOf(customers.webView).getLastLoadedUrl().contains("WFCMobile/customer.html"));
    }

    /**
     * The SH/SZ turnover card (home card 30): shown, it opens the money flow screen (function
     * 922300030072, by PageJumpFactory's action), whose tab bar and pager follow each other.
     */
    @Test
    public void turnoverCardOpensTheMoneyFlowScreen() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        HomeComponentView card = RemoteComponentUtils.createView("30", main, main);
        card.onResume();
        MarketMoneyFlowActivity page = (MarketMoneyFlowActivity) Screens.started(MarketMoneyFlowActivity.class);
        assertEquals(Arrays.asList("A股", "沪深港通"), page.tabNames);
        assertEquals(2, page.viewPager.getAdapter().getCount());
        page.tabBar.setIndex(1);
        assertEquals(1, page.viewPager.getCurrentItem());
        page.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.tabBar.getIndex());
    }
}
