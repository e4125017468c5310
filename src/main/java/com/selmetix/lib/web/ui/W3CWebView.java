package com.selmetix.lib.web.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
    /** Whether the page keeps its touches from the views around it (a banner being swiped). */
    private boolean requestInterceptByH5;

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

    public void setRequestInterceptByH5(boolean requestInterceptByH5) {
        this.requestInterceptByH5 = requestInterceptByH5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (requestInterceptByH5 && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
