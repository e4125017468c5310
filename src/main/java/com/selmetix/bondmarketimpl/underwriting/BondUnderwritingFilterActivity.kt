/*
 * Shows a bond underwriting filter screen with six BondFilterShowView sections, fills them from a
 * FilterElementNodeInfo built by the presenter, and returns to the caller when done. onCreate must
 * create the presenter and all six sections before initView and loadFilters run, because both read
 * these lateinit fields. The navigation bar listener routes tag 100 to saving the current
 * filterNodeInfo and finishing with RESULT_OK, and tag 300 to rebuilding and redrawing the filters
 * in reset mode. The wind-type and NAF-type sections are linked, so a click in one clears the
 * selection of the other.
 */
package com.selmetix.bondmarketimpl.underwriting

import android.os.Bundle
import android.widget.ImageView
import app.config.NumberUtils2
import app.config.ResourceUtils2
import welmevan.bridge.DrawableRes2
import welmevan.bridge.StringRes2
import welmevan.databinding.UnderwritingFilterBinding
import com.selmetix.base.BaseActivity
import com.selmetix.bondmarketimpl.underwriting.model.FilterElementNodeInfo
import com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter
import com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView
import com.selmetix.init.config.CommonValue
import ui.listener.TouchEventListener

/**
 * @DESC 债券承销筛选
 */
class BondUnderwritingFilterActivity : BaseActivity() {
    private lateinit var binding: UnderwritingFilterBinding
    private lateinit var presenter: BondUnderwritingPresenter

    /**
     * Built in onCreate in one order; initView adds them to the container in a different order,
     * which sets the on-screen order.
     */
    private lateinit var windTypeFilterView: BondFilterShowView
    private lateinit var areaFilterView: BondFilterShowView
    private lateinit var nafTypeFilterView: BondFilterShowView
    private lateinit var marketFilterView: BondFilterShowView
    private lateinit var mainGradeFilterView: BondFilterShowView
    private lateinit var natureFilterView: BondFilterShowView

    //筛选结果
    private var filterNodeInfo: FilterElementNodeInfo? = null

    override fun getStyleType(): CommonValue.StyleType? {
        return CommonValue.defaultStyleType
    }

    /**
     * Created lazily on first access in initView, which comes after the presenter is assigned.
     */
    private val touchEventListener: TouchEventListener? by lazy {
        TouchEventListener { view, event ->
            // 100：完成，300：重置
            when (if (view.getTag() is Int) view.getTag() as Int else -1) {
                100 -> {
                    presenter.saveFilterInfo(filterNodeInfo)
                    setResult(RESULT_OK)
                    finish()
                }
                300 -> {
                    // Reset saves nothing and keeps the screen open; it only rebuilds the filter
                    // info and redraws all six sections.
                    loadFilters(true)
                }
            }
        }
    }

    private fun initView() {
        navigationBar.setTitle(ResourceUtils2.getResString(StringRes2.filter))
        //右边按钮
        val rightTopView = ImageView(this)
        rightTopView.setImageDrawable(
            ResourceUtils2.getStyledDrawable(DrawableRes2.icon_refresh, DrawableRes2.icon_refresh_click)
        )
        navigationBar.setRightView(
            rightTopView,
            navigationBar.barHeight,
            navigationBar.barHeight
        )
        //左边按钮
        val leftTopView = ImageView(this)
        leftTopView.setImageDrawable(
            ResourceUtils2.getStyledDrawable(
                DrawableRes2.optional_done_black,
                DrawableRes2.optional_done_white
            )
        )
        navigationBar.setLeftView(
            leftTopView,
            NumberUtils2.dp2px(20f),
            NumberUtils2.dp2px(20f)
        )
        navigationBar.setListener(touchEventListener)
        // Clearing first makes sure the container holds only these six sections, in this order.
        binding.filterContainer.removeAllViews()
        binding.filterContainer.addView(windTypeFilterView)
        binding.filterContainer.addView(nafTypeFilterView)
        binding.filterContainer.addView(marketFilterView)
        binding.filterContainer.addView(areaFilterView)
        binding.filterContainer.addView(natureFilterView)
        binding.filterContainer.addView(mainGradeFilterView)
    }


    /**
     * 筛选条件配置信息
     * @param isReset 重置
     */
    private fun loadFilters(isReset: Boolean) {
        // If the presenter returns null, the !! on the next line throws.
        filterNodeInfo = presenter.createFilterInfo(isReset)
        showFilterData(filterNodeInfo!!)
    }

    /**
     * 显示筛选所有内容到view上
     */
    private fun showFilterData(nodeDataListInfo: FilterElementNodeInfo) {
        // Each section gets its own tree node from the same info object, so all six always show
        // one consistent filter state.
        nafTypeFilterView.setShowData(nodeDataListInfo.getBondTypeNafTreeNode())
        windTypeFilterView.setShowData(nodeDataListInfo.getBondTypeTreeNode())
        marketFilterView.setShowData(nodeDataListInfo.getMarketsTreeNode())
        areaFilterView.setShowData(nodeDataListInfo.getAreaTreeNode())
        natureFilterView.setShowData(nodeDataListInfo.getNatureTreeNode())
        mainGradeFilterView.setShowData(nodeDataListInfo.getMainGradeNode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UnderwritingFilterBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // The presenter is created before the sections and before loadFilters, which calls it.
        presenter = BondUnderwritingPresenter(this)
        windTypeFilterView = BondFilterShowView(this)
        windTypeFilterView.setConfigInfo(NumberUtils2.getString(StringRes2.bond_under_writing_wind_bond_type))
        // When an item is clicked here, the NAF-type section clears its selection, and the
        // NAF-type listener below does the reverse.
        windTypeFilterView.setItemClickListener(object : BondFilterShowView.ItemClickListener2 {
            override fun onItemClick() {
                nafTypeFilterView.clearSelection()
            }
        })
        areaFilterView = BondFilterShowView(this)
        areaFilterView.setConfigInfo(NumberUtils2.getString(StringRes2.bond_under_writing_main_area))
        nafTypeFilterView = BondFilterShowView(this)
        nafTypeFilterView.setConfigInfo(NumberUtils2.getString(StringRes2.bond_under_writing_naf_bond_type))
        nafTypeFilterView.setItemClickListener(object : BondFilterShowView.ItemClickListener2 {
            override fun onItemClick() {
                windTypeFilterView.clearSelection()
            }
        })
        marketFilterView = BondFilterShowView(this)
        marketFilterView.setConfigInfo(NumberUtils2.getString(StringRes2.bond_under_writing_listing_location))
        mainGradeFilterView = BondFilterShowView(this)
        mainGradeFilterView.setConfigInfo(NumberUtils2.getString(StringRes2.bond_under_writing_corporate_rating))
        natureFilterView = BondFilterShowView(this)
        natureFilterView.setConfigInfo(NumberUtils2.getString(StringRes2.bond_under_writing_company_nature))

        // This must come after all six sections are created, because initView adds each one to the
        // container.
        initView()

        // false asks the presenter for the normal, non-reset filter state on first load.
        loadFilters(false)
    }

    companion object
}
