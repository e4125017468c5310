/*
 * Exposes native operations to JavaScript running in a WebView. Most annotated methods pack the
 * page's arguments with ParamsKey.map or a hashMapOf into a named command, hand it to the
 * ReactHandler given through setShellProxy, and pass back whatever the handler returns. A few
 * methods act directly instead: they start screens from the Activity held in mActivity, read or
 * write ConfigStore, or query the device id and language utilities. setShellProxy must run before
 * any handler-backed call, and setMActivity must run before the methods that launch screens. Each
 * @JavascriptInterface method catches every Throwable, logs it through Logger and then yields a
 * fallback such as null, 0 or false. shellreq adds a generic path in which ShellCommandHandler
 * decodes a command string that is then run either synchronously or posted to the UI thread.
 */
package windinfo.android.bussiness.wfc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSONObject
import com.lorletec.wfcinfo.wfcshare.WfcShareDelegate
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.init.component.BaseApplication
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.shell.constant.ParamsKey
import com.selmetix.shell.handler.ReactHandler
import com.selmetix.shell.handler.ShellCommandHandler
import com.selmetix.shell.jsintf.IWindJsInterface
import com.selmetix.util.AppLanguageUtils

import app.config.ConfigStore
import app.config.JsonUtils2
import device.DeviceIdUtils
import data.ShareImageData

import windinfo.android.WindInfoInit
import windinfo.android.bussiness.setting.service.CustomerServiceActivity

/**
 * 网页通过 JavaScript 调用的桥接接口,大部分调用转发给 handler 执行。
 */
class ConfigJavaInterface : IWindJsInterface {

    /**
     * Host screen for intents, the PDF viewer, the image-save dialog and sharing. It is null until
     * setMActivity is called, and every method that needs it returns without acting while it is
     * null.
     */
    private var mActivity: Activity? = null

    /**
     * Target of nearly every bridge call. Because it is lateinit, any use before setShellProxy
     * throws UninitializedPropertyAccessException. The surrounding catch logs that exception, so
     * getters then return their fallback value.
     */
    private lateinit var handler: ReactHandler

    fun getMActivity(): Activity? {
        return mActivity
    }

    /**
     * Later calls use the stored Activity as it is. Passing null turns off the screen-launching
     * methods until another Activity is set.
     */
    fun setMActivity(mActivity: Activity?) {
        this.mActivity = mActivity
    }

    /**
     * Must be called before the page invokes any method that goes through handler.
     */
    override fun setShellProxy(proxy: ReactHandler) {
        try {
            handler = proxy
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setFundAuthStatus(params: String?) {
        try {
            // A null argument becomes an empty string before ParamsKey.map, so ParamsKey.map never
            // receives null from this path.
            handler.execute("setFundAuthStatus", ParamsKey.map(params ?: ""))

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun getFundAuthStatus(): Boolean? {
        try {
            // Any result that is not a Boolean, null included, becomes true. For example, a
            // handler reply of "yes" gives true. The method returns null only when the call
            // throws, for example before setShellProxy has run.
            return (handler.execute("getFundAuthStatus") as? Boolean) ?: true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun setOpenFundStatus(params: String?) {
        try {
            handler.execute("setOpenFundStatus", ParamsKey.map(params ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun getOpenFundStatus(): Boolean? {
        try {
            // Uses the same fallbacks as getFundAuthStatus: a non-Boolean result gives true, and
            // an exception gives null.
            return (handler.execute("getOpenFundStatus") as? Boolean) ?: true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun gettoken(): String? {
        try {
            // `as String?` is a hard cast. A non-String result throws ClassCastException, which is
            // logged, and the method returns null. A null result is turned into an empty string.
            return (handler.execute("gettoken") as String?) ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun setWindSearchScrollWithIndex(index: String?) {
        try {
            // The JavaScript name and the dispatched command differ here: this method sends
            // WindSearchScroll, not its own name.
            handler.execute("WindSearchScroll", ParamsKey.map(index ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setWindSearchTabWithIndex(index: String?) {
        try {
            handler.execute("setWindSearchTabWithIndex", ParamsKey.map(index ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setWindSearchUnscrollWithIndex(index: String?) {
        try {
            // This method sends the command WindSearchUnscroll. Only setWindSearchTabWithIndex and
            // setWindSearchMoreInfoWithIndex reuse their method names as commands.
            handler.execute("WindSearchUnscroll", ParamsKey.map(index ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setWindSearchMoreInfoWithIndex(index: String?) {
        try {
            handler.execute("setWindSearchMoreInfoWithIndex", ParamsKey.map(index ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setSearchKeywords(param: String?) {
        try {
            handler.execute("setSearchKeywords", ParamsKey.map(param ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun getdevicetoken(): String? {
        try {
            // A null result from the handler is returned unchanged, which is the same value the
            // catch path yields. A non-String result fails the cast and also ends in null.
            return handler.execute("getDeviceToken") as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun getWDID(): String? {
        try {
            // Reads the id from DeviceIdUtils using the application instance, so it does not
            // depend on setShellProxy or an attached Activity.
            return DeviceIdUtils.getWdid(BaseApplication.getInstance())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun getinfo(str: String?): String? {
        try {
            // The page's argument travels inside the map under the command getUserInfo. A String
            // reply is returned as it is, and any other type ends in the catch and returns null.
            return handler.execute("getUserInfo", ParamsKey.map(str ?: "")) as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun getuserid(): String? {
        try {
            return handler.execute("getUserId") as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun getsessionid(): String? {
        try {
            return handler.execute("getSession") as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun openapp(name: String?) {
        try {
            handler.execute("openApp", ParamsKey.map(name ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun openPDFWithUrlString(url: String?, title: String?) {
        try {
            // Returns quietly when no Activity is attached, before any intent is built.
            if (mActivity == null) {
                return
            }

            val intent = Intent()
            try {
                // setPackage restricts resolution to this app's own package. Combined with the
                // custom action, the intent can reach only a component inside the app that
                // declares that action.
                intent.setPackage(WindInfoInit.getApplication().packageName)
                intent.action = "android.intent.PDF.Viewer"
                // The page's url and title go into the extras unchanged, even when they are null.
                intent.putExtra("URI", url)
                // 标题
                intent.putExtra("pdfAttachName", title)
                intent.putExtra("titleName", "\u6587\u4ef6\u8be6\u60c5")
                intent.putExtra("pdf_download", false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ConfigJavaInterface::class.java.name, e)
            }

            // The inner catch covers only the setup of the extras, so startActivity still runs
            // with whatever was set. If no component matches, startActivity throws
            // ActivityNotFoundException, which lands in the outer catch.
            mActivity!!.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun saveImageToPhotoAlbumWithWebUrl(url: String?) {
        try {
            if (mActivity == null) {
                return
            }
            // The web url is stored as the image path, and the delegate is then asked to show its
            // save-picture permission dialog on the attached Activity.
            val msg = ShareImageData()
            msg.setImagePath(url)
            WfcShareDelegate(mActivity!!, msg).showSavePicPermissionDialog()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun requestGps(callback: String?) {
        try {
            // Uses a literal map with the key callback instead of ParamsKey.map, so the handler
            // receives the JavaScript callback name under that key. A null name becomes an empty
            // string.
            handler.execute("requestGps", hashMapOf("callback" to (callback ?: "")))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun isWifiAvailable(): Int {
        try {
            // Returns 0 when the handler replies with a non-Int and also when it throws, so 0
            // covers both the unavailable case and the failure case.
            return (handler.execute("isWifiAvailable") as? Int) ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return 0
    }

    @android.webkit.JavascriptInterface
    fun isNetworkAvailable(): Int {
        try {
            // Dispatches the command spelled isNetworkAvailabel, exactly as written. As in
            // isWifiAvailable, a non-Int reply or an exception gives 0.
            return (handler.execute("isNetworkAvailabel") as? Int) ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return 0
    }

    @android.webkit.JavascriptInterface
    fun isonymous(): Boolean {
        try {
            // The two fallbacks differ: a non-Boolean reply yields true here, while an exception
            // reaches the final return false.
            return (handler.execute("isOnymous") as? Boolean) ?: true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return false
    }


    @android.webkit.JavascriptInterface
    fun openUrl(str: String?) {
        try {
            if (mActivity == null) {
                return
            }
            // Uri.parse accepts any string, so the page decides the scheme. If no app handles the
            // resulting view intent, startActivity throws and the catch logs the exception.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(str)
            mActivity!!.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setpagetitle(str: String?) {
        try {
            handler.execute("setPageTitle", ParamsKey.map(str ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun setmultiplepagetitle(maintitle: String?, subtitle: String?) {
        try {
            // Both titles go to ParamsKey.map in position order, main title first and then
            // subtitle, and each null becomes an empty string.
            handler.execute("setMultiplePageTitle", ParamsKey.map(maintitle ?: "", subtitle ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun hideTopBarButton(isHide: Int) {
        try {
            // The Int flag is sent as its decimal string, so 1 becomes "1" and 0 becomes "0".
            handler.execute("hideTopBarButton", ParamsKey.map(isHide.toString()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun tel(phonenumber: String?, message: String?) {
        try {
            // Phone number and message are passed in that order under the command phoneCall, with
            // nulls replaced by empty strings.
            handler.execute("phoneCall", ParamsKey.map(phonenumber ?: "", message ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun getskin(): String? {
        try {
            return handler.execute("getSkin") as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun getsnapshot(): String? {
        try {
            // Uses the `as?` cast, so a non-String reply becomes an empty string. The method
            // returns null only when the call throws.
            return (handler.execute("getsnapshot") as? String) ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun login(callback: String?) {
        try {
            // Sends the same openApp command as openapp, but places the argument under the key
            // callback instead of going through ParamsKey.map.
            handler.execute("openApp", hashMapOf("callback" to (callback ?: "")))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun poproot() {
        try {
            // Dispatches popvc, exactly as popvc() below does.
            handler.execute("popvc")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun popvc() {
        try {
            handler.execute("popvc")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun relogin() {
        try {
            handler.execute("relogin")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun refresh() {
        try {
            handler.execute("refresh")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }


    @android.webkit.JavascriptInterface
    fun messageDispatcher(params: String?) {
        try {
            // This is the only call that hands params to ParamsKey.map without a null default, so
            // a null from the page reaches ParamsKey.map as null.
            handler.execute("messageDispatcher", ParamsKey.map(params))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun shareContent(applet: Int, path: String?, imageType: Int, imageUrl: String?) {
        try {
            // Four strings go to ParamsKey.map in the order applet, path, imageType, imageUrl. For
            // example, applet 1 and imageType 0 are sent as "1" and "0".
            handler.execute("shareContent", ParamsKey.map(applet.toString(), path ?: "", imageType.toString(), imageUrl ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun logWeb(level: String?, text: String?) {
        try {
            // The tag embeds the page's level, so the level "warn" is logged under WebLog_warn.
            // The message goes through LogHelper.i whatever the level string says.
            LogHelper.i("WebLog_$level", text)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun useraction(actionId: String?, parameter: String?) {
        try {
            // This two-argument form adds the key jsonData. The one-argument useraction below
            // sends only the key id under the same userAction command.
            handler.execute("userAction", hashMapOf("id" to (actionId ?: ""), "jsonData" to (parameter ?: "")))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun useraction(id: String?) {
        try {
            handler.execute("userAction", hashMapOf("id" to (id ?: "")))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun addAppFromWebWithFunctionId(id: String?) {
        try {
            handler.execute("addAppFromWebWithFunctionId", ParamsKey.map(id
                    ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun getAuthAMInfo(): String? {
        try {
            // The reply is hard-cast to String: null becomes an empty string, and a non-String
            // reply throws, is logged, and returns null.
            return (handler.execute("authAmInfo") as String?) ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun getUpDownColorSetting(): String? {
        try {
            return (handler.execute("getUpDownColorSetting") as String?) ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
        return null
    }

    @android.webkit.JavascriptInterface
    fun saveData(moduleName: String?, key: String?, value: String?): Int {
        try {
            // The key joins module and key with an underscore, so ("fund", "tab") is stored under
            // fund_tab. Kotlin templates render null as the text null, so (null, "tab") is stored
            // under null_tab. The method returns 1 on success and 0 only if ConfigStore throws.
            ConfigStore.getInstance().putString("${moduleName}_$key", value)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
            return 0
        }

        return 1
    }

    @android.webkit.JavascriptInterface
    fun getData(moduleName: String?, key: String?): String? {
        try {
            // Reads the same composed key that saveData writes. A missing key gives the
            // empty-string default, and null is returned only on an exception.
            return ConfigStore.getInstance().getString("${moduleName}_$key", "")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun openWFCAliceWeb(address: String?) {
        try {
            handler.execute("openWFCAliceWeb", ParamsKey.map(address ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun qrcodeContent(): String? {
        try {
            return handler.execute("qrcodeContent") as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun callPayResult(status: String?) {
        try {
            handler.execute("callPayResult", ParamsKey.map(status ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @android.webkit.JavascriptInterface
    fun shell_Req(paramString: String?): String? {
        try {
            // Delegates to shellreq. The null default means shellreq never sees null from this
            // path.
            return shellreq(paramString ?: "")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun shellreq(str: String?): String? {
        try {
            // This empty string is the reply when a synchronous result is null or when handleCmd
            // returns null.
            val sReturnMsg = ""

            // handleCmd turns the raw string into an object with a command, a params map, an
            // isSync flag and a message. A null object means nothing runs and the method returns
            // the empty string.
            val scm = ShellCommandHandler.handleCmd(str ?: "")
            if (scm != null) {
                // JavascriptInterface methods run on a WebView background thread, not the main
                // thread. Synchronous commands execute on that thread so that their String result
                // can go straight back to the page.
                if (scm.isSync) {
                    /*同步调用*/
                    return handler.execute(scm.command, scm.params) as String?
                            ?: sReturnMsg
                } else {
                    /*异步调用,在主线程执行*/
                    ThreadUtils.runOnUiThread {
                        // This block runs on the UI thread after the method has already returned
                        // scm.message. Its own try/catch is needed because the outer catch has
                        // exited by the time the block runs.
                        try {
                            // shellExtraOperate acts as an envelope. The real command name comes
                            // from params["command"], and only jsonData and callback are
                            // forwarded. For example, {command: "x", jsonData: "{}"} runs x with
                            // jsonData "{}" and callback "".
                            when (scm.command == "shellExtraOperate") {
                                true ->
                                    handler.execute(
                                            scm.params["command"] ?: "",
                                            hashMapOf("jsonData" to (scm.params["jsonData"]
                                                    ?: ""), "callback" to (scm.params["callback"]
                                                    ?: "")))

                                else ->
                                    handler.execute(scm.command, scm.params)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
                        }
                    }

                }
            }

            // This line is reached for asynchronous commands and when handleCmd returned null. It
            // returns scm.message, or the empty string if that is null. A synchronous command has
            // already returned above.
            return scm?.message ?: sReturnMsg
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @android.webkit.JavascriptInterface
    fun wxshare(params: String?) {
        try {
            if (mActivity == null) {
                return
            }

            // The raw JSON is parsed with JsonUtils2, and nothing is shared unless the resulting
            // object exists and contains a scene key.
            val json: JSONObject? = JsonUtils2.parseObject(params)
            if (json != null && json.containsKey("scene")) {
                // The delegate receives the original params string, not the parsed object.
                val shareDelegate = WfcShareDelegate(mActivity!!, params!!)
                // getIntValue reads scene as an int. A value of 0 or 2 takes the session branch,
                // and any other value, for example 1, calls shareToWechatMoments.
                if (json.getIntValue("scene") != 0 && json.getIntValue("scene") != 2) {
                    shareDelegate.shareToWechatMoments()
                } else {
                    shareDelegate.shareToWechatSession()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun closeLandScape() {
        try {
            handler.execute("closeLandScape")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun openLandScape() {
        try {
            handler.execute("openLandScape")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun refreshSession() {
        try {
            handler.execute("refreshSession")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun closeWeb() {
        try {
            handler.execute("closeWeb")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun localLanguage(): String? {
        try {
            // Only two codes can result: "en" when AppLanguageUtils.isEnglish() is true, and "cn"
            // for every other language.
            return if (AppLanguageUtils.isEnglish()) {
                "en"
            } else {
                "cn"
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @JavascriptInterface
    fun webShare(type: Int, title: String?, content: String?, url: String?, imageType: Int) {
        try {
            // Five strings are passed in this order: type, title, content, url, imageType. The two
            // Ints are sent as decimal text, and each null string becomes an empty string.
            handler.execute("webShare", ParamsKey.map(type.toString(), title
                    ?: "", content ?: "", url ?: "", imageType.toString()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        try {
            // This method sends closeWebview, while closeWebview() below sends closeWeb, so the
            // two JavaScript names dispatch different commands.
            handler.execute("closeWebview")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun getStockType(windCode: String?): Int {
        try {
            // The reply is hard-cast to Int. A null or non-Int reply throws, is logged, and the
            // method returns 0.
            return handler.execute("getStockType", ParamsKey.map(windCode ?: "")) as Int
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return 0
    }

    @JavascriptInterface
    fun refreshFundPosition() {
        try {
            handler.execute("refreshFundPosition")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun sendPrivacyPolicyResult(result: String?) {
        try {
            // The result is only written to the log, and the page is then closed through closeWeb
            // whatever the result was.
            LogHelper.d("WebView", "result = $result")
            handler.execute("closeWeb")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun routingToAllApps() {
        try {
            handler.execute("routingToAllApps")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun jumpCustomerService() {
        try {
            if (mActivity != null) {
                // Opens CustomerServiceActivity directly from the attached Activity without going
                // through the handler. It does nothing when no Activity is set.
                mActivity!!.startActivity(Intent(mActivity, CustomerServiceActivity::class.java))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun deletestocks(windcodes: Array<String?>?, category: String?) {
        try {
            if (windcodes != null && windcodes.isNotEmpty()) {
                // Only windcodes[0] is forwarded, under the key jsonData. A null first element
                // makes the String cast throw, and the exception is logged. An empty or null array
                // sends nothing.
                handler.execute("delStocks", hashMapOf("jsonData" to (windcodes[0] as String)))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun addstocks(windcodes: Array<String?>?, category: String?) {
        try {
            if (windcodes != null && windcodes.isNotEmpty()) {
                // Works like deletestocks but dispatches addStocks: only the first element is
                // forwarded, and an empty or null array is skipped.
                handler.execute("addStocks", hashMapOf("jsonData" to (windcodes[0] as String)))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun getphone(): String? {
        try {
            return handler.execute("getPhone") as String?
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return null
    }

    @JavascriptInterface
    fun checkFundPrivacyPolicy() {
        try {
            handler.execute("checkFundPrivacyPolicy")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun castScreenAction(id: String?) {
        try {
            // The id is passed under the key id, and null becomes an empty string.
            handler.execute("castScreenAction", hashMapOf("id" to (id ?: "")))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun closeWebview() {
        try {
            // Dispatches closeWeb, which is the same command that closeWeb() and
            // sendPrivacyPolicyResult send.
            handler.execute("closeWeb")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun webSbuscribeDestroy(subscribeID: Int) {
        try {
            // The JavaScript name is webSbuscribeDestroy, while the dispatched command is
            // webSubscribeDestroy. The id is sent as decimal text.
            handler.execute("webSubscribeDestroy", ParamsKey.map(subscribeID.toString()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun webSpeedRequest(cmdID: Int, params: String?, callbackName: String?): Int {
        try {
            // Three strings are passed in order: command id, params and callback name, so cmdID 5
            // is sent as "5". A non-Int reply or an exception gives 0.
            return (handler.execute("webSpeedRequest", ParamsKey.map(cmdID.toString(), params
                    ?: "", callbackName ?: "")) as? Int) ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return 0
    }

    @JavascriptInterface
    fun webSpeedRequestDestroy(requestID: Int) {
        try {
            // The request id is sent as decimal text under the command webSpeedRequestDestroy.
            handler.execute("webSpeedRequestDestroy", ParamsKey.map(requestID.toString()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun webSubscribe(subscribeID: Int, windCodes: String?, conditions: String?) {
        try {
            // Sends the subscription id as text, followed by the codes and the conditions, and
            // each null string becomes an empty string.
            handler.execute("webSubscribe", ParamsKey.map(subscribeID.toString(), windCodes
                    ?: "", conditions ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

    @JavascriptInterface
    fun webSubscribeCreate(callbackName: String?): Int {
        try {
            // The callback name is passed under the key callback. The handler's Int reply goes
            // back to the page, and a non-Int reply or an exception gives 0.
            return (handler.execute("webSubscribeCreate", hashMapOf("callback" to (callbackName
                    ?: ""))) as? Int) ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }

        return 0
    }

    @JavascriptInterface
    fun webUnsubscribe(subscribeID: Int) {
        try {
            // The id is sent as decimal text under the command webUnsubscribe.
            handler.execute("webUnsubscribe", ParamsKey.map(subscribeID.toString()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ConfigJavaInterface::class.java.name, e)
        }
    }

}
