/*
 * Shows trade detail rows for the bond windCode, each row a BondShFixTradeDataItem taken from the
 * base adapter's item data. setPreCloseData stores three previous close values and redraws every
 * row. bindDetail passes those values, with the price precision for windCode, to the holder's
 * bindItem, which colours yield, full price and net price by comparing each one with its previous
 * close. Until setPreCloseData is called all three values stay 0.0, so any positive value gets the
 * "1" colour. Missing or non-positive fields show "--", and failures are logged instead of thrown,
 * except in onCreateViewHolder.
 */
package com.selmetix.bondf5impl.ui.view.agency.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import codes.IndicatorCodes
import com.selmetix.bondf5impl.business.BondF5ShFixTradeDetailBusiness
import com.selmetix.log.log1.Logger
import databinding.BondShFixTradeDetailBinding
import format.NumberFormatter
import resources.StringRes2
import ui.wui.adapter.RecyclerBaseAdapter
import app.config.ResourceUtils2
import v7.ChangeColorUtils
import v7.ColorUtils2

class BondF5ShFixTradeDetailAdapter(context: Context, private var windCode: String) : RecyclerBaseAdapter<Any>(context) {
    /**
     * Previous close values for net price, yield to maturity and full price, in that order,
     * matching how bindItem pairs them.
     */
    private var cpPreClose = 0.0
    private var ytmPreClose = 0.0
    private var dpPreClose = 0.0

    /**
     * Returns null after logging if inflation fails; viewType is ignored.
     */
    fun createDetailViewHolder(parent: ViewGroup, viewType: Int): BondF5ShFixTradeDetailViewHolder? {
        return try {
            val binding: BondShFixTradeDetailBinding = BondShFixTradeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BondF5ShFixTradeDetailViewHolder(binding)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}", throwable)
            null
        }
    }

    fun bindDetail(holder: BondF5ShFixTradeDetailViewHolder, position: Int) {
        try {
            // The precision applies only to net price; yield and full price always get four
            // decimals.
            val precise = IndicatorCodes.getPricePrecision(windCode)
            // If the item at position is not a BondShFixTradeDataItem, the cast throws, the error
            // is logged, and the holder keeps its earlier content.
            holder.bindItem(
                getItemData(position) as BondF5ShFixTradeDetailBusiness.BondShFixTradeDataItem,
                cpPreClose, ytmPreClose, dpPreClose, precise
            )
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}", throwable)
        }
    }

    fun setPreCloseData(cpPreClose: Double, ytmPreClose: Double, dpPreClose: Double) {
        try {
            this.cpPreClose = cpPreClose
            this.ytmPreClose = ytmPreClose
            this.dpPreClose = dpPreClose
            // All rows are redrawn, since the colours in each row depend on these values.
            notifyDataSetChanged()
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}", throwable)
        }
    }

    override fun getItemCount(): Int = try {
        dataList.size
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}", throwable)
        0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindDetail(holder as BondF5ShFixTradeDetailViewHolder, position)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}", throwable)
        }
    }

    /**
     * A null from createDetailViewHolder becomes a NullPointerException here, which is logged and
     * rethrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = try {
        createDetailViewHolder(parent, viewType)!!
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}", throwable)
        throw throwable
    }

    class BondF5ShFixTradeDetailViewHolder(private val binding: BondShFixTradeDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Formats an HHmmss number as HH:mm:ss
        fun formatTime(l: Long): String? = try {
            val time = l
            val buffer = StringBuffer()
            buffer.append(time)
            // Left-pads to six digits, then inserts a colon two characters from the end and
            // another five from the new end: 93015 becomes 093015, then 0930:15, then 09:30:15.
            while (buffer.length < 6) {
                buffer.insert(0, "0")
            }
            // Values longer than six digits are not trimmed, so 1234567 gives 123:45:67.
            buffer.insert(buffer.length - 2, ':')
            buffer.insert(buffer.length - 5, ':')
            buffer.toString()
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}\$BondF5ShFixTradeDetailViewHolder", throwable)
            null
        }

        fun bindItem(itemData: BondF5ShFixTradeDetailBusiness.BondShFixTradeDataItem, cpPreClose: Double, ytmPreClose: Double, dpPreClose: Double, precise: Int) {
            try {
                // A zero or negative time shows "--" without calling formatTime.
                if (itemData.time > 0L) {
                    binding.tvTime.setText(formatTime(itemData.time))
                } else {
                    binding.tvTime.setText("--")
                }
                // Each of the typeId groups 1 or 2, 7, 5 or 6, and 3 maps to its own trade-type
                // string; any other id shows "--".
                if (itemData.typeId == 1 || itemData.typeId == 2) {
                    binding.tvTradeType.setText(ResourceUtils2.getString(StringRes2.trade_type_click))
                } else if (itemData.typeId == 7) {
                    binding.tvTradeType.setText(ResourceUtils2.getString(StringRes2.trade_type_auction))
                } else if (itemData.typeId == 5 || itemData.typeId == 6) {
                    binding.tvTradeType.setText(ResourceUtils2.getString(StringRes2.trade_type_negotiation))
                } else if (itemData.typeId == 3) {
                    binding.tvTradeType.setText(ResourceUtils2.getString(StringRes2.trade_type_RFQs))
                } else {
                    binding.tvTradeType.setText("--")
                }
                // Only positive yields are coloured: a yield above ytmPreClose gets the "1"
                // colour, below gets "-1", and equal gets "0". For example, 3.25 against 3.10
                // takes "1".
                if (itemData.maturityYield > 0.0) {
                    if (itemData.maturityYield > ytmPreClose) {
                        binding.tvYield.setTextColor(ChangeColorUtils.getChangeColor("1"))
                    } else if (itemData.maturityYield < ytmPreClose) {
                        binding.tvYield.setTextColor(ChangeColorUtils.getChangeColor("-1"))
                    } else {
                        binding.tvYield.setTextColor(ChangeColorUtils.getChangeColor("0"))
                    }
                    binding.tvYield.setText(NumberFormatter.formatDecimal(itemData.maturityYield, 4).toString())
                } else {
                    binding.tvYield.setText("--")
                }
                // Full price is compared with dpPreClose in the same way and shown with four
                // decimals.
                if (itemData.fullPrice > 0.0) {
                    if (itemData.fullPrice > dpPreClose) {
                        binding.tvFullPrice.setTextColor(ColorUtils2.getChangeColor("1"))
                    } else if (itemData.fullPrice < dpPreClose) {
                        binding.tvFullPrice.setTextColor(ColorUtils2.getChangeColor("-1"))
                    } else {
                        binding.tvFullPrice.setTextColor(ColorUtils2.getChangeColor("0"))
                    }
                    binding.tvFullPrice.setText(NumberFormatter.formatDecimal(itemData.fullPrice, 4).toString())
                } else {
                    binding.tvFullPrice.setText("--")
                }
                // The final colour comes from the comparison with cpPreClose below, which replaces
                // the colour set before the text.
                if (itemData.netPrice > 0.0) {
                    binding.tvNetPrice.setTextColor(ColorUtils2.getChangeColor("-1"))
                    binding.tvNetPrice.setText(NumberFormatter.formatDecimal(itemData.netPrice, precise).toString())
                    if (itemData.netPrice > cpPreClose) {
                        binding.tvNetPrice.setTextColor(ColorUtils2.getChangeColor("1"))
                    } else if (itemData.netPrice < cpPreClose) {
                        binding.tvNetPrice.setTextColor(ColorUtils2.getChangeColor("-1"))
                    } else {
                        binding.tvNetPrice.setTextColor(ColorUtils2.getChangeColor("0"))
                    }
                } else {
                    binding.tvNetPrice.setText("--")
                }
                if (itemData.volume > 0L) {
                    // Conversion runs before division, so the remainder is kept. For
                    // example, 12345 becomes 1234.5, shown with two decimals.
                    binding.tvVolume.setText(NumberFormatter.formatDecimal(itemData.volume.toDouble() / 10, 2))
                } else {
                    binding.tvVolume.setText("--")
                }
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("${BondF5ShFixTradeDetailAdapter::class.java.name}\$BondF5ShFixTradeDetailViewHolder", throwable)
            }
        }
    }
}
