/*
 * Turns string keys from the market screens into navigation. jumpByKey matches a key and then
 * opens an activity, builds a route through RouteNavigator, or calls jumpToFunc, which opens a
 * function id with a selected tab index. The private Postcard extensions in the companion put
 * extras on a route; each catches and logs its own throw, so the route is still navigated without
 * that extra. Any throw inside jumpByKey or jumpToFunc is logged and reported as false, so false
 * covers both an unknown key and a failed jump.
 */
package welmevan.bridge

import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.google.auto.service.AutoService
import com.selmetix.base.cache.F5Session
import com.selmetix.bondmarketimpl.credit.BondCreditRegionSpreadActivity
import com.selmetix.bondmarketimpl.gcb.BondGCBDetailActivity
import com.selmetix.bondmarketimpl.request.BondCreditRegionSpreadLoaderImpl
import com.selmetix.bondmarketimpl.request.MarketGlobalDebtBusiness
import com.selmetix.bondmarketimpl.ust.BondUSTFuturesMoreActivity
import com.selmetix.log.log1.Logger
import app.config.NumberUtils2
import c7.LoginManager2
import com.selmetix.init.component.ActivityTracker
import com.selmetix.init.jump.RouteNavigator
import jn.JumpHandler

@AutoService(JumpHandler::class)
class JumpRouter : JumpHandler {

    companion object {
        private fun Postcard.putCode(code: String) {
            try {
                withString("code", code)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            }
        }

        private fun Postcard.putDefaultTabs() {
            try {
                withInt("tabIndex", 2)
                withInt("subTabIndex", 2)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            }
        }

        private fun Postcard.putSecondaryTabs() {
            try {
                withInt("tabIndex", 2)
                withInt("subTabIndex", 2)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            }
        }

        private fun Postcard.putSortIndicator() {
            try {
                withInt("defaultSortIndicatorId", 261)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            }
        }

        private fun Postcard.putSelectIndex(selectIndex: Int) {
            try {
                withInt("selectIndex", selectIndex)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            }
        }
    }

    /**
     * Returns true once a key is handled, even when the handled branch then opens nothing, such as
     * a region with no code or denied access. False means the key is null, empty or unknown, no
     * global code matched, or a throw occurred.
     */
    override fun jumpByKey(key: String?, id: String?, title: String?): Boolean {
        return try {
            // The explicit null check, on top of TextUtils.isEmpty, lets Kotlin treat key as
            // non-null in the branches below.
            if (TextUtils.isEmpty(key) || key == null) return false
            when (key) {
                "bond_credit_issuer_spread_detail" -> {
                    RouteNavigator.routeTo("/windinfo/popularity") {
                        it.putDefaultTabs()
                    }.navigate()
                    true
                }
                "bond_credit_issuer_spread_more" -> {
                    RouteNavigator.routeTo("/windinfo/popularity") {
                        it.putSecondaryTabs()
                    }.navigate()
                    true
                }
                "bond_credit_region_spread_detail" -> {
                    // A null id, or one missing from the region code map, gives a null code, and
                    // then nothing opens.
                    val code = BondCreditRegionSpreadLoaderImpl.getRegionCodeMap()[id] as String?
                    if (!code.isNullOrBlank()) {
                        // With no current activity the jump is skipped. A non-zero limit code
                        // shows the denial on that activity, and return@let skips the route.
                        ActivityTracker.getInstance().getCurrentActivity()?.let { activity ->
                            val limitCode = LoginManager2.getInstance().checkFunctionAccess("922602450001")
                            if (limitCode != 0) {
                                LoginManager2.getInstance().showAccessDenied(activity, limitCode)
                                return@let
                            }
                            RouteNavigator.routeTo("/windinfo/edb") {
                                it.putCode(code)
                            }.navigate()
                        }
                    }
                    true
                }
                "bond_credit_region_spread_more" -> {
                    ActivityUtils.startActivity(BondCreditRegionSpreadActivity::class.java)
                    true
                }
                "bond_ust_gcb" -> {
                    ActivityUtils.startActivity(BondGCBDetailActivity::class.java)
                    true
                }
                "bond_credit_high_ytm_convertible_bond_more" -> {
                    RouteNavigator.routeFunc("922601750081") {
                        it.putSortIndicator()
                    }.navigate()
                    true
                }
                "act_jp_bond_more" -> {
                    jumpToFunc("1000022410000001", 0)
                }
                "act_ust_futures" -> {
                    ActivityUtils.startActivity(BondUSTFuturesMoreActivity::class.java)
                    true
                }
                "act_global_detail" -> {
                    // Finds id in the global code list. For codes ["A", "B", "C"] and id "B", the
                    // detail route opens at position 1, with all three codes set on F5Session
                    // first.
                    val array: Array<String> = MarketGlobalDebtBusiness.getGlobalCodes()
                    array.forEachIndexed { index, s ->
                        if (s == id) {
                            F5Session.getInstance().setWindCodes(MarketGlobalDebtBusiness.getGlobalCodes())
                            ARouter.getInstance().build("/F5Adapter/f5detail")
                                .withInt("position", index)
                                .navigation()
                            // This is a non-local return from jumpByKey, allowed because
                            // forEachIndexed is inline; only the first matching code is used.
                            return true
                        }
                    }
                    false
                }
                in listOf("tkn", "gvn", "bid", "ask", "trd").map { "act_credit_bond_abnormal_$it" } -> {
                    // The tab index follows the order of the suffix list.
                    listOf("tkn", "gvn", "bid", "ask", "trd").forEachIndexed { index, suffix ->
                        if (key.endsWith(suffix)) {
                            // Returns out of jumpByKey with the index of the matched suffix, so
                            // "act_credit_bond_abnormal_bid" opens tab 2.
                            return jumpToFunc("922603250033", index)
                        }
                    }
                    false
                }
                in listOf("act_cfets_debt_0", "act_cfets_debt_1", "act_cfets_debt_2") -> {
                    // The last character of the key selects the tab.
                    val typeIndex = NumberUtils2.parseInt(key.substring(key.lastIndex))
                    // For "act_cfets_debt_2" the parsed index is 2; only keys from the list above
                    // reach here, so the index is 0, 1 or 2.
                    jumpToFunc("922601750036", typeIndex)
                }
                in listOf("act_broker_debt_0", "act_broker_debt_1") -> {
                    // Uses the same last-character rule as the CFETS keys, so "act_broker_debt_1"
                    // selects tab 1 of a different function id.
                    val typeIndex = NumberUtils2.parseInt(key.substring(key.lastIndex))
                    jumpToFunc("922601750035", typeIndex)
                }
                else -> false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            false
        }
    }

    /**
     * Public, so it can be called from outside jumpByKey. A null or empty funcId returns false
     * without navigating; otherwise the route carries tabIndex as the "selectIndex" extra and true
     * is returned.
     */
    fun jumpToFunc(funcId: String?, tabIndex: Int): Boolean {
        return try {
            if (TextUtils.isEmpty(funcId)) {
                return false
            }
            RouteNavigator.routeFunc(funcId) {
                it.putSelectIndex(tabIndex)
            }.navigate()
            true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.JumpRouter", e)
            false
        }
    }

}
