/*
 * Shows the register link only when the login config enables registration, and wires its click
 * toward the registration page.
 */
package com.selmetix.login.ui.widget

import android.view.View
import android.widget.TextView
import login.LoginApi
import host.LoginHost

class RegisterEntry(
    private val host: LoginHost, private val registerView: TextView,
) {

    init {
        var showRegister = LoginApi.getLoginSupportConfig().isRegisterEnabled()
        if (showRegister) {
            registerView.visibility = View.VISIBLE
            registerView.setOnClickListener { view ->
                onRegisterClick(view)
            }
        }
    }

    private fun onRegisterClick(view: View) {
        val isQuickLoginAvailable = LoginApi.isQuickLoginAvailable(registerView.getContext())
        // The tap opens page 105 only when quick login is unavailable; otherwise it does nothing
        // here.
        if (!isQuickLoginAvailable) {
            host.jumpTo(105, false, null)
        }
    }

    companion object {
        fun create(
            host: LoginHost,
            topView: TextView,
        ): RegisterEntry {
            return RegisterEntry(host, topView)
        }
    }
}
