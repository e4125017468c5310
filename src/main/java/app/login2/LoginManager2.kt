/*
 * Runs login attempts against a LoginClient and tracks whether the user is logged in,
 * offline-logged-in, or neither. safeLogin does a full login with a LoginMeta and creates the
 * LoginActions task that later silent logins reuse. autoLogin picks account relogin, session login
 * or a repeat login from the flags and cached data. Attempts report through notifyResult to the
 * listener and any callback, while AutoDisposer holds the shared meta and session data.
 */
package app.login2

import app.auth.LoginActions
import app.auth.LoginListener
import app.meta.LoginMeta
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.login.plug.SkyPluginSet
import sky.LoginClient

/**
 * loginListener learns each attempt's result via notifyResult, with isFirst true only for
 * safeLogin.
 */
class LoginManager2 constructor(val loginListener: LoginListener) {

    /**
     * Task built by the last safeLogin; autoSessionLogin and autoLoginOnce reuse it and report -1
     * while it is null.
     */
    private var currentSession: LoginActions? = null

    //是否离线登录状态
    @Volatile
    private var offlineLogin = false

    //是否已登录成功
    @Volatile
    private var loggedIn = false

    //登录状态
    //  -1 - 登录失败
    //  0  - Sky登录成功
    //  -2 - 未登录或已登出
    //  -3 - 登录中
    //  -4 - Session 登录中
    private var state: Int = -2

    private val cache = AutoDisposer()

    private val loginWrapper = LoginWrapper()

    /**
     * Synchronized with autoLogin, so a full login and a silent login on one manager never run at
     * the same time; autoLoginOnce and logout take no lock.
     */
    @Synchronized
    fun safeLogin(client: LoginClient, loginMeta: LoginMeta, callback: LoginCallback?): Int {
        LoginTrace.startTrace("safeLogin", 2)
        state = -3
        loginListener.onLogoutDone()
        var recode = -1
        try {
            currentSession = createLoginTask(loginMeta)
            currentSession?.let {
                SkyPluginSet.getInstance().onLoginStart()
                recode = it.loginWithMeta(client, loginMeta)
                SkyPluginSet.getInstance().onLoginResult(recode, client, loginMeta)
                if (recode == 0) {
                    SkyProcessor.getInstance().updateAuthData(client.authData)
                }
            } ?: callback?.onError(-1)
        } catch (e: Throwable) {
            // Any throw leaves recode at -1, which the branches below treat as a failed login.
            e.printStackTrace()
            LoginTrace.postMessage("safeLogin >>> error ${e.stackTraceToString()}")
        }
        // Negative codes leave loggedIn as it was and keep the meta; positive codes clear loggedIn
        // and drop the meta, except 100008, which keeps it.
        if (recode == 0) {
            loggedIn = true
            state = 0
            cache.setLoginMeta(loginMeta)
        } else if (recode < 0){
            LoginTrace.postMessage("safeLogin >>> 登录失败$recode")
            state = -1
            cache.setLoginMeta(loginMeta)
        } else {
            LoginTrace.postMessage("safeLogin >>> 登录失败$recode")
            loggedIn = false
            state = -2
            if (recode == 100008) {
                cache.setLoginMeta(loginMeta)
            } else {
                cache.setLoginMeta(null)
            }
        }
        notifyResult(recode, true, loginMeta, client.authData, callback)
        LoginTrace.postEnd("safeLogin", 2)
        return recode
    }

    /**
     * If offline meta is cached, the manager is marked offline before logging in, so a negative
     * code leaves it offline and a later autoLogin retries with the cached account meta.
     */
    fun autoLoginForAppStart(loginMeta: LoginMeta, client: LoginClient, callback: LoginCallback?): Int {
        val lt = LoginTrace
        lt.startTrace("启动时后台自动登录autoLoginForAppStart", 3)
        if (this.cache.getOfflineMeta() != null) {
            offlineLogin = true
            this.cache.setLoginMeta(loginMeta)
        }
        val recode = safeLogin(client, loginMeta, callback)
        // Only a negative code with offline meta present keeps offlineLogin set; success or a
        // positive code clears it.
        if (recode < 0 && this.cache.getOfflineMeta() != null) {
            lt.postMessage("未登录成功，设置离线登录状态, 等待网络连接")
        } else if (recode == 0) {
            lt.postMessage("登录成功，取消离线登录状态")
            offlineLogin = false
        } else {
            offlineLogin = false
            lt.postMessage("未登录成功，当前不可登录,取消离线登录状态 recode=$recode")
        }
        lt.postEnd("启动时后台自动登录autoLoginForAppStart", 3)
        return recode
    }

    @Synchronized
    fun autoLogin(client: LoginClient): Int {
        //未登录且非离线登录时不自动登录
        if (!loggedIn && !offlineLogin) {
            return -1
        }
        LoginTrace.startTrace("后台静默登录autoLogin", 3)
        //离线登录时直接走账号登录，否则先走 Session 登录，失败后再走账号登录
        if (offlineLogin && !loggedIn && cache.getLoginMeta() != null) {
            LoginTrace.postMessage("后台静默登录: 由离线登录后触发账号登录")
            val recode = safeLogin(client, cache.getLoginMeta()!!, null)
            LoginTrace.postMessage("静默登录结果: ${recode == 0}")
                .postEnd("后台静默登录autoLogin", 3)
            return recode
        }
        if (cache.hasSession()) {
            val recode = autoSessionLogin(client)
            // A -2 from session login ends here, as do 0 and 100020; any other code falls through
            // to autoLoginOnce.
            if (recode == -2) {
                LoginTrace.postMessage("静默登录结果: false")
                    .postEnd("后台静默登录autoLogin", 3)
                return recode
            }
            if (recode == 100020) {
                //当前Session为被踢出状态
                LoginTrace.postMessage("静默登录结果: false, session 为被踢出状态")
                    .postEnd("后台静默登录autoLogin", 3)
                return 100020
            }
            if (recode == 0) {
                LoginTrace.postMessage("静默登录结果: true")
                    .postEnd("后台静默登录autoLogin", 3)
                return 0
            }
        }
        LoginTrace.postMessage("后台静默登录: session登录失败后触发账号登录")
        // Reached when no session is cached or session login gave another code; autoLoginOnce
        // returns -1 at once unless loggedIn.
        val recode = autoLoginOnce(client)
        LoginTrace.postMessage("静默登录结果: ${recode == 0}")
            .postEnd("后台静默登录autoLogin", 3)
        return recode
    }

    /**
     * Runs the reused task's sessionLogin; a throw or a missing task reports -1. Unlike safeLogin,
     * it never changes loggedIn or the cached meta.
     */
    private fun autoSessionLogin(client: LoginClient): Int {
        LoginTrace.startTrace("SkyLogin-autoSessionLogin", 2)
        state = -4
        loginListener.onLogoutDone()
        var recode = -1
        currentSession?.let {
            try {
                recode = it.sessionLogin(client)
            } catch (e: Throwable) {
                LoginTrace.postMessage("sessionLogin ${e.message}")
            }
        }
        state = if (recode == 0) {
            0
        } else {
            -1
        }
        notifyResult(recode, false, cache.getLoginMeta(), client.authData, null)
        LoginTrace.postEnd("SkyLogin-autoSessionLogin", 2)
        return recode

    }

    fun autoLoginOnce(client: LoginClient): Int {
        if (!loggedIn) {
            return -1
        }
        state = -3
        loginListener.onLogoutDone()
        var recode = -1
        currentSession?.let {
            try {
                recode = it.login(client)
            } catch (e: Throwable) {
                LoginTrace.postMessage("autoSafeLoginAfterOnce ${e.message}")
            }
        }
        // loggedIn is read again because the volatile flag can be cleared by logout while login
        // runs; if it is false, the state returns to -2.
        state = if (recode == 0) {
            0
        } else if (!loggedIn) {
            //自动登录可能回到 -2 状态 ~
            -2
        } else {
            -1
        }
        notifyResult(recode, false, cache.getLoginMeta(), client.authData, null)
        return recode
    }

    /**
     * Clears the flags and cache but keeps currentSession; autoLogin and autoLoginOnce return -1
     * before using it while both flags are false.
     */
    fun logout() {
        loggedIn = false
        offlineLogin = false
        state = -2
        cache.clear()
        Logger.getInstance().writeLog("sky_connect", " >>> 登出")
    }

    /**
     * A zero code goes to the success methods of the callback and the listener, and any other code
     * goes to their error methods; a null meta is replaced by a new LoginMeta so the listener
     * always gets one.
     */
    private fun notifyResult(recode: Int, isFirst: Boolean, loginMeta: LoginMeta?, authData: AuthData, callback: LoginCallback?) {
        //登录成功通知监听 ...
        val meta = loginMeta ?: LoginMeta()
        if (recode == 0) {
            callback?.onLoginSuccess(authData)
            loginListener.onLoginSuccess(isFirst, authData, meta)
        } else {
            callback?.onError(recode)
            loginListener.onLoginError(isFirst, recode, meta)
        }
    }

    /**
     * Only offline metas get OfflineLoginTask; account, session and any other meta get
     * AccountLoginTask, checked in this order.
     */
    private fun createLoginTask(register: LoginMeta): LoginActions? {
        return when {
            register.isAccountLogin() -> AccountLoginTask(cache, loginWrapper)
            register.isOfflineLogin() -> OfflineLoginTask(cache, loginWrapper)
            register.isSessionLogin() -> AccountLoginTask(cache, loginWrapper)
            else -> AccountLoginTask(cache, loginWrapper)
        }
    }

    fun isLoggedInOrOffline(): Boolean {
        return loggedIn || offlineLogin
    }

    fun isNotLoggedIn(): Boolean {
        return !loggedIn && !offlineLogin
    }

    fun isLoggingIn(): Boolean {
        return state == -3
    }

    fun getLastAccount(): String? {
        val sky = AutoDisposer.getCurrentAccount()
        return sky ?: AutoDisposer.getSavedAccount()
    }

    fun getCache(): AutoDisposer {
        return cache
    }

    companion object LoginManagerHelper {

    }
}
