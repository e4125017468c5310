package windinfo.android.bussiness.shell.delegate;

import android.app.Activity;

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
}
