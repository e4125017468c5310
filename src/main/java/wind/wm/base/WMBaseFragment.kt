/*
 * A base fragment that builds its screen from one shared binding: a subclass's layout goes into a
 * content container, and the binding's navigation bar is stored and hidden by default. mBinding is
 * inflated lazily, and onCreateView returns its root. onActivityCreated then fills the container
 * from getLayoutId, stores and hides the bar, and calls initView, so that is the order subclasses
 * can rely on. One loading dialog is created on first show and reused. showProgressMum and
 * hideProgressMum move show and dismiss onto the main thread. Most methods log any Throwable
 * instead of rethrowing it.
 */
package wind.wm.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.base.RootWindFragment
import com.selmetix.log.log1.Logger
import databinding.FragmentWmBaseBinding
import app.res.StyleIds
import wind.ui.LoadingDialog
import wind.wm.util.ResourceUtils2
import wind.wm.widget.WMNavigationBar

abstract class WMBaseFragment : RootWindFragment() {

    //fragment的binding
    val mBinding: FragmentWmBaseBinding? by lazy {
        // The binding is inflated once, on first access from onCreateView; lazy also caches a null
        // result, so if inflation fails once, the binding stays null for this instance.
        kotlin.runCatching {
            FragmentWmBaseBinding.inflate(layoutInflater)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment\$mBinding\$2", it)
            null
        }
    }
    //名字：navigationBar
    //功能：导航栏
    private lateinit var navigationBarRef: WMNavigationBar

    /** The bar as subclasses use it (navigationBar.setTitle ...); set before getLayoutId/initView. */
    protected val navigationBar: WMNavigationBar
        /**
         * Must not be read before onActivityCreated stores the bar, since getNavigationBar returns
         * null then and the !! throws; the JvmName avoids a JVM signature clash with the
         * getNavigationBar() function.
         */
        @JvmName("requireNavigationBar") get() = getNavigationBar()!!
    //fragment的布局id
    abstract fun getLayoutId(): Int
    //progressdialog
    var progressDialog: Dialog? = null





    //名字：showLoadingDialog
    //功能：显示进度条dialog
    private fun showLoadingDialog() {
        try {
            // No dialog is created or shown once the host activity is gone or finishing.
            if (activity != null && !requireActivity().isFinishing) {
                if (progressDialog == null) {
                    // Built once with the activity current at the first show, then reused by later
                    // shows.
                    progressDialog = LoadingDialog(activity, StyleIds.CustomProgressDialog)
                }
                // A show call while the dialog is already visible does nothing, so repeated calls
                // never stack dialogs.
                if (!progressDialog!!.isShowing &&
                    activity != null &&
                    !requireActivity().isFinishing) {
                    progressDialog!!.show()

                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }

    //设置布局
    fun setContentView(view : View){
        try {
            // Replaces everything in the container, including any layout inflated from
            // getLayoutId.
            mBinding!!.contentContainer.removeAllViews()
            mBinding!!.contentContainer.addView(view)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }

    //名字：dismissLoadingDialog
    //功能：隐藏Dialog
    private fun dismissLoadingDialog() {
        try {
            // The dialog is only dismissed, not cleared, so the next show reuses the same
            // instance.
            if (progressDialog != null && progressDialog!!.isShowing
            ) progressDialog!!.dismiss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }



    //名字：getNavigationBar
    //功能：获得导航栏
    fun getNavigationBar(): WMNavigationBar? {
        return try {
            // Reading the lateinit before setNavigationBar throws
            // UninitializedPropertyAccessException, which is logged here and turned into null.
            navigationBarRef
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
            null
        }
    }

    //名字：setNavigationBar
    //功能：设置导航栏
    fun setNavigationBar(navigationBar: WMNavigationBar?) {
        try {
            // A null argument fails at !! and is logged, leaving any previously stored bar in
            // place.
            this.navigationBarRef = navigationBar!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }

    //功能：隐藏导航栏
    fun hideNavigationBar(isHide: Boolean){
        try {
            // true gives GONE, so the bar takes no layout space, and false gives VISIBLE; with no
            // bar stored, the failure is logged and nothing changes.
            getNavigationBar()!!.visibility = if (isHide) View.GONE else View.VISIBLE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }

    //名字：showProgressMum
    //功能：显示进度条
    open fun showProgressMum() {
        try {
            if (activity != null && !requireActivity().isFinishing) {
                // runOnUiThread runs at once on the main thread and posts otherwise, so this may
                // be called from background threads.
                requireActivity().runOnUiThread {
                    showLoadingDialog()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }

    //名字：hideProgressMum
    //功能：隐藏进度条
    open fun hideProgressMum() {
        try {
            if (activity != null) {
                Handler(Looper.getMainLooper()).post {
                    // Always queued on the main looper, even from the UI thread, so a hide queued
                    // after a show runs after it.
                    dismissLoadingDialog()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }


    abstract fun initView()


    /**
     * Content is inflated first, then the bar is stored and hidden, then initView runs, so
     * initView can find its views and call hideNavigationBar(false) to show the bar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            val layoutId = getLayoutId()
            // A layout id of 0 leaves the container untouched, for subclasses that call
            // setContentView in initView.
            if (layoutId != 0) {
                mBinding!!.contentContainer.removeAllViews()
                // Passing the container as root attaches the inflated views to it directly.
                layoutInflater.inflate(layoutId, mBinding!!.contentContainer)
            }

            val navigationBar = mBinding!!.navigationBar
            setNavigationBar(navigationBar)
            hideNavigationBar(true)
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // With force set to false, attributes already set in the activity theme are kept; this
            // runs before onCreateView inflates the binding.
            requireActivity().theme.applyStyle(ResourceUtils2.getStyle_theme(), false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
        }
    }

    /**
     * Final, so subclasses supply content only through getLayoutId or setContentView; null is
     * returned if the binding failed to inflate.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return try {
            val root = mBinding!!.root
            root
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseFragment", e)
            null
        }
    }




}
