package com.selmetix.marketimpl.view.option

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import ho.OptionCodeGroup
import ho.OptionCodeModel
import skydata.SkyResult

/**
 * The option data that the option screens share: the varieties that the option pickers offer,
 * the option chain of a variety, and the option last picked on any of them (the current status),
 * so that the analysis page opens on what the quote board showed.
 *
 * Both lists come from the app's data connection (SkyFund) as report rows. The first commit names
 * no report for them; the names and columns below are this build's:
 * - Bond.Option.Variety: code, name, short name, security id, group;
 * - Bond.Option.Chain code=<variety>: option code, name, underlying code, underlying name, expiry
 *   (yyyyMMdd), strike, C or P, volume, open interest, amount, implied volatility, price, change.
 */
class OptionPopDataManager private constructor() {

    /** The option last picked; windCode is null until one is. */
    class OptionStatus(@JvmField var windCode: String? = null)

    /** One option series of a chain row. */
    class OptionItem(
        val windCode: String,
        val name: String,
        val underCode: String,
        val underName: String,
        val expireDate: String,
        val strike: Double,
        val isCall: Boolean,
        val volume: Double,
        val holdVolume: Double,
        val amount: Double,
        val impliedVol: Double,
        val price: Double,
        val change: Double
    )

    companion object {
        private const val TAG = "com.selmetix.marketimpl.view.option.OptionPopDataManager"

        private val instance = OptionPopDataManager()

        @JvmStatic
        fun getInstance(): OptionPopDataManager? = instance

        private fun text(row: List<*>, i: Int): String = row.getOrNull(i)?.toString()?.trim().orEmpty()

        private fun number(row: List<*>, i: Int): Double = when (val v = row.getOrNull(i)) {
            is Number -> v.toDouble()
            else -> v?.toString()?.trim()?.toDoubleOrNull() ?: Double.NaN
        }

        /** The chain rows as option items; rows without a code or a strike are skipped. */
        @JvmStatic
        fun parseChain(rows: List<*>?): List<OptionItem> = rows.orEmpty().mapNotNull { r ->
            val row = r as? List<*> ?: return@mapNotNull null
            val code = text(row, 0)
            val strike = number(row, 5)
            if (code.isEmpty() || strike.isNaN()) return@mapNotNull null
            OptionItem(
                code, text(row, 1), text(row, 2), text(row, 3), text(row, 4), strike,
                text(row, 6).equals("C", true), number(row, 7), number(row, 8), number(row, 9),
                number(row, 10), number(row, 11), number(row, 12)
            )
        }

        /** The variety rows grouped by their group column, in the order the groups first appear. */
        @JvmStatic
        fun parseVarieties(rows: List<*>?): List<OptionCodeGroup> {
            val groups = LinkedHashMap<String, OptionCodeGroup>()
            for (r in rows.orEmpty()) {
                val row = r as? List<*> ?: continue
                val code = text(row, 0)
                if (code.isEmpty()) continue
                val groupName = text(row, 4)
                val model = OptionCodeModel(code, text(row, 1), text(row, 2).ifEmpty { text(row, 1) }, text(row, 3))
                groups.getOrPut(groupName) { OptionCodeGroup(groupName) }.codeList.add(model)
            }
            return groups.values.toList()
        }
    }

    private val currentStatus = OptionStatus()

    fun getCurrentStatus(): OptionStatus? = currentStatus

    /** Records the option picked on one of the option screens. */
    fun setCurrentWindCode(windCode: String?) {
        currentStatus.windCode = windCode
    }

    /** Asks for the varieties; callback gets them, or an empty list when the request fails. */
    fun requestCodeGroups(callback: (List<OptionCodeGroup>) -> Unit) {
        request("report name=Bond.Option.Variety") { callback(parseVarieties(it)) }
    }

    /** Asks for the option chain of a variety; callback gets it, or an empty list on failure. */
    fun requestChain(code: String, callback: (List<OptionItem>) -> Unit) {
        request("report name=Bond.Option.Chain code=$code") { callback(parseChain(it)) }
    }

    /** Sends a report command and hands its rows (null on an error) to callback. */
    fun request(command: String, callback: (List<*>?) -> Unit) {
        try {
            SkyFund.request(command, SkyLogInfo(), object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?) {
                    try {
                        callback(skyResult?.rows)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(TAG, e)
                    }
                }

                override fun OnSkyError(cmdId: Int, errorNo: Int) {
                    try {
                        callback(null)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(TAG, e)
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }
}
