package windinfo.android.brimelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.db.WindDB;
import ralrator.RalraTorManager;
import wind.android.org.org.editgroup.activity.SelfStockEditActivity;
import app.product.ProductManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.alibaba.fastjson.JSONObject;
import appcontext.AppContextHolder;
import com.selmetix.sky.SkyProcessor;
import localservers.LocalServers;
import localservers.Screens;
import wi.JumpParams;
import windinfo.android.bussiness.wfc.WFCJumpFactory;
import windinfo.android.bussiness.wfc.money.product.activity.Product4Activity;
import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;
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

    /**
     * The fund list (function 922601890001 of the WFC jump factory) shows the shown fund categories as
     * tabs and lists the funds that the sky server answers for the first one, by its week's return.
     */
    @Test
    public void fundListOpensFromItsJumpAndListsTheFundsTheServerAnswers() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            ProductManager.getInstance().saveFundTypes(ProductManager.getInstance().setFundTypeOrder(
                    Arrays.asList(category("股票型", "FT_STOCK", "0"), category("货币型", "FT_MONEY", "1")), 0));
            JSONObject fund = new JSONObject().fluentPut("windCode", "000001.OF").fluentPut("windName", "华夏成长")
                    .fluentPut("latestWeekBenifit", "1.234");
            String body = new JSONObject().fluentPut("dataList", Arrays.asList(fund)).toJSONString();
            servers.sky.putText(0x073E, 0x14B4, Arrays.asList("CMD_GET_FUND_INFO_LIST_BY_TYPE_AND_INDICATOR", "FT_STOCK", "latestWeekBenifit"),
                    new JSONObject().fluentPut("resultCode", "E0000").fluentPut("messageBody", body).toJSONString());
            WFCMainLaunchActivity main = open(new Intent().putExtra("showWelcome", false));
            assertTrue(new WFCJumpFactory().processWithFucId(main, "922601890001", "", new JumpParams(new Bundle())));
            Product4Activity page = Robolectric.buildActivity(Product4Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();

            assertEquals(Arrays.asList("股票型", "货币型"), Screens.texts(page.tabStrip));
            for (int i = 0; i < 500 && page.fundListAdapter.getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, page.fundListAdapter.getCount());
            View row = page.fundListAdapter.getView(0, null, page.listView);
            assertEquals("1.23%", ((TextView) row.findViewById(R.id.rank_item5)).getText().toString());
            assertEquals("华夏成长", page.fundListAdapter.getItem(0).windName);
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
            OpenHelperManager.releaseHelper();
            WindDB.instance = null;
        }
    }

    private static FundTypeConfig category(String name, String code, String presentType) {
        FundTypeConfig config = new FundTypeConfig();
        config.fundCategoryName = name;
        config.fundCategory = code;
        config.fundCategoryPresentType = presentType;
        config.isDefaultShow = true;
        return config;
    }

    /** The watchlist's edit button (the main screen's second tab, its news page) opens its edit page, whose delete removes the checked stock. */
    @Test
    public void watchlistEditPageRemovesTheCheckedStock() throws Exception {
        RalraTorManager watchlist = RalraTorManager.getInstance();
        watchlist.addStocksToGroup(Arrays.asList("600000.SH"), watchlist.getGroupId(), null);
        WFCMainLaunchActivity main = open(new Intent().putExtra("showWelcome", false));
        main.toolBar.setIndex(1);
        idle();
        ProductFragmentWfc news = (ProductFragmentWfc) main.currentFragment;
        news.tabView.setIndex(1);
        idle();
        ((WfcSelfOrgFragment) news.selfOrgFragment.currentFragment).editButton.performClick();
        ViewGroup page = (ViewGroup) ((ViewGroup) Screens.started(SelfStockEditActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) page.getChildAt(1);
        int row = 0;
        while (!"600000.SH".equals(list.getAdapter().getItem(row))) {
            row++;
        }
        list.setItemChecked(row, true);
        page.getChildAt(2).performClick();
        assertFalse(watchlist.getSelfChild().toString(), codes(watchlist).contains("600000.SH"));
    }

    private static java.util.List<String> codes(RalraTorManager watchlist) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (com.selmetix.selfstockapi.model.SelfChildInfo info : watchlist.getSelfChild().elements) {
            codes.add(info.windCode);
        }
        return codes;
    }

    private static WFCMainLaunchActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity activity = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
