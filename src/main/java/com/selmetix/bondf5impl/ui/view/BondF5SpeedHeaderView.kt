/*
 * Switches the speed header's content area between a quotes view and a trade view, picked by the
 * tab key. Tab strings from mTabArray become header configs through toTabConfig; "quotes" and
 * "trade" map to BondF5HeaderConfig and other strings go to F5TabFactory. showHeaderTab parses the
 * tabs again on every call, lets the base class act, then swaps the container's single child.
 * Child views are created on first use and cached, so switching back reattaches the same instance.
 */
package com.selmetix.bondf5impl.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.selmetix.bondf5impl.ui.view.bond.BondF5DiversifiedTradeView
import com.selmetix.bondf5impl.ui.view.bond.BondF5QuotesView
import com.selmetix.bondf5impl.ui.view.bond.BondF5TradeView
import com.selmetix.f5.header.F5HeaderConfig
import com.selmetix.f5.header.view.SpeedHeaderView
import com.selmetix.log.log1.Logger
import me.F5TabFactory
import tt.FundCodeUtil

/**
 * 债券速览 header 切换控制
 */
class BondF5SpeedHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SpeedHeaderView(context, attrs) {

    /**
     * Each view is created on first show and kept across tab switches.
     */
    private var quotesView: BondF5QuotesView? = null
    private var diversifiedTradeView: BondF5DiversifiedTradeView? = null
    private var tradeView: BondF5TradeView? = null

    override fun parseHeaderTabs(tabArray: Array<CharSequence>?) = try {
        if (tabArray != null) {
            // Entries that map to null are dropped, so the result can be shorter than mTabArray. A
            // null array yields only ONE_DAY; a failure yields null.
            tabArray.mapNotNull {
                toTabConfig(it)
            }.toMutableList()
        } else {
            arrayListOf(F5HeaderConfig.ONE_DAY)
        }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5SpeedHeaderView", t)
        null
    }

    override fun showHeaderTab(position: Int) {
        try {
            super.showHeaderTab(position)
            // The `!!` and the index throw if parsing failed or the position is past the parsed
            // list; both are caught below. Any other key leaves the container as super left it.
            when (parseHeaderTabs(mTabArray)!![position].f5Key) {
                "quotes" -> {
                    showQuotesView()
                }
                "trade" -> {
                    showTradeView()
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5SpeedHeaderView", t)
        }
    }

    fun toTabConfig(f5Index: CharSequence?) = try {
        // Literal keys are matched first; a CharSequence that is not a String, such as spanned
        // text, never equals them and falls to null.
        when (f5Index) {
            "quotes" -> {
                BondF5HeaderConfig.QUOTES
            }
            "trade" -> {
                BondF5HeaderConfig.TRADE
            }
            is String -> {
                F5TabFactory.fromKey(f5Index)
            }
            else -> {
                null
            }
        }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5SpeedHeaderView", t)
        null
    }

    fun showQuotesView() {
        try {
            // Clears the container first so only one child shows and the cached view is detached
            // before it is added again.
            container.removeAllViews()
            if (quotesView == null) {
                quotesView = BondF5QuotesView(context, null)
            }
            container.addView(quotesView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5SpeedHeaderView", t)
        }
    }

    fun showTradeView() {
        try {
            container.removeAllViews()
            // Checked on every show, so the diversified or plain trade view follows the current
            // code.
            if (FundCodeUtil.isDiversifiedTradeCode(windCode())) {
                if (diversifiedTradeView == null) {
                    diversifiedTradeView = BondF5DiversifiedTradeView(context, null)
                }
                container.addView(diversifiedTradeView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            } else {
                if (tradeView == null) {
                    tradeView = BondF5TradeView(context, null)
                }
                container.addView(tradeView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5SpeedHeaderView", t)
        }
    }
}
