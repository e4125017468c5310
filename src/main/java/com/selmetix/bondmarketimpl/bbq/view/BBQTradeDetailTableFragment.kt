/*
 * Table fragment for the trade detail tab. It supplies BBQTableFragment with its view model,
 * adapter and log tag.
 */
package com.selmetix.bondmarketimpl.bbq.view

import androidx.lifecycle.ViewModelProvider
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter
import com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.TradeDetailViewModelAdapter
import com.selmetix.log.log1.Logger

class BBQTradeDetailTableFragment : BBQTableFragment() {

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so a cached instance gets the
     * same model back. Any exception is logged and returns null.
     */
    override fun createViewModel(): BBQDataViewModeI? {
        return kotlin.runCatching {
            ViewModelProvider(this).get(TradeDetailDataViewModeI::class.java)
        }.getOrElse {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTradeDetailTableFragment", it)
            null
        }
    }

    /**
     * The return inside the inline runCatching exits createAdapter directly. null is reached only
     * after an exception.
     */
    override fun createAdapter(): BBQViewModelAdapter? {
        kotlin.runCatching {
            return TradeDetailViewModelAdapter()
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTradeDetailTableFragment", it)
        }
        return null
    }

    override fun getLogTag(): String = "TradeDetailTable"
}
