/*
 * Web view client that keeps the config setting activity's title, navigation bar and URL history
 * in step with page loads. On page start, URLs outside the browser host are tracked in
 * visitedUrls, while a browser-host URL is handed to an external viewer and the activity closes.
 * On page finish it runs the injected script, restores the page title from urlTitleMap, updates
 * the navigation bar and notifies the activity for two thematic pages. On a load error it marks
 * the load failed and shows the default title, shortened to fit.
 */
package windinfo.android.bussiness.shell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.ServerConfig;

import java.util.ArrayList;

import app.config.DensityUtils;
import app.config.ListUtils;
import app.config.ToastUtils2;

import m20.InfoTypeKeys;

public class ConfigSettingWebViewClient extends ShellWebView.DefaultWebViewClient {
    public final ConfigSettingActivity activity;

    public ConfigSettingWebViewClient(ConfigSettingActivity activity, ShellWebView shellWebView) {
        // DefaultWebViewClient is an inner class of ShellWebView, so the enclosing instance must
        // qualify the super call.
        shellWebView.super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            super.onPageFinished(webView, url);
            // The script runs after every finished page, as long as the activity still returns
            // one.
            if (ConfigSettingActivity.getInjectScript(this.activity) != null && webView != null) {
                webView.evaluateJavascript(ConfigSettingActivity.getInjectScript(this.activity), null);
            }

            try {
                String title = this.activity.urlTitleMap.get(webView.getUrl());
                // With no back history, the map is cut down to the current page alone, so titles
                // of earlier pages do not pile up.
                if (!this.activity.webView.canGoBack()) {
                    this.activity.urlTitleMap.clear();
                    this.activity.urlTitleMap.put(webView.getUrl(), title);
                }

                if (!TextUtils.isEmpty(title)) {
                    ConfigSettingActivity.setPageTitle(this.activity, title);
                }

                ConfigSettingActivity.updateNavigationBar(this.activity);
                ArrayList<String> excludeUrls = new ArrayList<>();
                ListUtils.add(excludeUrls, "https://t.portal.example/M/thematic.html#/MostPrivate");
                ListUtils.add(excludeUrls, "https://t.portal.example/M/thematic.html#/ManagementProductsDefaults");
                // The match is exact against the url argument, fragment included.
                if (ListUtils.contains(excludeUrls, url)) {
                    ConfigSettingActivity.onThematicPageFinished(this.activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$1", t);
        }

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            ConfigSettingActivity.setLoadFailed(this.activity, true);
            if (ConfigSettingActivity.getDefaultTitle(this.activity) != null) {
                String title = ConfigSettingActivity.getDefaultTitle(this.activity);
                // If dpToPx scales by density, this comes to about 45 / 2.3 ≈ 19.6 at any density,
                // and spToPx then scales it back to pixels.
                float textSize = DensityUtils.dpToPx(45.0F) / (UIScreen.density * 2.3F);
                Paint paint = new Paint();
                paint.setTextSize(DensityUtils.spToPx(textSize));

                // Shorten the title until it fits into two thirds of the screen width
                while (paint.measureText(title) > UIScreen.getScreenWidth(webView.getContext()) * 2 / 3 && title.length() > 2) {
                    // Each pass drops one trailing character; the length check keeps at least two
                    // characters even if they still exceed the limit, which is 720 px on a 1080 px
                    // wide screen.
                    title = title.substring(0, title.length() - 1);
                }

                if (this.activity.navigationBar != null) {
                    this.activity.navigationBar.setTitle(title);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$1", t);
        }

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        try {
            super.onPageStarted(webView, url, favicon);
            if (url == null || !url.startsWith("https://" + ServerConfig.browserHost)) {
                int index = ListUtils.indexOf(this.activity.visitedUrls, url);
                // Revisiting a known URL, as when going back, trims everything after it: with [A,
                // B, C] and url A, C and then B are removed, leaving [A]. A new URL is appended.
                if (index >= 0) {
                    for (int i = ListUtils.size(this.activity.visitedUrls) - 1; i > index; --i) {
                        ListUtils.removeAt(this.activity.visitedUrls, i);
                    }
                } else {
                    ListUtils.add(this.activity.visitedUrls, url);
                }

            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if (url.startsWith("http")) {
                        intent.setData(Uri.parse(url));
                    } else {
                        intent.setData(Uri.parse("https://" + url));
                    }

                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.show(this.activity.getString(InfoTypeKeys.open_browser_error), Toast.LENGTH_LONG);
                }

                // The activity finishes whether or not the external viewer started.
                this.activity.finish();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.ConfigSettingActivity$1", t);
        }

    }
}
