/*
 * Receives the Sky rows for the credit-type query and resumes the coroutine suspended in
 * fetchCreditTypes. A row is used when it is a list of at least two cells, its uppercased first
 * cell equals the windCode of a debtList entry and its second cell is a non-empty string. The
 * first such entry gets that creditDebtType and is put in the map. A callback resumes with true
 * even when nothing matched, and an error resumes with false and an empty map.
 */
package com.selmetix.category

import android.text.TextUtils
import com.selmetix.sky.business.model.CategoryData
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.util.HashMap
import java.util.Locale

class CreditTypeSkyListener(
    private val continuation: Continuation<Pair<Boolean, HashMap<String, CategoryData>>>,
    private val debtList: MutableList<CategoryData>
) : ISkyDataListenerEx {

    override fun OnSkyCallback(data: SkyResult?) {
        val map = HashMap<String, CategoryData>()
        val datas = data?.rows
        if (datas != null) {
            for (l in datas) {
                if (l is List<*> && l.size >= 2) {
                    val windCode = (l[0] as? String)?.uppercase(Locale.ROOT)
                    val creditDebtType = (l[1] as? String)
                    if (TextUtils.isEmpty(creditDebtType)) continue
                    for (categoryData in debtList) {
                        if (categoryData.windCode == windCode) {
                            categoryData.creditDebtType = creditDebtType
                            map[categoryData.windCode!!] = categoryData
                            break
                        }
                    }
                }
            }
        }
        continuation.resume(Pair(true, map))
    }

    override fun OnSkyError(errCode: Int, serialNum: Int) {
        continuation.resume(Pair(false, HashMap()))
    }
}
