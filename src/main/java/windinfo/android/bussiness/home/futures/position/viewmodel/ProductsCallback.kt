/*
 * Delivers the product list for an exchange from FinanceDataHolder into the MutableLiveData
 * created by FutureRankingViewModel.loadProducts; if several results arrive before the main thread
 * runs, postValue delivers just the last, and posting errors are logged.
 */
package windinfo.android.bussiness.home.futures.position.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selmetix.log.log1.Logger

import presenter.FinanceDataHolder

import windinfo.android.bussiness.home.futures.position.model.FutureProductsListModel

class ProductsCallback(private val liveData: MutableLiveData<List<FutureProductsListModel>>) : FinanceDataHolder.ProductsListener {
    override fun onSuccess(data: List<FutureProductsListModel>) { return try { liveData.postValue(data) } catch (e: Throwable){ Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.viewmodel.FutureRankingViewModel\$loadProducts\$1", e) } }
}
