/*
 * Connects an H5 page hosted in a ShellWebView to native screens and services. Actions marked with
 * JSBridge and JavascriptInterface handle navigation, device and login info, share dialogs, event
 * reports and PDF viewing. Live-data actions share one BondStockDistributionViewModel, which
 * webSubscribeCreate creates lazily. The other subscription actions do nothing until that has
 * happened, so the page must call it first. Results from the model come back through
 * postCallbackToUi, which moves onto the UI thread, and callJsCallback then delivers them to the
 * page as a javascript: URL.
 */
package app.news.delegate;

import com.lorletec.wfcinfo.utils.DeviceInfoUtils;
import com.lorletec.wfcinfo.wfcshare.WfcShareDelegate;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.delegate.AnnotationDelegate;
import com.selmetix.shell.jsintf.JSBridge;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.permission.PermissionUtils;
import com.milerix.android.dialog.LiveNewsShareHelper;
import com.milerix.android.dialog.FinanceDataHolder;

import java.util.HashMap;
import java.util.Map;

import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;
import app.config.JsonUtils2;

import ui.wui.dialog.PermissionDialogHelper;

import wind.android.news.NewsDetailActivity;

import windinfo.android.WindInfoInit;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.wfc.DetailActivity;
import windinfo.android.brimelin.R;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import subscribe.BondStockDistributionViewModel;

public class NewsInfoWFCDelegate extends AnnotationDelegate {
    /**
     * Created in the constructor. wfcShare uses it to parse the share payload, and
     * SharePermissionCallback uses it for the final permission check.
     */
    public WfcShareDelegate shareDelegate;
    /**
     * back() walks this view's history, while callJsCallback writes to the hosting activity's web
     * view instead.
     */
    public ShellWebView webView;
    public FragmentActivity activity;
    /**
     * Stays null until initSubscribeManager runs. Every subscription action checks it and silently
     * does nothing while it is null.
     */
    public BondStockDistributionViewModel subscribeManager;
    public BondStockDistributionViewModel.JsCallback subscribeCallback;

    public NewsInfoWFCDelegate(FragmentActivity activityIn, ShellWebView shellWebViewIn) {
        this.webView = shellWebViewIn;
        // LOAD_NO_CACHE makes the page fetch its resources from the network instead of the WebView
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        activity = activityIn;
        shareDelegate = new WfcShareDelegate(activity);

    }

    /**
     * 返回
     * */
    @JSBridge(action = "shellBack")
    public void back() {
        // Steps back in page history first, so the page's back button closes the screen only when
        // there is no earlier page.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            activity.finish();
        }
    }

    /**
     * 打开公募基金页面
     */
    public final void openFundOfferingPage(String url){
        // The page URL travels in the "stock_commom_url" extra. setPackage limits resolution to
        // this app's own package.
        Intent intent = new Intent(activity, ConfigSettingActivity.class);
        intent.putExtra("adfAppeltNavRightViewHide", false);
        intent.putExtra("stock_commom_url", url);
        intent.putExtra("function_name", "ACTION_FUND_PUBLIC_OFFERING");
        intent.putExtra("adfAppeltFuncitonId", "922300030076");
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        activity.startActivity(intent);
    }

    /**
     * 打开会议页面
     */
    public final void openMeetingWebView(String url, String name){
        // Targets the meeting screen by action string rather than by class. setPackage keeps the
        // intent inside this app.
        Intent intent = new Intent("windinfo.android.bussiness.meeting.MeetingWebViewActivity");
        intent.putExtra("hastitlebar", false);
        intent.putExtra("stock_commom_url", url);
        intent.putExtra("hassearchbtn", false);
        intent.putExtra("title", name);
        intent.putExtra("isShare", true);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Copies url, btnType, title, name, statusBarBgColor and isNewFullScreen into extras, but only
     * the keys present in the JSON. url and title start as "" so the routing checks below work
     * when those keys are absent.
     */
    public final void openDetailPage(String jsonData) {
        JSONObject jsonObj = JSON.parseObject(jsonData);
        Intent intent = new Intent(activity, DetailActivity.class);
        String title = "", url = "";
        if (jsonData != null) {            //直配H5页面跳转
            if (jsonObj.containsKey("url")) {
                String entity =  jsonObj.getString("url");
                intent.putExtra("url", entity);
                url = entity;
            }

            if (jsonObj.containsKey("btnType")) {
                String entity =  jsonObj.getString("btnType");
                intent.putExtra("btnType", entity);
            }

            if (jsonObj.containsKey("title")) {
                String entity =  jsonObj.getString("title");
                intent.putExtra("title", entity);
                title = entity;
            }

            if (jsonObj.containsKey("name")) {
                String entity =  jsonObj.getString("name");
                intent.putExtra("name", entity);
            }
            if (jsonObj.containsKey("statusBarBgColor")) {
                String entity = jsonObj.getString("statusBarBgColor");
                intent.putExtra("statusBarBgColor", entity);
            }
            if (jsonObj.containsKey("isNewFullScreen")) {
                String entity = jsonObj.getString("isNewFullScreen");
                intent.putExtra("isNewFullScreen", entity);
            }

            if (url.contains("conference.example")){
                openMeetingWebView(url, title);
                return;
            }else if (url.contains("/Mob.WFT.Web/M/thematic.html#/MutualFundExpress")){
                openFundOfferingPage(url);
               return;
            }
        }
        // Any other URL opens DetailActivity, and its result returns to the activity under request
        // code 1010.
        activity.startActivityForResult(intent,1010);
    }

    /**
     * H5跳转详情
     */
    @JSBridge(action = "gotoWebView")
    public void gotoWebView(Map<String, String> params) {
        String jsonData = params.get("jsonData");
        // A missing or empty jsonData ends the action here, with no navigation.
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        openDetailPage(jsonData);
    }

    /**
     * 获取当前客户端信息
     */
    @JSBridge(action = "getdeviceappinfo")
    public String getDeviceAppInfo() {
        // Returns the device info JSON unchanged and also logs it at error level.
        String json = DeviceInfoUtils.getDeviceInfoJson(activity);
        LogHelper.e("devuser", "News: " + json);
        return json;

    }

    /**
     * 获取登录信息
     * */
    @JSBridge(action = "getlogininfo")
    public String getLoginInfo() {
        // Combines three user fields with the "sky_tag" config value, which defaults to 0, into
        // one JSON string. Any exception while building it returns null to the page.
        String loginInfo = null;
        try {
            org.json.JSONObject loginJson = new org.json.JSONObject();
            loginJson.put("w08LoginName", SkyProcessor.getInstance().getUserInfo().loginName);
            loginJson.put("sessionId", SkyProcessor.getInstance().getUserInfo().sessionId);
            loginJson.put("userId", SkyProcessor.getInstance().getUserInfo().UserID);
            loginJson.put("wfcsite", ConfigStore.getInstance().getInt("sky_tag",0));
            loginInfo = loginJson.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginInfo;
    }

    @JSBridge(action = "getUnZipPath")
    public String getUnZipPath() {

        return null;
    }

    /**
     * The method reference makes every model callback go through postCallbackToUi.
     */
    public final void initSubscribeManager(){
        subscribeManager = new BondStockDistributionViewModel();
        subscribeCallback = this::postCallbackToUi;
        subscribeManager.setCallback(subscribeCallback);
    }

    @JSBridge(action = "webSubscribeCreate")
    public int webSubscribeCreate(Map<String, String> params) {
        String func = params.get("callback");
        // Re-creates the model if either field is null, so repeated calls reuse one manager. The
        // int from create goes straight back to the page.
        if (subscribeManager == null || subscribeCallback == null){
            initSubscribeManager();
        }
        return subscribeManager.create(func);
    }

    @JSBridge(action = "webSubscribe")
    public void webSubscribe(Map<String, String> params) {
        // Reads the arguments by position: key 0 is the cid, key 1 the keys and key 2 the abbrs.
        int cid = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        String keys = params.get(ParamsKey.key(1));
        String abbrs = params.get(ParamsKey.key(2));
        // This brace-less if guards the whole try statement, so with no manager the call does
        // nothing.
        if (subscribeManager != null)
        try {
            subscribeManager.subscribe(cid,keys,abbrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSBridge(action = "webUnsubscribe")
    public void webUnsubscribe(Map<String, String> params) {
        int cid = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        if (subscribeManager != null)
            try {
                subscribeManager.unsubscribe(cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @JSBridge(action = "webSubscribeDestroy")
    public void webSbuscribeDestroy(Map<String, String> params) {
        int cid = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        if (subscribeManager != null)
            try {
                subscribeManager.unsubscribe(cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @JSBridge(action = "webSpeedRequest")
    public int webSpeedRequest(Map<String, String> params) {
        // Returns whatever speedRequest returns, or 0 when there is no manager or the call throws.
        int cid = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        String keys = params.get(ParamsKey.key(1));
        String abbrs = params.get(ParamsKey.key(2));
        if (subscribeManager != null)
            try {
                return subscribeManager.speedRequest(cid,keys,abbrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return 0;
    }

    @JSBridge(action = "webSpeedRequestDestroy")
    public void webSpeedRequestDestroy(Map<String, String> params) {
        // Takes only the cid, from key 0, and hands it to destroySpeedRequest.
        int cid = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
        if (subscribeManager != null)
            try {
                subscribeManager.destroySpeedRequest(cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 外部浏览器打开
     */
    @JavascriptInterface
    public void openUrl(String url){
         // Sends an ACTION_VIEW intent for the URI to whichever installed app handles it. Unlike
         // most actions here, it is exposed through JavascriptInterface.
         Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if(activity!=null)
            activity.startActivity(intent);
    }

    @JSBridge(action = "typeOperate")
    public void typeOperate(HashMap<String, String> hashMap) {

    }

    /**
     * 向H5传参调用js方法的结果
     */
    public final void callJsCallback(String jsCallback, int status,String jsonData,int cid) {
        // Builds javascript:fn('status','data',cid) with status and data quoted and cid left as a
        // bare number. For example, ("onData", 1, "it's", 3) becomes
        // javascript:onData('1','it\'s',3). A null jsonData appears as 'null'.
        if (TextUtils.isEmpty(jsCallback))
            return;
        // Needs the activity to be a NewsDetailActivity. Any other activity type throws a
        // ClassCastException, which is caught and printed, so the callback is dropped.
        try {
            ((NewsDetailActivity) activity).getWebView().loadUrl("javascript:" + jsCallback + "('" + status + "','" + escapeJsString(jsonData) + "'," + cid + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转义放入单引号js字符串中的内容
     */
    private static String escapeJsString(String value) {
        // Returns null for null input, and the caller then concatenates it as the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled. For example, x\y'z becomes x\\y\'z.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 通知ui层修改
     */
    public final void postCallbackToUi(String cid, int data,String method,int type) {
        // WebView calls must run on the UI thread, so the call is posted there. The parameters
        // pass through in order: cid becomes the JS function name, data the status, method the
        // payload and type the trailing number.
        if (activity == null)
            return;
        activity.runOnUiThread(()->callJsCallback(cid,data,method,type));
    }

    @JSBridge(action = "share")
    public void wfcShare(Map<String , String> params){

        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData))
            return;
        // Nothing happens once the activity is finishing. Otherwise the payload is parsed before
        // the permission dialog appears, so the share info is ready when permission arrives.
        if (activity != null && !activity.isFinishing()) {
            shareDelegate.parseShareInfoWithImage(jsonData);
            PermissionDialogHelper.showChoosePicPermissionDialog(activity, ResourceUtils2.getString(R.string.permission_shareservice_alert_tip), this::onSharePermissionResult);
        }
    }

    /**
     * After the user accepts the dialog, this requests storage write permission. A refusal at that
     * point ends the share with no further action.
     */
    public final void onSharePermissionResult(boolean success, String[] permissions) {
        if (success) {
            PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new SharePermissionCallback(this), "没有该权限，将无法使用分享功能!");
        }
    }

    /**
     * Holds an explicit reference to the delegate so that a granted permission can reach its
     * shareDelegate and activity.
     */
    public class SharePermissionCallback implements PermissionUtils.PermissionCallback {
        public final NewsInfoWFCDelegate delegate;

        public SharePermissionCallback(NewsInfoWFCDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPermissionGot() {
            // Runs only after storage permission is granted and hands control to the share
            // delegate's own check.
            delegate.shareDelegate.checkSharePermission(delegate.activity);
        }

        @Override
        public void onPermissionDenied(String requestCode) {

        }

        @Override
        public void onPermissionDeniedAndNeverAskAgain() {

        }
    }

    @JSBridge(action = "shareNewsWFCH5")
    public void shareNewsWFCH5(Map<String , String > params){

        // Maps title, abstract and createTime into the share item. Parse or dialog errors are
        // logged through Logger rather than thrown.
        String jsonData = params.get("jsonData");
        if (TextUtils.isEmpty(jsonData))
            return;
        try{
            JSONObject obj = JsonUtils2.parseObject(jsonData);
            LiveNewsShareHelper.ShareDataItem info = new LiveNewsShareHelper.ShareDataItem();
            info.title = obj.getString("title");
            info.summary = obj.getString("abstract");
            info.createTime = obj.getString("createTime");
            FinanceDataHolder.showShareDialog(activity, info);
        }catch (Exception e){
            Logger.getInstance().tryCatchLog(getClass().getName(), e);
        }
    }

    /**
     * 事件统计，针对H5模块内的事件统计
     */
    @JSBridge(action = "sendfunctionid")
    public String sendFunctionID(Map<String , String> params){
        // Returns "ok" when functionId is empty, after a report, and when the inner catch swallows
        // an exception. It returns null only when a Throwable escapes to the outer catch.
        try {
            String functionId = params.get(ParamsKey.key(0));
            String labels = params.get(ParamsKey.key(1));
            if(TextUtils.isEmpty(functionId)){
                return "ok";
            }
            try {
                if (TextUtils.isEmpty(labels)) {
                    UserAction.getInstance().report(functionId);
                } else {
                    // labels must be a JSON object with both "key" and "value". For example,
                    // {"key":"tab","value":"2"} reports functionId with the single ParamItem
                    // ("tab","2"). If either field is missing, nothing is reported.
                    com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(labels);
                    if(jsonObj!=null&&jsonObj.containsKey("key")&&jsonObj.containsKey("value")){
                        String key = jsonObj.getString("key");
                        String value = jsonObj.getString("value");
                        SkyUserAction.ParamItem[] labelArr = new SkyUserAction.ParamItem[]{new SkyUserAction.ParamItem(key, value)};

                        UserAction.getInstance().report(functionId, labelArr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(getClass().getName(), e);
            return null;
        }
        return "ok";
    }

    @JSBridge(action = "openPDFWithUrlString")
    public void openPDFWithUrlString(String url, String pdfName) {
        // Opens the viewer through an implicit action scoped to this app's package, with
        // downloading turned off.
        try {
            LogHelper.d("NewsInfoWFCDelegate", "openPDFWithUrlString");
            Intent intent = new Intent();
            try {
                intent.setPackage(WindInfoInit.getApplication().getPackageName());
                intent.setAction("android.intent.PDF.Viewer");
                intent.putExtra("URI", url);
                intent.putExtra("pdfAttachName", pdfName);
                intent.putExtra("titleName", "文件详情");
                intent.putExtra("pdf_download", false);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            // The intent is still started if filling its extras threw. The outer Throwable catch
            // also logs the failure when no activity handles the action.
            if (activity != null)
                activity.startActivity(intent);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(getClass().getName(), e);
        }
    }
}
