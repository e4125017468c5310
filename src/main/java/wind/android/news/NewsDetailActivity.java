package wind.android.news;

import android.webkit.WebView;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The news module's web detail screen: a ConfigSettingActivity whose WebView the news page
 * delegates (NewsShellDelegate2WFC, NewsInfoWFCDelegate) call back into with javascript: URLs.
 */
public class NewsDetailActivity extends ConfigSettingActivity {

    public WebView getWebView() {
        return webView;
    }
}
