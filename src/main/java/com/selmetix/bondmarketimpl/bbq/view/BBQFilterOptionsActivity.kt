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
        fun getFilterConditions(): List<FieldInEntity> = BQOptRepo.bbqRepo().getConditions()

        fun getConditions(): List<FieldInEntity> = getFilterConditions()

        fun getFilterOrConditions(): List<FieldInEntity> = BQOptRepo.bbqRepo().getOrConditions()

        fun getOrConditions(): List<FieldInEntity> = getFilterOrConditions()

        /** The brokers (source codes) picked; none when all are. */
        fun getSelectedTypes(): List<String> = BQOptRepo.bbqRepo().getFilterOptions()[BBQOptType.INST.fieldName].orEmpty()
    }
}
