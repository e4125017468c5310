/*
 * Keeps a list of filter options in optionsLiveData, and each subclass supplies the list through
 * fetchOptions. refresh always replaces the list. The options getter fetches only when the list is
 * null or empty. getFirstSelected only reads what is already loaded and never fetches.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger

abstract class BBQOptBaseViewModel : ViewModel() {
    val optionsLiveData = MutableLiveData<List<BBQFilterOptionsBean>>()

    abstract fun fetchOptions(): List<BBQFilterOptionsBean>?

    fun refresh() {
        try {
            optionsLiveData.value = fetchOptions()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBaseViewModel", e)
        }
    }

    /**
     * Reading this property can write optionsLiveData. If the fetch yields null, the !! throws,
     * the error is logged and null is returned.
     */
    val options: List<BBQFilterOptionsBean>?
        get() = try {
            if (optionsLiveData.value.isNullOrEmpty()) {
                optionsLiveData.value = fetchOptions()
            }
            optionsLiveData.value!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBaseViewModel", e)
            null
        }

    //获取当前第一个选项
    fun getFirstSelected(): BBQFilterOptionsBean? {
        return try {
            // Returns the first checked option in list order, or null when nothing is loaded or
            // nothing is checked.
            if (optionsLiveData.value.isNullOrEmpty()) null else {
                optionsLiveData.value!!.filter {
                    it.checked
                }.run {
                    if (isNullOrEmpty()) null else get(0)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBaseViewModel", e)
            null
        }
    }
}
