/*
 * Builds ListView rows for MoneyFlowDetailModel entries taken from the inherited items list. Each
 * row has a fixed area and a horizontally scrolling strip of value cells whose order follows the
 * "COLUMN_KEY_MORE" column config. getView reuses row views through RowViewHolder tags, fills the
 * cells by column indicator, and then scrolls each row's strip to the header's scrollX so the
 * cells line up under titleView. setData clears isInitialized; while that flag is true, getView
 * only realigns scrolling and leaves the cell text alone. setTitleView must have stored a header
 * before any row reaches the scroll sync.
 */
package windinfo.android.bussiness.moneyflow.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import v7.ChangeColorUtils
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.ViewIds
import app.config.ListUtils
import moneyflow.model.ColumnEditConfig
import moneyflow.model.MoneyFlowDetailModel
import moneyflow.format.MoneyFlowHelper
import format.NumberFormatter
import theme.ThemeUtils
import windinfo.android.bussiness.moneyflow.model.ColumnModel

/**
 * 市场资金流向 更多 的 Adapter
 */
class MarketMoneyFlowMoreAdapter(val context: Context) : BaseMoneyAdapter(context) {
    /**
     * While this is true, getView keeps each row's existing cell texts and only realigns its
     * horizontal scroll. setData sets it to false, as does setInitialized(false), so the next
     * getView rewrites the cells.
     */
    private var isInitialized = false // 是否已初始化
    /**
     * Header whose horizontal scroll position every row copies; it is read in both getView
     * branches, and reading it before setTitleView stores a value throws.
     */
    private lateinit var titleView: LinearLayout

    // 列表中单项的宽度
    val itemWidth: Int = (UIScreen.getScreenWidth(context) * 0.235).toInt()

    /**
     * Delegates to getItemAt, so an out-of-range index gives null rather than an exception.
     */
    override fun getItem(i: Int): Any? {
        try {
            return try {
                getItemAt(i)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
                null
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * The flag is cleared before notifyDataSetChanged, so the layout pass this triggers rewrites
     * every visible row instead of only re-scrolling it.
     */
    override fun setData(list: List<MoneyFlowDetailModel?>?) {
        try {
            try {
                super.setData(list)
                isInitialized = false
                notifyDataSetChanged()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * @param isInit 是否已初始化
     */
    override fun setInitialized(isInit: Boolean) {
        // Only this method and setData change the flag; passing true makes later getView calls
        // skip rewriting the cells.
        try {
            try {
                isInitialized = isInit
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    override fun setTitleView(titleView: LinearLayout?) {
        try {
            try {
                // A null argument throws at the !!, the exception is logged, and the previously
                // stored header is kept.
                this.titleView = titleView!!
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    override fun getCount(): Int {
        try {
            return try {
                // If reading items fails, the failure is logged and the list reports 0 rows.
                items.size
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
                0
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so the same id can refer to a different entry after
        // setData.
        return position.toLong()
    }

    fun getItemAt(position: Int): MoneyFlowDetailModel? {
        try {
            return try {
                // An out-of-range position is logged and gives null; getView then returns the row
                // without changing it.
                items.get(position)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
                null
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View? {
        try {
            try {
                var viewHolder: RowViewHolder
                val convertView: View
                // New row path: views are looked up once and cached in a RowViewHolder. Every
                // child of the scroll container is cast to TextView, sized to itemWidth, and
                // appended to valueViews in child order, and cellIndex later indexes that order.
                if (view == null) {
                    viewHolder = RowViewHolder()
                    convertView = View.inflate(mContext, LayoutRes2.item_market_money_stock, null)
                    viewHolder.setStockNameView(convertView.findViewById<AppCompatTextView>(ViewIds.stock_name))
                    viewHolder.setStockCodeView(convertView.findViewById<AppCompatTextView>(ViewIds.stock_code))
                    viewHolder.setScrollContainer(convertView.findViewById<ViewGroup>(ViewIds.scroll_container))
                    val scrollContainer: ViewGroup? = viewHolder.getScrollContainer()
                    if (scrollContainer != null) {
                        val childCount: Int = scrollContainer.getChildCount()
                        for (i in 0 until childCount) {
                            val textView: TextView = scrollContainer.getChildAt(i) as TextView
                            textView.getLayoutParams().width = itemWidth
                            ListUtils.add(viewHolder.getValueViews(), textView)
                        }
                    }
                    // The fixed area takes 0.26 of the screen width; on a 1080 px screen, 280.8
                    // truncates to 280 px.
                    convertView.findViewById<View>(ViewIds.layout_fix).getLayoutParams().width = (UIScreen.getScreenWidth(convertView.getContext()) * 0.26).toInt()
                    convertView.setTag(viewHolder)
                } else {
                    convertView = view
                }
                // Read back from the tag for both fresh and recycled rows, so both paths share the
                // binding code below.
                viewHolder = convertView.getTag() as RowViewHolder
                convertView.setId(position)
                val item: MoneyFlowDetailModel? = getItemAt(position)
                // With no item, the row keeps whatever a recycled view last showed.
                if (item == null) {
                    return convertView
                }

                // 如果标记为已初始化 则只修改滚动位置
                if (isInitialized) {
                    // Scrolls only when the row differs from the header, which avoids redundant
                    // scrollTo calls; a row with no scroll container is returned as it is.
                    val scrollX: Int = titleView.getScrollX()
                    val scrollContainer2: ViewGroup? = viewHolder.getScrollContainer()
                    if (scrollContainer2 == null || scrollContainer2.getScrollX() != scrollX) {
                        val scrollContainer3: ViewGroup? = viewHolder.getScrollContainer()
                        if (scrollContainer3 != null) {
                            scrollContainer3.scrollTo(scrollX, 0)
                        }
                    }
                    return convertView
                }
                try {
                    val dateView: AppCompatTextView? = viewHolder.getStockNameView()
                    if (dateView != null) {
                        // The view held as stockNameView receives the date, cut by truncateText,
                        // and the view held as stockCodeView receives the name. A null from
                        // truncateText leaves the old text in place.
                        val truncatedDate: String? = truncateText(item.date)
                        if (truncatedDate != null) {
                            setCellText(dateView, truncatedDate)
                        }
                    }
                    val nameView: AppCompatTextView? = viewHolder.getStockCodeView()
                    if (nameView != null) {
                        nameView.setText(item.name)
                    }
                    val amount1: Double
                    val netInflowRate: Double
                    // dataType picks which pair of fields feeds amount1 and netInflowRate; only
                    // indicators 390 and 391 read them. Any other dataType gives 0.0 for both.
                    if (dataType == 0) {
                        netInflowRate = item.changeRate
                        amount1 = item.closePrice
                    } else if (dataType == 1) {
                        netInflowRate = item.sectorScore
                        amount1 = item.changeAmount
                    } else if (dataType == 2) {
                        netInflowRate = item.superLargeNetInflow
                        amount1 = item.mainNetInflow
                    } else if (dataType == 3) {
                        netInflowRate = item.mediumNetInflow
                        amount1 = item.largeNetInflow
                    } else if (dataType == 4) {
                        netInflowRate = item.subtotal
                        amount1 = item.weight
                    } else {
                        amount1 = 0.0
                        netInflowRate = amount1
                    }
                    var cellIndex = 0
                    // Cells are filled in the order of the COLUMN_KEY_MORE column config, and cellIndex
                    // is the position in valueViews. If the config has more columns than the row
                    // has scroll children, the index throws. That is caught at the Exception
                    // handler, so the remaining cells and the scroll sync are skipped for this
                    // row. An indicator not matched below still advances cellIndex and leaves its cell as
                    // last bound.
                    val iterator: Iterator<ColumnModel> = ColumnEditConfig.getColumnList("COLUMN_KEY_MORE")!!.iterator()
                    while (iterator.hasNext()) {
                        val indicator: Int = iterator.next().indicator
                        // 按列的指标 id 填充对应的值
                        when (indicator) {
                            // The volume text is formatted together with item.ordinal, but its
                            // colour follows item.netInflowRate rather than the volume.
                            3 -> setColoredText(viewHolder.getValueViews()!![cellIndex], NumberFormatter.formatVolume(item.volume, item.ordinal), item.netInflowRate)
                            // smallNetInflow is divided by 100 before adaptive formatting; the
                            // other amounts are passed as they are.
                            8 -> setRedValue(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatAmountAdaptiveSpanned(item.smallNetInflow / 100))
                            59 -> setRedValue(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatAmountAdaptiveSpanned(item.retailNetInflow))
                            81 -> setColoredText(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatPercent(item.netInflowRate), item.netInflowRate)
                            82 -> setColoredText(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatPercent(item.totalNetInflow), item.totalNetInflow)
                            182 -> setColoredText(viewHolder.getValueViews()!![cellIndex], NumberFormatter.format(item.priceChange, 2), item.priceChange)
                            187 -> setRedText(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatPercent(item.turnover))
                            198 -> setRedValue(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatAmountAdaptiveSpanned(item.openPrice))
                            199 -> setRedValue(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatAmountAdaptiveSpanned(item.highPrice))
                            205 -> setColoredText(viewHolder.getValueViews()!![cellIndex], NumberFormatter.format(item.ratio, 2), item.ratio)
                            390 -> setColoredValue(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatAmountSpanned(amount1), amount1)
                            391 -> setColoredText(viewHolder.getValueViews()!![cellIndex], MoneyFlowHelper.formatPercentPrecise(netInflowRate, 3), netInflowRate)
                        }
                        cellIndex++
                    }
                    // Same alignment as the initialized path, done after the cells are written; if
                    // there is no scroll container, control falls through to the final return.
                    val headerScrollX: Int = titleView.getScrollX()
                    val rowScrollContainer: ViewGroup? = viewHolder.getScrollContainer()
                    if (rowScrollContainer != null) {
                        if (rowScrollContainer.getScrollX() == headerScrollX) {
                            return convertView
                        }
                        rowScrollContainer.scrollTo(headerScrollX, 0)
                        return convertView
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(MarketMoneyFlowMoreAdapter::class.java.getName(), e)
                }
                return convertView
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
                return null
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Null or empty input gives "--", and input longer than 8 characters keeps its first 8, so
     * "ABCDEFGHIJ" gives "ABCDEFGH". The result is null only when the body throws.
     */
    fun truncateText(value: String?): String? {
        try {
            return try {
                var str: String? = value
                if (TextUtils.isEmpty(str)) {
                    "--"
                } else if (str!!.length > 8) {
                    str = str.substring(0, 8)
                    str
                } else {
                    str
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
                null
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    fun setCellText(txtView: TextView, value: String?) {
        try {
            try {
                // An empty value shows "--"; the text colour comes from ThemeUtils, which is given
                // two colour resources.
                val displayText: String? = if (TextUtils.isEmpty(value)) "--" else value
                txtView.setText(displayText)
                txtView.setTextColor(ThemeUtils.getColor(mContext.getResources(), ColorIds.opt_money_flow_name_black, ColorIds.opt_money_flow_name_white))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Shares one fixed parsed colour with setRedText; the two differ only in taking spanned or
     * plain text.
     */
    fun setRedValue(txtView: TextView, formatValue: SpannableString) {
        try {
            try {
                txtView.setText(formatValue)
                txtView.setTextColor(Color.parseColor("#FFDD2637"))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * The colour comes from ChangeColorUtils for the raw numeric value, not from the formatted
     * text.
     */
    fun setColoredValue(txtView: TextView, formatValue: SpannableString, value: Double) {
        try {
            try {
                txtView.setText(formatValue)
                txtView.setTextColor(ChangeColorUtils.getChangeColor(value))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    fun setRedText(txtView: TextView, formatValue: String) {
        try {
            try {
                txtView.setText(formatValue)
                txtView.setTextColor(Color.parseColor("#FFDD2637"))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Plain-text counterpart of setColoredValue; the caller decides which number sets the colour,
     * which need not be the one displayed.
     */
    fun setColoredText(txtView: TextView, formatValue: String, value: Double) {
        try {
            try {
                txtView.setText(formatValue)
                txtView.setTextColor(ChangeColorUtils.getChangeColor(value))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Stored as each row's tag so recycled rows skip findViewById; the stock name, code and scroll
     * container fields are filled once by getView on inflation.
     */
    inner class RowViewHolder {
        private var stockNameView: AppCompatTextView? = null
        private var stockCodeView: AppCompatTextView? = null
        private var scrollContainer: ViewGroup? = null
        /**
         * Never null; getValueViews returns this same list, which getView appends to on inflation
         * and indexes by cellIndex when binding.
         */
        private var valueViews: ArrayList<TextView> = ArrayList()

        fun getStockNameView(): AppCompatTextView? {
            try {
                return try {
                    stockNameView
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                    null
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

        fun setStockNameView(nameView: AppCompatTextView?) {
            try {
                try {
                    stockNameView = nameView
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

        fun getStockCodeView(): AppCompatTextView? {
            try {
                return try {
                    stockCodeView
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                    null
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

        fun setStockCodeView(codeView: AppCompatTextView?) {
            try {
                try {
                    stockCodeView = codeView
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

        fun getScrollContainer(): ViewGroup? {
            try {
                return try {
                    scrollContainer
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                    null
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

        fun setScrollContainer(container: ViewGroup?) {
            try {
                try {
                    scrollContainer = container
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

        fun getValueViews(): ArrayList<TextView>? {
            try {
                return try {
                    valueViews
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MarketMoneyFlowMoreAdapter\$ViewHolder", e)
                    null
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }
    }
}
