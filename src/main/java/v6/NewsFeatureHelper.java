package v6;

/**
 * The news feature helper under the name these callers import; news.NewsFeatureHelper does the
 * work.
 */
public class NewsFeatureHelper {

    public static void openPage(String page, android.app.Activity activity) {
        news.NewsFeatureHelper.openPage(page, activity);
    }

    public static boolean isChineseOnlyBuild() {
        return news.NewsFeatureHelper.isChineseOnlyBuild();
    }

    /** Whether this is the WFC app: its shell plugin (AppInterfaceImpl, found through AutoService) is in. */
    public static boolean isWfc() {
        return com.selmetix.init.component.ComponentFactory.get(app.webshell.plugin.ShellPlugin.class) != null;
    }

    /** The WFC app's bridge delegate of a news page's web view (the shell plugin's), or null. */
    public static com.selmetix.shell.delegate.AnnotationDelegate createWfcDelegate(
            androidx.fragment.app.FragmentActivity activity, android.webkit.WebView webView) {
        app.webshell.plugin.ShellPlugin plugin = com.selmetix.init.component.ComponentFactory.get(app.webshell.plugin.ShellPlugin.class);
        return plugin == null ? null : plugin.createAnnotationDelegate(activity, webView);
    }

    /** Whether the news features run in their full form for this account (not restricted). */
    public static boolean isAllowed() {
        return !news.NewsFeatureHelper.isRestricted();
    }

    /** Whether the news features are on for this account: the same as isAllowed. */
    public static boolean isFeatureEnabled() {
        return isAllowed();
    }

    /** The skin a user gets until they pick one. */
    public static com.selmetix.init.config.CommonValue.StyleType getDefaultStyle() {
        return com.selmetix.init.config.CommonValue.defaultStyle;
    }
}
