package hybrid;

import com.alibaba.fastjson.JSON;
import com.selmetix.lib.web.ui.W3CWebView;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.handler.ReactHandler;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jsbridge.JsCallback;

/**
 * The native side of a hybrid page's bridge: a page's call (a command and its parameters, which
 * the page's script object hands on, see WDObjectJavaScriptInterface) goes to the handler
 * registered under the command's name, or else to the page's delegate (HybridDelegate) when it
 * has the command. A call that no one has answers null.
 */
public class HybridShell implements ReactHandler {

    private final W3CWebView webView;
    private final Map<String, JsCallback> handlers = new ConcurrentHashMap<>();
    private HybridDelegate delegate;

    public HybridShell(W3CWebView webView) {
        this.webView = webView;
    }

    public W3CWebView getWebView() {
        return webView;
    }

    /** Registers callback for the page's calls named key; a later one for the same key replaces it. */
    public void registerHandler(String key, JsCallback callback) {
        if (key != null && callback != null) {
            handlers.put(key, callback);
        }
    }

    public void setDelegate(HybridDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object execute(String command) {
        return execute(command, null);
    }

    @Override
    public Object execute(String command, Map<String, String> params) {
        if (command == null) {
            return null;
        }
        Map<String, String> args = params == null ? Collections.emptyMap() : params;
        JsCallback handler = handlers.get(command);
        if (handler != null) {
            try {
                handler.call(JSON.toJSONString(args));
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(HybridShell.class.getName(), e);
            }
            return "";
        }
        HybridDelegate current = delegate;
        if (current != null && current.canHandle(command)) {
            return current.execute(command, args);
        }
        return null;
    }
}
