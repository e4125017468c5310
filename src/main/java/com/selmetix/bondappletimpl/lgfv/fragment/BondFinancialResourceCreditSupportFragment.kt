/*
 * Shows a two-part report table of credit-support figures for one chosen area and a set of bank
 * types, and reloads it when the area, the bank-type selection, the sort rule or the base-class
 * status changes. onActivityCreated builds the binding, then the fragment's view model, the item
 * adapter, the views and the observers, in that order. Area and bank-type choices come from view
 * models scoped to the host activity, and the fragment copies them into its own view model before
 * each reload. reload sends the column keys and current sort rule to requestData, and resultRows
 * brings the rows back to the report view. Most methods wrap their body in runCatching and log
 * failures rather than throwing.
 */
package com.selmetix.bondappletimpl.lgfv.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import res.ConfigIds
import com.selmetix.base.BaseFragment
import com.selmetix.bondappletimpl.lgfv.activity.BondFinancialResourceCreditSupportDetailActivity
import com.selmetix.bondappletimpl.lgfv.adapter.BondLGFVDebtBaseAdapter
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVFinancialResourceBankType
import com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVAreaViewModel
import com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvActivityViewModel
import com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvBaseSimpleViewModel
import com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvFinancialResourceCreditSupportViewModel
import com.selmetix.bondappletimpl.progressissuance.model.LoadState
import com.selmetix.bondbase.view.area.fragment.BondAreaSheetDialogFragment
import com.selmetix.bondbase.view.area.model.AreaNode
import com.selmetix.log.log1.Logger
import d9.AutoDisposer
import app.config.ResourceUtils2
import ui.wui.report.config.OnItemClickListener
import ui.wui.report.model.ReportCell

/**
 * Open so subclasses can swap the view model through getViewModelClass and override the hooks;
 * selectArea, bankTypesViewModelOnChanged and openDetail cast the view model to the credit-support
 * type.
 */
public open class BondFinancialResourceCreditSupportFragment : BaseFragment() {
    /**
     * Assigned in onActivityCreated; reading it earlier throws, and the surrounding runCatching
     * only logs that.
     */
    lateinit var binding: AutoDisposer
    
    /**
     * Scoped to this fragment and set by initViewModel; every other init step reads it.
     */
    lateinit var viewModel: BondLgfvBaseSimpleViewModel
    
    lateinit var itemAdapter: BondLGFVDebtBaseAdapter
    
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance and its
     * current area.
     */
    val areaViewModel: BondLGFVAreaViewModel by activityViewModels()
    
    val activityViewModel: BondLgfvActivityViewModel by activityViewModels()
    
    /**
     * Empty until the adapter reports a sort; every request sends the current value.
     */
    private var sortRule: String = ""
    
    /**
     * Code of the last area applied; empty means none yet.
     */
    var areaCode: String = ""
    
    // The first onResume after creation does not trigger a reload
    private var skipResume: Boolean = true
    
    private fun setSortRule(sortRule: String) {
        runCatching { this.sortRule = sortRule }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    /**
     * Returns null only if building the listener throws, and the adapter is then given null.
     */
    private fun createItemClickListener(): OnItemClickListener? {
        return runCatching {
            OnItemClickListener { _, list, _, position ->
                runCatching {
                    if (list == null) return@runCatching
                    // A non-ReportCell element throws ClassCastException here, which is logged and
                    // opens nothing.
                    val reportCell = list[position] as ReportCell
                    val bean = reportCell.cellData
                    // Only String cell data opens the detail screen; any other type is ignored.
                    if (bean is String) openDetail(bean)
                }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }.getOrNull()
    }
    
    private fun initData() {
        runCatching {
            // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
            areaViewModel.getCurrentArea().observe(this@BondFinancialResourceCreditSupportFragment.viewLifecycleOwner) { areaNode ->
                runCatching {
                    areaNode?.let {
                        // Skips repeat emissions: if area "A" arrives twice, the second is
                        // ignored. The first emission always passes because areaCode starts empty.
                        if (!TextUtils.isEmpty(this@BondFinancialResourceCreditSupportFragment.areaCode) && this@BondFinancialResourceCreditSupportFragment.areaCode == it.code) return@let
                        this@BondFinancialResourceCreditSupportFragment.areaCode = it.code
                        // The area must be set before reload so that the request carries the new
                        // area.
                        this@BondFinancialResourceCreditSupportFragment.selectArea(it)
                        this@BondFinancialResourceCreditSupportFragment.reload()
                        // Scrolls both axes back to the start so new data is shown from its first
                        // row and column.
                        this@BondFinancialResourceCreditSupportFragment.binding.reportView.scrollToZeroItem()
                        this@BondFinancialResourceCreditSupportFragment.binding.reportView.getHorizontalRecyclerView().scrollToPosition(0)
                    }
                }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment\$initData\$1", it) }
            }
            this.viewModel.resultRows.observe(this.viewLifecycleOwner) { data ->
                runCatching {
                    // Splits each row: row [name, x, y] puts name in the fixed first column and
                    // [x, y] in the scrolling part.
                    this.binding.reportView.setContentData(data.map { it[0] }, data.map { it.subList(1, it.size) }, false)
                    if (data.isEmpty()) this.binding.reportView.showNoDataView() else this.binding.reportView.hideNoDataView()
                }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment\$initData\$2", it) }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    private fun initReportView() {
        runCatching {
            this.binding.reportView.setWindItemAdapter(this.itemAdapter)
            // The first column name becomes the fixed header cell. Each remaining name is paired
            // with the key at the same offset: names [N, A, B] and keys [n, a, b] give N fixed,
            // then A/a and B/b. If names or keys are null, !! throws, the failure is logged and no
            // header is set.
            this.binding.reportView.setHeaderData(listOf(ReportCell().apply { setColumnFormatValue(this@BondFinancialResourceCreditSupportFragment.viewModel.getColumnNames()!![0]) }), this.viewModel.getColumnNames()!!.subList(1, this.viewModel.getColumnNames()!!.size).mapIndexed { index, name ->
                ReportCell().apply {
                    setColumnFormatValue(name)
                    setColumnKey(this@BondFinancialResourceCreditSupportFragment.viewModel.getColumnKeys()!!.subList(1, this@BondFinancialResourceCreditSupportFragment.viewModel.getColumnKeys()!!.size)[index])
                }
            })
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    private fun initView() {
        runCatching {
            this.viewModel.loadState.observe(this.viewLifecycleOwner) { loadState ->
                runCatching {
                    // The progress view is shown only while the fragment is resumed; every other
                    // state hides it.
                    if (loadState == LoadState.Loading) {
                        if (this.isResumed) showProgressMum()
                    } else hideProgressMum()
                }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment\$initView\$1", it) }
            }
            initBankTypeSelect()
            initReportView()
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public open fun selectArea(areaNode: AreaNode) {
        runCatching { (this.viewModel as BondLgfvFinancialResourceCreditSupportViewModel).setArea(areaNode) }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public open fun bankTypesViewModelOnChanged(list: List<AreaNode>) {
        runCatching {
            (this.viewModel as BondLgfvFinancialResourceCreditSupportViewModel).setBankTypes(list.joinToString(",") { it.code })
            // The "all" label is used only when the first node is All. Otherwise the count fills
            // the format, so three nodes put "3" into the selected text.
            if (list.isNotEmpty() && list[0].code == BondLGFVFinancialResourceBankType.All.getCode()) {
                binding.bankTypeText.setText(ResourceUtils2.getString(ConfigIds.bond_applet_lgfv_financial_credit_support_all))
            } else {
                binding.bankTypeText.setText(String.format(ResourceUtils2.getString(ConfigIds.bond_applet_lgfv_financial_credit_support_selected), list.size.toString()))
            }
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    /**
     * True when the rows are null or empty. If the check fails, it returns false, so onResume does
     * not reload.
     */
    public open fun isDataEmpty(): Boolean {
        return runCatching { 
            val list = viewModel.resultRows.value
            if (!list.isNullOrEmpty()) return@runCatching false
            true
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }.getOrDefault(false)
    }
    
    public open fun initBankTypeSelect() {
        runCatching {
            // Offers every bank type except All and PolicyBanks.
            this.activityViewModel.setNodeCodes(BondLGFVFinancialResourceBankType.values().filter {
                it != BondLGFVFinancialResourceBankType.All && it != BondLGFVFinancialResourceBankType.PolicyBanks
            }.map { it.getCode() })
            // Each emission updates the view model and label and then reloads. LiveData also
            // delivers the current value when observation starts, if one is set.
            this.activityViewModel.getSelectedNodes().observe(this.viewLifecycleOwner) { areaNodes ->
                runCatching {
                    this.bankTypesViewModelOnChanged(areaNodes)
                    this.reload()
                }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment\$initBankTypeSelect\$3", it) }
            }
            binding.bankTypeLayout.setOnClickListener {
                // Opened on the child fragment manager, so the dialog is tied to this fragment.
                runCatching { BondAreaSheetDialogFragment.show(BondLGFVBankTypeListDialogFragment(), childFragmentManager) }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    fun initItemAdapter() {
        runCatching { 
            // The lambda gets the new sort rule from the adapter's column widths, weights and
            // flags.
            val adapter = BondLGFVDebtBaseAdapter(this.viewModel.getColumnWidths(), this.viewModel.getColumnWeights(), this.viewModel.getColumnFlags()) {
                runCatching {
                    this.binding.reportView.notifyDataSetChanged()
                    // Stored before reload, because reload reads sortRule when it builds the
                    // request.
                    setSortRule(it)
                    reload(true)
                }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment\$initItemAdapter\$1", it) }
            }
            adapter.setItemClickListener(createItemClickListener())
            this.itemAdapter = adapter
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public open fun openDetail(cellData: String) {
        runCatching { 
            // For a subclass whose view model is another type, this cast throws, the failure is
            // logged and nothing opens.
            val viewModel = this.viewModel as BondLgfvFinancialResourceCreditSupportViewModel
            BondFinancialResourceCreditSupportDetailActivity.start(requireContext(), viewModel.getAreaParam(), viewModel.getBankTypeParam(), cellData)
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    fun reload(reloadBySort: Boolean = false) {
        // If the column keys are null, !! throws, the failure is logged and no request is sent.
        runCatching { this.viewModel.requestData(this.viewModel.getColumnKeys()!!, sortRule, reloadBySort) }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public open fun getViewModelClass(): Class<out BondLgfvBaseSimpleViewModel> {
        return BondLgfvFinancialResourceCreditSupportViewModel::class.java
    }
    
    fun initViewModel() {
        // Uses this fragment's own store, unlike the activity-scoped area and bank-type view
        // models.
        runCatching { this.viewModel = ViewModelProvider(this.viewModelStore, this.defaultViewModelProviderFactory).get(getViewModelClass()) }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        runCatching {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            this.binding = AutoDisposer.inflate(layoutInflater)
            setContentView(this.binding.getRoot())
            // initItemAdapter reads column settings from the view model, initView hands the
            // adapter to the report view, and initData observes once the views are set up, so this
            // order must hold.
            initViewModel()
            initItemAdapter()
            initView()
            initData()
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public override fun onResume() {
        runCatching { 
            super.onResume()
            // The entry load comes from the area and bank-type observers. Later resumes reload
            // only when no rows are held, so a filled table keeps its data.
            if (this.skipResume) {
                this.skipResume = false
                return
            }
            if (isDataEmpty()) reload()
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
    
    public override fun onSkyStatusChange(status: Int, detailMsg: String?) {
        runCatching { 
            super.onSkyStatusChange(status, detailMsg)
            // Only status 0 reloads; other values go only to the base class.
            if (status == 0) reload()
        }.onFailure { Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment", it) }
    }
}
