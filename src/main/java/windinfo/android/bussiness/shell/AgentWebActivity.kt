/*
 * Hosts a chat page in the shell WebView and connects it to a native chat input menu in both
 * directions. Going out, the menu listener turns user actions into "javascript:" URLs, which
 * runJavascript posts to the UI thread. Coming in, the inner delegate wrapper's @JSBridge handlers
 * take JSON from the page and open links, show or hide the schedule and share icons, download
 * files to share, or show a share popup. The menu instance is shared by the listener and the
 * "wdobject" JS interface, and the icon fields are read by the delegate. The companion helpers
 * wrap calls so that any Throwable is logged instead of propagating.
 */
package windinfo.android.bussiness.shell

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import sharing.ShareSender

import sharecontent.ShareImageContent
import sharecontent.ShareInfo
import sharecontent.ShareTextContent

import com.blankj.utilcode.util.FileUtils
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.shell.ShellWebView
import com.selmetix.shell.jsintf.Extend
import com.selmetix.shell.jsintf.JSBridge

import download.singletask.SingleTaskResult

import app.ids.StringRes2

import app.config.ResourceUtils2
import app.config.NumberUtils2
import app.config.ToastUtils2
import app.config.JsonUtils2

import org.json.JSONObject

import share.view.SharePopupTypeEnum

import ui.listener.TouchEventListener

import drawables.FinanceDataHolder

import windinfo.android.bussiness.alicechat.AliceImChatInputMenu
import windinfo.android.bussiness.alicechat.ConfigSettingsJsInterface
import windinfo.android.bussiness.alicechat.model.AliceChatUrlInfo
import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate

import downloader.AxisTextLabels
import downloader.DownloadCallback

import sharedialog.ShareDialogBuilder

class AgentWebActivity : ConfigSettingActivity(), TouchEventListener {
    @JvmField
    var chatInputMenu: AliceImChatInputMenu? = null

    @JvmField
    var shareView: ImageView? = null

    @JvmField
    var scheduleView: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // shellWebView and topNavigationWidget come from ConfigSettingActivity, so the base
        // onCreate runs before anything here touches them.
        super.onCreate(savedInstanceState)
        // The wrapper is an inner class, so its bridge handlers can reach this activity's icon
        // views and its download method.
        shellWebView.addDelegate(AgentShellDelegateWrapper(this, shellWebView))
        //初始化输入框菜单
        chatInputMenu = AliceImChatInputMenu(this)
        chatInputMenu!!.init()
        chatInputMenu!!.setChatInputMenuListener(object : AliceImChatInputMenu.ChatInputMenuListener {
            override fun onMenuShow(isShow: Boolean) {}

            override fun onBannerVisibilityChanged(isVisible: Boolean) {
                // The command is the inverse of the flag: onBannerVisibilityChanged(true) sends
                // showBanner('hide'), and false sends showBanner('visible').
                var command = "visible"
                if (isVisible) {
                    command = "hide"
                }
                runJavascriptSafely(this@AgentWebActivity, "javascript:window.showBanner('$command')")
            }

            override fun onIFlySendMessage(base64Str: String, isVoice: Boolean) {
                // The frame is pushed to the page first; the log line then records the whole
                // base64 string.
                sendFrameRecorded(base64Str, isVoice)
                Logger.getInstance()
                    .writeLog("AliceChat", "onIFlySendMessage_    base64Str:$base64Str   isVoice:$isVoice")
            }

            override fun onParseFilesAgain() {
                runJavascriptSafely(this@AgentWebActivity, "javascript:window.parserFilesAgain()")
            }

            override fun onBrowseFiles() {
                runJavascriptSafely(this@AgentWebActivity, "javascript:window.browseFiles()")
            }

            override fun onSearchVisibilityChanged(isShow: Boolean) {
            }

            override fun onEmptyAction() {
            }

            override fun onSendText(inputText: String) {
                // Trimming with `it <= ' '` removes spaces and control characters, so "  \n"
                // counts as blank and gets the blank-message toast.
                if (!TextUtils.isEmpty(inputText) && !TextUtils.isEmpty(inputText.trim { it <= ' ' })) {
                    // The 5000 limit is checked on the trimmed text, but the untrimmed inputText
                    // is what gets sent. For example, 4999 letters plus 10 spaces passes the
                    // check.
                    if (inputText.trim { it <= ' ' }.length > 5000) {
                        ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.unable_to_send_message_above_5000), Toast.LENGTH_SHORT)
                        return
                    }
                    // "0" is the audioFlag for typed input.
                    sendSearchData(inputText, "0")
                } else {
                    ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.unable_to_send_blank_message), Toast.LENGTH_SHORT)
                }
            }

            override fun onShowFileBox() {
                runJavascriptSafely(this@AgentWebActivity, "javascript:window.showFileBox()")
            }

            override fun onClearFiles() {
                runJavascriptSafely(this@AgentWebActivity, "javascript:window.clearFilesQA()")
            }

            override fun onVoiceRecordEnd(duration: Float, audioPath: String) {
            }
        })
        // The page reaches this interface as window.wdobject.
        shellWebView.addJavascriptInterface(ConfigSettingsJsInterface(chatInputMenu), "wdobject")
        topNavigationWidget.optContain.setBackgroundResource(FinanceDataHolder.icon_applet_btn_w)
    }

    /**
     * Returns on null or empty input. isVoiceInput is placed inside single quotes as the audioFlag
     * value, e.g. question "hi" with "0" becomes setSearchData("hi",{audioFlag:'0'}).
     */
    fun sendSearchData(question: String?, isVoiceInput: String) {
        if (TextUtils.isEmpty(question)) return
        // The text is quoted as a JS string literal so that quotes in it cannot break the script,
        // and "%" is escaped so that loadUrl's percent-decoding leaves the text as it was
        runJavascript("javascript:window.setSearchData(" + JSONObject.quote(question).replace("%", "\\u0025") + ",{audioFlag:'$isVoiceInput'})")
    }

    fun sendFrameRecorded(base64Str: String, isVoice: Boolean) {
        // Unlike sendSearchData, base64Str is placed in single quotes without escaping, and
        // isVoice is written as a bare true/false literal.
        if (TextUtils.isEmpty(base64Str)) return
        runJavascript("javascript:window.onFrameRecorded('$base64Str',$isVoice)")
    }

    override fun onBack() {
        // Back closes this activity.
        finish()
    }

    private fun runJavascript(command: String) {
        // WebView must be used from the UI thread, so loadUrl is posted there. The safe call skips
        // the call when shellWebView is null.
        runOnUiThread { shellWebView?.loadUrl(command) }
    }

    fun getScheduleView(): ImageView? {
        return scheduleView
    }

    fun getShareView(): ImageView? {
        return shareView
    }

    /**
     * Only the part after the last '/' is used as the local name, e.g. "docs/q1/report.pdf"
     * becomes "report.pdf". A name with no '/' is kept whole, and null passes through as null.
     */
    fun downloadFileToShare(downloadUrl: String?, fileName: String?) {
        Logger.getInstance()
            .writeLog("Alice", "downloadFileToShare fileName = $fileName")
        val localFileName = fileName?.substringAfterLast('/')
        // A name that resolves to "." or ".." (for example "a/..") is refused with the failure
        // toast before any download starts.
        if (localFileName == "." || localFileName == "..") {
            Logger.getInstance().writeLog("Alice", "invalid fileName")
            ToastUtils2.show("文件下载失败，请稍后重试")
            return
        }
        AxisTextLabels
            .downloadFile(downloadUrl, localFileName, object : DownloadCallback {

                override fun onSuccess(result: SingleTaskResult?) {
                    // A null result ends silently. Otherwise the file is shared only when filePath
                    // is non-empty and the file exists, and each failing case logs its own message
                    // and shows the same toast.
                    result?.let {
                        if (TextUtils.isEmpty(it.filePath)) {
                            Logger.getInstance().writeLog("Alice", "filePath is Empty")
                            ToastUtils2.show("文件下载失败，请稍后重试")
                        } else {
                            if (FileUtils.isFileExists(it.filePath)) {
                                Logger.getInstance().writeLog(
                                    "Alice", "downloadSingleFile success"
                                )
                                ShareSender.shareFile(context, it.filePath)
                            } else {
                                Logger.getInstance().writeLog(
                                    "Alice", "file is not exist"
                                )
                                ToastUtils2.show("文件下载失败，请稍后重试")
                            }
                        }
                    }

                }

                override fun onError(result: SingleTaskResult?, throwable: Throwable?) {
                    // The message is logged through a safe call, so a null throwable logs "error =
                    // null".
                    Logger.getInstance().writeLog("Alice", "error = " + throwable?.message)
                    ToastUtils2.show("文件下载失败，请稍后重试")
                }
            })
    }

    @Extend
    inner class AgentShellDelegateWrapper(activity: Activity, webView: ShellWebView) :
        WindInfoShellDelegate(activity, webView) {

        @JSBridge(action = "openurl")
        private fun openUrl(kvPairs: Map<String, String>) {
            // JsonUtils2's result goes straight to openChatUrl, which ignores null info or an
            // empty url.
            val jsonOpenUrl = kvPairs["jsonData"]
            Logger.getInstance().writeLog("JumpUrl", "open url json=$jsonOpenUrl")
            val chatUrlInfo = JsonUtils2.fromJson(jsonOpenUrl, AliceChatUrlInfo::class.java)
            openChatUrl(chatUrlInfo)
        }

        @JSBridge(action = "webAgentExtraInfo")
        private fun webAgentExtraInfo(kvPairs: Map<String, String>) {
            val jsonData = kvPairs["jsonData"]
            try {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.has("scheduleStatus")) {
                    val status = jsonObject.getString("scheduleStatus")
                    if (TextUtils.equals("1", status)) {
                        getScheduleView()?.visibility = View.VISIBLE
                    } else {
                        getScheduleView()?.visibility = View.GONE
                    }

                    val shareStatus = jsonObject.getString("shareStatus")
                    if (TextUtils.equals("1", shareStatus)) {
                        getShareView()?.visibility = View.VISIBLE
                    } else {
                        getShareView()?.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(AgentShellDelegateWrapper::class.java.name, e)
            }

        }

        @JSBridge(action = "webSaveFileToSystem")
        private fun webSaveFileToSystem(kvPairs: Map<String, String>) {
            // Returns quietly when there is no payload or no "downloadUrl". The download itself
            // goes through the companion wrapper so its failures are logged.
            val jsonData = kvPairs["jsonData"] ?: return
            try {
                val jsonObject = JSONObject(jsonData)
                if (!jsonObject.has("downloadUrl"))
                    return
                val downloadUrl = jsonObject.getString("downloadUrl")
                // A missing fileName throws here and the download is skipped; the error is only logged.
                val fileName = jsonObject.getString("fileName")
                downloadFileToShareSafely(this@AgentWebActivity, downloadUrl, fileName)
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(AgentShellDelegateWrapper::class.java.name, e)
            }
        }

        @JSBridge(action = "webSharePopView")
        private fun webSharePopView(kvPairs: Map<String, String>) {
            val jsonData = kvPairs["jsonData"]
            try {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.has("url")) {
                    val url = jsonObject.getString("url")
                    val title = jsonObject.getString("title")
                    val description = jsonObject.getString("content")
                    showSharePopup(url, title, description)
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(AgentShellDelegateWrapper::class.java.name, e)
            }

        }

        fun openChatUrl(info: AliceChatUrlInfo?) {
            if (info == null || TextUtils.isEmpty(info.url)) {
                return
            }

            try {
                //拦截指定WebView地址
                if (interceptUrl(info.url, info.functionid)) {
                    return
                }
                // Otherwise a new ConfigSettingActivity loads the url with a title bar, no search
                // button and the right nav view hidden.
                val intent = Intent(activity, ConfigSettingActivity::class.java)
                intent.putExtra("stock_commom_url", info.url)
                intent.putExtra(
                    CommonValue.StyleType.SKIN_KEY.toString(),
                    if (NumberUtils2.isEqual(info.isforcewhitetheme, "1")
                    ) CommonValue.StyleType.STYLE_WHITE.toString() else CommonValue.styleType.toString()
                )
                intent.putExtra("hastitlebar", true)
                intent.putExtra("hassearchbtn", false)
                intent.putExtra("adfAppeltNavRightViewHide", true)
                activity.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Logger.getInstance()
                    .saveThrowableLog(AgentShellDelegateWrapper::class.java.name, e)
            }
        }

        fun showSharePopup(url: String, title: String, content: String) {
            val shareInfo = ShareInfo(9, 0, url)
            val builder = ShareImageContent.Builder()
            // An empty title falls back to "Agent" and empty content to "". The url is passed both
            // as link text content and in ShareInfo.
            val realTitle = if (TextUtils.isEmpty(title)) "Agent" else title
            val realContent = if (TextUtils.isEmpty(content)) "" else content
            val value = builder.setContent(ShareTextContent(url, realTitle, realContent)).setShareInfo(shareInfo).build()

            val popupViewBuilder = ShareDialogBuilder.with(activity).setPopupType(SharePopupTypeEnum.NORMAL_POPUPVIEW)
            // The popup offers only these three channels, in this order.
            popupViewBuilder.setChannels(ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT, ShareChannelEnum.SHARE_COPY_URL)
                .setContent(value).show()
        }
    }

    companion object {
        /**
         * Wraps downloadFileToShare so that any Throwable from it, including from starting the
         * download, is logged under the activity's class name instead of reaching the bridge
         * caller.
         */
        @JvmStatic
        fun downloadFileToShareSafely(activity: AgentWebActivity, downloadUrl: String?, fileName: String?) {
            try {
                activity.downloadFileToShare(downloadUrl, fileName)
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.AgentWebActivity", t)

            }
        }

        /**
         * Lets the listener's anonymous object call the private runJavascript through the
         * activity, catching and logging anything thrown while the script is posted.
         */
        @JvmStatic
        fun runJavascriptSafely(activity: AgentWebActivity, command: String) {
            try {
                activity.runJavascript(command)
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.AgentWebActivity", t)

            }
        }
    }
}
