/*
 * Feeds a contract-code result from FinanceDataHolder into the MutableLiveData that
 * FutureRankingViewModel.loadContractCode returns, using postValue so the callback may run off the
 * main thread; a failure while posting is only logged.
 */
package windinfo.android.bussiness.home.futures.position.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selmetix.f5.bottom.model.F5GoodsHolderOutModel
import com.selmetix.log.log1.Logger

import presenter.FinanceDataHolder

class ContractCodeCallback(private val liveData: MutableLiveData<F5GoodsHolderOutModel>) : FinanceDataHolder.ContractCodeListener {
    override fun onSuccess(data: F5GoodsHolderOutModel) { return try { liveData.postValue(data) } catch (e: Throwable){ Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.viewmodel.FutureRankingViewModel\$loadContractCode\$1", e) } }
}
