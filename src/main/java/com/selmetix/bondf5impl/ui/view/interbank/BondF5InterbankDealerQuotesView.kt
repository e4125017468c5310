/*
 * Supplies the interbank dealer variant of the market quotes view by filling in the hooks the base
 * view defines: the settlement-speed stream, the response model classes, a display config, and
 * factories for paged quote requests and start/stop subscriptions keyed by bond code and speed.
 * The public builders construct the request objects, and createRequest and createSubscription
 * delegate to them, so construction passes through two layers of catching. Every catching layer
 * logs the throwable through Logger and returns null instead of rethrowing, so callers must handle
 * null results.
 */
package com.selmetix.bondf5impl.ui.view.interbank

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import melsarel.model.SettlementSpeedViewModel
import quotes.PagedQuotesRequest
import quotes.QuotesRequestOutModel
import quotes.SubscribeQuotesOutModel
import quotes.SubscribeQuotesRequest
import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondbase.util.ConfigIds
import com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesView
import com.selmetix.bondf5impl.ui.view.QuotesItem
import com.selmetix.bondf5impl.ui.view.QuotesRequest
import com.selmetix.bondf5impl.ui.view.QuotesSubscription
import com.selmetix.bondf5impl.ui.view.QuotesViewConfig
import com.selmetix.log.log1.Logger

class BondF5InterbankDealerQuotesView : BondF5MarketQuotesView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Holds no state of its own, so a reset leaves this view unchanged.
     */
    override fun reset() { }

    /**
     * Reads the secondary speed stream. A null view model yields null through the safe call, and
     * any throwable is logged and also yields null.
     */
    override fun getSettlementSpeedLiveData(settlementSpeedViewModel: SettlementSpeedViewModel?): MutableLiveData<BondSettlementSpeed?>? {
        return try {
            settlementSpeedViewModel?.secondarySpeed
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", e)
            null
        }
    }
    override fun getRequestOutModel(): Class<QuotesRequestOutModel> {
        return QuotesRequestOutModel::class.java
    }
    override fun getSubscribeOutModel(): Class<SubscribeQuotesOutModel> {
        return SubscribeQuotesOutModel::class.java
    }

    /**
     * contentFields is read from ConfigIds each time this runs, so a change in that flag appears
     * in the next config built. The three leading positional values are passed as they stand.
     */
    override fun getViewConfig(): QuotesViewConfig? {
        return kotlin.runCatching {
            QuotesViewConfig(
                0,
                8,
                true,
                defaultSelectedIndex = -1,
                contentFields = ConfigIds.isEnabled(),
                showDivider = false,
                selectOnBid = true
            )
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", it)
            null
        }
    }

    override fun setMaxLifecycle(event: Lifecycle.Event) {
        super.setMaxLifecycle(event)
    }

    /**
     * pageIndex goes into the request unchanged, with no range check here.
     */
    fun createPagedQuotesRequest(windCode: String, settlementSpeed: BondSettlementSpeed, pageIndex: Int): PagedQuotesRequest? {
        return kotlin.runCatching {
            PagedQuotesRequest(windCode, settlementSpeed, pageIndex)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", it)
            null
        }
    }

    /**
     * The subscribe flag passes straight through, so the same request type carries both starting
     * and stopping.
     */
    fun createSubscribeQuotesRequest(windCode: String, settlementSpeed: BondSettlementSpeed, subscribe: Boolean): SubscribeQuotesRequest? {
        return kotlin.runCatching {
            SubscribeQuotesRequest(windCode, settlementSpeed, subscribe)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", it)
            null
        }
    }

    /**
     * The paged request is returned as the base QuotesRequest type. A null from the builder and a
     * failure here both reach the caller as null.
     */
    override fun createRequest(bondCode: String, settleSpeed: BondSettlementSpeed, pageIndex: Int): QuotesRequest? {
        return kotlin.runCatching {
            createPagedQuotesRequest(bondCode, settleSpeed, pageIndex)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", it)
            null
        }
    }

    /**
     * isStart becomes the subscribe flag, so this one call serves both starting and ending a
     * subscription for a bond and speed.
     */
    override fun createSubscription(
        bondCode: String,
        settleSpeed: BondSettlementSpeed,
        isStart: Boolean
    ): QuotesSubscription? {
        return kotlin.runCatching {
            createSubscribeQuotesRequest(bondCode, settleSpeed, isStart)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", it)
            null
        }
    }

    /**
     * Both paths return false, so every compared pair of items is reported as having changed
     * contents, whatever their fields hold.
     */
    override fun isContentsTheSame(newItem: QuotesItem, oldItem: QuotesItem): Boolean {
        return kotlin.runCatching {
            false
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.interbank.BondF5InterbankDealerQuotesView", it)
            false
        }
    }
}
