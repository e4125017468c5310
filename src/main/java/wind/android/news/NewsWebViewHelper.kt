package wind.android.news

import android.graphics.Color
import android.webkit.WebView
import app.config.ConfigStore
import com.selmetix.init.config.CommonValue

/**
 * The theme of the news detail pages' web view, "black" (night) or "white" (day), kept in the
 * settings store; until one is picked it follows the app's skin. The pages' style button switches
 * it (InfoStyleImpl).
 */
object NewsWebViewHelper {

    private const val THEME_KEY = "news_detail_webview_theme"

    @JvmStatic
    fun getNewsDetailWebViewTheme(): String {
        val defaultTheme = if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) "white" else "black"
        return ConfigStore.getInstance().getString(THEME_KEY, defaultTheme)
    }

    @JvmStatic
    fun setNewsDetailWebViewTheme(theme: String) {
        ConfigStore.getInstance().putString(THEME_KEY, theme)
    }

    @JvmStatic
    fun isNightTheme(): Boolean = "black" == getNewsDetailWebViewTheme()

    /** Gives the web view the background of the page's skin (black or white). */
    @JvmStatic
    fun applyStyle(webView: WebView?, styleType: CommonValue.StyleType?) {
        webView?.setBackgroundColor(if (styleType == CommonValue.StyleType.STYLE_BLACK) Color.BLACK else Color.WHITE)
    }

    /** Gives the web view the background of the news theme. */
    @JvmStatic
    fun applyDefaultStyle(webView: WebView?) {
        webView?.setBackgroundColor(if (isNightTheme()) Color.BLACK else Color.WHITE)
    }
}
