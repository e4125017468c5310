/*
 * Shows the web page named by the launching intent's "url" extra in a WebView, under a title bar
 * that has a close icon instead of a back arrow. onCreate colours the status bar, finds the views
 * and sets wide-viewport, overview scaling and a fixed 100% text zoom. It then attaches a client,
 * plus a chrome client that drives the progress bar and title, before loading the url. The back
 * key walks the WebView history first and closes the activity only when there is nothing to go
 * back to. A non-empty "title" extra is shown at once, and a non-empty page title reported later
 * replaces it.
 */
package com.selmetix.lib.web.third;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.selmetix.lib.common.base.PeacallSimpleActivity;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.web.WebDrawables;
import com.selmetix.lib.web.WebIds;
import com.selmetix.lib.web.WebLayouts;
import com.selmetix.lib.web.ui.W3CWebView;
import com.selmetix.lib.web.WebViewClientBase;

import statusbar.StatusBarHelper;

public class ThirdUrlActivity extends PeacallSimpleActivity {

    /**
     * Assigned in onCreate and read by onBackPressed, so the back handling relies on onCreate
     * having run.
     */
    public W3CWebView webView;
    public ProgressBar progressBar;
    public TitleBar titleBar;

    @Override
    public void onBackPressed() {
        // 判断页面是否可回退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WebLayouts.activity_third_url);

        //设置状态栏颜色
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightMode(this, true);

        // The url goes to loadUrl unchecked, while the title is applied only when non-empty.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        //WebView显示网页
        progressBar = (ProgressBar) findView(WebIds.myProgressBar);
        titleBar = (TitleBar) findView(WebIds.titleBar);
        // The back arrow is hidden, and the right-hand close image finishes the activity whatever
        // the WebView history holds, unlike the system back key.
        titleBar.setIconBackVisible(View.GONE);
        titleBar.setRightImage(WebDrawables.ic_close, view -> finish());
        webView = (W3CWebView) findView(WebIds.webview);
        WebSettings settings = webView.getSettings();
        //设置 WebView 是否应该将视图放大到适合屏幕的大小。其默认值为false。
        settings.setUseWideViewPort(true);
        // 设置 WebView 是否概览模式加载页面，即缩小内容以适应屏幕宽度。其默认值为false。
        settings.setLoadWithOverviewMode(true);
        // 文字缩放固定为100%
        settings.setTextZoom(100);
        //对 WebView 显示网页进行相关设置
        webView.setWebClient(new WebViewClientBase() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs 0 to 100, and at 100 the bar becomes INVISIBLE so it keeps its
                // layout space; any lower value shows it again, so a new navigation reporting 10
                // brings it back.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty page titles are ignored, so the intent's title stays when a page has none.
                if (!TextUtils.isEmpty(title))
                    titleBar.setTitle(title);
            }

        });
        //加载网页
        webView.loadUrl(url);
        TitleBar titleBar = findViewById(WebIds.titleBar);
        if (!TextUtils.isEmpty(title))
            titleBar.setTitle(title);
    }

}
