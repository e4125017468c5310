/*
 * Turns callback-based requests into LiveData results. Each load method creates a new
 * MutableLiveData, hands a request and a callback to one of two lazily built helpers, and returns
 * the LiveData at once, before any result arrives. Two methods go through the MessageParser and
 * three through the BondStockDistributionViewModel helper. On success the callback posts the
 * result's data, which may be null, and failures post nothing. Every method catches any Throwable,
 * logs it under the class name and returns null instead of rethrowing.
 */
package com.selmetix.bondmarketimpl.debtcalendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.bondmarketimpl.debtcalendar.model.BondCheckDebtOutModel
import com.selmetix.bondmarketimpl.debtcalendar.model.BondDebtOutModel
import com.selmetix.bondmarketimpl.debtcalendar.model.BondDebtShowModel
import com.selmetix.log.log1.Logger
import ib.BondStockDistributionViewModel
import ib.MessageParser
import io.reactivex.disposables.CompositeDisposable

class BondCalendarViewModel : ViewModel() {
    /**
     * Created only on first access, and onCleared is the only place in this class that reads it,
     * so clearing the view model builds it if nothing did before.
     */
    private val compositeDisposable: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    /**
     * Both helpers are built on first use through their getters and then reused for every later
     * request on this view model.
     */
    private val bondDebtIssueCrPresenter: Lazy<BondStockDistributionViewModel> = lazy { BondStockDistributionViewModel() }
    private val bondDebtOtherPresenter: Lazy<MessageParser> = lazy { MessageParser() }

    /**
     * Returns null only when the lazy initializer throws, after logging it; a throwing initializer
     * leaves the lazy unset, so the next call tries again.
     */
    private fun getCompositeDisposable(): CompositeDisposable? {
        try {
            return compositeDisposable.value
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    /**
     * Callers dereference the result with !!, so a null here becomes a NullPointerException inside
     * the caller's own try block, which logs it and makes the caller return null.
     */
    fun getBondDebtIssueCrPresenter(): BondStockDistributionViewModel? {
        try {
            return this.bondDebtIssueCrPresenter.value
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    fun getBondDebtOtherPresenter(): MessageParser? {
        try {
            return this.bondDebtOtherPresenter.value
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    /**
     * super.onCleared runs first; if the disposable getter returned null, the !! throws and the
     * exception is logged rather than propagated.
     */
    override fun onCleared() {
        try {
            super.onCleared()
            // The isDisposed check skips a second dispose call when the container is already
            // closed.
            if (!this.getCompositeDisposable()!!.isDisposed()) {
                this.getCompositeDisposable()!!.dispose()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
        }
    }

    /**
     * The LiveData is returned immediately and stays empty until the success callback fires; each
     * call makes its own request and its own LiveData, so observers of an earlier call never see
     * later results.
     */
    fun loadDebtShowList(
        isFirstData: Boolean,
        startDate: String,
        endDate: String,
        requestNum: String?,
        methodAlias: String
    ): LiveData<List<BondDebtShowModel?>?>? {
        try {
            val `data` = MutableLiveData<List<BondDebtShowModel?>?>()
            this.getBondDebtOtherPresenter()!!.requestDebtShowList(
                isFirstData,
                startDate,
                endDate,
                requestNum,
                methodAlias,
                object : Callable2<Result<List<BondDebtShowModel?>?>?> {
                    override fun onSuccessDo(list: Result<List<BondDebtShowModel?>?>?) {
                        // postValue, not setValue, lets the callback run on any thread, and the
                        // value reaches observers on the main thread; several posts before
                        // dispatch collapse to the last one. A null result object posts null.
                        `data`.postValue(list?.data)
                    }

                    override fun onFinallyDo() {
                    }

                    // Nothing is posted on failure and onFinallyDo is empty too, so after an error
                    // the returned LiveData holds no value.
                    override fun onFailed(throwable: Throwable?) {
                    }
                }
            )
            return `data`
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    /**
     * Same flow as loadDebtShowList without the first-data flag, yielding BondDebtOutModel entries
     * through the same MessageParser helper.
     */
    fun loadDebtOutList(startDate: String, endDate: String, requestNum: String?, methodAlias: String): LiveData<List<BondDebtOutModel?>?>? {
        try {
            val `data` = MutableLiveData<List<BondDebtOutModel?>?>()
            this.getBondDebtOtherPresenter()!!.requestDebtOutList(
                startDate,
                endDate,
                requestNum,
                methodAlias,
                object : Callable2<Result<List<BondDebtOutModel?>?>?> {
                    override fun onSuccessDo(list: Result<List<BondDebtOutModel?>?>?) {
                        `data`.postValue(list?.data)
                    }

                    override fun onFinallyDo() {
                    }

                    override fun onFailed(throwable: Throwable?) {
                    }
                }
            )
            return `data`
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    /**
     * Passes windCodes unchanged to the other helper and yields a single BondCheckDebtOutModel
     * instead of a list; a null result or null data posts null.
     */
    fun loadCheckDebtOut(windCodes: String): LiveData<BondCheckDebtOutModel?>? {
        try {
            val `data` = MutableLiveData<BondCheckDebtOutModel?>()
            this.getBondDebtIssueCrPresenter()!!.requestCheckDebtOut(
                windCodes,
                object : Callable2<Result<BondCheckDebtOutModel?>?> {
                    override fun onSuccessDo(result: Result<BondCheckDebtOutModel?>?) {
                        `data`.postValue(result?.data)
                    }

                    override fun onFinallyDo() {
                    }

                    override fun onFailed(t: Throwable?) {
                    }
                }
            )
            return `data`
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    /**
     * Same check as loadCheckDebtOut with itemType forwarded next to windCode, both passed through
     * as given.
     */
    fun loadCheckDebtOutByType(
        windCode: String,
        itemType: String
    ): LiveData<BondCheckDebtOutModel?>? {
        try {
            val `data` = MutableLiveData<BondCheckDebtOutModel?>()
            this.getBondDebtIssueCrPresenter()!!.requestCheckDebtOutByType(
                windCode,
                itemType,
                object : Callable2<Result<BondCheckDebtOutModel?>?> {
                    override fun onSuccessDo(result: Result<BondCheckDebtOutModel?>?) {
                        `data`.postValue(result?.data)
                    }

                    override fun onFinallyDo() {
                    }

                    override fun onFailed(t: Throwable?) {
                    }
                }
            )
            return `data`
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }

    /**
     * Unlike loadDebtShowList, this goes through the BondStockDistributionViewModel helper with a
     * single date, bondType, requestNum and sortString, all non-null, and posts the same
     * BondDebtShowModel list type.
     */
    fun loadDebtShowByDate(
        date: String,
        bondType: String,
        requestNum: String,
        sortString: String
    ): LiveData<List<BondDebtShowModel?>?>? {
        try {
            val `data` = MutableLiveData<List<BondDebtShowModel?>?>()
            this.getBondDebtIssueCrPresenter()!!.requestDebtShowByDate(
                date,
                bondType,
                requestNum,
                sortString,
                object : Callable2<Result<List<BondDebtShowModel?>?>?> {
                    override fun onSuccessDo(result: Result<List<BondDebtShowModel?>?>?) {
                        `data`.postValue(result?.data)
                    }

                    override fun onFinallyDo() {
                    }

                    override fun onFailed(t: Throwable?) {
                    }
                }
            )
            return `data`
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.BondCalendarViewModel", e)
            return null
        }
    }
}
