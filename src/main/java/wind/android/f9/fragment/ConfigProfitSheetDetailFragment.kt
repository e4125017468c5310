package wind.android.f9.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult

/**
 * The detail of a profit sheet cell, as a dialog: the report that the cell names (command, a
 * "report name=..." text) asked of the sky server, shown as a table of its answer's columns; an
 * answer without rows shows "暂无数据".
 */
class ConfigProfitSheetDetailFragment() : DialogFragment() {
    // The command is kept in the arguments, so the dialog the system makes again asks for the same report.
    constructor(command: String) : this() {
        arguments = Bundle().apply { putString("command", command) }
    }

    private val command get() = requireArguments().getString("command")

    private lateinit var rowsView: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        rowsView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return ScrollView(context).apply { addView(rowsView) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SkyFund.requestReport(command, SkyLogInfo("利润表明细"), object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult?) {
                val names = result?.nameMap.orEmpty().entries.sortedBy { it.value }
                val rows = (result?.data ?: arrayListOf<Any>()).filterIsInstance<List<*>>().map { row ->
                    names.map { (_, index) -> row.getOrNull(index)?.toString() ?: "--" }
                }
                view.post { showRows(names.map { it.key }, rows) }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                Logger.getInstance().writeLog("ConfigProfitSheetDetailFragment", "report error $errorNo")
                view.post { showRows(emptyList(), emptyList()) }
            }
        })
    }

    private fun showRows(titles: List<String>, rows: List<List<String>>) {
        if (!isAdded) {
            return
        }
        rowsView.removeAllViews()
        if (rows.isEmpty()) {
            rowsView.addView(TextView(requireContext()).apply { text = "暂无数据"; gravity = Gravity.CENTER })
            return
        }
        rowsView.addView(line(titles))
        rows.forEach { rowsView.addView(line(it)) }
    }

    private fun line(texts: List<String>) = LinearLayout(requireContext()).apply {
        texts.forEach {
            addView(TextView(context).apply { text = it }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
