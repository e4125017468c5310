package com.selmetix.f5.bottom.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.ResourceUtils2
import com.selmetix.f5.header.fragment.F5BaseFragment
import res.LayoutIds
import res.StringIds
import wind.android.f9.presenters.GoodsContractHoldingPresenter
import windinfo.android.brimelin.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One tab of the institutional holding pager (F5HolderMainAdapter): the members' ranking of one
 * holding kind (the argument "type", a label of GroupReportService) for the futures contract given
 * under F5_WIND_CODE, on the latest day that has data. GoodsContractHoldingPresenter answers both:
 * the latest day of the contract's ranking in the last [DATE_RANGE_DAYS] days (loadVolumeDate),
 * then that day's holding ranking (loadHoldingRanking), shown a row per member (rank, name,
 * holding, change) and the day's total; when either fails the tab shows its "no data" line. The
 * fragment manager recreates a tab through the no-argument constructor, which takes the futures
 * layout (both layouts hold the same views).
 */
class F5InstitutionalItemFragment(layoutId: Int = LayoutIds.future_institutional_holder_item_view) : Fragment(layoutId), GoodsContractHoldingPresenter.HoldingCallback {
    private var presenter: GoodsContractHoldingPresenter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windCode = arguments?.getString(F5BaseFragment.F5_WIND_CODE) ?: ""
        val holding = GoodsContractHoldingPresenter(this)
        presenter = holding
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        val end = Calendar.getInstance()
        val begin = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -DATE_RANGE_DAYS) }
        holding.loadVolumeDate(windCode, format.format(begin.time), format.format(end.time),
            arguments?.getString("type") ?: "", BY_CONTRACT, object : GoodsContractHoldingPresenter.VolumeCallback {
                override fun onSuccess(updateDate: String, date: String, type: String) {
                    presenter?.loadHoldingRanking(windCode, updateDate, updateDate, type, BY_CONTRACT)
                }

                override fun onError(date: String, type: String) {
                    this@F5InstitutionalItemFragment.onError(date, type)
                }
            })
    }

    override fun onSuccess(result: List<List<String>>?, date: String, type: String) {
        view?.post { showRanking(result, date) }
    }

    override fun onError(date: String, type: String) {
        view?.post { showRanking(null, date) }
    }

    /** The day and its rows; the last row, of one cell, is the day's total. */
    private fun showRanking(rows: List<List<String>>?, date: String) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.institutional_date).text = date
        val list = root.findViewById<LinearLayout>(R.id.institutional_rows)
        list.removeAllViews()
        rows.orEmpty().forEach { row ->
            list.addView(TextView(root.context).apply {
                text = if (row.size == 1) ResourceUtils2.getString(StringIds.today_total) + "  " + row[0]
                else row.take(4).joinToString("  ")
            })
        }
        root.findViewById<View>(R.id.institutional_no_data).visibility =
            if (rows.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        presenter?.view = null
        presenter = null
        super.onDestroyView()
    }

    companion object {
        /** How far back the latest day with a ranking is looked for. */
        const val DATE_RANGE_DAYS = 30

        /** The presenter's category for a query by contract (not by product). */
        const val BY_CONTRACT = 0
    }
}
