/*
 * Keeps one nullable date string as observable state, starting from
 * NumberFormatter.getCurrentDate() at construction; getDate hands out the MutableLiveData itself,
 * so any holder can both observe and replace the date.
 */
package com.selmetix.bondmarketimpl.debtcalendar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger
import tt.NumberFormatter

class DateChangeViewModel : ViewModel() {
    private val date: MutableLiveData<String?> = MutableLiveData()

    init {
        this.date.setValue(NumberFormatter.getCurrentDate())
    }

    fun getDate(): MutableLiveData<String?>? {
        try {
            return this.date
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debtcalendar.viewmodel.DateChangeViewModel", e)
            return null
        }
    }
}
