/*
 * Hosts the live-creation web page in a hybrid activity. The URL names the page and may carry a
 * live id taken from the launching intent. The back key goes first to the page's own history, then
 * to the page's scripts; the activity handles it itself only when no web view is found.
 */
package com.selmetix.peacall.live.setup;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.selmetix.lib.web.hybrid.PeacallHybridActivity;

import cp.IdRes2;

import weburl.UrlEncoder;

import hm.WebViewFragment;

public class SetupRoadshowActivity extends PeacallHybridActivity {

    @Override
    public String getPageName() {
        return "liveCreate";
    }

    @Override
    public String buildUrl() {
        int liveId = 0;
        Intent intent = getIntent();
        if (null != intent) {
            liveId = getIntent().getIntExtra("liveId", 0);
        }
        String url = UrlEncoder.encode(getPageName());
        // Only a positive id is appended, so a missing extra (default 0) omits it; id 42 gives the
        // encoded page name plus "&liveId=42".
        if (liveId > 0) {
            url += "&liveId=" + liveId;
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(IdRes2.content);
        if (fragment instanceof WebViewFragment) {
            WebView webView = ((WebViewFragment) fragment).getWebView();
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // The activity stays open here. The page's onSystemBack result decides whether
                    // the exit script also runs.
                    webView.evaluateJavascript("javascript:onSystemBack()", s -> handleExitResult(webView, s));
                }
                return;
            }
        }
        super.onBackPressed();
    }

    // When the page does not handle the back action itself, ask it to exit live creation.
    public static void handleExitResult(WebView webView, String result) {
        // The callback text is JSON, so only a script returning boolean true arrives as "true";
        // null, false or a quoted string all parse to false.
        boolean isExit = Boolean.parseBoolean(result);
        if (!isExit) {
            webView.evaluateJavascript("javascript:onSystemExitLiveCreate()", null);
        }
    }
}
