package windinfo.android.bussiness.wfc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * Turns a web page's screen between portrait and landscape at the page's request
 * ({"orientation": "landscape" or "portrait"}), and, when asked to, tells the page the new
 * orientation through its onScreenRotated(orientation) function once the screen has turned.
 */
public class ScreenRotationInterface {

    public static final String LANDSCAPE = "landscape";
    public static final String PORTRAIT = "portrait";

    private final Activity activity;
    private final WebView webView;
    private final boolean notifyPage;

    public ScreenRotationInterface(Activity activity, WebView webView, boolean notifyPage) {
        this.activity = activity;
        this.webView = webView;
        this.notifyPage = notifyPage;
    }

    public void rotateScreen(JSONObject params) {
        if (activity == null || params == null) {
            return;
        }
        String orientation = params.getString("orientation");
        if (LANDSCAPE.equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (PORTRAIT.equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (!notifyPage || webView == null || newConfig == null) {
            return;
        }
        String orientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT;
        webView.loadUrl("javascript:onScreenRotated('" + orientation + "')");
    }
}
