package weburl

import base.config.RtcConfig
import com.selmetix.util.AppLanguageUtils
import java.net.URLEncoder

/**
 * Builds the addresses of the live module's web (H5) pages.
 */
object UrlEncoder {

    /** text encoded for a URL's parameter (UTF-8). */
    @JvmStatic
    fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")

    /** url with the parameters every page reads: the app's language. */
    @JvmStatic
    fun appendParams(url: String): String {
        val separator = if (url.substringAfter('#').contains('?')) "&" else "?"
        return "$url${separator}lang=${AppLanguageUtils.getLanguage()}"
    }

    /**
     * The address of the hybrid page that shows navi (a page name, possibly followed by its own
     * parameters as "&name=value"); it ends in navi, so more parameters can be appended with "&".
     */
    @JvmStatic
    fun buildUrl(navi: String): String = appendParams("${RtcConfig.getH5BaseUrl()}#/H5/hybrid") + "&navi=" + navi
}
