/*
 * Hosts two child fragments, WfcFragmentMy and WfcCustomerFragment, behind a two-item
 * ScrollStockTabView placed as the navigation bar title. Selecting a tab calls switchTab, which
 * creates each child on first use and then hides or shows it inside childFragmentManager. A
 * pending function id picks the tab: "922601980007" means index 1 and any other value means index
 * 0. It comes from the arguments or from setPendingFunctionId, and it is consumed when the
 * fragment is shown again or when applyPendingFunctionId runs. Each method catches Throwable and
 * logs it through Logger, so failures never propagate to the caller.
 */
package windinfo.android.brimelin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.BaseFragment
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import app.config.NumberUtils2
import app.config.ResourceUtils2
import ui.data.ImageViewModel
import ui.listener.TouchEventListener
import ui.wui.weight.ScrollStockTabView
import v6.NewsFeatureHelper
import windinfo.android.bussiness.setting.MineActivity
import windinfo.android.bussiness.wfc.WfcCustomerFragment

class FragmentMe : BaseFragment(), TouchEventListener {
    private var tabView: ScrollStockTabView? = null
    private var myFragment: WfcFragmentMy? = null
    private var customerFragment: WfcCustomerFragment? = null

    /**
     * The child fragment on screen. It is null until the first switchTab, and switchTab hides it
     * before showing the target.
     */
    private var currentFragment: Fragment? = null

    /**
     * An empty string means no tab request is waiting.
     */
    private var pendingFunctionId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            UIScreen.applyScreenConfig(activity)
            return View.inflate(activity, R.layout.fragment_me_wfc, null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
        return null
    }

    override fun onHiddenChangedEx(hidden: Boolean) {
        try {
            super.onHiddenChangedEx(hidden)
            if (hidden) {
                return
            }
            // An empty id is skipped, so an ordinary re-show keeps whatever tab the user last
            // chose.
            if (!TextUtils.isEmpty(pendingFunctionId)) {
                if ("922601980007" == pendingFunctionId) {
                    if (tabView != null && tabView!!.selectedIndex == 0) {
                        tabView!!.setIndex(1)
                    }
                } else {
                    if (tabView != null && tabView!!.selectedIndex == 1) {
                        tabView!!.setIndex(0)
                    }
                }
                // Cleared so the same request is not applied again on the next show.
                pendingFunctionId = ""
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            // Must run before the tab is selected, because tabView is only created there;
            // otherwise both branches below see null and do nothing.
            initNavigatorBar()
            // With no arguments, the nullable toString gives the text "null". That value is
            // non-empty and does not match, so it resolves to tab 0 on the next show.
            pendingFunctionId = arguments?.getString("functionId", "").toString()
            // The id is not cleared here, so onHiddenChangedEx applies it once more the first time
            // the fragment is shown.
            if (TextUtils.equals(pendingFunctionId, "922601980007")) {
                if (tabView != null && tabView!!.selectedIndex != 1) {
                    tabView!!.setIndex(1)
                }
            } else {
                if (tabView != null && tabView!!.selectedIndex != 0) {
                    tabView!!.setIndex(0)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun initBlackView() {
        try {
            super.initBlackView()
            view?.background = ResourceUtils2.getDrawable(R.drawable.view_bg_black_color)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun initWhiteView() {
        try {
            super.initWhiteView()
            view?.background = ResourceUtils2.getDrawable(R.drawable.view_bg_white_color)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun touchEvent(sender: View?, event: MotionEvent?) {
        try {
            // A tag that is not an Int maps to -1 and matches no branch. A null sender throws, and
            // the catch below logs it.
            when (sender!!.tag as? Int ?: -1) {
                300 -> {
                    startActivity(Intent(activity, MineActivity::class.java))
                    UserAction.getInstance().recordFunction("922605420002")
                }

                600 -> {
                    activity?.let { NewsFeatureHelper.openPage("alice/index.html?source=my", it) }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    private fun switchTab(index: Int) {
        try {
            // The inner catch only prints Exceptions; any other Throwable reaches the outer Logger
            // catch.
            try {
                val fragmentManager = childFragmentManager
                val transaction = fragmentManager.beginTransaction()

                // The outgoing fragment is capped at STARTED so it pauses while hidden but keeps
                // its state. The isAdded guard matters because setMaxLifecycle rejects fragments
                // the manager does not hold.
                currentFragment?.let {
                    transaction.hide(it)
                    if (isFragmentAdded(it)) {
                        transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                }

                val args = Bundle()
                args.putBoolean("hideNavigatorBar", true)

                var isNewFragment = false
                // Example: the first switch to index 1 creates the customer fragment and adds it
                // with the tag "WfcCustomerFragment". Switching back to 0 then hides it and shows
                // the existing myFragment at RESUMED. Each switch to 0 or 1 also records a
                // function id.
                val targetFragment = when (index) {
                    0 -> {
                        if (myFragment == null) {
                            myFragment = WfcFragmentMy()
                            isNewFragment = true
                        }
                        currentFragment = myFragment
                        UserAction.getInstance().recordFunction("922605420015")
                        currentFragment
                    }

                    1 -> {
                        if (customerFragment == null) {
                            customerFragment = WfcCustomerFragment()
                            isNewFragment = true
                        }
                        currentFragment = customerFragment
                        UserAction.getInstance().recordFunction("922601980007")
                        currentFragment
                    }

                    // Any other index shows the current fragment again
                    else -> currentFragment
                }
                // If an unknown index arrives while currentFragment is null, the !! throws. The
                // inner catch prints it, and the transaction is never committed.
                if (isNewFragment) {
                    transaction.add(R.id.main_body, targetFragment!!, targetFragment::class.java.simpleName)
                } else {
                    transaction.show(targetFragment!!)
                    if (isFragmentAdded(currentFragment)) {
                        transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                    }
                }
                // Allowing state loss lets the switch run even after the activity has saved its
                // state, at the cost of that change not being restored.
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    private fun initNavigatorBar() {
        try {
            // The same drawable serves both image states of the 22dp settings icon, matched to the
            // current black or white style.
            val iconResId = if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                R.drawable.btn_my_setting_black
            } else {
                R.drawable.btn_my_setting_white
            }
            navigationBar.setListener(this@FragmentMe)
            navigationBar.setRightViewNew(ImageViewModel(iconResId, iconResId, NumberUtils2.dpToPx(22f), NumberUtils2.dpToPx(22f)))

            tabView = ScrollStockTabView(activity)
            tabView?.setRainbowType(2)

            // Only the index is used; it drives the fragment swap.
            tabView?.setItemSelectListener { title, index ->
                switchTab(index)
            }

            // The order here fixes the indices: 0 is the "me" page and 1 is the customer page,
            // which is what the id mapping relies on.
            tabView?.addItem(listOf(
                ResourceUtils2.getString(R.string.me),
                ResourceUtils2.getString(R.string.customer)
            ))

            // The title width is 5/13 of the screen width; for example, 1080 px gives 5400 / 13 =
            // 415 px with integer division.
            navigationBar.setTitleView(tabView, ScreenUtils.getScreenWidth() * 5 / 13, SizeUtils.dp2px(30f))

            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(R.drawable.icon_alice)
            navigationBar.setRightSecondView(imageView, SizeUtils.dp2px(30f))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    fun setPendingFunctionId(functionId: String?) {
        try {
            // The main screen hands its pending id on every visit, null when there is none.
            pendingFunctionId = functionId ?: ""
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }

    fun applyPendingFunctionId() {
        try {
            // Unlike onHiddenChangedEx, an empty id is not skipped here; it still moves a selected
            // customer tab back to tab 0.
            if (pendingFunctionId == "922601980007") {
                if (tabView != null && tabView!!.selectedIndex == 0) {
                    tabView!!.setIndex(1)
                }
            } else if (tabView != null && tabView!!.selectedIndex == 1) {
                tabView!!.setIndex(0)
            }
            pendingFunctionId = ""
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }

    private fun isFragmentAdded(fragment: Fragment?): Boolean {
        return try {
            // A null fragment counts as not added, and so does any failure while checking.
            fragment?.isAdded ?: false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            false
        }
    }
}
