package wind.android.f9.bankbusiness.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import ui.wui.report.config.ConfigReportEngine

/**
 * A bank F9 report as a list: setTitle reads the page's configuration (its title and columns, each
 * the reply's column name and the column's title), loadReport asks the report service for the
 * report and shows a row per reply row, its values under the configured columns ("--" for a column
 * the reply lacks). Until the reply comes, and when it has no rows, the list shows "暂无数据".
 * A page that does more with the rows hears them in onReportRows.
 */
open class BankF9ReportListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var columns: List<Pair<String, String>> = emptyList()
    protected val titleView = TextView(context)
    private val rowsView = LinearLayout(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(rowsView)
        rowsView.orientation = VERTICAL
        showRows(emptyList())
    }

    fun setTitle(xmlRes: Int) {
        val (title, columns, _) = ConfigReportEngine.readColumns(context, xmlRes)
        titleView.text = title
        this.columns = columns
        showRows(emptyList())
    }

    fun loadReport(command: String) {
        SkyFund.requestReport(command, SkyLogInfo("银行F9报表"), object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult?) {
                val names = result?.nameMap ?: emptyMap<String, Int>()
                val rows = (result?.data ?: arrayListOf<Any>()).filterIsInstance<List<*>>().map { row ->
                    columns.map { (key, _) -> names[key]?.let { row.getOrNull(it)?.toString() } ?: "--" }
                }
                post {
                    showRows(rows)
                    onReportRows(rows)
                }
            }

            override fun OnSkyError(code: Int, serialNum: Int) {
                Logger.getInstance().writeLog("BankF9ReportListView", "report error $code")
            }
        })
    }

    /** The rows of an answer as the list shows them, on the main thread; nothing more by default. */
    protected open fun onReportRows(rows: List<List<String>>) {
    }

    private fun showRows(rows: List<List<String>>) {
        rowsView.removeAllViews()
        if (rows.isEmpty()) {
            rowsView.addView(TextView(context).apply { text = "暂无数据"; gravity = Gravity.CENTER })
            return
        }
        rowsView.addView(line(columns.map { it.second }))
        rows.forEach { rowsView.addView(line(it)) }
    }

    private fun line(texts: List<String>) = LinearLayout(context).apply {
        texts.forEach { addView(TextView(context).apply { text = it }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }
}
