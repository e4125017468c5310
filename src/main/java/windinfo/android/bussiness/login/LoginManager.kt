package windinfo.android.bussiness.login

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.LoginCallback
import com.selmetix.sky.loginhelper.SkyLoginCallback
import com.selmetix.sky.loginhelper.SkyLoginHelper
import login.LoginApi
import sky.SkyConfig

/**
 * The app's side of the login: whether the user is logged in, the sky login that the splash
 * waits for, logout, and the set-up of the login module (LoginApi). Signing in is the login
 * server's work; this build has none, so a login that would ask it fails (see SkyLoginHelper).
 */
object LoginManager {
    /** This object, under the name some screens use. */
    @JvmField
    val instance: LoginManager = this

    /**
     * Sets the login module up with the app's connection config, and the app's handling of the
     * login pages (opening them, the main page after a login, ...).
     */
    fun init(context: Context, skyConfig: SkyConfig, jumpRouter: login.callback.LoginCallback) {
        val application = context.applicationContext as Application
        val debug = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        LoginApi.init(application, skyConfig, debug).setJumpRouter(jumpRouter)
    }

    /**
     * Hooks the login module to the sky login's events, so that the server's request for a login
     * or a failed auto-login opens the login page.
     */
    fun prepare() {
        LoginApi.setSkyLoginCallback(object : SkyLoginCallback {})
    }

    fun isLoggedIn(): Boolean = LoginApi.isLoggedIn()

    /**
     * Whether the agreement pages come from the server: the privacy policy's address in the
     * user's language is known (false before the login module is set up).
     */
    fun isRemoteAgreement(): Boolean =
        runCatching { LoginApi.getAgreementConfig().userPrivacyMata.urlWithLang.isNotEmpty() }.getOrDefault(false)

    /** Whether the user is logged in; the caller opens the login page when not. */
    fun checkLogin(context: Context?): Boolean = isLoggedIn()

    /** Logs in on the sky connection with the saved account; the callback hears the outcome. */
    fun requestLogin(callback: LoginCallback<AuthData>) {
        SkyLoginHelper.login(callback)
    }

    /** Logs in on the sky connection again, as requestLogin. */
    fun relogin(callback: LoginCallback<AuthData>) {
        requestLogin(callback)
    }

    fun logout() {
        LoginApi.logout()
    }
}
