/*
 * Lists daily trades for the bond windCode, with one BondDailyTradeBinding row for each dataList
 * entry. onCreateViewHolder inflates rows through createDailyTradeViewHolder, and onBindViewHolder
 * passes each row to bindDailyTrade, which fills in the time, price, source label and a coloured
 * direction label. When BondPermissionManager denies the row's source for windCode, price and
 * direction are hidden, and a tvPermission placeholder leads to onLoginClick. Errors are logged
 * through Logger and swallowed, except in onCreateViewHolder, which rethrows them.
 */
package com.selmetix.bondf5impl.ui.view.agency.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.log.log1.Logger
import databinding.BondDailyTradeBinding
import format.NumberFormatter
import indicator.BondDailyTradeItem
import login.LoginManager2
import resources.ColorRes2
import resources.StringRes2
import app.config.ResourceUtils2

class BondF5DailyTradeAdapter(val windCode: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null entries and out-of-range positions bind as an empty row.
     */
    val dataList = ArrayList<BondDailyTradeItem?>()
    /**
     * Fixed colours for the direction labels: green for 1, orange for 2 and for any unknown code,
     * and blue for 3.
     */
    private val blueColor = Color.rgb(29, 157, 215)
    private val greenColor = Color.rgb(83, 165, 0)
    private val orangeColor = Color.rgb(255, 136, 14)

    /**
     * Returns null instead of throwing when inflation fails, and onCreateViewHolder turns that
     * null into an exception. viewType is ignored because every row uses the same layout.
     */
    fun createDailyTradeViewHolder(parent: ViewGroup, viewType: Int): BondDailyTradeViewHolder? = try {
        val viewBinding = BondDailyTradeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        BondDailyTradeViewHolder(viewBinding)
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("${BondF5DailyTradeAdapter::class.java.name}", throwable)
        null
    }

    /**
     * Null entries are counted too, so each one shows as a blank row instead of being skipped.
     */
    override fun getItemCount(): Int = try {
        dataList.size
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("${BondF5DailyTradeAdapter::class.java.name}", throwable)
        0
    }

    fun bindDailyTrade(holder: BondDailyTradeViewHolder, position: Int) {
        try {
            // On a missing item the recycled row is cleared so it shows nothing from before.
            val dailyTradeItem = dataList.getOrNull(position)
            if (dailyTradeItem == null) {
                with(holder.binding) {
                    tvTime.text = ""
                    tvDealPrice.text = ""
                    tvSource.text = ""
                    tvDirection.text = ""
                    tvPermission.visibility = View.GONE
                    tvPermission.setOnClickListener(null)
                }
                return
            }

            with(holder.binding) {
                // tradeTime % 1000000 keeps the last six digits, so a value ending in 093015
                // passes 93015 to formatTime; the remainder is under one million in size, so it
                // fits in an Int.
                tvTime.text = NumberFormatter.formatTime(
                    ((dailyTradeItem.tradeTime % 1000000).toInt())
                )
                tvDealPrice.text = dailyTradeItem.dealPrice
                val sourceCode = dailyTradeItem.sourceCode
                // Seven fixed source codes, "001" to "007", map to string resources; any other
                // code is shown as it is.
                tvSource.text = when (sourceCode) {
                    "001" -> {
                        ResourceUtils2.getString(StringRes2.settings_guoji)
                    }
                    "002" -> {
                        ResourceUtils2.getString(StringRes2.settings_guoli)
                    }
                    "003" -> {
                        ResourceUtils2.getString(StringRes2.settings_zhongcheng)
                    }
                    "004" -> {
                        ResourceUtils2.getString(StringRes2.settings_pingan)
                    }
                    "005" -> {
                        ResourceUtils2.getString(StringRes2.settings_xintang)
                    }
                    "006" -> {
                        ResourceUtils2.getString(StringRes2.settings_shangtian)
                    }
                    "007" -> {
                        ResourceUtils2.getString(StringRes2.bond_f5_community)
                    }
                    else -> dailyTradeItem.sourceCode
                }
                val yieldTypeString: String?
                val yieldTypeColor: Int

                // Every branch assigns both vals exactly once. Code 6 takes its colour from the
                // current theme, and any code other than 1, 2, 3 or 6 shows "-".
                when (dailyTradeItem.dealDirection) {
                    1 -> {
                        yieldTypeString = "D"
                        yieldTypeColor = greenColor
                    }
                    2 -> {
                        yieldTypeString = "G"
                        yieldTypeColor = orangeColor
                    }
                    3 -> {
                        yieldTypeString = "T"
                        yieldTypeColor = blueColor
                    }
                    6 -> {
                        yieldTypeString = "N.D"
                        yieldTypeColor = ResourceUtils2.getColorByTheme(
                            ColorRes2.wind_neutral_three_text_color_black,
                            ColorRes2.wind_neutral_three_text_color_white
                        )
                    }
                    else -> {
                        yieldTypeString = "-"
                        yieldTypeColor = orangeColor
                    }
                }
                tvDirection.setTextColor(yieldTypeColor)
                tvDirection.text = yieldTypeString
                // Both branches set all three visibilities and the click listener, because a
                // recycled holder may still carry the other state from an earlier row.
                if (BondPermissionManager.hasSourcePermission(windCode, dailyTradeItem.sourceCode)) {
                    tvPermission.visibility = View.GONE
                    tvPermission.setOnClickListener(null)
                    tvDealPrice.visibility = View.VISIBLE
                    tvDirection.visibility = View.VISIBLE
                } else {
                    tvPermission.visibility = View.VISIBLE
                    tvPermission.setOnClickListener { onLoginClick(it) }
                    tvDealPrice.visibility = View.GONE
                    tvDirection.visibility = View.GONE
                }
            }
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5DailyTradeAdapter::class.java.name}", throwable)
        }
    }

    /**
     * createDailyTradeViewHolder has already logged its failure. The !! then throws
     * NullPointerException, which is logged again and rethrown because a holder must be returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = try {
        createDailyTradeViewHolder(parent, viewType)!!
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("${BondF5DailyTradeAdapter::class.java.name}", throwable)
        throw throwable
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because onCreateViewHolder only creates BondDailyTradeViewHolder; a
            // failed cast is logged and the row is left unbound.
            bindDailyTrade(holder as BondDailyTradeViewHolder, position)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5DailyTradeAdapter::class.java.name}", throwable)
        }
    }

    companion object {
        /**
         * Starts login from the tapped view's context only when no user is logged in; a tap while
         * logged in does nothing.
         */
        fun onLoginClick(view: View) {
            try {
                if (!LoginManager2.getInstance().isLogin()) {
                    LoginManager2.getInstance().login(view.context)
                }
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog(BondF5DailyTradeAdapter::class.java.name, throwable)
            }
        }
    }
}
