package windinfo.android.wfc.enterprise.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import windinfo.android.wfc.enterprise.activity.WFCBaseActivity;
import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;

/**
 * The web view of the enterprise library's pages: script and local files on, the page's bridge
 * (WFCJavaScriptBridge) added, links opened in place. Under its key (setWebViewKey) it is kept in
 * WFCBaseActivity.webViewCache, where the screens find the page to notify.
 */
public class WFCWebView extends WebView {
    private final WFCJavaScriptBridge javaScriptInterface;
    private String webViewKey = "";

    public WFCWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WFCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        setWebViewClient(new WebViewClient());
        javaScriptInterface = new WFCJavaScriptBridge(this);
        addJavascriptInterface(javaScriptInterface, WFCJavaScriptBridge.NAME);
    }

    public WFCJavaScriptBridge getJavaScriptInterface() {
        return javaScriptInterface;
    }

    public String getWebViewKey() {
        return webViewKey;
    }

    public void setWebViewKey(String webViewKey) {
        this.webViewKey = webViewKey == null ? "" : webViewKey;
        if (!TextUtils.isEmpty(webViewKey)) {
            WFCBaseActivity.webViewCache.put(webViewKey, this);
        }
    }
}
