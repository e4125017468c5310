package windinfo.android.bussiness.wfc.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.base.cache.F5Session;
import com.selmetix.f5.bottom.F5BottomTabView;
import com.selmetix.f5adaptermodel.activity.SpeedDetailActivity;
import com.selmetix.shell.ShellWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.Arrays;
import java.util.Collections;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selmetix.sky.SkyProcessor;
import localservers.LocalServers;
import localservers.TestSession;

/**
 * A WFC page's "gotoFundDetail" call opens the quote detail screen for the fund it names.
 */
@RunWith(RobolectricTestRunner.class)
public class FundDetailJumpTest {

    @Test
    public void fundDetailCallOpensTheQuoteDetailScreenForTheCode() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WFCShellDelegate delegate = new WFCShellDelegate(page, new ShellWebView(page));

        delegate.gotoFundDetail(Collections.singletonMap("jsonData", "{\"windcode\":\"000001.OF\"}"));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{"000001.OF"}, F5Session.getInstance().getWindCodes());
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(detail.isFinishing());

        // The fund's page shows its bottom tab bar with the tabs of its kind (no category is
        // known here, so the tabs of the other kinds), opened on the first.
        F5BottomTabView tabs = detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView);
        assertEquals(Arrays.asList("资讯", "公告", "资料"), tabs.bottomTab.getListString());
        assertEquals(0, tabs.bottomTab.getSelectedIndex());
    }

    /**
     * The detail page opens on its news tab, which asks the sky server for the security's news and
     * lists the items it answers.
     */
    @Test
    public void newsTabListsTheSecuritysNewsTheServerHolds() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            servers.sky.putTable("GetImportNewsList", Collections.singletonMap("condition", "windcode:000001.OF;"),
                    Arrays.asList("newsId", "title", "newsTime"),
                    Arrays.asList(Arrays.asList("N1", "基金分红公告", "2026-12-16 09:30"),
                            Arrays.asList("N2", "基金经理变更", "2026-12-15 17:00")));
            AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new WFCShellDelegate(page, new ShellWebView(page))
                    .gotoFundDetail(Collections.singletonMap("jsonData", "{\"windcode\":\"000001.OF\"}"));
            SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();

            RecyclerView list = null;
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                list = detail.findViewById(windinfo.android.brimelin.R.id.newsRecycler);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                    break;
                }
                Thread.sleep(10);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
            list.getAdapter().bindViewHolder(row, 0);
            assertEquals("基金分红公告", ((TextView) row.itemView.findViewById(windinfo.android.brimelin.R.id.f5NewsTitle)).getText().toString());
            assertEquals(android.view.View.GONE, detail.findViewById(windinfo.android.brimelin.R.id.noDataView).getVisibility());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * The announcements tab asks for the security's announcements and lists them under the filter
     * row; ticking "periodic reports only" asks again, and with none held shows the no-data row.
     */
    @Test
    public void announcementsTabListsTheAnnouncementsAndFiltersThem() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("windcode", "000001.OF");
            params.put("regular", "false");
            servers.sky.putTable("GetAnnouncements", params, Arrays.asList("newsId", "title", "newsTime"),
                    Arrays.asList(Arrays.asList("B1", "2026年第三季度报告", "2026-10-28"),
                            Arrays.asList("B2", "分红公告", "2026-09-01")));
            AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new WFCShellDelegate(page, new ShellWebView(page))
                    .gotoFundDetail(Collections.singletonMap("jsonData", "{\"windcode\":\"000001.OF\"}"));
            SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            ((F5BottomTabView) detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView)).selectTab(1);

            // The events header, the filter row and the two announcements.
            RecyclerView list = waitForRows(detail, 4);
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
            list.getAdapter().bindViewHolder(row, 2);
            assertEquals("2026年第三季度报告", ((TextView) row.itemView.findViewById(windinfo.android.brimelin.R.id.f5NewsTitle)).getText().toString());
            // Tapping an announcement opens the news detail page on it (F5NewsJumpService).
            row.itemView.performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(wind.android.selfstocknews.news.activity.NewsDetailExtendActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("B1", ((com.selmetix.base.config.news.NewsDetilToNextModel) opened.getSerializableExtra("NewsDetilToNextModel")).newsTitleId);

            RecyclerView.ViewHolder filter = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
            list.getAdapter().bindViewHolder(filter, 1);
            ((android.widget.CheckBox) filter.itemView.findViewById(windinfo.android.brimelin.R.id.bulletRegular)).setChecked(true);
            list = waitForRows(detail, 2);
            RecyclerView.ViewHolder none = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
            list.getAdapter().bindViewHolder(none, 1);
            assertEquals("暂无定期报告", ((TextView) none.itemView.findViewById(windinfo.android.brimelin.R.id.bulletNoData)).getText().toString());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /** A bond's announcements tab (its own page, F5BondBulletFragment) lists the bond's announcements. */
    @Test
    public void bondAnnouncementsTabListsTheBondsAnnouncements() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            com.selmetix.category.fast.model.CategoryModel category = new com.selmetix.category.fast.model.CategoryModel();
            category.windCode = "220010.IB";
            category.type = 4;
            category.modifyTime = System.currentTimeMillis();
            caching.CategoryCache.putCategory("220010.IB", category);
            servers.sky.putTable("GetAnnouncements", Collections.singletonMap("windcode", "220010.IB"),
                    Arrays.asList("newsId", "title", "newsTime"), Collections.singletonList(Arrays.asList("B1", "付息公告", "2026-12-01")));
            androidx.fragment.app.FragmentActivity from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            bond.dbq.adapter.DbqTableAdapter.Companion.openSpeedDetail(from, "220010.IB");
            android.app.Activity detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((F5BottomTabView) detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView)).selectTab(3);

            RecyclerView list = waitForRows(detail, 3);
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
            list.getAdapter().bindViewHolder(row, 2);
            assertEquals("付息公告", ((TextView) row.itemView.findViewById(windinfo.android.brimelin.R.id.f5NewsTitle)).getText().toString());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * A stock opened from the home's hot stocks shows the stock's tabs; its research tab asks the sky
     * server for the stock's reports, lists them, and a tap opens the report reader on the tapped one.
     */
    @Test
    public void researchTabListsTheStocksReports() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            servers.sky.putTable("GetResearchReports", Collections.singletonMap("windcode", "600000.SH"),
                    Arrays.asList("docId", "docTitle", "docStoreTime", "doc_DealerName"),
                    Arrays.asList(Arrays.asList("R1", "业绩稳健增长", "2026-12-10", "某证券"),
                            Arrays.asList("R2", "首次覆盖报告", "2026-11-02", "另一证券")));
            android.app.Activity detail = openStockFromHotStocks("600000.SH");
            F5BottomTabView tabs = detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView);
            assertEquals("研报", tabs.bottomTab.getListString().get(3));
            tabs.selectTab(3);

            RecyclerView list = null;
            for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() != 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                list = detail.findViewById(windinfo.android.brimelin.R.id.researchRecycler);
                Thread.sleep(10);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
            list.getAdapter().bindViewHolder(row, 1);
            assertEquals("首次覆盖报告", ((TextView) row.itemView.findViewById(windinfo.android.brimelin.R.id.f5NewsTitle)).getText().toString());
            assertEquals("2026-11-02  另一证券", ((TextView) row.itemView.findViewById(windinfo.android.brimelin.R.id.f5NewsInfo)).getText().toString());
            assertEquals(android.view.View.VISIBLE, list.getVisibility());
            row.itemView.performClick();
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * A bond's intelligent analysis tab puts the analysis's top view (F9CommonService's) over its
     * parts, and the debt penetration under them.
     */
    @Test
    public void bondIntelligentAnalysisTabShowsItsTopViewAndDebtPenetration() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        ui.chart.api.WindChart.init(new ui.chart.WindChartResourceProvider(), new ui.chart.WindChartLogger());
        com.selmetix.category.fast.model.CategoryModel category = new com.selmetix.category.fast.model.CategoryModel();
        category.windCode = "220010.IB";
        category.type = 4;
        category.modifyTime = System.currentTimeMillis();
        caching.CategoryCache.putCategory("220010.IB", category);
        androidx.fragment.app.FragmentActivity from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        bond.dbq.adapter.DbqTableAdapter.Companion.openSpeedDetail(from, "220010.IB");
        android.app.Activity detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((F5BottomTabView) detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();

        android.view.ViewGroup top = detail.findViewById(windinfo.android.brimelin.R.id.bond_f5_analysis_top_container);
        assertEquals("智能分析", ((wind.android.f9.view.bond.BondIntelligentAnalysisView) top.getChildAt(0)).getTitleView().getText().toString());
        android.view.ViewGroup penetration = detail.findViewById(windinfo.android.brimelin.R.id.ll_bond_penetration_container);
        assertEquals(1, penetration.getChildCount());
    }

    private static RecyclerView waitForRows(android.app.Activity detail, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = detail.findViewById(windinfo.android.brimelin.R.id.bulletRecycler);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows) {
                break;
            }
            Thread.sleep(10);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * A stock's finance tab (MiddlewareF5FinanceHSFragment) sets up its groups for the stock and
     * lists what its report service answers: the income statement's title over its table.
     */
    @Test
    public void financeTabListsTheIncomeStatementAnswered() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            androidx.fragment.app.FragmentActivity detail = openStockFromHotStocks("600000.SH");
            F5BottomTabView tabs = detail.findViewById(windinfo.android.brimelin.R.id.bottomTabView);
            assertEquals("财务", tabs.bottomTab.getListString().get(2));
            tabs.selectTab(2);
            shadowOf(Looper.getMainLooper()).idle();

            com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment page = finance(detail.getSupportFragmentManager());
            assertEquals("600000.SH", page.getWindCode());
            assertNotNull(page.getChartsTablesNew());
            page.getChartsTablesNew().show("{\"data\":{\"data10\":[{}],\"data1\":[{\"reportPeriod\":\"2025-12-31\",\"revenue\":\"1.5E10\","
                    + "\"netProfit\":\"3.2E9\",\"eps\":\"1.21\"}]}}");
            android.view.View view = page.getView();
            view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
            java.util.List<String> shown = localservers.Screens.texts(view);
            int title = shown.indexOf("利润表");
            org.junit.Assert.assertTrue(shown.toString(), title >= 0 && shown.indexOf("2025-12-31") > title && shown.contains("1.21"));
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /** Opens a stock (category type 1) from the home's hot stocks, as a user would: its quote detail screen. */
    private static androidx.fragment.app.FragmentActivity openStockFromHotStocks(String code) {
        com.selmetix.category.fast.model.CategoryModel category = new com.selmetix.category.fast.model.CategoryModel();
        category.windCode = code;
        category.type = 1;
        category.modifyTime = System.currentTimeMillis();
        caching.CategoryCache.putCategory(code, category);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        windinfo.android.bussiness.home.hotstock.view.HotStockView hot = new windinfo.android.bussiness.home.hotstock.view.HotStockView(home);
        windinfo.android.bussiness.home.hotstock.model.HotStock stock = new windinfo.android.bussiness.home.hotstock.model.HotStock();
        stock.windcode = code;
        hot.adapter.replaceStocks(Collections.singletonList(stock));
        hot.onItemClick(null, null, 0, 0);
        androidx.fragment.app.FragmentActivity detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** The finance tab's page among the screen's fragments and theirs. */
    private static com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment finance(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment) {
                return (com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment) fragment;
            }
            com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment child = fragment.isAdded() ? finance(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
