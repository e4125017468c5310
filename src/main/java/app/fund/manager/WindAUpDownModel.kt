/*
 * Carries up and down counts, an amount, its forecast and change, and a trade status, and turns
 * them into display strings. The display methods format numbers with NumberFormatter and take the
 * increase or decrease wording from ResourceUtils2 by the sign of amountChange. getAmountDisplay
 * uses isTradingNow to decide whether the change is shown. Every method wraps its body in
 * runCatching and logs any failure through Logger. On failure it returns null, false, 0 or an
 * empty string instead of throwing. equals and hashCode cover the same six properties.
 */
package app.fund.manager

import app.config.ResourceUtils2
import com.selmetix.log.log1.Logger
import format.NumberFormatter
import market.StringRes2

class WindAUpDownModel(
    var upCount: Int = 0,
    var downCount: Int = 0,
    amount: Double = 0.0,
    forecastAmount: Double = 0.0,
    amountChange: Double = 0.0,
    tradeStatus :Int = 0
) {

    /**
     * Each of the four setters assigns through runCatching, so anything thrown is logged rather
     * than propagated.
     */
    var amount: Double = amount
        set(value) {
            runCatching { field = value }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it) }
        }

    var forecastAmount: Double = forecastAmount
        set(value) {
            runCatching { field = value }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it) }
        }

    var amountChange: Double = amountChange
        set(value) {
            runCatching { field = value }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it) }
        }

    var tradeStatus: Int = tradeStatus
        set(value) {
            runCatching { field = value }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it) }
        }


    /**
     * The change is formatted with no decimals and its first minus sign is dropped, so the
     * direction must come from the wording the display methods add; a formatted "-35" becomes
     * "35". Returns null if formatting fails.
     */
    fun getAmountChangeStr(): String? {
        return runCatching { NumberFormatter.fixTText(amountChange, 0).replaceFirst("-", "") }
            .getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);null }

    }

    fun getAmountDisplay(): String? {
        return runCatching {
            val amountStr = NumberFormatter.fixTText(amount, 2)
            // While trading, only the two-decimal amount is shown; otherwise a space, the increase
            // or decrease wording and the unsigned change follow it.
            if (isTradingNow()) {
                amountStr
            } else {
                // A change of exactly zero takes the decrease wording, since only values above
                // zero count as an increase.
                val suffix = if (amountChange > 0) {
                    ResourceUtils2.getString(StringRes2.market_increase)
                } else {
                    ResourceUtils2.getString(StringRes2.market_decrease)
                }
                "$amountStr $suffix${getAmountChangeStr()}"
            }
        }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);null }

    }

    fun getForecastAmountDisplay(): String? {
        return runCatching {
            val amountStr = NumberFormatter.fixTText(forecastAmount, 2)
            // Unlike getAmountDisplay, the wording is always added and no space separates it from
            // the amount.
            val suffix = if (amountChange > 0) {
                ResourceUtils2.getString(StringRes2.market_increase)
            } else {
                ResourceUtils2.getString(StringRes2.market_decrease)
            }
            "$amountStr$suffix${getAmountChangeStr()}"
        }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);null }

    }

    fun isTradingNow(): Boolean {
        return runCatching {
            // Only statuses 1, 8 and 9 count as trading; any other value yields false.
            when (tradeStatus) {
                1, 8, 9 -> true
                else -> false
            }
        }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);false }

    }

    override fun equals(other: Any?): Boolean {
        return runCatching {
            // These returns leave equals itself, since runCatching is inline; the getOrElse branch
            // runs only if something throws.
            if (this === other) return true
            if (other !is WindAUpDownModel) return false

            if (upCount != other.upCount) return false
            if (downCount != other.downCount) return false
            // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
            // matching how Double.hashCode treats them.
            if (amount.compareTo(other.amount) != 0) return false
            if (forecastAmount.compareTo(other.forecastAmount) != 0) return false
            if (amountChange.compareTo(other.amountChange) != 0) return false
            if (tradeStatus != other.tradeStatus) return false

            return true
        }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);false }

    }

    override fun hashCode(): Int {
        return runCatching {
            // Combines the same six properties as equals with a multiplier of 31, so equal models
            // hash alike; the result is 0 if anything throws.
            var result = upCount.hashCode()
            result = 31 * result + downCount.hashCode()
            result = 31 * result + amount.hashCode()
            result = 31 * result + forecastAmount.hashCode()
            result = 31 * result + amountChange.hashCode()
            result = 31 * result + tradeStatus.hashCode()
            result
        }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);0 }

    }

    override fun toString(): String {
        return runCatching {
            "WindAUpDownModel(upCount=$upCount, downCount=$downCount, amount=$amount, " +
                    "forecastAmount=$forecastAmount, amountChange=$amountChange, tradeStatus=$tradeStatus)"
        }.getOrElse { Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.model.WindAUpDownModel",it);"" }

    }


}
