/*
 * Shared base for the login screens. onViewCreated stores the root view, gets the activity-scoped
 * LoginViewModel and its host, attaches a keyboard listener and sizes the root for the screen, and
 * only then calls setupView. Subclasses build their UI in setupView and may override the keyboard
 * hooks and goBack. Configuration changes resize the root again, and activity results go to
 * FragmentLifecycle before the default handling.
 */
package com.selmetix.login.ui.fragement

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.init.component.FragmentLifecycle
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.viewmodel.LoginViewModel
import host.LoginHost
import login.R
import utils.AMTGLinkViewModel
import utils.AutoDisposer
import logging.LogUtil

abstract class LoginBaseFragment : Fragment() {

    lateinit var loginViewModel: LoginViewModel
    var rootView: View? = null
        private set

    lateinit var loginHost: LoginHost

    private var keyboardHelper: AutoDisposer? = null

    abstract fun getPageId(): Int

    /**
     * Passes keyboard events on to the open hooks, so subclasses can react to them without
     * touching AutoDisposer.
     */
    private val keyboardListener = object: AutoDisposer.MessageParser(){
        override fun onHide() {
            onKeyboardHidden()
        }

        override fun onHeightChanged(height: Int) {
            onKeyboardHeightChanged(height)
        }
    }

    open fun onKeyboardHeightChanged(height: Int) {}

    open fun onKeyboardHidden() {}

    fun onConfigChanged(newConfig: Configuration) {
        LogUtil.log("onConfigurationChanged newConfig.screenWidthDp=${newConfig.screenWidthDp} newConfig.screenHeightDp=${newConfig.screenHeightDp}"
            +"rootParentView.width" + this.rootView?.width)
        val rootParentView = this.rootView
        rootParentView?.let {
            // Wide screens cap the root width at 600dp. For example, at screenWidthDp 800 the
            // width becomes dp2px(600f), while at 600 or below it fills the parent. Nothing
            // happens before rootView is set.
            if(newConfig.screenWidthDp > 600) {
                it.layoutParams.width = SizeUtils.dp2px(600f)
            } else {
                it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    fun applyBackground() {
        // A resource id of zero skips the background entirely.
        if (ThemeConfig.currentTheme().bgColorResId != 0) {
            rootView?.let {
                ThemeConfig.applyBackgroundColor(it, ThemeConfig.currentTheme().bgColorResId, R.color.login_color_f8)
            }
        }
    }

    @CallSuper
    abstract fun setupView(rootView: View)

    open fun goBack(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        AMTGLinkViewModel.onConfigurationChanged(activity)

        onConfigChanged(newConfig)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first so that applyBackground and the subclasses' setupView can read rootView.
        rootView = view

        LogUtil.logWithTag("Fragment", "name=" + this::class.java.simpleName)
        // With no activity, the view model, host, keyboard helper and setupView are all skipped.
        if(activity == null) {
            LogUtil.logWithTag("Fragment", "activity 为空")
            return
        }
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        // loginHost is lateinit and is assigned only when the view model returns a host, and
        // subclasses that use it depend on that.
        loginViewModel.getHost()?.apply{
            loginHost = this
        }

        keyboardHelper = AutoDisposer(activity)
        keyboardHelper?.setListener(keyboardListener)
        // Sizes the root for the current configuration before the subclass setup runs.
        onConfigChanged(resources.configuration)
        setupView(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to super only when the FragmentLifecycle dispatcher reports it as
        // unhandled.
        val handled = FragmentLifecycle.getInstance().dispatchActivityResult(fragmentManager, this, requestCode, resultCode, data)
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
