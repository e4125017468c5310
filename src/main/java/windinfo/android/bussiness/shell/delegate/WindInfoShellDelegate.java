package windinfo.android.bussiness.shell.delegate;

import android.app.Activity;
import android.text.TextUtils;

import com.selmetix.init.jump.JumpRouter;

import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.delegate.AnnotationDelegate;

/**
 * Base of the app's web page delegates: the bridge actions of a page shown in a ShellWebView on
 * an activity. A subclass adds its actions as JSBridge methods.
 */
public class WindInfoShellDelegate extends AnnotationDelegate {
    protected final Activity activity;
    protected final ShellWebView webView;

    public WindInfoShellDelegate(Activity activity, ShellWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Opens the app's own page when a link names one by functionId, in place of the web page at
     * url; returns whether it did.
     */
    protected boolean handleSpecialUrl(String url, String functionId) {
        if (TextUtils.isEmpty(functionId) || activity == null) {
            return false;
        }
        return JumpRouter.routeBuilder.route(functionId, null).navigate(activity);
    }
}
