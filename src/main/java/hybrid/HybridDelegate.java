package hybrid;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.ui.W3CWebView;
import com.selmetix.shell.delegate.AnnotationDelegate;
import com.selmetix.shell.jsintf.JSBridge;

import java.util.Map;

/**
 * The page's own commands of a hybrid page (the ones no registered handler takes, see HybridShell):
 * the page asks for the arguments its screen was opened with, and closes its screen.
 */
public class HybridDelegate extends AnnotationDelegate {

    private final Activity activity;
    private final W3CWebView webView;
    private HybridShell shell;
    private final JSONObject arguments = new JSONObject();
    private String loadedUrl;

    public HybridDelegate(Activity activity, W3CWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setShell(HybridShell shell) {
        this.shell = shell;
    }

    public HybridShell getShell() {
        return shell;
    }

    /** Keeps the screen's arguments (their text, number and yes/no values) for the page. */
    public void initArguments(Bundle args) {
        arguments.clear();
        if (args == null) {
            return;
        }
        for (String key : args.keySet()) {
            Object value = args.get(key);
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                arguments.put(key, value);
            }
        }
    }

    public void onPageFinished(WebView view, String url) {
        loadedUrl = url;
    }

    /** The address of the page that finished loading last; null before one has. */
    public String getLoadedUrl() {
        return loadedUrl;
    }

    /** The page's call "getArguments": the screen's arguments, as a JSON object's text. */
    @JSBridge(action = "getArguments")
    public String getArguments() {
        return arguments.toJSONString();
    }

    /** The page's call "closePage": closes the page's screen. */
    @JSBridge(action = "closePage")
    public void closePage(Map<String, String> params) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(activity::finish);
        }
    }
}
