/*
 * Joins the four bond-type groups from the repository into one list, in order. Each group is
 * padded to a multiple of 4, so in a four-column grid every group starts on a new row.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.log.log1.Logger

class BBQOptBondTypeViewModel(private val repo: BQOptRepo) : BBQOptBaseViewModel() {
    override fun fetchOptions(): List<BBQFilterOptionsBean>? = try {
        val options = arrayListOf<BBQFilterOptionsBean>().apply {
            // The !! means that if padding fails for any group, the whole fetch fails and null is
            // returned.
            addAll(padToMultiple(repo.firstBondTypeOptions(), 4)!!)
            addAll(padToMultiple(repo.secondBondTypeOptions(), 4)!!)
            addAll(padToMultiple(repo.thirdBondTypeOptions(), 4)!!)
            addAll(padToMultiple(repo.fourthBondTypeOptions(), 4)!!)
        }
        options
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeViewModel", e)
        null
    }

    // Fills the list with empty placeholder options up to a multiple of padding
    fun padToMultiple(types: MutableList<BBQFilterOptionsBean>, padding: Int): List<BBQFilterOptionsBean>? = try {
        if (types.size % padding == 0) {
            types
        } else {
            // For example, 6 types with padding 4 give 6 % 4 = 2, so 2 placeholders are added and
            // the list ends at 8.
            val count = padding - types.size % padding
            for (i in 0 until count) {
                // Placeholders are unchecked and have type NONE.
                val bean = BBQFilterOptionsBean(false, null, null, false, BBQOptType.NONE, false, null)
                types.add(bean)
            }
            types
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeViewModel", e)
        null
    }
}
