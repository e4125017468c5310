package com.selmetix.bondmarketimpl.bbq.model

import com.selmetix.bondbase.sky.BondSkyHelper
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptType

/**
 * The fields that the BBQ filter's options filter (source code, bond type, rating ...) by their
 * ids, so that a subscription asks for them and a pushed row can be checked against the filter.
 */
object SourceCodeMap {
    fun getFieldMap(): Map<String, Int> = BBQOptType.values().mapNotNull { it.fieldName }.distinct()
        .mapNotNull { name -> BondSkyHelper.findFieldByName(name)?.let { name to it.skyId.toInt() } }.toMap()
}
