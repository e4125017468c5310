package wind.android.news.shell;

import android.app.Activity;

import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.delegate.AnnotationDelegate;

import java.util.Map;

import app.webshell.plugin.NewsOperation;

/**
 * Base of the news web pages' bridge delegates: holds the page's host callbacks (operation), its
 * activity and ShellWebView. The live-quote actions are the app's to fill in (NewsShellDelegate2WFC
 * overrides them); here a page gets no subscription (id 0) and its other quote calls do nothing.
 */
public class AxisTextLabels extends AnnotationDelegate {
    protected NewsOperation operation;
    protected Activity activity;
    protected ShellWebView shellWebView;

    public AxisTextLabels(NewsOperation operation, Activity activity, ShellWebView webView) {
        this.operation = operation;
        this.activity = activity;
        this.shellWebView = webView;
    }

    public int webSubscribeCreate(Map<String, String> params) {
        return 0;
    }

    public void webSbuscribeDestroy(Map<String, String> params) {
    }

    public void webSubscribe(Map<String, String> params) {
    }

    public void webUnsubscribe(Map<String, String> params) {
    }

    public int webSpeedRequest(Map<String, String> params) {
        return 0;
    }

    public void webSpeedRequestDestroy(Map<String, String> params) {
    }
}
