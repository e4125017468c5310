package com.selmetix.bondmarketimpl.bbq.view

import com.selmetix.bondmarketimpl.bbq.filter.BBQOptType
import com.selmetix.bondmarketimpl.bbq.filter.BQOptRepo
import windinfo.android.f5.net.bbq.network.FieldInEntity

/**
 * The BBQ market's filter page ([BBQFilterOptionsActivityNew]) under the name the older BBQ forms
 * open it by; its companion gives the filter as they read it: the BBQ board's options (BQOptRepo)
 * as query conditions.
 */
class BBQFilterOptionsActivity : BBQFilterOptionsActivityNew() {
    companion object {
        /** The tab the older BBQ list shows: the BBQ board's selected tab. */
        var currentTab: String
            get() = BQOptRepo.bbqRepo().getSelectedTab()
            set(value) = BQOptRepo.bbqRepo().setSelectedTab(value)

        /** The conditions of the trade detail tab, and of the other tabs: the filter's. */
        val bondFields: List<FieldInEntity>
            get() = getFilterConditions()

        val otherFields: List<FieldInEntity>
            get() = getFilterConditions()

        val conditionsOr: List<FieldInEntity>
            get() = getFilterOrConditions()

        /** Conditions only the best quotes add to the filter's; the filter page adds none. */
        val addedCondition: List<FieldInEntity>
            get() = emptyList()

        /** The brokers' source codes picked (getSelectedTypes). */
        val sourceCodes: List<String>
            get() = getSelectedTypes()

        fun getFilterConditions(): List<FieldInEntity> = BQOptRepo.bbqRepo().getConditions()

        fun getConditions(): List<FieldInEntity> = getFilterConditions()

        fun getFilterOrConditions(): List<FieldInEntity> = BQOptRepo.bbqRepo().getOrConditions()

        fun getOrConditions(): List<FieldInEntity> = getFilterOrConditions()

        /** The brokers (source codes) picked; none when all are. */
        fun getSelectedTypes(): List<String> = BQOptRepo.bbqRepo().getFilterOptions()[BBQOptType.INST.fieldName].orEmpty()
    }
}
