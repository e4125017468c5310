package com.selmetix.base.config.url

import com.lorletec.wfcinfo.utils.WfcSysUtil

/**
 * Links of the news pages that the app's local WFCMobile plugin shows.
 */
object NewsUrlTool {

    /** The kinds of news page; each is the plugin page's "newstype". */
    enum class WEB_NEWS_TYPE(val value: String) {
        NORMAL("normal")
    }

    /**
     * The plugin's news page of item infoId: news.html with the page kind and the display form
     * (e.g. "wfc_no_title", without the page's own head and foot), the item after "#/". The form of
     * the link is this build's: the plugin's pages are not part of it.
     */
    @JvmStatic
    fun getWFCNewsUrl(infoId: String?, type: WEB_NEWS_TYPE, style: String): String {
        return "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/news.html?newstype=" + type.value +
            "&style=" + style + "#/" + infoId
    }
}
