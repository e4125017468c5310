package bi

import com.selmetix.infoimpl.view.InfoWebView
import com.selmetix.shell.delegate.AnnotationDelegate
import com.selmetix.shell.jsintf.JSBridge

/**
 * The bridge actions of a news detail page on its web view: "setFontSize" (param size, in percent of the page's own).
 * The action name is this build's.
 */
class WebViewDelegate(private val webView: InfoWebView?) : AnnotationDelegate() {

    @JSBridge(action = "setFontSize")
    fun setFontSize(params: Map<String, String>) {
        val size = params["size"]?.toIntOrNull() ?: return
        webView?.post { webView.setFontSize(size) }
    }
}
