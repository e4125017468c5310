/*
 * A report table adapter that picks either a plain TextView or a MultiItemViewByColor for each
 * cell, based on colorMode, and handles cells whose formatted value contains the marker "report
 * name=". For such cells the text shown is cut at the first "report", the text is colored blue,
 * and a click opens ConfigProfitSheetDetailFragment with the part from "report" onward. Call
 * setColorMode before views are created, because both view creation and tableMultiplexType read
 * the flag. Each override catches any Throwable, logs it and returns false, null or 0.
 */
package wind.android.f9.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.selmetix.log.log1.Logger

import res.R

import table.TableCell

import app.config.ListUtils
import app.config.ResourceUtils2

import ui.wui.report.config.IWindConfigReportAdapter
import ui.wui.report.model.ReportCell
import ui.wui.report.model.ReportColumn

import wind.android.f9.fragment.ConfigProfitSheetDetailFragment
import wind.android.f9.view.MultiItemViewByColor

/**
 * column lists the column keys that get holder type 99 when colorMode is off.
 */
open class ProfitSheetReportFixedDataByColor(private val childFragmentManager: FragmentManager,
                                             private val column: List<String>,
                                             private val context: Context?) : IWindConfigReportAdapter {
    /**
     * 是否支持单纯的颜色填充
     */
    private var colorMode = true

    fun setColorMode(colorMode: Boolean) {
        try {
            this.colorMode = colorMode
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
        }
    }


    override fun bindFixedItemData(itemView: View?, data: List<ReportCell>?, columnIndex: Int): Boolean {
        try {
            return if (itemView is MultiItemViewByColor) {
                // A null data list passes a null cell to the view; an out-of-range index throws,
                // is caught, and the method returns false.
                itemView.bindReportCell(data?.get(columnIndex))
                true
            } else {
                super.bindFixedItemData(itemView, data, columnIndex)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            return false
        }
    }

    override fun bindScrolledItemData(itemView: View?, data: List<ReportCell>?, columnIndex: Int): Boolean {
        try {
            // If getItem yields null, the non-null cast throws and the method returns false.
            val bind = ListUtils.getItem(data, columnIndex) as ReportCell
            // The marker check runs before the MultiItemViewByColor branch, and a TextView holding
            // a marker cell gets a blue color chosen from two theme resources.
            return if (bind.columnFormatValue?.contains("report name=") == true &&
                    itemView is TextView) {
                itemView.setTextColor(ResourceUtils2.getThemeColor(R.color.default_txt_blue_b, R.color.default_txt_blue_w))
                true
            } else if (itemView is MultiItemViewByColor) {
                itemView.setTextColor(data?.get(columnIndex))
                true
            } else {
                super.bindScrolledItemData(itemView, data, columnIndex)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            return false
        }
    }

    override fun createFixedItemView(item: ViewGroup?, reportCell: ReportCell?, columnIndex: Int): View? {
        try {
            //非colorMode且包含reportCellItem时使用MultiItemViewByColor, 否则返回 TextView
            return if (!colorMode && reportCell?.reportCellItem != null) {
                MultiItemViewByColor(context = context)
            } else {
                TextView(context)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            return null
        }
    }

    override fun createScrolledItemView(item: ViewGroup?, reportCell: ReportCell?, columnIndex: Int): View? {
        try {
            //非colorMode时可滚动的部分使用MultiItemViewByColor
            return if (!colorMode) {
                MultiItemViewByColor(context = context)
            } else {
                TextView(context)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            return null
        }
    }

    override fun formatColumnValue(columnKey: String?, cellItem: TableCell?, value: String?): String? {
        try {
            var profitCellValue = value
            // 只显示"report"之前的部分
            if (value?.contains("report name=") == true) {
                val map = if (value != null) {
                    value.split("report")
                } else {
                    null
                }
                profitCellValue = if (map != null) {
                    val firstArrayNeedString = map[0]
                    if (firstArrayNeedString != null) {
                        firstArrayNeedString
                    } else ""
                } else {
                    ""
                }
            }
            return profitCellValue
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            return null
        }
    }

    override fun onItemClick(data: List<ReportCell>?, columnIndex: Int, rowPramsMap: MutableMap<String, String>?): Boolean {
        try {
            val bindData = data?.get(columnIndex)
            val columnFormatValue = bindData?.columnFormatValue
            return if (columnFormatValue?.contains("report name=") == true) {
                // Example: "12.3report name=x" gives segment " name=x", which is prefixed again to
                // "report name=x" and passed to the dialog.
                val map = columnFormatValue.split("report")
                val firstArrayNeedString = map[1]
                val text = "report$firstArrayNeedString"
                val dialog = ConfigProfitSheetDetailFragment(text)
                // The dialog is shown on the child FragmentManager given to the constructor, under
                // a fixed tag.
                dialog.show(childFragmentManager, "MyDialogFragmentTag")
                true
            } else {
                super.onItemClick(data, columnIndex, rowPramsMap)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            return false
        }
    }

    /**
     * holder类型: 非colorMode且列在column中时为99, 否则使用默认类型
     */
    override fun tableMultiplexType(reportColumn: ReportColumn?): Int {
        try {
            // Example: with colorMode false and a columnKey found in column, the result is 99. A
            // null reportColumn matches nothing, so the default type is used.
            return if (!colorMode && column.contains(reportColumn?.columnKey)) {
                99
            } else {
                super.tableMultiplexType(reportColumn)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.ProfitSheetReportFixedDataByColor", e)
            // On failure, 0 is returned as the holder type.
            return 0
        }
    }
}
