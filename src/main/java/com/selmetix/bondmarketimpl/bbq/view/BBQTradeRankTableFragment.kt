/*
 * Table fragment for the trade rank tab. It gives BBQTableFragment the trade rank view model,
 * adapter and log tag.
 */
package com.selmetix.bondmarketimpl.bbq.view

import androidx.lifecycle.ViewModelProvider
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter
import com.selmetix.bondmarketimpl.bbq.viewmodel.TradeRankDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.TradeRankViewModelAdapter
import com.selmetix.log.log1.Logger

class BBQTradeRankTableFragment : BBQTableFragment() {

    /**
     * The model is scoped to this fragment instance, so reusing the fragment reuses its model. Any
     * failure is logged and yields null.
     */
    override fun createViewModel(): BBQDataViewModeI? {
        return kotlin.runCatching {
            ViewModelProvider(this).get(TradeRankDataViewModeI::class.java)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTradeRankTableFragment", it)
            null
        }
    }

    /**
     * A successful construction returns from inside the lambda, so the trailing null is reached
     * only after a logged exception.
     */
    override fun createAdapter(): BBQViewModelAdapter? {
        kotlin.runCatching {
            return TradeRankViewModelAdapter()
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTradeRankTableFragment", it)
        }
        return null
    }

    override fun getLogTag(): String = "TradeRankTable"
}
