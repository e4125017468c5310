/*
 * Runs the app's side of the login flow. It opens agreement pages in a web view, starts the login
 * screen, reopens the app's start page once login ends, reports tracking events, and asks the user
 * to confirm a language switch. After authentication, onAuthSuccess first calls handleDeviceCheck,
 * which reads SkyProcessor state and the auth data's otherInfo. That check either continues the
 * pending jump, stops to show the not-activated page, or launches AccountInitializeActivity, whose
 * result handler then continues or ends the jump. A separate new-device confirmation request is
 * then posted when otherInfo asks for it.
 */
package windinfo.android.bussiness.login

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import activityresult.ActivityLauncher
import activityresult.ActivityResultHandler
import appcontext.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.selmetix.account.AccountInitializeActivity
import com.selmetix.base.CommWebViewActivity
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.component.ActivityTracker
import com.selmetix.init.config.AppConfigFlags
import com.selmetix.init.iface.IReInitConfig
import com.selmetix.init.jump.MessageParser
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.login.agreement.AgreementMeta
import com.selmetix.login.constant.dialog.DialogClickListener
import com.selmetix.login.constant.dialog.DialogUtils
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.LastLoginInfo
import com.selmetix.sky.protocol.processor.RequestBundle
import com.selmetix.sky.utils.NumberUtils
import com.selmetix.util.AppLanguageUtils
import feature.NewsFeatureHelper
import login.callback.JumpCallback
import login.callback.LoginCallback
import loginparam.JumpParam
import app.ids.StringRes2
import app.config.ResourceUtils2
import app.config.ToastUtils2
import windinfo.android.MainLaunchActivity

/**
 * Each override wraps its body in a catch-all that logs through Logger.tryCatchLog with a fixed
 * tag, so no exception reaches the caller. Overrides with a Boolean result fall back to false.
 */
class LoginPageHelper : LoginCallback {

    /**
     * Defers to the interface's default decision. If that throws, login is treated as not
     * intercepted.
     */
    override fun interceptLogin(jumpParam: JumpParam?): Boolean {
        return try {
            super.interceptLogin(jumpParam)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
            false
        }
    }

    /**
     * An agreement with id 1 opens its urlWithLang, and any other id opens its url. The result is
     * true once openWebPage returns, but openWebPage swallows its own failures, so true does not
     * prove the page opened.
     */
    override fun handleAgreement(context: Context, meta: AgreementMeta, beforeLogin: Boolean, extras: Bundle?): Boolean {
        try {
            if (meta.id == 1) {
                openWebPage(context, meta.urlWithLang)
            } else {
                openWebPage(context, meta.url)
            }
            return true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
            return false
        }
    }

    override fun openPage(context: Context, extras: Bundle?) {
        try {
            // The action is the application's package name followed by ".start.activity", and
            // setPackage limits resolution to the caller's own package.
            val intent = Intent(AppContextHolder.instance.getApplication().packageName + ".start.activity")
            intent.setPackage(context.packageName)
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one,
            // and showWelcome false goes with it as an extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("showWelcome", false)
            // Pending jump extras from MessageParser ride along so the start page receives them.
            // When there are none, nothing is added.
            val bundle = MessageParser.instance.getJumpExtras()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
            // The calling activity is finished unless it is MainLaunchActivity itself, so the
            // launch screen is never closed by its own redirect.
            if (context is Activity && context !is MainLaunchActivity) {
                context.finish()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    /**
     * The extras go to openPage, which does not read them and uses MessageParser's jump extras
     * instead.
     */
    override fun onLoginActivity(loginActivity: FragmentActivity, extras: Bundle?) {
        try {
            openPage(loginActivity, extras)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    /**
     * Starts LogoSettingActivity and forwards the extras unchanged when they are non-null.
     */
    override fun finishLogin(context: Context, extras: Bundle?) {
        try {
            val intent = Intent(context, LogoSettingActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    /**
     * Logs the key and map, then turns each entry into a ParamItem with the same key and value and
     * passes them as varargs. For example, {"type":"sms"} becomes one ParamItem("type","sms"). An
     * empty map reports the key with no parameters.
     */
    override fun trackEvent(funKey: String, map: HashMap<String, String>) {
        try {
            LogHelper.d("reportFunction", "$funKey == $map")
            val params = map.entries.map { SkyUserAction.ParamItem(it.key, it.value) }.toTypedArray()
            UserActionTracker.reportFunction(funKey, *params)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    override fun startLoginActivity(context: Context, isForResult: Boolean, reqCode: Int, extras: JumpParam?) {
        try {
            val intent = Intent(context, LoginActivity::class.java)
            // A context that is not an Activity gets NEW_TASK added. CLEAR_TASK is added in every
            // case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (extras != null) {
                intent.putExtras(extras.toBundle())
            }
            // A result is requested only when the context is an Activity and isForResult is true.
            // Otherwise reqCode is ignored and a plain start is used.
            if (context is Activity && isForResult) {
                context.startActivityForResult(intent, reqCode)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    /**
     * Same fallback as interceptLogin: the default answer, or false if it throws.
     */
    override fun isLoginBlocked(context: Context): Boolean {
        return try {
            super.isLoginBlocked(context)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
            false
        }
    }

    /**
     * Adds no view for any fragment type and leaves parentView unchanged.
     */
    override fun addFragmentView(fragmentType: Int, parentView: LinearLayout) {
    }

    /**
     * Delegates to loginWithUserType, which attaches the specific user type and continues the
     * jump. loginType is passed in as that method's fragmentType, which it does not read.
     */
    override fun startLoginFlow(helper: JumpCallback, loginType: Int, loginParams: JumpParam) {
        try {
            loginWithUserType(helper, loginType, loginParams)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    /**
     * The locale argument is not read. A confirm dialog is shown on the top activity, and nothing
     * happens if there is no top activity. Confirming it runs
     * ChangeLanguageDialogListener.onConfirm.
     */
    override fun setLocale(locale: String) {
        try {
            val activity = ActivityUtils.getTopActivity() ?: return
            DialogUtils.instance.showConfirmDialog(
                activity, true,
                ResourceUtils2.getString(StringRes2.tips),
                ResourceUtils2.getString(StringRes2.relaunch_app_message),
                ResourceUtils2.getString(StringRes2.cancel),
                ResourceUtils2.getString(StringRes2.adf_ensure),
                ChangeLanguageDialogListener()
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    override fun onAuthSuccess(helper: JumpCallback, loginType: Int, authData: AuthData?, otherParams: JumpParam) {
        try {
            // The account checks run first and may continue or hold the jump. Independently, a
            // device confirmation is posted for authData.UserID when otherInfo carries
            // LoginMachineType:1. A null authData skips the confirmation.
            handleDeviceCheck(authData, helper, otherParams)

            if (authData != null && needsDeviceConfirm(authData)) {
                confirmNewDevice(authData.UserID)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    // ── Helpers ──

    fun accountInitialize(step: Int, jumpCallback: JumpCallback, jumpParam: JumpParam) {
        // Starts AccountInitializeActivity at the given step from the top activity, and
        // AccountInitCallback decides from the result whether to continue the jump. With no top
        // activity the jump continues at once.
        try {
            val activity = ActivityUtils.getTopActivity()
            if (activity == null) {
                jumpCallback.onJump(jumpParam)
                return
            }

            val intent = Intent(activity, AccountInitializeActivity::class.java)
            intent.putExtra("key_step", step)

            ActivityLauncher.getInstance().startForResult(activity, intent, AccountInitCallback(jumpCallback, jumpParam))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    fun autoLogin(lastLoginInfo: LastLoginInfo, loginTask: Runnable) {
        try {
            // Runs only when the stored info is marked auto-login. The current specific user type
            // is written into its params before the task runs, so the task sees it; otherwise
            // loginTask never runs.
            if (lastLoginInfo.isAutoLogin) {
                lastLoginInfo.params["specificusertype"] = AppContextHolder.instance.getUserInfo().getSpecificUserType()
                loginTask.run()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    fun loginWithUserType(jumpCallback: JumpCallback, fragmentType: Int, jumpParam: JumpParam) {
        try {
            // A fresh map holding only specificusertype is merged into jumpParam through addParams
            // before onJump, so the jump carries the current user type.
            val params = HashMap<String, String>()
            params["specificusertype"] = AppContextHolder.instance.getUserInfo().getSpecificUserType()
            jumpParam.addParams(params)
            jumpCallback.onJump(jumpParam)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    fun confirmNewDevice(userId: Int) {
        try {
            // Builds and posts the request in one chain with app class 1005, command 624, and
            // resend set to 3. It runs off the main thread, sends userId as its data, routes the
            // response to ConfirmDeviceListener, and expects a single rather than a list response.
            ConfirmDeviceRequest()
                .setAppClass(1005)
                .setCommandId(624)
                .resend(3)
                .setOnMainThread(false)
                .setRequestData(userId)
                .setListener(ConfirmDeviceListener())
                .isListResponse(false)
                .setSkyLog(SkyLogInfo("确认新设备登录接口"))
                .postRequest()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    fun handleDeviceCheck(authData: AuthData?, jumpCallback: JumpCallback, jumpParam: JumpParam) {
        try {
            // With the feature flag off, the jump is continued here only if
            // checkAccountNotActivated returns false, since a true result means it already
            // navigated away. Security confirmation then needs a top activity and runs only when
            // SkyProcessor requires a photo confirm and AppConfigFlags.securityConfirmEnabled is
            // true. Otherwise the jump continues.
            if (!NewsFeatureHelper.isEnabled()) {
                try {
                    if (!checkAccountNotActivated(authData)) {
                        val tag = ActivityUtils.getTopActivity()
                        if (tag == null) {
                            jumpCallback.onJump(jumpParam)
                            return
                        }

                        val step = SkyProcessor.getInstance().step
                        if (SkyProcessor.getInstance().needsTakePhotoSecurityConfirm && AppConfigFlags.securityConfirmEnabled) {
                            val intent = Intent(tag, AccountInitializeActivity::class.java)
                            intent.putExtra("key_step", step)
                            ActivityLauncher.getInstance().startForResult(tag, intent, DeviceAccountInitCallback(jumpCallback, jumpParam))
                        } else {
                            jumpCallback.onJump(jumpParam)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception on the flag-off path still continues the jump, so the login
                    // does not stall there.
                    e.printStackTrace()
                    jumpCallback.onJump(jumpParam)
                }
                return
            }

            // With the flag on, account initialization is shown only when step is not 3 and
            // loginCount is non-zero. For example, step 1 with loginCount 2 opens it, while step 3
            // or loginCount 0 continues the jump directly.
            val step = SkyProcessor.getInstance().step
            val loginCount = SkyProcessor.getInstance().loginCount
            if (NewsFeatureHelper.isEnabled() && step != 3 && loginCount != 0) {
                accountInitialize(step, jumpCallback, jumpParam)
            } else {
                jumpCallback.onJump(jumpParam)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    /**
     * Returns true only after it has navigated to the not-activated page. A null authData gives
     * false.
     */
    fun checkAccountNotActivated(authData: AuthData?): Boolean {
        if (authData == null) {
            return false
        }

        try {
            try {
                val step = SkyProcessor.getInstance().step
                val otherInfo = authData.otherInfo
                // otherInfo is split on '|' or ';' and trailing empty pieces are dropped. For
                // "A:1|AccountStatus:7;" the parts are "A:1" and "AccountStatus:7".
                val parts = otherInfo.split(Regex("[\\|;]")).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (part in parts) {
                    // Only the first part containing AccountStatus is examined, and its outcome
                    // returns at once. If no part has it, the result is false.
                    if (part.contains("AccountStatus")) {
                        // the status value follows the key and its one-character separator
                        val statusStr = part.substring(14)
                        // For "AccountStatus:7", substring(14) yields "7", which NumberUtils turns
                        // into 7.
                        val statusCode = NumberUtils.valueOfInt(statusStr)

                        // Status 7 with step below 3 opens the ARouter route
                        // /windinfo/AccountNotActivation and reports true. For example, step 2
                        // navigates but step 3 does not.
                        if (statusCode == 7 && step < 3) {
                            ARouter.getInstance().build("/windinfo/AccountNotActivation").navigation()
                            return true
                        } else {
                            return false
                        }
                    }
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
            return false
        }
    }

    /**
     * Does a case-insensitive search for LoginMachineType:1 in otherInfo. A null authData, a null
     * otherInfo, or any exception yields false.
     */
    fun needsDeviceConfirm(authData: AuthData?): Boolean {
        var needConfirm = false
        if (authData != null) {
            try {
                try {
                    val otherInfo: String? = authData.otherInfo
                    if (otherInfo != null) {
                        needConfirm = otherInfo.contains("LoginMachineType:1", true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(LoginPageHelper::class.java.name, e)
                    Logger.getInstance().writeLog("loginPage", "不需要新设备确认")
                    needConfirm = false
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
            }
        }
        return needConfirm
    }

    /**
     * Opens CommWebViewActivity with the URL under the extra key stock_commom_url, limited to this
     * package. A null url is passed through as is.
     */
    fun openWebPage(context: Context, url: String?) {
        try {
            try {
                val intent = Intent(context, CommWebViewActivity::class.java)
                intent.putExtra("stock_commom_url", url)
                intent.setPackage(context.packageName)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper", e)
        }
    }

    // ── Nested classes ──

    class AccountInitCallback(private val callback: JumpCallback,
                              private val param: JumpParam) : ActivityResultHandler() {
        /**
         * Result 1001 continues the jump. Any other code ends it through onJumpWithCode with
         * -100009, and a toast is shown first unless the code is RESULT_OK.
         */
        override fun handleResult(resultCode: Int, data: Intent?) {
            try {
                if (resultCode == 1001) {
                    callback.onJump(param)
                } else {
                    if (resultCode != Activity.RESULT_OK) {
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.tip_security_confrim), Toast.LENGTH_SHORT)
                    }
                    callback.onJumpWithCode(param, -100009)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper\$accountInitial\$1", e)
            }
        }
    }

    /**
     * A typed request whose response is Boolean. All of its settings come from the builder calls
     * in confirmNewDevice.
     */
    class ConfirmDeviceRequest : RequestBundle<Boolean>()

    class ChangeLanguageDialogListener : DialogClickListener {
        /**
         * Flips the language: Chinese becomes English, and anything else becomes Chinese. The new
         * language is set and applied on the application's base context, then every IReInitConfig
         * service is asked to reinitialize, with a failing service logged without stopping the
         * rest. The app is relaunched last, after the services have seen the new language.
         */
        override fun onConfirm(dialog: DialogInterface) {
            try {
                val languageType = if (AppLanguageUtils.isChinese()) {
                    AppLanguageUtils.LanguageType.ENGLISH
                } else {
                    AppLanguageUtils.LanguageType.CHINESE
                }

                try {
                    val globalObject = AppContextHolder.instance
                    AppLanguageUtils.setLanguage(globalObject.getApplication().getBaseContext(), languageType)
                    AppLanguageUtils.applyLanguage(globalObject.getApplication().getBaseContext())
                    globalObject.forEachService(IReInitConfig::class.java) { config ->
                        try {
                            config.reInitConfig()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper\$changeLanguage\$1", e)
                        }
                    }
                    val activityTracker = ActivityTracker.getInstance()
                    activityTracker.relaunchApp()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(
                        LoginPageHelper.ChangeLanguageDialogListener::class.java.name,
                        e
                    )
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper\$changeLanguage\$1", e)
            }
        }

        /**
         * Only defers to the listener's default cancel handling, so the language stays unchanged.
         */
        override fun onCancel(dialog: DialogInterface) {
            try {
                super.onCancel(dialog)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper\$changeLanguage\$1", e)
            }
        }
    }

    /**
     * Same result handling as AccountInitCallback, but used by the photo-confirmation path in
     * handleDeviceCheck; only the logging tag differs.
     */
    class DeviceAccountInitCallback(private val callback: JumpCallback,
                                    private val param: JumpParam) : ActivityResultHandler() {
        override fun handleResult(resultCode: Int, data: Intent?) {
            try {
                if (resultCode == 1001) {
                    callback.onJump(param)
                } else {
                    if (resultCode != Activity.RESULT_OK) {
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.tip_security_confrim), Toast.LENGTH_SHORT)
                    }
                    callback.onJumpWithCode(param, -100009)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.LoginPageHelper\$handleAccountInit\$1", e)
            }
        }
    }
}
