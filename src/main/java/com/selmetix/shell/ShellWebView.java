package com.selmetix.shell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmetix.shell.delegate.IDelegate;
import com.selmetix.shell.handler.ReactHandler;
import com.selmetix.shell.jsintf.IWindJsInterface;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The WebView that shows the app's H5 pages, local plugin pages included. JavaScript and DOM
 * storage are on, local files may be read, and links open in the same view.
 */
public class ShellWebView extends WebView implements ReactHandler {

    /** The page's bridge actions go to the first delegate, in the order added, that has them. */
    private final List<IDelegate> delegates = new CopyOnWriteArrayList<>();

    public ShellWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ShellWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setWebViewClient(new DefaultWebViewClient());
    }

    /** The view's own client: pages and the links they open load in this view. */
    public class DefaultWebViewClient extends WebViewClient {
    }

    public void addDelegate(IDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    /**
     * A bridge interface object is also handed this view, through which it runs its calls.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (object instanceof IWindJsInterface) {
            ((IWindJsInterface) object).setShellProxy(this);
        }
        super.addJavascriptInterface(object, name);
    }

    @Override
    public Object execute(String command) {
        return execute(command, null);
    }

    @Override
    public Object execute(String command, Map<String, String> params) {
        for (IDelegate delegate : delegates) {
            if (delegate.canHandle(command)) {
                return delegate.execute(command, params);
            }
        }
        return null;
    }
}
