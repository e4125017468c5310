/*
 * Supplies a report table adapter whose column-0 header cell is a single-choice filter for
 * institution country type. createHeaderFixedItemView builds the filter view, and
 * bindHeaderFixedItemData loads the three options into it and attaches one callback. A selection
 * then flows through notifyCountrySelected to the SelectedCallback given at construction. Other
 * columns fall back to the interface's default handling, and every step logs and swallows its
 * exceptions.
 */
package app.filter.report

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.config.ResourceUtils2
import app.ids.StringRes2
import com.selmetix.log.log1.Logger
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.data.WFilterMode
import ui.filterview.listener.IFilterSelectedCallback
import ui.filterview.view.CommonFilterView
import ui.wui.report.config.IWindConfigReportAdapter
import ui.wui.report.model.ReportCell

class InvestmentHoldingReportAdapter(private var context: Context?, selectedCallback: SelectedCallback?) :
    IWindConfigReportAdapter {
    /**
     * Built once per adapter and reused on every bind, so clearing and re-adding it leaves a
     * single listener from this adapter on the view.
     */
    private val countryCallback = IFilterSelectedCallback { map: Map<String?, Any?> ->
        notifyCountrySelected(
            selectedCallback,
            map
        )
    }

    override fun bindHeaderFixedItemData(itemView: View, data: List<out ReportCell?>?, column: Int): Boolean {
        try {
            // Returns true only when this branch has configured the view; after a caught exception
            // the method returns false.
            if (itemView is CommonFilterView) {
                val item = FilterItem("intRegCountryType")
                item.setModel(WFilterMode.SINGLE_CHOICE.value)
                item.setOptions(INTREG_OPTIONS)
                itemView.initData(item)
                // Clearing first keeps a rebound view from holding the callback twice and calling
                // onSelected twice for one selection.
                itemView.clearSelectedCallback()
                itemView.addSelectedCallback(countryCallback)
                return true
            }

            return super.bindHeaderFixedItemData(itemView, data, column)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.over_sea_investment_holding.adapter.WindConfigReportAdapter", e)
        }
        return false
    }

    override fun createHeaderFixedItemView(parent: ViewGroup, data: ReportCell?, column: Int): View? {
        try {
            if (column == 0) {
                // Throws when context is null; the catch logs it and the method returns null.
                return CommonFilterView(context!!)
            }
            return super.createHeaderFixedItemView(parent, data, column)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.over_sea_investment_holding.adapter.WindConfigReportAdapter", e)
        }
        return null
    }

    fun interface SelectedCallback {
        fun onSelected(intRegCountryType: String)
    }

    /**
     * The option labels are resolved once, when the companion is initialized, and the one list is
     * shared by every adapter; the codes are "0", "1" and "2", and only the first option passes
     * true as its third argument.
     */
    companion object {
        // INTREG实体类型
        val INTREG_OPTIONS: ArrayList<Option> = arrayListOf<Option>(
            Option(ResourceUtils2.getString(StringRes2.option_all_inst), "0", true),
            Option(ResourceUtils2.getString(StringRes2.option_overseas_inst), "1"),
            Option(ResourceUtils2.getString(StringRes2.option_chinese_inst), "2")
        )

        // 通知国家类型选中
        private fun notifyCountrySelected(
            selectedCallback: SelectedCallback?,
            map: Map<String?, Any?>
        ) {
            try {
                // A missing or empty value stops here, so onSelected only receives non-empty
                // codes; e.g. {"intRegCountryType" to "1"} reaches onSelected("1"), while a
                // non-String value throws on the cast and is logged.
                if (TextUtils.isEmpty(map.get("intRegCountryType") as String?)) return

                if (selectedCallback != null) {
                    selectedCallback.onSelected(map.get("intRegCountryType") as String)
                }
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog(
                        "windinfo.android.bussiness.over_sea_investment_holding.adapter.WindConfigReportAdapter",
                        e
                    )
            }
        }
    }
}
