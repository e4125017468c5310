package windinfo.android.bussiness.shell.delegate;

import android.app.Activity;
import android.text.TextUtils;

import com.selmetix.init.jump.JumpHelper;
import com.selmetix.init.jump.JumpRouter;

import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.delegate.AnnotationDelegate;
import com.selmetix.shell.jsintf.JSBridge;

import java.util.Map;

/**
 * Base of the app's web page delegates: the bridge actions of a page shown in a ShellWebView on
 * an activity. A subclass adds its actions as JSBridge methods (and marks itself Extend to keep
 * these).
 */
public class WindInfoShellDelegate extends AnnotationDelegate {
    protected final Activity mActivity;
    protected final ShellWebView mWebView;
    /** The same activity as mActivity, under the name the Java delegates (e.g. AliceChatFragment's) use. */
    protected final Activity activity;

    public WindInfoShellDelegate(Activity activity, ShellWebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.activity = activity;
    }

    /**
     * Opens the app's own page when a link names one by functionId, in place of the web page at
     * url; returns whether it did.
     */
    protected boolean handleSpecialUrl(String url, String functionId) {
        if (TextUtils.isEmpty(functionId) || mActivity == null) {
            return false;
        }
        return JumpRouter.routeBuilder.route(functionId, null).navigate(mActivity);
    }

    /** handleSpecialUrl under the name the agent page's delegate uses. */
    protected boolean interceptUrl(String url, String functionId) {
        return handleSpecialUrl(url, functionId);
    }

    /**
     * The page asks for a jump: its third argument is the jump's data (a JSON text naming the
     * page by functionid). The jump is marked as coming from the web shell.
     */
    @JSBridge(action = "shellJumpPage")
    public void jumpPage(Map<String, String> params) {
        String data = params == null ? null : params.get(ParamsKey.key(2));
        if (mActivity == null || TextUtils.isEmpty(data)) {
            return;
        }
        JumpHelper.INSTANCE.jumpWithBuilder(mActivity, "pagejump", data, bundle -> bundle.putString("jumpFrom", "webshell"));
    }
}
