package host

import androidx.fragment.app.FragmentActivity
import com.selmetix.login.ui.viewmodel.LoginViewModel
import login.params.JumpParam

/**
 * What the login pages (com.selmetix.login.ui.fragement) ask of the page that hosts them
 * (windinfo.android.bussiness.login.LoginActivity): its activity and shared view model, a move to
 * another login page by its page id, going back, closing, and the loading state.
 */
interface LoginHost {
    val activity: FragmentActivity

    val viewModel: LoginViewModel

    /**
     * Shows the login page with the given id (1 verify code, 2 one-key, 5 password, 20 WeChat,
     * 100 device check, 101 bind, 103/104 reset password, 105 register); replace drops the
     * current page from the back stack. The param becomes the page's arguments.
     */
    fun jumpTo(pageId: Int, replace: Boolean, param: JumpParam?)

    /** Same as jumpTo, for the pages that use this name. */
    fun switchPage(pageId: Int, replace: Boolean, param: JumpParam?) = jumpTo(pageId, replace, param)

    fun getHostActivity(): FragmentActivity = activity

    /** Back to the previous login page, or closes the login when there is none. */
    fun goBack()

    fun closePage()

    fun showLoading()

    fun hideLoading()
}
