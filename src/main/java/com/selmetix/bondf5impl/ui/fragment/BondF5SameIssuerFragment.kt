/*
 * Shows a paged, sortable report of bonds from one issuer, with filters for bond type, market and
 * matured state. User actions call loadData or loadMore, and both post a SameIssuerQuery event.
 * Replies come back as SameIssuerBondTypesInModel, which supplies the type options and issuer key
 * and is taken only once, and as SameIssuerOutModel, which carries the report rows. The fields
 * marketType, filterFlag, bondTypes, issuerKey and pageNo are read when a query is built and
 * checked when its reply arrives. windCodes mirrors the row order so that a tapped row can open
 * its detail page.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.os.Bundle
import android.view.View
import melsarel.model.SameIssuerBondTypesInModel
import melsarel.model.SameIssuerOutModel
import melsarel.model.SameIssuerQuery
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.bondf5impl.adapter.BondF5SameIssuerAdapter
import com.selmetix.bondf5impl.business.BondF5SameIssuerBusiness
import com.selmetix.bondf5impl.business.model.SameIssuerBondTypeBean
import com.selmetix.bondf5impl.business.model.SameIssuerMarketType
import com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.header.fragment.F5BaseFragment
import databinding.BondF5SameIssuerBinding
import app.config.ResourceUtils2
import res.LayoutRes2
import res.StringRes2
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.data.WFilterMode
import ui.wui.report.model.ReportCell

class BondF5SameIssuerFragment :
    F5BaseFragment<BondF5SameIssuerViewModel>(LayoutRes2.bond_f5_fragment_same_issuer) {

    lateinit var binding: BondF5SameIssuerBinding

    /**
     * Holds the row codes in display order, one per report row at the same index. It stays null
     * until the first page arrives, is replaced on page 1 and is appended to on later pages.
     */
    private var windCodes: MutableList<String>? = null

    /**
     * Sent in every query and compared with the reply's maturedType. It starts at 1 while the
     * check box starts unchecked, so a checked box always goes with 0.
     */
    private var filterFlag = 1 // 0仅存续 1 全部

    /**
     * Holds the last page confirmed by a reply. loadData resets it to 1, while loadMore asks for
     * pageNo + 1 and leaves it unchanged until that reply sets it.
     */
    var pageNo = 1
    /**
     * Also serves as the full-page test: a reply of 20 rows keeps load-more enabled, and a reply
     * of 13 rows ends it.
     */
    val pageSize = 20

    var sortRule = ""

    /**
     * A sort change stores the new rule and reloads from page 1 with reloadBySort set to true.
     */
    private val adapter = BondF5SameIssuerAdapter {
        binding.reportView.notifyDataSetChanged()
        sortRule = it
        loadData(true, sortRule, true)
    }

    private var marketType: SameIssuerMarketType = SameIssuerMarketType.All

    /**
     * Filled once from the first non-empty types reply. The filter callback then flips each
     * entry's defaultCheck in place, and the whole list is sent with every query.
     */
    var bondTypes: MutableList<SameIssuerBondTypeBean> = mutableListOf()

    /**
     * Stays empty until the types reply arrives, so the first query from doInit is sent with an
     * empty key.
     */
    var issuerKey = ""

    // region lifecycle
    override fun doInit() {
        val rootView = view ?: return
        binding = BondF5SameIssuerBinding.bind(rootView)
        initView()
        // Ignores empty replies and any reply that comes after bondTypes is filled. This builds
        // the filter only once and keeps later replies from overwriting the user's checks.
        observeEvent(SameIssuerBondTypesInModel::class.java) { it ->
            hideProgress()
            if (it.data.isEmpty()) {
                return@observeEvent
            }
            if (bondTypes.isNotEmpty()) {
                return@observeEvent
            }
            bondTypes.clear()
            bondTypes.addAll(it.data)
            issuerKey = it.companyId
            initBondTypeFilter()
        }

        observeEvent(SameIssuerOutModel::class.java) { it ->
            hideProgress()
            // Drops a reply made under a different market or matured filter than the current one.
            // The progress view has already been hidden by this point.
            if (marketType == it.placeType && filterFlag == it.maturedType) {
                binding.reportView.loadMoreComplete(it.data.size == pageSize)
                pageNo = it.pageno

                if (it.pageno == 1) { // 第一页数据
                    // A page 1 whose codes match the current list in the same order is skipped, so
                    // an identical result neither rebuilds the table nor resets its scroll.
                    if (isSameWindCodeList(it.windCodes, windCodes)) {
                        return@observeEvent
                    }
                    // Each row's first cell goes to the fixed column and the rest go to the
                    // scrolling columns. The third argument is false for a sort reload.
                    binding.reportView.setContentData(
                        it.data.map { list ->
                            list[0]
                        },
                        it.data.map { list ->
                            list.subList(1, list.size)
                        },
                        it.reloadBySort.not()
                    )
                    // A filter reload returns both the rows and the header to the far left. A sort
                    // reload only jumps back to the first row and keeps the horizontal offset.
                    if (!it.reloadBySort) {
                        binding.reportView.horizontalRecyclerView.scrollToPosition(0)
                        binding.reportView.horizontalRecyclerView.scrollTo(0, 0)
                        binding.reportView.headerScrollLayout.syncScrollTo(0, 0)
                    } else {
                        binding.reportView.horizontalRecyclerView.scrollToPosition(0)
                    }
                    windCodes = it.windCodes

                    if (it.windCodes.isEmpty()) {
                        binding.reportView.showNoDataView()
                    } else {
                        binding.reportView.hideNoDataView()
                    }
                } else { // 非第一页
                    binding.reportView.addContentData(
                        it.data.map { list ->
                            list[0]
                        },
                        it.data.map { list ->
                            list.subList(1, list.size)
                        },
                        true
                    )
                    // Codes from later pages are appended so that indices keep matching the rows.
                    // The list is created if a later page arrives before any page 1.
                    if (windCodes == null) {
                        windCodes = mutableListOf()
                    }
                    windCodes?.addAll(it.windCodes)
                }

            }

        }
        loadData(true, sortRule, false)
    }

    override fun doOnResume() {

    }

    override fun doOnPause() {

    }

    override fun onRefresh() {
        doRefresh()
    }

    override fun doRefresh() {

    }

    override fun getViewModelClass(): Class<BondF5SameIssuerViewModel> {
        return BondF5SameIssuerViewModel::class.java
    }
    // endregion lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UserActionTracker.trackEvent("F5_BOND_SAME_ISSUER")
    }

    private fun initView() {

        initOnlyCheckView()
        initMarketFilter()

        binding.reportView.setWindItemAdapter(adapter)
        // The row index is looked up in windCodes. Nothing happens while that list is null;
        // otherwise the session holds just that code and the detail page opens at position 0.
        adapter.setOnItemClickListener { _, _, i, _ ->
            windCodes?.get(i)?.let { windCode ->
                F5Session.getInstance().setWindCodes(arrayOf(windCode))

                ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation()
            }
        }

        // 设置表头数据
        binding.reportView.setHeaderData(
            listOf(ReportCell().also { it.setColumnFormatValue(BondF5SameIssuerBusiness.getFirstHeaderText()[0]) }),
            BondF5SameIssuerBusiness.getFirstHeaderText().subList(1, BondF5SameIssuerBusiness.getFirstHeaderText().size).mapIndexed { index, headerText ->
                ReportCell().also { cell ->
                    cell.setColumnFormatValue(headerText)
                    cell.columnKey = BondF5SameIssuerBusiness.getHeaderTextKey().subList(1, BondF5SameIssuerBusiness.getHeaderTextKey().size)[index]

                }
            }
        )

        // Paging uses the adapter's current sort rule rather than the sortRule field.
        binding.reportView.setLoadMoreListener {
            loadMore(true, adapter.getSortRule(), false)
        }
    }

    private fun initBondTypeFilter() {
        // Builds a multi-choice filter with one option per entry in bondTypes, each pre-checked by
        // its defaultCheck.
        binding.bondTypeFilter.initData(
            FilterItem("bondType").also {
                it.model = WFilterMode.MULTI_CHOICE.value
                it.isShowTitle = true
                it.autoSize = false
                it.name = ResourceUtils2.getString(StringRes2.bond_f5_type_type)
                it.options = mutableListOf()

                bondTypes.forEach { bondType ->
                    it.options?.add(
                        Option(
                            bondType.bondTypeName,
                            bondType._bondType,
                            bondType.defaultCheck
                        )
                    )
                }
            }
        )

        // The selected value is a comma-joined string of codes. A bean is checked if either its
        // _bondType or its _bondTypeEn appears in it; for example "A,B" checks the beans coded A
        // or B and unchecks all others. The report then reloads from page 1.
        binding.bondTypeFilter.addSelectedCallback { options ->
            val bondTypeOption = options?.get("bondType")?.value
            bondTypeOption?.let {bondType->
                val bondTypeList = bondType.split(",")
                bondTypes.forEach {bondTypeBean ->
                    bondTypeBean.defaultCheck = bondTypeList.contains(bondTypeBean._bondType) || bondTypeList.contains(bondTypeBean._bondTypeEn)
                }
                binding.reportView.notifyDataSetChanged()
                loadData(true, sortRule)
                updateAllSelectedText()
            }
        }
        updateAllSelectedText()
    }

    private fun initMarketFilter() {
        // Builds a single-choice market filter in which the option with an empty value starts
        // selected.
        binding.marketFilter.initData(
            FilterItem("place").also {
                it.model = WFilterMode.SINGLE_CHOICE.value
                it.isShowTitle = true
                it.autoSize = true
                it.name = ResourceUtils2.getString(StringRes2.bond_f5_just_place)
                it.options = mutableListOf()

                SameIssuerMarketType.values().forEach { marketType ->
                    it.options?.add(
                        Option(
                            marketType.title,
                            marketType.value,
                            marketType.value == ""
                        )
                    )
                }
            }
        )

        val defaultColor = binding.bondTypeFilter.mTitleTextColor
        binding.marketFilter.addSelectedCallback { options ->
            val placeOption = options?.get("place")?.value
            placeOption?.let {
                // Maps the chosen value back to the enum that is used both in queries and in the
                // stale-reply check.
                marketType = SameIssuerMarketType.fromValue(it)
                binding.reportView.notifyDataSetChanged()
                loadData(true, sortRule)
            }
        }

    }


    private fun initOnlyCheckView() {
        binding.onlyActiveCheck.setChecked(false)
        // A tap anywhere on the row flips the check box and filterFlag together, then reloads from
        // page 1.
        binding.onlyActiveLayout.setOnClickListener {
            binding.onlyActiveCheck.setChecked(!binding.onlyActiveCheck.isChecked)
            filterFlag = if (filterFlag == 1) 0 else 1
            loadData(true, sortRule)
        }
    }


    /**
     * 判断两次返回的证券代码是否变化
     * @param newWindCode MutableList<String>
     * @param oldWindCode MutableList<String>
     * @return Boolean
     */
    private fun isSameWindCodeList(newWindCode: MutableList<String>, oldWindCode: MutableList<String>?): Boolean {
        // A null old list means nothing has been drawn yet, so the first page is always shown.
        // Otherwise the lists match only with equal length and equal elements in order: [a,b]
        // against [b,a] returns false.
        if (oldWindCode == null) {
            return false
        }
        if (newWindCode.size == oldWindCode.size) {
            for (index in oldWindCode.indices) {
                if (newWindCode[index] != oldWindCode[index]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    // region UI

    fun hideProgress() {
        // INVISIBLE hides the view but keeps its layout space.
        binding.progressView.visibility = View.INVISIBLE
    }

    private fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }
    // endregion UI

    // region data


    private fun loadMore(
        active: Boolean,
        sortRule: String,
        reloadBySort: Boolean
    ) {
        // Requests the page after the last confirmed one. pageNo itself is updated only by the
        // reply.
        val model = SameIssuerQuery(
            windCode,
            pageNo + 1,
            pageSize,
            issuerKey,
            active,
            filterFlag,
            bondTypes,
            marketType,
            sortRule,
            reloadBySort
        )
        postEvent(SameIssuerQuery::class.java, model)
    }

    private fun loadData(
        active: Boolean,
        sortRule: String = "",
        reloadBySort: Boolean = false
    ) {
        // Every reload restarts at page 1 and shows progress. The reply handler's hideProgress
        // clears it, even when the reply is dropped as stale.
        pageNo = 1
        showProgress()

        val model = SameIssuerQuery(
            windCode,
            pageNo,
            pageSize,
            issuerKey,
            active,
            filterFlag,
            bondTypes,
            marketType,
            sortRule,
            reloadBySort
        )

        postEvent(SameIssuerQuery::class.java, model)
    }
    // endregion data

    private fun updateAllSelectedText() {
        // Sets the "all" text when every type is checked, and also when none is. Any mixed
        // selection leaves the text to the filter view.
        var allSelected = true
        var allUnselected = true
        bondTypes.forEach {
            if (!it.defaultCheck) {
                allSelected = false
            }
            if (it.defaultCheck) {
                allUnselected = false
            }
        }
        if (allSelected) {
            binding.bondTypeFilter.setSelectedText(
                ResourceUtils2.getString(StringRes2.bond_f5_security_type_all)
            )
        }
        if (allUnselected) {
            binding.bondTypeFilter.setSelectedText(
                ResourceUtils2.getString(StringRes2.bond_f5_security_type_all)
            )
        }

    }


}
