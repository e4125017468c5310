package windinfo.android.wfc.enterprise.jsinterface;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selmetix.log.log1.Logger;

import jsbridge.fragment.JSBridgeDelegate;

/**
 * The object that an enterprise library page calls as window.WFCJavaScriptBridge (WFCWebView adds
 * it): each call is handed to the screen's JSBridgeDelegate under the same name. Answers go back
 * to the page as script (launchJSCallBack), on the web view's thread.
 */
public class WFCJavaScriptBridge {
    /** The name under which the page sees this object. */
    public static final String NAME = "WFCJavaScriptBridge";

    private final WebView webView;
    private JSBridgeDelegate delegate;

    public WFCJavaScriptBridge(WebView webView) {
        this.webView = webView;
    }

    public void setDelegate(JSBridgeDelegate delegate) {
        this.delegate = delegate;
        if (delegate != null) {
            delegate.setBridge(this);
        }
    }

    public JSBridgeDelegate getDelegate() {
        return delegate;
    }

    /** Runs script ("javascript:...") in webView's page; nothing when there is no web view. */
    public static void launchJSCallBack(final WebView webView, final String script) {
        if (webView == null || script == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl(script);
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog("windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge", t);
                }
            }
        });
    }

    /** Tells the page that the step waiting under callbackId is done: eventCenter.callBack(callbackId). */
    public void invokeCallback(String callbackId) {
        launchJSCallBack(webView, String.format("javascript:eventCenter.callBack(%1$s)", callbackId));
    }

    @JavascriptInterface
    public String getKey() {
        return delegate != null ? delegate.getKey() : "";
    }

    @JavascriptInterface
    public String getToken() {
        return delegate != null ? delegate.getToken() : "";
    }

    @JavascriptInterface
    public String getExtraData() {
        return delegate != null ? delegate.getExtraData() : "";
    }

    @JavascriptInterface
    public String getAppPath() {
        return delegate != null ? delegate.getAppPath() : "";
    }

    @JavascriptInterface
    public String getUserIdString() {
        return delegate != null ? delegate.getUserIdString() : "";
    }

    @JavascriptInterface
    public String getSessionId(String appId) {
        return delegate != null ? delegate.getSessionId(appId) : "";
    }

    @JavascriptInterface
    public String evaluateJs(String script) {
        return delegate != null ? delegate.evaluateJs(script) : "";
    }

    @JavascriptInterface
    public void handleNotification(String name) {
        if (delegate != null) {
            delegate.handleNotification(name);
        }
    }

    @JavascriptInterface
    public void handleActionWithParams(String action, String params, String callbackId) {
        if (delegate != null) {
            delegate.handleActionWithParams(action, params, callbackId);
        }
    }

    @JavascriptInterface
    public void handleMessage(String message) {
        if (delegate != null) {
            delegate.handleMessage(message);
        }
    }

    @JavascriptInterface
    public void handlePayload(String payload) {
        if (delegate != null) {
            delegate.handlePayload(payload);
        }
    }

    @JavascriptInterface
    public void handleExtendedAction(String action, String params, String url, String callbackId, boolean flag, int type) {
        if (delegate != null) {
            delegate.handleExtendedAction(action, params, url, callbackId, flag, type);
        }
    }

    @JavascriptInterface
    public void handleRequest(String request) {
        if (delegate != null) {
            delegate.handleRequest(request);
        }
    }

    @JavascriptInterface
    public void handleAction(String action) {
        if (delegate != null) {
            delegate.handleAction(action);
        }
    }

    @JavascriptInterface
    public void handleCommand(String command) {
        if (delegate != null) {
            delegate.handleCommand(command);
        }
    }

    @JavascriptInterface
    public void handleKeyValue(String key, String value) {
        if (delegate != null) {
            delegate.handleKeyValue(key, value);
        }
    }

    @JavascriptInterface
    public void dispatchEvent(String key, String value) {
        if (delegate != null) {
            delegate.dispatchEvent(key, value);
        }
    }

    @JavascriptInterface
    public void dispatchNativeEvent(String key) {
        if (delegate != null) {
            delegate.dispatchNativeEvent(key);
        }
    }

    @JavascriptInterface
    public void logout() {
        if (delegate != null) {
            delegate.logout();
        }
    }

    @JavascriptInterface
    public void postEvent(int type) {
        if (delegate != null) {
            delegate.postEvent(type);
        }
    }

    @JavascriptInterface
    public void shareToPlatform(int type, String title, String description, String url) {
        if (delegate != null) {
            delegate.shareToPlatform(type, title, description, url);
        }
    }

    @JavascriptInterface
    public void shareApp() {
        if (delegate != null) {
            delegate.shareApp();
        }
    }

    @JavascriptInterface
    public void shareEnterpriseNews(String newsId) {
        if (delegate != null) {
            delegate.shareEnterpriseNews(newsId);
        }
    }

    @JavascriptInterface
    public void requestWriteContacts(String contactJson) {
        if (delegate != null) {
            delegate.requestWriteContacts(contactJson);
        }
    }

    @JavascriptInterface
    public void pickContact(String callbackId) {
        if (delegate != null) {
            delegate.pickContact(this, callbackId);
        }
    }

    @JavascriptInterface
    public void setLoadingState(boolean loading) {
        if (delegate != null) {
            delegate.setLoadingState(loading);
        }
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        if (delegate != null) {
            delegate.copyToClipboard(text);
        }
    }

    @JavascriptInterface
    public void showAlertDialog(String title, String message) {
        if (delegate != null) {
            delegate.showAlertDialog(title, message);
        }
    }

    @JavascriptInterface
    public void showConfirmDialog(String title, String message, String callbackId) {
        if (delegate != null) {
            delegate.showConfirmDialog(title, message, callbackId);
        }
    }

    @JavascriptInterface
    public void showActionSheet(String callbackName, String title, String[] items) {
        if (delegate != null) {
            delegate.showActionSheet(callbackName, title, items);
        }
    }

    @JavascriptInterface
    public void showShortToast(String text) {
        if (delegate != null) {
            delegate.showShortToast(text);
        }
    }

    @JavascriptInterface
    public void dialPhone(String number) {
        if (delegate != null) {
            delegate.dialPhone(number);
        }
    }

    @JavascriptInterface
    public void sendSms(String number) {
        if (delegate != null) {
            delegate.sendSms(number);
        }
    }

    @JavascriptInterface
    public void addToHomeScreen() {
        if (delegate != null) {
            delegate.addToHomeScreen();
        }
    }

    @JavascriptInterface
    public void addToMyApps() {
        if (delegate != null) {
            delegate.addToMyApps();
        }
    }

    @JavascriptInterface
    public void showRecentlyUsed() {
        if (delegate != null) {
            delegate.showRecentlyUsed();
        }
    }

    @JavascriptInterface
    public void showMoreApps() {
        if (delegate != null) {
            delegate.showMoreApps();
        }
    }

    @JavascriptInterface
    public void openMainPage(int index) {
        if (delegate != null) {
            delegate.openMainPage(index);
        }
    }

    @JavascriptInterface
    public void openLandscapeWindow(String url) {
        if (delegate != null) {
            delegate.openLandscapeWindow(url);
        }
    }

    @JavascriptInterface
    public void toggleKeyboardOnUi() {
        if (delegate != null) {
            delegate.toggleKeyboardOnUi();
        }
    }

    @JavascriptInterface
    public void openWindowFromJs(String url, int requestCode, int width, int height, int index, String webViewKey) {
        if (delegate != null) {
            delegate.openWindowFromJs(url, requestCode, width, height, index, webViewKey);
        }
    }

    @JavascriptInterface
    public void openWindowByUrl(String url) {
        if (delegate != null) {
            delegate.openWindowByUrl(url);
        }
    }

    @JavascriptInterface
    public void openWindowWithNaviBarFromJs(String url, String naviBar, String webViewKey) {
        if (delegate != null) {
            delegate.openWindowWithNaviBarFromJs(url, naviBar, webViewKey);
        }
    }

    @JavascriptInterface
    public void closeAllPages() {
        if (delegate != null) {
            delegate.closeAllPages();
        }
    }

    @JavascriptInterface
    public void requestCameraPermission(String callbackId) {
        if (delegate != null) {
            delegate.requestCameraPermission(callbackId);
        }
    }

    @JavascriptInterface
    public void requestLocationPermission(String callbackId) {
        if (delegate != null) {
            delegate.requestLocationPermission(callbackId);
        }
    }

    @JavascriptInterface
    public void confirmOk(String infoId) {
        if (delegate != null) {
            delegate.confirmOk(infoId);
        }
    }

    @JavascriptInterface
    public void pickImage(String callbackId) {
        if (delegate != null) {
            delegate.pickImage(callbackId);
        }
    }

    @JavascriptInterface
    public void showKeyboard() {
        if (delegate != null) {
            delegate.showKeyboard();
        }
    }

    @JavascriptInterface
    public void openTermsPage(String windCode) {
        if (delegate != null) {
            delegate.openTermsPage(windCode);
        }
    }

    @JavascriptInterface
    public void showLoadingFromJs(String flag, String message) {
        if (delegate != null) {
            delegate.showLoadingFromJs(flag, message);
        }
    }

    @JavascriptInterface
    public void dismissLoadingFromJs() {
        if (delegate != null) {
            delegate.dismissLoadingFromJs();
        }
    }

    @JavascriptInterface
    public void requestCompanyDirection(String url, String webViewKey, String companyCode) {
        if (delegate != null) {
            delegate.requestCompanyDirection(url, webViewKey, companyCode);
        }
    }
}
