package windinfo.android.bussiness.shell;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's web page screen: shows the page named by the "stock_commom_url" extra in a WebView
 * that fills the screen. Links the page opens stay in the same WebView.
 */
public class ConfigSettingActivity extends AppCompatActivity {

    public static final String URL_KEY = "stock_commom_url";
    /** Extra: the opener asks that the page be shown in the white (light) theme. */
    public static final String KEY_FORCE_WHITE_THEME = "forceWhiteTheme";

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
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
