/*
 * Hands out LiveData for futures products, contacts and a contract code. Each load method builds a
 * fresh MutableLiveData, wraps it in a listener for a lazily created FinanceDataHolder, and
 * returns it at once; it stays empty until the listener posts a result. Errors are logged and
 * become a null return rather than a thrown exception.
 */
package windinfo.android.bussiness.home.futures.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selmetix.f5.bottom.model.F5GoodsHolderOutModel
import com.selmetix.log.log1.Logger

import io.reactivex.disposables.CompositeDisposable

import presenter.FinanceDataHolder

import windinfo.android.bussiness.home.futures.position.model.FutureContactModel
import windinfo.android.bussiness.home.futures.position.model.FutureProductsListModel

class FutureRankingViewModel : ViewModel() {
    private val compositeDisposable : Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    /**
     * If the FinanceDataHolder constructor throws, the failure is logged and the lazy value stays
     * null for this ViewModel's whole life, since Lazy caches the result and never retries.
     */
    private val futureRankingPresenter : Lazy<FinanceDataHolder?> = lazy { try { FinanceDataHolder() } catch (e: Throwable){ Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.viewmodel.FutureRankingViewModel\$futureRankingPresenter\$2", e); null } }

    private fun getCompositeDisposable() : CompositeDisposable? { return try { this.compositeDisposable.value } catch (e: Throwable){ Logger.getInstance().tryCatchLog(this.javaClass.name, e); null } }

    fun getFutureRankingPresenter() : FinanceDataHolder? { return try { this.futureRankingPresenter.value } catch (e: Throwable){ Logger.getInstance().tryCatchLog(this.javaClass.name, e); null } }
    
    /**
     * Example: with a null presenter the !! below throws, the catch logs it and the caller gets
     * null, so callers must handle a null LiveData; each call returns a new object, so observe the
     * one returned.
     */
    fun loadProducts(exChange: String) : LiveData<List<FutureProductsListModel>>? { return try {  val productsData = MutableLiveData<List<FutureProductsListModel>>() // 定义响应式数据容器
        getFutureRankingPresenter()!!.getProducts(exChange, ProductsCallback(productsData))// 通过回调更新数据 // 回调函数
        return productsData } catch (e: Throwable){ Logger.getInstance().tryCatchLog(this.javaClass.name, e); null } }

    fun loadContacts(productId: String) : LiveData<List<FutureContactModel>>? { return try { val contactsData = MutableLiveData<List<FutureContactModel>>()// 定义响应式数据容器
        getFutureRankingPresenter()!!.getContacts(productId, ContactsCallback(contactsData))// 通过回调更新数据 // 回调函数
        return contactsData } catch (e: Throwable){ Logger.getInstance().tryCatchLog(this.javaClass.name, e); null } }

    fun loadContractCode(windCode: String) : LiveData<F5GoodsHolderOutModel>? { return try { val contractCodeData = MutableLiveData<F5GoodsHolderOutModel>()// 定义响应式数据容器
        getFutureRankingPresenter()!!.getContractCode(windCode, ContractCodeCallback(contractCodeData))// 通过回调更新数据 // 回调函数
        return contractCodeData } catch (e: Throwable){ Logger.getInstance().tryCatchLog(this.javaClass.name, e); null } }

    /**
     * Reading the lazy value here creates the CompositeDisposable if nothing touched it before,
     * then disposes it.
     */
    public override fun onCleared() { try { super.onCleared()
        if (!getCompositeDisposable()!!.isDisposed) getCompositeDisposable()!!.dispose() } catch (e: Throwable){ Logger.getInstance().tryCatchLog(this.javaClass.name, e); }
    }
}
