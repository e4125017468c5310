/*
 * Holds the login module's configuration in one process-wide object and passes login events and
 * navigation between the sky login layer, the login pages and the host app. init must run first:
 * it stores the Application and creates the default configs that the getters and change methods
 * read, and these lateinit fields throw if read earlier. setSkyLoginCallback registers the
 * internal skyCallback with SkyLoginHelper, which offers events to the app's callback and adds its
 * own handling for some. Page jumps, tracking and agreement handling go to jumpRouter; with no
 * router most do nothing, while two reply with an empty JumpParam.
 */
package login

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.Utils
import com.selmetix.init.component.ActivityTracker
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.login.agreement.AgreementManager
import com.selmetix.login.agreement.AgreementMeta
import com.selmetix.login.agreement.ui.AgreementWebViewActivity
import com.selmetix.login.constant.model.AgreementConfig
import com.selmetix.login.constant.model.CommonConfig
import com.selmetix.login.constant.model.SmsCustomConfig
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.netspeed.NetSpeedManager
import com.selmetix.login.ui.country.CountryCodeConfig
import com.selmetix.login.ui.viewmodel.AccountLoginModel
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.ResultCallback
import com.selmetix.sky.loginhelper.SkyLoginCallback
import com.selmetix.sky.loginhelper.SkyLoginHelper
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.protocol.processor.IRequestCall
import sky.SkyConfig
import dialog.DialogBuilder
import login.config.LoginPageConfig
import login.config.LoginSupportConfig
import callback.BundleCallback
import param.JumpParam
import app.config.ThreadUtil
import log.LogUtil
import bridge.Bridge
import net.BaseNetState
import login.callback.JumpCallback
import login.callback.LoginCallback
import language.LanguageUtil

/**
 * The object keeps the Application in app for the life of the process, and the static-context lint
 * check is suppressed for it.
 */
@SuppressLint("StaticFieldLeak")
@Suppress("unused")
object LoginApi {
    /**
     * This object, under the name the Java screens and the login pages use.
     */
    @JvmField
    val instance: LoginApi = this

    /**
     * 自定义AgreementConfig
     */
    internal lateinit var agreementConfig: AgreementConfig

    /** The agreements in use (set up by init), for the app's own pages. */
    fun getAgreementConfig(): AgreementConfig = agreementConfig

    /**
     * 自定义CountryCodeConfig
     */
    internal lateinit var countryCodeConfig: CountryCodeConfig

    /**
     * 自定义 dialogBuilderMap
     */
    internal lateinit var dialogBuilderMap: MutableMap<Int, DialogBuilder>

    /*
     * 上下文
     */
    lateinit var app: Application

    /**
     * 验证码配置
     */
    internal lateinit var verifyConfig: LoginPageConfig

    /**
     * login支持的功能配置
     */
    internal lateinit var loginSupportConfig: LoginSupportConfig

    /**
     * 是否支持更多语言
     */
    internal var supportMoreLanguage: Boolean = false
        /**
         * Written only by setLanguage, so it stays false until that runs.
         */
        private set

    /**
     * 自定义监听
     */
    internal var skyLoginCallback: SkyLoginCallback? = null

    /**
     * 其他处理逻辑
     */
    var jumpRouter: LoginCallback? = null
        private set

    /**
     * 短信配置
     */
    private var smsCustomConfig: SmsCustomConfig? = null

    /**
     * 通用配置
     */
    lateinit var commonConfig: CommonConfig

    /**
     * Set by the first init and never cleared, so later init calls return at once without
     * replacing the configs; setLanguage checks it in debug mode.
     */
    private var initialized = false

    /**
     * Registered with SkyLoginHelper by setSkyLoginCallback; every override forwards the event to
     * skyLoginCallback when one is set.
     */
    private val skyCallback: SkyLoginCallback = object : SkyLoginCallback {
        override fun onRequireLogin(formType: Int, recode: Int): Boolean {
            // The app's callback gets the first say; when it is absent or returns false, the login
            // page opens through loginWithExtras with formType as jump code and recode as report
            // type, and the event is reported handled either way.
            if (skyLoginCallback?.onRequireLogin(formType, recode) == true) {
                return true
            }

            loginWithExtras(app, JumpParam().apply {
                from99H(true)
                jumpCode(formType)
                reportType(recode)
            })
            return true
        }

        override fun onSessionIdUpdate(sessionId: String) {
            skyLoginCallback?.onSessionIdUpdate(sessionId)
        }

        override fun onInterruptFirstLoginCall(isAutoLogin: Boolean, code: Int): Boolean {
            // Only an auto login with a positive code is taken over: it opens the login page from
            // the tracked current activity, or from app when there is none, with jump code 99 and
            // the last login type. Other cases go to the app's callback, and give false when none
            // is set.
            if (isAutoLogin && code > 0) {
                LogUtil.log(" onInterruptFirstLoginCall code=$code")
                val currentActivity: ContextWrapper = ActivityTracker.getInstance().getCurrentActivity() ?: app
                navigateToLogin(
                    currentActivity, JumpParam().apply {
                        jumpCode(99)
                        reportType(code)
                        from99(loginSupportConfig.getLastLoginType())
                    }
                )
                return true
            }
            return skyLoginCallback?.onInterruptFirstLoginCall(isAutoLogin, code) ?: false
        }

        override fun onImSkyStatusChange(type: Int, msg: String?) {
            // The interface's own default runs before the app's callback.
            super.onImSkyStatusChange(type, msg)
            skyLoginCallback?.onImSkyStatusChange(type, msg)
        }

        override fun onNetWorKStatusChange(type: BaseNetState?, code: Int, subCode: Int) {
            skyLoginCallback?.onNetWorKStatusChange(type, code, subCode)
        }

        override fun onSkyLoginResp(respCode: Int) {
            skyLoginCallback?.onSkyLoginResp(respCode)
            // The app's callback hears every code first; only 0 also tells AgreementManager of the
            // login, posted through ThreadUtil after a 2000 delay.
            if (respCode == 0) {
                ThreadUtil.postDelayed({ AgreementManager.onLoginSuccess() }, 2000L)
            }
        }

        override fun onSkySiteChanged(oldServerBlock: SkyServerBlock?, newServerBlock: SkyServerBlock?) {
            skyLoginCallback?.onSkySiteChanged(oldServerBlock, newServerBlock)
        }

        override fun onSkyStatusChange(type: Int, msg: String?) {
            skyLoginCallback?.onSkyStatusChange(type, msg)
        }

        override fun onSpeedStatusChange(type: Int, msg: String?) {
            skyLoginCallback?.onSpeedStatusChange(type, msg)
        }
    }

    /**
     * The application init was given.
     */
    fun getContext(): Context = app

    /** The router, for the login widgets that ask for it by getter. */
    @JvmName("jumpRouterOrNull")
    fun getJumpRouter(): LoginCallback? = jumpRouter

    /** The login feature config that init set. */
    fun getLoginSupportConfig(): LoginSupportConfig = loginSupportConfig

    /** The common config that init set, for the login widgets that ask for it by getter. */
    @JvmName("commonConfigValue")
    fun getCommonConfig(): CommonConfig = commonConfig

    /**
     * The user withdrew the agreement consent (the app relaunches next), so the login ends.
     */
    fun onAgreementRevoked() {
        logout()
    }

    fun enterMainPage(loginActivity: FragmentActivity, extras: Bundle?) {
        LogUtil.logTag("登录", "进入主界面")
        // Does nothing but log when no router is set.
        jumpRouter?.onLoginActivity(loginActivity, extras)
    }

    fun isQuickLoginAvailable(context: Context): Boolean {
        // The answer is the router's isLoginBlocked, and false when no router is set.
        return jumpRouter?.isLoginBlocked(context) ?: false
    }

    fun init(application: Application, config: SkyConfig, isDebug: Boolean): LoginApi {
        if (initialized) {
            return this
        }
        initialized = true
        app = application

        Utils.init(application)
        // A context already in Bridge is kept, and then the debug flag is left as it was too.
        if (Bridge.getAppContext() == null) {
            Bridge.setDebugMode(isDebug)
            Bridge.setAppContext(application)
        }

        if (!SkyInitApi.isInitialized()) {
            // When the host has already initialized SkyInitApi, the config passed here is not
            // applied.
            SkyInitApi.init(application, config)
        }

        // These fresh defaults back every getter and change method below; a second init never
        // reaches here, so changes made to them survive.
        commonConfig = CommonConfig()
        dialogBuilderMap = mutableMapOf()
        agreementConfig = AgreementConfig()
        countryCodeConfig = CountryCodeConfig()
        verifyConfig = LoginPageConfig()
        loginSupportConfig = LoginSupportConfig()
        NetSpeedManager.init()
        LogUtil.log(" LoginApi 初始化成功 ****")
        return this
    }

    /**
     * 是否已经过起服
     */
    fun isSkyReady(): Boolean {
        return SkyProcessor.isSkyLogin()
    }

    fun logout() {
        LogUtil.log(" logout 用户登出")
        SkyLoginHelper.logout()
    }

    @SuppressLint("StaticFieldLeak")
    fun setSkyLoginCallback(callback: SkyLoginCallback): LoginApi {
        skyLoginCallback = callback
        // Each call replaces the app's callback and registers the same skyCallback object again.
        SkyLoginHelper.registerLoginCallback(skyCallback)
        return this
    }

    fun dispatchFunction(funKey: String, properties: HashMap<String, String>) {
        // Tracking events are dropped when no router is set.
        jumpRouter?.trackEvent(funKey, properties)
    }

    fun setJumpRouter(callback: LoginCallback): LoginApi {
        jumpRouter = callback
        return this
    }

    fun setSmsCustomConfig(smsConfig: SmsCustomConfig): LoginApi {
        smsCustomConfig = smsConfig
        LogUtil.log(" smsConfig 设置sms配置 smsConfig=$smsConfig")
        return this
    }

    fun setThemeConfig(themeType: Int, themeConfig: Map<Int, ThemeConfig>): LoginApi {
        ThemeConfig.setCurrentThemeType(themeType)
        // putAll overwrites the themes given and keeps entries for other theme types.
        ThemeConfig.getThemeConfigMap().putAll(themeConfig)
        LogUtil.log(" setThemeConfig 设置主题 themeType=$themeType")
        return this
    }

    fun setLanguage(
        languageStr: String, isSupportMoreLanguage: Boolean, resContext: Context,
    ): LoginApi {
        // The missing-init check throws only in debug mode. The given resContext then replaces
        // whatever context Bridge held, including the application set by init.
        if (Bridge.isDebugMode() && !initialized) {
            throw Exception(" LoginApi 未初始化 ")
        }
        LanguageUtil.setLanguage(languageStr)
        supportMoreLanguage = isSupportMoreLanguage
        Bridge.setAppContext(resContext)
        LogUtil.log(" setLanguage 设置语言 languageStr= $languageStr， isSupportMoreLanguage=$isSupportMoreLanguage")
        return this
    }

    fun loginWithAuthData(
        callback: JumpCallback, loginType: Int, authData: AuthData?, bundle: JumpParam,
    ) {
        // Without a router the callback is still called, with an empty JumpParam.
        if (jumpRouter != null) {
            jumpRouter?.onAuthSuccess(callback, loginType, authData, bundle)
        } else {
            callback.onJump(JumpParam())
        }
    }

    fun requestSessionId(res: ResultCallback<String>?) {
        SkyLoginHelper.requestSessionId(res)
    }

    fun showLoginPage(
        callback: JumpCallback, dest: Int, extras: JumpParam,
    ) {
        // dest is saved as the last login type and reported before routing, even without a router;
        // loginWithExtras and the auto-login path later read it back through getLastLoginType.
        loginSupportConfig.saveLastLoginType(dest)
        LoginUserAction.reportSelectLogin(dest)
        if (jumpRouter != null) {
            jumpRouter?.startLoginFlow(callback, dest, extras)
        } else {
            callback.onJump(JumpParam())
        }
    }

    fun isLoggedIn(): Boolean {
        return SkyLoginHelper.isLogin()
    }

    fun changeAgreementConfig(config: BundleCallback<AgreementConfig>): LoginApi {
        // fun1 edits the live config object in place, then AgreementManager is told of the change;
        // changeCommonConfig and changeLoginSupportConfig edit in place too but notify no one.
        config.fun1(agreementConfig)
        AgreementManager.onConfigChanged()
        LogUtil.log(" changeAgreementConfig agreementConfig=$agreementConfig")
        return this
    }

    fun changeCommonConfig(config: BundleCallback<CommonConfig>): LoginApi {
        config.fun1(commonConfig)
        LogUtil.log(" 配置commonConfig **** \n $commonConfig")
        return this
    }

    /**
     * 改版主题样式
     */
    fun changeCurrentThemeType(themeType: Int) {
        ThemeConfig.setCurrentThemeType(themeType)
        LogUtil.log(" changeCurrentThemeType 改版主题 themeType=$themeType")
    }

    fun changeLoginSupportConfig(config: BundleCallback<LoginSupportConfig>): LoginApi {
        config.fun1(loginSupportConfig)
        return this
    }

    fun loginWithPassword(pwd: String, res: IRequestCall<BaseResponse>) {
        // The account comes from loginSupportConfig's accountLoginConfig, so it must be set there
        // before this call; only the password is passed in.
        AccountLoginModel.loginWithPassword(
            pwd, this@LoginApi.loginSupportConfig.accountLoginConfig.account,
            res
        )
    }

    /**
     * 自定义dialogBuilder
     */
    fun getDialogBuilder(dialogStyle: Int): DialogBuilder? {
        // Gives null for any style with no entry; init leaves the map empty.
        return dialogBuilderMap[dialogStyle]
    }

    /** The verify config (LoginPageConfig), whose colours the send-code button takes. */
    fun getVerifyCodeStyle(): LoginPageConfig = verifyConfig

    /**
     * 自定义短信配置
     */
    fun getSmsCustomConfig(): SmsCustomConfig {
        // While no SMS config was set, each call returns a new default object that is not stored,
        // so edits to it are lost.
        return smsCustomConfig ?: SmsCustomConfig()
    }

    fun openAgreement(context: Context, meta: AgreementMeta, any: Bundle?) {
        // The router may handle the agreement itself by returning true; otherwise, or with no
        // router, the built-in web page opens. isSkyReady is passed to the router and as the
        // page's cancel-agree extra.
        if (jumpRouter?.handleAgreement(context, meta, isSkyReady(), any) != true) {
            try {
                val intent = Intent(context, AgreementWebViewActivity::class.java).apply {
                    putExtra(AgreementWebViewActivity.getNameKey(), meta.agreeTitle)
                    putExtra(AgreementWebViewActivity.getUrlKey(), meta.urlWithLang)
                    // setPackage limits the intent to this app's package; a failing startActivity
                    // is printed and otherwise ignored.
                    setPackage(context.packageName)
                    putExtra(AgreementWebViewActivity.getCancelAgreeKey(), isSkyReady())
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun handleJump(param: JumpParam): Boolean {
        // True only when a router is set and its interceptLogin returns true.
        return jumpRouter?.interceptLogin(param) == true
    }

    /**
     * 带上上次登录类型后跳转登录页
     */
    fun loginWithExtras (
        context: Context,
        extras: JumpParam,
    ) {
        // from99 writes into the caller's JumpParam, so the same object carries the last login
        // type afterwards.
        extras.from99(loginSupportConfig.getLastLoginType())
        navigateToLogin(context, extras)
    }

    fun navigateToLogin(
        context: Context, extras: JumpParam?,
    ) {
        // Starts the login activity with the flag false and code 0; finishWithResult uses the same
        // router call with true and its retCode.
        jumpRouter?.startLoginActivity(context, false, 0, extras)
    }

    fun finishWithResult(context: Context, retCode: Int, extras: JumpParam) {
        jumpRouter?.startLoginActivity(context, true, retCode, extras)
    }

    fun openMainPage(context: Context, extras: Bundle?) {
        jumpRouter?.openPage(context, extras)
    }
}
