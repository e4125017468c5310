/*
 * WebViewJsDelegate.confirmOk runs this on the UI thread. It calls the page's
 * eventCenter.getConfirmOk with infoid inserted verbatim and unquoted, so infoid must already be a
 * valid JavaScript literal or expression.
 */
package windinfo.android.wfc.enterprise.fragment;

import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;

class ConfirmOkRunnable implements Runnable {
    final WebViewJsDelegate delegate;
    private final String infoid;

    public ConfirmOkRunnable(WebViewJsDelegate delegate, String infoid) {
        this.delegate = delegate;
        this.infoid = infoid;
    }

    @Override
    public void run() {
        // 向页面发起回调
        WFCJavaScriptBridge.launchJSCallBack(
                delegate.fragment.getWebView(),
                String.format("javascript:eventCenter.getConfirmOk(%1$s)",
                        infoid));
    }
}
