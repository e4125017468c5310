/*
 * Fills each row of the performance-tracking list from an IndexFundCompomentInfo item. getView
 * inflates a row once, caches its subviews in a ViewHolder stored as the view tag, and reuses that
 * holder when the list recycles the row. Binding runs in a fixed order: name and intro,
 * tracked-range label, return rate, purchase-fee label, trend chart, then the optional buy button.
 * Every field is rewritten or hidden on each bind, because a recycled row otherwise keeps the
 * previous item's content. The buy button opens a page whose URL is built from ConfigStore,
 * UrlBuilder and the fund code.
 */
package windinfo.android.bussiness.home.fund.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ConfigStore
import app.config.ListUtils
import app.config.ResourceStrings
import app.config.ResourceUtils2
import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import appcontext.AppContextHolder
import benefit.RangeBenefitCache
import color.ColorUtils2
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import format.NumberFormatter
import purchase.CouplePurchaseConfig
import ui.wui.adapter.ListBaseAdapter
import url.UrlBuilder
import wind.android.f9.util.UrlConstants
import windinfo.android.bussiness.home.fund.model.RangeBenefitInfo
import windinfo.android.bussiness.home.fund.view.manager.IndexFundCompomentInfo
import windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView

/**
 * 业绩跟踪
 */
class PerformanceAdapter(context: Context?) :
    ListBaseAdapter<IndexFundCompomentInfo>(context) {
    /**
     * Binds one performance-tracking row. Any throw while binding is logged and an empty view is
     * returned instead of a row view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        try {
            val viewHolder: ViewHolder
            val view: View?
            if (convertView == null) {
                viewHolder = ViewHolder()
                // attachToRoot is false because the list adds the row itself; passing parent still
                // gives the row layout params from that parent.
                view = LayoutInflater.from(context).inflate(
                    LayoutRes2.item_performance_track,
                    parent, false
                )
                viewHolder.setTrendView(view?.findViewById(ViewIds.trend_view))
                viewHolder.setNameView(view?.findViewById(ViewIds.tv_name))
                viewHolder.setTitleView(view?.findViewById(ViewIds.tv_title))
                viewHolder.setAreaView(view?.findViewById(ViewIds.tv_area))
                viewHolder.setBenefitView(view?.findViewById(ViewIds.tv_benefit))
                viewHolder.setLabelView(view?.findViewById(ViewIds.tv_label))
                viewHolder.setBuyStateView(view?.findViewById(ViewIds.tv_buy_state))
                view?.tag = viewHolder
            } else {
                // The tag is always the holder set in the branch above. A convertView carrying any
                // other tag throws here, and the catch block returns an empty view instead.
                viewHolder = convertView.tag as ViewHolder
                view = convertView
            }
            // Items are read by position from the ListBaseAdapter's data.
            val data =
                getItemData(position)
            viewHolder.getNameView()?.setText(data.targetName)
            viewHolder.getNameView()?.setTextColor(
                ResourceUtils2.getThemeColor(
                    ColorIds.wind_neutral_second_text_color_black,
                    ColorIds.wind_neutral_second_text_color_white
                )
            )
            viewHolder.getTitleView()?.setText(data.targetIntro)
            viewHolder.getAreaView()?.setTextColor(
                ResourceUtils2.getThemeColor(
                    ColorIds.default_base_title_color_b,
                    ColorIds.default_base_title_color_w
                )
            )

            // 跟踪区间收益率
            if (viewHolder.getAreaView() != null) {
                // The range label comes from RangeBenefitCache, keyed by the item's fundDesc.
                // label is used in Chinese and labelEn otherwise. If the key has no entry, the
                // text is set to null.
                if (AppLanguageUtils.isChinese()) {
                    viewHolder.getAreaView()
                        ?.setText((RangeBenefitCache.holder.getBenefits().get(data.fundDesc) as RangeBenefitInfo?)?.label)
                } else {
                    viewHolder.getAreaView()
                        ?.setText((RangeBenefitCache.holder.getBenefits().get(data.fundDesc) as RangeBenefitInfo?)?.labelEn)
                }
            }
            // The text is cleared first so a recycled row shows nothing when productBenifit is
            // null.
            viewHolder.getBenefitView()?.setText("")
            if (data != null) if (data.productBenifit != null) {
                val trackRate = java.lang.Double.valueOf((data.productBenifit).toDouble())
                // Positive rates get a leading "+", while zero and negative rates get none. For
                // example, 3.456 is shown as "+" followed by formatDecimal(3.456, 2) and "%". The
                // text colour comes from getRiseFallColor of the same rate.
                viewHolder.getBenefitView()
                    ?.setText(if (trackRate.toDouble() > 0) "+" + NumberFormatter.formatDecimal(trackRate.toDouble(), 2) + "%" else NumberFormatter.formatDecimal(
                        trackRate.toDouble(),
                        2
                    ) + "%")
                viewHolder.getBenefitView()?.setTextColor(ColorUtils2.getRiseFallColor(trackRate.toFloat()))
            }
            // An empty rate or the value "10" hides the label. "0" is shown with the purchase-fee
            // string. Any other value is made visible and shown with the percent string.
            if (TextUtils.isEmpty(data.pchDicRate) || TextUtils.equals("10", data.pchDicRate)) {
                viewHolder.getLabelView()?.setVisibility(View.GONE)
            } else {
                if (TextUtils.equals(data.pchDicRate, "0")) {
                    viewHolder.getLabelView()
                        ?.setText(data.pchDicRate + ResourceStrings.getString2(StringRes2.index_fund_purchasefee))
                } else {
                    viewHolder.getLabelView()?.setVisibility(View.VISIBLE)
                    viewHolder.getLabelView()
                        ?.setText(data.pchDicRate + ResourceStrings.getString2(StringRes2.index_fund_purchase_percent))
                }
            }
            if (ListUtils.isNotEmpty(data.chartData)) {
                // Each point becomes 1000 minus its accValue, with a null value counted as 0. A
                // larger value therefore gives a smaller number; for example, 12.5 becomes 987.5.
                val intData = data.chartData?.map { dataVo ->
                    1000 - (dataVo.accValue ?: 0f)
                }
                val startValue = data.chartData?.first()?.accValue ?: 0f
                val endValue = data.chartData?.last()?.accValue ?: 0f
                // The line colour depends on the change from the first point to the last. For
                // example, a start of 1.0 and an end of 1.2 passes 0.2 to getRiseFallColor.
                viewHolder.getTrendView()?.setColor(
                    ColorUtils2.getRiseFallColor(
                        endValue - startValue
                    )
                )
                viewHolder.getTrendView()?.setData(intData)
                viewHolder.getTrendView()?.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE keeps the chart's space, so rows with and without data keep the same
                // layout.
                viewHolder.getTrendView()?.setVisibility(View.INVISIBLE)
            }
            // The button is shown only while CouplePurchaseConfig is enabled. Otherwise it is set
            // to GONE, which removes its space.
            if (CouplePurchaseConfig.getInstance().isEnabled()) {
                viewHolder.getBuyStateView()?.setVisibility(View.VISIBLE)
                viewHolder.getBuyStateView()?.setText(ResourceUtils2.getString(StringRes2.index_couple_purchase))
                viewHolder.getBuyStateView()
                    ?.setBackground(ResourceUtils2.getDrawable(DrawableRes2.f9_buy_blue_border_bg))
                // A new listener is set on every bind, so a click uses the data of the item
                // currently shown in this row, not the item the row was first built for.
                viewHolder.getBuyStateView()?.setOnClickListener(View.OnClickListener { v ->
                    if (!TextUtils.isEmpty(data.targetCode)) {
                        UserAction.getInstance()
                            .sendAction("922601751086")
                        val intent: Intent =
                            Intent("wind.android.ConfigSettingActivity")
                        // The configured value is read with an empty-string default. UrlBuilder
                        // turns it and "wfgfund" into the path that follows the base URL.
                        val hotlist: String? = ConfigStore.getInstance()
                            .getValue(
                                AppContextHolder.getConfigKey(),
                                ""
                            )
                        val url: String? = UrlBuilder.build(
                            hotlist,
                            "wfgfund"
                        )
                        // The page URL is the base URL, then the built path, then "&fundcode=" and
                        // the code. For example, code 000001 ends the URL with "&fundcode=000001".
                        intent.putExtra(
                            "stock_commom_url",
                            UrlConstants.baseUrl
                                .toString() + url + "&fundcode=" + data.targetCode
                        )
                        intent.putExtra("hassearchbtn", false)
                        intent.putExtra("isOverridePage", true)
                        intent.putExtra("adfAppeltNavRightViewHide", true)
                        // Setting the package makes the action string resolve only to an activity
                        // inside this app.
                        intent.setPackage(context.packageName)
                        context.startActivity(intent)
                    }
                })
            } else {
                viewHolder.getBuyStateView()?.setVisibility(View.GONE)
            }
            // When convertView is null, view is the newly inflated row, so it is non-null by this
            // point.
            return view!!
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter", th)
        }
        return View(context)
    }

    /**
     * Holds the subviews found once at inflation, so later binds skip the findViewById lookups.
     * Every field may be null when the layout lacks that id, which is why each use in getView goes
     * through a safe call.
     */
    inner class ViewHolder() {
        @JvmField
        var nameView: TextView? = null
        @JvmField
        var titleView: TextView? = null
        @JvmField
        var areaView: TextView? = null
        @JvmField
        var benefitView: TextView? = null
        @JvmField
        var trendView: HotTopicTrendView? = null
        @JvmField
        var labelView: TextView? = null
        @JvmField
        var buyStateView: TextView? = null


        /**
         * These getters and the setters below only read or write the matching field. Their try
         * blocks log anything thrown, and the getters then return null.
         */
        fun getTrendView(): HotTopicTrendView? {
            try {
                return trendView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        fun getAreaView(): TextView? {
            try {
                return areaView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        fun getBenefitView(): TextView? {
            try {
                return benefitView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        fun getLabelView(): TextView? {
            try {
                return labelView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        fun getTitleView(): TextView? {
            try {
                return titleView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        fun getNameView(): TextView? {
            try {
                return nameView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        fun getBuyStateView(): TextView? {
            try {
                return buyStateView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
            return null
        }

        /**
         * Each setter is called once per inflated row, right after the layout is inflated in
         * getView.
         */
        fun setTrendView(trendView: HotTopicTrendView?) {
            try {
                this.trendView = trendView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }

        fun setAreaView(areaView: TextView?) {
            try {
                this.areaView = areaView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }

        fun setBenefitView(benefitView: TextView?) {
            try {
                this.benefitView = benefitView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }

        fun setLabelView(labelView: TextView?) {
            try {
                this.labelView = labelView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }

        fun setTitleView(titleView: TextView?) {
            try {
                this.titleView = titleView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }

        fun setNameView(nameView: TextView?) {
            try {
                this.nameView = nameView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }

        fun setBuyStateView(buyStateView: TextView?) {
            try {
                this.buyStateView = buyStateView
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter\$ViewHolder", th)
            }
        }
    }
}
