package sector

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import wind.android.market.model.sectortop.SectorInfo

/**
 * Requests sector rankings (a sector type's top sectors by rise, decline or turnover) and hands
 * them on as SectorInfo lists.
 */
class RequestInfo {

    /**
     * Asks for the first count sectors of sectorType ranked by sortType (SORT_RISE, SORT_DECLINE or
     * SORT_TURNOVER). callback gets the parsed list; onError, when given, gets the error code.
     * Returns the request's serial number.
     */
    @JvmOverloads
    fun requestRankList(
        callback: (List<SectorInfo>) -> Unit,
        sectorType: Int,
        sortType: Int,
        count: Int,
        onError: ((Int) -> Unit)? = null,
    ): Int {
        val info = SkyLogInfo("sector rank list").apply {
            command = buildCommand(sectorType, sortType, count)
            this.count = count
        }
        return SkyFund.request(info.command, info, object : ISkyDataListenerEx {
            override fun OnSkyCallback(skyResult: SkyResult?) {
                try {
                    callback(parseRows(skyResult, count))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("sector.RequestInfo", e)
                }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                onError?.invoke(errorNo)
            }
        })
    }

    companion object {
        /** The first-level industry sectors. */
        const val INDUSTRY_TYPE = 1
        /** The concept sectors. */
        const val CONCEPT_TYPE = 2

        const val SORT_RISE = 1
        const val SORT_DECLINE = 2
        const val SORT_TURNOVER = 3

        @JvmStatic
        fun buildCommand(sectorType: Int, sortType: Int, count: Int): String =
            "SectorRank sectorType=$sectorType sortType=$sortType count=$count"

        /**
         * The reply's rows as sectors, at most count of them, in the reply's order. Columns are
         * found by name (windCode, stockName, changeRange, handRateValue) when the reply names
         * them, else in that order; a row without a code is skipped.
         */
        @JvmStatic
        fun parseRows(result: SkyResult?, count: Int): List<SectorInfo> {
            val sectors = ArrayList<SectorInfo>()
            if (result == null) return sectors
            val names = result.nameMap
            val codeIndex = names["windCode"] ?: 0
            val nameIndex = names["stockName"] ?: 1
            val changeIndex = names["changeRange"] ?: 2
            val rateIndex = names["handRateValue"] ?: 3
            for (row in result.data) {
                if (sectors.size >= count) break
                val cells: List<*> = when (row) {
                    is List<*> -> row
                    is Array<*> -> row.toList()
                    else -> continue
                }
                val code = cells.getOrNull(codeIndex)?.toString()
                if (code.isNullOrEmpty()) continue
                sectors.add(
                    SectorInfo(
                        code,
                        cells.getOrNull(nameIndex)?.toString() ?: "",
                        toFloat(cells.getOrNull(changeIndex)),
                        toFloat(cells.getOrNull(rateIndex))
                    )
                )
            }
            return sectors
        }

        private fun toFloat(value: Any?): Float = when (value) {
            is Number -> value.toFloat()
            else -> value?.toString()?.trim()?.toFloatOrNull() ?: 0f
        }
    }
}
