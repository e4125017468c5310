/*
 * Bridges FinanceDataHolder's contacts listener to LiveData: FutureRankingViewModel.loadContacts
 * creates the MutableLiveData and passes it in, and each successful result is posted into it.
 */
package windinfo.android.bussiness.home.futures.position.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selmetix.log.log1.Logger

import presenter.FinanceDataHolder

import windinfo.android.bussiness.home.futures.position.model.FutureContactModel

class ContactsCallback(private val liveData: MutableLiveData<List<FutureContactModel>>) : FinanceDataHolder.ContactsListener {
    /**
     * postValue may be called from any thread; a Throwable while posting is logged, not rethrown.
     */
    override fun onSuccess(data: List<FutureContactModel>) { return try { liveData.postValue(data) } catch (e: Throwable){ Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.viewmodel.FutureRankingViewModel\$loadContacts\$1", e) } }
}
