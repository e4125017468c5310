/*
 * Describes what a web shell plugin supplies: names, identity, styling, toolbar and image setup,
 * file actions, sharing and delegates for the web view. Only getPackageName lacks a default body,
 * so an implementer can override just what it needs and inherit empty, null or fixed values for
 * the rest.
 */
package app.webshell.plugin

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.init.config.CommonValue
import com.selmetix.shell.delegate.AnnotationDelegate
import com.selmetix.shell.delegate.IDelegate
import core.AppContextHolder

interface ShellPlugin {
    /**
     * Two fixed plugin names are returned unless overridden.
     */
    fun getPluginNames(): Array<String>? = arrayOf("WFTPlugin", "WFTStockAD")
    fun getPackageName(): String?

    fun getTerminalType(): String? = AppContextHolder.config().terminalType

    fun getVersionName(): String? = ""

    fun refresh() {}

    /**
     * Null by default, meaning no annotation delegate is created.
     */
    fun createAnnotationDelegate(activity: FragmentActivity, webView: WebView): AnnotationDelegate? = null

    /**
     * Null by default, so no script delegate is attached for the operation.
     */
    fun createJsDelegate(operation: NewsOperation, activity: Activity, webView: WebView): IDelegate? = null

    fun getDeviceId(context: Context): String? = ""

    /**
     * Reports disabled unless an implementation returns true.
     */
    fun isEnabled(): Boolean = false

    fun getStyleType(): CommonValue.StyleType? = CommonValue.StyleType.STYLE_BLACK

    fun setDisturbState(disturb: Boolean, isActive: Boolean) {}
    fun setNoDisturb(disturb: Boolean) {}
    fun getSubtitle(): String? = ""

    fun shareFile(path: String, context: Context) {}

    /**
     * Returns the given title unchanged by default, null included.
     */
    fun getTitle(title: String?): String? = title

    fun previewImage(path: String, context: Context) {}

    /**
     * An empty array by default, so no ids count as disabled.
     */
    fun getDisabledIds(): Array<Int>? = arrayOf()

    fun getColumnCount(): Int = 2

    fun openFile(path: String?, context: Context) {}

    fun savePicture(path: String, context: Context) {}

    /**
     * The default body leaves the toolbar and all four lists untouched.
     */
    fun initToolBar(
        toolBar: View,
        imageList: ArrayList<Int>,
        imageWhiteList: ArrayList<Int>,
        imageFocusList: ArrayList<Int>,
        imageFocusWhiteList: ArrayList<Int>,
        listener: ToolBarListener
    ) {
    }

    /**
     * Null input gives null; otherwise null entries are dropped, e.g. [A, null, B] gives [A, B].
     */
    fun toChannelList(shareChannelEnumList: Array<out ShareChannelEnum?>?): List<ShareChannelEnum>? =
        shareChannelEnumList?.filterNotNull()

    fun initImageLists(
        imageList: ArrayList<Int>,
        imageWhiteList: ArrayList<Int>,
        imageFocusList: ArrayList<Int>,
        imageFocusWhiteList: ArrayList<Int>
    ) {
    }

    fun share(text: String?, listener: ShareListener) {}

    fun collectFunctionNames(nameList: ArrayList<String>?, functionId: String?) {}
}
