/*
 * Renders a detail header showing the latest value, its date and publish time, rates against
 * earlier values, a forecast and a frequency label. The init block inflates the layout and binds
 * the TextViews. After that, showModel, updateIndicators and setData each fill their own views:
 * showModel from the model's last entry, updateIndicators from numbers the caller supplies, and
 * setData from the tree item's frequency. Each method catches and logs every throwable, so a
 * failure leaves the views as they were.
 */
package windinfo.android.bussiness.edb.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.selmetix.log.log1.Logger

import app.ids.ViewIds
import app.ids.LayoutRes
import app.ids.StringRes

import app.config.ResourceUtils

import px.DateUtils

import tt.NumberFormatter

import v7.ColorUtils

import wind.android.f5.util.PriceColorUtils

import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx
import windinfo.android.bussiness.edb.domain.model.EdbDetailResultParseModel

import ye.ValueFormatter

class EdbDetailHeaderView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, ) : LinearLayout(context, attrs) {

    /**
     * Bound in initViews; if binding failed, reading one throws
     * UninitializedPropertyAccessException, which the calling method's catch logs.
     */
    private lateinit var valueTv: TextView
    private lateinit var monthOnMonthTv: TextView
    private lateinit var dateTv: TextView
    private lateinit var compareRateValueTv: TextView
    private lateinit var edbPreviousValueTv: TextView
    private lateinit var edbEexpectationsValueTv: TextView
    private lateinit var publicTimeTvValueTv: TextView
    private lateinit var frequencyTv: TextView
    private var resultModel: EdbDetailResultParseModel? = null
    var precise: Int? = null

    /**
     * Maps codes 1 to 6 to the daily, weekly, monthly, quarterly, half-year and year labels. Any
     * other code, including null, gives an empty string; null comes back only when a lookup
     * throws.
     */
    fun getFrequencyLabel(frequency: Int?): String? {
        return try {
            when (frequency) {
                1 -> ResourceUtils.getString(StringRes.edb_daily)
                2 -> ResourceUtils.getString(StringRes.edb_weekly)

                3 -> ResourceUtils.getString(StringRes.edb_monthly)

                4 -> ResourceUtils.getString(StringRes.edb_quarterly)

                5 -> ResourceUtils.getString(StringRes.edb_half_year)

                6 -> ResourceUtils.getString(StringRes.edb_year)

                else -> ""
            }


        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EdbDetailHeaderView", e)
            null
        }
    }

    /**
     * Inflates with this view as parent, so the layout is attached as its children; a second call
     * would attach a second copy.
     */
    fun initViews(context: Context) {
        try {
            val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = mLayoutInflater.inflate(LayoutRes.view_edb_detail_header, this)
            valueTv = rootView.findViewById<TextView>(ViewIds.value_tv)
            monthOnMonthTv = rootView.findViewById<TextView>(ViewIds.month_on_month_value)
            compareRateValueTv = rootView.findViewById<TextView>(ViewIds.compare_rate_value)
            dateTv = rootView.findViewById<TextView>(ViewIds.date_tv)
            edbPreviousValueTv = rootView.findViewById<TextView>(ViewIds.edb_previous_value)
            edbEexpectationsValueTv = rootView.findViewById<TextView>(ViewIds.edb_expectations_value)
            publicTimeTvValueTv = rootView.findViewById<TextView>(ViewIds.public_time_tv)
            frequencyTv = rootView.findViewById<TextView>(ViewIds.frequency_tv)
        } catch (e: Throwable) {

            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EdbDetailHeaderView", e)
        }
    }

    fun updateIndicators(indicator: Double, preIndicator: Double, lastYearIndicator: Double, forecastValue: Double, precise: Int) {
        val emptyVal = "--"
        try {
            // A zero previous value shows "--" for both the rate and the previous value instead of
            // dividing by zero.
            if (preIndicator == 0.0) {
                monthOnMonthTv.text = emptyVal
                edbPreviousValueTv.text = emptyVal
            } else {
                // Computed in Float: indicator 110 over preIndicator 100 gives (1.1 - 1) * 100,
                // about 10, which is formatted with 2 and suffixed with "%"; the colour follows
                // the sign of 110 - 100.
                val rate = ((indicator.toFloat() / preIndicator.toFloat()) - 1) * 100
                monthOnMonthTv.text = NumberFormatter.formatFloat(rate, 2) + "%"
                monthOnMonthTv.setTextColor(ColorUtils.getColor(PriceColorUtils.getColorRes(indicator - preIndicator)))

                edbPreviousValueTv.text = ValueFormatter.format(NumberFormatter.round(preIndicator, precise), precise)

            }


            // Same scheme against the year-earlier value; a zero base only blanks the text and
            // keeps the previous colour.
            if (lastYearIndicator == 0.0) {
                compareRateValueTv.text = emptyVal
            } else {
                val rate = ((indicator.toFloat() / lastYearIndicator.toFloat()) - 1) * 100
                compareRateValueTv.text = NumberFormatter.formatFloat(rate, 2) + "%"
                compareRateValueTv.setTextColor(ColorUtils.getColor(PriceColorUtils.getColorRes(indicator - lastYearIndicator)))
            }

            // A NaN forecast shows "--".
            edbEexpectationsValueTv.text = if (forecastValue.isNaN()) emptyVal else ValueFormatter.format(NumberFormatter.round(forecastValue, precise), precise)
        } catch (e: Throwable) {

            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EdbDetailHeaderView", e)
        }
    }

    init {
        initViews(context)
    }

    /**
     * Shows only the last entry of values; a null model, null values or an empty list leave the
     * texts untouched. Rounding uses the precise argument, not the precise property.
     */
    fun showModel(model: EdbDetailResultParseModel?, precise: Int) {
        try {
            resultModel = model
            model?.values?.let { values ->
                if (values.isNotEmpty()) {
                    val target = values[values.size - 1]
                    valueTv.text = ValueFormatter.format(NumberFormatter.round(target.value.toDouble(), precise), precise)
                    // An 8-character date is read as yyyyMMdd and shown as yyyy-MM-dd; every other
                    // length is read as yyyyMM and shown as yyyy-MM.
                    dateTv.text = if (target.date.length == 8) NumberFormatter.convertDate(target.date, "yyyyMMdd", "yyyy-MM-dd")
                    else
                        NumberFormatter.convertDate(target.date, "yyyyMM", "yyyy-MM")

                    if (DateUtils.isNotEmpty(target.publishDate)) {
                        // The pattern is picked by length, from 6 characters (month) to 14
                        // (seconds); other lengths show "--".
                        publicTimeTvValueTv.text = when (target.publishDate.length) {
                            6 -> NumberFormatter.convertDate(target.publishDate, "yyyyMM", "yyyy-MM")
                            8 -> NumberFormatter.convertDate(target.publishDate, "yyyyMMdd", "yyyy-MM-dd")
                            10 -> NumberFormatter.convertDate(target.publishDate, "yyyyMMddHH", "yyyy-MM-dd HH")
                            12 -> NumberFormatter.convertDate(target.publishDate, "yyyyMMddHHmm", "yyyy-MM-dd HH:mm")
                            14 -> NumberFormatter.convertDate(target.publishDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")
                            else -> "--"
                        }.let {
                            // A publish date whose raw text equals target.date is replaced by "--".
                            if (target.publishDate == target.date) {
                                "--"
                            } else it
                        }

                    } else publicTimeTvValueTv.text = "--"
                }
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EdbDetailHeaderView", e)
        }
    }

    /**
     * A null item gives a null code and so an empty label.
     */
    fun setData(treeItem: EDBTreeItemEx?) {
        try {

            frequencyTv.text = getFrequencyLabel(treeItem?.timeFrequency)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EdbDetailHeaderView", e)
        }
    }
}
