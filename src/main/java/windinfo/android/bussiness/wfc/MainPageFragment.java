/*
 * Hosts a web view that shows the "WFCMobile" sales page, which is shipped as a zip plugin and
 * opened from local files. Setup in onActivityCreated attaches the shell delegate and the
 * "wdobject" JavaScript bridge, then asks ZipUpdateUtils for the plugin. Its callbacks load either
 * the freshly updated page or an existing local copy; if no copy exists yet, they poll for the
 * file through loadPage. openDetailPage records the plugin base URL in the static saleBaseUrl, and
 * searchPageUrl is built from it afterwards, so that call has to come first. Lifecycle hooks
 * forward to the delegate, call back into the page's JavaScript, and refresh a fund purchase link
 * in ConfigStore.
 */
package windinfo.android.bussiness.wfc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSONObject;
import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.update.ZipUpdateUtils;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.PacketStreamException;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.base.cache.ToolBarCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import appcontext.AppContextHolder;
import app.briefing.BriefInfoModel;
import cachebuster.CacheBuster;
import app.config.ConfigStore;
import app.config.JsonUtils2;
import app.http2.HttpCallbacks;
import app.http2.HttpClient;
import newsfeature.NewsFeatureHelper;
import plugin.PluginCallback;

import okhttp3.Call;

import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.brimelin.R;

public class MainPageFragment extends BaseFragment {

    public static String searchPageUrl = "";
    public static String saleBaseUrl = "";

    /**
     * Relative page taken from the "path" argument and appended to saleBaseUrl; when it is empty,
     * no detail page is opened.
     */
    public String pagePath;

    public ShellWebView webView;

    public WFCShellDelegate delegate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 隐藏标题栏
        navigationBar.setVisibility(View.GONE);
        // Must run before getView().findViewById below, because the web view comes from this
        // layout.
        setContentView(R.layout.wfc_fragment_main_page);

        webView = (ShellWebView) getView().findViewById(R.id.webview);

        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The fragment must be created with arguments, since getArguments() is dereferenced
        // directly.
        pagePath = getArguments().getString("path");

        delegate = new WFCShellDelegate(getActivity(), webView);
        webView.addDelegate(delegate);

        ConfigJavaInterface jsObject = new ConfigJavaInterface();
        jsObject.setMActivity(getActivity());
        // Registered before any loadUrl call in the plugin callbacks, so the bridge is already
        // present when the page first runs its scripts.
        webView.addJavascriptInterface(jsObject, "wdobject");
        ZipUpdateUtils.loadPlugin("WFCMobile", "WFCMobile.zip", "sale", new PluginCallback() {
            @Override
            public void onUpdated() {
                // 本地包加载成功
                String finalPath = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/sale.html";
                // Removing "sale.html" leaves the plugin directory with its trailing slash, which
                // becomes saleBaseUrl; replaceAll treats the text as a regex, where "." matches
                // any character.
                openDetailPage(finalPath.replaceAll("sale.html", ""));
                searchPageUrl = saleBaseUrl;
                searchPageUrl += "content/search_page/search_page.html";
                // The cache-buster suffix changes the URL so the WebView does not reuse an earlier
                // copy of the page.
                final String url = finalPath + CacheBuster.getInstance().getUrlSuffix();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The package was just replaced, so the cache is cleared before loading
                        // the new files.
                        webView.clearCache(true);
                        webView.loadUrl(url);
                    }
                });
            }

            @Override
            public void onReady() {
                String localPath = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/sale.html";
                File localPathFile = new File(localPath.replace("file://", ""));
                // 加载失败的时候，判断是否之前已经有版本并且解压好了。
                if (!localPathFile.exists()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadPage(localPath, 0);
                        }
                    });
                } else {
                    // 如果本地已经有文件了，则加载本地路径, 同时还要检查本地的库是否满足(需要重新走安装流程）
                    openDetailPage(localPath.replaceAll("sale.html", ""));
                    searchPageUrl = saleBaseUrl;
                    searchPageUrl += "content/search_page/search_page.html";
                    final String url = localPath + CacheBuster.getInstance().getUrlSuffix();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                            // With the old local page showing, briefings are requested and a
                            // plugin update check is scheduled, so a newer package can arrive
                            // later.
                            BriefInfoModel.getInstance().requestBriefings();
                            LogHelper.d("devuser", "此刻在首页要请求线上版本，本地插件版本入参：" + WfcSysUtil.getLocalPluginVersion());
                            ZipUpdateUtils.scheduleUpdate(true, getActivity());
                        }
                    });
                }
            }
        });

    }

    /**
     * Used by the delayed retry in loadPage, so an exception thrown inside the handler callback is
     * logged instead of escaping the posted Runnable.
     */
    public static void loadPageSafe(MainPageFragment fragment, String path, int retryCount) {
        try {
            fragment.loadPage(path, retryCount);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(MainPageFragment.class.getName(), e);
        }
    }

    public static void openDetailPageSafe(MainPageFragment fragment, String defaultBaseUrl) {
        try {
            fragment.openDetailPage(defaultBaseUrl);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(MainPageFragment.class.getName(), e);
        }
    }

    /**
     * If fragment is null, the resulting exception is caught and logged, and null is returned.
     */
    public static ShellWebView getWebView(MainPageFragment fragment) {
        try {
            return fragment.webView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(MainPageFragment.class.getName(), e);
            return null;
        }
    }

    /**
     * Checks at most five times, for retryCount 0 to 4, 500 ms apart; the check posted with
     * retryCount 5 returns immediately. A file that never appears is therefore given up on after
     * about 2.5 seconds.
     */
    public final void loadPage(final String path, final int retryCount) {
        if (retryCount >= 5) return;
        String localFilePath = path.replace("file://", "");
        File f = new File(localFilePath);
        if (f.exists()) {
            // 从本地加载
            webView.loadUrl(path + CacheBuster.getInstance().getUrlSuffix());
        } else {
            // 本地文件不存在，稍等500ms再请求
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPageSafe(MainPageFragment.this, path, retryCount + 1);
                }
            }, 500);
        }
    }

    public final void openDetailPage(String defaultBaseUrl) {
        // Assigned before the empty check, so passing an empty URL also clears the shared base
        // URL.
        saleBaseUrl = defaultBaseUrl;
        if (TextUtils.isEmpty(saleBaseUrl)) {
            return;
        }
        try {
            if (TextUtils.isEmpty(pagePath)) return;
            Intent intent = new Intent();
            intent.putExtra("url", saleBaseUrl + pagePath);
            intent.setClass(AppContextHolder.getContext(), DetailActivity.class);
            intent.setPackage(ToolBarCache.getInstance().getPackageName());
            // Started from the application's current activity rather than from this fragment, so
            // it still works after the fragment detaches.
            BaseApplication.getInstance().getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyWebViewCallback() {
        try{
            // Calls the page's global webviewCallback() function so the sales page can refresh
            // itself.
            webView.loadUrl("javascript:webviewCallback()");
        }catch(Exception   e){
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1010 triggers the page refresh; every other result is left to the base
        // class.
        if (requestCode == 1010) {
            // 这里仅仅做销售页刷新
            notifyWebViewCallback();
        }
    }

    /**
     * Body layout: a flag byte, where non-zero means true, then a length, then a string of that
     * length. A read error is only printed, leaving the fields at their defaults or partly filled,
     * and the result always comes from the superclass.
     */
    public class Check3CVersionResponse extends SkyMessage{
        public boolean retvalue = false;
        public String homePage;

        @Override
        public boolean unSerializeBody(byte[] bytes, int offset, int len) {
            ByteStreamReader r = new ByteStreamReader(bytes,offset,len,false);
            try{
                retvalue = (r.readFlag() != 0);
                int length = r.readLength();
                homePage = r.readString(length);
            }
            catch (PacketStreamException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }catch(Exception   e){
                e.printStackTrace();
            }
            finally{
                r.close();
            }

            return super.unSerializeBody(bytes, offset, len);
        }

    }


    @Override
    public void onHiddenChangedEx(boolean hidden) {
        super.onHiddenChangedEx(hidden);
        // Runs only when the fragment becomes visible, so the page refreshes each time it is shown
        // again.
        if (!hidden) {
            notifyWebViewCallback();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // delegate is null until onActivityCreated has run, so the forwarding is guarded.
        if (delegate != null) delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The news feature is switched off whenever this page resumes.
            NewsFeatureHelper.setEnabled(false);
        }catch(Exception   e){
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.onResume();
        }

        // 请求基金购买
        fetchFundBuyLink();
    }

    @Override
    public void onSkyLoginResp(int errorCode) {
        // Only error code 0 counts as success; the session id is inserted into the JavaScript call
        // without quotes.
        if (errorCode == 0) {
            // 登录成功
            String url = "javascript:loginSuccess(" + SkyProcessor.getInstance().getLoginInfo().sessionId + ")";
            webView.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any callback held by CPCManager each time the fragment starts.
        CPCManager.getInstance().setCallback(null);
    }

    /**
     * Sends the session id under two parameter names. A parsed response stores data.link under
     * "fund_h5_buy_link_url", while an unparsable or data-less response stores an empty string. A
     * network failure only logs and keeps the previously stored value.
     */
    private void fetchFundBuyLink() {
        String url = ServerConfig.getInstance().getServerAddress(ServerConfig.PAC_WEB_SERVER) + "/pac-web/api/admin/getIssuerFundBuyLink";
        Map<String, String> params = new HashMap<>();

        params.put("wind.sessionid", SkyProcessor.getInstance().getSessionId());

        params.put("windsessionid", SkyProcessor.getInstance().getSessionId());

        // 会话 id 不写入日志
        Logger.getInstance().writeLog("Log", "params = " + params.keySet());

        HttpClient.request(url, null, params, new HttpCallbacks.ResponseCallback<String>() {

            @Override
            public void onFailure(Call call, Exception e) {
                LogHelper.d("getShareBuyLinkButton", e);
            }

            @Override
            public void onResponse(String s) {
                Logger.getInstance().writeLog("Log", "getShareBuyLinkButton response = " + s);
                final String key = "fund_h5_buy_link_url";
                try {
                    JSONObject result = JsonUtils2.parseObject(s);
                    if (result == null) {
                        ConfigStore.getInstance().putString(key, "");
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        ConfigStore.getInstance().putString(key, data.getString("link"));
                    } else{
                        ConfigStore.getInstance().putString(key, "");
                    }
                } catch (Exception e) {
                    ConfigStore.getInstance().putString(key, "");
                }
            }
        });
    }

}
