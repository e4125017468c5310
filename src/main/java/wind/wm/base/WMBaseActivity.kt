/*
 * Base activity that wraps each subclass's content in a shared layout holding a navigation bar and
 * a main container, and handles fragments, transitions and a loading dialog inside it. onCreate
 * sets the theme before super.onCreate. init then inflates the lazy binding, installs its root,
 * records the bar and main layout, and shows the bar, which also applies system bar colors. Last,
 * init calls onPostInit for subclasses. The "activity_animation_type" extra written when an
 * activity is started is read back in finish, so opening and closing use matching transitions.
 * Most methods catch Throwable and log it, so failures become logged nulls, false or no-ops rather
 * than crashes.
 */
package wind.wm.base

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.selmetix.base.RootWindActivity
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor

import handler.AsyncRunner

import statusbar.ConfigIds

import ext.NumberExt

import app.res.AppAnimIds
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StyleIds

import databinding.WmBaseActivityBinding

import wind.ui.LoadingDialog
import wind.wm.util.ResourceUtils2
import wind.wm.widget.WMNavigationBar

open class WMBaseActivity : RootWindActivity(), AsyncRunner.MessageCallback {

    companion object {

        //显示加载框
        fun showLoadingDialog(activity: WMBaseActivity, cancel: Boolean) {
            try {
                // Returns without creating or showing a dialog once the activity is finishing or
                // destroyed, as checked by isActive.
                if (!activity.isActive()) return
                // The dialog is created once per activity and reused. Later calls only update
                // cancelability and show it if hidden, so repeated calls never stack dialogs.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = LoadingDialog(activity, StyleIds.CustomProgressDialog)
                }
                activity.loadingDialog?.apply {
                    setCancel(cancel)
                    if (!isShowing) {
                        show()
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            }
        }

        //隐藏加载框
        fun dismissLoadingDialog(activity: WMBaseActivity) {
            try {
                // Does nothing when no dialog was ever created or it is already hidden. The
                // instance is kept for the next show.
                val loadingDialog = activity.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            }
        }

        /** [makeCustomAnimationBundle] under the name the label page calls. */
        fun getActivityOptions(context: Context): Bundle? = makeCustomAnimationBundle(context)

        /** [makeCustomAnimationBundle] under the name the group files page calls. */
        fun getStartOptions(context: Context): Bundle? = makeCustomAnimationBundle(context)

        /** [makeCustomAnimationBundle] under the name the group info page calls. */
        fun buildActivityOptions(context: Context): Bundle? = makeCustomAnimationBundle(context)

        /**
         * Uses the same animation resource pair as type 0 in overrideStartAnimation. Returns null
         * if building fails, and startActivity accepts a null options bundle.
         */
        fun makeCustomAnimationBundle(context: Context): Bundle? {
            return try {
                val options = ActivityOptions.makeCustomAnimation(
                    context,
                    AppAnimIds.push_right_in,
                    AppAnimIds.push_left_out
                )
                options.toBundle()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity\$Companion", e)
                null
            }
        }

    }

    /**
     * Inflated on first access, which happens in init during onCreate. If inflation throws, the
     * lazy value is cached as null, so every later getBinding call returns null and the !! uses
     * below throw into their catch blocks.
     */
    private val mBinding: WmBaseActivityBinding? by lazy {
        try {
            WmBaseActivityBinding.inflate(layoutInflater)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity\$mBinding\$2", e)
            null
        }
    }

    fun getBinding(): WmBaseActivityBinding? {
        return try {
            mBinding
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            null
        }
    }

    /**
     * Holds the bar taken from the binding. It is null until init calls setNavigationBar.
     */
    private var navigationBarRef: WMNavigationBar? = null

    /** The bar as subclasses use it (navigationBar.setTitle ...); set in init() before onPostInit. */
    protected val navigationBar: WMNavigationBar
        /**
         * Unlike getNavigationBar, this getter does not catch. Before init, or after a failed
         * init, it throws NullPointerException at the caller.
         */
        @JvmName("requireNavigationBar") get() = getNavigationBar()!!

    /**
     * When the bar is unset, the thrown exception is caught at once, so the result is a logged
     * null.
     */
    fun getNavigationBar(): WMNavigationBar? {
        return try {
            navigationBarRef
                ?: throw UninitializedPropertyAccessException("lateinit property navigationBar has not been initialized")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            null
        }
    }

    private var mainLayout: ViewGroup? = null
    /**
     * The fragment last passed to switchFragment, hidden at the next switch. It is null before the
     * first switch.
     */
    private var currentFragment: Fragment? = null
    private var loadingDialog: LoadingDialog? = null

    fun setMainLayout(layout: ViewGroup) {
        try {
            mainLayout = layout
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    fun setNavigationBar(bar: WMNavigationBar) {
        try {
            navigationBarRef = bar
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    /**
     * Shows one fragment at a time in ResourceIds.main_layout and keeps earlier ones added but
     * hidden. The tag is the class's simple name, so only one fragment per class is found by tag.
     */
    fun switchFragment(targetFragment: Fragment) {
        try {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()

            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
            }

            val tag: String = targetFragment.javaClass.simpleName
            // An already added fragment is only shown. Otherwise, a different instance registered
            // under the same tag is removed first, so the tag then refers only to the new
            // instance.
            if (targetFragment.isAdded) {
                transaction.show(targetFragment)
            } else {
                val existingFragment: Fragment? = fragmentManager.findFragmentByTag(tag)
                if (existingFragment != null) {
                    transaction.remove(existingFragment)
                }
                transaction.add(
                    ResourceIds.main_layout,
                    targetFragment,
                    tag
                )
            }
            // commit runs asynchronously, but currentFragment is updated right away. If commit
            // throws, for example after state is saved, the error is logged and currentFragment
            // keeps its old value.
            transaction.commit()
            currentFragment = targetFragment
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The theme has to be set before super.onCreate so that it applies to the window and
            // to views inflated afterwards.
            setTheme(ResourceUtils2.instance.getThemeId())
            super.onCreate(savedInstanceState)
            init()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    private fun init() {
        try {
            try {
                // Calls super.setContentView directly because this class's own overloads put views
                // inside mainLayout instead of replacing the window content.
                super.setContentView(getBinding()!!.root)
                setNavigationBar(getBinding()!!.navigationBar)
                setMainLayout(getBinding()!!.mainLayout)
                // Makes the bar visible and, through hideNavigationBar, applies the status and
                // navigation bar colors before subclass setup runs.
                hideNavigationBar(false)
                // Runs after the binding is installed, so subclasses can call
                // setContentView(layoutId) here to fill the main layout and use navigationBar. If
                // any earlier step throws, this call is skipped.
                onPostInit()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //子类初始化
    open fun onPostInit() {

    }

    //空通知
    open fun sendEmptyMessage(what: Int): Boolean {
        return try {
            // Passes this activity, which implements AsyncRunner.MessageCallback, to
            // AsyncRunner.of. Returns false if the call throws.
            AsyncRunner.of(this).sendEmptyMessage(what)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            false
        }
    }

    //空通知 延迟发送
    open fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean {
        return try {
            AsyncRunner.of(this).sendEmptyMessageDelayed(what, delayMillis)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            false
        }
    }

    //发送通知
    open fun sendMessage(msg: Message): Boolean {
        return try {
            AsyncRunner.of(this).sendMessage(msg)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            false
        }
    }

    //移除通知
    open fun removeMessages(what: Int) {
        try {
            AsyncRunner.of(this).removeMessages(what)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    /**
     * Empty by default, so sent messages have no effect unless a subclass overrides it.
     */
    override fun handleMessage(msg: Message) {}

    override fun startActivity(intent: Intent?) {
        try {
            // Reuses an animation type already on the intent, or 0 if there is none, so an intent
            // prepared with a type keeps it. A null intent makes !! throw, and nothing starts.
            startActivity(intent, intent!!.getIntExtra("activity_animation_type", 0))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        try {
            // Like startActivity, keeps any animation type already set on the intent.
            startActivityForResult(
                intent,
                requestCode,
                intent.getIntExtra("activity_animation_type", 0)
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //0默认  1上下  2无
    open fun startActivity(intent: Intent?, animationType: Int) {
        // The type is stored on the intent so that a started WMBaseActivity reads it back in
        // finish and plays the matching exit pair. overridePendingTransition follows the start
        // call so it applies to that start. Example: type 1 opens with
        // push_top_in/push_bottom_out, and the child's finish plays push_bottom_in/push_top_out.
        try {
            intent?.putExtra("activity_animation_type", animationType)
            super.startActivity(intent)
            overrideStartAnimation(animationType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //0默认  1上下  2无
    open fun startActivityForResult(intent: Intent, requestCode: Int, animationType: Int) {
        try {
            intent.putExtra("activity_animation_type", animationType)
            super.startActivityForResult(intent, requestCode)
            overrideStartAnimation(animationType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //开始动画
    fun overrideStartAnimation(animationType: Int) {
        try {
            // Type 0 and type 1 each pick a resource pair. Any other value, such as 2, passes 0, 0
            // and so disables the transition.
            when (animationType) {
                0 -> overridePendingTransition(
                    AppAnimIds.push_right_in,
                    AppAnimIds.push_left_out
                )

                1 -> overridePendingTransition(
                    AppAnimIds.push_top_in,
                    AppAnimIds.push_bottom_out
                )

                else -> overridePendingTransition(0, 0)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //结束动画
    fun overrideFinishAnimation(animationType: Int) {
        try {
            // Mirrors overrideStartAnimation for closing: type 0 uses push_left_in/push_right_out,
            // and unknown values disable the transition.
            when (animationType) {
                0 -> overridePendingTransition(
                    AppAnimIds.push_left_in,
                    AppAnimIds.push_right_out
                )

                1 -> overridePendingTransition(AppAnimIds.push_bottom_in, AppAnimIds.push_top_out)
                else -> overridePendingTransition(0, 0)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun finish() {
        try {
            // Reads the type this activity was started with. An intent without the extra defaults
            // to 0.
            val animationType: Int =
                if (intent != null) intent.getIntExtra("activity_animation_type", 0) else 0
            super.finish()
            // overridePendingTransition is called after super.finish so that it applies to this
            // exit.
            overrideFinishAnimation(animationType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun setContentView(layoutResID: Int) {
        try {
            // Inflates the layout into the binding's mainLayout and attaches it there. Unlike the
            // View overload, existing children are not removed first.
            layoutInflater.inflate(layoutResID, getBinding()!!.mainLayout)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun setContentView(view: View) {
        try {
            // Replaces any previous content of mainLayout with the given view, leaving the
            // navigation bar in place.
            getBinding()!!.mainLayout?.removeAllViews()
            getBinding()!!.mainLayout?.addView(view)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun getMainBodyView(): ViewGroup? {
        return try {
            // Null when the binding failed to inflate, because !! then throws and the catch
            // returns null.
            getBinding()!!.mainLayout
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            null
        }
    }

    /**
     * 是否展示工具栏
     */
    fun hideNavigationBar(isHide: Boolean) {
        try {
            try {
                // Colors are refreshed on every call, whether hiding or showing. If the bar is
                // unset, !! throws and the colors are not updated.
                getNavigationBar()!!.visibility = if (isHide) View.GONE else View.VISIBLE
                updateStatusBarColor()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    /**
     * 更新状态栏和底部导航栏颜色
     */
    fun updateStatusBarColor() {
        try {
            // The status bar gets the navigation bar background color and the bottom navigation
            // bar gets the page background color, both read through ResourceUtils2 and converted
            // with NumberExt.toInt.
            setStatusBarColor(
                NumberExt.toInt(ResourceUtils2.getColor(this, DrawableIds.wm_navigation_bar_bg_color)),
                NumberExt.toInt(ResourceUtils2.getColor(this, DrawableIds.wm_page_bg_color))
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //设置状态栏和底部导航栏颜色
    open fun setStatusBarColor(statusBarColor: Int, navigationColor: Int) {
        try {
            ConfigIds.setColors(
                this, statusBarColor, navigationColor
            )
            // Requests a light status bar, meaning dark icons, only when the style type is
            // STYLE_WHITE.
            ConfigIds.setLightStatusBar(
                this, CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Only posts the dismiss. dismissLoadingDialog then acts only if a dialog exists and
            // is showing.
            hideProgressMum()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return try {
            // The back key is routed to keyCodeBack, whose result decides whether the event is
            // consumed. Subclasses override keyCodeBack or onBack to change back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                keyCodeBack()
            } else {
                super.onKeyDown(keyCode, event)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            false
        }
    }

    /**
     * 物理点击返回
     */
    open fun keyCodeBack(): Boolean {
        return try {
            // Returns true once onBack returns. It returns false only if an override of onBack
            // throws.
            onBack()
            return true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            false
        }
    }

    //返回
    open fun onBack() {
        try {
            // Hides the keyboard first. finish then plays the exit animation that matches the type
            // this activity was started with.
            hideSoftInput()
            finish()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //隐藏键盘
    fun hideSoftInput() {
        try {
            try {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // With no focused view there is no window token to use, so it returns without
                // hiding anything.
                val currentFocus = currentFocus ?: return
                imm.hideSoftInputFromWindow(
                    currentFocus.applicationWindowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //隐藏菊花
    override fun hideProgressMum() {
        try {
            val activity = this
            // Always queued on the main looper, even from the UI thread, so a hide queued after a
            // show runs after it.
            Handler(Looper.getMainLooper()).post {
                dismissLoadingDialog(activity)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    //菊花显示
    fun showProgressMum(cancel: Boolean) {
        try {
            val activity = this
            // runOnUiThread runs at once when already on the UI thread and posts otherwise, while
            // hideProgressMum always posts. On the first call, showLoadingDialog creates the
            // dialog.
            runOnUiThread { showLoadingDialog(activity, cancel) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Calls SkyProcessor's resume each time this activity resumes, after the platform's
            // onResume.
            SkyProcessor.getInstance().resume()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
        }
    }

    fun isActive(): Boolean {
        return try {
            // False once finish has been called or the activity is destroyed. showLoadingDialog
            // uses it to skip showing.
            !isFinishing && !isDestroyed
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.base.WMBaseActivity", e)
            false
        }
    }

}
