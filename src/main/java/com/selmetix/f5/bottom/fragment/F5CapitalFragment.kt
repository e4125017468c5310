/*
 * Fills ll_content with a layout resolved from windCode and this class's simple name. Setup and
 * refresh go to the F5BusinessManager singleton, with refresh keyed by windCode. loadData posts
 * F5ShareActionModel(2).
 */
package com.selmetix.f5.bottom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selmetix.f5.bottom.business.F5BusinessManager
import com.selmetix.f5.bottom.model.F5ShareActionModel
import com.selmetix.f5.header.fragment.F5BaseFragment
import res.IdRes2
import res.LayoutIds
import res.LayoutResolver
import viewmodel.CapitalViewModel

class F5CapitalFragment : F5BaseFragment<CapitalViewModel>(LayoutIds.layout_fragment_f5_capital) {
    override fun getViewModelClass(): Class<CapitalViewModel> {
        return CapitalViewModel::class.java
    }

    override fun inflateContent() {
        val layoutId = LayoutResolver.resolveLayoutId(windCode, javaClass.simpleName)
        // A resolver result of 0 means no layout, so nothing is inflated; otherwise the layout is
        // inflated into ll_content and attached there.
        if (layoutId != 0) {
            val view = requireView().findViewById<ViewGroup>(IdRes2.ll_content)
            LayoutInflater.from(requireContext()).inflate(layoutId, view, true)
        }
    }

    override fun initBusiness() {
        F5BusinessManager.getInstance().initialize()
    }

    override fun refreshBusiness() {
        F5BusinessManager.getInstance().refresh(windCode)
    }

    override fun loadData() {
        postEvent(F5ShareActionModel::class.java, F5ShareActionModel(2))
    }
}
