package windinfo.android.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.login.netspeed.model.SpeedTestErrorCode;
import com.selmetix.login.netspeed.model.TestStatus;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import appcontext.AppContextHolder;
import kotlin.Unit;
import localservers.LocalServers;
import model.SpeedTestResult;
import model.SpeedTestSite;
import speedtest.SiteSpeedTester;
import windinfo.android.brimelin.R;
import wind.android.market.parse.view.DefaultUIFixedScrollListView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import ui.wui.weight.ScrollStockTabView;
import windinfo.android.bussiness.bsc.BSCActivity;
import windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView;
import com.selmetix.speed.data.BidTrendDataItem;
import windinfo.android.bussiness.eqs.EQSActivity;
import windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity;
import windinfo.android.bussiness.moneyflow.adapter.CommonAdapter;
import windinfo.android.bussiness.moneyflow.adapter.CommonViewHolder;
import windinfo.android.bussiness.moneyflow.fragment.MoneyWindAFragment;
import moneyflow.model.MoneyFlowDetailModel;
import windinfo.android.bussiness.eqs.EQSDetailActivity;
import windinfo.android.bussiness.eqs.EQSMyPlanFragment;
import android.content.Intent;

import com.selmetix.init.config.CommonValue;

import ui.view.settingitem.SettingsItem;
import wind.android.f5.view.element.kline.BaseHelp;
import windinfo.android.bussiness.setting.pms.activity.PMSListActivity;
import windinfo.android.bussiness.setting.setting.SettingsActivity;
import windinfo.android.bussiness.setting.setting.SwitchSettingActivity;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.seldelio.SeldeLio953Activity;
import windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity;
import localservers.TestSession;
import pms.PMSDateHelper;
import windinfo.android.bussiness.index_institute_detail.appelt.IndexInstituteDetailActivity;
import windinfo.android.bussiness.index_institute_detail.appelt.helper.ReportRankingManager;
import windinfo.android.bussiness.index_institute_detail.live.ConceptDynamicsViewModel;
import windinfo.android.bussiness.setting.pms.activity.PMSDetailActivity;
import windinfo.android.bussiness.setting.pms.activity.PMSLandScapeActivity;
import windinfo.android.bussiness.home.base.RemoteComponentUtils;
import windinfo.android.bussiness.home.sshk.SSHKstockViewEx;
import windinfo.android.bussiness.home.sshk.view.SSHKstockView;
import windinfo.android.bussiness.home.hotfund.HotFundActivity;
import windinfo.android.bussiness.home.hotfund.HotFundExpandListView;
import windinfo.android.bussiness.home.hotfund.HotFundMoreListActivity;
import localservers.Screens;
import windinfo.android.bussiness.industrial.IndustryDetailActivity;
import windinfo.android.bussiness.industrial.LabelDetailFragment;
import windinfo.android.bussiness.industrial.industrialchaininfo.ICInfoFragment;
import windinfo.android.bussiness.limitupseizeup.LimitSort;
import windinfo.android.bussiness.limitupseizeup.LimitUpSeizeActivity;
import windinfo.android.bussiness.limitupseizeup.adapter.LimitUpAdapter;
import windinfo.android.bussiness.limitupseizeup.bean.LimitUpDetailModel;
import limitup.bean.Stats;
import windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView;
import windinfo.android.bussiness.limitupseizeup.fragment.LimitMainPowerFrag;
import windinfo.android.bussiness.limitupseizeup.fragment.LimitUpFrag;

/**
 * Jobs of the business parts (market tools, settings and the app's own pieces), with the server
 * replacements running on this machine's loopback and the server list pointing at them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessJobsTest {
    private LocalServers servers;

    @Before
    public void startServers() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        servers = LocalServers.start();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    /** Runs the main looper until result holds something (the tester calls back on the main thread). */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    /** The first view of the type in the tree under view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until done holds (answers come from the connection's thread). */
    private static boolean awaitTrue(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /**
     * The speed test of the sky server sites: the site of the server list (the sky replacement)
     * answers the test packet in each round and is the best site; a site where nothing listens fails.
     */
    @Test
    public void speedTestPicksTheSiteThatAnswers() throws Exception {
        String pool = ServerConfig.getInstance().getServerAddress(ServerConfig.SKY_SERVER_POOL);
        int colon = pool.lastIndexOf(':');
        SpeedTestSite listed = new SpeedTestSite("listed", new SkyServerBlock(pool.substring(0, colon),
                Integer.parseInt(pool.substring(colon + 1))));
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SpeedTestSite closed = new SpeedTestSite("closed", new SkyServerBlock("127.0.0.1", closedPort));
        AtomicReference<SpeedTestResult> result = new AtomicReference<>();

        SiteSpeedTester.INSTANCE.testSites(Arrays.asList(listed, closed),
                (round, total) -> Unit.INSTANCE,
                (site, completed, total, round) -> Unit.INSTANCE,
                done -> {
                    result.set(done);
                    return Unit.INSTANCE;
                });

        SpeedTestResult done = await(result);
        assertNotNull("the test ends", done);
        assertSame(listed, done.getBestSite());
        assertEquals(1, done.getSuccessCount());
        assertEquals(1, done.getFailedCount());
        assertEquals(3, listed.getSamples().size());
        assertTrue(listed.getLatency() >= 0);
        assertEquals(TestStatus.FAILED, closed.getStatus());
        assertEquals(SpeedTestErrorCode.CONNECTION_FAILED, closed.getErrorCode());
    }

    /**
     * The WFC product filter: a first open picks "can buy" and "all discounts"; the picks made are
     * saved for the product list when confirmed, and the new-item marker of the one-fold discount
     * goes once it is tapped.
     */
    @Test
    public void productFilterSavesThePicks() {
        ProductFilterActivity page = Robolectric.buildActivity(ProductFilterActivity.class).setup().get();
        assertTrue(page.findViewById(R.id.purchase_status_can_buy).isSelected());
        assertTrue(page.findViewById(R.id.discount_status_all).isSelected());

        page.findViewById(R.id.purchase_status_all).performClick();
        page.findViewById(R.id.discount_status_one).performClick();
        assertFalse(page.findViewById(R.id.discount_status_all).isSelected());
        page.findViewById(R.id.btn_sure).performClick();

        SharedPreferences saved = page.getSharedPreferences("ProductFilter", 0);
        assertEquals("purchase_status_all", saved.getString("productStatus", null));
        assertEquals("discount_status_one", saved.getString("discountStatus", null));
        assertTrue(saved.getBoolean("discount_status_read", false));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    /**
     * The bond screener (function 922603250107): it lists the user's plans from the data service,
     * runs the first, shows its columns and result rows, sorts a number column from its header, and
     * a plan picked from the switch pop-up is run in its turn (no rows held: the empty tip).
     */
    @Test
    public void bondScreenerRunsThePlansAndSortsTheRows() throws Exception {
        TestSession.open();
        String xml = "<Plan><Column field=\"ytm\" title=\"YTM\" type=\"Double\" width=\"110\"/>"
                + "<Column field=\"rating\" title=\"Rating\" type=\"String\"/></Plan>";
        servers.sky.putTable("report", Collections.singletonMap("name", "EQS.Plans"), Arrays.asList("name", "xml"),
                Arrays.asList(Arrays.asList("High grade", xml), Arrays.asList("Short term", xml)));
        java.util.Map<String, String> run = new java.util.HashMap<>();
        run.put("name", "EQS.PlanResult");
        run.put("plan", "High grade");
        servers.sky.putTable("report", run, Arrays.asList("code", "ytm", "rating"),
                Arrays.asList(Arrays.asList("019547.SH", "2.31", "AAA"), Arrays.asList("102100.IB", "3.05", "AA+")));

        BSCActivity page = Robolectric.buildActivity(BSCActivity.class).setup().get();
        assertTrue("the first plan's rows come", awaitTrue(() -> page.codeList != null && page.codeList.size() == 2));
        assertEquals("High grade", page.titleSortView.text);
        LinearLayout headers = page.findViewById(R.id.title_container);
        assertEquals(2, headers.getChildCount());
        assertEquals("当前方案共2只", ((TextView) page.findViewById(R.id.tv_cur_plan)).getText().toString());
        assertEquals("019547.SH", ((List<?>) page.codeList.get(0)).get(0));

        View ytm = headers.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        ytm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ytm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue("sorted by YTM, highest first",
                awaitTrue(() -> "102100.IB".equals(((List<?>) page.codeList.get(0)).get(0))));

        page.listView.performItemClick(null, 1, 1);
        assertTrue("the second plan's empty result", awaitTrue(() -> page.tipView.getVisibility() == View.VISIBLE));
        assertEquals("Short term", page.titleSortView.text);
    }

    /**
     * The stock screener (function 922601750087): it lists the user's plans from the data service; a
     * plan picked opens its result page, which shows the price and change columns and the plan's own
     * above the result rows, and sorts a plan column from its header.
     */
    @Test
    public void stockScreenerListsMyPlansAndRunsOne() throws Exception {
        TestSession.open();
        String xml = "<Plan><Column field=\"pe\" title=\"PE\" type=\"Double\"/>"
                + "<Column field=\"industry\" title=\"Industry\" type=\"String\"/></Plan>";
        servers.sky.putTable("report", Collections.singletonMap("name", "EQS.Plans"), Arrays.asList("name", "xml"),
                Collections.singletonList(Arrays.asList("Low PE", xml)));
        java.util.Map<String, String> run = new java.util.HashMap<>();
        run.put("name", "EQS.PlanResult");
        run.put("plan", "Low PE");
        servers.sky.putTable("report", run, Arrays.asList("code", "pe", "industry"),
                Arrays.asList(Arrays.asList("000001.SZ", "4.2", "Bank"), Arrays.asList("600000.SH", "5.1", "Bank")));

        EQSActivity page = Robolectric.buildActivity(EQSActivity.class).setup().get();
        EQSMyPlanFragment plans = (EQSMyPlanFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("the plans come", awaitTrue(() -> plans.planAdapter != null && plans.planAdapter.getCount() == 1));
        plans.listView.performItemClick(null, 0, 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(EQSDetailActivity.class.getName(), opened.getComponent().getClassName());

        EQSDetailActivity result = Robolectric.buildActivity(EQSDetailActivity.class, opened).setup().get();
        assertTrue("the plan's rows come", awaitTrue(() -> result.rows != null && result.rows.size() == 2));
        assertEquals(4, result.titleContainer.getChildCount());
        assertEquals("PE", ((TextView) result.titleContainer.getChildAt(2)).getText().toString());
        assertEquals("000001.SZ", ((List<?>) result.rows.get(0)).get(0));

        result.titleContainer.getChildAt(2).performClick();
        assertTrue("sorted by PE, highest first",
                awaitTrue(() -> "600000.SH".equals(((List<?>) result.rows.get(0)).get(0))));
    }

    /**
     * The call auction (function 922300070196): the indices page opens first, with the market's
     * header quote (change, rising, falling and flat members) from its subscription and the ranking
     * of its first tab's block from the data service; the individual-stock tab lists its own block.
     */
    @Test
    public void callAuctionShowsTheHeaderQuoteAndTheRanking() throws Exception {
        TestSession.open();
        java.util.Map<String, String> sectors = new java.util.HashMap<>();
        sectors.put("name", "Market.BlockList");
        sectors.put("id", "a39901012d000000");
        servers.sky.putTable("report", sectors, Arrays.asList("code", "name", "change", "price"),
                Arrays.asList(Arrays.asList("886001.WI", "Banks", "1.25", "1021.5"), Arrays.asList("886002.WI", "Coal", "-0.4", "998.1")));
        servers.sky.putQuote("881001.WI", new int[]{812, 1227, 1228, 1229}, new double[]{0.52, 3100, 1800, 12345}, 20261216);

        SeldeLio953Activity page = Robolectric.buildActivity(SeldeLio953Activity.class).setup().get();
        assertTrue("the ranking comes", awaitTrue(() -> page.indicesFragment != null && page.indicesFragment.listView != null
                && page.indicesFragment.listView.getRows().size() == 2));
        assertEquals("Banks", page.indicesFragment.listView.getRows().get(0).get(1));
        assertTrue("the header quote comes", awaitTrue(() -> "3100".equals(page.indicesFragment.gainersView.getText().toString())));
        assertEquals("0.52%", page.indicesFragment.changePercentView.getText().toString());
        assertEquals("1800", page.indicesFragment.losersView.getText().toString());
        assertEquals("123", page.indicesFragment.flatView.getText().toString());

        // The index row's auction chart keeps a point per half minute: a push within it merges
        // (volumes add up), the next half minute opens the next point (slot 1 of 20).
        SeldeLioSpeedTrendView chart = page.indicesFragment.trendView.getChart(0);
        chart.dealBidData(auctionPoint(91500, 100));
        chart.dealBidData(auctionPoint(91510, 50));
        chart.dealBidData(auctionPoint(91530, 20));
        assertEquals(2, chart.bidData.size());
        assertEquals(150, chart.bidData.get(0).getBidVolume());
        assertEquals(1, chart.getBidTradeTime(chart.bidData.get(1).getTradeTime()));

        page.tabView.setIndex(1);
        assertTrue("the stocks page", awaitTrue(() -> page.individualStockFragment != null
                && page.individualStockFragment.listView != null));
        DefaultUIFixedScrollListView stocks = page.individualStockFragment.listView;
        assertTrue(stocks.getRows().isEmpty());
    }
    private static BidTrendDataItem auctionPoint(int hhmmss, long volume) {
        BidTrendDataItem point = new BidTrendDataItem();
        point.setTradeTime(hhmmss);
        point.setPreMarketPrice(10.0);
        point.setBidVolume(volume);
        return point;
    }

    /**
     * The PMS list (function 802300050001, opened by the jump factory): the account's
     * product groups from the PMS data request are its tabs, each group's products its grid; in
     * the list form a tap on the net assets column sorts the products, highest first.
     */
    @Test
    public void pmsListShowsTheGroupsAndSortsByNetAssets() throws Exception {
        TestSession.open();
        servers.sky.putTable("MProductListQuery", null,
                Arrays.asList("GroupID", "GroupName", "ProductID", "ProductName", "TotalAsset", "DailyProfit", "AbsoluteReturn", "RelReturn"),
                Arrays.asList(Arrays.asList("1", "Equity", "11", "Alpha", "1,200.00", "12.5", "3.2%", "0.4%"),
                        Arrays.asList("1", "Equity", "12", "Beta", "5,300.10 CNY", "-8", "-1.1%", "-0.2%"),
                        Arrays.asList("2", "Bond", "21", "Gamma", "900", "1", "0.5%", "0.1%")));
        assertTrue("connected, as after a login", SkyProcessor.getInstance().getConnection().connect());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new windinfo.android.bussiness.shell.PageJumpFactory().processWithFucId(host, "802300050001", "",
                new wi.JumpParams(new android.os.Bundle())));
        PMSListActivity page = Robolectric.buildActivity(PMSListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = page.findViewById(R.id.pms_list_view1);
        assertTrue("the first group's products", awaitTrue(() -> grid.getAdapter().getItemCount() == 2));
        ScrollStockTabView tabs = page.findViewById(R.id.tab_view);
        assertEquals(Arrays.asList("Equity", "Bond"), tabs.getListString());
        tabs.setIndex(1);
        assertEquals(1, grid.getAdapter().getItemCount());
        tabs.setIndex(0);

        ((ViewGroup) page.findViewById(R.id.pms_refresh_footer)).getChildAt(2).performClick();
        ListView list = page.findViewById(R.id.pms_list_view2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Alpha", ((PMSBaseModel) list.getAdapter().getItem(0)).productName);
        ((ViewGroup) page.findViewById(R.id.asset_layout)).getChildAt(1).performClick();
        assertEquals("Beta", ((PMSBaseModel) list.getAdapter().getItem(0)).productName);
    }
    /**
     * The PMS detail's return chart: it shows the last day of the product's returns from the
     * three-month start date, a finger on the chart's left end shows the first day, the one-week tab
     * asks from its own start date, and the landscape button opens the landscape chart on that tab.
     */
    @Test
    public void pmsDetailChartShowsThePeriodsReturns() throws Exception {
        TestSession.open();
        List<String> columns = Arrays.asList("TradeDate", "PortfolioReturn", "BenchmarkReturn", "ExcessReturn");
        java.util.Map<String, String> months = new java.util.HashMap<>();
        months.put("ProductID", "11");
        months.put("StartDate", PMSDateHelper.getStartDate(2));
        servers.sky.putTable("MProductReturnQuery", months, columns,
                Arrays.asList(Arrays.asList("20261215", "2.5", "1.0", "1.5"), Arrays.asList("20261214", "1.2", "0.4", "0.8")));
        servers.sky.putTable("MProductReturnQuery", Collections.singletonMap("StartDate", PMSDateHelper.getStartDate(0)),
                columns, Collections.singletonList(Arrays.asList("20261215", "0.3", "0.1", "0.2")));
        assertTrue("connected, as after a login", SkyProcessor.getInstance().getConnection().connect());
        PMSBaseModel model = new PMSBaseModel();
        model.productId = "11";
        model.productName = "Alpha";

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PMSDetailActivity.class).putExtra("model_data", model);
        PMSDetailActivity page = Robolectric.buildActivity(PMSDetailActivity.class, open).setup().get();
        TextView portfolio = page.findViewById(R.id.value_portfolio_return);
        String label = page.getString(R.string.pms_portfolio_return) + " ";
        assertTrue("the three months' returns", awaitTrue(() -> (label + "2.50%").equals(portfolio.getText().toString())));
        assertEquals("20261215", ((TextView) page.findViewById(R.id.value_date)).getText().toString());
        assertEquals(page.getString(R.string.pms_excess_return) + " 1.50%",
                ((TextView) page.findViewById(R.id.value_excess_return)).getText().toString());
        View chart = page.findViewById(R.id.inner_view);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 5, 0));
        assertEquals(label + "1.20%", portfolio.getText().toString());
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 5, 0));

        ((ScrollStockTabView) page.findViewById(R.id.trend_tabBar)).setIndex(0);
        assertTrue("the week's returns", awaitTrue(() -> (label + "0.30%").equals(portfolio.getText().toString())));
        ((windinfo.android.bussiness.setting.pms.ui.PMSChartInnerView) chart).getLandScapeBtn().performClick();
        Intent landscape = shadowOf(page).getNextStartedActivity();
        assertEquals(PMSLandScapeActivity.class.getName(), landscape.getComponent().getClassName());
        assertEquals(0, landscape.getIntExtra("tabIndex", -1));
    }

    /**
     * The index institute page (function 922605800001): with no answer from the index server its
     * report ranking shows "no data"; then it lists the securities that the server ranks, in order,
     * and its industry map shows a plate for each industry index (at most 20) of the industry page.
     */
    @Test
    public void indexInstituteListsTheReportRanking() throws Exception {
        IndexInstituteDetailActivity empty = Robolectric.buildActivity(IndexInstituteDetailActivity.class).setup().get();
        View emptyContent = (View) empty.findViewById(R.id.recycler_view).getParent();
        assertTrue("no data", awaitTrue(() -> emptyContent.getVisibility() == View.GONE));

        StringBuilder industries = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            industries.append(i == 0 ? "" : ",").append("{\"targetCode\":\"8821").append(i).append(".WI\",\"shortName\":\"Industry ")
                    .append(i).append("\",\"changeValue\":0.0").append(i).append(",\"turnover\":\"").append(1000 - i).append("\"}");
        }
        servers.http.put("/indicesWebsite/api/indexServer", Collections.singletonMap("pageCode",
                windinfo.android.bussiness.index_institute_detail.appelt.viewmodel.IndexStockViewModel.PAGE_CODE),
                "{\"messageBody\":[{\"relationList\":[" + industries + "]}]}");
        servers.http.put("/indicesWebsite/api/indexServer", Collections.singletonMap("pageCode", ReportRankingManager.PAGE_CODE),
                "{\"messageBody\":[{\"relationList\":[{\"targetCode\":\"000300.SH\"},{\"targetCode\":\"000905.SH\"}]}]}");
        for (String pageCode : new String[]{ConceptDynamicsViewModel.FIRST_PAGE_CODE, ConceptDynamicsViewModel.SECOND_PAGE_CODE}) {
            StringBuilder concepts = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                concepts.append(i == 0 ? "" : ",").append("{\"targetCode\":\"8841").append(i).append(".WI\",\"shortName\":\"")
                        .append(pageCode).append(i).append("\",\"changeValue\":0.0").append(5 - i).append(",\"changeNumValue\":\"120000000\"}");
            }
            servers.http.put("/indicesWebsite/api/indexServer", Collections.singletonMap("pageCode", pageCode),
                    "{\"messageBody\":[{\"relationList\":[" + concepts + "]}]}");
        }
        IndexInstituteDetailActivity page = Robolectric.buildActivity(IndexInstituteDetailActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue("the ranking", awaitTrue(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("000905.SH", ((windinfo.android.bussiness.index_institute_detail.appelt.adapter.ReportRankingAdapter)
                list.getAdapter()).getDataList().get(1).getTargetCode());
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        ViewGroup map = page.findViewById(R.id.layout_treemap);
        assertTrue("the industry map", awaitTrue(() -> map.getChildCount() == 12));
        ViewGroup rising = page.findViewById(R.id.layout_treemap_1);
        ViewGroup falling = page.findViewById(R.id.layout_treemap_2);
        assertTrue("the concept maps", awaitTrue(() -> rising.getChildCount() == 5 && falling.getChildCount() == 5));
    }

    /** An index institute card's title row: a tap just beside its more arrow reaches the arrow, as beside its share button. */
    @Test
    public void indexInstituteCardTitleTakesATapBesideTheMoreArrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView card =
                new windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView(activity);
        activity.setContentView(card);
        shadowOf(Looper.getMainLooper()).idle();
        AtomicReference<View> tapped = new AtomicReference<>();
        card.getItem_more().setOnClickListener(tapped::set);
        View more = card.getItem_more();
        long now = SystemClock.uptimeMillis();
        int x = more.getRight() + 5;
        int y = (more.getTop() + more.getBottom()) / 2;
        card.getTitle_layout().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.getTitle_layout().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(more, tapped.get());
    }

    /** Opens the option page that a row of the settings page opens (SwitchSettingActivity, with its function). */
    private static SwitchSettingActivity openOptions(int rowId) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SettingsItem) settings.findViewById(rowId)).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SwitchSettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SwitchSettingActivity.class, next).setup().get();
    }

    /** Taps a row of an option page (its touch listener acts on the finger's lift). */
    private static void tapRow(SwitchSettingActivity page, int index) {
        View row = page.optionList.getChildAt(index * 2);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Settings, rise and fall colours: the page checks red rise; picking green rise turns the quote
     * charts' rise colour green and checks that row.
     */
    @Test
    public void settingsUpDownColourPicksGreenRise() {
        CommonValue.colorType = CommonValue.ColorType.RED_RISE_GREEN_DECLINE;
        SwitchSettingActivity page = openOptions(R.id.high_low);
        assertEquals(2, page.rowItems.size());
        assertNotNull(page.rowItems.get(0).iconRight);
        assertNull(page.rowItems.get(1).iconRight);

        tapRow(page, 1);
        assertEquals(CommonValue.ColorType.GREEN_RISE_RED_DECLINE, CommonValue.colorType);
        assertEquals(0xff00d64c, BaseHelp.up_Color);
        assertEquals(R.drawable.transparent, page.rowItems.get(0).iconRight.imageId);
        assertTrue(page.rowItems.get(1).iconRight.imageId != R.drawable.transparent);
    }

    /** Settings, skin: picking the white skin puts it in use and saves it, so the page checks it when opened again. */
    @Test
    public void settingsSkinPicksWhite() {
        CommonValue.styleType = CommonValue.StyleType.STYLE_BLACK;
        SwitchSettingActivity page = openOptions(R.id.style);
        tapRow(page, 2);
        assertEquals(CommonValue.StyleType.STYLE_WHITE, CommonValue.styleType);

        SwitchSettingActivity again = openOptions(R.id.style);
        assertNull(again.rowItems.get(1).iconRight);
        assertNotNull(again.rowItems.get(2).iconRight);
    }

    /**
     * Settings, where a security added to the watchlist goes: the pick is saved with the user's data
     * on the sky server, and the page opened again reads it back from there.
     */
    @Test
    public void settingsWatchlistPositionIsSavedOnTheServer() throws Exception {
        TestSession.open();
        CommonValue.optionalType = "end";
        SwitchSettingActivity page = openOptions(R.id.add_opt_setting);
        tapRow(page, 0);
        assertTrue("saved", awaitTrue(() -> "start".equals(CommonValue.optionalType)));

        app.config.ConfigStore.getInstance().putString("OPTIONAL_TYPE_VALUE", "end");
        SwitchSettingActivity again = openOptions(R.id.add_opt_setting);
        assertTrue("read back", awaitTrue(() -> again.rowItems.get(0).iconRight != null
                && again.rowItems.get(0).iconRight.imageId != R.drawable.transparent));
    }

    /**
     * The home SSHK card (card 11): put on the page, it asks for its two pages (the Shanghai and
     * Shenzhen connects, then the Hong Kong connect) and shows each one's newest net buying; a tap
     * on the first page's chart opens the quote page of its index.
     */
    @Test
    public void sshkCardShowsTheConnectsNetBuying() throws Exception {
        TestSession.open();
        java.util.Map<String, String> connect = new java.util.HashMap<>();
        connect.put("name", "Home.SSHK");
        connect.put("type", "1");
        servers.sky.putTable("report", connect, Arrays.asList("date", "sh", "sz"),
                Arrays.asList(Arrays.asList("20261215", "10.5", "-3.2"), Arrays.asList("20261216", "12.25", "4")));
        java.util.Map<String, String> hongKong = new java.util.HashMap<>(connect);
        hongKong.put("type", "2");
        servers.sky.putTable("report", hongKong, Arrays.asList("date", "sh", "sz"),
                Collections.singletonList(Arrays.asList("20261216", "8", "6.5")));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSHKstockViewEx card = (SSHKstockViewEx) RemoteComponentUtils.createView("11", activity, null);
        activity.setContentView(card);
        SSHKstockView sshk = card.stockView;
        assertTrue("both pages come", awaitTrue(() -> sshk.dataList.size() == 2 && sshk.adapter.itemViews.get(0) != null));
        View first = sshk.adapter.itemViews.get(0);
        assertEquals("沪深股通", ((TextView) first.findViewById(R.id.header_sshk_title_id)).getText().toString());
        assertEquals("1225000000.00元", ((TextView) first.findViewById(R.id.sh_value_id)).getText().toString());
        assertEquals("400000000.00元", ((TextView) first.findViewById(R.id.ss_value_id)).getText().toString());

        View chart = first.findViewById(R.id.sshkTrendView);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity", opened.getComponent().getClassName());
    }

    /** The home capital-flow card (card 30) shows the plates of a reply shorter than the ten it asks for. */
    @Test
    public void capitalFlowCardShowsAShortReply() throws Exception {
        TestSession.open();
        servers.sky.putTable("CapitalFlowRank", Collections.singletonMap("plateType", "1"),
                Arrays.asList("windCode", "shortName", "changeValue", "flowValue"),
                Arrays.asList(Arrays.asList("886001.WI", "芯片", "0.012", "5.5"), Arrays.asList("886002.WI", "银行", "0.004", "2.1")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HSTradeMoneyExView card = (HSTradeMoneyExView) RemoteComponentUtils.createView("30", activity, activity);
        activity.setContentView(card);
        card.onResume();
        assertTrue("both plates show", awaitTrue(() -> card.getBinding().plateView.getChildCount() == 2));
    }

    /**
     * The hot fund page (function 922603250153): a period's group, expanded, asks the hot list
     * request for the funds of its period (timeType) and lists them; its "more" opens the period's
     * longer list.
     */
    @Test
    public void hotFundPageListsTheFundsOfAPeriod() throws Exception {
        TestSession.open();
        servers.sky.putText(1778, 24812, Arrays.asList("\"marketType\":10", "\"timeType\":2", "\"count\":4"),
                "{\"retCode\":1,\"data\":[{\"F_001\":\"000001.OF\"},{\"F_001\":\"110011.OF\"}]}");
        servers.sky.putText(1778, 24812, Arrays.asList("\"marketType\":10", "\"timeType\":2", "\"count\":20"),
                "{\"retCode\":1,\"data\":[{\"F_001\":\"000001.OF\"},{\"F_001\":\"110011.OF\"},{\"F_001\":\"161725.OF\"}]}");
        HotFundActivity page = Robolectric.buildActivity(HotFundActivity.class).setup().get();
        HotFundExpandListView list = find(page.getWindow().getDecorView(), HotFundExpandListView.class);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        list.expandGroup(1);
        assertTrue("the week's funds come", awaitTrue(() -> list.getExpandableListAdapter().getChildrenCount(1) == 2));
        assertEquals("110011.OF", list.getExpandableListAdapter().getChild(1, 1));

        ViewGroup week = (ViewGroup) list.getExpandableListAdapter().getGroupView(1, true, null, list);
        week.getChildAt(1).performClick();
        HotFundMoreListActivity more = (HotFundMoreListActivity) Screens.started(HotFundMoreListActivity.class);
        assertTrue("the longer list comes", awaitTrue(() -> more.getFunds().size() == 3));
    }

    /**
     * The industry chain page (IndustryDetailActivity, opened with a group's id): the group's top
     * labels are its tabs between "all" and "company info"; the "all" tab lists each top label with
     * its child labels' companies once they come, a label's tab its child labels, and the company tab
     * each company once, a tap opening its quote.
     */
    @Test
    public void industryChainPageShowsTheLabelsAndTheirCompanies() throws Exception {
        TestSession.open();
        java.util.Map<String, String> group = new java.util.HashMap<>();
        group.put("name", "IndustryChain.Group");
        group.put("id", "ic1");
        servers.sky.putTable("report", group, Arrays.asList("name", "label", "title", "parent"),
                Arrays.asList(Arrays.asList("EV", "up", "Upstream", ""), Arrays.asList("EV", "mid", "Midstream", ""),
                        Arrays.asList("EV", "lith", "Lithium", "up"), Arrays.asList("EV", "batt", "Batteries", "mid")));
        group.put("name", "IndustryChain.Companies");
        servers.sky.putTable("report", group, Arrays.asList("label", "code", "name"),
                Arrays.asList(Arrays.asList("lith", "002460.SZ", "Ganfeng"), Arrays.asList("batt", "300750.SZ", "CATL"),
                        Arrays.asList("batt", "002594.SZ", "BYD"), Arrays.asList("lith", "002594.SZ", "BYD")));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), IndustryDetailActivity.class).putExtra("INDUSTRY_ID", "ic1");
        IndustryDetailActivity page = Robolectric.buildActivity(IndustryDetailActivity.class, open).setup().get();
        ScrollStockTabView tabs = page.findViewById(R.id.tabView);
        assertTrue("the group's labels come", awaitTrue(() -> tabs.getListString().size() == 4));
        assertEquals(Arrays.asList("全部", "Upstream", "Midstream", "公司信息"), tabs.getListString());
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        assertTrue("the labels' companies come", awaitTrue(() -> {
            Screens.layOut(rows);
            return Screens.texts(rows).contains("CATL");
        }));
        assertEquals(Arrays.asList("Upstream", "Lithium", "Ganfeng", "BYD", "Midstream", "Batteries", "CATL", "BYD"),
                Screens.texts(rows));

        tabs.setIndex(2);
        Screens.idle();
        LabelDetailFragment label = Screens.shown(page, LabelDetailFragment.class);
        Screens.layOut(label.getView());
        assertEquals(Arrays.asList("Batteries", "CATL", "BYD"), Screens.texts(label.getView()));

        tabs.setIndex(3);
        Screens.idle();
        ICInfoFragment companies = Screens.shown(page, ICInfoFragment.class);
        assertEquals(3, companies.getListView().getCount());
        assertEquals("CATL  300750.SZ", companies.getListView().getItemAtPosition(2));
        companies.getListView().performItemClick(null, 2, 2);
        assertEquals("300750.SZ", com.selmetix.base.cache.F5Session.getInstance().getWindCodes()[0]);
    }

    /**
     * The money flow screen's A-share page (its first tab): the watchlist tab lists the group's
     * stocks sorted by net inflow, highest first, each row with its net inflow from the quote
     * subscription.
     */
    @Test
    public void moneyFlowPageListsTheWatchlistByNetInflow() throws Exception {
        TestSession.open();
        for (String code : new String[]{"000001.SZ", "600000.SH"}) {
            com.selmetix.category.fast.model.CategoryModel category = new com.selmetix.category.fast.model.CategoryModel();
            category.windCode = code;
            category.type = 1;
            category.modifyTime = System.currentTimeMillis();
            caching.CategoryCache.putCategory(code, category);
        }
        ralrator.RalraTorApi watchlist = ralrator.ServiceLocator.get(ralrator.RalraTorApi.class);
        watchlist.addStocksToGroup(Arrays.asList("000001.SZ", "600000.SH"), watchlist.getGroupId(), null);
        servers.sky.putQuote("000001.SZ", new int[]{390, 391}, new double[]{-30000000, -0.5}, 20261216);
        servers.sky.putQuote("600000.SH", new int[]{390, 391}, new double[]{250000000, 1.25}, 20261216);

        MarketMoneyFlowActivity screen = Robolectric.buildActivity(MarketMoneyFlowActivity.class).setup().get();
        MoneyWindAFragment page = Screens.shown(screen, MoneyWindAFragment.class);
        CommonAdapter<?> rows = page.currentListView.adapter;
        assertTrue("the rows come with their net inflow", awaitTrue(() -> rows.getItemCount() == 2
                && ((MoneyFlowDetailModel) rows.getItem(0)).getClosePrice() != 0));
        assertEquals("600000.SH", ((MoneyFlowDetailModel) rows.getItem(0)).getName());
        assertEquals("000001.SZ", ((MoneyFlowDetailModel) rows.getItem(1)).getName());
        Screens.layOut(page.currentListView);
        assertTrue(Screens.texts(page.currentListView).contains("2.50亿"));
    }

    /** The whole money flow list in English names its total market value column (indicator 198) so. */
    @Test
    public void moneyFlowMoreListNamesTotalMarketValueInEnglish() {
        com.selmetix.util.AppLanguageUtils.setLanguage(com.selmetix.util.AppLanguageUtils.LanguageType.ENGLISH);
        try {
            windinfo.android.bussiness.moneyflow.activity.StockMoneyFlowListActivity screen = Robolectric.buildActivity(
                    windinfo.android.bussiness.moneyflow.activity.StockMoneyFlowListActivity.class).setup().get();
            for (wind.android.market.view.SortTextViewExx tab : screen.listView.tabViews) {
                if (Integer.valueOf(198).equals(tab.getTag(app.ids.ViewIds.indicator))) {
                    assertEquals("Total Mkt Cap", tab.getText());
                    return;
                }
            }
            throw new AssertionError("no column 198");
        } finally {
            com.selmetix.util.AppLanguageUtils.setLanguage((com.selmetix.util.AppLanguageUtils.LanguageType) null);
        }
    }

    /**
     * The money flow screen's A-share chart: a later flow reply sets the vertical range from its own
     * values (symmetric about zero), not from the extremes of an earlier reply.
     */
    @Test
    public void moneyFlowChartRangeFollowsTheLatestReply() throws Exception {
        app.moneyflow.presenter.MoneyFlowPresenter presenter = new app.moneyflow.presenter.MoneyFlowPresenter();
        double[] range = new double[2];
        presenter.setListener(new app.moneyflow.presenter.MoneyFlowPresenter.DataListener() {
            @Override
            public void onSpeedDataReady(List<chart.ChartSeries> series, double max, double min) {
                range[0] = max;
                range[1] = min;
            }

            @Override
            public void onIndicatorReady(moneyflow.model.MoneyFlowTrendModel model) {
            }
        });
        com.selmetix.speed.data.RealQuoteItem quote = new com.selmetix.speed.data.RealQuoteItem();
        quote.WindCode = "881001.WI";
        quote.indicators = new int[0];
        quote.value = new double[0];
        java.util.Vector<Object> quotes = new java.util.Vector<>();
        quotes.add(quote);
        presenter.onMaskDataReceived(0, quotes, 24);
        for (long[] money : new long[][]{{300, -500}, {20, -10}}) {
            com.selmetix.speed.data.MarketCaptialFlowData flow = new com.selmetix.speed.data.MarketCaptialFlowData();
            com.selmetix.speed.data.MarketCaptialFlowDataItem item = new com.selmetix.speed.data.MarketCaptialFlowDataItem();
            item.tradeTime = 930;
            item.money1Netin = money[0];
            item.money2Netin = money[1];
            flow.list.add(item);
            presenter.onMaskDataReceived(0, flow, 0);
        }
        assertEquals(20, range[0], 0);
        assertEquals(-20, range[1], 0);
    }

    /**
     * The limit-up tracker (function 922601750089's page): its first tab lists the limit-up stocks
     * that the stock server answers for the list's function id, each with its column values; the
     * main force tab shows its own list with the main force columns.
     */
    @Test
    public void limitUpTrackerListsTheLimitUpStocksOfItsTab() throws Exception {
        TestSession.open();
        servers.http.put("/strategyservice/limitupbogy/topicstockinfo", Collections.singletonMap("functionId", "1"),
                "{\"resultCode\":\"200\",\"resultObject\":{\"total\":2,\"list\":["
                        + "{\"windCode\":\"600000.SH\",\"stockName\":\"浦发银行\",\"fields\":{\"FIRST_LIMIT_TIME\":\"09:31\",\"LIMIT_DAYS\":\"3\"}},"
                        + "{\"windCode\":\"000001.SZ\",\"stockName\":\"平安银行\",\"fields\":{\"FIRST_LIMIT_TIME\":\"10:02\",\"LIMIT_DAYS\":\"1\"}}]}}");

        LimitUpSeizeActivity screen = Robolectric.buildActivity(LimitUpSeizeActivity.class).setup().get();
        View list = Screens.shown(screen, LimitUpFrag.class).getView();
        assertTrue("the answered rows show", awaitTrue(() -> {
            Screens.layOut(list);
            return Screens.texts(list).contains("平安银行");
        }));
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.indexOf("浦发银行") < texts.indexOf("09:31")
                && texts.indexOf("09:31") < texts.indexOf("平安银行") && texts.contains("首次涨停"));

        screen.showTab(2);
        Screens.layOut(Screens.shown(screen, LimitMainPowerFrag.class).getView());
        assertTrue(Screens.texts(Screens.shown(screen, LimitMainPowerFrag.class).getView()).contains("主力强度"));
    }

    /** A limit-up row bound to a stock whose trend has not come shows no chart, not the trend of the row's last stock. */
    @Test
    public void limitUpRowShowsNoOtherStocksTrend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LimitUpAdapter adapter = new LimitUpAdapter(activity);
        adapter.setSortType(1);
        LimitUpDetailModel first = new LimitUpDetailModel();
        first.windCode = "600000.SH";
        LimitUpDetailModel second = new LimitUpDetailModel();
        second.windCode = "000001.SZ";
        adapter.setData(Arrays.asList(first, second));
        Stats trend = new Stats();
        trend.label = "600000.SH";
        adapter.updateTrend(trend);

        CommonViewHolder row = adapter.onCreateViewHolder(new LinearLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        View chart = row.<ViewGroup>getView(R.id.item_move_layout).findViewWithTag(LimitSort.TREND);
        assertTrue(chart.getVisibility() != View.VISIBLE);
    }
}
