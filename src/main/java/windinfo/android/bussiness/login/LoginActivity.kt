package windinfo.android.bussiness.login

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selmetix.login.ui.fragement.LoginBindFragment
import com.selmetix.login.ui.fragement.LoginDeviceCheckFragment
import com.selmetix.login.ui.fragement.LoginOneKeyFragment
import com.selmetix.login.ui.fragement.LoginWxFragment
import com.selmetix.login.ui.fragement.LoginPasswordFragment
import com.selmetix.login.ui.fragement.LoginPhoneVerifyCodeFragment
import com.selmetix.login.ui.fragement.LoginRestStepOneFragment
import com.selmetix.login.ui.fragement.LoginRestStepTwoFragment
import com.selmetix.login.ui.viewmodel.LoginViewModel
import com.selmetix.sky.loginhelper.LoginRepository
import host.LoginHost
import login.LoginApi
import login.params.JumpParam
import page.ILoginPage
import windinfo.android.brimelin.R

/**
 * The login page that the app's login router (LoginPageHelper.startLoginActivity) opens: the host
 * of the login module's pages (com.selmetix.login.ui.fragement), which share one LoginViewModel.
 * It opens on the login type used last (the password page by default) and moves between the
 * pages by their page ids; signing in is the login server's work (LoginRepository).
 */
class LoginActivity : AppCompatActivity(), ILoginPage, LoginHost {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var loading: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(LoginRepository()) as T
        })[LoginViewModel::class.java]
        loginViewModel.setHost(this)

        val root = FrameLayout(this)
        val body = FrameLayout(this)
        body.id = R.id.login_fragment_container
        root.addView(body, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loading = ProgressBar(this)
        loading.visibility = View.GONE
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)

        if (savedInstanceState == null) {
            val page = createPage(LoginApi.loginSupportConfig.getLastLoginType()) ?: createPage(5)!!
            supportFragmentManager.beginTransaction().replace(R.id.login_fragment_container, page).commitNow()
        }
    }

    /**
     * The login page of a page id: 1 (and 105, registering, which signs a new number up through
     * the verify code login) the verify code login, 2 the one-key login, 5 the password login, 20 the WeChat login, 100 the device check (the login server asks for it
     * on a new device), 101 binding a phone number to a WeChat
     * account (signing it in or creating it), 103 and 104 the two
     * steps of a password reset; null for a page this build does not have.
     */
    private fun createPage(pageId: Int): Fragment? = when (pageId) {
        1, 105 -> LoginPhoneVerifyCodeFragment.create()
        2 -> LoginOneKeyFragment.newInstance()
        5 -> LoginPasswordFragment.newInstance()
        20 -> LoginWxFragment.newInstance()
        100 -> LoginDeviceCheckFragment.newInstance()
        101 -> LoginBindFragment.newInstance()
        103 -> LoginRestStepOneFragment.newInstance()
        104 -> LoginRestStepTwoFragment.newInstance()
        else -> null
    }

    override val activity: FragmentActivity
        get() = this

    override val viewModel: LoginViewModel
        get() = loginViewModel

    override fun jumpTo(pageId: Int, replace: Boolean, param: JumpParam?) {
        val page = createPage(pageId) ?: return
        if (param != null) {
            page.arguments = param.toBundle()
        }
        val manager = supportFragmentManager
        if (replace && manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate()
        }
        val transaction = manager.beginTransaction().replace(R.id.login_fragment_container, page)
        if (!replace) {
            transaction.addToBackStack(pageId.toString())
        }
        transaction.commit()
    }

    override fun goBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun closePage() {
        finish()
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun isLoginActivity(): Boolean = true
}
