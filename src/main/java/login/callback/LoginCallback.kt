/*
 * Declares the hooks that a login module calls on the host app: opening pages, checking and
 * starting login, agreements, event tracking, supplying views, reporting auth success and ending
 * the flow. A JumpCallback is passed into startLoginFlow and onAuthSuccess so the implementation
 * can request jumps back. Only interceptLogin and isLoginBlocked have bodies, both returning
 * false, so implementers must supply every other method.
 */
package login.callback

import login.params.JumpParam

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.selmetix.login.agreement.AgreementMeta
import com.selmetix.sky.api.data.AuthData

import java.util.HashMap

interface LoginCallback {
    fun openPage(context: Context, extras: Bundle?)

    //app过滤登录
    fun interceptLogin(loginParams: JumpParam?): Boolean {
        return false
    }

    //登录前检查
    fun isLoginBlocked(context: Context): Boolean {
        return false
    }

    //上报关键数据
    fun trackEvent(funKey: String, map: HashMap<String, String>)

    //获取用户协议
    fun handleAgreement(
        context: Context,
        meta: AgreementMeta,
        beforeLogin: Boolean,
        extras: Bundle?
    ): Boolean

    //根据传入参数进入指定登录界面
    fun startLoginFlow(helper: JumpCallback, loginType: Int, loginParams: JumpParam)

    /**
     * Gets the login activity and its extras; the extras may be null.
     */
    fun onLoginActivity(loginActivity: FragmentActivity, extras: Bundle?)

    //填充view在需要的地方，app完成具体业务
    fun addFragmentView(fragmentType: Int, parentView: LinearLayout)

    //登录成功
    fun onAuthSuccess(
        helper: JumpCallback,
        loginType: Int,
        authData: AuthData?,
        otherParams: JumpParam
    )

    //登录界面跳转/关闭
    fun startLoginActivity(context: Context, isForResult: Boolean, reqCode: Int, extras: JumpParam?)

    //修改语言
    fun setLocale(locale: String)

    //登录流程结束
    fun finishLogin(context: Context, extras: Bundle?)
}
