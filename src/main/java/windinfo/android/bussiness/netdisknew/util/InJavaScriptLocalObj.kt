/*
 * Exposes a method that page JavaScript can call through a WebView bridge, and forwards the page's
 * HTML text and head to one registered callback. The listener must be set before the page calls
 * showSource, or the call does nothing.
 */
package windinfo.android.bussiness.netdisknew.util

import android.webkit.JavascriptInterface

import com.selmetix.log.log1.Logger

class InJavaScriptLocalObj {

    /**
     * Holds one listener at a time. A new setListener call replaces the old one.
     */
    private var listener: SourceCallback? = null

    /**
     * Returns the same instance, so it can be chained straight into addJavascriptInterface.
     */
    fun setListener(callback: SourceCallback): InJavaScriptLocalObj? {
        return try {
            this.apply {
            listener = callback
        }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.InJavaScriptLocalObj", e)
            null
        }
    }

    interface SourceCallback {
        /**
         * 回调html文本
         */
        fun onSourceReceived(htmlText: String?, htmlHead: String?)
    }

    /**
     * Called from page JavaScript, and not on the UI thread, so the listener must switch threads
     * before it touches views.
     */
    @JavascriptInterface
    fun showSource(htmlText: String, htmlHead: String) {
        try {
            listener?.onSourceReceived(htmlText, htmlHead)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.InJavaScriptLocalObj", e)
        }
    }
}
