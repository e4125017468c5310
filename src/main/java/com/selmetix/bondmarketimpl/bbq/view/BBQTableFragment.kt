/*
 * Shows a bond quotation table whose rows come from a view model that subclasses supply through
 * createViewModel, paired with the adapter from createAdapter. The order is fixed:
 * onActivityCreated builds the view in initView, which binds the table and observes the view
 * model's live data for full loads, appends, inserts, removes, replaces, empty states and scroll
 * targets. Data is loaded by initData, which runs on status 0 from onSkyStatusChange and again on
 * resume when the list is empty or the filter options changed. While the user scrolls by hand,
 * append mode is off and a tip counts new rows until tapped.
 */
package com.selmetix.bondmarketimpl.bbq.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.selmetix.base.BaseFragment
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptRepoFactory
import com.selmetix.bondmarketimpl.bbq.filter.BQOptRepo
import com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailConstant
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQDataViewModeI
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQViewModelAdapter
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import welmevan.databinding.BbqTableBinding
import app.config.ResourceUtils2
import welmevan.bridge.WelmeVanStyleIds
import welmevan.bridge.DrawableRes2
import theme.ThemeHelper
import res.ColorRes2

/**
 * Each lifecycle and callback body is wrapped in try/catch so that any throwable is logged instead
 * of crashing the host screen.
 */
abstract class BBQTableFragment : BaseFragment() {
    /**
     * Set by markPendingScrollReset and cleared by the first full table load after it, so the
     * header scroll reset happens once per request.
     */
    private var pendingScrollReset: Boolean = false
    /**
     * Assigned in initView; onResume, onDestroy and initData check isInitialized, so they do
     * nothing if initView has not run or failed before this assignment.
     */
    lateinit var bbqViewModel: BBQDataViewModeI
    lateinit var bbqAdapter: BBQViewModelAdapter

    /**
     * Built with the fragment itself; if the factory returns null, the !! throws and the fragment
     * cannot be constructed, since this is outside any try block.
     */
    val optRepo: BQOptRepo = BBQOptRepoFactory.createRepo()!!
    lateinit var contentBinding: BbqTableBinding

    /**
     * Called once from initView; returning null makes initView stop with a logged error before the
     * view model and observers are set up.
     */
    abstract fun createAdapter(): BBQViewModelAdapter?

    abstract fun createViewModel(): BBQDataViewModeI?

    open fun getLogTag(): String = "BBQTableFragment"

    /**
     * super runs first, then the theme and navigation bar are applied before initView inflates and
     * installs the content view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            BondLogger.getInstance().e(getLogTag() + " onActivityCreated")
            applyStatusBarTheme()
            initNavigatorBar()
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    /**
     * Only status 0 triggers a reload; other status values and detailMsg are ignored here.
     */
    override fun onSkyStatusChange(status: Int, detailMsg: String) {
        try {
            if (status == 0) {
                initData()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    /**
     * Reloads when there are no rows yet or the options repo reports a change; initData clears
     * that flag, so an unchanged, non-empty table is not fetched again on every resume.
     */
    override fun onResume() {
        try {
            BondLogger.getInstance().e(getLogTag() + " onResume")
            super.onResume()
            if (::bbqViewModel.isInitialized) {
                if (bbqViewModel.getDataList().isEmpty() || optRepo.isOptionChanged()) {
                    initData()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    override fun onPause() {
        try {
            BondLogger.getInstance().e(getLogTag() + " onPause")
            super.onPause()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    /**
     * Drops the view model's subscription when the fragment is destroyed, guarded in case initView
     * never assigned it.
     */
    override fun onDestroy() {
        try {
            BondLogger.getInstance().e(getLogTag() + " onDestroy")
            super.onDestroy()
            if (::bbqViewModel.isInitialized) {
                bbqViewModel.unSub()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    private fun initView() {
        try {
            // The binding is inflated before the view model is assigned, so any code that sees
            // bbqViewModel initialized can also use contentBinding.
            contentBinding = BbqTableBinding.inflate(LayoutInflater.from(context))
            contentBinding.tableView.setBackground(
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.rainbow_two_container_background,
                    DrawableRes2.rainbow_two_container_background_w,
                )
            )
            // Both factories are forced non-null here; a null result throws, is caught below and
            // leaves setContentView unreached.
            bbqAdapter = createAdapter()!!
            bbqViewModel = createViewModel()!!
            val tabel = contentBinding.tableView
            tabel.bind(bbqAdapter, bbqViewModel)
            // Scrolling by hand stops the table from following new rows
            tabel.setOnVerticalScrollListener(object : BondFixedColumnsScrollTableView.OnVerticalScrollListener {
                override fun onVerticalScroll(dy: Int) {
                    try {
                        bbqViewModel.setAppendMode(false)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$1",
                                e)
                    }
                }
            })
            tabel.setLoadMoreListener { onLoadMore(it) }
            // All observers use viewLifecycleOwner, so they stop receiving updates once the
            // fragment's view is destroyed.
            bbqViewModel.getTableData()
                .observe(viewLifecycleOwner) {
                    try {
                        // A full load replaces the table content; the first pair element is passed
                        // with the second, and the trailing false is the table's own flag.
                        tabel.setContentDataSupportMultiFixedColumn(it.first, it.second, false)
                        // Resetting after the content is set puts the header scroll layout back at
                        // 0,0 for the new data rather than the old.
                        if (pendingScrollReset) {
                            tabel.getHeaderScrollLayout()
                                .syncScrollTo(0, 0)
                            pendingScrollReset = false
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$3",
                                e)
                    }
                }
            bbqViewModel.getAppendData()
                .observe(viewLifecycleOwner) {
                    try {
                        tabel.appendContentData(it.first, it.second)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$4",
                                e)
                    }
                }
            bbqViewModel.getRemoveData()
                .observe(viewLifecycleOwner) {
                    try {
                        BondLogger.getInstance().logValues("removeContentData:" + it)
                        // Removes rows by whatever value the view model emits; it is logged first
                        // for tracing.
                        tabel.removeContentData(it)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$5",
                                e)
                    }
                }
            bbqViewModel.getInsertData()
                .observe(viewLifecycleOwner) {
                    try {
                        // Logs the first cell's formatted value of the inserted data, or null if
                        // the list is empty, then inserts with the triple's three parts.
                        BondLogger.getInstance().logValues("insertContentData:" + it.first.firstOrNull()?.columnFormatValue)
                        tabel.insertContentData(it.first, it.second, it.third)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$6",
                                e)
                    }
                }
            bbqViewModel.getReplaceData()
                .observe(viewLifecycleOwner) {
                    try {
                        BondLogger.getInstance().logValues("replaceContentData:" + it.first.firstOrNull()?.columnFormatValue)
                        tabel.replaceContentData(it.first, it.second, it.third)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$7",
                                e)
                    }
                }
            // True shows the no-data view over a flat toolbar color; false restores the container
            // drawable set in initView and hides it.
            bbqViewModel.getEmptyState()
                .observe(viewLifecycleOwner) { zeroData ->
                    try {
                        if (zeroData) {
                            tabel.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.windinfo_toolbar_bg,
                                ColorRes2.windinfo_toolbar_bg_w))
                            tabel.showNoDataView()
                        } else {
                            tabel.setBackground(
                                ResourceUtils2.getThemeDrawable(
                                    DrawableRes2.rainbow_two_container_background,
                                    DrawableRes2.rainbow_two_container_background_w)
                            )
                            tabel.hideNoDataView()
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$8",
                                e)
                    }
                }
            bbqViewModel.getScrollTarget()
                .observe(viewLifecycleOwner) {
                    try {
                        // After scrolling, the target is set back to null so a later redelivery
                        // does not scroll again; the null value is then skipped by let.
                        it?.let {
                            tabel.scrollToPosition(it)
                            bbqViewModel.setScrollTarget(null)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$9",
                                e)
                    }
                }
            // Handled the same way as the empty state above, so either live data can switch the
            // no-data view.
            bbqViewModel.getNoDataState()
                .observe(viewLifecycleOwner) { zeroData ->
                    try {
                        if (zeroData) {
                            tabel.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.windinfo_toolbar_bg,
                                ColorRes2.windinfo_toolbar_bg_w))
                            tabel.showNoDataView()
                        } else {
                            tabel.setBackground(
                                ResourceUtils2.getThemeDrawable(
                                    DrawableRes2.rainbow_two_container_background,
                                    DrawableRes2.rainbow_two_container_background_w)
                            )
                            tabel.hideNoDataView()
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$10",
                                e)
                    }
                }

            // Shows a tip with the count of new rows while the table does not follow them
            bbqViewModel.getPairLiveData()
                .observe(viewLifecycleOwner) { pair ->
                    try {
                        // The pair holds whether the table is following new rows and how many rows
                        // arrived while it was not.
                        val isAppendMode = pair.first
                        val newItemInsertNum = pair.second
                        if (isAppendMode) {
                            contentBinding.newDataTip.visibility =
                                View.GONE
                        } else {
                            // The Chinese label depends on the selected option title, falling back
                            // to the default when neither constant matches; English always uses
                            // "Records".
                            var tabTitle = "数据"
                            if (optRepo.getSelectedTitle() == BestQuotationConstant.title) {
                                tabTitle = "报价"
                            }
                            if (optRepo.getSelectedTitle() == TradeDetailConstant.title) {
                                tabTitle = "成交"
                            }
                            if (AppLanguageUtils.isEnglish()) {
                                tabTitle = "Records"
                            }
                            // Counts above 99 are capped in the text: 150 new rows in English
                            // gives "99+ New Records , Click to Refresh.", while 7 gives "7 New
                            // Records , Click to Refresh."
                            val text =
                                if (AppLanguageUtils.isEnglish()) "${if (newItemInsertNum > 99) "99+" else newItemInsertNum} New $tabTitle , Click to Refresh."
                                else "${
                                    if (newItemInsertNum > 99) "99+" else newItemInsertNum
                                }条新${tabTitle}，请点击恢复滚动刷新"
                            contentBinding.newDataTip.text =
                                text
                            contentBinding.newDataTip.visibility =
                                View.VISIBLE
                            // The listener is set again on each emission; tapping hides the tip,
                            // restores append mode and reloads from page 0 with the current page
                            // size.
                            contentBinding.newDataTip.setOnClickListener {
                                try {
                                    contentBinding.newDataTip.visibility =
                                        View.GONE
                                    bbqViewModel.setAppendMode(true)
                                    bbqViewModel.requestPage(0, bbqViewModel.getPageSize())
                                } catch (e: Throwable) {
                                    Logger.getInstance()
                                        .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$11",
                                            e)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment\$initView\$11",
                                e)
                    }
                }

            // The content view is installed only after every observer is wired, so no emission is
            // missed by a view that is not yet bound.
            setContentView(contentBinding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    /**
     * Asks for the page after the view model's current page, for example page 3 when the current
     * page is 2, with the same page size.
     */
    private fun onLoadMore(layout: RefreshLayout) {
        try {
            bbqViewModel.requestPage(bbqViewModel.getCurrentPage() + 1, bbqViewModel.getPageSize())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    /**
     * Public so other code can request that the next full table load scroll the header back to the
     * start.
     */
    fun markPendingScrollReset() {
        try {
            pendingScrollReset = true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    /**
     * Order matters: the old subscription is dropped before page 0 is requested, append mode is
     * set so new rows are followed again, and the options flag is cleared last so onResume will
     * not reload the same options.
     */
    private fun initData() {
        try {
            BondLogger.getInstance().e(getLogTag() + " initData")
            if (::bbqViewModel.isInitialized) {
                bbqViewModel.unSub()
                contentBinding.newDataTip.visibility =
                    View.GONE
                bbqViewModel.setAppendMode(true)
                bbqViewModel.requestPage(0, bbqViewModel.getPageSize())
                optRepo.setOptionChanged(false)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    private fun initNavigatorBar() {
        try {
            // Hides the navigation bar when the activity is created.
            hideNavigationBar(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }

    private fun applyStatusBarTheme() {
        try {
            // Passes both the black and white style ids to the theme helper, which picks one for
            // the current theme.
            ThemeHelper.applyTheme(activity,
                WelmeVanStyleIds.WelmeVan_black,
                WelmeVanStyleIds.WelmeVan_white)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQTableFragment", e)
        }
    }
}
