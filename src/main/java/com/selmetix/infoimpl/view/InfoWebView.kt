package com.selmetix.infoimpl.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selmetix.info.model.WindInfoModel
import com.selmetix.info.model.WindResearchModel
import com.selmetix.shell.ShellWebView
import info.utils.InfoUserActionManager
import org.json.JSONArray

/**
 * The web view of the news detail pages (WindNewsFragment): the app's ShellWebView with the item it
 * shows, the page's text size (the last one picked in the font size panel) and background, a scroll position kept per item, and the page's title
 * and text read back from it.
 */
class InfoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShellWebView(context, attrs) {

    var infoModel: WindInfoModel? = null
        private set
    private var scrollInfoId: String? = null

    /** The shown page's title and text, once getWebContent has read them; "" before. */
    var webTitle: String = ""
        private set
    var webContent: String = ""
        private set

    init {
        settings.textZoom = InfoFontSizeOptionPanel.selectedPercent
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Back to where the reader left this item.
                scrollTo(0, scrollPositions[scrollInfoId] ?: 0)
            }
        }
    }

    fun setInfoModel(model: WindInfoModel?) {
        infoModel = model
    }

    /** Loads url as the shown item's page (its load link, which a share of it names). */
    override fun loadUrl(url: String) {
        infoModel?.infoLoadUrl = url
        super.loadUrl(url)
    }

    /** The item whose scroll position this view keeps from now on, and goes back to on load. */
    fun setScrollPosition(infoId: String?) {
        scrollInfoId = infoId
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollInfoId?.let { scrollPositions[it] = t }
    }

    /** The page's text size, in percent of the page's own (the font size panel's pick). */
    fun setFontSize(fontSize: Int) {
        settings.textZoom = fontSize
    }

    /** "black" gives the night background, any other style the day one. */
    fun setNewsBackground(style: String) {
        setBackgroundColor(if ("black" == style) Color.BLACK else Color.WHITE)
    }

    /**
     * Reads the shown page's title and text (into webTitle, webContent), as a share of an item of
     * kind infoType takes them.
     */
    fun getWebContent(infoType: String) {
        evaluateJavascript("[document.title, document.body ? document.body.innerText : '']") { value ->
            try {
                val parts = JSONArray(value)
                webTitle = parts.optString(0)
                webContent = parts.optString(1)
            } catch (e: Exception) {
                // The page gave no readable answer: the last content stays.
            }
        }
    }

    /**
     * The reading report of the shown item (ReportInfoImpl): a research report's reading goes to the
     * report server with the reader's permission; other items report nothing here.
     */
    fun reportReading() {
        (infoModel as? WindResearchModel)?.let { InfoUserActionManager.submitAbstractAction(it) }
    }

    companion object {
        /** Whether the reader may change the pages' text size: the web view zooms any page's text. */
        @JvmStatic
        fun isFontSizeEnabled(): Boolean = true

        /** Each item's last scroll position, by its id, while the app runs. */
        private val scrollPositions = HashMap<String, Int>()
    }
}
