package windinfo.android.bussiness.shell;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.shell.handler.ReactHandler;
import com.selmetix.shell.jsintf.IWindJsInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's JavaScript interface object of a web page: the page's bridge calls go through it to
 * the web view's delegates (the proxy that ShellWebView hands it). Subclasses add the page's own
 * JavascriptInterface methods.
 */
public class WindJsInterface implements IWindJsInterface {
    private volatile ReactHandler proxy;

    @Override
    public void setShellProxy(ReactHandler proxy) {
        this.proxy = proxy;
    }

    public ReactHandler getShellProxy() {
        return proxy;
    }

    /**
     * Runs the bridge action command with the parameters of the JSON object paramsJson; returns
     * the delegate's answer as text, or null when no delegate has the action.
     */
    @JavascriptInterface
    public String execute(String command, String paramsJson) {
        ReactHandler handler = proxy;
        if (handler == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        JSONObject json = paramsJson == null || paramsJson.isEmpty() ? null : JSON.parseObject(paramsJson);
        if (json != null) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        Object result = handler.execute(command, params);
        return result == null ? null : String.valueOf(result);
    }
}
