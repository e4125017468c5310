package windinfo.android.bussiness.f5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import caching.CategoryCache;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.f5.bottom.F5BottomTabView;
import com.selmetix.f5.bottom.fragment.F5CapitalFragment;
import com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalHKFragment;
import com.selmetix.f5.bottom.model.F5ShareActionModel;
import com.selmetix.f5.setting.KLineConfigActivityEx;
import com.selmetix.f5.setting.KLineConfigPersonaliseFragment;
import com.selmetix.f5.setting.KLineFloatingSettingView;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.f5adaptermodel.activity.SpeedDetailActivity;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.dataplatform.DataPlatformRepository;
import windinfo.android.bussiness.fundcomparison.fund.compare.view.FundCompareActivity;
import java.util.Collections;
import ralrator.RalraTorApi;
import ralrator.ServiceLocator;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;

import localservers.LocalServers;
import localservers.TestSession;

import ui.filterview.view.CommonFilterView;
import wind.android.f5.model.StockTypeModel;
import windinfo.android.f5.kline.KLineConfig;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.f5.replay.ReplayF5Activity;
import windinfo.android.bussiness.f5.tools.ToolBarManagerF9;
import windinfo.android.bussiness.home.hotstock.model.HotStock;
import windinfo.android.bussiness.home.hotstock.view.HotStockView;
import windinfo.android.bussiness.performance_projection.PerformanceProjectionActivity;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;
import windinfo.android.bussiness.performance_projection.PerformanceProjectionFragment;
import windinfo.android.bussiness.performance_projection.PerformanceProjectionItemView;
import windinfo.android.bussiness.stockFundMarket.FundSizeChangeDetailsActivity;
import windinfo.android.bussiness.stockFundMarket.FundMarketOverviewFragment;
import windinfo.android.bussiness.stockFundMarket.MarketOverViewBondFragment;
import windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity;
import windinfo.android.bussiness.stockFundMarket.StockMarketFragment;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import appcontext.AppContextHolder;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.init.jump.interceptor.JumpInterceptors;
import localservers.Screens;
import ui.wui.weight.ScrollStockTabView;
import windinfo.android.bussiness.stockFundMarket.StockTenYearSizeChangeDetailsActivity;
import windinfo.android.bussiness.stockFundMarket.StockTenYearSizeChangeDetailsFragment;

/**
 * The jobs of the quote detail part, each opened from the running app: the quote detail's toolbar,
 * tabs and replay, the F9 tool bar, the earnings projection (its function id through the main
 * screen); the K-line settings and the market overviews' ten-year pages are opened directly.
 */
@RunWith(RobolectricTestRunner.class)
public class F5PagesTest {

    @Test
    public void stockTenYearChangePageShowsTheMarketValues() {
        StockTenYearSizeChangeDetailsActivity page = Robolectric.buildActivity(StockTenYearSizeChangeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockTenYearSizeChangeDetailsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StockTenYearSizeChangeDetailsFragment details = (StockTenYearSizeChangeDetailsFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.frag_container);

        // The chart filter offers the market value or the company count (the page's filter asset), the value first.
        assertEquals("总市值", ((android.widget.TextView) page.findViewById(R.id.switchCharts)).getText().toString());
        details.getChartsTables().show("{\"data0\":[{\"endDate\":\"2025-12-31\",\"totalValue\":\"853210.5\"}]}");

        List<String> table = texts(page.findViewById(R.id.recyclerView));
        assertTrue(table.toString(), table.contains("853210.5"));
    }

    /**
     * The market page's bond tab (the function's data picks tab 1) shows the custody volume by
     * month that the fixed-income server answers (oldest first, in ten thousands) and the last
     * month's increase; the cards with nothing answered say so.
     */
    @Test
    public void bondMarketTabShowsTheCustodyVolumeByMonthAndItsLastIncrease() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            servers.http.put("/Example.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx",
                    Collections.singletonMap("data", "{\"MethodAlias\":\"GetCustodyVolumeBySHCH\"}"),
                    "{\"Data\":[{\"_date\":\"2026-11\",\"_monthEnd\":1500000},{\"_date\":\"2026-10\",\"_monthEnd\":1200000}]}");
            StockFundWelmeVanActivity market = (StockFundWelmeVanActivity)
                    openFromMainScreen("922606170001", "{\"selectIndex\":1}", StockFundWelmeVanActivity.class);
            View bond = Screens.shown(market, MarketOverViewBondFragment.class).getView();

            assertTrue(Screens.showsText(bond, "2026-10  120.0"));
            List<String> shown = Screens.texts(bond);
            assertEquals(shown.toString(), shown.indexOf("2026-10  120.0") + 1, shown.indexOf("2026-11  150.0"));
            assertTrue(shown.toString(), shown.contains("最近一月增量  300000.00"));
            assertEquals(shown.toString(), "暂无数据", shown.get(shown.indexOf("城投债剩余期限分布(亿元)") + 1));
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * The market page's fund tab shows the market's size that its report service answers; its
     * ten-year size card's "more" opens the fund size changes page, which lists the sizes of the
     * same report and goes back with its button.
     */
    @Test
    public void fundMarketTabShowsTheMarketSizeAndItsMoreOpensTheSizeChanges() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            servers.sky.putText(DataPlatformRepository.APP_ID, DataPlatformRepository.COMMAND_ID,
                    Arrays.asList("\"data1\"", "000001.SZ"),
                    "{\"data0\":[{\"totalSize\":\"35.1\",\"fundCount\":\"12800\",\"companyCount\":\"162\",\"endDate\":\"2025-12-31\"}],"
                    + "\"data1\":[{\"endDate\":\"2024-12-31\",\"totalSize\":\"32.8\",\"fundCount\":\"12000\",\"sizeChange\":\"5.2\"},"
                    + "{\"endDate\":\"2025-12-31\",\"totalSize\":\"35.1\",\"fundCount\":\"12800\",\"sizeChange\":\"2.3\"}]}");
            StockFundWelmeVanActivity market = (StockFundWelmeVanActivity)
                    openFromMainScreen("922606170001", "{\"selectIndex\":2}", StockFundWelmeVanActivity.class);
            View fund = Screens.shown(market, FundMarketOverviewFragment.class).getView();

            assertTrue(Screens.showsText(fund, "162"));
            List<String> shown = Screens.texts(fund);
            assertEquals(shown.toString(), "35.1", shown.get(shown.indexOf("基金总规模(亿元)") + 1));
            assertEquals(shown.toString(), "12800", shown.get(shown.indexOf("基金数量") + 1));
            ViewGroup sizeCard = (ViewGroup) text(fund, "近十年规模变化").getParent();
            sizeCard.getChildAt(1).performClick();

            FundSizeChangeDetailsActivity page = (FundSizeChangeDetailsActivity) Screens.started(FundSizeChangeDetailsActivity.class);
            assertTrue(Screens.showsText(page.findViewById(R.id.tableView), "2.3"));
            assertTrue(texts(page.findViewById(R.id.tableView)).containsAll(Arrays.asList("2024-12-31", "32.8", "12000", "5.2")));
            page.findViewById(R.id.backButton).performClick();
            assertTrue(page.isFinishing());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * A fund comparison link (function 922603250117 from the main screen, its data naming the two
     * funds) opens the comparison page on both funds; it asks the data platform for their
     * performance shape and shows each fund's return at its last day (the band's bound is no line).
     */
    @Test
    public void fundComparisonLinkComparesBothFundsReturns() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
            servers.sky.putText(DataPlatformRepository.APP_ID, DataPlatformRepository.COMMAND_ID,
                    Arrays.asList("\"windCode1\":\"000001.OF\"", "\"windCode2\":\"000002.OF\""),
                    "[{\"result\":[{\"windCode\":\"000001.OF\",\"name\":\"A\",\"date\":\"" + today + "\",\"fundIncreaseRatio\":\"2.25\"},"
                    + "{\"windCode\":\"highest6\",\"name\":\"H\",\"date\":\"" + today + "\",\"fundIncreaseRatio\":\"9\"}]},"
                    + "{\"result\":[{\"windCode\":\"000002.OF\",\"name\":\"B\",\"date\":\"" + today + "\",\"fundIncreaseRatio\":\"-0.5\"}]}]");
            FundCompareActivity page = (FundCompareActivity) openFromMainScreen("922603250117",
                    "{\"firstWindCode\":\"000001.OF\",\"firstFundName\":\"A\",\"secondWindCode\":\"000002.OF\",\"secondFundName\":\"B\"}",
                    FundCompareActivity.class);
            assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("A 000001.OF", "B 000002.OF")));

            assertTrue(Screens.showsText(page.performanceView, "B " + today + " -0.50%"));
            assertEquals(Arrays.asList("A " + today + " 2.25%", "B " + today + " -0.50%"), texts(page.performanceView));
            assertEquals(View.GONE, page.emptyView.getVisibility());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /** A fund's comparison trend keeps the days from the start date on, each value with its own day. */
    @Test
    public void fundComparisonTrendPairsEachValueWithItsDay() {
        windinfo.android.bussiness.fundcomparison.fund.model.PerformanceShapeModel early = new windinfo.android.bussiness.fundcomparison.fund.model.PerformanceShapeModel();
        early.setDate("20250101");
        early.setFundIncreaseRatio("1");
        windinfo.android.bussiness.fundcomparison.fund.model.PerformanceShapeModel late = new windinfo.android.bussiness.fundcomparison.fund.model.PerformanceShapeModel();
        late.setDate("20250301");
        late.setFundIncreaseRatio("2");
        ui.chart.data.origin.TrendOriginData trend = new windinfo.android.bussiness.fundcomparison.fund.repo.FundCompareRepository()
                .buildTrendData("20250201", Arrays.asList(early, late));
        assertEquals(Collections.singletonList("20250301"), trend.getXRawData());
        assertEquals("[2.0]", Arrays.toString(trend.getYData()));
    }

    /** The text view under root that shows text. */
    private static TextView text(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + Screens.texts(root));
    }

    /** Starts the app's main screen with the privacy terms agreed and a session open, and follows the function id to its screen. */
    private static android.app.Activity openFromMainScreen(String functionId, Class<? extends android.app.Activity> screen) throws Exception {
        return openFromMainScreen(functionId, null, screen);
    }

    /** As above, the jump carrying data (the function's JSON data) when given. */
    private static android.app.Activity openFromMainScreen(String functionId, String data,
            Class<? extends android.app.Activity> screen) throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        for (int i = 0; i < 100 && JumpInterceptors.INSTANCE.getJumpFactories().isEmpty(); i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        WFCMainLaunchActivity main = Robolectric.buildActivity(WFCMainLaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WFCMainLaunchActivity.class).putExtra("showWelcome", false)).setup().get();
        Screens.idle();
        // A route opened without a context starts from the Application of ARouter's first init in
        // this JVM (one per process in the app): it is pointed at this test's.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The app drops a jump to the target of its last jump within 800 ms of its clock
        // (JumpInterceptors' FastJumpInterceptor), whose last jump outlives a test in this JVM.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        JumpRouter.instance.build(functionId, data == null ? null : postcard -> postcard.withString("data", data)).navigate(main);
        return Screens.started(screen);
    }

    @Test
    public void earningsProjectionCountsTheForecastsAndOpensTheirContent() throws Exception {
        PerformanceProjectionActivity page = (PerformanceProjectionActivity)
                openFromMainScreen("922601750045", PerformanceProjectionActivity.class);
        PerformanceProjectionFragment projection = (PerformanceProjectionFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.container);

        projection.getChartsTables().show("{\"data0\":[{\"reportType\":\"预增\",\"reportNumber\":\"3\"},{\"reportType\":\"预减\",\"reportNumber\":\"5\"}],"
                + "\"data1\":[{\"alertingType\":\"预增\",\"secName\":\"平安银行\",\"foretellingNetProfit\":\"12.5&&-3.2%\","
                + "\"_alertingContent\":\"预计全年净利润同比增长\"}]}");

        String period = ((CommonFilterView) page.findViewById(R.id.filterView)).getSelected().get(0).getName();
        ViewGroup chart = page.findViewById(R.id.chartView);
        assertEquals(period + "共8家公司发布业绩预告", ((TextView) chart.getChildAt(0)).getText().toString());
        PerformanceProjectionItemView profit = find(page.findViewById(R.id.tableView), PerformanceProjectionItemView.class);
        assertEquals("12.5", profit.getOneTextView().getText().toString());
        assertEquals("-3.2%", profit.getTwoTextView().getText().toString());

        TextView analysis = null;
        for (TextView text : all(page.findViewById(R.id.tableView), TextView.class)) {
            if ("预告分析".contentEquals(text.getText())) {
                analysis = text;
            }
        }
        analysis.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("预计全年净利润同比增长", message.getText().toString());
    }

    /**
     * The replay (a stock's quote detail toolbar's replay button) reads the trade days and the day's records from the sky
     * server, plays the day from its first sample (the time shown follows the position) and lays an
     * index over the trend when its button is ticked.
     */
    @Test
    public void replayPlaysTheTradeDayAndLaysAnIndexOverIt() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            servers.sky.putTable("report", map("name", "F5.Replay.BaseDate"), Arrays.asList("date"),
                    Arrays.asList(Arrays.asList("20261216")));
            servers.sky.putTable("report", map("name", "F5.Replay.TradeDays"), Arrays.asList("data"),
                    Arrays.asList(Arrays.asList("{\"data\":[\"20261216\"]}")));
            List<String> columns = Arrays.asList("KIND", "TIME", "PRICE", "VOLUME", "AMOUNT", "PRECLOSE", "BID", "ASK", "BS");
            List<List<String>> day = Arrays.asList(
                    Arrays.asList("1", "93000", "10.00", "1000", "10000", "9.90", "9.99/300,9.98/500", "10.01/200", ""),
                    Arrays.asList("2", "93001", "10.01", "200", "", "", "", "", "B"),
                    Arrays.asList("1", "93003", "10.05", "1500", "15025", "9.90", "10.04/100", "10.05/100", ""),
                    Arrays.asList("1", "93006", "10.02", "2300", "23041", "9.90", "10.01/100", "10.02/400", ""));
            servers.sky.putTable("report", map("name", "F5.Replay.Detail", "windCode", "600000.SH", "date", "20261216"), columns, day);
            servers.sky.putTable("report", map("name", "F5.Replay.Detail", "windCode", "000001.SH", "date", "20261216"), columns, day);
            SpeedDetailActivity detail = openStockFromWfcPage("600000.SH");
            detail.bottomLayout.findViewById(R.id.hs_tool_bar_replay_layout).performClick();
            ReplayF5Activity page = Robolectric.buildActivity(ReplayF5Activity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 500 && page.replayRes == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(3, page.replayRes.replayF5Model.marketDatas.size());
            assertEquals(10.05, page.replayRes.replayF5Model.highPrice, 1e-9);
            // The position starts at the day's first sample.
            assertEquals("2026-12-16 09:30:00", ((TextView) page.findViewById(R.id.replay_date)).getText().toString());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("09:30:03", ((TextView) page.findViewById(R.id.replay_start_time)).getText().toString());
            assertEquals("2026-12-16 09:30:03", ((TextView) page.findViewById(R.id.replay_date)).getText().toString());

            page.findViewById(R.id.replay_setting_sz).performClick();
            for (int i = 0; i < 500 && page.addIndexMap.get("000001.SH").getData() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(page.addIndexMap.get("000001.SH").isShow());
            assertEquals(3, page.addIndexMap.get("000001.SH").getData().replayF5Model.marketDatas.size());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * A stock's quote detail page (opened from a WFC page) shows the stock toolbar of the bar
     * factory under its pages: its alert button opens the stock's price alert page, its add button puts the stock on the watch list, and its index
     * button opens the index trend panel with the first index's quote and trend from the sky server.
     */
    @Test
    public void stockPageToolbarAddsToTheWatchlistAndShowsTheIndexTrend() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            servers.sky.putQuote("000001.SH", new int[]{3, 4, 59, 80, 81}, new double[]{3300.5, 3280.0, 5.2e11, 20.5, 0.64}, 20261216, "");
            servers.sky.putTrend("000001.SH", Arrays.asList(new double[]{930, 3281, 0, 0}, new double[]{931, 3290, 0, 0}));
            SpeedDetailActivity detail = openStockFromWfcPage("600000.SH");

            detail.bottomLayout.findViewById(R.id.hs_tool_bar_alert_layout).performClick();
            Intent alert = shadowOf(detail).getNextStartedActivity();
            assertEquals(PriceAlertSettingActivity.class.getName(), alert.getComponent().getClassName());
            assertEquals("600000.SH", alert.getStringExtra("windcode"));

            TextView addText = detail.bottomLayout.findViewById(R.id.hs_tool_bar_addself_text);
            assertEquals("加自选", addText.getText().toString());
            detail.bottomLayout.findViewById(R.id.hs_tool_bar_addself_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ServiceLocator.get(RalraTorApi.class).isInRalraTor("600000.SH"));
            assertEquals("删自选", addText.getText().toString());

            detail.bottomLayout.findViewById(R.id.hs_tool_bar_Stock_layout).performClick();
            TextView price = null;
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                price = ShadowDialog.getLatestDialog().findViewById(R.id.price);
                if (price.getText().length() > 0) {
                    break;
                }
                Thread.sleep(10);
            }
            assertEquals("3300.50", price.getText().toString());
            assertEquals("+0.64%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price_change_percent)).getText().toString());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * The F9 screen that a stock's quote detail opens carries the F9 tool bar that the toolbar
     * factory service makes: its add button puts the stock on the watch list (and its label turns
     * to delete), its alert button opens the stock's price alert page.
     */
    @Test
    public void f9ScreenToolbarAddsToTheWatchlistAndOpensThePriceAlert() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            CategoryModel stock = new CategoryModel();
            stock.windCode = "600036.SH";
            stock.type = 1;
            stock.modifyTime = System.currentTimeMillis();
            CategoryCache.INSTANCE.putCategory("600036.SH", stock);
            SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                    new Intent().putExtra("windcode", "600036.SH")).setup().get();
            detail.currentWindCode = "600036.SH";
            detail.showStockTypeList(Collections.singletonList(new StockTypeModel("融")));
            ((ViewGroup) detail.stockTypePopup.getContentView()).getChildAt(0).performClick();
            F9SeriesActivityV2 f9 = Robolectric.buildActivity(F9SeriesActivityV2.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            ToolBarManagerF9 bar = find(f9.findViewById(R.id.bottomLayout), ToolBarManagerF9.class);
            TextView actionText = bar.findViewById(R.id.actionText);
            assertEquals("加自选", actionText.getText().toString());
            bar.findViewById(R.id.actionButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ServiceLocator.get(RalraTorApi.class).isInRalraTor("600036.SH"));
            assertEquals("删自选", actionText.getText().toString());

            bar.findViewById(R.id.alertButton).performClick();
            Intent alert = shadowOf(f9).getNextStartedActivity();
            assertEquals(PriceAlertSettingActivity.class.getName(), alert.getComponent().getClassName());
            assertEquals("600036.SH", alert.getStringExtra("windcode"));
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * A stock's quote detail page (opened from the home's hot stocks) has the capital flow tab last:
     * selecting it shows the capital page for the stock, which tells its cards that the share
     * action is the capital one (2).
     */
    @Test
    public void stockCapitalTabOpensTheCapitalPageForTheStock() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            FragmentActivity detail = openCapitalTab("600000.SH", 1);

            F5CapitalFragment capital = findFragment(detail.getSupportFragmentManager(), F5CapitalFragment.class);
            assertEquals("600000.SH", capital.getWindCode());
            assertEquals(2, capital.getViewModel().getEvent(F5ShareActionModel.class).getValue().getValueType());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * An HK stock's capital tab is its market's page (MiddlewareF5CapitalHKFragment): the groups of
     * the capital report service, among them the rankings, the top ten brokers and the short
     * selling, each showing the rows answered for its set.
     */
    @Test
    public void hkStockCapitalTabShowsTheBrokersRankingsAndShortSellingAnswered() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            FragmentActivity detail = openCapitalTab("00700.HK", 38);

            MiddlewareF5CapitalHKFragment capital = findFragment(detail.getSupportFragmentManager(), MiddlewareF5CapitalHKFragment.class);
            assertEquals("00700.HK", capital.getWindCode());
            capital.getChartsTablesNew().show("{\"data\":{\"data2\":[{\"broker\":\"汇丰银行\",\"holdVolume\":\"1200000\"}],"
                    + "\"data8\":[{\"indicator\":\"成交额\",\"rank\":\"3/2560\"}],\"data6\":[{\"tradeDate\":\"2026-12-16\",\"shortRatio\":\"12.5\"},"
                    + "{\"tradeDate\":\"2026-12-17\",\"shortRatio\":\"13.1\"}]}}");
            View view = capital.getView();
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
            List<String> shown = localservers.Screens.texts(view);
            assertTrue(shown.toString(), shown.indexOf("汇丰银行") > shown.indexOf("十大经纪商") && shown.indexOf("十大经纪商") > 0);
            assertTrue(shown.toString(), shown.indexOf("3/2560") > shown.indexOf("港股排名") && shown.contains("卖空比例(%)"));
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /** Opens the quote detail of a Shanghai A share from a WFC page's fund-detail call, as a user would. */
    private static SpeedDetailActivity openStockFromWfcPage(String code) {
        CategoryModel stock = new CategoryModel();
        stock.windCode = code;
        stock.type = 1;
        stock.cnShortname = "浦发银行";
        CategoryCache.INSTANCE.putCategory(code, stock);
        AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new WFCShellDelegate(web, new ShellWebView(web))
                .gotoFundDetail(Collections.singletonMap("jsonData", "{\"windcode\":\"" + code + "\"}"));
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    /** Opens a stock of the catalog type from the home's hot stocks, as a user would, and picks its capital tab, the last. */
    private static FragmentActivity openCapitalTab(String code, int type) {
        CategoryModel category = new CategoryModel();
        category.windCode = code;
        category.type = type;
        category.modifyTime = System.currentTimeMillis();
        CategoryCache.INSTANCE.putCategory(code, category);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HotStockView hot = new HotStockView(home);
        HotStock stock = new HotStock();
        stock.windcode = code;
        hot.adapter.replaceStocks(Collections.singletonList(stock));
        hot.onItemClick(null, null, 0, 0);
        FragmentActivity detail = Robolectric.buildActivity(WindInfoSpeedDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        F5BottomTabView tabs = detail.findViewById(R.id.bottomTabView);
        assertEquals("资金", tabs.bottomTab.getListString().get(5));
        tabs.selectTab(5);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : findFragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView text : all(root, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * The K-line settings: the panel (KLineFloatingSettingView.openSettings over a screen, for a
     * code) saves a grid cell's toggle and its more-settings button opens the settings screen
     * (KLineConfigActivityEx), whose personalise page saves the picked restoration (weight_Key,
     * and one higher for the K-line) and shows the amount switch for a Shanghai code.
     */
    @Test
    public void klineSettingsPanelSavesTogglesAndOpensThePersonalisePage() {
        KLineConfigActivityEx screen = Robolectric.buildActivity(KLineConfigActivityEx.class,
                new Intent(RuntimeEnvironment.getApplication(), KLineConfigActivityEx.class)
                        .putExtra("windcode", "600000.SH")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int stopKline = KLineConfig.getInstance().getConfigModel().getStopkline();

        KLineFloatingSettingView.Companion.openSettings(screen, "600000.SH", null);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView klineGrid = panel.findViewById(R.id.klineConfigList);
        assertEquals("停牌K线", ((TextView) klineGrid.getChildAt(0)).getText().toString());
        klineGrid.getChildAt(0).performClick();
        assertEquals(1 - stopKline, KLineConfig.getInstance().getConfigModel().getStopkline());
        panel.findViewById(R.id.settingButton).performClick();
        assertEquals(KLineConfigActivityEx.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        KLineConfigPersonaliseFragment page = (KLineConfigPersonaliseFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.base_fragment_body);
        page.getBinding().selectorAfterRestoration.performClick();
        assertEquals(1, KLineConfig.getInstance().getConfigModel().getWeight_Key());
        assertEquals(2, app.config.ConfigStore.getInstance().getInt("KLINE_STOCK_RESTORATION_VALUE", 0));
        assertEquals(View.VISIBLE, page.getBinding().itemSwitchToAmount.getVisibility());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * An A share's capital tab holds the net flow card (F5NetFlow20View). Given the flow snapshot,
     * the net flow history and the close prices (as its loaders hand them on), it shows the day's
     * main net flow, each order size's share and amount, the ring of the eight shares with the net
     * inflow in its centre, and the chart of the last 20 days when that day tab is picked.
     */
    @Test
    public void aShareCapitalTabShowsTheNetFlowCardWithItsShares() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            FragmentActivity detail = openCapitalTab("600000.SH", 1);
            View page = findFragment(detail.getSupportFragmentManager(), F5CapitalFragment.class).getView();
            com.selmetix.f5.bottom.view.capital.F5NetFlow20View card =
                    find(page, com.selmetix.f5.bottom.view.capital.F5NetFlow20View.class);

            com.selmetix.speed.data.RealQuoteItem quote = new com.selmetix.speed.data.RealQuoteItem();
            quote.indicators = new int[]{392, 395, 398, 401, 463, 464, 465, 466, 467, 468, 469, 470};
            quote.value = new double[]{1e6, 2e6, 3e6, 4e6, 300000, 100000, 200000, 100000, 100000, 100000, 100000, 200000};
            List<List<String>> flows = new ArrayList<>();
            for (int day = 1; day <= 25; day++) {
                flows.add(new ArrayList<>(Arrays.asList(String.format("2026-11-%02d", day), "", String.valueOf(day * 10000))));
            }
            fund.FundDataCache cache = new fund.FundDataCache();
            cache.setFromMask(true);
            cache.setQuoteItem(quote);
            cache.setNetFlowData(new com.selmetix.f5.bottom.model.NetInFlowChartDataOutModel(flows));
            cache.setClosePriceData(flows);
            cache.setComplete(true);
            card.onDataChanged(cache);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("30.00万", ((TextView) card.findViewById(R.id.tv_main_inflow_pure)).getText().toString());
            assertEquals("25.00%", ((TextView) card.findViewById(R.id.tv_flow_in_super_rate)).getText().toString());
            assertEquals("20.00", ((TextView) card.findViewById(R.id.tv_flow_out_small_value)).getText().toString());
            ui.chart.charts.PieChart ring = card.findViewById(R.id.net_flow_pie_chart);
            assertEquals(8, ring.getData().get(0).getItems().size());
            assertEquals("净流入", ring.getCenterConfig().getTitle());
            ui.chart.charts.TrendChart chart = card.findViewById(R.id.chart_net_flow);
            ((ui.wui.weight.ScrollStockTabView) card.findViewById(R.id.date_tab_view)).setIndex(2);
            assertEquals(20, chart.getData().get(0).getYData().length);
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * The net flow card after a day whose figures were all zero: the next non-zero snapshot shows its
     * figures again, and a pushed quote with only the outflow of large orders updates the main outflow.
     */
    @Test
    public void aShareNetFlowCardShowsFiguresAgainAfterAnEmptySnapshotAndFollowsPushedOutflow() throws Exception {
        LocalServers servers = LocalServers.start();
        try {
            TestSession.open();
            FragmentActivity detail = openCapitalTab("600000.SH", 1);
            View page = findFragment(detail.getSupportFragmentManager(), F5CapitalFragment.class).getView();
            com.selmetix.f5.bottom.view.capital.F5NetFlow20View card =
                    find(page, com.selmetix.f5.bottom.view.capital.F5NetFlow20View.class);
            int[] indicators = {392, 395, 398, 401, 463, 464, 465, 466, 467, 468, 469, 470};

            card.onDataChanged(flowQuote(true, indicators, new double[indicators.length]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, card.findViewById(R.id.flow_data1_layout).getVisibility());
            card.onDataChanged(flowQuote(true, indicators,
                    new double[]{1e6, 2e6, 3e6, 4e6, 300000, 100000, 200000, 100000, 100000, 100000, 100000, 200000}));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, card.findViewById(R.id.flow_data1_layout).getVisibility());
            assertEquals("-20.00万", ((TextView) card.findViewById(R.id.tv_main_outflow)).getText().toString());

            card.onDataChanged(flowQuote(false, new int[]{464, 466}, new double[]{200000, 100000}));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("-30.00万", ((TextView) card.findViewById(R.id.tv_main_outflow)).getText().toString());
        } finally {
            SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    private static fund.FundDataCache flowQuote(boolean snapshot, int[] indicators, double[] values) {
        com.selmetix.speed.data.RealQuoteItem quote = new com.selmetix.speed.data.RealQuoteItem();
        quote.indicators = indicators;
        quote.value = values;
        fund.FundDataCache cache = new fund.FundDataCache();
        cache.setFromMask(snapshot);
        cache.setQuoteUpdated(!snapshot);
        cache.setQuoteItem(quote);
        return cache;
    }
}
