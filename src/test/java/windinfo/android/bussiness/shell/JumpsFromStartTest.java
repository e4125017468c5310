package windinfo.android.bussiness.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;
import static localservers.Screens.layOut;
import static localservers.Screens.shown;
import static localservers.Screens.showsText;
import static localservers.Screens.started;
import static localservers.Screens.texts;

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
import android.widget.ListView;

import com.selmetix.login.agreement.AgreementDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.db.CommDao;
import com.selmetix.shell.h5hook.QueryResult;

import com.selmetix.base.cache.F5Session;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;

import com.selmetix.init.jump.interceptor.JumpInterceptors;
import com.selmetix.base.config.appelt.AppeltConfig;
import com.selmetix.lib.w3c.sdk.W3CSDK;
import com.selmetix.lib.wft.view.WftHeadView;
import router.LiveRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import app.news.delegate.NewsInfoWFCDelegate;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.ShellWebView;
import windinfo.android.bussiness.alice.AliceChatActivity;
import windinfo.android.bussiness.alicechat.AliceChatReaderActivity;
import windinfo.android.bussiness.alicechat.ConfigSettingsJsInterface;
import windinfo.android.bussiness.meeting.MeetingWebViewActivity;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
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
import windinfo.android.bussiness.alertbox.AlertBoxMainActivity;
import windinfo.android.bussiness.allbulletin.activity.CompanyBulletinActivity;
import windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment;
import windinfo.android.bussiness.allbulletin.fragment.WelsaTiaFragment;
import windinfo.android.bussiness.alertbox.AlertManagerFragment;
import windinfo.android.bussiness.alertbox.AlertNewMessageFragment;
import windinfo.android.bussiness.alertbox.AllAlertMessagesFragment;
import windinfo.android.bussiness.alertbox.SingleAlertMessagesFragment;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;
import windinfo.android.bussiness.setting.setting.AlertManageActivity;
import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;
import windinfo.android.bussiness.home.alert.AlertPushMessage;
import windinfo.android.WindStartAppSplash;
import windinfo.android.bussiness.stockFundMarket.FundMarketOverviewFragment;
import windinfo.android.bussiness.stockFundMarket.MarketOverViewBondFragment;
import windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity;
import windinfo.android.bussiness.stockFundMarket.StockMarketFragment;
import windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity;
import windinfo.android.bussiness.wfc.DetailActivity;
import windinfo.android.bussiness.wfc.SearchActivity;
import windinfo.android.bussiness.wfc.WFCJumpFactory;
import windinfo.android.bussiness.wfc.money.product.activity.Product4Activity;
import windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity;
import wi.JumpParams;
import android.os.Bundle;
import windinfo.android.bussiness.wfc.model.ProductInfo;
import windinfo.android.bussiness.search.WindSearchActivity;
import windinfo.android.bussiness.menu.activity.MenuSearchActivity;
import windinfo.android.bussiness.thematicdata.ThematicDataItem;
import thematic.ThematicDataManager;
import windinfo.android.bussiness.marketvane.MarketVaneActivity;
import windinfo.android.brimelin.FragmentMe;
import windinfo.android.bussiness.setting.MineActivity;
import windinfo.android.bussiness.setting.about.AboutActivity;
import windinfo.android.bussiness.setting.about.HideNetWorkSpeedTestActivity;
import windinfo.android.bussiness.setting.about.HideSettingActivity;
import env.AppEnv;
import windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity;
import windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity;
import windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter;
import windinfo.android.bussiness.moneyflow.fragment.MoneyWindAFragment;
import moneyflow.model.ColumnEditConfig;
import androidx.recyclerview.widget.RecyclerView;
import res.IdRes2;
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
        // A route opened without a context starts from the Application of ARouter's first init in
        // this JVM (one per process in the app): it is pointed at this test's.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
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

    /** A WFC page's "openWFCAliceWeb" call opens the AliceChat assistant (route /windinfo/aliceChat) on the page it names. */
    @Test
    public void wfcPageOpensTheAliceChatAssistantOnItsPage() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        new WFCShellDelegate(main, new ShellWebView(main)).openWfcAliceWeb(ParamsKey.map("https://alice.example/chat"));
        AliceChatActivity chat = (AliceChatActivity) started(AliceChatActivity.class);
        assertEquals("https://alice.example/chat", shadowOf(chat.page.webView).getLastLoadedUrl());
    }

    /**
     * The assistant page's "openurl" call with a link of no page of its own opens the AI brief page
     * (AIBriefDetailWebActivity), which shows the link's page with the applet bar's right side hidden.
     */
    @Test
    public void aliceChatLinkOpensTheAIBriefPageOnIt() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        new WFCShellDelegate(main, new ShellWebView(main)).openWfcAliceWeb(ParamsKey.map("https://alice.example/chat"));
        AliceChatActivity chat = (AliceChatActivity) started(AliceChatActivity.class);
        chat.page.webView.execute("openurl", Collections.singletonMap("jsonData", "{\"url\":\"https://alice.example/brief/7\"}"));
        AIBriefDetailWebActivity brief = (AIBriefDetailWebActivity) started(AIBriefDetailWebActivity.class);
        assertEquals("https://alice.example/brief/7", shadowOf(brief.webView).getLastLoadedUrl());
        assertEquals(View.GONE, brief.topNavigationWidget.getOptContain().getVisibility());
    }

    /** A link that the assistant's page marks for the reader ("page": "AliceReader") opens the chat detail, the Alice reader, on it. */
    @Test
    public void aliceChatReaderLinkOpensTheReaderOnIt() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        new WFCShellDelegate(main, new ShellWebView(main)).openWfcAliceWeb(ParamsKey.map("https://alice.example/chat"));
        AliceChatActivity chat = (AliceChatActivity) started(AliceChatActivity.class);
        chat.page.webView.execute("openurl", Collections.singletonMap("jsonData",
                "{\"url\":\"https://alice.example/doc/3\",\"page\":\"AliceReader\"}"));
        AliceChatReaderActivity reader = (AliceChatReaderActivity) started(AliceChatReaderActivity.class);
        assertEquals("https://alice.example/doc/3", shadowOf(reader.webView).getLastLoadedUrl());
    }

    /** The history button that the assistant's page shows in its input bar opens the page's history list when tapped. */
    @Test
    public void aliceChatHistoryButtonOpensThePagesHistoryList() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        new WFCShellDelegate(main, new ShellWebView(main)).openWfcAliceWeb(ParamsKey.map("https://alice.example/chat"));
        AliceChatActivity chat = (AliceChatActivity) started(AliceChatActivity.class);
        new ConfigSettingsJsInterface(chat.page.chatInputMenu).showHistoryQAButton("1");
        ViewGroup row = (ViewGroup) chat.page.chatInputMenu.getPrimaryMenu().getEditText().getParent();
        row.getChildAt(0).performClick();
        idle();
        assertEquals("javascript:window.clickHistoryQAList()", shadowOf(chat.page.webView).getLastLoadedUrl());
    }

    /**
     * The AI agent web app (function 922601751134): it shows the page its jump names, and a question
     * typed in its input bar and sent goes to the page's setSearchData as typed text.
     */
    @Test
    public void agentWebAppShowsItsPageAndHandsItTheTypedQuestion() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        JumpRouter.instance.build("922601751134", postcard -> postcard.withString("mainUrl", "https://agent.example/app")).navigate(main);
        AgentWebActivity agent = (AgentWebActivity) started(AgentWebActivity.class);
        assertEquals("https://agent.example/app", shadowOf(agent.webView).getLastLoadedUrl());

        EditText input = agent.chatInputMenu.getPrimaryMenu().getEditText();
        input.setText("rates");
        ViewGroup row = (ViewGroup) input.getParent();
        row.getChildAt(row.indexOfChild(input) + 1).performClick();
        idle();
        assertEquals("javascript:window.setSearchData(\"rates\",{audioFlag:'0'})", shadowOf(agent.webView).getLastLoadedUrl());
    }

    /** A news page's link to a meeting opens the meeting page, which the news delegate starts by its action. */
    @Test
    public void newsPageMeetingLinkOpensTheMeetingPage() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        ((NewsInfoWFCDelegate) v6.NewsFeatureHelper.createWfcDelegate(main, new ShellWebView(main))).gotoWebView(
                Collections.singletonMap("jsonData", "{\"url\":\"https://conference.example/m/1\",\"title\":\"M1\"}"));
        MeetingWebViewActivity meeting = (MeetingWebViewActivity) started(MeetingWebViewActivity.class);
        assertEquals("https://conference.example/m/1", meeting.getIntent().getStringExtra("stock_commom_url"));
    }

    /**
     * PageJumpFactory's table: each function id whose screen is in the build opens it, in the
     * factory's order (ids that open a system page, dial, mail, picker or app store, or that need
     * their item's parameters, tag, web address or a ready messenger account to open anything, are
     * not in the table).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void functionIdsOpenTheirScreens() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        String[][] table = {
                {"922601750045", "windinfo.android.bussiness.performance_projection.PerformanceProjectionActivity"},
                {"922600950001", "windinfo.android.bussiness.report.ReportActivity"},
                {"922300070196", "windinfo.android.bussiness.seldelio.SeldeLio953Activity"},
                {"922300030114", "windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity"},
                {"922300030115", "com.selmetix.marketimpl.view.future.overview.position.FuturePositionDetailActivity"},
                {"922300030113", "com.selmetix.marketimpl.view.future.overview.varietyflow.VarietyCaptitalFlowDetailActivity"},
                {"922300030112", "com.selmetix.marketimpl.view.future.overview.sectorflow.SectorCapitalFlowDetailActivity"},
                {"922601750035", "windinfo.android.bussiness.setting.debt.BBQActivity"},
                {"92260216", "windinfo.android.bussiness.setting.debt.BBQActivity"},
                {"922604720122", "windinfo.android.bussiness.setting.debt.DBQAppletActivity"},
                {"922300070108", "wind.android.f9.activity.base.F9SeriesActivityV2"},
                {"922601750110", "windinfo.android.bussiness.home.fundresearch.FundResearchActivity"},
                {"922300030076", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601980130", "com.selmetix.account.iwind.BindIwindActivity"},
                {"922601980133", "com.selmetix.account.iwind.IWindCustomerManagerActivity"},
                {"922300030050", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922300030042", "windinfo.android.brimelin.WFCMainLaunchActivity"},
                {"922300030090", "windinfo.android.brimelin.WFCMainLaunchActivity"},
                {"802300050001", "windinfo.android.bussiness.setting.pms.activity.PMSListActivity"},
                {"922601750041", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750094", "windinfo.android.bussiness.riskmonitor.ui.activity.RiskMonitorActivityEx"},
                {"922603090001", "windinfo.android.bussiness.intelligent.activity.IntelligentActivity"},
                {"802300080006", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750080", "windinfo.android.bussiness.menu.activity.MenuActivity"},
                {"922601000001", "windinfo.android.bussiness.home.dragon.TopTenNewActivity"},
                {"922601750087", "windinfo.android.bussiness.eqs.EQSActivity"},
                {"922603250150", "wind.android.market.business.industrytop.IndustryTopActivity"},
                {"922601750090", "windinfo.android.bussiness.marketvane.MarketVaneActivity"},
                {"922300030072", "windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity"},
                {"922603250159", "windinfo.android.bussiness.committee.CommitteeActivity"},
                {"922601750083", "windinfo.android.bussiness.voice.VoiceAssistantActivity"},
                {"204007016", "wind.android.f9.activity.StockHolderViewPagerActivity"},
                {"922300070138", "wind.android.f9.activity.CreditFundamentalActivity"},
                {"922602380001", "windinfo.android.bussiness.allbulletin.activity.CompanyBulletinActivity"},
                {"922604620001", "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt"},
                {"922602450001", "windinfo.android.bussiness.edb.MyEDBActivity"},
                {"922601750007", "windinfo.android.bussiness.scan.activity.ScanDynamicCodeActivity"},
                {"922603250157", "windinfo.android.brimelin.WFCMainLaunchActivity"},
                {"922603250158", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250149", "wind.android.market.business.thermodynamic.ThermoDiagramActivity"},
                {"922603250099", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250115", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250098", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250125", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750089", "windinfo.android.bussiness.limitupseizeup.LimitUpSeizeActivity"},
                {"922604720123", "windinfo.android.bussiness.institutionresearch.InstitutionResearchActivity"},
                {"802300060001", "windinfo.android.bussiness.shell.AMSConfigSettingActivity"},
                {"922603250116", "windinfo.android.bussiness.fundcomparison.FundComparisonMainActivity"},
                {"922603250120", "windinfo.android.bussiness.fundcomparison.FundComparisonMainActivity"},
                {"922603250133", "windinfo.android.bussiness.fundawkward.FundAwkwardActivity"},
                {"922603250033", "com.selmetix.bondmarketimpl.bondtransaction.BondTransaction2Activity"},
                {"922603250107", "windinfo.android.bussiness.bsc.BSCActivity"},
                {"204001002", "wind.android.f9.activity.StockTradeInfoExtendActivity"},
                {"922606170001", "windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity"},
                {"922601750043", "windinfo.android.bussiness.f5.windindustry.WindIndustrySelectActivity"},
                {"922601750044", "windinfo.android.bussiness.monitor.activities.ShortElfMonitorActivity2"},
                {"922601750054", "windinfo.android.bussiness.alertbox.AlertBoxMainActivity"},
                {"922601750060", "windinfo.android.bussiness.mmq.activity.MMQListActivity"},
                {"922601750056", "windinfo.android.bussiness.laws.lawsandregulations.LawsMainActivity"},
                {"922601750102", "windinfo.android.bussiness.laws.violations.ViolationsMainActivity"},
                {"922601750104", "windinfo.android.bussiness.laws.regulatoryletters.RegulatoryLettersActivity"},
                {"922300070128", "wind.android.f9.activity.BasicTermsViewPagerActivity"},
                {"922601750081", "windinfo.android.bussiness.home.cba.CBASpeedActivity"},
                {"922601750111", "windinfo.android.bussiness.home.debt.DebtDefaultActivity"},
                {"922601750114", "windinfo.android.bussiness.home.debt.DebtDefaultActivity"},
                {"922604710308", "windinfo.android.bussiness.home.futures.position.FuturesPositionAnalysisActivity"},
                {"922603250170", "windinfo.android.bussiness.bond.bmw.BondMarketWatchActivity"},
                {"922607850001", "com.selmetix.bondappletimpl.progressissuance.BondProgressIssuanceAppletActivity"},
                {"922604720120", "com.selmetix.bondappletimpl.lgfv.BondLGFVMapAppletActivity"},
                {"922604720121", "com.selmetix.bondappletimpl.lgfv.BondLGFVListNewAppletActivity"},
                {"922607850002", "com.selmetix.bondappletimpl.lgfv.BondLGFVComparisonAppletActivity"},
                {"922602540001", "wind.android.f9.activity.GoodsVarietyDataActivity"},
                {"922601750055", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750109", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750109-0001", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750119", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922602770001", "windinfo.android.bussiness.dataexplorer.DataExplorerGuideActivity"},
                {"922601750092", "windinfo.android.bussiness.home.hotstock.HotStockActivity"},
                {"922603250006", "com.selmetix.bondappletimpl.overseas.BondOverseasActivity"},
                {"922603250024", "wind.android.f9.marketlist.CNMarketListActivity"},
                {"922603250104", "wind.android.f5.hktopten.HKMarketListActivity"},
                {"922601140045", "windinfo.android.bussiness.login.LoginActivity"},
                {"922603250105", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250171", "com.selmetix.bondmarketimpl.underwriting.BondUnderwritingMainActivity"},
                {"922603250102", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250032", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250126", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250031", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250011", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603660036", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603660037", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603660032", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603660034", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603660033", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603660035", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750082", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250121", "windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity"},
                {"922603250124", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922602750001", "windinfo.android.bussiness.note.list.NoteListActivity"},
                {"802300030014", "wind.android.selfstocknews.news.subject.SubjectActivity"},
                {"802300030022", "wind.android.market.activity.MarketDetailActivity"},
                {"802300030023", "wind.android.market.activity.MarketDetailActivity"},
                {"802300030024", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030068", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030145", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030069", "wind.android.market.activity.MarketDetailActivity"},
                {"802300030025", "wind.android.market.activity.MarketDetailActivity"},
                {"802300030026", "wind.android.market.activity.MarketDetailActivity"},
                {"802300030027", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030044", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030045", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030046", "wind.android.market.activity.MarketAHDetailActivity"},
                {"922300030047", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030048", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030049", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030052", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030053", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030054", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030055", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030056", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030057", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030058", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030061", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030062", "wind.android.market.activity.MarketDetailActivity"},
                {"922300030063", "wind.android.market.activity.MarketDetailActivity"},
                {"802300030018", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922300040058", "windinfo.android.bussiness.iwind.discover.myfavourite.MyFavouriteMainActivity"},
                {"922300040059", "windinfo.android.bussiness.iwind.discover.myfavourite.MyFavouriteMainActivity"},
                {"922300040060", "windinfo.android.bussiness.iwind.discover.myfavourite.MyFavouriteMainActivity"},
                {"922300040061", "windinfo.android.bussiness.iwind.discover.myfavourite.MyFavouriteMainActivity"},
                {"802300040016", "windinfo.android.brimelin.WFCMainLaunchActivity"},
                {"802300040022", "wind.wm.select.SelectFriendsOrGroupsActivity"},
                {"802300040018", "wind.wm.activity.search.AddFriendActivity"},
                {"802300040014", "com.selmetix.account.iwind.BindIwindActivity"},
                {"922300040039", "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity"},
                {"92230004", "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity"},
                {"922300040056", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922607859999-0001", "com.selmetix.infoimpl.activity.WindInfoActivity"},
                {"1000022410000001", "windinfo.android.bussiness.bond.debt.activity.BondDebtListActivity"},
                {"92260113", "com.selmetix.bondmarketimpl.debtcalendar.BondDebtCalendarActivity"},
                {"922601130001", "com.selmetix.bondmarketimpl.debtcalendar.BondDebtCalendarActivity"},
                {"922604720041", "com.selmetix.bondmarketimpl.debtcalendar.BondDebtCalendarActivity"},
                {"922601120002", "windinfo.android.bussiness.setting.debt.DebtSpeedActivity"},
                {"922601120003", "windinfo.android.bussiness.setting.debt.DebtSpeedActivity"},
                {"922601120004", "windinfo.android.bussiness.setting.debt.DebtOptionsActivity"},
                {"922601460001", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601750002", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"92260146", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601460002", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601120001", "com.selmetix.bondmarketimpl.cfets.DebtCFETSDetailActivity"},
                {"922601750036", "com.selmetix.bondmarketimpl.cfets.DebtCFETSDetailActivity"},
                {"92260175003601", "windinfo.android.bussiness.setting.debt.DebtExchangeActivity"},
                {"922601750034", "windinfo.android.bussiness.setting.debt.DebtOptionalActivity"},
                {"922601750049", "windinfo.android.wfc.enterprise.activity.WFCMainActivity"},
                {"922300020082", "windinfo.android.wfc.enterprise.activity.WFCMainActivity"},
                {"922603090002", "windinfo.android.bussiness.intelligent.activity.IntelligentActivity"},
                {"922603250142", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922601751011", "windinfo.android.bussiness.setting.MineActivity"},
                {"922603250163", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250164", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250165", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250167", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250168", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250166", "windinfo.android.bussiness.performance_projection.PerformanceProjectionActivity"},
                {"922603250169", "windinfo.android.bussiness.shell.ConfigSettingActivity"},
                {"922603250153", "windinfo.android.bussiness.home.hotfund.HotFundActivity"},
                {"802300030016", "windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity"},
                {"922603250152", "windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity"},
                {"922300040072", "wind.wm.activity.hero.WMHeroActivity"},
                {"922605110001", "windinfo.android.bussiness.menu.activity.MenuSearchActivity"},
                {"800000020001", "com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity"},
                {"922605800001", "windinfo.android.bussiness.index_institute_detail.appelt.IndexInstituteDetailActivity"},
                {"922601750022", "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity"},
                {"922300030134", "com.selmetix.bondmarketimpl.option.BondOptionDetailActivity"},
                {"922300030135", "com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity"},
                {"922601750008", "windinfo.android.bussiness.search.WindSearchActivity"},
                {"922300030141", "com.selmetix.bondmarketimpl.option.OptionAIPricingActivity"},
                {"922601751134", "windinfo.android.bussiness.shell.AgentWebActivity"},
                {"922601751135", "windinfo.android.bussiness.shell.AgentWebActivity"},
                {"80230007", "com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity"},
                {"802300070001", "com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity"},
                {"801500070001", "com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity"},
                {"922601750120", "windinfo.android.bussiness.shell.ShareConfigSettingActivity"},
        };
        for (String[] row : table) {
            JumpRouter.instance.build(row[0], null).navigate(main);
            started((Class<? extends Activity>) Class.forName(row[1]));
        }
    }

    /**
     * A web page's auth pop-up answer (function 922300030076 opens the page): allowing, with the
     * product auth id, reloads the page; without an id nothing happens; refusing closes the page.
     */
    @Test
    public void webPageAuthAnswerReloadsThePageOrClosesIt() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        JumpRouter.instance.build("922300030076", null).navigate(main);
        ConfigSettingActivity page = (ConfigSettingActivity) started(ConfigSettingActivity.class);
        String url = ConfigSettingActivity.getPageUrl(page);
        page.webView.loadUrl("about:blank");

        new ConfigSettingAuthListener(page, new QueryResult()).onAllow();
        assertEquals("about:blank", shadowOf(page.webView).getLastLoadedUrl());

        QueryResult result = new QueryResult();
        result.setPrdAuthId("P1");
        new ConfigSettingAuthListener(page, result).onAllow();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        new ConfigSettingAuthListener(page, result).onDisallow();
        assertTrue(page.isFinishing());
    }

    /**
     * The alert box (function 922601750054): its tabs are "All" and the top-level alert types that
     * the alert web service lists; a type's tab lists the messages of its child types. Its manage
     * button opens the alert settings, whose stock tab lists the securities that price alerts are
     * set on, with their limits.
     */
    @Test
    public void alertBoxShowsTheAlertTypesAsTabsAndEachTabsMessages() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PriceAlertSettingActivity.PREFS, 0).edit()
                .putString("600000.SH:above", "12.5").putString("600000.SH:below", "").apply();
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/alertWeb/scene/getAll", Collections.emptyMap(), "{\"status\":200,\"data\":["
                    + "{\"name\":\"价格预警\",\"nameEN\":\"Price\",\"moduleCode\":10,\"parentId\":0},"
                    + "{\"name\":\"股价提醒\",\"nameEN\":\"Stock\",\"moduleCode\":1072,\"parentId\":10},"
                    + "{\"name\":\"事件\",\"nameEN\":\"Event\",\"moduleCode\":20,\"parentId\":0}]}");
            WFCMainLaunchActivity main = open(new Intent());
            JumpRouter.instance.build("922601750054", null).navigate(main);
            FragmentActivity page = (FragmentActivity) started(AlertBoxMainActivity.class);
            View tabs = null;
            for (int i = 0; i < 250 && (tabs == null || texts(tabs).size() < 3); i++) {
                Thread.sleep(20);
                idle();
                tabs = page.findViewById(R.id.tab);
            }
            assertEquals(Arrays.asList("全部", "价格预警", "事件"), texts(tabs));
            assertEquals(AllAlertMessagesFragment.class, shown(page, AllAlertMessagesFragment.class).getClass());

            ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
            idle();
            AllAlertMessagesFragment priceTab = shown(page, SingleAlertMessagesFragment.class);
            OfflineMessage stock = new OfflineMessage();
            stock.setMouduleCode(1072);
            stock.setMsgId("N7");
            stock.setMsgContent("AAPL 涨破 200");
            OfflineMessage event = new OfflineMessage();
            event.setMouduleCode(20);
            event.setMsgContent("年报披露");
            AlertPushMessage loaded = new AlertPushMessage();
            loaded.setOfflineMessages(new ArrayList<>(Arrays.asList(stock, event)));
            com.selmetix.messagechannel.processor.MessageChannel.getDefault().post(loaded);
            idle();
            layOut(priceTab.getView());
            List<String> rows = texts(priceTab.getView());
            assertTrue(rows.toString(), rows.contains("AAPL 涨破 200") && !rows.contains("年报披露"));
            // A tap acts on the alert as its push would: a stock news alert opens its news page.
            ((ListView) ((ViewGroup) priceTab.getView()).getChildAt(0)).performItemClick(null, 0, 0);
            assertEquals("N7", ((NewsDetailExtendActivity) started(NewsDetailExtendActivity.class)).news.newsId);

            shown(page, AlertNewMessageFragment.class).navigationBar.findViewWithTag(300)
                    .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            FragmentActivity manage = (FragmentActivity) started(AlertManageActivity.class);
            View settings = shown(manage, AlertManagerFragment.class).settingListView;
            layOut(settings);
            String alerts = texts(settings).toString();
            assertTrue(alerts, alerts.contains("600000.SH\n股价高于 12.5") && !alerts.contains("股价低于"));
        }
    }

    /** An EDB alert (module 1061) whose push carries no link opens the user's EDB list instead. */
    @Test
    public void edbAlertWithoutALinkOpensMyEdb() throws Exception {
        OfflineMessage edb = new OfflineMessage();
        edb.setMouduleCode(1061);
        edb.setTemplateCode(1000);
        alertbox.AlertBoxUtil.handlePushMessage(open(new Intent()), edb);
        started(windinfo.android.bussiness.edb.MyEDBActivity.class);
    }

    /**
     * The company bulletins (function 922602380001): the bulletin type tree from the news service
     * gives each market tab its filter groups; a tab lists the bulletins of its first group, and a
     * market picked in the filter asks the bulletins of that sector.
     */
    @Test
    public void companyBulletinsListATabsBulletinsAndFollowTheMarketPicked() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.sky.putText(1411, 6001, Arrays.asList("name=code", "type:2"), "<rows>"
                    + bulletinType("T0", "自选股", "", 0) + bulletinType("G01", "主题", "T0", 1)
                    + bulletinType("T1", "沪深股票", "", 0) + bulletinType("G11", "主题", "T1", 1)
                    + bulletinType("M1", "市场", "T1", 1) + bulletinType("KCB", "科创板", "M1", 2) + "</rows>");
            servers.sky.putText(1411, 6001, Arrays.asList("name=getlist", "sectorcode=G01&"), bulletins("自选股公告"));
            servers.sky.putText(1411, 6001, Arrays.asList("name=getlist", "sectorcode=G11&"), bulletins("沪深公告"));
            servers.sky.putText(1411, 6001, Arrays.asList("name=getlist", "sectortype=KCB"), bulletins("科创板公告"));
            WFCMainLaunchActivity main = open(new Intent());
            JumpRouter.instance.build("922602380001", null).navigate(main);
            FragmentActivity page = (FragmentActivity) started(CompanyBulletinActivity.class);
            WelsaTiaFragment bulletins = shown(page, WelsaTiaFragment.class);
            assertTrue(showsText(bulletins.getView(), "自选股公告"));

            bulletins.tabView.setIndex(1);
            assertTrue(showsText(bulletins.getView(), "沪深公告"));

            bulletins.layoutFilterMarket.performClick();
            idle();
            View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            TextView market = (TextView) ((ViewGroup) ((ViewGroup) options).getChildAt(0)).getChildAt(0);
            assertEquals("科创板", market.getText().toString());
            market.performClick();
            assertTrue(showsText(bulletins.getView(), "科创板公告"));
            assertEquals("科创板", bulletins.tvMarket.getText().toString());
        }
    }

    @Test
    public void companyBulletinsSearchFieldFindsBulletinsByTitleAndCancelGoesBackToThePage() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.sky.putText(1411, 6001, Arrays.asList("name=getlist", "param_v2=(title:ABC"), bulletins("ABC年度报告"));
            WFCMainLaunchActivity main = open(new Intent());
            JumpRouter.instance.build("922602380001", null).navigate(main);
            FragmentActivity page = (FragmentActivity) started(CompanyBulletinActivity.class);
            WelsaTiaFragment bulletins = shown(page, WelsaTiaFragment.class);
            bulletins.getView().findViewById(app.ids.ViewIds.et_search).performClick();
            idle();
            BulletinSearchFragment search = shown(page, BulletinSearchFragment.class);
            search.keywordEdit.setText("abc");
            assertTrue(showsText(search.getView(), "ABC年度报告"));

            search.getView().findViewById(app.ids.ViewIds.cancel_btn).performClick();
            idle();
            assertEquals(bulletins, shown(page, WelsaTiaFragment.class));
        }
    }

    private static String bulletinType(String code, String name, String parent, int level) {
        return "<row><code>" + code + "</code><codename>" + name + "</codename><parentcode>" + parent
                + "</parentcode><level>" + level + "</level><sort>0</sort></row>";
    }

    private static String bulletins(String title) {
        return "<list><news><newsId>" + title + "</newsId><title>" + title + "</title></news></list>";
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

    /**
     * The messenger's function ids open its home once the messenger has given the user an id (the messenger
     * module's readiness check); the function-id walk above leaves them out, as its user has none.
     */
    @Test
    public void messengerFunctionIdOpensTheMessengerHomeOfItsSignedInUser() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        wind.wm.manager.WMDataCenter.INSTANCE.setLoginUserId(21);
        try {
            JumpRouter.instance.build("802300040001", null).navigate(main);
            started(com.milerix.android.iwind.ImMainActivity.class);
        } finally {
            wind.wm.manager.WMDataCenter.INSTANCE.setLoginUserId(0);
        }
    }

    /**
     * A page jump command (checked by the interceptors, then dispatched) opens its page; a second jump to
     * the same page at once is stopped, also after an earlier jump to it went through.
     */
    @Test
    public void aQuickRepeatOfAJumpIsStoppedAfterTheLastOneThatWentThrough() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());
        waitForInterceptors();
        // Another id first, as the last jump of an earlier test stays on record in this JVM.
        JumpRouter.jump(main, "0");
        String command = "{\"operate\":\"pagejump\",\"data\":{\"functionid\":\"922602380001\"}}";
        JumpRouter.jump(main, command, "webshell");
        idle();
        assertEquals(1, bulletinPagesStarted());
        JumpRouter.jump(main, command, "webshell");
        JumpRouter.jump(main, command, "webshell");
        idle();
        assertEquals(1, bulletinPagesStarted());
    }

    private static int bulletinPagesStarted() {
        int pages = 0;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (target != null && CompanyBulletinActivity.class.getName().equals(target.activityInfo.name)) {
                pages++;
            }
        }
        return pages;
    }

    /**
     * MainPageJumpFactory's table: 922300010046 opens the watchlist's several-stocks chart page; the news
     * ids bring the running main screen to the front on its news tab (2); an id of the 80230003/92230003
     * market group that PageJumpFactory leaves switches the running main screen to tab 3. (80230001 and
     * 802300010003-5 ask for the watchlist tab, finalTag 1, which this main screen has not; 922300030119
     * needs its item's sectionName.)
     */
    @Test
    public void mainPageFunctionIdsOpenTheirScreens() throws Exception {
        open(new Intent().putExtra("functionId", "922300010046").putExtra("jumpFrom", "pushType"));
        started(OptMultiplyStockActivity.class);

        Intent start = new Intent().putExtra("showWelcome", false).setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        ActivityController<WFCMainLaunchActivity> main = Robolectric.buildActivity(WFCMainLaunchActivity.class, start).setup();
        idle();
        String[] news = {"80230002", "922300020052", "922603090014", "802300020011", "802300020008", "802300020003",
                "802300020012", "802300020004", "802300020009", "802300020023", "802300020025", "800000017"};
        for (String id : news) {
            main.get().selectTab(0);
            idle();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what came before
            }
            JumpRouter.instance.build(id, null).navigate(main.get());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(id, WFCMainLaunchActivity.class.getName(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
            // The system hands the jump's intent to the running main screen (FLAG_ACTIVITY_REORDER_TO_FRONT).
            main.newIntent(next);
            idle();
            assertEquals(id, 2, main.get().currentTab);
        }
        JumpRouter.instance.build("802300030010", null).navigate(main.get());
        idle();
        assertEquals(3, main.get().currentTab);
    }

    @Test
    public void menuSearchListsTheThematicPagesWhoseNamesHoldTheText() throws Exception {
        ThematicDataItem dividends = new ThematicDataItem();
        dividends.setTitle("现金分红");
        dividends.setEnName("Cash Dividends");
        ThematicDataItem pledge = new ThematicDataItem();
        pledge.setTitle("股权质押");
        pledge.setEnName("Equity Pledge");
        ThematicDataManager.getInstance().setItems(Arrays.asList(dividends, pledge));
        try {
            searchFunctions();
        } finally {
            ThematicDataManager.getInstance().setItems(null);
        }
    }

    private void searchFunctions() throws Exception {
        open(new Intent().putExtra("functionId", "922605110001").putExtra("jumpFrom", "pushType"));
        MenuSearchActivity search = (MenuSearchActivity) started(MenuSearchActivity.class);

        search.searchBox.setText("dividend");
        idle();
        assertEquals(View.VISIBLE, search.functionSearchView.getVisibility());
        View list = search.functionSearchView.findViewById(R.id.functionRecycleView);
        layOut(list);
        List<String> shown = texts(list);
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.toString(), shown.contains("现金分红") || shown.contains("Cash Dividends"));

        search.searchBox.setText("bond");
        idle();
        assertEquals(View.GONE, search.functionSearchView.getVisibility());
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

    /**
     * The W3C (live) pages' jumps reach the host through the jump function that the start hands the
     * W3C SDK: a security's recognition opens its quote page, and the live home's menu puts the
     * live applet on the user's apps and takes it off again.
     */
    @Test
    public void w3cJumpsOpenHostPagesAndChangeMyApps() throws Exception {
        WFCMainLaunchActivity main = open(new Intent());

        assertTrue(W3CSDK.getInstance().jump(main, "{\"page\":\"recognition\",\"type\":\"11\",\"code\":\"600000.SH\"}"));
        started(WindInfoSpeedDetailActivity.class);
        assertArrayEquals(new String[]{"600000.SH"}, F5Session.getInstance().getWindCodes());
        assertFalse(W3CSDK.getInstance().jump(main, "{\"page\":\"recognition\",\"type\":\"11\"}"));

        WftHeadView head = new WftHeadView(main);
        head.processShowPopClick(main.getString(R.string.add_to_myapp));
        assertTrue(AppeltConfig.isAdded("922601750003"));
        assertEquals("true", LiveRouter.getInstance().getPluginService().pluginGetData("appletType", ""));
        head.processShowPopClick(main.getString(R.string.move_from_myapp));
        assertFalse(AppeltConfig.isAdded("922601750003"));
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
        // Its page controller marks the opened report read.
        assertTrue(readstate.ChangeColorUtils.isRead("R1"));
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
        awaitDatabase();
        // The fund list's FILTER button opens the filter page, whose SEARCH button opens the search.
        assertTrue(new WFCJumpFactory().processWithFucId(open(new Intent()), "922601890001", "", new JumpParams(new Bundle())));
        Product4Activity list = (Product4Activity) started(Product4Activity.class);
        list.touchEvent(list.filterButton, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ProductFilterActivity filter = (ProductFilterActivity) started(ProductFilterActivity.class);
        filter.touchEvent(filter.navigationBar.findViewWithTag("SEARCH"), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        SearchActivity search = (SearchActivity) started(SearchActivity.class);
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

    /**
     * The money flow screen (function 922300030072): its list's column button opens the column editor;
     * a column moved there and saved ("done") is kept and heads the list's columns, the editor opened
     * again shows it so, and "reset" brings back the default order.
     */
    @Test
    public void moneyFlowColumnEditorKeepsTheNewOrderAndTheListShowsIt() throws Exception {
        awaitDatabase();
        JumpRouter.instance.build("922300030072", null).navigate(open(new Intent()));
        MoneyWindAFragment page = shown((FragmentActivity) started(MarketMoneyFlowActivity.class), MoneyWindAFragment.class);
        java.util.function.IntFunction<String> column = i -> page.currentListView.tabViews.get(i).label.getText().toString();
        assertEquals(Arrays.asList("净流入额", "净流入率"), Arrays.asList(column.apply(0), column.apply(1)));

        page.currentListView.menuButton.performClick();
        ColumnEditActivity editor = (ColumnEditActivity) started(ColumnEditActivity.class);
        ColumnEditAdapter columns = (ColumnEditAdapter) ((RecyclerView) editor.findViewById(IdRes2.recycler_view)).getAdapter();
        columns.moveItem(0, 1);
        tap(editor.navigationBar.leftView);
        idle();
        assertTrue(editor.isFinishing());
        assertEquals("净流入率", ColumnEditConfig.getColumnList("COLUMN_KEY_WIND_A").get(0).getName());
        assertEquals(Arrays.asList("净流入率", "净流入额"), Arrays.asList(column.apply(0), column.apply(1)));

        page.currentListView.menuButton.performClick();
        editor = (ColumnEditActivity) started(ColumnEditActivity.class);
        columns = (ColumnEditAdapter) ((RecyclerView) editor.findViewById(IdRes2.recycler_view)).getAdapter();
        assertEquals("净流入率", columns.getColumnModels().get(0).getName());
        tap(editor.navigationBar.rightView);
        assertEquals("净流入额", columns.getColumnModels().get(0).getName());
        assertEquals(12, columns.getItemCount());
    }

    /**
     * The network speed test of the debug settings (the "me" tab's settings button, "about", the logo's
     * fifth tap, then its speed test button): each sky site of the site list, here the sky replacement,
     * is tested and shown with its latency under the fastest site.
     */
    @Test
    public void debugSettingsSpeedTestShowsEachSitesLatencyAndTheFastest() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            WFCMainLaunchActivity main = open(new Intent());
            main.toolBar.setIndex(4);
            idle();
            tap(((FragmentMe) main.currentFragment).navigationBar.rightView);
            started(MineActivity.class).findViewById(R.id.itemAbout).performClick();
            View logo = started(AboutActivity.class).findViewById(R.id.about_logo);
            for (int i = 0; i < 5; i++) {
                logo.performClick();
            }
            ViewGroup debug = (ViewGroup) started(HideSettingActivity.class).findViewById(android.R.id.content);
            ArrayList<View> button = new ArrayList<>();
            debug.findViewsWithText(button, "网速测试", View.FIND_VIEWS_WITH_TEXT);
            button.get(0).performClick();
            HideNetWorkSpeedTestActivity test = (HideNetWorkSpeedTestActivity) started(HideNetWorkSpeedTestActivity.class);
            for (int i = 0; i < 500 && test.rows.getCount() == 0; i++) {
                Thread.sleep(20);
                idle();
            }
            String site = AppEnv.INSTANCE.getSkyServerBlocks().get(0).ip + ":" + AppEnv.INSTANCE.getSkyServerBlocks().get(0).port;
            assertEquals(1, test.rows.getCount());
            assertTrue(test.rows.getItem(0), test.rows.getItem(0).matches(java.util.regex.Pattern.quote(site) + "  \\d+ms"));
            assertEquals("最快站点: " + site, test.stateView.getText().toString());
        }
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
            // The schedules and the hot news come from two requests: wait for both.
            for (int i = 0; i < 250 && (rows.getGroupCount() < 3 || texts(page.findViewById(R.id.hotSearchFlipper)).isEmpty()); i++) {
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

    /** The app start opens its database in the background: waits for it. */
    private static void awaitDatabase() throws InterruptedException {
        for (int i = 0; i < 100 && CommDao.getInstance().getHelper() == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** A finger's tap on the view (down, then up), as a navigation bar's item takes it. */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static WFCMainLaunchActivity open(Intent intent) {
        intent.putExtra("showWelcome", false);
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        WFCMainLaunchActivity activity = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle();
        return activity;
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

    /**
     * The news tab: the main screen's market tab (2) on its news title tab shows the WFC plugin's news page,
     * whose bridge calls (WFCShellDelegate) list the important news that the sky server holds and open an
     * item's news page.
     */
    @Test
    public void newsTabShowsTheNewsPageWhoseCallsListTheNewsAndOpenAnItem() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.sky.putTable("GetImportNewsList", Collections.singletonMap("condition", "v2003:A0059;"),
                    Arrays.asList("newsId", "title", "newsTime"),
                    Arrays.asList(Arrays.asList("n1", "Rates hold", "2026-12-16 09:30"), Arrays.asList("n2", "Bond sale", "2026-12-16 10:00")));
            WFCMainLaunchActivity main = open(new Intent());
            main.selectTab(2);
            idle();
            windinfo.android.brimelin.MarketFragmentWfc market = (windinfo.android.brimelin.MarketFragmentWfc) main.currentFragment;
            market.tabView.setIndex(1);
            for (int i = 0; i < 250 && !String.valueOf(shadowOf(market.webView).getLastLoadedUrl()).endsWith("WFCMobile/news.html"); i++) {
                Thread.sleep(20);
                idle();
            }
            assertTrue(shadowOf(market.webView).getLastLoadedUrl(), shadowOf(market.webView).getLastLoadedUrl().endsWith("WFCMobile/news.html"));

            java.util.Map<String, String> call = new java.util.HashMap<>();
            call.put("jsonData", "{\"pagesize\":3}");
            call.put("callback", "onNews");
            market.webView.execute("wfcGetImportNewsList", call);
            for (int i = 0; i < 250 && !shadowOf(market.webView).getLastLoadedUrl().startsWith("javascript:onNews"); i++) {
                Thread.sleep(20);
                idle();
            }
            String listed = shadowOf(market.webView).getLastLoadedUrl();
            assertTrue(listed, listed.startsWith("javascript:onNews([{") && listed.contains("Rates hold") && listed.contains("\"newsId\":\"n2\""));

            market.webView.execute("wfcShowNews", Collections.singletonMap("jsonData", "{\"newsId\":\"n2\"}"));
            assertEquals("n2", ((NewsDetailExtendActivity) started(NewsDetailExtendActivity.class)).news.newsId);
        }
    }

    /**
     * The financial calendar's poster (function 922604620001): the day's card shows the advice, the day in
     * history and the proverb (split at its author) that the calendar service answers; the share button
     * saves the page as a picture and shows the share panel, whose app chat channel hands the picture to
     * the chat's forward picker.
     */
    @Test
    public void financialCalendarPosterShowsTheDayAndSharesItsPicture() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            String today = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new Date());
            servers.http.put("/financialCalendar/api/dayInfo", Collections.singletonMap("date", today),
                    "{\"fit\":{\"fcfittext\":\"宜定投\",\"fcfittype\":0},\"hisDay\":{\"hisdaytext\":\"1990年的今天，上交所开业\"},"
                            + "\"invProverb\":{\"invproverbtext\":\"别人贪婪时我恐惧——巴菲特\"}}");
            WFCMainLaunchActivity main = open(new Intent());
            JumpRouter.instance.build("922604620001", null).navigate(main);
            Activity poster = started(windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt.class);
            TextView history = poster.findViewById(R.id.history_text);
            for (int i = 0; i < 250 && history.getText().length() == 0; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("1990年的今天，上交所开业", history.getText().toString());
            assertEquals("宜定投", ((TextView) poster.findViewById(R.id.avoid)).getText().toString());
            assertEquals("别人贪婪时我恐惧", ((TextView) poster.findViewById(R.id.describe_text)).getText().toString());
            assertEquals("——巴菲特", ((TextView) poster.findViewById(R.id.describe_author)).getText().toString());

            poster.findViewById(R.id.share_img).performClick();
            org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            for (int i = 0; i < 250 && (app.getLatestPopupWindow() == null || !app.getLatestPopupWindow().isShowing()); i++) {
                Thread.sleep(20);
                idle();
            }
            View line1 = app.getLatestPopupWindow().getContentView().findViewById(share.R.id.line1);
            layOut(line1);
            line1.findViewWithTag("SHARE_IWIND").performClick();
            Intent forward = app.getNextStartedActivity();
            assertEquals(wind.wm.activity.select.WMSelectActivity.class.getName(), forward.getComponent().getClassName());
            String picture = (String) forward.getBundleExtra("data_bundle").getSerializable("bundle_inside");
            assertTrue(picture, picture.endsWith(".png") && new java.io.File(picture).length() > 0);
        }
    }

    /** Research reports (function 922600950001): the reports that the sky server finds for the words searched, a row each. */
    @Test
    public void researchReportSearchListsTheReportsFound() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.sky.putTable("SearchReport", Collections.singletonMap("words", "bank"), Arrays.asList("title", "org"),
                    Arrays.asList(Arrays.asList("Bank weekly", "Broker A"), Arrays.asList("Bank outlook", "Broker B")));
            WFCMainLaunchActivity main = open(new Intent());
            JumpRouter.instance.build("922600950001", postcard -> postcard.withString("search_words", "bank")).navigate(main);
            windinfo.android.common.SkyQueryListActivity page = (windinfo.android.common.SkyQueryListActivity)
                    started(windinfo.android.bussiness.report.ReportActivity.class);
            for (int i = 0; i < 250 && page.lines.isEmpty(); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(Arrays.asList("Bank weekly  Broker A", "Bank outlook  Broker B"), page.lines);
            assertEquals(View.VISIBLE, page.listView.getVisibility());
        }
    }
}
