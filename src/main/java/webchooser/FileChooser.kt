package webchooser

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.selmetix.explorer.SelectionMenu

/**
 * The default handling of a web page's file input. An accept type of the form
 * "file-input$KIND$NAME" is the app's own input, which the page's client has already started a
 * picker for; any other input opens the system's picker as the params describe.
 */
object FileChooser {
    fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?): Boolean {
        val accept = params?.acceptTypes?.firstOrNull().orEmpty()
        if (accept.startsWith("file-input$")) {
            return true
        }
        val activity = findActivity(webView?.context)
        if (activity == null) {
            callback?.onReceiveValue(null)
            return false
        }
        SelectionMenu.openFilePicker(activity, params, null, callback)
        return true
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
