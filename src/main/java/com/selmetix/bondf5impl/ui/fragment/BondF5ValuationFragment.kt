/*
 * Shows the bond's valuation list by sending a ValuationRequest through the shared
 * BondF5SameIssuerViewModel and rendering each ValuationOutModel result. loadData sends the
 * request with false and refreshData sends it with true. doInit wires the adapter and layout
 * before any result arrives, and the observer then updates only visibility and items.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmetix.bondbase.view.manager.HorizontalScrollableLinearLayoutManager
import com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel
import com.selmetix.f5.header.fragment.F5BaseFragment
import com.selmetix.log.log1.Logger
import databinding.FragmentValuationBinding
import melsarel.model.ValuationOutModel
import melsarel.model.ValuationRequest
import res.LayoutRes2

class BondF5ValuationFragment : F5BaseFragment<BondF5SameIssuerViewModel>(LayoutRes2.bond_f5_fragment_valuation) {
    override fun getViewModelClass(): Class<BondF5SameIssuerViewModel> {
        return BondF5SameIssuerViewModel::class.java
    }

    override fun loadData() {
        try {
            sendAction(ValuationRequest::class.java, ValuationRequest(false))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationFragment", e)
        }
    }

    override fun refreshData() {
        try {
            sendAction(ValuationRequest::class.java, ValuationRequest(true))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationFragment", e)
        }
    }

    override fun onPrepare() {}

    override fun doInit() {
        try {
            // With no view yet, doInit returns before anything is bound or observed.
            val view = view ?: return
            val layoutRelated = FragmentValuationBinding.bind(view)
            // The adapter and layout manager are attached up front, so nothing here depends on a
            // result's content, unlike the detail screen.
            val valuationAdapter = BondF5ValuationAdapter()
            layoutRelated.loadingView.visibility = View.VISIBLE
            layoutRelated.recyclerView.adapter = valuationAdapter
            // The layout manager is given the title row together with the list, the same pairing
            // the detail screen uses for its embedded layout.
            layoutRelated.recyclerView.layoutManager = HorizontalScrollableLinearLayoutManager(layoutRelated.recyclerView, layoutRelated.layoutValuationTitles.root, LinearLayoutManager.VERTICAL)
            observerByOnce(ValuationOutModel::class.java) {
                try {
                    val isEmptyList = it.items.isEmpty()
                    layoutRelated.loadingView.visibility = View.GONE
                    // An empty result still hides the loading view and shows the empty view, and
                    // its items are still passed to the adapter.
                    layoutRelated.emptyView.visibility = if (isEmptyList) View.VISIBLE else View.GONE
                    valuationAdapter.setItems(it.items)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationFragment\$doInit\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationFragment", e)
        }
    }
}
