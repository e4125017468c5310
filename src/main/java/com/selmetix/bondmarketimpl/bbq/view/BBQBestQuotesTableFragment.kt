package com.selmetix.bondmarketimpl.bbq.view

import androidx.lifecycle.ViewModelProvider
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter
import com.selmetix.bondmarketimpl.bbq.viewmodel.BestQuotesDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.BestQuotesViewModelAdapter

/** The BBQ market's best-quotes table (its first tab). */
class BBQBestQuotesTableFragment : BBQTableFragment() {
    override fun createViewModel(): BBQDataViewModeI = ViewModelProvider(this).get(BestQuotesDataViewModeI::class.java)

    override fun createAdapter(): BBQViewModelAdapter = BestQuotesViewModelAdapter()

    override fun getLogTag(): String = "BestQuotesTable"
}
