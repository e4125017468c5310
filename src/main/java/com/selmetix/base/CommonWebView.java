/*
 * Hosts web pages in a WebView set up for JavaScript, DOM storage and network-only loading, and
 * decides per link whether the page loads in place or is handed to another app. Each constructor
 * calls initSettings, which installs SslWebViewClient; that client routes certificate errors
 * either to a cancel or to a floating banner from showSslErrorTip, whose tap resumes the load.
 * Every loadUrl call other than a javascript: call adds a Referer header, may append device
 * parameters when needParameters is set, and records the final address in url.
 * onDetachedFromWindow removes the banner, so it does not outlive the view.
 */
package com.selmetix.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selmetix.base.cache.ToolBarCache;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.helper.SSLDialogUtil;
import com.selmetix.shell.helper.ShellHelper;
import com.selmetix.sky.ServerConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.config.FeatureGate;
import utils.GroupDataCache;
import app.http2.UrlUtils;

import kotlin.jvm.functions.Function1;

import res.Ids;
import res.Layouts;

import ui.UINavigationBar;

public class CommonWebView extends WebView {

    /**
     * Last page address loaded through loadUrl, after any device parameters were appended;
     * javascript: calls leave it unchanged, and getCurrentUrl returns it.
     */
    public String url;
    /**
     * When true, loadUrl appends device, terminal type and version query parameters before
     * loading; setNeedParamers changes it.
     */
    public boolean needParameters = false;

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public CommonWebView(Context context) {
        super(context);
        initSettings();
    }

    /**
     * Runs from every constructor, so each instance has the SSL-aware client and these settings
     * before its first load.
     */
    public void initSettings() {
        setWebViewClient(new SslWebViewClient());
        setWebChromeClient(new WebChromeClient());
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        settings.setAllowFileAccess(true);
        // Pages are always fetched from the network, never from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixed at 100 percent so pages render at their own font size whatever the text zoom
        // default would be.
        settings.setTextZoom(100);
        //是否保存密码
        settings.setSavePassword(false);
        //可以启用或禁止WebView页面中JavaScript代码访问本地文件，包括javascript的XmlHttpRequest
        settings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * Handles certificate errors and decides which link schemes leave the WebView for another app.
     */
    public class SslWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            SSLDialogUtil.handleSslError(view, handler, error, new Function1<SslErrorHandler, Void>() {
                @Override
                public Void invoke(SslErrorHandler sslErrorHandler) {
                    // Only untrusted or invalid certificates can reach the banner; every other
                    // primary error, and those on the two listed domains, cancels the load.
                    if (error.getPrimaryError() != SslError.SSL_UNTRUSTED && error.getPrimaryError() != SslError.SSL_INVALID) {//SSL证书问题 点击后不处理
                        handler.cancel();
                    } else {
                        Uri errorUri = Uri.parse(error.getUrl());
                        String errorHost = errorUri.getHost();
                        String errorPath = errorUri.getPath();
                        // A host such as "m.vendor.example" matches through the dot-suffix test,
                        // while the null check covers error URLs that have no host.
                        if (errorHost != null && (isHostInDomain(errorHost, "brokerage.example") || isHostInDomain(errorHost, "vendor.example"))) {
                            handler.cancel();
                        } else {
                            showSslErrorTip(handler);
                        }
                    }
                    return null;
                }
            });
        }

        /**
         * Checks run in order and the first match wins; returning true means this code handled the
         * link, false lets the WebView load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                // If no activity can start, the exception is logged and control falls through to
                // the default handling at the end.
                if (url.startsWith("https://" + ServerConfig.EXTERNAL_HOST)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                } else if (UrlUtils.shouldLoadInWebView(url)) {
                    return false;
                } else if (url.startsWith("tel:")) {
                    // Opens the dialer with the number filled in rather than calling; a missing
                    // dialer is logged and the link is still consumed.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                    return true;
                } else if (url.startsWith("sms:")) {
                    ShellHelper.processSMS(getContext(), url);
                    return true;
                } else if (url.startsWith("moneymasterfree://")) {
                    Uri schemeUri = Uri.parse(url);
                    openSchemeOrDownload(schemeUri.getScheme(), schemeUri.getQueryParameter("action"));
                    return true;
                } else if (url.startsWith("weixin://")
                        || url.startsWith("peacallshare://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Links to an app that is not installed are dropped silently, since true is
                    // returned in both cases.
                    if (GroupDataCache.isIntentAvailable(getContext(), intent)) {
                        getContext().startActivity(intent);
                    }
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Compares case-insensitively and needs a dot before the suffix, so "a.vendor.example" and
     * "VENDOR.EXAMPLE" match but "xvendor.example" does not.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * The banner view and window manager are created once per instance and reused on every later
     * SSL error.
     */
    public View sslErrorView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowManagerParams;
    /**
     * Replaced on every call to showSslErrorTip, so a tap on the banner always resumes the most
     * recent failed load.
     */
    private SslErrorHandler sslErrorHandler;

    /**
     * Shows a full-width banner at the top of the window; tapping it removes the banner and
     * proceeds with the stored handler.
     */
    public final void showSslErrorTip(final SslErrorHandler handler) {
        sslErrorHandler = handler;
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            sslErrorView = View.inflate(getContext(), Layouts.webview_ssl_error_layout, null);
            TextView tipTextView = sslErrorView.findViewById(Ids.sslerror_tip);
            tipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getContext() != null) {
                            if (sslErrorView.getParent() != null) {
                                windowManager.removeView(sslErrorView);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                    // Runs even if removing the banner threw, so the load still continues.
                    sslErrorHandler.proceed();
                }
            });
        }
        // Rebuilt on every call, although the view is only added when it is not already attached.
        windowManagerParams = new WindowManager.LayoutParams();
        /**
         * 以下都是WindowManager.LayoutParams的相关属性
         * 具体用途可参考SDK文档
         */
        //防止非view区域不可点击
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不能抢占聚焦点
        windowManagerParams.format = PixelFormat.RGBA_8888;//设置图片格式，效果为背景透明

        //调整悬浮窗显示的停靠位置为顶部
        windowManagerParams.gravity = Gravity.TOP;
        // 调整悬浮窗位置
        windowManagerParams.x = 0;

        // Offsets the banner downward by the navigation bar height so it sits below that bar
        // rather than over it.
        windowManagerParams.y = UINavigationBar.DEF_BAR_HEIGHT;
        windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        try {
            if (getContext() != null) {
                // A banner already shown is not added again, so repeated errors keep one banner on
                // screen.
                if (sslErrorView.getParent() == null) {
                    // 显示SSL错误提示
                    windowManager.addView(sslErrorView, windowManagerParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // The banner lives in the window manager, not in this view, so it has to be taken down
            // here or it stays on screen after the view is gone.
            if (windowManager != null && sslErrorView != null && sslErrorView.getParent() != null) {
                windowManager.removeView(sslErrorView);
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Launches the app behind a scheme if one can handle it; otherwise asks the page's own script
     * to offer a download.
     */
    public void openSchemeOrDownload(String scheme, String payGroup) {
        if (scheme == null) {
            return;
        }
        scheme = scheme.toLowerCase();
        payGroup = payGroup == null ? "" : payGroup;
        Uri baseUri = Uri.parse(scheme + "://?action=" + payGroup);
        Intent payIntent = new Intent();
        payIntent.setData(baseUri);
        // 判断软件是否安装
        if (GroupDataCache.isIntentAvailable(getContext(), payIntent)) {
            getContext().startActivity(payIntent);
        } else {
            //无法启动APP，引导下载
            // 转义后再放入JS字符串，避免注入
            String jsScheme = scheme.replace("\\", "\\\\").replace("'", "\\'");
            this.loadUrl("javascript:gotoDownLoadForArd('" + jsScheme + "')");
        }
    }

    public String getCurrentUrl() {
        return this.url;
    }

    /**
     * Reads both referer values before the null check, then takes one of three paths: javascript:
     * calls run as is, plain loads get headers only, and parameter loads get headers plus device
     * parameters.
     */
    @Override
    public void loadUrl(String url) {
        String defaultReferer = ServerConfig.getInstance().getValue(ServerConfig.REFERER_DEFAULT);
        String referer_m = ServerConfig.getInstance().getValue(ServerConfig.REFERER_M);
        if (url == null) {
            return;
        }
        // Script calls skip the Referer header and do not overwrite url, so getCurrentUrl still
        // reports the page.
        if (url.contains("javascript:")) {
            super.loadUrl(url);
            return;
        }
        if (!needParameters) {
            this.url = url;
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", defaultReferer);
            // The mobile referer replaces the default one when the address contains the REFERER_M
            // constant.
            if (url.contains(ServerConfig.REFERER_M)) {
                extraHeaders.put("Referer", referer_m);
            }
            super.loadUrl(url, extraHeaders);
            return;
        }
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", defaultReferer);
        if (url.contains(ServerConfig.REFERER_M)) {
            extraHeaders.put("Referer", referer_m);
        }

        // "wwt.m" is the default; wft takes priority over wmt when both gates are on.
        String terminalType = "wwt.m";
        if (FeatureGate.isWft()) {
            terminalType = "wft.m"; // 如果是wft版本
        }else if(FeatureGate.isWmt()){
            terminalType = "wmt.m"; // 如果是wmt版本
        }
        String deviceParams = "device=android&terminaltype=" + terminalType
                + "&version=" + ToolBarCache.getInstance().getVersion();
        // 如果已包含设备参数则证明是最新地址
        if (!url.contains(deviceParams)) {
            // 如果是 ? 结尾证明是头请求没有参数
            if (url.endsWith("?")) {
                // 没有参数不拼接&符号
            } else {
                // 如果包含 ? 证明是封装好的路由
                // 如果不包含 ? 则需要原封不动的拼接
                if (url.contains("?")) {
                    url = url + "&";
                } else {
                    url = url + "?";
                }
            }
            // 拼接设备参数
            url = url + deviceParams;
        }

        this.url = url;
        // Goes to WebView's two-argument loadUrl, which this class does not override, so there is
        // no recursion.
        loadUrl(url, extraHeaders);
    }

    /**
     * 设置是否需要传递 device version
     */
    public void setNeedParamers(boolean needParamers) {
        this.needParameters = needParamers;
    }
}
