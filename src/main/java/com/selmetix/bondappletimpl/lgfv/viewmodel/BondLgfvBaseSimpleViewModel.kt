/*
 * Base for report-table view models: it publishes table rows and a load state as LiveData and
 * declares overridable column getters and a requestData hook. The column getters return empty
 * lists by default and requestData does nothing, so a screen gets data only from a subclass that
 * overrides them.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.bondappletimpl.progressissuance.model.LoadState
import com.selmetix.log.log1.Logger
import ui.wui.report.model.ReportCell

open class BondLgfvBaseSimpleViewModel: ViewModel(){

    /**
     * Each inner list is one table row with one cell per column key, and a cell may be null where
     * building it failed.
     */
    val resultRows = MutableLiveData<List<List<ReportCell?>>>()

    /**
     * Holds Loading, Success or Error as posted by a subclass, and has no value until the first
     * post.
     */
    val loadState = MutableLiveData<LoadState>()

    open fun getColumnNames(): List<String>? {
        try {
            return emptyList()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel", e)
        }
        return null
    }
    open fun getColumnKeys(): List<String>?{
        try {
            return emptyList()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel", e)
        }
        return null
    }

    open fun getColumnWidths(): List<Int>? {
        try {
            return emptyList()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel", e)
        }
        return null
    }

    open fun getColumnWeights(): List<Float>? {
        try {
            return emptyList()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel", e)
        }
        return null
    }

    open fun getColumnFlags(): List<Boolean>? {
        try {
            return emptyList()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel", e)
        }
        return null
    }

    /**
     * The default body does nothing, so no Loading state, rows or final state are posted unless a
     * subclass overrides this.
     */
    open fun requestData(
        columns: List<String>,
        sortRule: String,
        reloadDataSortInfo: Boolean
    ) {
       try {

       }catch (e: Throwable){
           Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel", e)
       }
    }
}
