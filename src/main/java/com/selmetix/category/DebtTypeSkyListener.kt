/*
 * Receives the Sky rows for the debt-type query and resumes the coroutine suspended in
 * fetchDebtTypes, pairing success with a map from code to updated debtList entry.
 */
package com.selmetix.category

import com.selmetix.sky.business.model.CategoryData
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import sectypes.SecTypeChecks
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.util.HashMap
import java.util.Locale

class DebtTypeSkyListener(
    private val continuation: Continuation<Pair<Boolean, HashMap<String, CategoryData>>>,
    private val debtList: MutableList<CategoryData>
) : ISkyDataListenerEx {

    override fun OnSkyCallback(data: SkyResult?) {
        val map = HashMap<String, CategoryData>()
        val datas = data?.rows
        if (datas != null) {
            for (l in datas) {
                if (l is List<*> && l.size >= 2) {
                    val windCode = l[0] as? String
                    val upperCaseCode = windCode?.uppercase(Locale.ROOT)

                    val debtTypeStr = l[1] as? String
                    // Parsed before any match is found; the value is compared as a byte against
                    // -99.
                    var debtType = SecTypeChecks.parseDebtType(debtTypeStr).toByte()

                    for (categoryData in debtList) {
                        if (categoryData.windCode == upperCaseCode) {
                            // When the row's text gives -99, a default is derived from the code
                            // and the entry's catalogType.
                            if (debtType.toInt() == -99) {
                                debtType = SecTypeChecks.getDefaultDebtSecType(
                                    upperCaseCode, categoryData.catalogType
                                ).toByte()
                            }

                            // If that also gives -99, the entry keeps its debtType and is left out
                            // of the map; mergeDebtAndCredit still caches it.
                            if (debtType.toInt() != -99) {
                                categoryData.debtType = debtType
                                map[categoryData.windCode!!] = categoryData
                            }
                            break
                        }
                    }
                }
            }
        }
        continuation.resume(Pair(true, map))
    }

    /**
     * Errors resume with false and an empty map, which makes mergeDebtAndCredit return false.
     */
    override fun OnSkyError(errCode: Int, serialNum: Int) {
        continuation.resume(Pair(false, HashMap()))
    }
}
