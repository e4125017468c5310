package jsbridge.fragment;

import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;

/**
 * What a web page of the enterprise library may ask of the app, through WFCJavaScriptBridge: one
 * method per call of the page. Each does nothing (or answers "") until a screen's delegate
 * (JSBridgeDelegateAdapter4Fragment and its subclasses) takes it up.
 */
public abstract class JSBridgeDelegate {
    /** The bridge that this delegate serves; set by WFCJavaScriptBridge.setDelegate. */
    protected WFCJavaScriptBridge bridge;

    public void setBridge(WFCJavaScriptBridge bridge) {
        this.bridge = bridge;
    }

    /** Tells the page that the step waiting under callbackId is done (see WFCJavaScriptBridge.invokeCallback). */
    public void invokeCallback(String callbackId) {
        if (bridge != null) {
            bridge.invokeCallback(callbackId);
        }
    }

    public String getKey() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getExtraData() {
        return "";
    }

    public String getAppPath() {
        return "";
    }

    public String getUserIdString() {
        return "";
    }

    public String getSessionId(String appId) {
        return "";
    }

    public String evaluateJs(String script) {
        return "";
    }

    public void handleNotification(String name) {
    }

    public void handleActionWithParams(String action, String params, String callbackId) {
    }

    public void handleMessage(String message) {
    }

    public void handlePayload(String payload) {
    }

    public void handleExtendedAction(String action, String params, String url, String callbackId, boolean flag, int type) {
    }

    public void handleRequest(String request) {
    }

    public void handleAction(String action) {
    }

    public void handleCommand(String command) {
    }

    public void handleKeyValue(String key, String value) {
    }

    public void dispatchEvent(String key, String value) {
    }

    public void dispatchNativeEvent(String key) {
    }

    public void logout() {
    }

    public void postEvent(int type) {
    }

    public void shareToPlatform(int type, String title, String description, String url) {
    }

    public void shareApp() {
    }

    public void shareEnterpriseNews(String newsId) {
    }

    public void requestWriteContacts(String contactJson) {
    }

    public void pickContact(WFCJavaScriptBridge bridge, String callbackId) {
    }

    public void setLoadingState(boolean loading) {
    }

    public void copyToClipboard(String text) {
    }

    public void showAlertDialog(String title, String message) {
    }

    public void showConfirmDialog(String title, String message, String callbackId) {
    }

    public void showActionSheet(String callbackName, String title, String[] items) {
    }

    public void showShortToast(String text) {
    }

    public void dialPhone(String number) {
    }

    public void sendSms(String number) {
    }

    public void addToHomeScreen() {
    }

    public void addToMyApps() {
    }

    public void showRecentlyUsed() {
    }

    public void showMoreApps() {
    }

    public void openMainPage(int index) {
    }

    public void openLandscapeWindow(String url) {
    }

    public void toggleKeyboardOnUi() {
    }

    public void openWindowFromJs(String url, int requestCode, int width, int height, int index, String webViewKey) {
    }

    public void openWindowByUrl(String url) {
    }

    public void openWindowWithNaviBarFromJs(String url, String naviBar, String webViewKey) {
    }

    public void closeAllPages() {
    }

    public void requestCameraPermission(String callbackId) {
    }

    public void requestLocationPermission(String callbackId) {
    }

    public void confirmOk(String infoId) {
    }

    public void pickImage(String callbackId) {
    }

    public void showKeyboard() {
    }

    public void openTermsPage(String windCode) {
    }

    public void showLoadingFromJs(String flag, String message) {
    }

    public void dismissLoadingFromJs() {
    }

    public void requestCompanyDirection(String url, String webViewKey, String companyCode) {
    }
}
