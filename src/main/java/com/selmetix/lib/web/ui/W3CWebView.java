package com.selmetix.lib.web.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.shell.ShellWebView;

import hybrid.HybridShell;

/**
 * The web view of the live and meeting module's pages: the app's ShellWebView with the page's
 * bridge (HybridShell). Setting the shell gives the page its script object "wdobject", whose calls
 * go to the shell.
 */
public class W3CWebView extends ShellWebView {

    private HybridShell shell;

    public W3CWebView(Context context) {
        super(context);
    }

    public W3CWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HybridShell getShell() {
        return shell;
    }

    @SuppressLint("JavascriptInterface")
    public void setShell(HybridShell shell) {
        this.shell = shell;
        if (shell != null) {
            WDObjectJavaScriptInterface wdobject = new WDObjectJavaScriptInterface();
            addJavascriptInterface(wdobject, "wdobject");
            wdobject.setShellProxy(shell);
        }
    }

    /** The page's client (links, loading); the same as setWebViewClient. */
    public void setWebClient(WebViewClient client) {
        setWebViewClient(client);
    }
}
