/*
 * Decides whether an activity launch, tab or click may go ahead, using rules from the android node
 * of the white_page.json asset and an account type fetched from the server. loadConfig fills the
 * page, action, prefix and suffix sets and the config object. getAccountData's reply, through
 * AccountTypeCallback, sets accountType and restricted. The launch listener registered in init and
 * the check methods read this state. Their white-page rules deny only while enabled is true and
 * restricted is false, while the account-type-2 cases open the restricted dialog regardless.
 * Denials other than prefix, suffix and type-2 matches show a short toast.
 */
package com.selmetix.base.config.whitepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ResourceUtils
import com.selmetix.base.config.myapp.manager.FinanceDataHolder
import com.selmetix.init.component.ActivityLaunchListener
import com.selmetix.init.component.ActivityLifecycle
import com.selmetix.log.log1.LogHelper
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import app.config.JsonUtils2
import app.config.NameFormatter
import app.config.ResourceUtils2
import app.config.StringUtils2
import app.config.ToastUtils2
import format.DateUtils2
import java.util.Locale
import res.PermissionStrings

/**
 * As a Kotlin object this is created on first access, so the launch listener sees only launches
 * made after that.
 */
object WhitePagesManager {
    // The Java callers reach this object as WhitePagesManager.instance.
    @JvmField
    val instance = this

    /**
     * Filled by loadConfig from pages_prefix entries cut at their last '*'. While the rules are
     * active, a launched class name starting with one of these is blocked.
     */
    private val pagePrefixes = mutableSetOf<String>()
    /**
     * Filled from pages_suffix entries, keeping the text after the first '*'. A class name ending
     * with one of these is blocked while the rules are active.
     */
    private val pageSuffixes = mutableSetOf<String>()
    /**
     * Exact class names from the pages entries; while the rules are active, launching one of these
     * is let through.
     */
    private val pages = mutableSetOf<String>()
    /**
     * Intent actions from the action entries; a matching action lets a launch through, just as a
     * listed page does.
     */
    private val actions = mutableSetOf<String>()

    /**
     * Set by AccountTypeCallback. The value "2" triggers the restricted dialog in the launch
     * listener and in checkClickAccess for tab "2".
     */
    var accountType: String? = "0"
    private var limitFunctionModel: LimitFunctionModel? = null
    /**
     * Kept so that showRestrictedDialog opens no second dialog while this one is showing.
     */
    private var restrictedDialog: LimitFunctionDialog? = null

    init {
        ActivityLifecycle.Companion.getInstance()
            .addLaunchListener(object : ActivityLaunchListener {
                // Returning true stops the launch of the activity
                override fun startActivityForResult(
                    context: Context,
                    intent: Intent,
                    requestCode: Int,
                    options: Bundle?
                ): Boolean {
                    LogHelper.d("WhitePagesManager", "className = ${intent?.component?.className}")
                    LogHelper.d("WhitePagesManager", "action = ${intent?.action}")
                    // Re-read and re-parsed on every launch. If the parse yields null, the type-2
                    // class check is skipped.
                    val RequestContext = FinanceDataHolder.getInstance().getConfigValue("WFTAuthAndroid")
                    limitFunctionModel =
                        JsonUtils2.parseObject(RequestContext, LimitFunctionModel::class.java)

                    // This check runs before the enabled and restricted test, so type-2 accounts
                    // are kept out of these classes even when the rules are off.
                    if (accountType == "2") {
                        limitFunctionModel?.limitClassName?.forEach {
                            if (intent?.component?.className?.endsWith(it) == true) {
                                showRestrictedDialog(context)
                                return true
                            }
                        }
                    }

                    // If the rules are off, every launch not caught above is allowed.
                    val whiteList = if (isRestricted() || !isEnabled()) false else true
                    if (!whiteList) {
                        return false
                    } else {
                        // A prefix or suffix match blocks at once, with no toast, and wins over
                        // the pages and actions lists.
                        if (pagePrefixes.isNotEmpty()) {
                            pagePrefixes.forEach {
                                if (intent?.component?.className?.startsWith(it) == true) {
                                    return true
                                }
                            }
                        }

                        if (pageSuffixes.isNotEmpty()) {
                            pageSuffixes.forEach {
                                if (intent?.component?.className?.endsWith(it) == true) {
                                    return true
                                }
                            }
                        }
                    }

                    // A null component or action never matches. Example: with pages holding
                    // com.x.MainActivity, launching it returns false and proceeds, while launching
                    // com.x.Other returns true and shows the toast.
                    val pagesBlack = if (pages.contains(intent?.component?.className)) true else false
                    val actionBlack = if (actions.contains(intent?.action)) true else false
                    val finalBlack: Boolean

                    if (pagesBlack || actionBlack) {
                        finalBlack = false
                    } else {
                        finalBlack = true
                    }

                    if (finalBlack) {
                        ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
                    }

                    return finalBlack
                }
            })
    }

    /**
     * Holds the android node from white_page.json, which loadConfig replaces. These fields are
     * initialised after the init block, and the listener reads them only when a launch happens.
     */
    private var config: JSONObject = JSONObject()
    var enabled = false
    /**
     * Starts true, so the white-page rules deny nothing until AccountTypeCallback clears this and
     * enabled is true.
     */
    var restricted = true

    fun getAccountData() {
        // The reply goes to AccountTypeCallback, which sets accountType and restricted; an error
        // sets restricted to true.
        SkyRequestBuilder()
            .setAppClass(2909).setCommandId(8352).setRequestData(
                SkyProcessor.getInstance().userId,
                arrayOf("ISCOLLECTIVEUSER", "TrialLimitType")
            ).setSkyLog(SkyLogInfo("获取账号类型")).setListener(AccountTypeCallback())
            .postRequest()
    }

    fun isRestricted(): Boolean {
        return restricted
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun checkClickAccess(context: Context, clickEvent: String, tabIndex: String): Boolean {
        // Type-2 accounts are refused tab "2" before any other rule, with the restricted dialog in
        // place of a toast.
        if (accountType == "2" && tabIndex == "2") {
            showRestrictedDialog(context)
            return false
        }
        var bAccess = true
        if (!restricted && enabled) {
            // The value under clickEvent is turned into JSON text and searched for tabIndex as a
            // substring. Example: {"home":["0","1"]} gives ["0","1"], so tab "1" passes and tab
            // "2" is refused with a toast. A missing key leaves access allowed.
            if (config != null && config.get(clickEvent) != null) {
                var JsonObject = JsonUtils2.toJsonString(config.get(clickEvent))
                if (JsonObject != null) {
                    bAccess = JsonObject.contains(tabIndex)
                }
            }
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun canAccessTab(clickEvent: String, tabIndex: String): Boolean {
        var bAccess = true
        if (!restricted && enabled) {
            if (config != null && config.get("f5") != null) {
                // The same text search as checkClickAccess, done inside the f5 value, which must
                // be a JSON object or the cast throws.
                var JsonObject = JsonUtils2.toJsonString((config.get("f5") as JSONObject).get(clickEvent))
                if (JsonObject != null) {
                    bAccess = JsonObject.contains(tabIndex)
                }
            }
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun canSwitchIndex(defaultIndex: Int, clickIndex: Int): Boolean {
        var bAccess = true
        if (!restricted && enabled) {
            // While the rules are active, only the default index may be chosen; for example,
            // default 0 with click 2 is refused.
            bAccess = if (defaultIndex == clickIndex) true else false
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun isMarketAllowed(clickEvent: String): Boolean {
        var bAccess = true
        if (!restricted && enabled) {
            if (config != null && config.get("market") != null) {
                var JsonObject = JsonUtils2.toJsonString((config.get("market") as JSONObject).get(clickEvent))
                if (JsonObject != null) {
                    // The serialized value must equal the quoted text "true", that is, the JSON
                    // string true; any other text is refused.
                    bAccess = (JsonObject == "\"true\"") ?: false
                }
            }
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun checkMarketTab(clickEvent: String, tabIndex: String): Boolean {
        var bAccess = true
        if (!restricted && enabled) {
            if (config != null && config.get("market") != null) {
                // The same substring test as checkClickAccess, looked up inside the market object.
                var JsonObject = JsonUtils2.toJsonString((config.get("market") as JSONObject).get(clickEvent))
                if (JsonObject != null) {
                    bAccess = JsonObject.contains(tabIndex)
                }
            }
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun isOptionalAllowed(clickEvent: String): Boolean {
        var bAccess = true
        if (!restricted && enabled) {
            if (config != null && config.get("optional") != null) {
                // The same rule as isMarketAllowed, read from the optional object.
                var JsonObject = JsonUtils2.toJsonString((config.get("optional") as JSONObject).get(clickEvent))
                if (JsonObject != null) {
                    bAccess = (JsonObject == "\"true\"") ?: false
                }
            }
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun checkOptionalTab(clickEvent: String, tabIndex: String): Boolean {
        var bAccess = true
        if (!restricted && enabled) {
            if (config != null && config.get("optional") != null) {
                // The same substring test, read from the optional object.
                var JsonObject = JsonUtils2.toJsonString((config.get("optional") as JSONObject).get(clickEvent))
                if (JsonObject != null) {
                    bAccess = JsonObject.contains(tabIndex)
                }
            }
            if (!bAccess) {
                ToastUtils2.showShort(ResourceUtils2.getString(PermissionStrings.white_page_tip))
            }
        }
        return bAccess
    }

    fun showRestrictedDialog(context: Context) {
        runCatching {
            // A null authData throws here, runCatching swallows it, and no dialog appears.
            var phoneStr = SkyProcessor.getInstance().authData!!.AMInfo.Mobile
            var emailStr = SkyProcessor.getInstance().authData!!.AMInfo.Email
            var managerName = SkyProcessor.getInstance().authData!!.AMInfo.Name
            if (AppLanguageUtils.isEnglish()) {
                managerName = NameFormatter.format(managerName, false)
            }
            var dialog = restrictedDialog
            // A call made while the dialog is up returns here, and no second dialog is built.
            if (dialog != null && dialog.isDialogShowing()) {
                return
            }
            // Mask the middle digits of the phone number and the local part of the e-mail
            var mPhone = SkyProcessor.getInstance().phone
            var phone: String? = mPhone
            // Only 11-character values are masked, with the middle four digits hidden: 12345678901
            // becomes 123****8901.
            if (mPhone?.length == 11) {
                phone = mPhone?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
            }
            var mEmail = SkyProcessor.getInstance().email
            var emailString: String? = mEmail
            if (mEmail?.contains("@") == true) {
                // Keeps at most three word characters before the @, so a local part abcdef becomes
                // abc**** and ab becomes ab****.
                emailString = mEmail?.replace(Regex("(\\w{1,3})\\w*@"), "$1****@")
            }
            restrictedDialog = LimitFunctionDialog.Companion
                .newInstance(
                    context,
                    SkyProcessor.getInstance().userName,
                    DateUtils2.toSafeText(phone),
                    DateUtils2.toSafeText(emailString),
                    StringUtils2.getValidText(
                        managerName.uppercase(
                            Locale.getDefault()
                        )
                    ),
                    StringUtils2.getValidText(phoneStr),
                    StringUtils2.getValidText(emailStr)
                )
            // The dialog is stored before it is shown, so the guard above sees it on the next
            // call.
            restrictedDialog?.showDialog()
        }
    }

    /**
     * 加载 white_page.json 配置到缓存
     */
    fun loadConfig() {
        // An empty asset only logs, leaving the earlier config and sets unchanged.
        var data = ResourceUtils.readAssets2String("white_page.json")
        if (data.isNullOrEmpty()) {
            LogHelper.e("WhitePagesManager", "Filter white_page json is empty")
            return
        }
        try {
            var jsonObject = JsonUtils2.parseJSONObject(data) ?: return
            if (jsonObject.get("android") != null) {
                // The android node is serialized and parsed twice: once as the raw config for the
                // check methods and once into WhitePagesModel for the launch lists.
                var jsonObjectA = JsonUtils2.parseJSONObject(JsonUtils2.toJsonString(jsonObject.get("android")))
                if (jsonObjectA != null) {
                    config = jsonObjectA
                    var whitePagesModel = JsonUtils2.parseObject(
                        JsonUtils2.toJsonString(jsonObject.get("android")),
                        WhitePagesModel::class.java
                    )
                    if (whitePagesModel != null) {
                        // Entries are added to the sets and never cleared, so a second loadConfig
                        // adds to the earlier lists, while config is replaced.
                        if (!whitePagesModel.pages.isNullOrEmpty()) {
                            whitePagesModel.pages!!.forEach {
                                pages.add(it)
                            }
                        }
                        if (!whitePagesModel.action.isNullOrEmpty()) {
                            whitePagesModel.action!!.forEach {
                                actions.add(it)
                            }
                        }
                        if (!whitePagesModel.pages_prefix.isNullOrEmpty()) {
                            whitePagesModel.pages_prefix!!.forEach {
                                if (it.contains("*")) {
                                    // Example: "com.x.ui.*" becomes "com.x.ui."; entries without
                                    // '*' are skipped.
                                    var prefix = it.substring(0, it.lastIndexOf("*"))
                                    pagePrefixes.add(prefix)
                                }
                            }
                        }
                        if (!whitePagesModel.pages_suffix.isNullOrEmpty()) {
                            whitePagesModel.pages_suffix!!.forEach {
                                if (it.contains("*")) {
                                    // Example: "*Activity" becomes "Activity"; entries without '*'
                                    // are skipped.
                                    var suffix = it.substring(it.indexOf("*") + 1)
                                    pageSuffixes.add(suffix)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Sets filled before a failure keep their entries.
            LogHelper.e("WhitePagesManager", e, "页面跳转白名单解析")
        }
    }
}
