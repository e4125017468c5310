/*
 * Fills the login header's logo and app name from LoginApi's common config and the theme. Each
 * logo click timestamp is appended to a list kept in the logo view's tag. Ten clicks within ten
 * seconds clear the list and call the jump router's finishLogin.
 */
package com.selmetix.login.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import login.config.DimenUtil
import login.IdRes2
import login.LoginApi

/**
 * 处理 Logo + 应用名。
 * 10 秒内连续点击 Logo 10 次时，交给跳转路由处理。
 */
class LoginLogoHeader(parentView: ViewGroup) {
    init {
        val logoView: ImageView = parentView.findViewById(IdRes2.login_logo_icon)
        logoView.setImageResource(LoginApi.getCommonConfig().appLogoIconId)
        logoView.setOnClickListener {
            onLogoClicked(logoView, parentView, it)
        }

        val appNameView: TextView = parentView.findViewById(IdRes2.login_logo_appname)
        appNameView.textSize = DimenUtil.sp(16).toFloat()
        appNameView.text = LoginApi.getCommonConfig().appName
        appNameView.setTextColor(ThemeConfig.textColor())
    }

    companion object {
        /** 创建一个新的 Logo 头部助手 */
        fun create(topView: ViewGroup): LoginLogoHeader = LoginLogoHeader(topView)

        private fun onLogoClicked(logoView: ImageView, parentView: ViewGroup, v: View) {
            val now = System.currentTimeMillis()
            var sets = logoView.getTag(IdRes2.login_logo_icon) as MutableList<Long>?
            if (sets == null) sets = mutableListOf()
            sets.add(now)
            val size = sets.size
            // sets[size - 10] is the tenth most recent click. With clicks at 0 to 9 s, now minus
            // sets[0] is 9000 ms, which is under 10000, so the finish fires.
            if (size >= 10 && now - sets[size - 10] < 10 * 1000) {
                sets.clear()
                LoginApi.getJumpRouter()?.finishLogin(parentView.context, null)
            }
            // Writing the list back to the tag keeps the click history across calls, since
            // onLogoClicked holds no state of its own.
            logoView.setTag(IdRes2.login_logo_icon, sets)
        }
    }
}
