/*
 * Shows fund rows in a RecyclerView, each with a key plus three value columns. setData replaces
 * the internal list and triggers a full refresh. RecyclerView then calls getItemCount and
 * onBindViewHolder, which casts the holder and hands off to bindItem. bindItem colors each value
 * with the item's own color, uses a theme neutral color for "--" placeholders, and for rank rows
 * splits the z value at "/" into two colored spans. Binding, counting and data errors are logged
 * and swallowed, while inflation errors are logged and rethrown.
 */
package com.selmetix.f5.bottom.adapter.fund

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ListUtils
import app.config.ResourceUtils2
import com.selmetix.f5.bottom.datamodel.FundListInfo
import com.selmetix.log.log1.Logger
import f5.databinding.FundIncomeListItemBinding
import res.ColorResources
import res.LayoutIds

/**
 * 基金列表适配器
 */
class F5FundAnnualAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; setData is the only writer, and bindItem reads them by adapter
     * position.
     */
    private val items = mutableListOf<FundListInfo>()

    /**
     * Any failure while inflating or binding the row layout is logged and then rethrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {

            // The row is inflated with attachToRoot false because RecyclerView attaches the row
            // view itself.
            val view = FundIncomeListItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.f5_item_fund_income_list_layout, parent, false)
            )

            AnnualViewHolder(view)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundAnnualAdapter", e
            )
            throw e
        }

    }

    /**
     * Holds only the binding, so every placeholder color in bindItem comes from a theme lookup
     * rather than from a saved default.
     */
    inner class AnnualViewHolder(val binding: FundIncomeListItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    private fun bindItem(holder: AnnualViewHolder, position: Int) {
        try {
            // A position outside the list throws here; the catch below logs it, and the row keeps
            // whatever a previous bind left in it.
            val item = items[position]
            with(holder.binding) {
                tvKey.text = item.key
                tvXValue.text = item.xValue
                // Both branches set a color, which matters because a recycled holder would
                // otherwise keep the previous row's color.
                if (item.xValue != "--") {
                    tvXValue.setTextColor(item.xTvColor)
                } else {
                    tvXValue.setTextColor(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_neutral_normal_text_color_black,
                            ColorResources.wind_neutral_normal_text_color_white
                        )
                    )
                }
                tvYValue.text = item.yValue
                if (item.yValue != "--") {
                    tvYValue.setTextColor(item.yTvColor)
                } else {
                    tvYValue.setTextColor(
                        ResourceUtils2.getThemeColor(
                            ColorResources.wind_neutral_normal_text_color_black,
                            ColorResources.wind_neutral_normal_text_color_white
                        )
                    )
                }
                tvZValue.text = item.zValue
                // Non-rank z values take the item's color. A "--" value gets the neutral color.
                if (!item.isRank) {
                    if (item.zValue != "--") {
                        tvZValue.setTextColor(item.zTvColor)
                    } else {
                        tvZValue.setTextColor(
                            ResourceUtils2.getThemeColor(
                                ColorResources.wind_neutral_normal_text_color_black,
                                ColorResources.wind_neutral_normal_text_color_white
                            )
                        )
                    }
                } else {
                    // Rank text with a slash is split into two spans: for "3/120", indexOf("/") is
                    // 1, so "3" (0..1) gets the title color and "/120" (1..5) gets the secondary
                    // color.
                    if (item.zValue.contains("/")) {
                        val ssb = SpannableStringBuilder(item.zValue)
                        ssb.setSpan(
                            ForegroundColorSpan(
                                ResourceUtils2.getThemeColor(
                                    ColorResources.default_base_title_color_b,
                                    ColorResources.default_base_title_color_w
                                )
                            ),
                            0, item.zValue.indexOf("/"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ssb.setSpan(
                            ForegroundColorSpan(
                                ResourceUtils2.getThemeColor(
                                    ColorResources.wind_neutral_second_text_color_black,
                                    ColorResources.wind_neutral_second_text_color_white
                                )
                            ),
                            item.zValue.indexOf("/"), item.zValue.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Replaces the plain text assigned above with the spanned copy.
                        tvZValue.text = ssb
                    } else {
                        // Rank values without a slash ignore zTvColor and always take the neutral
                        // color.
                        tvZValue.setTextColor(
                            ResourceUtils2.getThemeColor(
                                ColorResources.wind_neutral_normal_text_color_black,
                                ColorResources.wind_neutral_normal_text_color_white
                            )
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundAnnualAdapter", e
            )
        }
    }

    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundAnnualAdapter", e
            )
        }
        // Reached only if reading the list size throws.
        return 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<FundListInfo>) {
        try {
            // The whole list is replaced and then redrawn with a single notifyDataSetChanged,
            // hence the lint suppression.
            items.clear()
            ListUtils.addAll(items, dataList)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundAnnualAdapter", e
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because onCreateViewHolder only builds AnnualViewHolder; a failed
            // cast would be logged, and the row would be left unbound.
            bindItem(holder = holder as AnnualViewHolder, position = position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundAnnualAdapter", e
            )
        }
    }
}
