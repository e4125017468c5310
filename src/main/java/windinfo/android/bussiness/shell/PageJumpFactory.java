/*
 * Turns in-app navigation requests into screen launches. A caller passes either a path or a
 * function id, plus JumpParams, and the matching branch builds an Intent, an ARouter postcard or a
 * helper call, starts it, and returns whether the request counts as handled. processWithPath
 * serves the "openurl" path through proOpenUrlPush, which sends a URL to PeaCallHelper, an in-app
 * PDF viewer, a ConfigSettingActivity web page or an external viewer. processWithFucId first
 * tracks ids that MyAppManager knows, then runs table-driven resolvers mixed into a long chain of
 * id comparisons, so the order of checks decides which handler wins. Several branches write shared
 * state such as F5Session codes or static activity fields before launching, and each method logs
 * its own failures and answers false or null.
 */
package windinfo.android.bussiness.shell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.auto.service.AutoService;
import com.selmetix.account.iwind.BindIwindActivity;
import com.selmetix.account.iwind.IWindCustomerManagerActivity;
import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.appelt.AppeltConfig;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.config.report.AttachInfo;
import com.selmetix.base.windinfo.model.SubjectTitleModel;
import com.selmetix.bondappletimpl.lgfv.BondLGFVComparisonAppletActivity;
import com.selmetix.bondappletimpl.lgfv.BondLGFVListNewAppletActivity;
import com.selmetix.bondappletimpl.lgfv.BondLGFVMapAppletActivity;
import com.selmetix.bondappletimpl.overseas.BondOverseasActivity;
import com.selmetix.bondappletimpl.progressissuance.BondProgressIssuanceAppletActivity;
import com.selmetix.bondmarketimpl.bondtransaction.BondTransaction2Activity;
import com.selmetix.bondmarketimpl.cfets.DebtCFETSDetailActivity;
import com.selmetix.bondmarketimpl.debtcalendar.BondDebtCalendarActivity;
import com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity;
import com.selmetix.bondmarketimpl.option.BondOptionDetailActivity;
import com.selmetix.bondmarketimpl.option.OptionAIPricingActivity;
import com.selmetix.bondmarketimpl.underwriting.BondUnderwritingMainActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.common.F5CommonUrls;
import com.selmetix.info.model.WindInfoDetailJumpModel;
import com.selmetix.info.model.WindNaModel;
import com.selmetix.info.model.WindNewsModel;
import com.selmetix.infoimpl.activity.WindInfoPdfActivity;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.interceptor.IJumpFactory;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.interfaces.plugin.PluginFileHelper;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.marketimpl.view.future.overview.position.FuturePositionDetailActivity;
import com.selmetix.marketimpl.view.future.overview.sectorflow.SectorCapitalFlowDetailActivity;
import com.selmetix.marketimpl.view.future.overview.varietyflow.VarietyCaptitalFlowDetailActivity;
import com.selmetix.shell.model.UrlInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.utils.Assist;
import com.selmetix.sky.utils.MD5;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.android.iwind.ImMainActivity;

import appcontext.AppContextHolder;

import attachment.InfoAttachmentHelper;

import bus.RxBus;

import app.wind.callback.GroupIdProvider;

import cast.CastCommand;

import fundcode.FundCodeUtil;

import app.event.EventNames;
import app.event.UrlConstants;

import device.AppUtil;

import events.SubjectSelectedEvent;

import f5res.F5StringRes;

import feature.NewsFeatureHelper;

import fundconfig.ActionKeys;
import fundconfig.ConfigUrls;

import fundinfo.StringIds;

import issuer.BondIssuerQuery;
import issuer.IssuerCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import wi.JumpConfig;
import wi.JumpMeta;
import wi.JumpParams;

import login.LoginManager2;

import navigator.ChatNavigator;

import network.NetworkState;

import peacall.PeaCallHelper;

import pms.request.PMSRequest;

import purchase.CouplePurchaseConfig;

import readstate.ChangeColorUtils;

import ralrator.RalraTorApi;

import service.ServiceLocator;

import web.session.SessionUrls;

import app.ids.StringRes2;

import subjectdata.SubjectStore;

import terminal.EventBus;
import terminal.TerminalHelper;

import thematic.ThematicDataManager;

import user.UserSession;

import app.config.ConfigStore;
import app.config.DateFormatProvider;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.StringUtils2;
import app.config.ToastUtils2;

import wind.android.f5.hktopten.HKMarketListActivity;
import wind.android.f5.util.MiddlewareResourceIds;
import wind.android.f5.view.bottom.financeriskview.FinanceRiskActivity;
import wind.android.f9.activity.BasicTermsViewPagerActivity;
import wind.android.f9.activity.CreditFundamentalActivity;
import wind.android.f9.activity.GoodsVarietyDataActivity;
import wind.android.f9.activity.StockHolderViewPagerActivity;
import wind.android.f9.activity.StockTradeInfoExtendActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.marketlist.CNMarketListActivity;
import wind.android.f9.util.EnterpriseJumpUtils;
import wind.android.f9.util.F9Urls;
import wind.android.f9.util.FuturesController;
import wind.android.market.activity.MarketAHDetailActivity;
import wind.android.market.activity.MarketDetailActivity;
import wind.android.market.business.industrytop.IndustryTopActivity;
import wind.android.market.business.thermodynamic.ThermoDiagramActivity;
import wind.android.selfstocknews.news.subject.SubjectActivity;
import wind.wm.activity.hero.WMHeroActivity;
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment;
import wind.wm.activity.search.AddFriendActivity;
import wind.wm.manager.WMDataCenter;
import wind.wm.select.SelectFriendsOrGroupsActivity;

import windinfo.android.WindInfoInit;
import windinfo.android.bussiness.alertbox.AlertBoxMainActivity;
import windinfo.android.bussiness.allbulletin.activity.CompanyBulletinActivity;
import windinfo.android.bussiness.bond.bmw.BondMarketWatchActivity;
import windinfo.android.bussiness.bond.debt.activity.BondDebtListActivity;
import windinfo.android.bussiness.bsc.BSCActivity;
import windinfo.android.bussiness.seldelio.SeldeLio953Activity;
import windinfo.android.bussiness.committee.CommitteeActivity;
import windinfo.android.bussiness.dataexplorer.DataExplorerGuideActivity;
import windinfo.android.bussiness.dataexplorer.activity.SecuritySearchActivity;
import windinfo.android.bussiness.edb.EdbDetailNewActivity;
import windinfo.android.bussiness.edb.MyEDBActivity;
import windinfo.android.bussiness.eqs.EQSActivity;
import windinfo.android.bussiness.f5.windindustry.WindIndustrySelectActivity;
import windinfo.android.bussiness.fundawkward.FundAwkwardActivity;
import windinfo.android.bussiness.fundcomparison.FundComparisonMainActivity;
import windinfo.android.bussiness.home.cba.CBASpeedActivity;
import windinfo.android.bussiness.home.debt.DebtDefaultActivity;
import windinfo.android.bussiness.home.dragon.TopTenNewActivity;
import windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt;
import windinfo.android.bussiness.home.fundresearch.FundResearchActivity;
import windinfo.android.bussiness.home.futures.position.FuturesPositionAnalysisActivity;
import windinfo.android.bussiness.home.hotfund.HotFundActivity;
import windinfo.android.bussiness.home.hotstock.HotStockActivity;
import windinfo.android.bussiness.institutionresearch.InstitutionResearchActivity;
import windinfo.android.bussiness.intelligent.activity.IntelligentActivity;
import windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity;
import windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity;
import windinfo.android.bussiness.iwind.discover.myfavourite.MyFavouriteMainActivity;
import windinfo.android.bussiness.laws.lawsandregulations.LawsMainActivity;
import windinfo.android.bussiness.laws.regulatoryletters.RegulatoryLettersActivity;
import windinfo.android.bussiness.laws.violations.ViolationsMainActivity;
import windinfo.android.bussiness.limitupseizeup.LimitUpSeizeActivity;
import windinfo.android.bussiness.marketvane.MarketVaneActivity;
import windinfo.android.bussiness.menu.activity.MenuActivity;
import windinfo.android.bussiness.menu.activity.MenuSearchActivity;
import windinfo.android.bussiness.mmq.activity.MMQListActivity;
import windinfo.android.bussiness.monitor.activities.ShortElfMonitorActivity2;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.report.ReportActivity;
import windinfo.android.bussiness.riskmonitor.ui.activity.RiskMonitorActivityEx;
import windinfo.android.bussiness.setting.MineActivity;
import windinfo.android.bussiness.setting.debt.BBQActivity;
import windinfo.android.bussiness.setting.debt.DBQAppletActivity;
import windinfo.android.bussiness.setting.debt.DebtExchangeActivity;
import windinfo.android.bussiness.setting.debt.DebtOptionalActivity;
import windinfo.android.bussiness.setting.debt.DebtOptionsActivity;
import windinfo.android.bussiness.setting.debt.DebtSpeedActivity;
import windinfo.android.bussiness.setting.pms.activity.PMSListActivity;
import windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity;
import windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity;
import windinfo.android.bussiness.thematicdata.ThematicDataItem;
import windinfo.android.bussiness.voice.VoiceAssistantActivity;
import windinfo.android.wfc.enterprise.activity.WFCMainActivity;

@AutoService(IJumpFactory.class)
public class PageJumpFactory implements GroupIdProvider,IJumpFactory {

    public static final String TAG_FOREPAGEJUMP = "force_page_Jump";
    public static final String TAG_FOREPAGEJUMP_DATE = "force_page_Jump_date";


    /**
     * Handles only two paths. "openurl" hands the params to proOpenUrlPush and passes its result
     * back, and "W3C_MEETING" is claimed as handled without doing anything. Any other path returns
     * false, and functionId is not read here. proOpenUrlPush already catches its own Throwables,
     * so this outer catch only sees failures outside it, which it logs and also answers with
     * false.
     */
    @Override
    public boolean processWithPath(@NonNull Context context, @NonNull String path, @NonNull String functionId, @NonNull JumpParams params) {
        try {
            if ("openurl".equals(path)) {
                return proOpenUrlPush(context, params);
            }
            if ("W3C_MEETING".equals(path)) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
            return false;
        }
    }
    /**
     * Log channel name that processWithFucId passes to Logger.writeLog for the block of trace
     * lines it writes whenever the requested id matches an app that MyAppManager can find.
     */
    public static final String FUNCTION_LOG = "function_log";

    /**
     * Dispatches a function id to its screen. The first block only tracks and logs. A run of
     * stand-alone checks follows, each returning when it matches, and then one if/else-if chain in
     * which at most one branch executes. Most branches return true once they start something, some
     * return true while starting nothing (missing code, no auth data), and a Throwable from any
     * branch is logged and becomes false, so a failed launch looks to the caller like an unknown
     * id. tag is compared in two branches and passed along to gotoF5Detail and to the recursive
     * call.
     */
    @Override
    public boolean processWithFucId(@NonNull final Context context, @NonNull String functionId,
                                    @NonNull String tag, @NonNull JumpParams params) {
        try {
            // Looks the id up among the apps MyAppManager knows. A null result skips the whole
            // tracking block, and dispatch then continues with the same id and params, so this
            // block does not change which branch runs below.
            AppItem app = MyAppManager.getInstance().findApp(functionId);
            if(app != null){
                // Despite its name, disPlayMode is filled from the app's own function id and
                // becomes the clickFun parameter, while name comes from the app's display name.
                // Both pass through NumberUtils2.toText before use.
                String disPlayMode = NumberUtils2.toText(app.getFunctionId());
                String name = NumberUtils2.toText(app.getName());
                String gateWay = "其他";
                // The gateway label starts as a fixed default text. It is replaced by the toText
                // form of params' "gateway" value only when that value is non-null, so a missing
                // key keeps the default in both the tracked event and the log lines.
                if(params.getString("gateway") != null){
                    gateWay = NumberUtils2.toText(params.getString("gateway"));
                }
                // One tracked event carries clickFun, name, funccode and gateway. funccode is the
                // id as passed to this method, not the value read back from the AppItem.
                UserActionTracker.track("HOME_CLICK_MY_APP_WAY",new SkyUserAction.ParamItem("clickFun",disPlayMode),
                        new SkyUserAction.ParamItem("name",name),new SkyUserAction.ParamItem("funccode",functionId),
                        new SkyUserAction.ParamItem("gateway",gateWay));
                // The same four values are then written one per line to the FUNCTION_LOG channel.
                // A start line with the current date from DateFormatProvider opens the block and a
                // fixed line closes it. The second line names a fixed event code rather than
                // functionId.
                Logger.getInstance().writeLog(FUNCTION_LOG, "我的应用-功能点记录:" + DateFormatProvider.getInstance().getCurrentDate());
                Logger.getInstance().writeLog(FUNCTION_LOG, "功能点名称:HOME_CLICK_MY_APP_WAY-922601751013");
                Logger.getInstance().writeLog(FUNCTION_LOG, "参数:");
                Logger.getInstance().writeLog(FUNCTION_LOG, "click = " + disPlayMode);
                Logger.getInstance().writeLog(FUNCTION_LOG, ",name = " + name);
                Logger.getInstance().writeLog(FUNCTION_LOG, ",gateway = " + gateWay);
                Logger.getInstance().writeLog(FUNCTION_LOG, ",funccode = " + functionId);
                Logger.getInstance().writeLog(FUNCTION_LOG, "一次跳转功能点记录结束");
            }
            // Generic web page entry. The "id" value carries a URL and an optional title. An empty
            // or missing "id" returns false at once, so no later branch gets a chance for this id.
            if ("00000001".equals(functionId)) {
                String fun = params.getString("id");
                if (TextUtils.isEmpty(fun)) {
                    return false;
                }
                // The pipe is escaped because String.split takes a regex. "u|t" gives url u and
                // name t, "u" alone gives only a url, and "u|" also gives only u, because split
                // drops trailing empty strings, so the name extra is then left unset.
                String[] funs = fun.split("\\|");
                Intent it = new Intent();
                // The intent is implicit, resolved by action name. setPackage limits resolution to
                // components inside this app's own package.
                it.setAction("wind.android.ConfigSettingActivity");
                it.setPackage(context.getPackageName());
                Bundle bundle = new Bundle();
                if (funs.length > 0) {
                    bundle.putString("stock_commom_url", funs[0]);
                }
                if (funs.length > 1) {
                    bundle.putString("stock_commom_name", funs[1]);
                }
                it.putExtras(bundle);
                context.startActivity(it);
                return true;
            }
            // Routes straight to the ARouter path with no context argument, so ARouter starts it
            // from its own application context. Id 922603250166 further down reaches the same
            // path.
            if (functionId.equals("922601750045")) {
                ARouter.getInstance().build("/windinfo/PerformanceProjection").navigation();
                return true;
            }
            // Runs for every id that reaches this point, with showShare false. It therefore acts
            // only when AppeltConfig holds no value for the id and ThematicDataManager finds an
            // item for it. Because it sits ahead of the branches below, any id that also has a
            // dedicated branch is taken here first whenever such an item exists.
            if(gotoConfigSettingActivity(context, functionId, params, false)){
                return true;
            }
            // selectIndex is clamped to 0..4, and anything outside is reset to the first tab: 3
            // stays 3, while 7 or -1 becomes 0.
            if ("922600950001".equals(functionId)) {
                int selectIndex = params.getInt("selectIndex");
                if (selectIndex < 0 || selectIndex > 4) {
                    selectIndex = 0;
                }
                Intent intent = new Intent(context, ReportActivity.class);

                // The params' extras are copied before selectIndex is put, so the clamped value
                // overwrites any selectIndex the extras already held.
                intent.putExtras(params.getExtras());
                intent.putExtra("selectIndex", selectIndex);
                context.startActivity(intent);
                return true;
            }

            if (functionId.equals("922300070196")) {
                    Intent intent1 = new Intent(context, SeldeLio953Activity.class);
                    context.startActivity(intent1);
                    return true;
            }
            // Handles a fixed set of ids that map to web page URLs and titles, and returns false
            // for any other id. It too sits before the remaining branches, so for the ids it lists
            // it decides first.
            if (pageJumpConfigSetting(context, functionId, params)) {
                return true;
            }
            // These four branches each send their own tracking event before opening a market
            // screen. Only the first passes a tab, a fixed tabIndex of 3.
            if (functionId.equals("922300030114")) {
                UserActionTracker.track("MARKET_GOODS_OVERVIEW_FUTURE_HOT");
                Intent intent = new Intent(context, StockPopularityTabActivity.class);
                intent.putExtra("tabIndex", 3);
                context.startActivity(intent);
                return true;
            }
            if (functionId.equals("922300030115")) {
                UserActionTracker.track("MARKET_GOODS_OVERVIEW_FUTURE_POSITION");
                Intent intent = new Intent(context, FuturePositionDetailActivity.class);
                context.startActivity(intent);
                return true;
            }
            if (functionId.equals("922300030113")) {
                UserActionTracker.track("MARKET_GOODS_OVERVIEW_VARIETY_CAPITAL_FLOW");
                Intent intent = new Intent(context, VarietyCaptitalFlowDetailActivity.class);
                context.startActivity(intent);
                return true;
            }
            if (functionId.equals("922300030112")) {
                UserActionTracker.track("MARKET_GOODS_OVERVIEW_SECTOR_CAPITAL_FLOW");
                Intent intent = new Intent(context, SectorCapitalFlowDetailActivity.class);
                context.startActivity(intent);
                return true;
            }
            // Two ids share this screen. The tab comes from the extras' "selectIndex" with 0 as
            // fallback and is passed on under the different key "tabIndex". Several later branches
            // repeat this renaming.
            if (functionId.equals("922601750035") || functionId.equals("92260216")) {
                Intent intent = new Intent(context, BBQActivity.class);
                intent.putExtra("tabIndex", params.getExtras().getInt("selectIndex", 0));
                context.startActivity(intent);
                return true;
            }
            if (functionId.equals("922604720122")) {
                Intent intent = new Intent(context, DBQAppletActivity.class);
                context.startActivity(intent);
                return true;
            }
            // Opens F9SeriesActivityV2 on tab 0 for the given code. When none is given it falls
            // back to the fixed code "000001.OF". The tab name comes from the basic info string
            // resource.
            if (functionId.equals("922300070108")) {
                String windcode = params.getWindCode();
                if(TextUtils.isEmpty(windcode)){
                    windcode = "000001.OF";
                }
                Intent intent = new Intent();
                intent.setClass(context, F9SeriesActivityV2.class);
                intent.putExtra("windcode", windcode);
                intent.putExtra("tabIndex", 0);
                intent.putExtra("tabName", ResourceUtils2.getString(StringIds.basic_info));
                EventBus.getInstance().record("F5_INFO_PRODUCT_INTRODUCTION");

                // The event is recorded first and isMarked is queried after it. Only when isMarked
                // reports true are the my-app extras added: myAppName from EventBus for this id,
                // and myAppIsFull when MyAppManager lists 15 or more apps. So 15 apps set the
                // flag, while 14 leave it absent.
                if (EventBus.getInstance().isMarked("F5_INFO_PRODUCT_INTRODUCTION",null)) {
                    intent.putExtra("myAppName", EventBus.getInstance().getAppName("922300070108"));
                    List<AppItem> apps = MyAppManager.getInstance().getAppList();
                    if (apps != null && ListUtils.size(apps) >= 15) {
                        intent.putExtra("myAppIsFull", true);
                    }
                }

                context.startActivity(intent);
                return true;
            }

            if(functionId.equals("922601750110")){
                Intent intent = new Intent();
                intent.setClass(context, FundResearchActivity.class);
                context.startActivity(intent);
                return true;
            }
            // Needs a "WBUY" permission value of exactly 1 and NewsFeatureHelper not reporting
            // trade as disabled. Then the fund trade URL opens in ConfigSettingActivity with its
            // title, tracking name and isOverridePage set here.
            if (functionId.equals("922601750006")) {
                int permission = CouplePurchaseConfig.getInstance().getInt("WBUY");
                UserActionTracker.track(EventNames.actionFindFundTrade);
                if (permission == 1 && !NewsFeatureHelper.isTradeDisabled()) {
                    ConfigStore.getInstance().getValue(UserSession.getUserKey(), "").replace("/", "_");
                    Intent intent = new Intent(context, ConfigSettingActivity.class);
                    intent.putExtra("adfAppeltNavRightViewHide", false);
                    intent.putExtra("stock_commom_url", F9Urls.fundTradeUrl);
                    intent.putExtra("hassearchbtn", false);
                    intent.putExtra("adfAppeltTitleKey", "基金交易");
                    intent.putExtra("adfAppeltFuncitonId", functionId);
                    intent.putExtra("isOverridePage", true);
                    intent.putExtra("function_name", EventNames.actionFindFundTrade);
                    context.startActivity(intent);
                    return true;
                }
                // Without permission a no-permission toast is shown and the branch reports false
                // rather than true.
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_permission));
                return false;
            }
            // The URL passes through SessionUrls.appendSkin before it is handed over. The page is
            // reached by action name, and setPackage keeps resolution inside this app.
            if (functionId.equals("922300030076")) {
                UserActionTracker.track("ACTION_FUND_PUBLIC_OFFERING");
                Intent intent = new Intent("wind.android.ConfigSettingActivity");
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("stock_commom_url", SessionUrls.appendSkin(ConfigUrls.fundPublicOfferingUrl));
                intent.putExtra("function_name", "ACTION_FUND_PUBLIC_OFFERING");
                intent.putExtra("adfAppeltFuncitonId", functionId);

                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            // branches without a return fall through to "return false" at the end
            if(functionId.equals("922601750053")){
            }
            else if(functionId.equals("922601750118")){
                // Puts a fixed "function_name" into the extras, then calls
                // gotoConfigSettingActivity with showShare true, which skips the AppeltConfig
                // check so the thematic lookup runs even when a config value exists.
                // gotoConfigSettingActivity reads its lookup title from params under the same
                // "function_name" key. The helper already ran once above with showShare false and
                // without this title. Its result is returned unchanged, so no matching item gives
                // false.
                params.getExtras().putString("function_name",   "科创板");
                UserActionTracker.track("922601750118");
                return gotoConfigSettingActivity(context, "922601750118", params, true);
            }
            else if (functionId.equals("922601980130")) {
                // A login user id of 0 from WMDataCenter leads to BindIwindActivity. Any other id
                // opens the online service chat directly. Both paths report true.
                if(0 == WMDataCenter.instance.getLoginUserId()){
                    Intent intent = new Intent(context, BindIwindActivity.class);
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                }else{
                    WMOnlineServiceChatFragment.Companion.openOnlineService(context);
                }
                return true;
            }
            else if (functionId.equals("922601980131")) {
                // The dial intent has its own try, so a device with nothing to handle ACTION_DIAL
                // only prints the failure and still reports the request as handled.
                UserActionTracker.track(EventNames.actionCallCustomerService);
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            else if (functionId.equals("922601980132")) {

                // Builds a feedback e-mail from a mailto: URI sent with ACTION_SENDTO. The subject
                // joins the app name resource, the version and build number from WindInfoInit's
                // config, a fixed label and a time stamp. The body leaves blank lines for the
                // user, then a tip, the device line, the login name and the nick name.
                UserActionTracker.track(EventNames.actionSettingInFeedback, null);
                final Intent data = new Intent(Intent.ACTION_SENDTO);
                String subject = "【"+ResourceUtils2.getString(StringRes2.wind_financial_terminal)+ WindInfoInit.getConfig().getVersion()+"."+WindInfoInit.getConfig().getBuildNumber()+"】"+ResourceUtils2.getString(StringRes2.user_feedback)+"　";
                // The time stamp gets two random digits appended, zero-padded below 10.
                // nextInt(100) gives 0..99, so 7 becomes "07" and 42 stays "42", and the stamp is
                // two characters longer than the date pattern's output.
                String time = Assist.getCurDate("yyyyMMddhhmmss");
                Random r = new Random();
                int randomNumber = r.nextInt(100);
                if (randomNumber < 10) {
                    time = time + "0" + randomNumber;
                } else {
                    time = time + randomNumber;
                }
                subject = subject + time;
                // The device line has the form
                // Android<release>#<model>#<width>x<height>#<network>, for example
                // "Android13#<model>#1080x2400#<network>". The display metrics are copied with
                // setTo into a fresh DisplayMetrics object rather than read in place.
                String testAndVersion = "Android" + Build.VERSION.RELEASE;
                testAndVersion += "#" + Build.MODEL;
                String netMode = NetworkState.getNetworkType(context);
                DisplayMetrics d = new DisplayMetrics();
                d.setTo(context.getResources().getDisplayMetrics());
                final int screenWidth = d.widthPixels;
                final int screenHight = d.heightPixels;
                testAndVersion += "#" + screenWidth + "x" + screenHight;
                testAndVersion += "#" + netMode;
                String body =	"\n\n\n\n\n\n"+ResourceUtils2.getString(StringRes2.email_body_tip)+"\n" + testAndVersion;
                // A missing auth data object or user name is written as "--", so the body gets
                // both name lines in every case.
                AuthData authData = SkyProcessor.getInstance().getAuthData();
                String loginName = authData != null ? authData.loginName : "--";
                String nickName = SkyProcessor.getInstance().getUserName() != null ? SkyProcessor.getInstance().getUserName() : "--";
                body += "\n" + loginName;
                body += "\n" + nickName;
                // Subject and body are URL-encoded with URLEncoder before they go into the mailto
                // query. Starting the mail activity is wrapped separately, so a missing mail app
                // is logged through saveThrowableLog and the branch still returns true.
                String url = String.format("mailto:mobile@feedback.example,support@feedback.example?subject=%s&body=%s", URLEncoder.encode(subject), URLEncoder.encode(body));
                data.setData(Uri.parse(url));
                try {
                    context.startActivity(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                return true;
            }else if(functionId.equals("922601980133")){
                UserActionTracker.track("MINE_PRIVACY_CUSTOMER");
                IWindCustomerManagerActivity.launch(context);
                return true;
            }
            else if (functionId.equals("922300030050")) {
                // The style is "white" only for STYLE_WHITE and "black" for any other style type.
                // It fills the %s of stockListUrlFormat through String.format. The same style rule
                // is repeated in several branches below.
                UserActionTracker.track("ACTION_NEWSTOCK_LIST");
                String style = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? "white" : "black";
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("stock_commom_url", String.format(UrlConstants.stockListUrlFormat, style));
                intent.putExtra("function_name", "ACTION_NEWSTOCK_LIST");
                intent.putExtra("adfAppeltFuncitonId", functionId);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922300030042") ||
                     functionId.equals("922300030090")) {
                // Opens this app's start activity through the action <package>.start.activity. It
                // passes "webSetting" as functionId, the requested id as tabId, and finalTag 3.
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of that activity
                // forward instead of stacking a new one. The same construction is repeated for
                // 922603250157.
                Intent intent = new Intent(AppContextHolder.getContext().getPackageName() + ".start.activity");
                intent.setPackage(context.getPackageName());
                String jsonStr = "webSetting";
                intent.putExtra("functionId", jsonStr);
                intent.putExtra("tabId", functionId);

                intent.putExtra("finalTag", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603140001")) {
                // Logs the id under the "AppLifecycleManager" tag, tracks the entry, then routes
                // through ARouter with the given context, so the target starts from that context
                // rather than from ARouter's application context.
                LogHelper.e("AppLifecycleManager", "NetDiskActivity " + functionId);
                UserActionTracker.track("disk_main_page");
                ARouter.getInstance().build("/windinfo/aliceDisk").navigation(context);
                return true;
            }
            else if (functionId.equals("802300050001")){
                // PMSRequest.appType and blankText are static fields, so these values stay in
                // effect after this launch for any later reader of PMSRequest. blankText is copied
                // from PMSRequest.pmsTitle, and requestType is passed as an empty string.
                PMSRequest.appType = 1611;
                PMSRequest.blankText = PMSRequest.pmsTitle;
                Intent intent = new Intent(context, PMSListActivity.class);
                intent.putExtra("requestType", "");
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922604720119")) {
            }
            else if(functionId.equals("922601750041")){
                 // With no sub function id, the thematic data page opens from
                 // thematicDataUrlFormat filled with the current style, under a localized title.
                 if(TextUtils.isEmpty(params.getSubFunctionId())){
                     UserActionTracker.track("THEMATIC_DATA");
                     String style = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? "white" : "black";
                     Intent intent = new Intent(context, ConfigSettingActivity.class);
                     intent.putExtra("adfAppeltNavRightViewHide",false);
                     intent.putExtra("stock_commom_url", String.format(UrlConstants.thematicDataUrlFormat, style));
                     intent.putExtra("function_name",   "ACTION_THEMATIC_DATA");
                     intent.putExtra("adfAppeltTitleKey",ResourceUtils2.getString(StringRes2.thematic_data_title));
                     intent.putExtra("adfAppeltFuncitonId", "922601750041");
                     context.startActivity(intent);
                     return true;
                 }else{
                     // Otherwise the method calls itself with the value stored under
                     // "subfunctionid" and the same tag and params. The tracking block at the top
                     // and the whole dispatch then run again for that id, and the result of that
                     // run is returned.
                     return  processWithFucId(context, params.getString("subfunctionid"), tag, params);
                 }
            }
            else if (functionId.equals("922601750094")) {
                // jump_type is read from the extras with 1 as default, while the EQSActivity
                // branch below uses 0 as default for the same key.
                int jumpType = params.getExtras().getInt("jump_type",1);
                Intent intent = new Intent(context, RiskMonitorActivityEx.class);
                intent.putExtra("jump_type",jumpType);
                context.startActivity(intent);
                return true;
            }
            else if(functionId.equals("922603090001")){
                Intent intent = new Intent(context, IntelligentActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("802300080006")) {
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                if(LoginManager2.getInstance().isLoggedIn()) {
                    intent.putExtra("stock_commom_url", UrlConstants.accountUrlLoggedIn);
                } else {
                    intent.putExtra("stock_commom_url", UrlConstants.accountUrlLoggedOut);
                }

                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if ("922601750080".equals(functionId)) {
                context.startActivity(new Intent(context, MenuActivity.class));
                return true;
            }
            else if ("922601000001".equals(functionId)) {
                context.startActivity(toTopTenList(context));
                return true;
            }
            else if (functionId.equalsIgnoreCase("922603250106")) {
                // Builds a content URI for the path that PluginFileHelper gives for webApplet.zip,
                // through the FileProvider authority <package>.file.provider. It then appends
                // "/index.html#/industryChain" to the URI's string form.
                // FileProvider.getUriForFile throws IllegalArgumentException for a path outside
                // the provider's configured roots, and the outer catch then logs it and yields
                // false.
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                File file = new File(PluginFileHelper.INSTANCE.getFilePath("webApplet.zip"));
                Uri uri2 = FileProvider.getUriForFile(context,context.getPackageName()+ ".file.provider", file);
                String url = uri2.toString()+"/index.html#/industryChain";
                intent.putExtra("stock_commom_url", url);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750087")) {
                int jumpType = params.getExtras().getInt("jump_type",0);
                Intent intent = new Intent(context, EQSActivity.class);
                intent.putExtra("jump_type",jumpType);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750042")) {
                // The postcard is built before the EventBus checks so that the my-app extras can
                // be attached only when needed. As in the 922300070108 branch, KEY_MY_APP_FULL is
                // set only when MyAppManager lists 15 or more apps. navigation() then runs without
                // a context.
                UserActionTracker.track(EventNames.actionSectorTop);
                Postcard postcard = ARouter.getInstance().build("/Market/sectorMonitor");
                EventBus.getInstance().record(EventNames.actionSectorTop);

                if (EventBus.getInstance().isMarked(EventNames.actionSectorTop,null)) {
                    postcard.withString("KEY_MY_APP_NAME", EventBus.getInstance().getAppName("922601750042"));
                    List<AppItem> apps = MyAppManager.getInstance().getAppList();
                    if (apps != null && ListUtils.size(apps) >= 15) {
                        postcard.withBoolean("KEY_MY_APP_FULL", true);
                    }
                }

                postcard.navigation();
                return true;
            }
            else if (functionId.equals("922603250150")) {
                // The tracking event is sent after startActivity, so a launch that throws skips
                // it. The money flow branch below has the same order.
                Intent intent = new Intent(context, IndustryTopActivity.class);
                context.startActivity(intent);
                UserActionTracker.track("INDUSTRY_TOP");
                return true;
            } else if (functionId.equals("922601750090")) {
                Intent intent = new Intent();
                intent.setClass(context, MarketVaneActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922300030072")) {
                // Reached by action name, with setPackage keeping the match inside this app.
                Intent intent = new Intent("windinfo.android.bussiness.moneyflow_new.activity.MarketMoneyFlowActivity");
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                UserActionTracker.track(ActionKeys.moneyFlowEvent);
                return true;
            }
            else if (functionId.equals("921500070131") && "pushType".equals(tag)) {
                String pushParams = params.getString("data");
                if(!TextUtils.isEmpty(pushParams)){
                    JSONObject  jsonObject = JSON.parseObject(pushParams);
                    String scripId = jsonObject.getString("id");
                    if(!TextUtils.isEmpty(scripId)){
                        startStockHolder(context, scripId, 1);
                    }
                }
            }
            else if(functionId.equals("922603250159")){
                Intent intent = new Intent(context, CommitteeActivity.class);
                intent.setPackage(context.getPackageName());
                intent.putExtra("adfAppeltTitleKey",ResourceUtils2.getString(StringRes2.title_committee));
                intent.putExtra("adfAppeltFuncitonId", "922603250159");
                context.startActivity(intent);
                return true;
            }
            else if (gotoF5Detail(context, functionId, tag, params)) {
                return true;
            }
            else if ("922602010052".equals(functionId)) {
                // Passes the params' wind code as "code" and their "managerId" to the ARouter
                // route, and navigates without a context.
                ARouter.getInstance().build("/F9/SingleFundManager")
                        .withString("code", params.getWindCode())
                        .withString("managerId", params.getString("managerId"))
                        .navigation();
                return true;
            }
            else if ("8015000300191".equals(functionId) || "8015000300190".equals(functionId)) {
                // NewStockDetailActivity receives its inputs through static fields rather than
                // extras. Each field is overwritten only when the new value is non-empty, so an
                // empty code, stockType or name keeps whatever an earlier launch left in that
                // field.
                Intent intent = new Intent(context, NewStockDetailActivity.class);
                String code = params.getWindCode();

                String type = params.getString("stockType");
                String source = params.getString("name");
                if (!TextUtils.isEmpty(code)) {
                    NewStockDetailActivity.windCode = code;
                }
                if (!TextUtils.isEmpty(type)) {
                    NewStockDetailActivity.stockType = type;
                }
                if (!TextUtils.isEmpty(source)) {
                    NewStockDetailActivity.querySource = source;
                }
                context.startActivity(intent);
                return true;
            }
            else if ("922601750083".equals(functionId)){
                Intent intent = new Intent(context, VoiceAssistantActivity.class);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if("204007016".equals(functionId)){
                // Opens tab 5 with the params' wind code. The code is passed even when empty,
                // since no default is applied here.
                Intent intent = new Intent(context, StockHolderViewPagerActivity.class);
                intent.putExtra("windcode", params.getWindCode());
                intent.putExtra("tabIndex", 5);
                context.startActivity(intent);
                return true;
            }
            else if ("922300070138".equals(functionId)) {
                // Credit fundamentals open on tab 1 with the params' wind code. No default code is
                // applied here either.
                Intent intent = new Intent(context, CreditFundamentalActivity.class);
                intent.putExtra("windcode", params.getWindCode());
                intent.putExtra("tabIndex", 1);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922602380001")) {
                Intent intent = new Intent(context, CompanyBulletinActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if ("922604620001".equals(functionId)) {
                context.startActivity(new Intent(context, WindFinancialCalendarActivityKt.class));
                UserActionTracker.track("ACTION_ENTER_WIND_FINANCIAL_CALENDAR");
                return true;
            }
            else if (functionId.equals("922602450001")) {
                Intent intent = new Intent(context, MyEDBActivity.class);
                intent.putExtras(params.getExtras());
                context.startActivity(intent);
                return true;
            }
            else if ("922602450005".equals(functionId) || "8000000200002".equals(functionId)) {
                // Two ids share this branch, and the "id" value becomes the "code" extra. With no
                // id nothing opens, yet the branch still reports true.
                String code = params.getString("id");
                if (!TextUtils.isEmpty(code)) {
                    Intent intent = new Intent(context, EdbDetailNewActivity.class);
                    intent.putExtra("code", code);
                    context.startActivity(intent);
                }
                return true;
            }
            else if (functionId.equals("922601750007")) {
                // TerminalHelper.scanLogin is only given an Activity: either the context itself
                // or, for a ContextWrapper, its immediate base context. Deeper wrapping, or a base
                // that is not an Activity, means no action while the branch still returns true.
                // Exceptions are logged here, so they do not turn the result into false.
                UserActionTracker.track("ACTION_SCAN_LOGIN");
                try {
                    if (context instanceof Activity) {
                        TerminalHelper.scanLogin(context);
                    } else if (context instanceof ContextWrapper) {
                        Context context1 = (((ContextWrapper) context).getBaseContext());
                        if (context1 instanceof Activity) {
                            TerminalHelper.scanLogin(context1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                return true;
            }
            else if ("922603250157".equals(functionId)) {
                UserActionTracker.track("ACTION_NORTH_MONEY");
                Intent intent = new Intent(AppContextHolder.getContext().getPackageName() + ".start.activity");
                intent.setPackage(context.getPackageName());
                String jsonStr = "webSetting";
                intent.putExtra("functionId", jsonStr);
                intent.putExtra("tabId", functionId);

                intent.putExtra("finalTag", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922603250156".equals(functionId)) {
                UserActionTracker.track("ACTION_PERSPECTIVE");
                // Routes through JumpRouter under the id 922601750156 rather than this one. A
                // configurator lambda adds a fixed windcode to the postcard. An exception inside
                // the lambda is logged there.
                JumpRouter.instance.route("922601750156", postcard -> {
                    try {
                        postcard.withString("windcode", "600000.SH");
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
                    }
                }).navigate(context);
                return true;
            }
            else if ("922603250158".equals(functionId)) {
                // Sends two tracking events, then splits on AppUtil.isPad. Tablets get
                // FinanceRiskActivity for a fixed code. Other devices get the web view route with
                // the title bar shown, the nav-right view and search button hidden, and the
                // terminal title.
                UserActionTracker.track("ACTION_MAGNIFILER");
                UserActionTracker.track("ACTION_F5_FINANCE_MAGNIFYINGGlASS");
                if(AppUtil.isPad()){
                    Intent intent = new Intent(context, FinanceRiskActivity.class);
                    intent.putExtra("windCode","600000.SH");
                    context.startActivity(intent);
                }else{
                    ARouter router = ARouter.getInstance();
                    Postcard postcard = router.build("/windinfo/congfigWebview")
                            .withString("stock_commom_url", F5CommonUrls.configWebviewUrl)
                            .withBoolean("hastitlebar", true)
                            .withBoolean("adfAppeltNavRightViewHide", true)
                            .withBoolean("hassearchbtn", false);
                    String title = ResourceUtils2.getString(F5StringRes.wind_terminal);
                    postcard.withString("title", title);
                    // navigation(activity, 500) starts the route for a result with request code
                    // 500 from the activity that ActivityUtils reports on top, not from the
                    // context passed in.
                    postcard.navigation(ActivityUtils.getTopActivity(),500);
                }
                return true;
            }
            else if ("922603250149".equals(functionId)) {
                context.startActivity(new Intent(context, ThermoDiagramActivity.class));
                UserActionTracker.track(EventNames.actionThermoDiagram);
                return true;
            }
            else if (functionId.equals("922603250099")) { //孔雀开会
                UserActionTracker.track("PEACOCK_MEETING");
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                // The URL is the PeaCall server base plus a fixed path. For a non-Chinese UI
                // "&lang=en" is appended, which extends the existing query because the path
                // already ends in "?type=openApp". The same language check picks the Chinese or
                // English title.
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.peaCallServerKey) + "/RTCWeb/app/index.html#/downloadApp?type=openApp";
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("adfAppeltTitleKey", "孔雀开会");
                }
                else {
                    url = url + "&lang=en";
                    intent.putExtra("adfAppeltTitleKey","Peacall");
                }
                intent.putExtra("stock_commom_url", url);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250115")) { //新冠疫情
                // The URL is built from the sari server key plus a fixed page path. Like the
                // teaching and buy pages below, it passes isshare 1, and the title follows the UI
                // language.
                UserActionTracker.track("WIND_SARI_WEB");
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("adfAppeltFuncitonId", "922603250115");
                String urlSari = ServerConfig.getInstance().buildUrl(ServerConfig.sariServerKey) + "/WindSariWeb/sari/message.html";
                intent.putExtra("stock_commom_url", urlSari);
                intent.putExtra("isshare", 1);
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("adfAppeltTitleKey", "新冠疫情");
                }
                else {
                    intent.putExtra("adfAppeltTitleKey", "NCP Statistics");
                }
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250098")) {
                // Three outcomes. With no teachingUrl, TerminalHelper.openTeaching decides what to
                // show. A URL that ServerConfig classifies as a PeaCall link is sent through
                // JumpRouter.jump as an "openurl" message with the tag "other". Any other URL
                // opens directly in ConfigSettingActivity with isshare 1 and a language-dependent
                // title.
                UserActionTracker.track("TERMINAL_TEACHING");
                if(TextUtils.isEmpty(TerminalHelper.teachingUrl)){
                    TerminalHelper.openTeaching(context);
                }else{
                    if(ServerConfig.isPeaCallLink(TerminalHelper.teachingUrl)){
                        // The message is a fixed JSON template with function id 922601750003. Its
                        // "finalurl" placeholder is replaced by the teaching URL through plain
                        // text substitution before it is handed to JumpRouter.
                        String json = "{\"operate\":\"openurl\",\"data\":{\"url\":\"finalurl\",\"functionid\":922601750003}}";
                        json = json.replace("finalurl",TerminalHelper.teachingUrl);
                        JumpRouter.instance.jump(context, json, "other");
                    }else{
                        Intent intent = new Intent(context, ConfigSettingActivity.class);
                        intent.putExtra("stock_commom_url", TerminalHelper.teachingUrl);
                        intent.putExtra("isshare", 1);
                        if (AppLanguageUtils.isChinese()) {
                            intent.putExtra("adfAppeltTitleKey", "终端教学");
                        }
                        else {
                            intent.putExtra("adfAppeltTitleKey", "Tutor Video");
                        }
                        context.startActivity(intent);
                    }
                }
                return true;
            }
            else if (functionId.equals("922603250125")) {
                // Same pattern as the teaching branch, without the PeaCall case. An empty
                // TerminalHelper.buyUrl defers to openBuy; otherwise the URL opens in
                // ConfigSettingActivity with isshare 1.
                UserActionTracker.track("BUY");
                if(TextUtils.isEmpty(TerminalHelper.buyUrl)){
                    TerminalHelper.openBuy(context);
                }else{
                    Intent intent = new Intent(context, ConfigSettingActivity.class);
                    intent.putExtra("stock_commom_url", TerminalHelper.buyUrl);
                    intent.putExtra("isshare", 1);
                    context.startActivity(intent);
                }
                return true;
            }
            else if (functionId.equals("922601750089")) {
                // This and the following plain branches start one activity each with no extras and
                // return true. They differ only in the target class.
                Intent intent = new Intent(context, LimitUpSeizeActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922604720123")) {
                Intent intent = new Intent(context, InstitutionResearchActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("802300060001")) {
                // Uses AMSConfigSettingActivity instead of ConfigSettingActivity and passes
                // hastitlebar false. It fills the style into amsConfigUrlFormat with the same
                // white/black rule as the other style-based pages.
                String style = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? "white" : "black";
                Intent intent1 = new Intent(context, AMSConfigSettingActivity.class);
                String url = String.format(UrlConstants.amsConfigUrlFormat, style);
                intent1.putExtra("hastitlebar", false);

                intent1.putExtra("stock_commom_url", url);
                intent1.putExtra("function_name", EventNames.amsList);

                context.startActivity(intent1);
                return true;
            }
            else if ("922603250116".equals(functionId) || "922603250120".equals(functionId)) {
                context.startActivity(new Intent(context, FundComparisonMainActivity.class));
                return true;
            }
            else if (functionId.equals("922603250133")) {
                Intent intent = new Intent(context, FundAwkwardActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250033")) {
                UserActionTracker.track("BOND_ABNORMAL_TRANSACTION");
                Intent intent = new Intent(context, BondTransaction2Activity.class);
                intent.putExtra("tabIndex", params.getExtras().getInt("selectIndex", 0));
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250107")) {
                Intent intent = new Intent(context, BSCActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("204001002")) {
                // setPackage here uses the application's package from AppContextHolder rather than
                // the passed context. For this explicit class intent, setClass has already fixed
                // the target.
                Intent intent = new Intent(context, StockTradeInfoExtendActivity.class);
                intent.putExtra("windcode",params.getWindCode());
                intent.setPackage(AppContextHolder.getApplication().getPackageName());
                intent.putExtra("tabIndex", 5);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922606170001")) {
                Intent intent = new Intent(context, StockFundWelmeVanActivity.class);
                String data = params.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    int selectIndex = jsonObject.getIntValue("selectIndex");
                    intent.putExtra("selectIndex", selectIndex);
                }
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750043")) {
                Intent intent = new Intent(context, WindIndustrySelectActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750044")) {
                Intent intent = new Intent(context, ShortElfMonitorActivity2.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750054")) {
                Intent intent = new Intent(context, AlertBoxMainActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750060")) {
                Intent intent = new Intent(context, MMQListActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750056")) {
                Intent intent = new Intent(context, LawsMainActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750102")) {
                Intent intent = new Intent(context, ViolationsMainActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750104")) {
                Intent intent = new Intent(context, RegulatoryLettersActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922300070085") && "UserApp".equals(tag)) {
                UserActionTracker.track("STOCK_DES");
                Intent intent = new Intent();
                intent.setClass(context, F9SeriesActivityV2.class);
                String windcode = params.getWindCode();
                if(TextUtils.isEmpty(windcode)){
                    windcode = "600000.SH";
                }
                intent.putExtra("windcode", windcode);
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "公司资料");
                }
                else {
                    intent.putExtra("tabName", "Company Profile");
                }
                intent.putExtra("tabIndex", 0);
                EventBus.getInstance().record("F5_DEEPINFO");
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922300070128")) {
                Intent intent = new Intent();
                intent.setClass(context, BasicTermsViewPagerActivity.class);
                String bondcode = params.getWindCode();
                if(TextUtils.isEmpty(bondcode)){
                    bondcode = "160210.IB";
                }
                intent.putExtra("windcode", bondcode);
                intent.putExtra("tabIndex", 0);
                intent.putExtra("showPopView",true);

                EventBus.getInstance().record("F5_INFO_BONDINFOTAB");

                if (EventBus.getInstance().isMarked("F5_INFO_BONDINFOTAB",null)) {
                    intent.putExtra("myAppName", EventBus.getInstance().getAppName("922300070128"));
                    List<AppItem> apps = MyAppManager.getInstance().getAppList();
                    if (apps != null && ListUtils.size(apps) >= 15) {
                        intent.putExtra("myAppIsFull", true);
                    }
                }

                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750081")) {
                Intent intent = new Intent();
                intent.setClass(context, CBASpeedActivity.class);
                intent.putExtras(params.getExtras());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750111")) {
                Intent intent = new Intent();
                UserActionTracker.track("HOME_BOND_DEFAULT");
                intent.setClass(context, DebtDefaultActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750114")) {
                Intent intent = new Intent();
                UserActionTracker.track("HOME_BOND_DEFAULT");
                intent.setClass(context, DebtDefaultActivity.class);
                intent.putExtra("fragmentIndex", 2);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250103")) {
                // This branch and the next six start their targets without a return statement, so
                // each reports false to the caller even after a successful launch.
                ARouter.getInstance().build("/windinfo/arbitrage").navigation();
            }
            else if (functionId.equals("922604710308")) {
                Intent intent = new Intent();
                intent.setClass(context, FuturesPositionAnalysisActivity.class);
                context.startActivity(intent);
            }
            else if (functionId.equals("922603250170")) {
                Intent intent = new Intent();
                intent.setClass(context, BondMarketWatchActivity.class);
                // function_name is set before putExtras copies the params' extras, so a
                // "function_name" already in the extras replaces the one set here.
                // BOND_ARG_FROM_UIB reads as false when absent.
                if(params.getExtras().getBoolean("BOND_ARG_FROM_UIB")){
                    intent.putExtra("function_name", ResourceUtils2.getString(StringRes2.settings_xyz));
                }
                intent.putExtras(params.getExtras());
                context.startActivity(intent);
            }
            else if (functionId.equals("922607850001")) {
                Intent intent = new Intent();
                intent.setClass(context, BondProgressIssuanceAppletActivity.class);
                intent.putExtras(params.getExtras());
                context.startActivity(intent);
            }
            else if (functionId.equals("922604720120")) {
                Intent intent = new Intent(context, BondLGFVMapAppletActivity.class);
                intent.putExtras(params.getExtras());
                context.startActivity(intent);
            }
            else if (functionId.equals("922604720121")) {
                context.startActivity(new Intent(context, BondLGFVListNewAppletActivity.class));
            }
            else if (functionId.equals("922607850002")) {
                context.startActivity(new Intent(context, BondLGFVComparisonAppletActivity.class));
            }
            else if (functionId.equals("922602540001")) {
                // Commodity data screen; the code defaults to CU.SHF. The windcode extra carries
                // the product code form that FuturesController derives, while realWindcode keeps
                // the code as given.
                Intent intent = new Intent();
                String windCode = params.getWindCode();
                if (TextUtils.isEmpty(windCode)) {
                    windCode = "CU.SHF";
                }
                intent.setClass(context, GoodsVarietyDataActivity.class);
                // stockName is added only when FundCodeUtil reports a non-empty short name. The
                // EventBus and 15-app logic below matches the other my-app branches.
                String wCode = FuturesController.toProductCode(windCode);
                if (!TextUtils.isEmpty(FundCodeUtil.getInfo(windCode).shortName)) {
                    intent.putExtra("stockName", FundCodeUtil.getInfo(windCode).shortName);
                }
                intent.putExtra("windcode", wCode);
                intent.putExtra("realWindcode", windCode);
                intent.putExtra("tabIndex", 0);
                intent.putExtra("showPopView",true);

                EventBus.getInstance().record("GOODS_F9_ENTER");
                if (EventBus.getInstance().isMarked("GOODS_F9_ENTER",null)) {
                    intent.putExtra("myAppName", EventBus.getInstance().getAppName("922602540001"));
                    List<AppItem> apps = MyAppManager.getInstance().getAppList();
                    if (apps != null && ListUtils.size(apps) >= 15) {
                        intent.putExtra("myAppIsFull", true);
                    }
                }

                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750055")) {
                // The futures overview and the bond pages that follow open fixed URLs in
                // ConfigSettingActivity, each with its own tracking name and the requested id as
                // adfAppeltFuncitonId. 922601750109-0001 reuses the first-market URL with
                // "/CRBond" appended and the same tracking name as 922601750109.
                UserActionTracker.track(EventNames.homeFuturesMarketOverview);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = UrlConstants.futuresOverviewUrl;
                intent.putExtra("stock_commom_url", url);
                intent.putExtra("function_name", EventNames.homeFuturesMarketOverview);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);

                return true;
            }
            else if (functionId.equals("922601750109")) {
                UserActionTracker.track("ACTION_BOND_FIRST_MARKET");
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("stock_commom_url", F5CommonUrls.bondFirstMarketUrl);
                intent.putExtra("function_name", "ACTION_BOND_FIRST_MARKET");
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);

                return true;
            }
            else if (functionId.equals("922601750109-0001")) {
                UserActionTracker.track("ACTION_BOND_FIRST_MARKET");
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("stock_commom_url", F5CommonUrls.bondFirstMarketUrl+"/CRBond");
                intent.putExtra("function_name", "ACTION_BOND_FIRST_MARKET");
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750119")) {
                UserActionTracker.track("ACTION_BOND_ABS");
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("stock_commom_url", F5CommonUrls.absUrl);
                intent.putExtra("function_name", "ACTION_BOND_ABS");
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922602770001")) {
                // Whether the data guide was seen is stored in ConfigStore under the account id
                // plus "DATA_GUIDE_KEY", or under "DATA_GUIDE_KEY" alone when there is no auth
                // data. A stored "0", which is also the default for an absent key, shows
                // DataExplorerGuideActivity, but only for a Chinese UI. Any other value, or a
                // non-Chinese UI, opens SecuritySearchActivity. An empty stored value opens
                // nothing and still returns true.
                AuthData au = SkyProcessor.getInstance().getAuthData();
                String key = "";
                if(au != null){
                    key += au.AccountID;
                }
                key += "DATA_GUIDE_KEY";
                String val = ConfigStore.getInstance().getValue(key, "0");
                if(!TextUtils.isEmpty(val)){
                    if(val.equals("0") && AppLanguageUtils.isChinese()){
                        Intent intent = new Intent();
                        intent.setClass(context, DataExplorerGuideActivity.class);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(context, SecuritySearchActivity.class);
                        context.startActivity(intent);
                    }
                }
                return true;
            }
            else if (functionId.equals("922601750092")) {
                Intent intent = new Intent();
                intent.setClass(context, HotStockActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250006")) {
                // These market list branches open their screens directly; only the HK list passes
                // a tab, fixed at 2.
                context.startActivity(new Intent(context, BondOverseasActivity.class));
                return true;
            }
            else if (functionId.equals("922603250024")) {
                context.startActivity(new Intent(context, CNMarketListActivity.class));
                return true;
            }
            else if (functionId.equals("922603250104")) {
                Intent intent = new Intent(context, HKMarketListActivity.class);
                intent.putExtra("tabIndex", 2);
                context.startActivity(intent);
                return true;
            }
            else if(functionId.equals("922601140045")){
                // Opens the login flow through LoginManager2 and reports the request as handled
                // whatever the login outcome.
                LoginManager2.getInstance().openLogin(context);
                return true;
            }

            else if (functionId.equals("922603250105")) {
                // This and the similar branches below open a fixed UrlConstants page through the
                // ConfigSettingActivity action, each with its own tracking event and the requested
                // id as adfAppeltFuncitonId. setPackage keeps the implicit intent inside this app.
                UserActionTracker.track("BOND_UNDERWRITING_LIST");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.underwritingUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250171")) {
                // Unlike the web page branches around it, this opens BondUnderwritingMainActivity
                // directly. It has no return, so it reports false after launching.
                UserActionTracker.track("BOND_UNDERWRITING_LIST_WIND");
                Intent intent = new Intent(context, BondUnderwritingMainActivity.class);
                context.startActivity(intent);
            }
            else if (functionId.equals("922603250102")) {
                UserActionTracker.track("CB_ISSURANCE");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.cbIssuanceUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250032")) {
                UserActionTracker.track("LOCAL_DEBT");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.localDebtUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250126")) {
                UserActionTracker.track("New_Debt_Pricing");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.newDebtPricingUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250031")) {
                UserActionTracker.track("HEDGE_FUND");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.hedgeFundUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250011")) {
                UserActionTracker.track("HOME_MANAGERMENT_PRODUCETS_DEFAULTS");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.managementProductDefaultsUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603660036")) {
                UserActionTracker.track("FUND_WIND_THE_BEST_PEF");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.fundWindBestPefUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603660037")) {
                UserActionTracker.track("FUND_CALENDAR");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.fundCalendarUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603660032")) {
                UserActionTracker.track("FUND_MARKET_OVERVIEW");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.fundMarketOverviewUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603660034")) {
                UserActionTracker.track("FUND_COMPANY_SIZE");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.fundCompanySizeUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603660033")) {
                UserActionTracker.track("FUND_PHASE_STATISTICS");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.fundPhaseStatisticsUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603660035")) {
                UserActionTracker.track("FUND_BROKERAGE");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.fundBrokerageUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922601750082")) {
                UserActionTracker.track("HOME_FUTURE_SUBJECT");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.futureSubjectUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250121")) {
                // The tab has two sources. When "data" parses to a JSON object, its "index" string
                // sets tabIndex: {"index":"2"} gives 2, and a non-numeric index gives 0 through
                // parseIntOrDefault; no subTabIndex is sent then. Otherwise tabIndex and
                // subTabIndex come from the extras with 0 defaults.
                Intent intent = new Intent(context, StockPopularityTabActivity.class);
                int tabIndex = 0;
                if (params != null) {
                    JSONObject obj = JsonUtils2.parseJsonObject(params.getString("data"));
                    if (obj != null) {
                        String index = obj.getString("index");
                        tabIndex = NumberUtils2.parseIntOrDefault(index, 0);
                        intent.putExtra("tabIndex", tabIndex);
                    } else {
                        tabIndex = params.getExtras().getInt("tabIndex", 0);
                        int subTabIndex = params.getExtras().getInt("subTabIndex", 0);
                        intent.putExtra("tabIndex", tabIndex);
                        intent.putExtra("subTabIndex", subTabIndex);
                    }
                }

                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250124")) {
                UserActionTracker.track("WINSIGHTS_START");
                Intent intent = new Intent();
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.setAction("wind.android.ConfigSettingActivity");
                intent.putExtra("stock_commom_url", UrlConstants.winsightsUrl);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("921500070144")) {
                // Adding the pair to FundCodeUtil's recent list, with -1 and null as the other
                // arguments, needs both a code and a "windname". Opening tab 3 needs only the
                // code. With no code nothing opens and true is still returned, and errors are
                // logged inside the branch, so they do not become false.
                try{
                    String windcode = params.getWindCode();
                    String name = params.getString("windname");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(windcode)) {
                        FundCodeUtil.addRecent(windcode, name, -1, null);
                    }
                    if(!TextUtils.isEmpty(windcode)) {
                        Intent intent1 = new Intent(context, StockTradeInfoExtendActivity.class);
                        intent1.putExtra("windcode",windcode);
                        intent1.putExtra("tabIndex", 3);
                        context.startActivity(intent1);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                return true;
            }
            else if ("922602750001".equals(functionId)) {
                // Opens the note list through its static start helper with an empty string
                // argument.
                NoteListActivity.start(context, "");
                return true;
            }
            else if ("922300030108".equals(functionId)) {
                // Like the other ARouter branches that pass no context, this route is started by
                // ARouter from its own application context.
                ARouter.getInstance().build("/F5/sinoUSSpread").navigation();
                return true;
            }
            else if ("802300030014".equals(functionId)) {
                Intent intent = new Intent();
                intent.setClass(context, SubjectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030051".equals(functionId)) {
                Intent intent = new Intent("windinfo.android.bussiness.setting.setting.ReportListActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030022".equals(functionId)) {
                // This and the similar branches below open MarketDetailActivity with a localized
                // title and a fixed plateId and morePlateId pair, passed on as given. Some pairs
                // share a plateId and differ only in morePlateId or title, and a few pass an empty
                // morePlateId. With REORDER_TO_FRONT, a running MarketDetailActivity is brought
                // forward and receives these extras through onNewIntent instead of a fresh
                // onCreate.
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_hsdp_title));
                intent.putExtra("morePlateId", "1000");
                intent.putExtra("plateId", "a399010103000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030023".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_hyzd_title));
                intent.putExtra("morePlateId", "1017");
                intent.putExtra("plateId", "a39901012e000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030024".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_bkgn_title));
                intent.putExtra("morePlateId", "1008");
                intent.putExtra("plateId", "a39901012c000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030068".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_fzfp_title));
                intent.putExtra("morePlateId", "1026");
                intent.putExtra("plateId", "a001010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030145".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_zywh_title));
                intent.putExtra("morePlateId", "3000");
                intent.putExtra("plateId", "a602020000000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030069".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_fdfp_title));
                intent.putExtra("morePlateId", "1027");
                intent.putExtra("plateId", "a001010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030025".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_mzsc_title));
                intent.putExtra("morePlateId", "");
                intent.putExtra("plateId", "a39901010c000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030026".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_ofzd_title));
                intent.putExtra("morePlateId", "");
                intent.putExtra("plateId", "a39901010b000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030027".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_ytsc_title));
                intent.putExtra("morePlateId", "");
                intent.putExtra("plateId", "a39901010a000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030044".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_hgt_title));
                intent.putExtra("morePlateId", "1001");
                intent.putExtra("plateId", "1000014938000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030045".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_ggth_title));
                intent.putExtra("morePlateId", "1024");
                intent.putExtra("plateId", "1000014939000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030046".equals(functionId)) {
                // The AH detail screen gets no extras, only the reorder flag.
                Intent intent = new Intent(context, MarketAHDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030047".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_zzfp_title));
                intent.putExtra("morePlateId", "1001");
                intent.putExtra("plateId", "a005010700000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030048".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_zdfp_title));
                intent.putExtra("morePlateId", "1002");
                intent.putExtra("plateId", "a005010700000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030049".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_bpph_title));
                intent.putExtra("morePlateId", "1001");
                intent.putExtra("plateId", "a005010800000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030052".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_zfb_title));
                intent.putExtra("morePlateId", "1018");
                intent.putExtra("plateId", "a001010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030053".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_dfb_title));
                intent.putExtra("morePlateId", "1019");
                intent.putExtra("plateId", "a001010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030054".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_hslb_title));
                intent.putExtra("morePlateId", "1020");
                intent.putExtra("plateId", "a001010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030055".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_zfb_title));
                intent.putExtra("morePlateId", "1021");
                intent.putExtra("plateId", "a002010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030056".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_dfb_title));
                intent.putExtra("morePlateId", "1022");
                intent.putExtra("plateId", "a002010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030057".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_cjje_title));
                intent.putExtra("morePlateId", "1023");
                intent.putExtra("plateId", "a002010100000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030058".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_ztsc_title));
                intent.putExtra("morePlateId", "1000");
                intent.putExtra("plateId", "a39901011u000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030061".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_zywh_title));
                intent.putExtra("morePlateId", "1005");
                intent.putExtra("plateId", "1000017199000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030062".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_rmbwh_title));
                intent.putExtra("morePlateId", "1005");
                intent.putExtra("plateId", "1000016311000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300030063".equals(functionId)) {
                Intent intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("title", ResourceUtils2.getString(StringRes2.page_rmbzjj_title));
                intent.putExtra("morePlateId", "1005");
                intent.putExtra("plateId", "a601010000000000");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300030018".equals(functionId)) {
                // Uses the same style-filled stock list URL as 922300030050, but without tracking,
                // function name or id extras.
                String style = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? "white" : "black";
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("stock_commom_url", String.format(UrlConstants.stockListUrlFormat, style));
                context.startActivity(intent);
                return true;
            }
            else if ("922300040058".equals(functionId) || "922300040059".equals(functionId)) {
                // Three entries open MyFavouriteMainActivity: this id pair with no tab extra, then
                // tabIndex 1 and tabIndex 2.
                Intent intent = new Intent(context, MyFavouriteMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300040060".equals(functionId)) {
                Intent intent = new Intent(context, MyFavouriteMainActivity.class);
                intent.putExtra("tabIndex", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("922300040061".equals(functionId)) {
                Intent intent = new Intent(context, MyFavouriteMainActivity.class);
                intent.putExtra("tabIndex", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
            else if ("802300040001".equals(functionId) || "80230004".equals(functionId)
                    || "802300040015".equals(functionId) || TextUtils.equals(functionId, "922601751032")) {
                // Four ids lead to the IM screen, but only when ImMainActivity.canStart allows it
                // for this context; true is returned either way. launchFromFloat is copied from
                // the extras and reads as false when absent.
                if (ImMainActivity.Companion.canStart(context)) {
                    Intent intent = new Intent(context, ImMainActivity.class);
                    intent.putExtra("adfAppeltTitleKey", "Messenger");
                    intent.putExtra("launchFromFloat", params.getExtras().getBoolean("launchFromFloat"));
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                }
                return true;
            }
            else if ("802300040016".equals(functionId)) {
                // Opens the start activity by its action name with only FuncJump_To_iWind_More
                // set, and with no functionId or tabId extras.
                Intent intent = new Intent(AppContextHolder.getContext().getPackageName() + ".start.activity");
                intent.setPackage(context.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putBoolean("FuncJump_To_iWind_More", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }
            else if ("802300040022".equals(functionId)) {
                // Opens a friend selection screen with a fixed extras bundle: single selection,
                // select_again on, request code 1. Nothing from params is used.
                Bundle bundle = new Bundle();
                bundle.putString("sharefrom", "frinedshare");
                bundle.putInt("search_visibility", 0);
                bundle.putString("select_type", "Friend");
                bundle.putBoolean("multiple", false);
                bundle.putBoolean("select_again", true);
                bundle.putInt("request_code", 1);
                Intent intent = new Intent(context, SelectFriendsOrGroupsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }
            else if ("802300040018".equals(functionId)) {
                AddFriendActivity.Companion.launch(context);
                return true;
            }
            else if ("802300040035".equals(functionId)) {
                // This id and the next report handled without starting anything.
                return true;
            }
            else if ("802300040036".equals(functionId)) {
                return true;
            }
            else if ("802300040014".equals(functionId)) {
                // Same login-id check as 922601980130, but this branch has no return, so this id
                // reports false after opening either screen.
                if (0 == WMDataCenter.instance.getLoginUserId()) {
                    Intent intent = new Intent(context, BindIwindActivity.class);
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                } else {
                    WMOnlineServiceChatFragment.Companion.openOnlineService(context);
                }
            }
            else if ("922300040039".equals(functionId) || "92230004".equals(functionId)) {
                // toCalendar returns the intent used here. A null return would reach startActivity
                // and end in the outer catch.
                context.startActivity(toCalendar(context));
                return true;
            }
            else if ("922300030120".equals(functionId)) {
                ARouter.getInstance().build("/windinfo/overseasInvestmentHoldings").navigation();
                return true;
            }
            else if ("922300040056".equals(functionId)) {
                context.startActivity(toShareFriend(context));
                return true;
            }
            else if (functionId.equals("922607859999-0001")) {
                // The content id is marked read through ChangeColorUtils before a one-item detail
                // model with info type "10" and a fixed column name goes to ChatNavigator. The
                // branch has no return and reports false.
                String naId = params.getContentId();
                ChangeColorUtils.markRead(naId);
                WindInfoDetailJumpModel detailJumpModel = new WindInfoDetailJumpModel();
                WindNaModel naModel = new WindNaModel();
                naModel.setInfoType("10");
                naModel.setNaId(naId);
                detailJumpModel.getInfoModels().add(naModel);
                detailJumpModel.setColumnName("城投舆情");
                ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(detailJumpModel);
            }
            else if ("801500030015".equals(functionId)) {
                // startSubjectDetail catches its own errors, so this branch returns true even when
                // the subject cannot be opened.
                startSubjectDetail(params.getContentId());
                return true;
            }
            else if ("1000022410000001".equals(functionId)) {
                context.startActivity(new Intent(context, BondDebtListActivity.class));
                return true;
            }
            else if (functionId.equals("92260113") || functionId.equals("922601130001")
                    || functionId.equals("922604720041")) {
                // Three ids open the debt calendar. When "data" holds JSON with a non-empty
                // "section", that value is forwarded. Data that is not JSON makes parseObject
                // throw, and the outer catch turns the request into false without opening
                // anything.
                Intent intent = new Intent();
                intent.setClass(context, BondDebtCalendarActivity.class);
                String data = params.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    String section = JSON.parseObject(data).getString("section");
                    if (!TextUtils.isEmpty(section)) {
                        intent.putExtra("section", section);
                    }
                }
                context.startActivity(intent);
                return true;
            }
            else if ("922601120002".equals(functionId)) {
                // Two DebtSpeedActivity entries differ only in tabIndex, 1 or 2. The options
                // screen after them takes no extras.
                Intent intent = new Intent(context, DebtSpeedActivity.class);
                intent.putExtra("tabIndex", 1);
                context.startActivity(intent);
                return true;
            }
            else if ("922601120003".equals(functionId)) {
                Intent intent = new Intent(context, DebtSpeedActivity.class);
                intent.putExtra("tabIndex", 2);
                context.startActivity(intent);
                return true;
            }
            else if ("922601120004".equals(functionId)) {
                context.startActivity(new Intent(context, DebtOptionsActivity.class));
                return true;
            }
            else if ("922601460001".equals(functionId) || "922601750002".equals(functionId)
                    || "92260146".equals(functionId)) {
                // This branch and the next both need auth data from SkyProcessor. Without it they
                // return true without opening anything, so the request is consumed with no visible
                // result. The style is "black" unless the style type is STYLE_WHITE.
                String style = "black";
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                    style = "white";
                }
                if (SkyProcessor.getInstance().getAuthData() == null) {
                    return true;
                }
                String url = String.format(UrlConstants.creativeBusinessUrlFormat, style);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("stock_commom_url", url);
                context.startActivity(intent);
                return true;
            }
            else if ("922601460002".equals(functionId)) {
                String style = "black";
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                    style = "white";
                }
                if (SkyProcessor.getInstance().getAuthData() == null) {
                    return true;
                }
                String url = String.format(ConfigUrls.fundOverviewUrlFormat, style);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("stock_commom_url", url);
                context.startActivity(intent);
                return true;
            }
            else if ("922601120001".equals(functionId) || "922601750036".equals(functionId)) {
                // Two ids share the CFETS screen, with the selectIndex-to-tabIndex renaming and a
                // default of 0.
                Intent intent = new Intent(context, DebtCFETSDetailActivity.class);
                intent.putExtra("tabIndex", params.getExtras().getInt("selectIndex", 0));
                context.startActivity(intent);
                return true;
            }
            else if ("92260175003601".equals(functionId)) {
                context.startActivity(new Intent(context, DebtExchangeActivity.class));
                return true;
            }
            else if ("922601750034".equals(functionId)) {
                context.startActivity(new Intent(context, DebtOptionalActivity.class));
                return true;
            }
            else if (functionId.equals("921500070130")) {
                // Same recent-list rule as 921500070144: addRecent needs both code and name, the
                // launch only the code. The screen opens on tab 1 with a localized tab name, and
                // this branch has no try of its own.
                String windcode = params.getWindCode();
                String name = params.getString("windname");
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(windcode)) {
                    FundCodeUtil.addRecent(windcode, name, -1, null);
                }
                if(!TextUtils.isEmpty(windcode)) {
                    Intent intent1 = new Intent(context, F9SeriesActivityV2.class);
                    intent1.putExtra("tabName", ResourceUtils2.getString(StringRes2.top10_floating_shareholders));
                    intent1.putExtra("windcode", windcode);
                    intent1.putExtra("tabIndex", 1);
                    context.startActivity(intent1);
                }
                return true;
            }
            else if ("922601750049".equals(functionId)) {
                // A non-empty "id" opens an enterprise screen built by EnterpriseJumpUtils for
                // that code. Otherwise the WFC main screen opens, with "mobileRedictContent"
                // forwarded as redirectUrl when present, and only this second path sends a
                // tracking event.
                String windcode = params.getString("id");
                Intent intent;
                if(!TextUtils.isEmpty(windcode)){
                    intent = EnterpriseJumpUtils.buildEnterpriseIntent(context, windcode);
                }else{
                    String mobileRedictContent  = params.getString("mobileRedictContent");
                    UserActionTracker.track(EventNames.actionEnterprise);
                    intent = new Intent(context, WFCMainActivity.class);
                    if (!TextUtils.isEmpty(mobileRedictContent)) {
                        intent.putExtra("redirectUrl", mobileRedictContent);
                    }
                }
                context.startActivity(intent);
                return true;

            }
            else if ("922300020082".equals(functionId)) {
                // Like 922601750049, but it uses buildEnterpriseIntentAlt, has no redirect, and
                // sends a tracking event on both paths, a different one for each.
                String windcode = params.getString("id");
                Intent intent;
                if (!TextUtils.isEmpty(windcode)) {
                    intent = EnterpriseJumpUtils.buildEnterpriseIntentAlt(context, windcode);
                    UserActionTracker.track(EventNames.enterpriseDetail);
                } else {
                    UserActionTracker.track(EventNames.actionEnterprise);
                    intent = new Intent(context, WFCMainActivity.class);
                }
                context.startActivity(intent);
                return true;
            }
            else if ("922603090002".equals(functionId)) {
                Intent intent = new Intent(context, IntelligentActivity.class);
                intent.putExtra("select_tab_index", 1);
                context.startActivity(intent);
                return true;
            }
            else if ("80230009".equals(functionId)) {
                // join by "sign" or "id"; a new meeting is only started when neither "meetingId" nor "id" is given
                String meetingId = params.getString("sign");
                if (TextUtils.isEmpty(meetingId)) {
                  meetingId = params.getString("id");
                }
                if (!TextUtils.isEmpty(meetingId)) {
                    // Success needs no action. On failure the helper's message is shown as a
                    // toast, and any error from the toast itself is logged.
                    PeaCallHelper.joinMeeting(context,meetingId,new PeaCallHelper.PeaCallCallback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onFailed(String str) {
                            try {
                                ToastUtils2.show(str);
                            } catch (Throwable th) {
                                Logger.getInstance().tryCatchLog(getClass().getName(), th);
                            }
                        }
                    });
                } else {
                    // In this else branch "sign" and "id" are both empty, so the nested check
                    // comes down to whether "meetingId" is empty. Empty starts a new meeting,
                    // while a non-empty meetingId leads to no call at all. All three outcomes
                    // return true.
                    String roomId = params.getString("meetingId");
                    if (TextUtils.isEmpty(TextUtils.isEmpty(roomId) ? params.getString("id") : roomId)) {
                        PeaCallHelper.startMeeting(context,new PeaCallHelper.PeaCallCallback() {
                            @Override
                            public void onSuccess() {
                            }
                            @Override
                            public void onFailed(String str) {
                                try {
                                    ToastUtils2.show(str);
                                } catch (Throwable th) {
                                    Logger.getInstance().tryCatchLog(getClass().getName(), th);
                                }
                            }
                        });
                    }
                }
                return true;
            }
            else if ("922603250142".equals(functionId)) {
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                // A web page from a ServerConfig base plus a fixed path. The report and strategy
                // branches below follow the same shape and differ only in server key, path and
                // tracking event.
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.MOB_SERVER) + "/Mob.WFT.Web/M/thematic.html#/IndexFinder";
                intent.putExtra("stock_commom_url", url);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if ("922601751011".equals(functionId)){
                // The personal center opens with its id, a localized title, and the nav-right view
                // shown.
                Intent intent = new Intent(context, MineActivity.class);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.putExtra("adfAppeltTitleKey", ResourceUtils2.getString(StringRes2.personal_center));
                intent.putExtra("adfAppeltNavRightViewHide", false);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250163")) {
                UserActionTracker.track(EventNames.actionDailyReport);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.REPORT_SERVER) + "/web_share/index.html#/dailyReport";
                intent.putExtra("stock_commom_url", url);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250164")) {
                UserActionTracker.track(EventNames.actionThunderReport);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.REPORT_SERVER) + "/web_share/index.html#?a=666#/thunderReport";
                intent.putExtra("stock_commom_url", url);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250165")) {
                UserActionTracker.track(EventNames.actionDailyCheck);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.REPORT_SERVER) + "/web_share/index.html#/dailyCheck";
                intent.putExtra("stock_commom_url", url);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250167")) {
                UserActionTracker.track(EventNames.mainPower);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.strategyServerKey) + "/strategy/view/datacenter/mainpower/index.html";
                intent.putExtra("stock_commom_url", url);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250168")) {
                UserActionTracker.track(EventNames.kplReport);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.strategyServerKey) + "/web_share/index.html#/kplReport";
                intent.putExtra("stock_commom_url", url);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922603250166")) {
                // Same ARouter path as 922601750045 near the top of the method.
                ARouter.getInstance().build("/windinfo/PerformanceProjection").navigation();
                return true;
            }
            else if (functionId.equals("922603250169")) {
                UserActionTracker.track(EventNames.soldBought);
                Intent intent = new Intent(context, ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.soldBoughtServerKey) + "/strategy/view/datacenter/soldbought/index.html";
                intent.putExtra("stock_commom_url", url);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            }
            else if(functionId.equals("922603250153")){
                // A direct launch. The next branch maps two ids to StockPopularityTabActivity on
                // tab 2.
                Intent intent = new Intent(context, HotFundActivity.class);
                context.startActivity(intent);
                return true;
            }
            else if(functionId.equals("802300030016") || functionId.equals("922603250152")) {
                Intent intent = new Intent(context, StockPopularityTabActivity.class);
                intent.putExtra("tabIndex", 2);
                context.startActivity(intent);
                return true;
            }
            else if("922300040072".equals(functionId)){
                // Launches the WMHero screen through its companion but has no return, so it
                // reports false.
                WMHeroActivity.Companion.launch(context);
            }else if("922605110001".equals(functionId)){
                context.startActivity(new Intent(context, MenuSearchActivity.class));
                return true;
            }
            else if ("800000020001".equals(functionId)) {
                // Opens the speed detail screen by action. Before the launch, a one-element code
                // array built from "windcode" is stored in F5Session. topTabViewEnum and
                // selectedSubType travel as ints, with -1 passed to parseIntOr as the fallback,
                // and selectedSubType is stored under the key selectedTab.
                Intent intent = new Intent("windinfo.android.WindInfoSpeedDetailActivity");
                intent.setPackage(context.getPackageName());
                String[] windCodes = new String[]{params.getString("windcode")};
                String topTabViewEnum = params.getString("topTabViewEnum");
                String selectedSubType = params.getString("selectedSubType");
                Bundle bundle = new Bundle();
                bundle.putInt("topTabViewEnum", NumberUtils2.parseIntOr(topTabViewEnum,-1));
                bundle.putInt("selectedTab", NumberUtils2.parseIntOr(selectedSubType,-1));
                intent.putExtras(bundle);
                F5Session.getInstance().setWindCodes(windCodes);
                context.startActivity(intent);
                return true;
            }
            else if (functionId.equals("922605800001")) {
                ARouter.getInstance().build("/windinfo/indexInstituteDetail").navigation();
                return true;
            }
            else if(functionId.equals("922601750022")){
                context.startActivity(new Intent(context, CalendarActivity.class));
                return true;
            }
            else if (functionId.equals("922603250162")) {
                // Each missing piece ends the branch with true and no navigation: empty data,
                // JsonUtils2.parseJsonObject returning null, or an empty "detailId".
                String data = params.getString("data");
                if (TextUtils.isEmpty(data)) {
                    return true;
                }
                JSONObject obj = JsonUtils2.parseJsonObject(data);
                if (obj == null) {
                    return true;
                }
                // detailId is cast to String, so a non-string value such as a number throws
                // ClassCastException, which the outer catch turns into false. A one-item list then
                // goes to ChatNavigator with type "06" and start position 0.
                String path = (String) obj.get("detailId");
                if (TextUtils.isEmpty(path)) {
                    return true;
                }
                ArrayList newsList = new ArrayList<>();
                NewsTitleModel model = new NewsTitleModel();
                model.newsId = path;
                ListUtils.add(newsList, model);
                ChatNavigator chatObject = ServiceLocator.get(ChatNavigator.class);
                chatObject.jumpInfoActivity("06", newsList, 0);
                return true;
            }
            else if(functionId.equals("922601751133")){
                // Opens the store page through a market: URI. If no app can handle it,
                // startActivity throws and the catch yields false. On success the missing return
                // also yields false.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=windinfo.android")));
            } else if (functionId.equals("922602570006")) {
                // Same guard sequence as 922603250162, ending with the "content" string sent
                // through CastCommand.send.
                String data = params.getString("data");
                if (TextUtils.isEmpty(data)) {
                    return true;
                }
                JSONObject obj = JsonUtils2.parseJsonObject(data);
                if (obj == null) {
                    return true;
                }
                String content = (String) obj.get("content");
                if (TextUtils.isEmpty(content)) {
                    return true;
                }
                CastCommand.send(content);
                return true;
            } else if(functionId.equals("922300030134")){
                // The two option branches send their tracking event before starting the activity,
                // so it is sent even if the launch then throws.
                UserActionTracker.track(EventNames.marketOptionTType);
                context.startActivity(new Intent(context, BondOptionDetailActivity.class));
                return true;
            } else if(functionId.equals("922300030135")){
                UserActionTracker.track(EventNames.marketOptionAnalysis);
                context.startActivity(new Intent(context, BondOptionAnalysisActivity.class));
                return true;
            }
            else if(functionId.equals("922601750008")){
                // Tracks the id itself as the event name and opens search on index 0 with
                // "hotSearchKey" as the search word.
                UserActionTracker.track(functionId);
                ARouter.getInstance().build("/windinfo/search")
                        .withInt("index", 0)
                        .withString("searchword", params.getString("hotSearchKey"))
                        .navigation();
                return true;
            } else if(functionId.equals("922300030141")){
                context.startActivity(new Intent(context, OptionAIPricingActivity.class));
                return true;
            } else if(functionId.equals("922603670015")){
                // A non-empty windCode in the JSON data starts the issuer query with a no-op
                // finisher, so no screen is closed when the callback arrives. The branch returns
                // true whatever the query later reports.
                String data = params.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jObj = JSON.parseObject(data);
                    String windCode = jObj.getString("windCode");
                    if (!TextUtils.isEmpty(windCode)) {
                        toBondF5ByIssuer(windCode, () -> {});
                    }
                }
                return true;
            }else if(functionId.equals("922601751134")){
                // Both AgentWebActivity branches force the white skin through the SKIN_KEY extra,
                // whatever the current style. The first takes its URL from "mainUrl" through
                // toText; the second builds it from the sari server key and hides nothing on the
                // nav bar.
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString());
                intent.putExtra("hastitlebar", true);
                intent.putExtra("adfAppeltNavRightViewHide", true);
                String url = NumberUtils2.toText(params.getString("mainUrl"));
                intent.putExtra("stock_commom_url", url);
                context.startActivity(intent);
                return true;
            }else if(functionId.equals("922601751135")){
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString());
                intent.putExtra("hastitlebar", true);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                String url = ServerConfig.getInstance().buildUrl(ServerConfig.sariServerKey)+"/agentapp/index.html#/home";
                intent.putExtra("stock_commom_url", url);
                context.startActivity(intent);
                return true;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        // Reached by ids that match nothing, by branches that start something without returning,
        // and by any Throwable caught above.
        return false;
    }

    /**
     * Handles three ids that StringUtils2.matches accepts. It stores a one-element code array in
     * F5Session, then routes to /F5Adapter/f5detail at position 0 with the params' selected tab,
     * using the given context. Any other id, or a Throwable, gives false, which lets
     * processWithFucId's chain continue. tag is not read here.
     */
    private boolean gotoF5Detail(Context context, String functionId, String tag, JumpParams params) {
        try {
            if (StringUtils2.matches(functionId, "80230007")
                    || StringUtils2.matches(functionId, "802300070001")
                    || StringUtils2.matches(functionId, "801500070001")){
                String windCode = params.getWindCode();
                int index = params.getSelectedTab();
                // With a null wind code the array still has one element, null, and that is what
                // F5Session receives.
                String[] stockList = new String[1];
                stockList[0] = windCode;
                F5Session.getInstance().setWindCodes(stockList);
                ARouter.getInstance().build("/F5Adapter/f5detail")
                        .withInt("position", 0)
                        .withInt("selectedTab", index)
                        .navigation(context);
                return true;
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th);
        }
        return false;
    }

    /**
     * Opens a thematic web page described by a ThematicDataManager item. It proceeds only when
     * AppeltConfig has no value for the id or when showShare forces it, and it finds the item by
     * id plus the params' "function_name" title. No item, no base URL, or no address returns
     * false.
     */
    private static boolean gotoConfigSettingActivity(Context context, String functionId, JumpParams params, boolean showShare) {
        try {
            String web = AppeltConfig.getConfigValue(functionId);
            String title = params.getString("function_name");
            if (TextUtils.isEmpty(web) || showShare) {
                ThematicDataManager manager = ThematicDataManager.getInstance();
                ThematicDataItem item = manager.findItem(functionId, title);
                if (item != null) {
                    String url = "";
                    // The base URL comes from ServerConfig for the item's server name and falls
                    // back to the item's default server when that is empty. The address is then
                    // appended, so base B and address /a give B/a.
                    if (!TextUtils.isEmpty(item.getServerName())) {
                        url = ServerConfig.getInstance().buildUrl(item.getServerName());
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = item.getDefaultServer();
                    }
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(item.getAddress())) {
                        url = url + item.getAddress();
                        Intent intent = new Intent(context, ConfigSettingActivity.class);
                        intent.putExtra("adfAppeltNavRightViewHide", false);
                        intent.putExtra("stock_commom_url", url);
                        // The launch carries the item's own function id, not the id the caller
                        // passed in.
                        intent.putExtra("adfAppeltFuncitonId", item.getFunctionId());
                        intent.setPackage(context.getPackageName());
                        context.startActivity(intent);
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), th);
        }
        return false;
    }

    /**
     * Maps seven ids to a URL and title that open in ConfigSettingActivity. An eighth,
     * 922601750120, launches ShareConfigSettingActivity directly with needShare and the nav-right
     * view hidden. Any other id leaves url empty and returns false, as does an exception.
     */
    private static boolean pageJumpConfigSetting(Context context, String functionId, JumpParams params) {
        try {
            String url = "";
            String title = "";
            if (StringUtils2.matches(functionId, "922601750120")) {
                String windCode = params.getWindCode();
                // Both finance report ids fill financeReportUrlFormat with the language code first
                // and the wind code second.
                String urlString = String.format(UrlConstants.financeReportUrlFormat, AppLanguageUtils.getLanguageCode(), windCode);
                String titleString = ResourceUtils2.getString(StringRes2.finance_report_title_new);
                Intent intent = new Intent(context, ShareConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", true);
                intent.putExtra("stock_commom_url", urlString);
                intent.putExtra("adfAppeltTitleKey", titleString);
                intent.putExtra("adfAppeltFuncitonId", functionId);
                intent.putExtra("needShare", true);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                return true;
            } else if (StringUtils2.matches(functionId, "922601750156")) {
                String windCode = params.getWindCode();
                url = String.format(UrlConstants.financeReportUrlFormat, AppLanguageUtils.getLanguageCode(), windCode);
                title = ResourceUtils2.getString(StringRes2.one_sheet_financial_report);
            } else if (StringUtils2.matches(functionId, "922601750123")) {
                url =  UrlConstants.mainRatingReducedBondUrl;
                title = ResourceUtils2.getString(StringRes2.main_rating_reduced_bond);
            } else if (StringUtils2.matches(functionId, "922601750124")) {
                url = UrlConstants.debtRatingDownBondUrl;
                title = ResourceUtils2.getString(StringRes2.debt_rating_down_bond);
            } else if (StringUtils2.matches(functionId, "922601750125")) {
                url = UrlConstants.mainRatingReducedEnterpriseUrl;
                title = ResourceUtils2.getString(StringRes2.main_rating_reduced_enterprise);
            } else if (StringUtils2.matches(functionId, "922601750126")) {
                url = UrlConstants.ratingOutlookNegativeEnterpriseUrl;
                title = ResourceUtils2.getString(StringRes2.rating_outlook_negative_enterprise);
            } else if (StringUtils2.matches(functionId, "922601750127")) {
                url = UrlConstants.managementDefaultAllUrl;
                title = ResourceUtils2.getString(StringRes2.management_default_all);
            } else if (StringUtils2.matches(functionId, "922603250113")) {
                url = UrlConstants.govMobileUrl;
                title = ResourceUtils2.getString(StringRes2.gov_mobile);
                // Only this mapping also tracks and records its event, before the shared launch
                // code runs.
                UserActionTracker.track(EventNames.govMobile);
                EventBus.getInstance().record(EventNames.govMobile);
            }
            // An empty url marks an id outside the table. It also covers a table entry whose
            // UrlConstants value is empty, which is then treated the same way.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Intent intent = new Intent(context, ConfigSettingActivity.class);
            intent.putExtra("adfAppeltNavRightViewHide", false);
            intent.putExtra("stock_commom_url", url);
            intent.putExtra("adfAppeltTitleKey", title);
            intent.putExtra("adfAppeltFuncitonId", functionId);
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }

        return false;
    }

    /**
     * Turns the "data" JSON of an openurl push into a UrlInfo and opens it. PeaCall links go to
     * PeaCallHelper. Otherwise the embedded flag or the global internal-browser flag opens the URL
     * inside the app, trying the PDF viewer first, and anything else goes to an external
     * ACTION_VIEW. Returns false only when parsing yields no UrlInfo or something throws.
     */
    private boolean proOpenUrlPush(Context context, JumpParams params) {
        try {
            String req = params.getString("data");
            UrlInfo urlInfo = JsonUtils2.parseObject(req, UrlInfo.class);
            if (urlInfo != null) {
                String url = urlInfo.getUrl();
                // The presence check lowercases both sides. The literal "peacallServer" is then
                // replaced by the base URL built for the PeaCall key, and the rewritten URL is
                // stored back before the PeaCall check below.
                if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(ServerConfig.peaCallServerKey.toLowerCase())) {
                    String key = ServerConfig.peaCallServerKey;
                    url = url.replace("peacallServer",ServerConfig.getInstance().buildUrl(key));
                    urlInfo.setUrl(url);
                }
                // A recognised PeaCall link is handed to PeaCallHelper.openUrl and reported as
                // handled before any intent is built. Failures come back through the callback as a
                // toast.
                if (ServerConfig.isPeaCallLink(urlInfo.getUrl())) {
                    PeaCallHelper.openUrl(context,urlInfo.getUrl(),new PeaCallHelper.PeaCallCallback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onFailed(String str) {
                            try {
                                ToastUtils2.show(str);
                            } catch (Throwable th) {
                                Logger.getInstance().tryCatchLog(getClass().getName(), th);
                            }
                        }
                    });
                    return true;
                }
                Intent intent;
                // Either the push's own embed flag or the app-wide
                // AppConfigFlags.useInternalBrowser keeps the URL inside the app.
                if (urlInfo.isIsembed() || AppConfigFlags.useInternalBrowser) {

                    try {
                        // PDF detection is a case-insensitive ".pdf" suffix check. The file name
                        // is the last path segment with its four-character extension cut off, so
                        // ".../docs/report.pdf" gives "report". Its MD5 serves as both attach id
                        // and NA id, so the same file name gives the same ids.
                        if (!TextUtils.isEmpty(urlInfo.getUrl()) && urlInfo.getUrl().toLowerCase().endsWith(".pdf")) {
                            String[] urls = urlInfo.getUrl().split(File.separator);
                            String fileName = ListUtils.getItem(urls, ListUtils.length(urls) - 1);
                            fileName = fileName.substring(0, fileName.length() - 4);

                            WindNaModel infoModel = new WindNaModel();
                            AttachInfo attachInfo = new AttachInfo();
                            attachInfo.setAttachUrl(urlInfo.getUrl());
                            attachInfo.setAttachName(fileName);
                            attachInfo.setDisplayName(fileName);
                            attachInfo.setAttachId(MD5.getMD5(fileName));
                            List<AttachInfo> attachmentList = new ArrayList<>();
                            attachmentList.add(attachInfo);
                            infoModel.setAttachmentList(attachmentList);
                            infoModel.setNaId(MD5.getMD5(fileName));

                            // downloadAttachment returns the local path that goes to
                            // WindInfoPdfActivity with the name and the model. Any exception in
                            // this block is printed, and execution falls through to the web page
                            // path below.
                            String filePath = InfoAttachmentHelper.INSTANCE.downloadAttachment(attachInfo, infoModel, context);
                            intent = new Intent(context, WindInfoPdfActivity.class);
                            intent.putExtra("FilePath", filePath);
                            intent.putExtra("FileName", fileName);
                            intent.putExtra("InfoModel", infoModel);
                            intent.putExtra("ReadOnly", false);
                            context.startActivity(intent);
                            return true;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // backToMainLaunch is read from the extras with false as default, stored on
                    // urlInfo, then read back for the intent. isshare comes from the extras with 0
                    // as default.
                    boolean backToMainLaunch = params.getExtras().getBoolean("backToMainLaunch", false);
                    urlInfo.setBackToMainLaunch(backToMainLaunch);

                    intent = new Intent(context, ConfigSettingActivity.class);
                    intent.putExtra("stock_commom_url", urlInfo.getUrl());
                    intent.putExtra("hastitlebar", urlInfo.isHastitlebar());
                    intent.putExtra("hassearchbtn", urlInfo.isHassearchbtn());
                    intent.putExtra("title", urlInfo.getTitle());
                    intent.putExtra("backToMainLaunch", urlInfo.isBackToMainLaunch());
                    intent.putExtra("isshare", params.getExtras().getInt("isshare",0));
                } else {
                    // Outside embedded mode the system picks an app for the URL. If none can
                    // handle it, startActivity throws and the catch turns that into false.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlInfo.getUrl()));
                }
                context.startActivity(intent);
                return true;
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return  false;
    }



    /**
     * Wraps JsonUtils2.parseObject so that any Throwable it throws is logged and answered with
     * null instead of propagating to the caller.
     */
    public static <T> T parseObject(String jsonString, Class<T> clazz) {
        try {
            return JsonUtils2.parseObject(jsonString, clazz);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }


    @Override
    public void configJumpMeta(@NonNull List<JumpConfig<? extends JumpMeta>> messageJumpMetas) {
    }

    /**
     * Delegates to the RalraTorApi found through ServiceLocator. A failed lookup or call is logged
     * and answered with null.
     */
    @Override
    public String getGroupId() {
        try {
            RalraTorApi svc = ServiceLocator.get(RalraTorApi.class);
            return svc.getGroupId();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }


    public void jumpToNewsDetail(String newsId, Activity currentActivity) {

    }

    /**
     * Finds the entry with the given id in SubjectStore.subjects by a linear scan that stops at
     * the first match. It marks the entry read, then opens a one-item detail with info type "01"
     * through ChatNavigator. Any exception along the way is logged here and does not reach the
     * caller.
     */
    public static void startSubjectDetail(String subjectId) {
        try {
            SubjectTitleModel subject = null;
            int pos = -1;
            // With no match, pos stays -1 and is passed to ListUtils.get unchanged.
            for (int i = 0; i < ListUtils.size(SubjectStore.subjects); i++) {
                if (ListUtils.get(SubjectStore.subjects, i).subjectId.equals(subjectId)) {
                    pos = i;
                    break;
                }
            }
            subject = ListUtils.get(SubjectStore.subjects, pos);
            ChangeColorUtils.markRead(subject.subjectId);
            // isReaded is set on the entry taken from the shared SubjectStore list, so other code
            // holding that list sees the entry as read too.
            subject.isReaded = true;
            WindInfoDetailJumpModel detailJumpModel = new WindInfoDetailJumpModel();
            WindNewsModel windNews = new WindNewsModel();
            windNews.setInfoType("01");
            windNews.setNewsId(subjectId);
            detailJumpModel.getInfoModels().add(windNews);
            ChatNavigator chatObject = ServiceLocator.get(ChatNavigator.class);
            chatObject.jumpInfoActivity(detailJumpModel);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
    }

    /**
     * Resolves a URL template from MiddlewareResourceIds. A server key takes priority over a base
     * URL; either is joined with the entry path and "?skin=%s" before SessionUrls adds the session
     * id, leaving %s for a later String.format. A missing entry, an empty path, or no base at all
     * returns defaultUrl, and an exception returns null.
     */
    private static String getUrl(String entryName, String defaultUrl) {
        try {
            MiddlewareResourceIds.ResourceEntry entry = MiddlewareResourceIds.getEntry(entryName);
            if (entry != null && !TextUtils.isEmpty(entry.path)) {
                if (!TextUtils.isEmpty(entry.serverKey)) {
                    return SessionUrls.appendWindSessionId(ServerConfig.getInstance().buildUrl(entry.serverKey) + entry.path + "?skin=%s");
                }
                if (!TextUtils.isEmpty(entry.baseUrl)) {
                    return SessionUrls.appendWindSessionId(entry.baseUrl + entry.path + "?skin=%s");
                }
            }
            return defaultUrl;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }

    /**
     * Parses data as JSON, reads "windcode" and opens StockHolderViewPagerActivity on the given
     * tab. Only Exception is caught, and it is logged through saveThrowableLog, so the caller does
     * not see malformed data.
     */
    private static void startStockHolder(Context context, String data, int tabIndex) {
        try {
            JSONObject info = JSON.parseObject(data);
            String windCode = info.getString("windcode");
            Intent intent = new Intent(context, StockHolderViewPagerActivity.class);
            intent.putExtra("windcode", windCode);
            intent.putExtra("tabIndex", tabIndex);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().saveThrowableLog(PageJumpFactory.class.getName(), ex);
        }
    }

    /**
     * Returns an explicit intent for TopTenNewActivity, or null if building it throws.
     */
    public static Intent toTopTenList(Context context) {
        try {
            return new Intent(context, TopTenNewActivity.class);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }

    /**
     * Writes a fixed click marker to the log file before returning an intent for ReportActivity,
     * or null on failure.
     */
    public static Intent toReport(Context context) {
        try {
            Logger.getInstance().writeLog2File("click home003");
            return new Intent(context, ReportActivity.class);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }

    /**
     * 分享给朋友
     */
    public static Intent toShareFriend(Context context) {
        try {
            UserActionTracker.track(EventNames.inviteFriends);
            Intent intent = new Intent(context, ConfigSettingActivity.class);
            intent.putExtra("stock_commom_name", ResourceUtils2.getString(StringRes2.invite_friends_terminal));
            intent.putExtra("stock_commom_url", "file://" + BaseApplication.getInstance().getCacheDir().getPath() + "/wftmpage/WFTMPage/page/invite/index.html");
            return intent;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }

    /**
     * Asks BondIssuerQuery for a bond of the given issuer code and reacts when the callback fires.
     * Success first calls activityFinisher.finish(), then shows a no-issue-bond toast for an empty
     * code, or stores the code and routes to /F5Adapter/f5detail. Failure shows an error toast and
     * then finishes. Errors inside either callback are logged there.
     */
    public static void toBondF5ByIssuer(String code, ActivityFinisher activityFinisher){
        try{
            BondIssuerQuery.queryByIssuer(code, new IssuerCallback() {
                @Override
                public void onSuccess(@NonNull String windCode) {
                    try {
                    activityFinisher.finish();
                    if(TextUtils.isEmpty(windCode)){
                        ToastUtils.showLong(ResourceUtils2.getString(F5StringRes.bond_f5_no_issue_bond));
                    }else{
                        // The code is written to F5Session and a SubjectSelectedEvent is posted on
                        // RxBus before navigation, so both are in place when the detail route
                        // starts.
                        String[] windCodes = new String[]{windCode};
                        F5Session.getInstance().setWindCodes(windCodes);
                        SubjectSelectedEvent selectedEvent = new SubjectSelectedEvent(windCode);
                        RxBus.getDefault().post(selectedEvent);
                        ARouter router = ARouter.getInstance();
                        router.build("/F5Adapter/f5detail").withInt("position", 0).navigation();
                    }
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog(getClass().getName(), th);
                    }
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    try {
                    // On failure the toast comes before finish, the reverse of the success path,
                    // where finish runs first.
                    exception.printStackTrace();
                    ToastUtils.showLong(ResourceUtils2.getString(F5StringRes.f5_request_error2));
                    activityFinisher.finish();
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog(getClass().getName(), th);
                    }
                }
            });
        }catch (Throwable t){
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
    }

    /**
     * Returns an explicit intent for CalendarActivity, used by the 922300040039 branch, or null if
     * building it throws.
     */
    public static Intent toCalendar(Context context) {
        try {
            return new Intent(context, CalendarActivity.class);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(PageJumpFactory.class.getName(), t);
        }
        return null;
    }
}
