/*
 * Adjusts an F9SeriesActivityV2's tab strip, bottom layout and current fragment when the
 * orientation changes. Orientation 1 shows the bottom layout, and shows the tab strip only when
 * the current group has more than one child. Orientation 2 hides both, and any other value leaves
 * them untouched. The fragment is then told of the change through whichever method its type
 * offers, tested in a fixed order, and other fragment types are ignored.
 */
package app.f9.manager

import android.view.View
import androidx.fragment.app.Fragment
import app.config.ListUtils
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import res.IdRes2
import ui.wui.weight.ScrollStockTabView
import wind.android.f9.activity.base.F9SeriesActivityV2
import wind.android.f9.fragment.DebtFinanceDetailFragment
import wind.android.f9.fragment.FinanceBaseFragment
import wind.android.f9.fragment.FinanceDetailFragment
import wind.android.f9.fragment.FinanceDetailFragmentARD
import wind.android.f9.fragment.fund.FundFinanceDetailFragment

class F9ScreenChangeManager(private val activity: F9SeriesActivityV2) {
    fun onScreenOrientationChanged(orientation: Int, currentFragment: Fragment?) {
        try {
            val scrollStockTabView = activity.findViewById<ScrollStockTabView>(IdRes2.tabView)
            val bottomLayout = activity.findViewById<View>(IdRes2.bottomLayout)
            val group = activity.getCurrentGroupModel()
            if (orientation != 1) {
                if (orientation == 2) {
                    scrollStockTabView.visibility = View.GONE
                    bottomLayout.visibility = View.GONE
                }
            } else {
                // With one child or none the tab strip keeps its visibility, so after orientation
                // 2 hid it, it stays hidden.
                if (ListUtils.size(group?.childList) > 1) scrollStockTabView.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
            }
            // Tested first and the only branch that also records a tracking event; a fragment
            // matching more than one listed type takes the earliest branch.
            if (currentFragment is FinanceDetailFragment) {
                currentFragment.updateLayoutForOrientation(orientation)
                UserActionTracker.trackEvent("F5_VIEW_FINANCESCREENCHANGE")
            } else if (currentFragment is FinanceDetailFragmentARD) {
                currentFragment.onOrientationChanged(orientation)
            } else if (currentFragment is DebtFinanceDetailFragment) {
                currentFragment.onOrientationChanged(orientation)
            } else if (currentFragment is FinanceBaseFragment) {
                currentFragment.applyOrientation(orientation)
            } else if (currentFragment is FundFinanceDetailFragment) {
                currentFragment.refreshOrientation()
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9ScreenChangeManager", th)
        }
    }
}
