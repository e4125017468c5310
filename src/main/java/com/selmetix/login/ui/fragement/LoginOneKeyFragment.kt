/*
 * Runs one-key login and falls back to the configured default page when any step fails. setupView
 * reports the page load and calls gotoOneKeyLoginPage, which requests a one-key token through
 * ActivityStack. On success the token goes to LoginApi.showLoginPage, whose onJump calls
 * fetchAuthData to exchange the token through SkyLoginClient. A non-null AuthData then goes to
 * loginWithAuthData, which opens the main page and closes the login page. Every failure ends in
 * the JumpCallback built in setupView, and the loading indicator shown before the token request is
 * hidden on the token error paths and in onPause.
 */
package com.selmetix.login.ui.fragement

import com.selmetix.init.component.ActivityStack
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.config.ThreadUtil
import app.login2.LoginCallback
import callback.DataCallback
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.widget.RepeatingTipTimer
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.SkyLoginClient
import com.selmetix.sky.loginhelper.SkyLoginHelper
import env.AppEnv
import login.params.JumpParam
import host.LoginHost
import language.LanguageUtil
import login.LayoutRes2 as LayoutRes
import login.LoginApi
import login.StringRes2 as StringRes
import login.callback.JumpCallback
import logging.LogUtil
import common.ToastUtil

class LoginOneKeyFragment : LoginBaseFragment() {

    companion object {
        fun newInstance(): LoginOneKeyFragment {
            return LoginOneKeyFragment()
        }
    }

    /**
     * 页面 pageId: 2
     */
    override fun getPageId(): Int {
        // The same 2 is also written as a literal in setupView's report, in showLoginPage and in
        // loginWithAuthData, so changing this return value alone does not change those calls.
        return 2
    }

    override fun setupView(rootView: View) {
        // When the dev-test flag equals 2, the fragment shows the unavailable toast, switches to
        // the default page and returns before any report or token request.
        if (AppEnv.`$DEV_TEST` == 2) {
            ToastUtil.show(LanguageUtil.getString(StringRes.login_onekey_unavailable))
            loginHost.switchPage(LoginApi.loginSupportConfig.defaultPage, false, null)
            return
        }
        // 埋点
        LoginUserAction.reportPageLoad(2)

        // This param carries the page id and is the extras object passed back to onJumpWithCode
        // when the token request fails.
        val jumpSourceParam = JumpParam().apply { setPageId(this@LoginOneKeyFragment.getPageId()) }
        gotoOneKeyLoginPage(loginHost, jumpSourceParam, object : JumpCallback {
            // Token failures and later login failures both arrive here; the host switches to the
            // default page and then the login page is closed.
            override fun onJumpWithCode(jumpParam: JumpParam, error: Int) {
                LogUtil.log("一键登录", "失败 error=$error")
                loginHost.switchPage(
                    LoginApi.loginSupportConfig.defaultPage,
                    false,
                    null
                )
                ActivityStack.getInstance().closeLoginPage()
            }
        })
    }

    /**
     * 使用用户信息[AuthData]登录。
     */
    fun loginWithAuthData(context: FragmentActivity, authData: AuthData) {
        // The request is sent with page id 2 and an empty JumpParam; onJump copies every returned
        // arg into a Bundle as a string.
        LoginApi.loginWithAuthData(object : JumpCallback {
            override fun onJump(jumpParam: JumpParam) {
                val bundle = Bundle()
                for ((key, value) in jumpParam.getArgs()) {
                    bundle.putString(key, value)
                }

                // The main page is opened on the UI thread, and the login page is closed in a
                // separate UI-thread task queued 1000 ms later rather than at the same time.
                ThreadUtils.runOnUiThread(Runnable {
                    LoginApi.enterMainPage(context, bundle)
                })

                // 延迟 1000ms 关闭登录页
                ThreadUtils.runOnUiThreadDelayed(Runnable {
                    ActivityStack.getInstance().closeLoginPage()
                }, 1000)

            }
        }, 2, authData, JumpParam())
    }


    /**
     * 跳转一键登录页。
     */
    fun gotoOneKeyLoginPage(
        host: LoginHost,
        extras: JumpParam,
        callback: JumpCallback?
    ) {
        // The two token error callbacks below hide this loading indicator, and so does onPause.
        host.showLoading()

        ActivityStack.getInstance().requestOneKeyToken(host, object : DataCallback<HashMap<String, String>> {
            override fun onSdkError(error: Int, yimeiCode: Int, yimeiError: String) {
                host.hideLoading()

                LogUtil.log("一键登录", "gotoOneKeyLoginPage yimeiCode=$yimeiCode error=$yimeiError")
                // A toast appears only when error is -1 and the fragment arguments carry a
                // positive error-tip flag; an empty message from oneKeyErrorMessage is not shown.
                if (error == -1 && JumpParam.ArgsParser.from(arguments).getErrorTipFlag() > 0) {
                    val errorToast = SkyLoginHelper.oneKeyErrorMessage(yimeiCode)
                    if (!TextUtils.isEmpty(errorToast)) {
                        ToastUtil.show(errorToast)
                    }
                }

                callback?.onJumpWithCode(extras, error)
            }

            override fun call(yimeiMap: HashMap<String, String>) {
                // The map must hold a "token" entry. Removing it leaves only the other entries,
                // and these become the extras for showLoginPage and later the extra args for
                // fetchAuthData.
                val loginToken = yimeiMap.remove("token")!!
                val jumpParam = JumpParam()
                jumpParam.setToken(loginToken)
                jumpParam.setExtras(yimeiMap)

                val jumpCallback = object : JumpCallback {
                    override fun onJump(newExtra: JumpParam) {
                        // The token-free map is merged into the args returned by showLoginPage, so
                        // loginWithToken receives both sets of entries.
                        newExtra.getArgs().putAll(yimeiMap)
                        fetchAuthData(host, callback, loginToken, newExtra)
                    }

                    override fun onJumpWithCode(jumpParam: JumpParam, error: Int) {
                        callback?.onJumpWithCode(jumpParam, error)
                    }

                }
                LoginApi.showLoginPage(jumpCallback, 2, jumpParam)
            }

            override fun error(error: Int, yimeiMsg: String) {
                host.hideLoading()

                LogUtil.log("一键登录", "gotoOneKeyLoginPage error=$yimeiMsg")
                // This branch uses the same condition as onSdkError but shows the fixed
                // unavailable string instead of a message mapped from a code.
                if (error == -1 && JumpParam.ArgsParser.from(arguments)
                        .getErrorTipFlag() > 0
                ) {
                    ToastUtil.show(LanguageUtil.getString(StringRes.login_onekey_unavailable))
                }
                callback?.onJumpWithCode(extras, error)
            }
        })
    }

    /**
     * 获取用户数据[AuthData].
     */
    fun fetchAuthData(
        host: LoginHost, helper: JumpCallback?,
        token: String,
        jumpParam: JumpParam
    ) {
        // 展示网络较慢提示
        val loadingTip = view?.let { RepeatingTipTimer(it).apply { show(getString(StringRes.login_network_slow)) } }
        SkyLoginClient.getInstance()
            .loginWithToken(
                token,
                jumpParam.getArgs(),
                object : LoginCallback {
                    override fun onLoginSuccess(authData: AuthData?) {
                        loadingTip?.stop()

                        // A null AuthData is reported to the caller as error -1, the same path a
                        // failed login takes.
                        ThreadUtil.post(Runnable {
                            if (authData == null) {
                                helper?.onJumpWithCode(
                                    jumpParam,
                                    -1
                                )
                            } else {
                                loginWithAuthData(host.getHostActivity(), authData)
                            }
                        })
                    }

                    override fun onError(errorCode: Int) {
                        loadingTip?.stop()

                        ThreadUtil.post(Runnable {
                            val errorToast =
                                SkyLoginHelper.loginErrorMessage(errorCode)
                            if (!TextUtils.isEmpty(errorToast)) {
                                ToastUtil.show(errorToast)
                            }
                            // The server error code is passed to the callback unchanged after the
                            // optional toast.
                            helper?.onJumpWithCode(jumpParam, errorCode)
                        })
                    }
                })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.login_fragment_onekey, container, false)
    }

    /**
     * 页面 pause后自动关闭 loading 提示。
     */
    override fun onPause() {
        super.onPause()
        // This hides any loading left showing, for example after a token success whose flow has
        // not finished.
        loginHost.hideLoading()
    }
}
