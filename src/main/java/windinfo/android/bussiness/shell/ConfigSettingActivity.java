package windinfo.android.bussiness.shell;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.lib.wft.view.appelt.TopNavigationWidget;
import com.selmetix.shell.ShellWebView;
import com.selmetix.wgm.module.base.manager.ProductAuthManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ui.UINavigationBar;
import ui.listener.TouchEventListener;

/**
 * The app's web page screen: shows the page named by the "stock_commom_url" extra in a ShellWebView
 * (the page's bridge actions go to the delegates added to it) below the title bar and the applet
 * bar. Links the page opens stay in the same view; back goes back through them before the screen
 * closes. Extras: "hastitlebar" (false takes the title bar away) and "adfAppeltNavRightViewHide"
 * (true hides the applet bar's right side), "adfAppeltTitleKey" (the title shown until the page
 * gives its own). The app's code also opens it by its route /windinfo/congfigWebview, with the
 * same extras. Its ConfigSettingWebViewClient keeps each page's title and sends links to the
 * browser host out to the device's browser.
 */
@Route(path = "/windinfo/congfigWebview")
public class ConfigSettingActivity extends AppeltActivity implements TouchEventListener {

    public static final String URL_KEY = "stock_commom_url";
    /** Extra: the opener asks that the page be shown in the white (light) theme. */
    public static final String KEY_FORCE_WHITE_THEME = "forceWhiteTheme";

    public ShellWebView webView;
    /** This screen, as the context of its page's helpers. */
    public Context context;
    /** The title of each page visited, by its address. */
    public final Map<String, String> urlTitleMap = new HashMap<>();
    /** The addresses visited, oldest first. */
    public final ArrayList<String> visitedUrls = new ArrayList<>();
    /** A script run on each page once it has loaded; none unless set. */
    public String injectScript;
    /** The title the opener gave, shown until the page gives one (and, shortened, when it fails). */
    public String defaultTitle;
    /** The title of the page now shown. */
    public String pageTitle;
    /** Whether the last load failed. */
    public boolean loadFailed;
    /** The address the screen was opened with (the URL_KEY extra). */
    public String pageUrl;
    /** The user's product authorizations, which the page's auth pop-up registers a consent with. */
    public final ProductAuthManager authManager = new ProductAuthManager();

    public static ProductAuthManager getAuthManager(ConfigSettingActivity activity) {
        return activity.authManager;
    }

    public static String getPageUrl(ConfigSettingActivity activity) {
        return activity.pageUrl;
    }

    public static String getInjectScript(ConfigSettingActivity activity) {
        return activity.injectScript;
    }

    public static String getDefaultTitle(ConfigSettingActivity activity) {
        return activity.defaultTitle;
    }

    public static void setLoadFailed(ConfigSettingActivity activity, boolean failed) {
        activity.loadFailed = failed;
    }

    public static void setPageTitle(ConfigSettingActivity activity, String title) {
        activity.pageTitle = title;
    }

    /** Shows the page's title in the title bar, else the opener's. */
    public static void updateNavigationBar(ConfigSettingActivity activity) {
        String title = !TextUtils.isEmpty(activity.pageTitle) ? activity.pageTitle : activity.defaultTitle;
        if (title != null) {
            activity.setNavigationTitle(title);
        }
    }

    /**
     * A thematic page starts its own history: back from it closes the screen, and only it stays
     * among the visited pages.
     */
    public static void onThematicPageFinished(ConfigSettingActivity activity) {
        activity.webView.clearHistory();
        while (activity.visitedUrls.size() > 1) {
            activity.visitedUrls.remove(0);
        }
    }

    /**
     * Shows the service and privacy terms over the page, as the splash does (type 1: asked again
     * after a first refusal); the answer goes to ConfigSettingPrivacyCallback.
     */
    public static void showServicePrivacyDialog(ConfigSettingActivity activity, int type) {
        windinfo.android.ServicePrivacyDialogFragment dialog = new windinfo.android.ServicePrivacyDialogFragment();
        Bundle args = new Bundle();
        args.putInt(windinfo.android.ServicePrivacyDialogFragment.ARGUMENT_KEY, type);
        dialog.setArguments(args);
        dialog.setListener(new ConfigSettingPrivacyCallback(activity));
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        navigationBar.setListener(this);
        hideNavigationBar(!getIntent().getBooleanExtra("hastitlebar", true));
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        topNavigationWidget = new TopNavigationWidget(this);
        topNavigationWidget.setId(windinfo.android.brimelin.R.id.top_navigation_widget);
        topNavigationWidget.setRightNavHide(getIntent().getBooleanExtra("adfAppeltNavRightViewHide", false));
        body.addView(topNavigationWidget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView = new ShellWebView(this);
        webView.setWebViewClient(new ConfigSettingWebViewClient(this, webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                urlTitleMap.put(view.getUrl(), title);
            }
        });
        body.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(body);
        defaultTitle = getIntent().getStringExtra("adfAppeltTitleKey");
        updateNavigationBar(this);
        String url = getIntent().getStringExtra(URL_KEY);
        pageUrl = url;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public ShellWebView getShellWebView() {
        return webView;
    }

    /** A title set on the screen shows in its title bar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }

    /** The title bar's back button. */
    @Override
    public void touchEvent(View sender, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && sender.getTag() instanceof Integer
                && (Integer) sender.getTag() == UINavigationBar.TAG_LEFT) {
            onBack();
        }
    }

    @Override
    public void onBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
