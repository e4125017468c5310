/*
 * Hosts an anchor certification flow in one activity, and its fragments navigate by calling the
 * navigator methods. `model` is lateinit, so `createViewModel` must have run before `onCreate`
 * reads it. `onCreate` watches the view model's loading and certificate state, then starts a load.
 * Each certificate status swaps the base fragment with `replaceFragment`, while later steps are
 * stacked with `pushFragment` and popped by `back`. `refresh` reloads the state, which runs the
 * status switch again.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.selmetix.lib.common.base.ErrorCallback2
import com.selmetix.lib.common.base.PErrorFragment
import com.selmetix.lib.common.base.PeacallBaseActivity
import analytics.EventTracker
import util.KeyboardHelper
import statusbar.StatusBarHelper
import windinfo.android.brimelin.R

class AnchorCertificateActivity : PeacallBaseActivity<AnchorCertificateViewModel>(),
    AnchorCertificateNavigator, ErrorCallback2 {

    /**
     * Set only in createViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: AnchorCertificateViewModel

    override fun createViewModel(): AnchorCertificateViewModel {
        // Resolved against this activity's viewModelStore, so the same instance survives
        // configuration changes.
        model = ViewModelLazy(
            AnchorCertificateViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        ).value
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, Color.WHITE)
        StatusBarHelper.setLightStatusBar(this, true)
        setContentView(R.layout.activity_white_blank)

        model.loadingState.observe(this) {
            if (it) {
                showDefaultLoading()
            } else {
                hideLoading()
            }
        }

        model.certificateState.observe(this) {
            // -2: loading failed, 50: certificate passed
            when (it.status) {
                -2 -> {
                    replaceFragment(PErrorFragment())
                }
                50 -> {
                    replaceFragment(AnchorCertificatePassFragment())
                    EventTracker.trackEvent("922603190213", mapOf("Page" to "我的-主播号"))
                }
                else -> {
                    // Any status other than -2 or 50, for example 0, shows the application form
                    // and logs its page event.
                    replaceFragment(AnchorCertificateFragment())
                    EventTracker.trackEvent("922603190283", mapOf("Page" to "申请成为主播"))
                }
            }
        }

        // The load starts only after both observers are attached, so its results reach them.
        model.loadData()

        // Hides the keyboard on every push and pop, while pushFragment hides it only when pushing.
        supportFragmentManager.addOnBackStackChangedListener {
            KeyboardHelper.hideKeyboard(this)
        }
    }

    override fun showProfile() {
        pushFragment(AnchorCertificateProfileFragment())
    }

    override fun showDetail() {
        pushFragment(AnchorCertificateDetailFragment())
    }

    override fun showSuccess() {
        pushFragment(AnchorCertificateSuccessFragment())
    }

    override fun showComplete() {
        pushFragment(AnchorCertificateCompleteFragment())
    }

    override fun showCertificate() {
        pushFragment(AnchorCertificateFragment())
    }

    override fun refresh() {
        model.loadData()
    }

    override fun back() {
        // Any exception thrown by onBackPressed is swallowed, so the back request then does
        // nothing.
        try {
            onBackPressed()
        } catch (e: Exception) {
        }
    }

    /**
     * Adds the fragment over android.R.id.content instead of replacing, so earlier screens stay
     * underneath. It is tagged by its class simple name, and all pushes share one back stack name.
     */
    fun pushFragment(fragment: Fragment) {
        KeyboardHelper.hideKeyboard(this)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.activity_push_right_in,
                R.anim.activity_push_left_out,
                R.anim.activity_push_left_in,
                R.anim.activity_push_right_out)
            .add(android.R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack("CERTIFICATE_STACK")
            .commit()
    }

    /**
     * Not added to the back stack, so back does not bring back the previous base screen.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }

    companion object
}
