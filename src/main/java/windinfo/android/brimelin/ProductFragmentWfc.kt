/*
 * Builds a two-tab screen in the navigation bar, product at index 0 and news at index 1, and swaps
 * child fragments in place as tabs are picked. onActivityCreated sets up the bar and then calls
 * showTab(0), and the tab listener calls showTab with each later index. showTab keeps
 * currentFragment as the tab on screen, creating each tab fragment once and afterwards only hiding
 * and showing it. Touches on the bar come in through touchEvent. A pending id set from outside can
 * move the selection back to the product tab when this fragment becomes visible again.
 */
package windinfo.android.brimelin

import android.content.Intent
import android.os.Bundle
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
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import tracking.ActionKeys
import ui.data.ImageViewModel
import ui.listener.TouchEventListener
import ui.wui.weight.ScrollStockTabView
import app.config.NumberUtils2
import app.config.ResourceUtils2
import v6.NewsFeatureHelper

class ProductFragmentWfc : BaseFragment(), TouchEventListener {

    @JvmField
    var selfOrgFragment: WfcSelfOrgFragmentProxy? = null
    @JvmField
    var productFragment: WfcProductFragment? = null
    @JvmField
    var tabView: ScrollStockTabView? = null
    /**
     * The child fragment on screen; showTab hides it before picking the next one, and it stays
     * null until the first showTab call.
     */
    @JvmField
    var currentFragment: Fragment? = null

    /**
     * Empty means nothing is pending; onHiddenChangedEx clears it once it has matched.
     */
    @JvmField
    var pendingActionId: String = ""


    /**
     * Both theme hooks run the base setup first and then paint the root view with that theme's
     * background; while view is null no background is set.
     */
    override fun initBlackView() {
        try {
            super.initBlackView()
            view?.background = ResourceUtils2.getDrawable(R.drawable.view_bg_black_color)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }

    override fun initWhiteView() {
        try {
            super.initWhiteView()
            view?.background = ResourceUtils2.getDrawable(R.drawable.view_bg_white_color)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            initNavigatorBar()
            showTab(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Screen setup runs before inflation; on any failure null is returned and the fragment
            // has no view.
            UIScreen.setupScreen(activity)
            return View.inflate(activity, R.layout.fragment_market_wfc, null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
            return null
        }
    }


    override fun onHiddenChangedEx(hidden: Boolean) {
        try {
            super.onHiddenChangedEx(hidden)
            if (!hidden) {
                // 当前fragment可见且待处理的行为为产品页时，切回产品tab
                if ("922605410002" == pendingActionId) {
                    // The id compared above is the same one showTab(0) reports for the product
                    // tab; only a selection at index 1 is moved back to index 0.
                    val viewTab = tabView
                    if (viewTab != null && viewTab.selectedIndex == 1) {
                        tabView?.setIndex(0)
                    }
                    // Cleared whether or not the tab changed, so the same pending id is acted on
                    // only once.
                    pendingActionId = ""
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }


    override fun touchEvent(sender: View?, event: MotionEvent?) {
        try {
            // Only views tagged with an Int are handled: 600 opens a page through
            // NewsFeatureHelper, 300 starts search, and any other tag is ignored.
            if (sender!!.tag is Int) {
                when (sender.tag as Int) {
                    600 -> {
                        // 人工智能
                        val activity = activity ?: return
                        NewsFeatureHelper.openPage("alice/index.html?source=product", activity)
                    }

                    300 -> {
                        // 资讯搜索
                        val intent = Intent()
                        intent.action = "wind.andorid.WIND_SEARCH"
                        intent.putExtra("last_activity", 3)
                        // Limiting the implicit intent to this app's package means only an
                        // activity of this app can receive the search action.
                        intent.setPackage(requireActivity().packageName)
                        startActivity(intent)

                        // The report is sent after startActivity and names the product page as its
                        // origin.
                        UserAction.getInstance().report("922605410003", SkyUserAction.ParamItem("FromPageID", ActionKeys.PRODUCT_PAGE_ID))
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }

    private fun initNavigatorBar() {
        try {
            // The search icon follows the current style: the black drawable for STYLE_BLACK, the
            // white one for every other style.
            val rightImgId = when (CommonValue.styleType) {
                CommonValue.StyleType.STYLE_BLACK -> R.drawable.market_search_black
                else -> R.drawable.market_search_white
            }
            navigationBar.setListener(this)
            // One 22dp size serves as both width and height, and one drawable serves both image
            // states.
            val rightImageSize = NumberUtils2.dpToPx(22f)
            navigationBar.setRightViewNew(ImageViewModel(rightImgId, rightImgId, rightImageSize, rightImageSize))

            tabView = ScrollStockTabView(activity)
            tabView?.setRainbowType(2)
            // Item order fixes the indices showTab handles: product is 0 and news is 1.
            tabView?.addItem(listOf(ResourceUtils2.getString(R.string.product), ResourceUtils2.getString(R.string.news_app_name)))
            tabView?.setItemSelectListener { _, index -> showTab(index) }
            // The tab strip is 5/13 of the screen width by integer math (for example, 1080 px
            // gives 415 px) and 30dp tall.
            navigationBar.setTitleView(tabView, ScreenUtils.getScreenWidth() * 5 / 13, SizeUtils.dp2px(30f))
            // 人工智能
            val imgVAI = ImageView(context)
            imgVAI.scaleType = ImageView.ScaleType.CENTER_CROP
            imgVAI.setImageResource(R.drawable.icon_alice)
            navigationBar.setRightSecondView(imgVAI, SizeUtils.dp2px(30f))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }


    private fun showTab(pos: Int) {
        try {
            val transaction = childFragmentManager?.beginTransaction()
            // The old fragment is hidden and capped at STARTED in the same transaction that shows
            // the new one, so only the visible tab reaches RESUMED.
            currentFragment?.let {
                transaction?.hide(it)
                if (isFragmentAdded(it)) {
                    // setMaxLifecycle needs a fragment already added to this manager, which is why
                    // the isAdded check comes first.
                    transaction?.setMaxLifecycle(it, Lifecycle.State.STARTED)
                }
            }

            // True only when the target fragment was just created and must be added; an existing
            // fragment is only shown.
            var isNotExit = true
            val bundle = Bundle()
            // Only the news fragment receives this bundle, and only when it is first created.
            bundle.putBoolean("hideNavigatorBar", true)
            when (pos) {
                0 -> {
                    // 微风产品
                    if (productFragment == null) {
                        productFragment = WfcProductFragment()
                    } else {
                        isNotExit = false
                    }
                    currentFragment = productFragment
                    UserAction.getInstance().report("922605410002")
                }

                1 -> {
                    // 资讯
                    if (selfOrgFragment == null) {
                        selfOrgFragment = WfcSelfOrgFragmentProxy.newInstance()
                        selfOrgFragment?.arguments = bundle
                    } else {
                        isNotExit = false
                    }
                    currentFragment = selfOrgFragment
                    UserAction.getInstance().report("922601980006")
                }

                else -> isNotExit = false
            }

            // Example: the first showTab(1) adds the news fragment to main_body under its class
            // name. A later showTab(0) finds the product fragment already made, shows it and
            // raises it back to RESUMED. Any other index leaves currentFragment unchanged, so the
            // fragment just hidden is shown again.
            if (isNotExit) {
                transaction?.add(R.id.main_body, currentFragment!!, currentFragment?.javaClass?.simpleName)
            } else {
                transaction?.show(currentFragment!!)
                if (isFragmentAdded(currentFragment)) {
                    transaction?.setMaxLifecycle(currentFragment!!, Lifecycle.State.RESUMED)
                }
            }
            // commitAllowingStateLoss lets the switch run even after state has been saved, though
            // the change may then be missing when state is restored.
            transaction?.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Exceptions are only printed here; only other Throwables reach the logger.
            e.printStackTrace()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
    }

    private fun isFragmentAdded(fragment: Fragment?): Boolean {
        try {
            // A null fragment counts as not added.
            return fragment?.isAdded ?: false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.ProductFragmentWfc", e)
        }
        return false
    }


    fun setPendingActionId(d: String?) {
        // The main screen hands its pending id on every visit, null when there is none.
        pendingActionId = d ?: ""
    }
}
