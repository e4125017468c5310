/*
 * Shows a list of the top ten holders in a pull-to-refresh card table. initTable fills two
 * parameter maps with a date range and hands them to WConfigChartsTablesNew with an XML table
 * layout. customTableAdapter is attached to the holderName, holderNum and holderProportion
 * columns, where it restyles cells and turns row taps into navigation. Subclasses can change the
 * service id, the XML layout and the percent suffix through the open methods. Every override
 * catches Throwable, logs it and returns false or null, so one bad cell does not stop the rest of
 * the table.
 */
package wind.android.f9.fragment

import databinding.ConfigTenHolderDetailOriginBinding
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import ui.wui.dialog.CommonAlertDialog
import table.TableCell
import res.ChartColorRes
import res.ConfigXmlRes
import res.MiddlewareResourceIds
import res.StringIds
import format.NumberFormatter
import ui.chart.WConfigChartsTablesNew
import ui.wui.report.config.CustomReportAdapterManager
import ui.wui.report.model.ReportCell
import wind.android.f9.util.EnterpriseJumpUtils

/**
 * <b>功能：</b>前十大股东原始单据<br>
 */
open class ConfigTenHolderDetailOriginFragment : ConfigBaseFragment() {

    companion object {
        @JvmField
        val SERVICE_ID: Long = 168
    }

    /**
     * A failure to inflate is logged and yields a null binding rather than a crash.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfigTenHolderDetailOriginBinding? {
        return try{
            ConfigTenHolderDetailOriginBinding.inflate(inflater, container, false)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment", throwable)
            null
        }
    }

    /**
     * Open so that subclasses can point the same table setup at another service.
     */
    open fun getServiceID(): Long {
        return SERVICE_ID
    }

    /**
     * A theme-dependent pair: one text color for the black theme variant and one for the white.
     * Rows and labels that need neutral styling use it.
     */
    private val normalTextColor = ResourceUtils2.themeColor(
        ChartColorRes.wind_neutral_normal_text_color_black,
        ChartColorRes.wind_neutral_normal_text_color_white
    )

    /**
     * Sets the date range and the table configuration, then calls submit. The configuration calls
     * come before submit, and submit is the last call made.
     */
    override fun initTable() {
        try {
            val format = "yyyyMMdd"
            val endDateStr = NumberFormatter.getToday(format)

            // The last report date in the returned list is the start of the range. When the list
            // is empty or null, both maps get a fixed fallback start instead.
            val lastDates = NumberFormatter.getReportDates(80, endDateStr, format)
            if (ListUtils.size(lastDates) == 0) {
                windTableParam0.put("startDate", "20200331")
                windTableParam1.put("startDate", "20200331")
            } else {
                windTableParam0.put("startDate", lastDates?.lastOrNull())
                windTableParam1.put("startDate", lastDates?.lastOrNull())
            }

            // Both parameter maps get the same start and end dates, so the two requests cover the
            // same period.
            windTableParam0.put("endDate", endDateStr)
            windTableParam1.put("endDate", endDateStr)

            val binding = binding as ConfigTenHolderDetailOriginBinding
            // 多张表加一个table里
            chartsTablesNew = WConfigChartsTablesNew(this, getServiceID())
            chartsTablesNew?.multiTableMode()?.cardTableMode()
            chartsTablesNew?.addWindTableParam(windTableParam0)
            chartsTablesNew?.addAutoTable(
                null, initTableXML(), windTableParam1
            )

            // The same adapter instance handles all three column keys. Its overrides check
            // columnKey themselves when they need to tell the columns apart.
            chartsTablesNew?.addCustomTableAdapter(windTableParam1, customTableAdapter, "holderName")
            chartsTablesNew?.addCustomTableAdapter(windTableParam1, customTableAdapter, "holderNum")
            chartsTablesNew?.addCustomTableAdapter(windTableParam1, customTableAdapter, "holderProportion")

            chartsTablesNew?.bindRefreshView(binding.refreshView)
            chartsTablesNew?.submit()


        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment", throwable)
        }
    }

    /**
     * Open so that a subclass can supply a different column layout for the same data.
     */
    open fun initTableXML() = ConfigXmlRes.xml_table_config_topten_holder_origin //更换xml文件

    /**
     * Default false; a subclass that returns true makes formatColumnValue append % to
     * holderProportion values.
     */
    open fun setPersent(): Boolean = false

    /**
     * Styles cells and handles taps for the columns registered in initTable.
     */
    private val customTableAdapter = object : CustomReportAdapterManager() {

        //股东名称、持股数量、持股比例
        override fun bindHeaderScrolledItemData(itemView: View?, data: List<ReportCell>, columnIndex: Int): Boolean {
            return try {
                // The header is bound by the base class first. A click listener is then attached
                // to every header item it passes in, and each tap opens the notice dialog.
                val result = super.bindHeaderScrolledItemData(itemView, data, columnIndex)
                itemView?.setOnClickListener { v ->
                    showNoticeDialog(v)
                }
                result
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                false
            }
        }
        // Every header gets a plain TextView. Only the holderNum header also gets full-width
        // layout params and a theme-dependent icon on its right side.
        override fun createHeaderScrolledItemView(item: ViewGroup, reportCell: ReportCell?, columnIndex: Int): View? {
            return try {
                val view = TextView(requireContext())
                when {
                    "holderNum".equals(reportCell?.columnKey) -> {
                        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                        val drawable = ResourceUtils2.themeDrawable(
                            MiddlewareResourceIds.indicator_comments_b,
                            MiddlewareResourceIds.indicator_comments_w
                        )
                        drawable?.let {
                            // On a screen where 4dp is 8px, padding is 8 and the gap between text
                            // and icon is 8 / 4 = 2px.
                            val padding = SizeUtils.dp2px(4f)
                            it.setBounds(padding, 0, 0, 0)
                            view.compoundDrawablePadding = (padding / 4)
                            view.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                        }
                    }
                }
                view
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                null
            }
        }
        /**
         * 固定列的样式
         */
        override fun bindFixedItemData(itemView: View?, data: List<ReportCell>, columnIndex: Int): Boolean {
            return try {
                val reportCell = ListUtils.get(data, columnIndex)
                val rowMap = getTableRowParams(reportCell.reportCellItem)
                val holderName = rowMap?.get("holderName")
                val windCode = rowMap?.get("companyCode")
                val code = rowMap?.get("windCode")

                // Styling changes only when windCode is exactly "--". Rows with any other windCode
                // keep the color that the base class gives them.
                if (!TextUtils.isEmpty(code) && TextUtils.equals(code, "--")) {
                    // With a usable companyCode and a holder name, only the total row is set to
                    // the neutral color. A missing name, or a companyCode that is empty or "--",
                    // also gives the neutral color.
                    if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(holderName) && !TextUtils.equals(
                            windCode,
                            "--"
                        )
                    ) {
                        // Spaces are stripped from the name before it is compared with the
                        // localized total string, so a label with spaces inside it still matches.
                        if (ResourceUtils2.getString(StringIds.total) == holderName?.replace(" ", "")?.trim()) {
                            reportCell.columnFormatColor = normalTextColor
                        }
                    } else {
                        reportCell.columnFormatColor = normalTextColor
                    }
                }

                super.bindFixedItemData(itemView, data, columnIndex)
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                false
            }
        }
        /**
         * 可滑动的列的样式
         */
        override fun bindScrolledItemData(itemView: View?, data: List<ReportCell>, columnIndex: Int): Boolean {
            return try {
                val reportCell = ListUtils.get(data, columnIndex)
                val rowMap = getTableRowParams(reportCell.reportCellItem)
                val changeNum = rowMap?.get("holderChange")
                val changeNumDouble =NumberUtils2.parseDouble(changeNum)
                val holderName = rowMap?.get("holderName")
                when {
                    "holderNum".equals(reportCell.columnKey) -> {
                        val extraVal = reportCell.extraValue
                        // A change of exactly 0 adds no number. Otherwise the absolute value is
                        // formatted with 2 decimals, because the label already shows the
                        // direction. Example: a holderChange of -500 with code "3" becomes the
                        // reduce label followed by 500 formatted to 2 decimals.
                        val changStr = if (changeNumDouble == 0.0) {
                            ""
                        } else {
                            NumberFormatter.fixTextOther(Math.abs(changeNumDouble), 2)
                        }
                        // The total row skips the code mapping and always shows the holdings
                        // label, and its extra color is not touched.
                        if (ResourceUtils2.getString(StringIds.total) != holderName?.replace(" ", "")?.trim()) {
                            when {
                                "-1".equals(extraVal) -> {
                                    reportCell.extraFormatColor = normalTextColor
                                    reportCell.extraValue = (ResourceUtils2.getString(StringIds.shareholders_holdings))
                                }
                                "1".equals(extraVal) -> {
                                    reportCell.extraFormatColor = (-40960)
                                    reportCell.extraValue = (ResourceUtils2.getString(StringIds.shareholders_new))
                                }
                                "2".equals(extraVal) -> {
                                    reportCell.extraFormatColor = (-2355200)
                                    reportCell.extraValue = (ResourceUtils2.getString(StringIds.shareholders_add) + changStr)
                                }
                                "3".equals(extraVal) -> {
                                    reportCell.extraFormatColor = (-16347064)
                                    reportCell.extraValue = (ResourceUtils2.getString(StringIds.shareholders_reduce) + changStr)
                                }
                                else -> {
                                    reportCell.extraFormatColor = normalTextColor
                                    reportCell.extraValue = (ResourceUtils2.getString(StringIds.shareholders_holdings))
                                }
                            }
                        } else {
                            reportCell.extraValue = (ResourceUtils2.getString(StringIds.shareholders_holdings))
                        }
                    }
                }
                super.bindScrolledItemData(itemView, data, columnIndex)
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                false
            }
        }

        override fun formatColumnValue(columnKey: String?, cellItem: TableCell, value: String?): String? {
            return try {
                // The % suffix is added only when setPersent() is true, the key is
                // holderProportion and value is non-null. A null value is returned as null.
                if (setPersent() && "holderProportion" == columnKey && value != null) "$value%" else value
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                null
            }
        }

        // Only a tap on column 0 of a single-cell row can navigate. The base class's result is
        // returned in every case.
        override fun onItemClick(
            data: List<ReportCell>?,
            columnIndex: Int,
            rowMap: MutableMap<String, String>?,
        ): Boolean {
            return try {
                val holderName = rowMap?.get("holderName")
                val windCode = rowMap?.get("companyCode")
                val code = rowMap?.get("windCode")

                if (columnIndex == 0) {
                    if (ListUtils.size(data) == 1) {
                        // A null windCode blocks all navigation.
                        if (null != code) {
                            // When windCode is "--" and companyCode is present, the enterprise
                            // page opens, unless companyCode is itself "--".
                            if (!TextUtils.isEmpty(windCode) && TextUtils.equals(code, "--")) {
                                if (!TextUtils.equals(windCode, "--")) {
                                    EnterpriseJumpUtils.jumpToEnterprise(context, windCode)
                                }
                            } else {
                                // In every other case, windCode opens an F5 page, except on the
                                // total row.
                                if (ResourceUtils2.getString(StringIds.total) != holderName?.replace(" ", "")?.trim()) {
                                    F5Session.openF5Page(context, code)
                                }
                            }
                        }
                    }
                }
                super.onItemClick(data, columnIndex, rowMap)
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                false
            }
        }
        /**
         * 显示提示dialog
         */
        private fun showNoticeDialog(v: View) {
            try {
                // The notice text comes from string resources, and its confirm button only closes
                // the dialog.
                val alertDialog = CommonAlertDialog.createDialog(
                    ResourceUtils2.getString(StringIds.tips),
                    ResourceUtils2.getString(StringIds.top_ten_notice_change)
                )

                alertDialog.setConformListener { view ->
                    dismissDialog(alertDialog, view)
                }
                val topActivity = ActivityUtils.getTopActivity()
                // The dialog is shown only when the current top activity is a FragmentActivity;
                // otherwise nothing appears.
                if (topActivity !is FragmentActivity) {
                    return
                }
                alertDialog.showDialog(this@ConfigTenHolderDetailOriginFragment.requireActivity())
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                return
            }
        }

        // A failure to dismiss is logged and ignored, so the confirm tap never crashes.
        private fun dismissDialog(alertDialog: CommonAlertDialog, v: View?) {
            return try {
                alertDialog.dismiss()
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment\$customTableAdapter\$1", throwable)
                return
            }
        }
    }
}
