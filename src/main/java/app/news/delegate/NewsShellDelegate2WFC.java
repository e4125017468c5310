/*
 * Bridges JavaScript calls from a shell web view to native actions for a news detail screen.
 * Methods marked with JSBridge open detail, meeting or fund pages, return login and device info,
 * record user actions, start sharing and manage data subscriptions. Subscription actions go to a
 * BondStockDistributionViewModel that is built on first use; its callback passes through
 * dispatchCallback onto the UI thread and then into callJavascript, which runs the named
 * JavaScript function in the hosting NewsDetailActivity's web view. webSubscribeCreate must run
 * first, because the other subscription actions do nothing while subscriber is null. Sharing
 * parses the share data, asks for picture permission, then hands off to PermissionGrantCallback.
 */
package app.news.delegate;

import app.config.ConfigStore;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.webshell.plugin.NewsOperation;

import app.websubscribe.BondStockDistributionViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorletec.wfcinfo.utils.DeviceInfoUtils;
import com.lorletec.wfcinfo.wfcshare.WfcShareDelegate;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.jsintf.JSBridge;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.permission.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

import ui.wui.dialog.PermissionDialogHelper;

import wind.android.news.NewsDetailActivity;
import wind.android.news.shell.AxisTextLabels;

import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.wfc.DetailActivity;
import windinfo.android.brimelin.R;

public class NewsShellDelegate2WFC extends AxisTextLabels {

    /**
     * Null until the first webSubscribeCreate, so subscribe, unsubscribe and speed-request actions
     * before that are skipped without error.
     */
    public BondStockDistributionViewModel subscriber;
    /**
     * Kept alongside subscriber; if either one is null, webSubscribeCreate rebuilds both.
     */
    public BondStockDistributionViewModel.SubscriptionCallback listener;
    /**
     * Holds the share info parsed in wfcShare until PermissionGrantCallback reads it through
     * getShareDelegate, after storage permission is granted.
     */
    public WfcShareDelegate shareDelegate;
    /**
     * The same view passed to the superclass; back() uses its history to choose between going back
     * and finishing the activity.
     */
    public ShellWebView webView;


    public NewsShellDelegate2WFC(NewsOperation mOperation, Activity activity, ShellWebView wv) {
        super(mOperation, activity, wv);
        webView = wv;
        // Loads bypass the WebView cache, so each page is fetched fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        shareDelegate = new WfcShareDelegate(activity.getBaseContext());
    }


    private void initSubscriber() {
        subscriber = new BondStockDistributionViewModel();
        // Each subscription event is forwarded unchanged to dispatchCallback.
        listener = (callbackName, webId, data, status) -> dispatchCallback(callbackName, webId, data, status);
        subscriber.setCallback(listener);
    }

    private void dispatchCallback(final String callbackName, final int webId, final String data, final int status) {
        // Events are dropped when no activity is attached, since there is no UI thread to post to
        // and no web view to call.
        if (activity == null) {
            return;
        }
        // WebView methods must be called on the UI thread; runOnUiThread runs at once if already
        // there and posts otherwise.
        activity.runOnUiThread(() -> NewsShellDelegate2WFC.this.callJavascript(callbackName, webId, data, status));
    }

    /**
     * These static accessors let PermissionGrantCallback reach its owner's activity and share
     * delegate.
     */
    public static Activity getActivity(NewsShellDelegate2WFC delegate) {
        return delegate.activity;
    }

    public static WfcShareDelegate getShareDelegate(NewsShellDelegate2WFC delegate) {
        return delegate.shareDelegate;
    }

    /**
     * Turns a JSON request from the page into an Intent for DetailActivity, copying only the keys
     * that are present. The url checks further down send meeting and fund-express links to their
     * own screens instead. Example: a url containing thematic.html#/MutualFundExpress with title T
     * opens ConfigSettingActivity, and the Intent built here is never started.
     */
    private void openDetail(String jsonString) {
        JSONObject jsonobject = JSON.parseObject(jsonString);

        Intent intent = new Intent(activity, DetailActivity.class);
        if (jsonString != null) {
            // Starts empty, so the contains checks below are false when the page sends no url.
            String url = "";
            String title = "";
            if (jsonobject.containsKey("url")) {
                url = jsonobject.getString("url");
                intent.putExtra("url", url);
            }
            if(jsonobject.containsKey("btnType")) {
                intent.putExtra("btnType", jsonobject.getString("btnType"));
            }
            if (jsonobject.containsKey("title")) {
                title = jsonobject.getString("title");
                intent.putExtra("title", title);
            }

            if (jsonobject.containsKey("name")) {
                String name = jsonobject.getString("name");
                intent.putExtra("name", name);
            }
            if (jsonobject.containsKey("statusBarBgColor")) { // 这个字段是状态栏的背景色
                String statusBarBgColor = jsonobject.getString("statusBarBgColor");
                intent.putExtra("statusBarBgColor", statusBarBgColor);
            }
            if (jsonobject.containsKey("isNewFullScreen")) { // 这个字段是控制是否全屏显示
                String isNewFullScreen = jsonobject.getString("isNewFullScreen");
                intent.putExtra("isNewFullScreen", isNewFullScreen);
            }
            // 会议链接交给会议页面打开
            if (url.contains("conference.example")) {
                // The return skips b_startDetail, so extras such as btnType and name gathered
                // above are not used for meeting links.
                openMeetingWebView(url, title);
                return;
            }
            // 公募基金速递链接交给配置页面打开
            if (url.contains("/Mob.WFT.Web/M/thematic.html#/MutualFundExpress")) {
                openFundOffering(url);
                return;
            }
        }

        b_startDetail(intent);
    }

    private void b_startDetail(Intent intent) {
        // Request code 1010 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 1010);
    }

    private void openMeetingWebView(String url, String title) {
        // Started by action string rather than by class; setPackage keeps resolution inside this
        // app's own package.
        Intent intent = new Intent("windinfo.android.bussiness.meeting.MeetingWebViewActivity");
        intent.putExtra("hastitlebar", false);
        intent.putExtra("stock_commom_url", url);
        intent.putExtra("hassearchbtn", false);
        intent.putExtra("title", title);
        intent.putExtra("isShare", true); // 是否有分享按钮
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        activity.startActivity(intent);
    }

    private void openFundOffering(String url) {
        // Opens the fund page in the configurable settings screen, passing the url with a fixed
        // function name and id.
        Intent intent = new Intent(activity, ConfigSettingActivity.class);
        intent.putExtra("adfAppeltNavRightViewHide", false); // 是否隐藏右边导航栏
        intent.putExtra("stock_commom_url", url);
        intent.putExtra("function_name", "ACTION_FUND_PUBLIC_OFFERING");
        intent.putExtra("adfAppeltFuncitonId", "922300030076");
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Builds a javascript: URL of the form callbackName('webId', data, status). data goes through
     * String.valueOf and is then JSON-encoded, so it arrives as a quoted JS string, and null
     * becomes "null". Example: cb, 3, abc, 0 gives javascript:cb('3',"abc",0). An empty callback
     * name does nothing; exceptions, including a cast failure when the activity is not a
     * NewsDetailActivity, are printed and swallowed.
     */
    private void callJavascript(String callbackName, int webId, String data, int status) {
        if (!TextUtils.isEmpty(callbackName)) {
            try {
                ((NewsDetailActivity) activity).getWebView().loadUrl("javascript:" + callbackName + "('" + webId + "'," + JSON.toJSONString(String.valueOf(data)) + "," + status + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores empty data and a missing or finishing activity. Otherwise it parses the share info
     * first, so it is ready when the permission chain finishes.
     */
    @JSBridge(action = "share")
    public void wfcShare(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        if(operation == null || activity == null || activity.isFinishing()) {
            return;
        }
        shareDelegate.parseShareInfoWithImage(jsonData);
        // If the user accepts the explanation dialog, requestStoragePermission goes on to ask the
        // system for storage permission.
        PermissionDialogHelper.showChoosePicPermissionDialog(activity, ResourceUtils2.getString(R.string.permission_shareservice_alert_tip), (granted, permissions) -> requestStoragePermission(granted, permissions));
    }

    private void requestStoragePermission(boolean granted, String[] permissions) {
        if (granted) {
            // When the permission is granted, PermissionGrantCallback continues the share. The
            // text passed here warns that sharing cannot work without the permission.
            PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionGrantCallback(this), "没有该权限，将无法使用分享功能!");
        }
    }

    @JSBridge(action = "getdeviceappinfo")
    public String getDeviceAppInfo() {
        // Returns the device info JSON unchanged; it is also written to the error log under the
        // newsshell tag.
        String info = DeviceInfoUtils.getDeviceInfoJson(activity);
        LogHelper.e("newsshell", "News: " + info);
        return info;
    }

    @JSBridge(action = "gotoWebView")
    public void gotoWebView(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        openDetail(jsonData);
    }

    @JSBridge(action = "getUnZipPath")
    public String getUnZipPath() {
        return null;
    }

    @JSBridge(action = "getlogininfo")
    public String getLoginInfo() {
        // Stays null if building the JSON throws, so the page gets null rather than partial data.
        String retMsg = null;
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("w08LoginName", SkyProcessor.getInstance().getUserInfo().loginName);
            obj.put("sessionId", SkyProcessor.getInstance().getUserInfo().sessionId);
            obj.put("userId", SkyProcessor.getInstance().getUserInfo().UserID);
            // wfcsite comes from the stored sky_tag setting, with 0 as the fallback.
            obj.put("wfcsite", ConfigStore.getInstance().getInt("sky_tag", 0));
            retMsg = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retMsg;
    }

    @JSBridge(action = "sendfunctionid")
    public String sendFunctionID(Map<String, String> params) {
        // Positional parameters: the first is the action name, the second an optional JSON object
        // with key and value fields.
        String action = params.get(ParamsKey.key(0));
        String paramData = params.get(ParamsKey.key(1));
        // The page always gets "ok", whether the action is recorded or not and even when recording
        // fails.
        if (TextUtils.isEmpty(action)) {
            return "ok";
        }
        try {
            if (TextUtils.isEmpty(paramData)) {
                UserAction.getInstance()
                        .recordAction(action);
            } else {
                JSONObject jsonData = JSON.parseObject(paramData);
                // JSON that lacks either key or value records nothing, not even the bare action.
                if(jsonData != null && jsonData.containsKey("key") && jsonData.containsKey("value")) {
                    String key = jsonData.getString("key");
                    String value = jsonData.getString("value");
                    SkyUserAction.ParamItem pItem = new SkyUserAction.ParamItem(key, value);
                    UserAction.getInstance()
                            .recordAction(action, pItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "ok";
    }

    @JSBridge(action = "typeOperate")
    public void typeOperate(HashMap<String, String> getPhotoParams) {
    }

    @JSBridge(action = "shellBack")
    public void back(){
        // Walks back through the web view's history first and finishes the activity only when
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    @Override
    @JSBridge(action = "webSubscribeCreate")
    public int webSubscribeCreate(Map<String, String> params) {
        String callback = params.get("callback");
        int innerId = 0;
        // Creates the view model on first use; later calls reuse it, so every subscription shares
        // one callback.
        if (subscriber == null || listener == null) {
            initSubscriber();
        }
        // The id from createSubscription is returned to the page; it stays 0 only if the view
        // model itself returns 0.
        innerId = subscriber.createSubscription(callback);
        return innerId;
    }

    @Override
    @JSBridge(action = "webSubscribeDestroy")
    public void webSbuscribeDestroy(Map<String, String> params) {
        // Does the same as webUnsubscribe: both call unsubscribe with the id taken from the first
        // positional parameter.
        int webId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        if (subscriber != null) {
            try {
                subscriber.unsubscribe(webId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JSBridge(action = "webSubscribe")
    public void webSubscribe(Map<String, String> params) {
        // The positional parameters (id, subscription type and JSON payload) go straight to the
        // view model; errors are printed and dropped.
        int webId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        String type = params.get(ParamsKey.key(1));
        String json = params.get(ParamsKey.key(2));
        if (subscriber != null) {
            try {
                subscriber.subscribe(webId, type, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JSBridge(action = "webUnsubscribe")
    public void webUnsubscribe(Map<String, String> params) {
        int webId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        if (subscriber != null) {
            try {
                subscriber.unsubscribe(webId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JSBridge(action = "webSpeedRequest")
    public int webSpeedRequest(Map<String, String> params) {
        // Returns 0 when there is no subscriber or the request throws; otherwise it returns the
        // view model's request id.
        int webId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        String postData = params.get(ParamsKey.key(1));
        String pid = params.get(ParamsKey.key(2));
        int requestId = 0;
        if (subscriber != null) {
            try {
                requestId = subscriber.speedRequest(webId, postData, pid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return requestId;
    }

    @Override
    @JSBridge(action = "webSpeedRequestDestroy")
    public void webSpeedRequestDestroy(Map<String, String> params) {
        int webId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        if (subscriber != null) {
            try {
                subscriber.destroySpeedRequest(webId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
