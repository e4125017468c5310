package windinfo.android.bussiness.stockFundMarket

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.ResourceUtils2
import app.ids.StringRes2

/**
 * The bond tab of the stock, bond and fund market page (StockFundWelmeVanActivity): four cards
 * that MarketOverViewBondViewModel fills from the fixed-income server, the Chinese bond market's
 * size this year, ten years of its outstanding face value (and its share of GDP), the local
 * government financing bonds by remaining maturity, and the custody volume by month with the last
 * month's increase. A card whose answer is empty shows "no data".
 */
class MarketOverViewBondFragment : Fragment() {

    private lateinit var viewModel: MarketOverViewBondViewModel
    private lateinit var scaleCard: LinearLayout
    private lateinit var balanceCard: LinearLayout
    private lateinit var localDebtCard: LinearLayout
    private lateinit var custodyCard: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        scaleCard = card(column)
        balanceCard = card(column)
        localDebtCard = card(column)
        custodyCard = card(column)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[MarketOverViewBondViewModel::class.java]
        viewModel.scaleOverExposed.observe(viewLifecycleOwner) { model ->
            show(scaleCard, StringRes2.bond_scale_overview, if (model?.surfaceTotal == null && model?.issueTotal == null) emptyList() else listOf(
                line(ResourceUtils2.getString(StringRes2.bond_scale_total), model.surfaceTotal),
                line(ResourceUtils2.getString(StringRes2.bond_scale_issue), model.issueTotal),
                model.date ?: ""
            ))
        }
        viewModel.bondBalanceExposed.observe(viewLifecycleOwner) { model ->
            val dates = model?.date ?: emptyList()
            show(balanceCard, StringRes2.bond_balance_ten_year, dates.mapIndexed { i, date ->
                line(date, "${model.surfaceTotal?.getOrNull(i) ?: "--"} / ${model.surfaceTotalDivGdp?.getOrNull(i) ?: "--"}")
            })
        }
        viewModel.localDebtExposed.observe(viewLifecycleOwner) { model ->
            val bands = model?.date ?: emptyList()
            show(localDebtCard, StringRes2.local_debt_maturity, if (bands.isEmpty()) emptyList() else
                listOf(model.allSurfaceTotal ?: "--") + bands.mapIndexed { i, band -> line(band, model.surfaceTotal?.getOrNull(i)?.toString()) })
        }
        viewModel.custodyIncreaseExposed.observe(viewLifecycleOwner) { model ->
            val months = model?.date ?: emptyList()
            show(custodyCard, StringRes2.custody_increase, if (months.isEmpty()) emptyList() else
                months.mapIndexed { i, month -> line(month, model.sum?.getOrNull(i)?.toString()) } +
                    line(ResourceUtils2.getString(StringRes2.custody_increase_last), model.increase))
        }
        viewModel.requestBondSizeData()
        viewModel.requestLocalDebt(LOCAL_DEBT_TYPE)
        viewModel.requestCustodyIncrease(CUSTODY_METHOD)
    }

    private fun card(parent: LinearLayout): LinearLayout {
        val pad = (12 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
            parent.addView(this)
        }
    }

    private fun line(label: String, value: String?): String = "$label  ${value ?: "--"}"

    /** The card's title, then its lines; "no data" when it has none. */
    private fun show(card: LinearLayout, titleRes: Int, lines: List<String>) {
        card.removeAllViews()
        card.addView(TextView(requireContext()).apply {
            text = ResourceUtils2.getString(titleRes)
            setTypeface(typeface, Typeface.BOLD)
        })
        (lines.ifEmpty { listOf(ResourceUtils2.getString(StringRes2.no_data)) }).forEach { text ->
            card.addView(TextView(requireContext()).apply { this.text = text })
        }
    }

    companion object {
        /** The custody volume shown: the Shanghai Clearing House's, the one alias the view model names. */
        const val CUSTODY_METHOD = "GetCustodyVolumeBySHCH"
        /** The local government financing bonds' type code on the fixed-income server (this build's guess). */
        const val LOCAL_DEBT_TYPE = "LGFV"
    }
}
