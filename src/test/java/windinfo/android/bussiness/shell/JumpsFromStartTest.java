package windinfo.android.bussiness.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.selmetix.login.agreement.AgreementDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.db.CommDao;

import com.selmetix.base.cache.F5Session;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;

import com.selmetix.init.jump.interceptor.JumpInterceptors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import android.widget.TextView;
import ui.wui.weight.ScrollStockTabView;

import appcontext.AppContextHolder;
import localservers.LocalServers;
import wind.android.news.ResearchDetailActivity;
import wind.android.org.main.activity.OptMultiplyStockActivity;
import wind.android.selfstocknews.news.activity.NewsDetailExtendActivity;
import windinfo.android.WindJumpAgreeActivity;
import windinfo.android.WindStartAppSplash;
import windinfo.android.bussiness.stockFundMarket.FundMarketOverviewFragment;
import windinfo.android.bussiness.stockFundMarket.MarketOverViewBondFragment;
import windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity;
import windinfo.android.bussiness.stockFundMarket.StockMarketFragment;
import windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity;
import windinfo.android.bussiness.wfc.DetailActivity;
import windinfo.android.bussiness.wfc.SearchActivity;
import windinfo.android.bussiness.wfc.model.ProductInfo;
import windinfo.android.bussiness.search.WindSearchActivity;
import windinfo.android.bussiness.marketvane.MarketVaneActivity;
import wind.android.market.activity.MarketDetailActivity;
import windinfo.android.bussiness.setting.debt.BBQActivity;
import windinfo.android.bussiness.setting.pms.activity.PMSListActivity;
import com.selmetix.infoimpl.activity.WindInfoActivity;
import com.selmetix.init.jump.JumpRouter;
import windinfo.android.bussiness.stockpopularity.view.CommodityPopularityFragment;
import windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import localservers.TestSession;

/**
 * Jumps from the running app: the main screen, started with a session, hands the jump its launch
 * carries (a push, a link) to the jump factories, which open the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpsFromStartTest {

    @Before
    public void agreedAndLoggedIn() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        // The app start loads the jump factories in the background.
        for (int i = 0; i < 100 && JumpInterceptors.INSTANCE.getJumpFactories().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void newsPushOpensTheNewsPageOfItsItem() throws Exception {
        open(new Intent().putExtra("functionId", "802300020021").putExtra("id", "N1")
                .putExtra("jumpFrom", "pushType"));

        NewsDetailExtendActivity page = (NewsDetailExtendActivity) started(NewsDetailExtendActivity.class);
        assertEquals("N1", page.news.newsId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void functionIdsOpenTheirScreens() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        Object[][] table = {
                {"922601750090", MarketVaneActivity.class},
                {"802300030022", MarketDetailActivity.class},
                {"922601750035", BBQActivity.class},
                {"802300050001", PMSListActivity.class},
                {"922300040039", CalendarActivity.class},
                {"922601750022", CalendarActivity.class},
                {"922607859999-0001", WindInfoActivity.class},
                {"922603250121", StockPopularityTabActivity.class},
        };
        for (Object[] row : table) {
            JumpRouter.instance.build((String) row[0], null).navigate(main);
            started((Class<? extends Activity>) row[1]);
        }
    }

    @Test
    public void popularityScreenShowsTheHotCommoditiesTheWebServerHolds() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/Mob.WFT.Web/api/hotRank/queryHotCommodityInfos", Collections.emptyMap(),
                    "{\"data\":[{\"windCode\":\"AU.SHF\",\"name\":\"沪金\",\"rank\":1},{\"windCode\":\"CU.SHF\",\"name\":\"沪铜\",\"rank\":2}]}");
            WFCMainLaunchActivity main = open(new Intent());
            // The market's hot commodities entry: the popularity screen on its commodity tab.
            JumpRouter.instance.build("922300030114", null).navigate(main);
            StockPopularityTabActivity page = (StockPopularityTabActivity) started(StockPopularityTabActivity.class);
            View list = null;
            for (int i = 0; i < 250 && (list == null || !texts(list).contains("沪铜")); i++) {
                Thread.sleep(20);
                idle();
                for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CommodityPopularityFragment && fragment.getView() != null) {
                        list = fragment.getView().findViewById(R.id.recycler_view);
                        layOut(list);
                    }
                }
            }
            List<String> rows = texts(list);
            assertTrue(rows.toString(), rows.indexOf("沪金") >= 0 && rows.indexOf("沪金") < rows.indexOf("沪铜"));

            // A tap on the price title sorts by the quotes' prices, highest first.
            servers.sky.putQuote("AU.SHF", new int[]{3}, new double[]{400}, 20240102);
            servers.sky.putQuote("CU.SHF", new int[]{3}, new double[]{70000}, 20240102);
            View price = ((View) list.getParent()).findViewById(R.id.priceView);
            price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            for (int i = 0; i < 250 && texts(list).indexOf("沪铜") > texts(list).indexOf("沪金"); i++) {
                Thread.sleep(20);
                idle();
                layOut(list);
            }
            rows = texts(list);
            assertTrue(rows.toString(), rows.indexOf("沪铜") >= 0 && rows.indexOf("沪铜") < rows.indexOf("沪金"));
        }
    }

    @Test
    public void popularityScreenShowsItsEmptyViewWhenTheWebServerHasNoCommodities() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            WFCMainLaunchActivity main = open(new Intent());
            JumpRouter.instance.build("922300030114", null).navigate(main);
            StockPopularityTabActivity page = (StockPopularityTabActivity) started(StockPopularityTabActivity.class);
            // The server answers "no data" (HTTP 404), which the list's answer can't be read from: an error.
            View empty = null;
            for (int i = 0; i < 250 && (empty == null || empty.getVisibility() != View.VISIBLE); i++) {
                Thread.sleep(20);
                idle();
                for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CommodityPopularityFragment && fragment.getView() != null) {
                        empty = fragment.getView().findViewById(R.id.no_data);
                    }
                }
            }
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.GONE, ((View) empty.getParent()).findViewById(R.id.recycler_view).getVisibility());
        }
    }

    @Test
    public void jumpNamingACompanyOpensTheCompanysPage() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            java.util.Map<String, String> query = new java.util.HashMap<>();
            query.put("name", "Stock.Company.CompanyDirection");
            query.put("companycodes", "C1");
            servers.sky.putTable("report", query, Arrays.asList("CompanyCode", "CompanyName", "WindCode"),
                    Collections.singletonList(Arrays.asList("C1", "浦发银行", "600000.SH")));
            WFCMainLaunchActivity main = open(new Intent());
            waitForInterceptors();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what the start itself opened
            }

            // The jump's extends ask for the company's check: the company's page opens in place of the function's.
            JumpRouter.instance.build("922601750090", postcard -> postcard.withString("extends",
                    "{\"needCheckCodeType\":\"1\",\"companyCode\":\"C1\",\"functionCategory\":\"news\"}")).navigate(main);
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            started(WindInfoSpeedDetailActivity.class);
            assertArrayEquals(new String[]{"600000.SH"}, F5Session.getInstance().getWindCodes());
            assertEquals("news", app.config.ConfigStore.getInstance().getString("launch_category", null));
        }
    }

    /** The app start loads the jump interceptors (ExtendsWftAppInterceptor among them) in the background. */
    private static void waitForInterceptors() throws InterruptedException {
        for (int i = 0; i < 100 && JumpInterceptors.INSTANCE.getJumpInterceptors().size() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void mainPageFunctionIdOpensItsScreen() throws Exception {
        open(new Intent().putExtra("functionId", "922300010046").putExtra("jumpFrom", "pushType"));

        started(OptMultiplyStockActivity.class);
    }

    @Test
    public void routesOfJavaAndKotlinScreensOpenThem() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());

        // Java: "/F5Adapter/f5detail" (WindInfoSpeedDetailActivity), as the financial calendar opens a stock.
        F5Session.openStockDetail(main, "600000.SH");
        started(WindInfoSpeedDetailActivity.class);
        assertArrayEquals(new String[]{"600000.SH"}, F5Session.getInstance().getWindCodes());

        // Kotlin: "/windinfo/search" (WindSearchActivity), from the main screen's keyboard box (space twice).
        KeyEvent space = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE);
        main.onInput(space);
        main.onInput(space);
        idle();
        DialogFragment box = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("android");
        EditText input = editText(box.getDialog().getWindow().getDecorView());
        input.setText("600000.SH");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WindSearchActivity search = (WindSearchActivity) started(WindSearchActivity.class);
        assertEquals("600000.SH", search.getIntent().getStringExtra("searchResultWord"));
    }

    @Test
    public void appLinkOpensTheScreenItNames() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wftapp://jump?functionId=802300020027&id=R1"));
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WindJumpAgreeActivity.class.getName(), entry.activityInfo.name);

        link.setClassName(RuntimeEnvironment.getApplication(), entry.activityInfo.name);
        Robolectric.buildActivity(WindJumpAgreeActivity.class, link).setup();
        started(WindStartAppSplash.class);
        // A signed-in start asks for the user agreement first.
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked instanceof AgreementDialog && asked.isShowing()) {
            asked.findViewById(R.id.login_agreement_dialog_agree).performClick();
            idle();
        }
        started(WFCMainLaunchActivity.class);
        ResearchDetailActivity report = (ResearchDetailActivity) started(ResearchDetailActivity.class);
        assertEquals("R1", report.doc.getDocId());
    }

    @Test
    public void stockBondFundMarketRouteOpensItsThreeMarkets() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        ARouter.getInstance().build("/windinfo/stockFundWelmeVan").navigation(main);
        StockFundWelmeVanActivity page = (StockFundWelmeVanActivity) started(StockFundWelmeVanActivity.class);

        // The stock market tab first: its overview card shows the first row the report service answers.
        StockMarketFragment stock = shown(page, StockMarketFragment.class);
        stock.getChartsTablesNew().show("{\"data0\":{\"totalValue\":\"853210.5\",\"companyCount\":\"5321\"}}");
        layOut(stock.getView());
        List<String> texts = texts(stock.getView());
        assertTrue(texts.toString(), texts.contains("853210.5") && texts.contains("5321"));

        ScrollStockTabView tabs = page.findViewById(app.ids.ViewIds.tabbar_base);
        assertEquals(3, tabs.getListString().size());
        tabs.setIndex(1, true);
        idle();
        shown(page, MarketOverViewBondFragment.class);
        tabs.setIndex(2, true);
        idle();
        shown(page, FundMarketOverviewFragment.class);
    }

    @Test
    public void productSearchKeepsItsHistoryUntilCleared() throws Exception {
        // The app start opens its database in the background.
        for (int i = 0; i < 100 && CommDao.getInstance().getHelper() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ProductInfo fund = new ProductInfo();
        fund.setFundCode("000001.OF");
        fund.setFundName("Fund");
        search.saveHistory(fund);
        search.setMode(0);
        assertEquals(1, search.historyAdapter.getCount());
        assertEquals(View.VISIBLE, search.layoutHistory.getVisibility());

        search.historyList.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("windcode=000001.OF"));

        search.clearHistoryButton.performClick();
        search.loadHistory();
        assertEquals(0, search.historyAdapter.getCount());
        assertEquals(View.GONE, search.layoutHistory.getVisibility());
    }

    @Test
    public void financeCalendarRouteShowsTheSelectedDaysSchedules() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            java.util.Calendar now = java.util.Calendar.getInstance();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
            List<String> columns = Arrays.asList("Date", "BeginTime", "CountryCN", "Description", "DescriptionEn", "EDBCode");
            servers.sky.putTable("report", Collections.singletonMap("name", "ECO.Schedules"), columns, Arrays.asList(
                    Arrays.asList(today, "09:30", "中国", "CPI同比", "CPI YoY", "M0000612"),
                    Arrays.asList(today, "", "美国", "议息会议", "FOMC", "")));
            servers.sky.putTable("report", Collections.singletonMap("name", "ECO.Reminders"), columns,
                    Collections.singletonList(Arrays.asList(today, "", "日本", "休市", "Closed", "")));
            servers.sky.putTable("GetNewsListXml", Collections.emptyMap(), Collections.singletonList("xml"), Collections.singletonList(
                    Collections.singletonList("<list><news><newsId>N1</newsId><title>央行开展逆回购</title></news></list>")));

            WFCMainLaunchActivity main = open(new Intent());
            ARouter.getInstance().build("/windinfo/FinanceCalendar").navigation(main);
            CalendarActivity page = (CalendarActivity) started(CalendarActivity.class);
            ExpandableListView list = page.findViewById(R.id.schedule_list);
            ExpandableListAdapter rows = list.getExpandableListAdapter();
            for (int i = 0; i < 250 && rows.getGroupCount() < 3; i++) {
                Thread.sleep(20);
                idle();
            }
            // Today's economic data, holiday reminders and events, each under its title.
            layOut(list);
            assertEquals(Arrays.asList("经济数据", "09:30  中国  CPI同比", "休市提醒", "日本  休市", "财经事件", "美国  议息会议"),
                    texts(list));
            assertEquals(Collections.singletonList("央行开展逆回购"), texts(page.findViewById(R.id.hotSearchFlipper)));

            // The country filter asks for the reminders of the country picked.
            java.util.Map<String, String> usa = new java.util.HashMap<>();
            usa.put("name", "ECO.Reminders");
            usa.put("country", "USA");
            servers.sky.putTable("report", usa, columns, Collections.singletonList(Arrays.asList(today, "", "美国", "休市", "Closed", "")));
            ((ui.filterview.view.CommonFilterView) page.findViewById(R.id.filter_view)).select(5);
            for (int i = 0; i < 250 && !texts(list).contains("美国  休市"); i++) {
                Thread.sleep(20);
                idle();
                layOut(list);
            }
            assertTrue(texts(list).toString(), texts(list).contains("美国  休市") && !texts(list).contains("日本  休市"));

            // A tapped day without schedules shows the empty view.
            String other = now.get(java.util.Calendar.DAY_OF_MONTH) == 1 ? "2" : "1";
            View calendar = page.findViewById(R.id.calendar_view);
            dayCell((ViewGroup) calendar, other, now.get(java.util.Calendar.MONTH) + 1).performClick();
            for (int i = 0; i < 250 && page.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    /** The calendar's cell of day (its text) in month (1-12). */
    private static View dayCell(ViewGroup calendar, String day, int month) {
        for (int week = 0; week < calendar.getChildCount(); week++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(week);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView cell = (TextView) row.getChildAt(i);
                if (cell.getText().toString().equals(day) && ((com.haibin.calendarview.Calendar) cell.getTag()).getMonth() == month) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static WFCMainLaunchActivity open(Intent intent) {
        intent.putExtra("showWelcome", false);
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity activity = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the screen of the first started intent for type, as the system would, and checks that it
     * stays open. A route is opened after ARouter's interceptors, on its own thread: this waits for it.
     */
    private static Activity started(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (target != null && type.getName().equals(target.activityInfo.name)) {
                    Activity activity = Robolectric.buildActivity(type, next).setup().get();
                    idle();
                    assertFalse(activity.isFinishing());
                    return activity;
                }
            }
            Thread.sleep(20);
            idle();
        }
        assertNotNull(type.getSimpleName() + " was not started", null);
        return null;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on show");
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
