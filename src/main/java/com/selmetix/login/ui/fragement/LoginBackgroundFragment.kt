/*
 * Shows the login backdrop page. Its layout is inflated, and then the base class's view setup
 * applies the theme background and builds the logo header into its container.
 */
package com.selmetix.login.ui.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.login.ui.widget.LoginLogoHeader
import login.R

class LoginBackgroundFragment: LoginBaseFragment(){

    override fun getPageId(): Int {
        return 10000
    }

    override fun setupView(rootView: View) {
        // Called from onViewCreated after rootView is assigned, which applyBackground depends on.
        applyBackground()
        val layLogoContainer = rootView.findViewById<ViewGroup>(R.id.login_view_logo)
        LoginLogoHeader.create(layLogoContainer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_fragment_bg, container, false)
    }
}
