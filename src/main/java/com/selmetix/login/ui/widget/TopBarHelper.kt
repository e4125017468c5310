/*
 * Sets up a login page's top bar once, in the constructor. The close button is shown only when
 * closing is enabled for this fragment type and the common config turns on the close icon. The
 * language button is shown only when LoginApi.supportMoreLanguage is set. Neither button is
 * touched again after construction, so changing these flags later has no effect on a page that
 * already exists.
 */
package com.selmetix.login.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.init.component.ActivityStack
import com.blankj.utilcode.util.ThreadUtils
import login.config.DimenUtil
import language.LanguageUtil
import login.IdRes2
import login.LoginApi
import host.LoginHost

/**
 * 顶部关闭按钮与多语言按钮的统一绑定辅助类。
 */
class TopBarHelper(
    private val host: LoginHost,
    fragmentType: Int,
    topView: ViewGroup
) {
    init {
        if (LoginApi.getLoginSupportConfig().isCloseEnabled(fragmentType) &&
            LoginApi.getCommonConfig().isShowClosedIcon) {
            val closeView: View = topView.findViewById(IdRes2.login_top_close)
            closeView.visibility = View.VISIBLE;
            closeView.setOnClickListener { v ->
                if (fragmentType == 2) {
                    host.closePage()
                    ThreadUtils.runOnUiThreadDelayed({
                        ActivityStack.getInstance().finishAll()
                    }, 400L)
                } else {
                    ThreadUtils.runOnUiThreadDelayed({
                        host.closePage()
                    }, 200L)
                }
            }
        }
        if (LoginApi.supportMoreLanguage) {
            val languageView: TextView  = topView.findViewById(IdRes2.login_top_language)
            languageView.setTextSize(DimenUtil.getTextSize(15).toFloat())
            languageView.visibility = View.VISIBLE
            // The label names the language the tap will switch to. The tap sends "cn" or "en" to
            // the router's setLocale and does nothing when the router is null.
            if (LanguageUtil.isEnglish()) languageView.text = "中文" else languageView.text = "En"
            languageView.setOnClickListener {
                if (LanguageUtil.isEnglish()) {
                    LoginApi.getJumpRouter()?.setLocale("cn")
                } else {
                    LoginApi.getJumpRouter()?.setLocale("en")
                }
            }
        }
    }

    companion object Factory {
        fun create(
            host: LoginHost,
            fragmentType: Int,
            topView: ViewGroup
        ): TopBarHelper = TopBarHelper(host, fragmentType, topView);
    }
}
