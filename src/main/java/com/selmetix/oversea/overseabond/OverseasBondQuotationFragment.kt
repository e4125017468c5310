/*
 * Shows a paged, searchable and filterable table of overseas bond quotes. Search edits and results
 * from the options screen both write into a condition held in the companion object, then reload
 * from page 1; the load-more gesture requests the next page. Each reply clears the list if it was
 * for page 1, passes through CodeFilter, is appended to the activity-scoped view model's items,
 * and is then handed to the shared adapter in a posted callback.
 */
package com.selmetix.oversea.overseabond

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import bw.UserActionLog
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.oversea.overseabond.request.OverSeaRequestManager
import com.selmetix.wgm.base.WgmBaseFragment
import com.selmetix.wgm.skeleton.EmptyStateConfig
import com.selmetix.wgm.skeleton.hideEmptyView
import com.selmetix.wgm.skeleton.hideSkeleton
import com.selmetix.wgm.skeleton.showEmptyView
import com.selmetix.wgm.skeleton.showSkeleton
import com.selmetix.wgm.view.HorizontalScrollableLinearLayoutManager
import fw.DividerDecoration
import app.config.JsonUtils2
import qo.ColorRes2
import qo.Drawables
import ro.ActionIds
import ro.MiddlewareResourceIds
import ro.TitleCellBinding
import bond.quote.BondQuote
import ui.wui.drawable.DashDrawable
import v7.ThemeUtils
import ww.ColorUtils2
import xw.CodeFilter
import zv.BondStockDistributionViewModel

class OverseasBondQuotationFragment : WgmBaseFragment() {
    companion object {
        /**
         * Lives in the companion, so the filter fields outlast this fragment instance and its
         * views.
         */
        private var condition = OverseasBondCondition()
    }

    /**
     * Scoped to the activity, so items and adapter survive view recreation; that is why reloads
     * below happen only when items is empty.
     */
    private val viewModel by activityViewModels<OverseasBondViewModel>()

    /**
     * Null after onDestroyView, so late callbacks that go through ?. do nothing.
     */
    var binding: ActionIds? = null
        private set

    /**
     * Last requested page, 1-based; loadPage(true) resets it to 1.
     */
    private var page = 0

    /**
     * Set false once a reply holds fewer than 20 quotes, which stops further load-more requests.
     */
    private var hasMore = true

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Runs on every edit, including the empty string set by the clear button, and each edit
        // reloads from page 1 with the new keyword.
        override fun afterTextChanged(s: Editable?) {
            binding?.header?.ivClear?.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
            val text = s.toString()
            UserActionLog.track("home_two_level_search", SkyUserAction.ParamItem("WindCode", text))
            condition.keyword = text
            loadPage(true)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ActionIds.inflate(inflater, container, false)
        this.binding = binding
        initHeaderView(binding.header)
        initTitleView(binding)
        initContentView(binding.overseasContent, binding.overseasTitle.root)
        showSkeleton(binding.overseasContent.root)
        loadPage(true)
        UserActionLog.track("home_two_level_page")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.items.isEmpty()) {
            loadPage(true)
        }
    }

    override fun onSkyStatusChange(status: Int, detailMsg: String?) {
        if (status == 0
            && viewModel.items.isEmpty()
        ) {
            loadPage(true)
        }
    }

    /**
     * A first page resets the counters. Otherwise page is incremented before hasMore is checked,
     * so after page 3 returns 12 quotes, the next call sets page to 4 and returns without a
     * request.
     */
    private fun loadPage(firstPage: Boolean) {
        if (firstPage) {
            page = 1
            hasMore = true
        } else {
            page++
            if (!hasMore) return
        }
        val resourceHandler =
            this@OverseasBondQuotationFragment
        // Captured because page can change before this reply arrives.
        val requestPage = page
        OverSeaRequestManager.requestBonds(condition, requestPage) { data ->
            if (data.size < 20) {
                hasMore = false
                post { resourceHandler.finishLoadMoreWithNoMoreData() }
            } else {
                hasMore = true
                post { resourceHandler.finishLoadMore() }
            }
            // This uses the page number the request was sent with, so only a page-1 reply replaces
            // the list; later pages append.
            if (requestPage == 1) viewModel.items.clear()
            checkDataList(data)
        }
    }

    /**
     * Ends the load-more spinner and marks the footer as exhausted; this does nothing once the
     * view is gone.
     */
    private fun finishLoadMoreWithNoMoreData() {
        binding?.overseasContent?.refreshLayout?.let {
            it.finishLoadMore()
            it.setNoMoreData(true)
        }
    }

    private fun finishLoadMore() {
        binding?.overseasContent?.refreshLayout?.let {
            it.finishLoadMore()
            it.setNoMoreData(false)
        }
    }

    /**
     * Builds a code array parallel to data, with a null windCode becoming "", and leaves the
     * appending to CodeFilter's callback.
     */
    private fun checkDataList(data: List<BondQuote>) {
        val codes = Array(data.size) { "" }
        for (i in data.indices) {
            codes[i] = data[i].windCode ?: ""
        }
        CodeFilter.filter(codes) { result, position, isGift ->
            filterCallBack(data, result, position, isGift)
        }
    }

    /**
     * 筛选回调
     * position 代码对应的索引位置
     * isGift 为 true 时只保留索引有效的数据
     */
    private fun filterCallBack(
        data: List<BondQuote>,
        result: Array<String>,
        position: HashMap<String, Int>?,
        isGift: Boolean
    ) {
        // In this mode a quote is kept only if its windCode maps in position to an index that
        // CodeFilter.isValid accepts, and that index is stored on the quote. A null position keeps
        // nothing.
        if (isGift) {
            val giftData = mutableListOf<BondQuote>()
            data.indices.forEach { quoteIndex ->
                val index = position?.get(data[quoteIndex].windCode)
                if (index != null && CodeFilter.isValid(index)) {
                    data[quoteIndex].position = index
                    giftData.add(data[quoteIndex])
                }
            }
            // Appends only; any clearing for page 1 already happened in loadPage.
            viewModel.items.addAll(giftData)
        } else {
            viewModel.items.addAll(data)
        }
        binding?.overseasContent?.root?.let {
            hideSkeleton(it)
        }
        // An empty list shows the empty state, whose retry action shows the skeleton and reloads
        // from page 1.
        if (viewModel.items.isEmpty()) {
            binding?.stateContainer?.let { container ->
                showEmptyView(container, EmptyStateConfig(
                    onRefresh = {
                                binding?.overseasContent?.root?.let { content ->
                                    showSkeleton(content)
                                }
                                loadPage(true)
                    }
                ))
            }
        } else {
            binding?.stateContainer?.let { container ->
                hideEmptyView(container)
            }
        }

        // The adapter receives the view model's own list after the current message is handled.
        post {
            refreshAdapter()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code used when the options screen is opened. A JSON result that parses
        // to null falls back to an empty condition.
        if (requestCode == 11 && data != null) {
            condition =
                JsonUtils2.fromJson(
                    data.getStringExtra("condition"),
                    OverseasBondCondition::class.java
                ) ?: OverseasBondCondition()
            // The options screen was sent the condition with a blank keyword, so the current
            // search text is put back here.
            condition.keyword = binding?.header?.etSearch?.text?.toString() ?: ""
            binding?.header?.let { updateFilterIcon(it) }
            binding?.overseasContent?.root?.let {
                showSkeleton(it)
            }
            loadPage(true)
        }
    }

    /**
     * Wires the filter button, the search box and its clear button.
     */
    private fun initHeaderView(binding: MiddlewareResourceIds) {
        binding.ivFilter.setOnClickListener {
            UserActionLog.track("home_two_level_choose")
            val intent = Intent(context, OverSeaBondOptionsActivity::class.java)
            // The keyword is cleared before the condition is serialized, so the options screen
            // receives only the filter fields; it is restored right after.
            val keyword = condition.keyword
            condition.keyword = ""
            intent.putExtra("condition", JsonUtils2.toJson(condition))
            condition.keyword = keyword
            startActivityForResult(intent, 11)
        }

        binding.tvFilter.setOnClickListener {
            binding.ivFilter.performClick()
        }

        // Resets only the keyword of the shared condition; filter fields from earlier use stay in
        // place, and the icon reflects them.
        condition.keyword = ""
        updateFilterIcon(binding)
        binding.etSearch.addTextChangedListener(searchWatcher)
        binding.ivClear.setOnClickListener {
            binding.ivClear.visibility = View.GONE
            binding.etSearch.setText("")
        }
    }

    /**
     * Builds 19 header cells; cell i takes its width, gravity and label from BondQuote for the
     * same index. This header row is also passed to the layout manager in initContentView.
     */
    private fun initTitleView(binding: ActionIds) {
        for (i in 0 until 19) {
            val title =
                TitleCellBinding.inflate(layoutInflater, binding.overseasTitle.root, true).tvTitle
            title.layoutParams.width = BondQuote.getColumnWidth(i).toInt()
            title.gravity = BondQuote.gravityFor(i)
            title.text = BondQuote.labelFor(i)
        }
    }

    private fun initContentView(contentBinding: BondStockDistributionViewModel, tableHeader: ViewGroup) {
        val context = contentBinding.root.context
        // resetNoMoreData clears the exhausted footer before reloading, and finishRefresh(2000) is
        // called at once without waiting for the reply.
        contentBinding.refreshLayout.setOnRefreshListener {
            contentBinding.refreshLayout.resetNoMoreData()
            loadPage(true)
            contentBinding.refreshLayout.finishRefresh(2000)
        }

        contentBinding.refreshLayout.setOnLoadMoreListener {
            // loadPage(false) may return without any request when hasMore is false; the spinner is
            // still closed by finishLoadMore(2000).
            loadPage(false)
            contentBinding.refreshLayout.finishLoadMore(2000)
        }

        val color = ColorUtils2.getColor(context, ColorRes2.wgm_list_divider_color)
        contentBinding.rvContent.addItemDecoration(
            DividerDecoration(
                context, 0, 1,
                DashDrawable(color, 2, 0)
            )
        )

        contentBinding.rvContent.adapter = viewModel.adapter
        contentBinding.rvContent.layoutManager =
            HorizontalScrollableLinearLayoutManager(
                contentBinding.rvContent, tableHeader, 2
            )
    }

    /**
     * The highlighted icon and the accent text colour are used only when condition.hasCondition()
     * is true. Each pickByTheme call passes the same drawable twice, so the theme does not change
     * the choice.
     */
    private fun updateFilterIcon(binding: MiddlewareResourceIds) {
        val context = binding.root.context

        var icon = ThemeUtils.pickByTheme(Drawables.f9_filter_default, Drawables.f9_filter_default)
        var color = ColorUtils2.getColor(context, ColorRes2.wgm_text_level_3)
        if (condition.hasCondition()) {
            icon = ThemeUtils.pickByTheme(Drawables.f9_source_filter_black, Drawables.f9_source_filter_black)
            color = ColorUtils2.getColor(context, ColorRes2.wgm_accent_color)
        }
        val drawable = ContextCompat.getDrawable(context, icon)
        binding.ivFilter.setImageDrawable(drawable)
        binding.tvFilter.setTextColor(color)
    }

    private fun refreshAdapter() {
        viewModel.adapter.setDataList(viewModel.items)
    }


}
