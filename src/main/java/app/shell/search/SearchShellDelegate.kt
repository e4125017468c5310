/*
 * Bridges a search page's web view to native code: methods marked with JSBridge handle script
 * actions that fill the search box, move the view model's tab and more-info indices, open pages
 * behind a login check, and drive a channel-based subscription service. The subscription manager
 * is created lazily by webSubscribeCreate, and the subscribe, request and destroy actions do
 * nothing until it exists. Data pushed by the manager comes back through postJsCallback, which
 * moves to the UI thread before callJsCallback runs a javascript: URL in the web view. Each
 * handler catches and logs its own exceptions instead of letting them reach the bridge.
 */
package app.shell.search

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import app.config.NumberUtils2
import app.config.ThreadUtil
import login.LoginManager2
import com.selmetix.init.jump.JumpHelper
import com.selmetix.log.log1.Logger
import com.selmetix.shell.ShellWebView
import com.selmetix.shell.constant.ParamsKey
import com.selmetix.shell.jsintf.Extend
import com.selmetix.shell.jsintf.JSBridge
import windinfo.android.bussiness.search.WindSearchActivity
import windinfo.android.bussiness.search.viewmodel.SearchViewModel
import windinfo.android.bussiness.shell.SubscribeManager
import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate

@Extend
class SearchShellDelegate(
    private val activity: Activity,
    webView: ShellWebView, private var viewModel: SearchViewModel?
) : WindInfoShellDelegate(activity, webView) {

    /**
     * Stays null until the first webSubscribeCreate; every channel action checks it and silently
     * skips its work while it is null.
     */
    private var subscribeManager: SubscribeManager? = null
    /**
     * Kept so webSubscribeCreate can detect a manager whose setup stopped before the listener was
     * attached, and run initSubscriber again.
     */
    private var subscribeListener: SubscribeManager.SubscribeListener? = null

    /**
     * Replaces both fields with a fresh manager and listener, dropping the reference to any
     * earlier manager.
     */
    private fun initSubscriber() {
        try {
            subscribeManager = SubscribeManager()
            // Forwards each pushed message (callback name, channel, command text, padding) to
            // postJsCallback, which takes care of the thread switch.
            subscribeListener = SubscribeManager.SubscribeListener { callback, channel, cmd, padding ->
                postJsCallback(this, callback, channel, cmd, padding)
            }
            subscribeManager?.setListener(subscribeListener)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 清空viewModel
     */
    fun clearViewModel() {
        // Once this runs, the tab and more-info index actions find viewModel null and ignore their
        // calls.
        try {
            if (viewModel != null) {
                viewModel = null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 帮助搜索，填充搜索词
     */
    @JSBridge(action = "setSearchKeywords")
    private fun setSearchKeywords(params: Map<String, Any>) {
        try {
            // Only a String value is used; a number or any other type under this key is ignored
            // without logging.
            val index = params[ParamsKey.key(0)]
            var indexStr: String? = null
            if (index is String) {
                indexStr = index
            }
            if (indexStr != null) {
                // The keyword is applied through ThreadUtil.post rather than inline in the bridge
                // call; applySearchKeyword needs the host activity to be WindSearchActivity.
                ThreadUtil.post { applySearchKeyword(this, indexStr) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 根据index，设置更多信息对应的索引
     *
     * @param params
     */
    @JSBridge(action = "setWindSearchMoreInfoWithIndex")
    private fun setWindSearchMoreInfoWithIndex(params: Map<String, Any>) {
        try {
            val index = params[ParamsKey.key(0)]
            var indexStr: String? = null
            if (index is String) {
                indexStr = index
            }
            if (indexStr != null) {
                if (viewModel != null) {
                    val finalIndexStr = indexStr
                    // For example "2" becomes setMoreInfoIndex(2); text such as "two" makes toInt
                    // throw NumberFormatException, which the catch below logs.
                    viewModel!!.setMoreInfoIndex(finalIndexStr.toInt())
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 根据index，定位到对应的Tab
     *
     * @param params
     */
    @JSBridge(action = "setWindSearchTabWithIndex")
    private fun setWindSearchTabWithIndex(params: Map<String, Any>) {
        try {
            val index = params[ParamsKey.key(0)]
            var indexStr: String? = null
            if (index is String) {
                indexStr = index
            }
            if (indexStr != null) {
                if (viewModel != null) {
                    val finalIndexStr = indexStr
                    // Same conversion as the more-info index: "1" selects tab 1, and non-numeric
                    // text is logged and dropped.
                    viewModel!!.setTabIndex(finalIndexStr.toInt())
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    @JSBridge(action = "shellJumpPage")
    override fun jumpPage(params: Map<String, String>) {
        try {
            // Key 2 carries the jump payload as text; the login check searches it for an exact
            // quoted functionid pair instead of parsing it.
            val data = params[ParamsKey.key(2)]
            // Only a logged-out user opening that functionid gets the login dialog; every other
            // call, logged in or not, jumps at once.
            if (!LoginManager2.getInstance().isLoggedIn() && data != null && data.contains(
                    "\"functionid\":\"922602450005\""
                )
            ) {
                // The dismiss listener leads to onDialogDismissed, which is empty, so closing the
                // dialog does not resume the jump.
                LoginManager2.getInstance().showLoginDialog(mActivity, 8, DialogInterface.OnDismissListener { dialog ->
                    onDialogDismissed(dialog)
                })
            } else {
                // A null payload throws at data!!, which the catch logs without jumping; otherwise
                // addJumpFromExtra tags the bundle before the page opens.
                JumpHelper.jumpPage(mActivity, "pagejump", data!!) { bundle: Bundle ->
                    addJumpFromExtra(bundle)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 只解析索引参数，不做其他处理
     *
     * @param params index
     */
    @JSBridge(action = "WindSearchScroll")
    fun setWindSearchScrollWithIndex(params: Map<String, String>) {
        try {
            NumberUtils2.parseInt(params[ParamsKey.key(0)])
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 只解析索引参数，不做其他处理
     *
     * @param params 索引值
     */
    @JSBridge(action = "WindSearchUnscroll")
    fun setWindSearchUnscrollWithIndex(params: Map<String, String>) {
        try {
            NumberUtils2.parseInt(params[ParamsKey.key(0)])
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 取消指定通道的订阅
     *
     * @param params
     */
    @JSBridge(action = "webSubscribeDestroy")
    fun webSbuscribeDestroy(params: Map<String, String>) {
        try {
            val channel = NumberUtils2.parseInt(params[ParamsKey.key(0)])
            if (subscribeManager != null) {
                // The inner catch takes ordinary exceptions from the manager and saves them under
                // this class name; the outer catch only sees what escapes it, such as errors or a
                // failed parse.
                try {
                    subscribeManager!!.unsubscribe(channel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(SearchShellDelegate::class.java.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 按通道发起请求
     *
     * @param params 通道、代码、字段
     * @return 请求结果，出错时为0
     */
    @JSBridge(action = "webSpeedRequest")
    fun webSpeedRequest(params: Map<String, String>): Int {
        try {
            val channel = NumberUtils2.parseInt(params[ParamsKey.key(0)])
            // Key 1 holds the codes as one comma-separated string and key 2 the fields; both may
            // be null and are passed to the manager unchanged.
            val commaSeparateCode = params[ParamsKey.key(1)]
            val newFields = params[ParamsKey.key(2)]
            if (subscribeManager != null) {
                try {
                    // The manager's result goes straight back to the script; 0 is also returned
                    // when no manager exists yet.
                    return subscribeManager!!.speedRequest(channel, commaSeparateCode, newFields)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(SearchShellDelegate::class.java.name, e)
                }
            }
            return 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
        return 0
    }

    /**
     * 销毁指定通道的请求
     *
     * @param params 通道标识
     */
    @JSBridge(action = "webSpeedRequestDestroy")
    fun webSpeedRequestDestroy(params: Map<String, String>) {
        try {
            val channel = NumberUtils2.parseInt(params[ParamsKey.key(0)])
            if (subscribeManager != null) {
                try {
                    subscribeManager!!.destroySpeedRequest(channel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(SearchShellDelegate::class.java.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 按通道订阅
     *
     * @param params 请求参数
     */
    @JSBridge(action = "webSubscribe")
    fun webSubscribe(params: Map<String, String>) {
        try {
            val channel = NumberUtils2.parseInt(params[ParamsKey.key(0)])
            val codes = params[ParamsKey.key(1)]
            val fields = params[ParamsKey.key(2)]
            if (subscribeManager != null) {
                try {
                    // Codes and fields are passed through as received; the manager decides what a
                    // null value means.
                    subscribeManager!!.subscribe(channel, codes, fields)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(SearchShellDelegate::class.java.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    /**
     * 订阅初始化接口
     */
    @JSBridge(action = "webSubscribeCreate")
    fun webSubscribeCreate(params: Map<String, String>): Int {
        try {
            // The callback name is read from the literal "callback" key, not a positional key, and
            // is handed to createChannel.
            val callback = params["callback"]
            // A new manager is built when none exists or when the listener was never set; a
            // complete pair is reused, so repeated calls all go to the same manager.
            if (subscribeManager == null) {
                initSubscriber()
            } else if (subscribeManager != null && subscribeListener == null) {
                initSubscriber()
            }
            // If setup failed and the manager is still null, the !! throws and the method falls
            // through to return 0.
            return subscribeManager!!.createChannel(callback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
        return 0
    }

    /**
     * 取消订阅
     *
     * @param params
     */
    @JSBridge(action = "webUnsubscribe")
    fun webUnsubscribe(params: Map<String, String>) {
        try {
            val channel = NumberUtils2.parseInt(params[ParamsKey.key(0)])
            if (subscribeManager != null) {
                try {
                    // Makes the same unsubscribe call as webSbuscribeDestroy, so both actions end
                    // a channel the same way.
                    subscribeManager!!.unsubscribe(channel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(SearchShellDelegate::class.java.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
        }
    }

    companion object {
        /**
         * 增加来源到extra
         *
         * @param extras
         */
        private fun addJumpFromExtra(extras: Bundle) {
            try {
                // Marks the opened page as launched from the web shell through the jumpFrom extra.
                extras.putString("jumpFrom", "webshell")
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
            }
        }

        private fun onDialogDismissed(dialog: DialogInterface?) {
        }

        /**
         * js回调
         */
        private fun callJsCallback(callback: String?, self: SearchShellDelegate, channel: Int, cmd: String?, padding: Int) {
            try {
                // An empty or null callback name means nothing is sent to the page.
                if (!TextUtils.isEmpty(callback)) {
                    try {
                        // A null command becomes the text null inside quotes, so the script
                        // receives the string 'null' rather than a null value.
                        val quotedCmd = escapeJsString(cmd ?: "null")
                        // Example: callback onData, channel 3, cmd a'b and padding 0 give
                        // javascript:onData('3','a\'b',0); the channel arrives as a string and
                        // padding as a number.
                        self.mWebView.loadUrl(("javascript:$callback('$channel','$quotedCmd',$padding)"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.getInstance().saveThrowableLog(self.javaClass.getName(), e)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
            }
        }

        /**
         * 转义为JS单引号字符串内容
         */
        private fun escapeJsString(value: String): String {
            // The 16 extra characters of capacity leave room for a few escapes before the builder
            // has to grow.
            val sb = StringBuilder(value.length + 16)
            for (c in value) {
                when {
                    // Backslash and both quote kinds get a leading backslash so the text cannot
                    // end the single-quoted literal early; e.g. it's becomes it\'s.
                    c == '\\' || c == '\'' || c == '"' -> sb.append('\\').append(c)
                    c.code < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029' ->
                        sb.append(String.format("\\u%04x", c.code))
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        private fun postJsCallback(self: SearchShellDelegate, callback: String?, channel: Int, cmd: String?, padding: Int) {
            try {
                // Without a host activity the message is dropped, because there is nothing to post
                // the UI work to.
                val hostActivity = self.mActivity
                if (hostActivity == null) return

                // WebView calls must run on the UI thread, and the listener's calling thread is
                // not known here, so the call is queued through the activity.
                hostActivity.runOnUiThread { callJsCallback(callback, self, channel, cmd, padding) }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
            }
        }

        /**
         * 填充搜索词
         *
         * @param str
         */
        private fun applySearchKeyword(self: SearchShellDelegate, str: String) {
            // The cast throws ClassCastException when the host is another activity; the catch logs
            // it and the search text is left as it was.
            try {
                (self.activity as WindSearchActivity).setSearchText(str, true)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.delegate.WindSearchDelegate", e)
            }
        }
    }
}
