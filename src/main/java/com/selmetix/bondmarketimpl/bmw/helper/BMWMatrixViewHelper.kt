/*
 * Lays out the current BMWOption as a grid in a RecyclerView and keeps it in step with repository
 * results. The flat data list is one header group, the title plus the row-filter names, followed
 * by one group per column filter: its name, then one cell per row filter. Every group is
 * realRowCount items long. setupGrid sizes the spans and spacing from the option,
 * setupMatrixAdapter attaches the adapter to the shared layoutManager, and dataObserver pushes new
 * results into the adapter and toggles the failure view. The option and UI state are read through
 * the constructor lambdas on each call, so setupGrid must run again after the option changes.
 */
package com.selmetix.bondmarketimpl.bmw.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.bondmarketimpl.bmw.BMWUIState
import com.selmetix.bondmarketimpl.bmw.FilterBinder
import com.selmetix.bondmarketimpl.bmw.adapter.BMWMatrixAdapter
import com.selmetix.bondmarketimpl.bmw.data.BMWBBQRepository.State
import com.selmetix.bondmarketimpl.bmw.data.BMWBBQRepository.StateData
import com.selmetix.bondmarketimpl.bmw.model.BMWMatrixModel
import com.selmetix.bondmarketimpl.bmw.model.BMWOption
import com.selmetix.log.log1.Logger
import welmevan.databinding.BMWMatrixBinding
import welmevan.bridge.Dimens
import res.DrawableRes
import res.StringRes
import ui.filterview.view.CommonFilterView
import util.ResourceUtils
import kotlin.math.min

/**
 * 负责处理BMWMatrixAdapter的获取、封装、更新；RecyclerView和LayoutManager的管理
 */
class BMWMatrixViewHelper(
    val binding: BMWMatrixBinding,
    private val subFilterView: CommonFilterView?,
    val getOption: () -> BMWOption,
    val getUIState: (BMWOption) -> BMWUIState,
    val isUseValueBias: (BMWOption) -> Boolean,
    private val notifyListWhileRequested: Boolean,
    val onItemClicked: ((BMWMatrixModel, Int) -> Unit)? = null,
) {

    private val context = binding.root.context

    private val layoutManager = BMWFixedGridLayoutManager(context)

    /**
     * Built during construction, so context and layoutManager must stay declared above it. It is
     * null if building threw, and each later !! then throws into the enclosing catch, where it is
     * only logged.
     */
    private val matrixAdapter = setupMatrixAdapter()

    init {
        // The RecyclerView is normally still unmeasured here, so setupGrid takes the screen-based
        // fallback width.
        setupGrid(0)
    }

    fun openSpeedDetail(windCode: String?) {
        if (windCode == null)
            return
        // Stores the code as a one-element array in the F5Session singleton, then opens the detail
        // activity at index 0 of that array. The intent is resolved by action name but restricted
        // to this app's package. A missing activity or any other failure is logged rather than
        // rethrown.
        try {
            F5Session.getInstance().setWindCodes(arrayOf(windCode))
            context.startActivity(Intent("windinfo.android.WindInfoSpeedDetailActivity").apply {
                setPackage(context?.packageName)
                putExtra("position", 0)
            })
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        try {
            // Full rebind of every cell. dataObserver calls this only when
            // notifyListWhileRequested is set; otherwise the caller decides when to refresh.
            matrixAdapter!!.notifyDataSetChanged()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
        }
    }

    fun setupGrid(tabIndex: Int) {
        try {
            setupSubTabs()

            val recyclerView = binding.recyclerView
            var width = binding.recyclerView.width.toFloat()
            // A width of 0 means the view has not been laid out yet. The width is then estimated
            // as the app screen width minus two margin_6 margins and one dp_2.
            if (width == 0f) {
                width = ScreenUtils.getAppScreenWidth()
                    .toFloat() - ResourceUtils.getDimension(Dimens.margin_6) * 2 - ResourceUtils.getDimension(Dimens.dp_2)
            }

            // 行数固定为表头+选项个数
            val itemHeight = ResourceUtils.getDimension(Dimens.dp_24)
            // The extra item is the group's leading header cell. For example, 4 row filters give
            // groups of 5.
            val realRowCount = getOption().getRowFilters().size + 1

            val heightSpace = realRowCount * itemHeight
            val widthSpace = ((width) - itemHeight)
            // 表格宽度无效时使用默认比例
            val landscapeBias = if (width > 0) heightSpace / widthSpace else 0.666f

            layoutManager.apply {
                setRealSpanCountAndRatio(realRowCount, landscapeBias)
                // 每列首格的跨度按比例计算
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        try {
                            // True for the first item of each group, which is the title or a
                            // column-filter name.
                            if (position % layoutManager.getRealSpanCount() == 0) {
                                return (landscapeBias * 100).toInt()
                            }
                            return 100
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper\$onOptionChanged\$1", t)
                            return 0
                        }
                    }
                }
            }

            val space = ResourceUtils.getDimension(Dimens.dp_0_5).toInt()
            val rightSpace = ResourceUtils.getDimension(Dimens.dp_2).toInt()
            recyclerView.apply {
                // setupGrid can run more than once, so the earlier decoration is removed to stop
                // offsets from piling up.
                if (itemDecorationCount > 0)
                    removeItemDecorationAt(0)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        try {
                            val position = parent.getChildAdapterPosition(view)
                            val column = position % this@BMWMatrixViewHelper.layoutManager.getRealSpanCount()
                            // Spreads the gaps evenly across a group. Example with space 2 and a
                            // group size of 5, column 2: left is 4/5 = 0 and right is 2 - 6/5 = 1.
                            outRect.left = (space * column) / this@BMWMatrixViewHelper.layoutManager.getRealSpanCount()
                            if (column != 0) {
                                outRect.right = space - (space * (column + 1)) / this@BMWMatrixViewHelper.layoutManager.getRealSpanCount()
                            } else {
                                // 每列首格右侧使用单独的间距
                                outRect.right = rightSpace - rightSpace / this@BMWMatrixViewHelper.layoutManager.getRealSpanCount()
                            }
                            // Only the first group, the header, has no top gap.
                            if (position >= this@BMWMatrixViewHelper.layoutManager.getRealSpanCount())
                                outRect.top = space
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper\$onOptionChanged\$2\$1", t)
                        }
                    }
                })
            }
            // Clears any earlier failure state; dataObserver shows the failure view again if it is
            // still needed.
            binding.failureView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
        }
    }

    val dataObserver = Observer<StateData<List<BMWMatrixModel>>> { stateData ->
        try {
            // If buildDataList fails it returns null, and the !! sends control to the catch below.
            matrixAdapter!!.setDataList(buildDataList(stateData.data)!!)
            if (notifyListWhileRequested && stateData.state == State.REQUEST_OK)
                refreshAdapter()

            // The failure view appears only when the request failed and no cell has a wind code.
            // An empty list also qualifies, since the count 0 equals the size 0.
            if (stateData.data.count { it.getWindCode() == null } == stateData.data.size && stateData.state == State.REQUEST_FAIL) {
                binding.failureView.visibility = View.VISIBLE
                binding.failureView.text = Html.fromHtml(ResourceUtils.getString(StringRes.listview_footer_failure))
                binding.failureView.setOnClickListener {
                    try {
                        // The UI state is looked up again at click time, so it follows whatever
                        // option is current then.
                        getUIState(getOption()).onStateChanged.invoke()
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
                    }
                }
            } else {
                binding.failureView.visibility = View.GONE
                // Drops the listener so a hidden view holds no callback.
                binding.failureView.setOnClickListener(null)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
        }
    }

    fun buildDataList(dataList: List<BMWMatrixModel>): List<Any>? {
        try {
            val option = getOption()

            val datas = mutableListOf<Any>()
            // The header group comes first, in the same order the adapter lays out columns.
            datas.add(option.getTitle())
            option.getRowFilters().forEach { datas.add(it.getName()) }

            option.getColumnFilters().forEachIndexed { index, optionFilter ->
                datas.add(optionFilter.getName())
                // Each column filter takes its own slice of the flat results. Example: with 3 row
                // filters and 4 results, index 1 takes positions 3 to 6, clipped to subList(3, 4).
                val pageStart = index * option.getRowFilters().size
                val pageEnd = pageStart + option.getRowFilters().size
                @Suppress("NAME_SHADOWING")
                val dataList = if (pageStart < dataList.size) dataList.subList(pageStart, min(pageEnd, dataList.size)).toMutableList() else mutableListOf()
                // 数据不足时用空单元格补齐
                var offset = option.getRowFilters().size - dataList.size
                // Pads the slice to full length. In the example above, offset 2 adds empty cells
                // for positions 4 and 5, so every group keeps realRowCount items.
                while (offset > 0) {
                    val position = pageEnd - offset
                    dataList.add(BMWMatrixModel(position))
                    offset--
                }
                datas.addAll(dataList)
            }
            return datas
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
        }
        // Reached only after an exception; callers must handle null.
        return null
    }

    fun setupMatrixAdapter(): BMWMatrixAdapter? {
        try {
            // Starts from an empty result list, so the grid first shows the headers and
            // placeholder cells for every position.
            val matrixAdapter = BMWMatrixAdapter(
                context,
                layoutManager,
                buildDataList(listOf()),
                {
                    try {
                        isUseValueBias(getOption())
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper\$setMatrixAdapter\$matrixAdapter\$1", t)
                        null
                    }
                },
                {
                    // Turns the selected cell's coordinates into a flat index with a stride of
                    // realSpanCount - 1. Example: stride 4, x = 2 and y = 1 give 6. The result is
                    // null when no cell is selected.
                    try {
                        // 根据选中单元格的坐标计算位置
                        getUIState(getOption()).selectedCell?.let { it.y * (layoutManager.getRealSpanCount() - 1) + it.x }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper\$setMatrixAdapter\$matrixAdapter\$2", t)
                        null
                    }
                },
                {
                    try {
                        // The callback receives the cell and realSpanCount - 1. Without a
                        // callback, the cell's wind code opens the detail screen.
                        if (onItemClicked != null) {
                            onItemClicked.invoke(it, layoutManager.getRealSpanCount() - 1)
                        } else {
                            openSpeedDetail(it.getWindCode())
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper\$setMatrixAdapter\$matrixAdapter\$3", t)
                    }
                }
            )

            binding.recyclerView.apply {
                layoutManager = this@BMWMatrixViewHelper.layoutManager
                adapter = matrixAdapter
                // With no animator, data rebinds replace cells without any change animation.
                itemAnimator = null
            }
            return matrixAdapter
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
            return null
        }
    }

    fun setupSubTabs() {
        try {
            val option = getOption()
            val uiState = getUIState(option)
            // The sub-tab filter names become the labels for whichever selector is used.
            val optionFilterList = option.getSubTab().getFilters()
            val labels = optionFilterList.map { it.getName() }

            val onSubTabSelected = { name: String, index: Int ->
                try {
                    // uiState was captured when setupSubTabs ran, so later selections update that
                    // object only until the next setupSubTabs call.
                    uiState.sortIndex = index
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
                }
            }
            val filterView = subFilterView
            // A supplied subFilterView takes precedence. The early return skips every tabView
            // setup call below.
            if (filterView != null) {
                FilterBinder.bind(
                    filterView,
                    "",
                    labels,
                    uiState.sortIndex,
                    { selectedIndex ->
                        try {
                            uiState.sortIndex = selectedIndex
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper\$setSubTabView\$1", t)
                        }
                    },
                )
                // Both selectors are hidden when the option has no sub-tab filters.
                filterView.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
                return
            }

            binding.tabView.apply {
                setForceWrapContent(true)
                setCustomItemTextSize(12f)
                setPaddingLR(SizeUtils.dp2px(12f))
                setRainbowBackground(ContextCompat.getDrawable(context, DrawableRes.two_rainbow_item_indicator))
                dispose()
                addItem(labels)
                // Restores the index saved in the UI state, so a rebuild keeps the current choice.
                setIndex(uiState.sortIndex, false)
                setItemSelectListener(onSubTabSelected)
                visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper", t)
        }
    }
}
