/*
 * Connects a web page in the app's shell to native Android features. Methods tagged with a
 * JSBridge action take the page's arguments as a string map, keyed by "jsonData", "callback" or
 * positional ParamsKey keys. Each one returns a string straight to the page, starts a native
 * screen, or begins an asynchronous load. The results of those loads are pushed back by loading
 * "javascript:" URLs into the same web view. All of them share the activity and web view given to
 * the constructor, a stock editor built on first use by the stock actions, a subscription manager
 * whose listener forwards pushes on the main thread, and a callback name and data pair set through
 * setCallbackInfo.
 */
package windinfo.android.bussiness.wfc.delegate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorletec.wfcinfo.activity.FundRankActivity;
import com.lorletec.wfcinfo.manager.SearchManager;
import com.lorletec.wfcinfo.utils.DeviceInfoUtils;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.lorletec.wfcinfo.wfcshare.WfcShareDelegate;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.MainUIActivity;
import com.selmetix.base.cache.F5Session;
import com.selmetix.db.CommDao;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.f5adaptermodel.activity.SpeedDetailActivity;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.init.jump.JumpHelper;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfChildInfo;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.delegate.AnnotationDelegate;
import com.selmetix.shell.jsintf.JSBridge;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.permission.PermissionRequester;
import com.milerix.android.dialog.LiveNewsShareDialog;
import com.milerix.android.dialog.LiveNewsShareHelper;

import context.AppContextHolder;

import device.DeviceIdUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import media.listener.MediaStateListener;

import login.LoginManager2;

import network.NetworkState;

import wfc.news.manager.WFCNewsManager;

import scan.ScanLauncher;

import skydata.SkyResult;

import ui.wui.dialog.PermissionDialogHelper;

import app.config.ConfigStore;
import app.config.JsonUtils2;
import app.config.ListUtils;
import utils.ParseUtils;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import windinfo.android.MainLaunchActivity;
import windinfo.android.WindInfoInit;
import windinfo.android.bussiness.home.fundresearch.FundResearchActivity;
import windinfo.android.bussiness.meeting.MeetingWebViewActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.search.WindSearchActivity;
import windinfo.android.bussiness.setting.MineActivity;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.shell.SubscribeManager;
import windinfo.android.bussiness.wfc.DetailActivity;
import windinfo.android.bussiness.wfc.ScreenRotationInterface;
import windinfo.android.bussiness.wfc.WebViewActivity;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCMainLaunchActivity;

/**
 * Methods tagged with JSBridge carry the action name the page uses. The public untagged methods,
 * such as pauseSubscribe, ensureSubscribed, setCallbackInfo and getScreenRotator, are not called
 * anywhere in this class. The remaining untagged methods are helpers or push results back into the
 * page.
 */
public class WFCShellDelegate extends AnnotationDelegate {

    /**
     * Stays null until ensureStockEdit runs on the first add, delete or list action; after that
     * the same editor and its listener are reused.
     */
    public OptionalStockEdit dormeTraEdit;
    public WfcShareDelegate shareDelegate;
    public Activity activity;
    /**
     * Built in the constructor from the same activity and web view; rotateScreen still checks it
     * for null before use.
     */
    public ScreenRotationInterface screenRotator;
    public ShellWebView webView;
    public SubscribeManager subscribeManager;
    /**
     * Name of a page JavaScript function, set only through setCallbackInfo. back() calls it with
     * callbackData, openDetailPage forwards it as the "callback" extra, and searchFunds hands it
     * to the search manager. When it is null, none of these pass it on.
     */
    public String callbackName;
    public String callbackData;
    /**
     * Set together with subscribeManager by initSubscribeManager. webSubscribeCreate and
     * pauseSubscribe both test it to tell whether the manager has been set up.
     */
    public SubscribeManager.SubscribeListener subscribeListener;
    /**
     * Set to true by pauseSubscribe after stopping the manager, so ensureSubscribed builds a fresh
     * manager instead of reusing the stopped one; initSubscribeManager clears it again.
     */
    public boolean resubscribeNeeded;

    /**
     * Expects a live activity and web view; every later page call works through these two
     * references.
     */
    public WFCShellDelegate(Activity activity, ShellWebView webView) {
        this.activity = activity;
        this.webView = webView;

        // LOAD_NO_CACHE makes every page load come from the network and never from the web view's
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The share helper is built from the activity's base context rather than the activity;
        // checkSharePermission later gets the activity itself.
        shareDelegate = new WfcShareDelegate(activity.getBaseContext());
        screenRotator = new ScreenRotationInterface(activity, webView, true);
    }

    /**
     * Marks jump parameters with jumpFrom=webshell; gotoW3CNative passes it as the builder
     * callback to JumpHelper.
     */
    public static void putJumpFromShell(Bundle params) {
        params.putString("jumpFrom", "webshell");
    }

    /**
     * The lowercase "addstocks" and the camelCase "addStocks" action run identical steps. When
     * offline, the error toast shows and the method returns before the editor is created.
     */
    @JSBridge(action = "addstocks")
    private void addstocks(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        if (!NetworkState.isAvailable()) {
            ToastUtils2.show(ResourceUtils2.getString(R.string.add_stock_error_toast), Toast.LENGTH_SHORT);
            return;
        }
        // Must run before addStockItems, which uses dormeTraEdit without a null check.
        ensureStockEdit();
        addStockItems(jsonData);
    }

    @JSBridge(action = "addStocks")
    private void addStocks(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        if (!NetworkState.isAvailable()) {
            ToastUtils2.show(ResourceUtils2.getString(R.string.add_stock_error_toast), Toast.LENGTH_SHORT);
            return;
        }
        ensureStockEdit();
        addStockItems(jsonData);
    }

    /**
     * When offline it shows the deletion-failure toast, the same message as a failed delete, and
     * never touches the editor.
     */
    @JSBridge(action = "delStocks")
    public void delStocks(Map<String, String> params) {

        String jsonData = params.get("jsonData");

        if (!NetworkState.isAvailable()) {
            ToastUtils2.show(ResourceUtils2.getString(R.string.deleted_failure), Toast.LENGTH_SHORT);
            return;
        }
        ensureStockEdit();
        removeStocks(jsonData);
    }

    /**
     * Uses the platform JavascriptInterface annotation instead of JSBridge, so the URL arrives as
     * a plain string argument. Any failure, such as Uri.parse on null or no app handling
     * ACTION_VIEW, is logged and swallowed.
     */
    @JavascriptInterface
    public void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (activity != null) {
                activity.startActivity(intent);
            }
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.WFCShellDelegate", tx);
        }
    }

    /**
     * Replaces the current page with a page bundled in the app's assets; the web view's back
     * history still holds the previous page.
     */
    @JSBridge(action = "openmyself")
    public void openMyself() {
        if (null != webView) {
            webView.loadUrl("file:///android_asset/mainPage1.html");
        }
    }

    @JSBridge(action = "gotoDefaultBrowser")
    public void goDefaultBrowser(Map<String, String> params) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String jsonData = params.get("jsonData");

        if (TextUtils.isEmpty(jsonData)) return;

        if (jsonData != null) {
            JSONObject jsonObj = JSON.parseObject(jsonData);
            if (jsonObj.containsKey("url")) {
                intent.setData(Uri.parse(jsonObj.getString("url"))); // 地址
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The existing comment targets the stock platform browser by its package and class
                // name.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");// 指定Android系统自带浏览器
                // If that browser is not installed, clearing the component turns this into an
                // implicit ACTION_VIEW intent, so any app that handles the URL can open it.
                // Request code 1 is also used by gotoNativeSearch.
                if (intent.resolveActivity(activity.getPackageManager()) == null) intent.setComponent(null);
                activity.startActivityForResult(intent, 1);
            }
        }
    }

    @JSBridge(action = "gotoWebView")
    public void gotoWebView(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        // Only checks for empty jsonData; malformed JSON is caught inside openDetailPage.
        if (TextUtils.isEmpty(jsonData)) return;

        openDetailPage(jsonData);
    }

    // 打开 jsonData 描述的页面；会议直播间和基金公募链接走各自的页面
    private void openDetailPage(String jsonData) {
        try {
            String url = "";
            String title = "";
            // Parsing runs inside the try block, so malformed jsonData is logged by the catch and
            // no page opens.
            JSONObject jsonObj = JSON.parseObject(jsonData);

            Intent intent = new Intent(activity, DetailActivity.class);
            if (jsonData != null) {
                if (jsonObj.containsKey("url")) {
                    // url defaults to "", so when there is no "url" key both routing checks below
                    // are false and DetailActivity opens without a url extra.
                    url = jsonObj.getString("url");
                    intent.putExtra("url", url);
                }
                // getString turns every value into text, so these options arrive as String extras
                // whatever their JSON type; for example {"isNewFullScreen":1} becomes the extra
                // "1".
                if (jsonObj.containsKey("btnType")) {
                    intent.putExtra("btnType", jsonObj.getString("btnType"));
                }
                if (jsonObj.containsKey("title")) {
                    title = jsonObj.getString("title");
                    intent.putExtra("title", title);
                }
                if (jsonObj.containsKey("name")) {
                    intent.putExtra("name", jsonObj.getString("name"));
                }
                if (jsonObj.containsKey("statusBarBgColor")) {
                    intent.putExtra("statusBarBgColor", jsonObj.getString("statusBarBgColor"));
                }
                if (jsonObj.containsKey("isNewFullScreen")) {
                    intent.putExtra("isNewFullScreen", jsonObj.getString("isNewFullScreen"));
                }
                if (jsonObj.containsKey("isProhibitRightSwipe")) {
                    intent.putExtra("isProhibitRightSwipe", jsonObj.getString("isProhibitRightSwipe"));
                }
                // Both special routes return early, so the extras gathered above, the callback
                // name and the pull transition are not applied to them.
                if (url.contains("conference.example")) {//跳转到会议网页直播间
                    openMeetingWebView(url, title);
                    return;
                } else if (url.contains("/Mob.WFT.Web/M/thematic.html#/MutualFundExpress")) {//基金公募跳转单独处理
                    openFundPublicOffering(url);
                    return;
                }
            }

            // Forwards the page callback stored by setCallbackInfo, if any, to the detail screen.
            if (null != callbackName) intent.putExtra("callback", callbackName);
            // Request code 1010 lets the host activity tell this result apart from the code 1 used
            // by the browser and search launches.
            activity.startActivityForResult(intent, 1010);

            // Only a value of exactly 1 selects the top-in animation; for example
            // {"isPullTransition":2} keeps the default transition.
            if (jsonObj.containsKey("isPullTransition") && jsonObj.getIntValue("isPullTransition") == 1) {
                //需要在startActivity下部调用
                activity.overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out);
            }
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.delegate.WFCShellDelegate", tx);
        }
    }

    @JSBridge(action = "getdeviceappinfo")
    public String getDeviceAppInfo() {
        // Returned synchronously as a string to the calling page.
        return DeviceInfoUtils.getDeviceInfoJson(activity);
    }

    @JSBridge(action = "webSubscribeCreate")
    public int webSubscribeCreate(Map<String, String> params) {
        String callback = params.get("callback");

        // Both fields are null only before initSubscribeManager has ever run, so the manager is
        // built once and later calls reuse it.
        if (subscribeManager == null && subscribeListener == null) {
            initSubscribeManager();
        }

        // The id returned by create is what the page later passes as positional key 0 to
        // webSubscribe, webUnsubscribe and webSubscribeDestroy.
        return subscribeManager.create(callback);
    }

    /**
     * Performs the same unsubscribe call as webUnsubscribe. It is a no-op when no manager exists,
     * and manager exceptions are logged and not rethrown.
     */
    @JSBridge(action = "webSubscribeDestroy")
    public void webSbuscribeDestroy(Map<String, String> params) {
        int id = ParseUtils.toInt(params.get(ParamsKey.key(0)));

        if (subscribeManager == null) return;

        try {
            subscribeManager.unsubscribe(id);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @JSBridge(action = "webSubscribe")
    public void webSubscribe(Map<String, String> params) {
        // Positional arguments are read in order: 0 is the subscription id from
        // webSubscribeCreate, 1 is the page function that will receive pushes, and 2 is the codes
        // string, which is passed through unchanged.
        int id = ParseUtils.toInt(params.get(ParamsKey.key(0)));
        String webFunc = params.get(ParamsKey.key(1));
        String codes = params.get(ParamsKey.key(2));

        // Without a prior webSubscribeCreate or ensureSubscribed call this action is silently
        // ignored.
        if (subscribeManager == null) return;

        try {
            subscribeManager.subscribe(id, webFunc, codes);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @JSBridge(action = "webUnsubscribe")
    public void webUnsubscribe(Map<String, String> params) {
        int id = ParseUtils.toInt(params.get(ParamsKey.key(0)));

        if (subscribeManager == null) return;

        try {
            subscribeManager.unsubscribe(id);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @JSBridge(action = "gotoNativeSearch")
    public void gotoNativeSearch(Map<String, String> params) {
        // The page's parameters are ignored; every call opens search with the fixed index extra 1
        // and request code 1.
        Intent intent = new Intent(activity, WindSearchActivity.class);
        intent.putExtra("index", 1);
        activity.startActivityForResult(intent, 1);
    }

    @JSBridge(action = "gotoW3CNative")
    public void gotoW3CNative(Map<String, String> params) {
        // Reads positional key 1, not key 0, as the jump data; empty data means no jump.
        String jumpData = params.get(ParamsKey.key(1));
        if (TextUtils.isEmpty(jumpData)) return;

        JumpHelper.INSTANCE.jumpWithBuilder(activity, "pagejump", jumpData, builder -> putJumpFromShell(builder));
    }

    @JSBridge(action = "fundSearch")
    public void fundSearch(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) return;

        searchFunds(jsonData);
    }

    @JSBridge(action = "regWeb")
    public String regWeb() {
        // Fixed success reply with empty data; there is no registration state behind it.
        return "{\"data\":\"\",\"result\":true}";
    }

    @JSBridge(action = "gotoW3CNativeAll")
    public void gotoW3CNativeAll() {
        // onPostcardReady has an empty body, so the route built for this fixed id starts
        // unchanged.
        JumpRouter.INSTANCE.buildJump("922601750003", WFCShellDelegate::onPostcardReady).start(activity);
    }

    public static void onPostcardReady(Postcard postcard) {

    }

    /**
     * Starts four separate loads, and each result goes to its own fixed page function through a
     * call* helper that switches to the UI thread. Intensity results go to
     * getIntensityAnalysisList and up/down results to getUpDownDistributeData. Industry results go
     * to getIndustryUpDownData and the three index codes to getNorthboundTrendData.
     */
    @JSBridge(action = "wfcGetIntensityAnalysisList")
    public void getIntensityAnalysisList(Map<String, String> params) {
        String callback = params.get("callback");
        StrengthAnalysisUtil.Companion.getInstance().subscribe(list -> callIntensityAnalysis(list));
        UpDownDistributionUtil.Companion.getInstance().subscribe(list -> callUpDownDistribute(list));
        IndustryUpDownUtil.INSTANCE.requestTopBottom(list -> callIndustryUpDown(list));
        // The three fixed index codes are converted from array to list and back to an array, then
        // requested together in one call.
        String[] indexs = {"LGTTO.WI", "HGTTO.WI", "SGTTO.WI"};
        ShszSpeedDataManager northamDataManager = new ShszSpeedDataManager();
        List<String> indexsArray = Arrays.asList(indexs);
        String[] codess = new String[indexsArray.size()];
        String[] codes = ListUtils.toArray(indexsArray, codess);
        northamDataManager.requestWindCodes(codes, list -> callNorthboundTrend(list));
    }

    public void pauseSubscribe() {
        // Acts only after the manager and listener exist. The manager is stopped and flagged so
        // that the next ensureSubscribed replaces it.
        if (subscribeManager != null && subscribeListener != null) {
            resubscribeNeeded = true;
            subscribeManager.stop();
        }
    }

    @JSBridge(action = "gotoJJPH")
    public void gotoJJPH() {
        // Does nothing if the delegate has no activity.
        if (activity != null) {
            Intent intent = new Intent(activity, FundRankActivity.class);
            activity.startActivity(intent);
        }
    }

    @JSBridge(action = "wfcFundFilter")
    public void wfcFundFilter() {

        // Unlike gotoJJPH, this action does not check activity for null.
        Intent intent = new Intent(activity, FundResearchActivity.class);

        activity.startActivity(intent);
    }

    @JSBridge(action = "shellBack")
    public void back() {
        // In-page history takes priority, and the activity closes only when the web view cannot go
        // back.
        if (webView.canGoBack()) {
            webView.goBack();
            if (null != callbackName) {
                // toJSONString turns the stored string into a quoted JavaScript literal; for
                // example callbackName "onBack" with data x loads javascript:onBack("x").
                String jsonData = JSON.toJSONString(callbackData);
                webView.loadUrl("javascript:" + callbackName + "(" + jsonData + ")");
            }
        } else {
            activity.finish();
        }
    }

    @JSBridge(action = "wfcFundF5BuyLinkSettingSave")
    private void wfcFundF5BuyLinkSettingSave() {
        if (activity != null) {
            // RESULT_FIRST_USER is the result code the caller's onActivityResult sees when this
            // screen closes.
            activity.setResult(Activity.RESULT_FIRST_USER);
            activity.finish();
        }
    }

    @JSBridge(action = "getlogininfo")
    public String getLoginInfo() {
        // Stays null if building the JSON throws, for example on a JSONException or a null login
        // user or AM info, and the page then receives null.
        String loginInfo = null;
        try {
            org.json.JSONObject loginInfoObj = new org.json.JSONObject();
            //这里根据需求输出当前登录用户信息
            loginInfoObj.put("w08LoginName", SkyProcessor.getInstance().getLoginUser().loginName);
            loginInfoObj.put("sessionId", SkyProcessor.getInstance().getLoginUser().sessionId);
            loginInfoObj.put("userId", SkyProcessor.getInstance().getLoginUser().UserID);
            // wfcsite comes from the "sky_tag" config entry and is 0 when that entry is not set.
            loginInfoObj.put("wfcsite", ConfigStore.getInstance().getInt("sky_tag", 0));
            loginInfoObj.put("accountID", SkyProcessor.getInstance().getLoginUser().AccountID);
            loginInfoObj.put("accountStatus", SkyProcessor.getInstance().getLoginUser().AccountStatus);
            loginInfoObj.put("am_email", SkyProcessor.getInstance().getLoginUser().AMInfo.Email);
            loginInfoObj.put("am_mobile", SkyProcessor.getInstance().getLoginUser().AMInfo.Mobile);
            loginInfoObj.put("am_name", SkyProcessor.getInstance().getLoginUser().AMInfo.Name);
            loginInfo = loginInfoObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginInfo;
    }

    @JSBridge(action = "getSecurityNameWithLanuage")
    public void getSecurityNameWithLanuage(Map<String, String> params) {
        // jsonData is parsed twice, once for each field; missing fields become empty strings
        // before the query is built.
        String fundCodes = JsonUtils2.parseObject(params.get("jsonData")).getString("fundCodes");
        String lan = JsonUtils2.parseObject(params.get("jsonData")).getString("lan");
        loadSecurityNames(ParseUtils.nullToEmpty(fundCodes), ParseUtils.nullToEmpty(lan));
    }

    public final void loadSecurityNames(String fundCodes, String lan) {
        SkyLogInfo skyLogInfo = new SkyLogInfo("");
        // For example, fundCodes "X,Y" and lan "en" build the query
        // WSS('X,Y','s_info_name','lan=en').
        String skysky = String.format("WSS('%s','s_info_name','lan=%s')", fundCodes, lan);
        SkyFund.query(skysky, skyLogInfo, new ISkyDataListenerEx() {

            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                // Null or empty results are dropped and OnSkyError does nothing, so on failure the
                // page never receives a call.
                if (skyResult != null && skyResult.data != null && !skyResult.data.isEmpty()) {
                    ThreadUtils.runOnUiThread(() -> updateSecurityNames(skyResult));
                }
            }

            @Override
            public void OnSkyError(int errorCode, int subCode) {

            }

            // Takes the second column of each result row as the name and joins them with commas.
            // For example rows [X,Alpha] and [Y,Beta] give "Alpha,Beta". The string is passed to
            // getSecurityNameWithLanuage wrapped in single quotes.
            private void updateSecurityNames(SkyResult skyResult) {
                String sinfoNames = "";
                for (List<String> one : (List<List<String>>) skyResult.data) {
                    sinfoNames += one.get(1) + ",";
                }
                if (!TextUtils.isEmpty(sinfoNames)) {
                    sinfoNames = sinfoNames.substring(0, sinfoNames.length() - 1);
                }

                final String finalSinfoNames = sinfoNames;
                webView.loadUrl("javascript:getSecurityNameWithLanuage('" + finalSinfoNames + "')");
            }
        });
    }

    @JSBridge(action = "jumpToTab")
    public void jumpToTab(Map<String, String> params) {
        // Only a "name" of "self" does anything, opening MineActivity; any other name, or a parse
        // error, is ignored.
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) return;

        try {
            JSONObject jsonObj = JSON.parseObject(jsonData);
            if (jsonObj.containsKey("name")) {
                String name = jsonObj.getString("name");
                if ("self".equals(name)) {
                    activity.startActivity(new Intent(activity, MineActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSBridge(action = "getRalraTorListWFC")
    private void getStocks(Map<String, String> params) {

        // Reads the editor's current data snapshot directly on the calling thread, while the codes
        // string is built on the UI thread.
        ensureStockEdit();
        SelfChild selfChild = (SelfChild) dormeTraEdit.getSelfChildData().getValue().getData();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String windCodes = "";
                // Joins each element's windCode with commas and drops the final comma; codes A and
                // B give 'A,B', and an empty list gives ''.
                for (SelfChildInfo item : selfChild.elements) {
                    windCodes += item.windCode + ",";
                }
                if (!TextUtils.isEmpty(windCodes)) {
                    windCodes = windCodes.substring(0, windCodes.length() - 1);
                }

                final String strCodes = windCodes;
                webView.loadUrl("javascript:getRalraTorListWFCResult('" + strCodes + "')");
            }
        });
    }

    /**
     * The news list actions all require non-empty jsonData. Only wfcGetImportNewsList passes it
     * on; the others use just the callback name, and WFCNewsManager delivers the result into the
     * web view.
     */
    @JSBridge(action = "wfcGetHotInformationList")
    public void wfcGetHotInformationList(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        String callback = params.get("callback");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().loadHotNews(activity, webView, callback);
    }

    /**
     * Only this list action forwards jsonData to the news manager, along with the page callback.
     */
    @JSBridge(action = "wfcGetImportNewsList")
    public void wfcGetImportNewsList(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        String callback = params.get("callback");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().loadNewsTitles(activity, webView, jsonData, callback);
    }

    @JSBridge(action = "wfcGetResearchReportList")
    public void wfcGetResearchReportList(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        String callback = params.get("callback");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().loadResearchDocs(activity, webView, callback);
    }

    @JSBridge(action = "wfcGetHot3CNewsList")
    public void wfcGetHot3CNewsList(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        String callback = params.get("callback");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().observeMeetingList(activity, webView, callback);
    }

    @JSBridge(action = "wfcGetHotTopicsList")
    public void wfcGetHotTopicsList(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        String callback = params.get("callback");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().loadHotTopics(activity, webView, callback);
    }

    /**
     * The wfcShow* actions hand jsonData to the news manager to open a detail screen; only the
     * hottest-news and news-detail actions also pass the web view.
     */
    @JSBridge(action = "wfcShowHottest")
    public void wfcShowHottest(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().openHotNewsDetail(activity, webView, jsonData);
    }

    @JSBridge(action = "wfcShowTopic")
    public void wfcShowTopic(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().openHotTopicDetail(activity, jsonData);
    }

    @JSBridge(action = "wfcShow3C")
    public void wfcShow3C(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().openMeetingFromJson(activity, jsonData);
    }

    @JSBridge(action = "wfcShowNews")
    public void wfcShowNews(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().openNewsDetail(activity, webView, jsonData);
    }

    @JSBridge(action = "wfcGotoImportNewsList")
    public void wfcGotoImportNewsList() {
        // Jumps through the application context rather than the activity, using a fixed jump id.
        JumpRouter.INSTANCE.jumpById(AppContextHolder.getContext(), "802300020003");
    }

    @JSBridge(action = "wfcShowReport")
    public void wfcShowReport(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) return;
        WFCNewsManager.getInstance().openResearchDetail(activity, jsonData);
    }

    @JSBridge(action = "openMarketOption")
    public void openMarketOption() {

        // When already hosted in the main launch activity, it switches straight to tab 3.
        // Otherwise the extras ask WFCMainLaunchActivity for the same tab, and REORDER_TO_FRONT
        // brings an existing instance in the task forward instead of stacking a new one.
        if (activity instanceof MainLaunchActivity) {
            ((MainLaunchActivity) activity).selectTabAndJump(3, "diy_fid_market_option");
        } else {
            Intent intent = new Intent();
            intent.putExtra("functionId", "webSetting");
            intent.putExtra("tabId", "diy_fid_market_option");
            intent.putExtra("finalTag", 3);
            intent.setClass(activity, WFCMainLaunchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    @JSBridge(action = "shellUserInfo")
    public String shellUserInfo() {
        String userInfo = null;
        try {
            org.json.JSONObject userInfoJson = new org.json.JSONObject();
            //这里根据需求输出当前登录用户信息
            userInfoJson.put("userId", SkyProcessor.getInstance().getLoginUser().UserID);
            userInfoJson.put("amname", SkyProcessor.getInstance().getLoginUser().AMInfo.Name);
            // The values are reversed: a formal user gets "NO" and any other user gets "YES".
            userInfoJson.put("isOpenUser", LoginManager2.getInstance().isFormalUser() ? "NO" : "YES");
            userInfoJson.put("loginname", SkyProcessor.getInstance().getLoginUser().loginName);
            userInfoJson.put("company", SkyProcessor.getInstance().getLoginUser().CompanyName);
            userInfoJson.put("sessionId", SkyProcessor.getInstance().getLoginUser().sessionId);
            userInfoJson.put("username", SkyProcessor.getInstance().getLoginUser().UserName);
            userInfoJson.put("email", SkyProcessor.getInstance().getLoginUser().UserEmail);
            userInfoJson.put("version", AppUtils.getAppVersionName());
            userInfoJson.put("userphone", getUserPhone());
            userInfoJson.put("isExperience", SkyProcessor.getInstance().getLoginUser().IsExperience);
            userInfoJson.put("accountID", SkyProcessor.getInstance().getLoginUser().AccountID);
            userInfoJson.put("accountType", SkyProcessor.getInstance().getLoginUser().getValueByKey("TerminalType"));
            userInfoJson.put("accountStatus", SkyProcessor.getInstance().getLoginUser().AccountStatus);
            // The result is null if any lookup throws, for example on a null login user or AM
            // info.
            userInfo = userInfoJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public final String getUserPhone() {
        // Falls back to the "InitPhone" login value when UserPhone is null or empty.
        String userPhone = SkyProcessor.getInstance().getLoginUser().UserPhone;
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = SkyProcessor.getInstance().getLoginUser().getValueByKey("InitPhone");
        }
        return userPhone;
    }

    @JSBridge(action = "sendfunctionid")
    public String sendFunctionID(Map<String, String> params) {
        // Positional key 0 is the function id and key 1 is optional JSON such as
        // {"key":"k","value":"v"}; the page always gets back "ok".
        String functionID = params.get(ParamsKey.key(0));
        String paramsJson = params.get(ParamsKey.key(1));

        if (TextUtils.isEmpty(functionID)) return "ok";
        try {
            if (TextUtils.isEmpty(paramsJson)) {
                UserAction.getInstance().recordAction(functionID);
                return "ok";
            }

            JSONObject jsonObj = JSON.parseObject(paramsJson);
            if (null != jsonObj) {
                // An entry is recorded with one parameter only when both "key" and "value" are
                // present; JSON that lacks either records nothing at all.
                if (jsonObj.containsKey("key") && jsonObj.containsKey("value")) {
                    String paramName = jsonObj.getString("key");
                    String value = jsonObj.getString("value");
                    SkyUserAction.ParamItem item = new SkyUserAction.ParamItem(paramName, value);
                    UserAction.getInstance().recordAction(functionID, item);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return "ok";
    }


    @JSBridge(action = "jumpToScan")
    public void jumpToScan() {
        if (null == activity) return;
        ScanLauncher.start(activity);
    }


    @JSBridge(action = "loginOut")
    public void loginOut() {
        if (null == activity) return;
        // Goes through the same kick-out path the login processor provides, with fixed arguments
        // (1, 1).
        SkyProcessor.getInstance().onKickedOut(1, 1);
    }

    @JSBridge(action = "openNewsAShares")
    public void openNewsAShares() {
        // The news tab value is written to the key-value store before the main activity is brought
        // forward with finalTag 2.
        CommDao.getInstance().updateKeyValue("KEY_NEWS_TAB_AD", "A股");
        Intent mintent = new Intent();
        mintent.putExtra("functionId", "webSetting");
        mintent.putExtra("finalTag", 2);
        mintent.setClass(activity, WFCMainLaunchActivity.class);
        mintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(mintent);
    }

    @JSBridge(action = "openWeb3C")
    public void openWeb3C() {
    }

    @JSBridge(action = "openPDFWithUrlString")
    public void openPDFWithUrlString(Map<String, String> params) {
        Intent pdfIntent = new Intent();
        try {
            // Positional key 0 is the PDF address and key 1 is the attachment name.
            String pdfUrl = params.get(ParamsKey.key(0));
            String pdfAttachName = params.get(ParamsKey.key(1));
            // Limiting the implicit custom action to this app's own package means only a viewer
            // inside the app can receive it.
            pdfIntent.setPackage(WindInfoInit.getApplication().getPackageName());
            pdfIntent.setAction("android.intent.PDF.Viewer");
            pdfIntent.putExtra("URI", pdfUrl);
            pdfIntent.putExtra("pdfAttachName", pdfAttachName);
            pdfIntent.putExtra("titleName", "文件详情");
            pdfIntent.putExtra("pdf_download", false);
        } catch (Exception exp) {
            exp.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), exp);
        }
        if (activity != null) activity.startActivity(pdfIntent);
    }

    @JSBridge(action = "gotoFundDetail")
    public void gotoFundDetail(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) return;
        // Expects {"windcode":"..."}; the single code is placed in F5Session, and position 0
        // points the detail screen at it.
        JSONObject jsonObject = JSONObject.parseObject(jsonData);
        String windcode = jsonObject.getString("windcode");
        String[] codeStrings = new String[1];
        codeStrings[0] = windcode;
        F5Session.getInstance().setWindCodes(codeStrings);
        Intent intent = new Intent(activity, SpeedDetailActivity.class);
        intent.putExtra("fromWeb", true);
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }

    @JSBridge(action = "openWFCAliceWeb")
    public void openWfcAliceWeb(Map<String, String> params) {
        String mainUrl = params.get(ParamsKey.key(0));
        if (activity != null) {
            // Routes through ARouter to the path "/windinfo/aliceChat", passing the URL from
            // positional key 0 with the navigation bar shown.
            ARouter.getInstance().build("/windinfo/aliceChat").withString("page", "FuncIdJump").withString("mainUrl", mainUrl).withBoolean("hideNavigationBar", false).navigation(activity);
        }
    }

    /**
     * Receives a URL already matched in openDetailPage; the fixed extras set the page's function
     * name and function id, and the right-side navigation view stays visible.
     */
    private void openFundPublicOffering(String url) {
        Intent intent = new Intent(activity,

                ConfigSettingActivity.class);

        intent.putExtra("adfAppeltNavRightViewHide", false);

        intent.putExtra("stock_commom_url", url);

        intent.putExtra("function_name", "ACTION_FUND_PUBLIC_OFFERING");

        intent.putExtra("adfAppeltFuncitonId", "922300030076");

        intent.setPackage(BaseApplication.getInstance().getPackageName());

        activity.startActivity(intent);
    }

//====================================================================打开会议直播间===================================================

    private void openMeetingWebView(String url, String title) {
        // Opens the live meeting page with a title bar and sharing on and the search button off,
        // restricted to this app's package.
        Intent intent = new Intent(activity, MeetingWebViewActivity.class);
        intent.putExtra("hastitlebar", true);

        intent.putExtra("stock_commom_url", url);
        intent.putExtra("hassearchbtn", false);
        intent.putExtra("title", title);
        intent.putExtra("isShare", true);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Takes a HashMap and reads plain keys rather than jsonData; any key that is missing becomes a
     * null extra on WebViewActivity.
     */
    @JSBridge(action = "typeOperate")
    public void typeOperate(HashMap<String, String> paramMap) {
        String link = paramMap.get("link");
        String title = paramMap.get("title");
        String extraInfo = paramMap.get("ExtraInfo");
        String triggerJsName = paramMap.get("triggerJsName");
        String triggerJsParams = paramMap.get("triggerJsParams");
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        intent.putExtra("ExtraInfo", extraInfo);
        intent.putExtra("triggerJsName", triggerJsName);
        intent.putExtra("triggerJsParams", triggerJsParams);
        activity.startActivity(intent);
    }

    public ScreenRotationInterface getScreenRotator() {
        return this.screenRotator;
    }

    @JSBridge(action = "rotateScreen")
    public void rotateScreen(Map<String, String> params) {
        if (null == screenRotator) return;

        // The whole parameter map is converted to JSON and handed to the rotator unchanged.
        JSONObject jsonObj = JsonUtils2.fromMap(params);
        screenRotator.rotateScreen(jsonObj);
    }

    @JSBridge(action = "getUnZipPath")
    public String getUnZipPath() {
        // Returned synchronously to the page as a directory path string.
        return WfcSysUtil.getPluginDir();
    }

    @JSBridge(action = "getDeviceID")
    public String getDeviceID() {
        return DeviceIdUtils.getDeviceId(AppContextHolder.getContext());
    }

    @JSBridge(action = "shareNewsWFCH5")
    public void shareNewsWFCH5(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        if (TextUtils.isEmpty(jsonData)) return;

        try {
            JSONObject jsonObject = JsonUtils2.parseObject(jsonData);
            LiveNewsShareHelper.ShareDataItem data = new LiveNewsShareHelper.ShareDataItem();
            data.title = jsonObject.getString("title");
            // The page's "abstract" field becomes the share summary; parse errors end the method
            // without showing anything.
            data.summary = jsonObject.getString("abstract");
            data.createTime = jsonObject.getString("createTime");
            LiveNewsShareDialog.show(activity, data);
        } catch (Exception e) {
            return;
        }

    }

    @JSBridge(action = "share")
    public void share(Map<String, String> params) {
        String jsonData = params.get("jsonData");

        if (TextUtils.isEmpty(jsonData)) return;
        if (null != activity && !activity.isFinishing()) {
            // Share content is parsed before the permission dialog appears. The actual sharing
            // continues in onSharePermissionResult, and a finishing activity skips both steps.
            shareDelegate.parseShareInfoWithImage(jsonData);

            PermissionDialogHelper.showChoosePicPermissionDialog(activity,
                    ResourceUtils2.getString(R.string.permission_shareservice_alert_tip), WFCShellDelegate.this::onSharePermissionResult);

        }

    }

    public final void onSharePermissionResult(boolean granted, String[] permissions) {
        // A second, runtime request for storage write permission follows the dialog. Only when
        // that is granted does the share delegate run its own check; the denial callbacks do
        // nothing.
        if (granted) {

            PermissionRequester.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequester.PermissionCallback() {
                @Override
                public void onPermissionGot() {
                    shareDelegate.checkSharePermission(activity);
                }

                @Override
                public void onPermissionDenied(String permission) {

                }

                @Override
                public void onPermissionDeniedAndNeverAskAgain() {

                }
            }, "没有该权限，将无法使用分享功能!");
        }
    }

    private void initSubscribeManager() {
        subscribeManager = new SubscribeManager();
        // Subscription pushes may arrive off the main thread, so the listener goes through
        // postJsCall rather than calling the page directly.
        subscribeListener = (webFunc, subsId, strParam, retcode) -> postJsCall(webFunc, subsId, strParam, retcode);
        resubscribeNeeded = false;
        subscribeManager.setListener(subscribeListener);
    }

    public final void searchFunds(String jsonData) {
        // Defaults are key "1", pageNo 0 and pageSize 10; for example {"key":"abc","pageSize":20}
        // searches "abc" at page 0 with 20 per page.
        JSONObject dataObj = JSON.parseObject(jsonData);
        String key = "1";
        if (dataObj.containsKey("key")) {
            key = dataObj.getString("key");
        }

        int pageNo = 0;
        if (dataObj.containsKey("pageNo")) {
            pageNo = dataObj.getIntValue("pageNo");
        }

        int pageSize = 10;
        if (dataObj.containsKey("pageSize")) {
            pageSize = dataObj.getIntValue("pageSize");
        }

        // Passes callbackName, the web view and the activity so the search manager can deliver its
        // own result.
        SearchManager.getInstance().search(key, pageNo, pageSize, callbackName, webView, activity);
    }

    public void ensureSubscribed() {
        // Builds a manager when none exists or when pauseSubscribe stopped the last one; otherwise
        // it leaves the current one alone.
        if (subscribeManager == null || resubscribeNeeded) {
            initSubscribeManager();
        }
    }

//====================================================================自选股的相关方法===================================================

    private void ensureStockEdit() {
        // Created once and reused. Its listener turns each add or delete outcome into a toast, and
        // only the add outcome also hides the progress indicator.
        if (dormeTraEdit == null) {
            dormeTraEdit = new OptionalStockEdit(activity);
            dormeTraEdit.setListener(new MediaStateListener() {
                @Override
                public void onStocksAdded(boolean add) {
                    hideProgress();
                    if (add) {
                        ToastUtils2.show(ResourceUtils2.getString(R.string.add_success_toast), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils2.show(ResourceUtils2.getString(R.string.add_failure_toast), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onStocksDeleted(boolean isSuccess) {
                    if (isSuccess) {
                        ToastUtils2.show(ResourceUtils2.getString(R.string.deleted_success), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils2.show(ResourceUtils2.getString(R.string.deleted_failure), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onStockRemoved(boolean success, String s) {
                    if (success) {
                        ToastUtils2.show(ResourceUtils2.getString(R.string.deleted_success), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils2.show(ResourceUtils2.getString(R.string.deleted_failure), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    private void hideProgress() {
        // Checks MainUIActivity before BaseActivity; any other activity type has no progress
        // indicator to hide.
        if (activity instanceof MainUIActivity) {
            ((MainUIActivity) activity).hideProgressMum();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgressMum();
        }
    }

    public void addStockItems(String jsonData) {
        // Callers must have run ensureStockEdit first. Null or empty jsonData is ignored, and the
        // empty divid is passed as the existing comment describes.
        if (jsonData == null || "".equals(jsonData)) return;
        String divid = "";//股票增加的板块

        dormeTraEdit.addStocks(jsonData, divid);
    }

    private void removeStocks(String jsonData) {
        if (jsonData == null || "".equals(jsonData)) return;

        dormeTraEdit.deleteStocks(jsonData);
    }

    public final void callJsFunction(String callback, int subscribeId, String key, int data) {
        if (!TextUtils.isEmpty(callback)) {
            try {
                // Builds javascript:callback('id','key',data); for example callback "onTick", id
                // 3, key "K" and data 5 load javascript:onTick('3','K',5).
                webView.loadUrl("javascript:" + callback + "('" + subscribeId + "','" + key + "'," + data + ")");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }
    }

    public final void postJsCall(String callback, int subscribeId, String key, int data) {
        // Posts to the main thread because WebView methods such as loadUrl must be called on the
        // UI thread.
        ThreadUtil.runOnMain(() -> callJsFunction(callback, subscribeId, key, data));
    }

    /**
     * Like the other call* helpers, it returns Unit so it can serve as a Kotlin function-typed
     * callback, and it always returns null. webView is checked when the helper is called, not when
     * the posted runnable runs.
     */
    public final Unit callUpDownDistribute(String upDownDistributionData) {
        if (webView == null) return null;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getUpDownDistributeData('" + upDownDistributionData + "')");
            }
        });
        return null;

    }

    public final Unit callIntensityAnalysis(String intensityAnalaysisResult) {
        if (webView == null) return null;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getIntensityAnalysisList('" + intensityAnalaysisResult + "')");
            }
        });
        return null;
    }

    public final Unit callNorthboundTrend(String list) {
        if (webView == null) return null;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getNorthboundTrendData('" + list + "')");
            }
        });

        return null;
    }

    public final Unit callIndustryUpDown(String list) {
        if (webView == null) return null;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getIndustryUpDownData('" + list + "')");
            }
        });
        return null;
    }

    /**
     * Both values are stored together; back() sends callbackData to callbackName, while
     * openDetailPage and searchFunds use only the name.
     */
    public void setCallbackInfo(String callback, String data) {
        callbackName = callback;
        callbackData = data;
    }

}
