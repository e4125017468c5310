/*
 * Provides a test item for the index-institute detail list that shows nine buttons, each opening
 * an index detail page through ARouter. itemViewId names the layout, and initViews sets a fixed
 * title and registers this view as click listener for every button. onClick maps the tapped
 * button's id to a route path and navigates. The visibility, response and model-binding hooks are
 * empty, and each method wraps its work in a try/catch that logs any Throwable under the class's
 * full name.
 */
package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import app.ids.LayoutRes2
import app.ids.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.f5.bottom.datamodel.BondStockDistributionViewModel
import com.selmetix.f5.bottom.view.F5DataPopView
import com.selmetix.log.log1.Logger
import windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView

/**
 * <p>文件描述：这里作一个用于测试的小组件<p>
 *
 */
class IndexInstituteTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndexInstituteBaseItemTitleView(context, attrs, defStyleAttr), F5DataPopView.DataPopCallback {


    /**
     * This hook and the two below have empty bodies, so visibility, response and model events
     * change nothing in this item.
     */
    override fun doVisible() {

    }

    override fun doSkyResp() {

    }

    override fun bindModel(model: BondStockDistributionViewModel) {

    }

    /**
     * Only delegates to the base initialization; an exception there is logged instead of
     * propagating.
     */
    override fun initData() {
        try {
            super.initData()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView", e)
        }
    }

    /**
     * Each button must exist in the inflated layout; if one id is missing the lookup throws, the
     * catch logs it, and the buttons after it stay without a listener.
     */
    private fun initView() {
        try {
            findViewById<Button>(ViewIds.btn_wind_board_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_industry_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_concept_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_fund_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_area_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_debt_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_goods_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_style_based).setOnClickListener(this)
            findViewById<Button>(ViewIds.btn_wind_asset_based).setOnClickListener(this)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView", e)
        }
    }

    /**
     * The fallback 0 is returned only if reading the layout resource id throws.
     */
    override val itemViewId: Int get() {
        return try {
            LayoutRes2.view_test_index_institute
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView", e)
            0
        }
    }


    /**
     * Runs the lookups in initView, so it needs the item layout already inflated, or no button is
     * found.
     */
    override fun initViews() {
        try {
            setTitle("测试小组件")
            initView()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView", e)
        }
    }

    override val isCardStyle: Boolean get() {
        return false
    }

    /**
     * A null view or an id outside the nine listed matches no branch, so nothing happens; for
     * example, tapping btn_wind_fund_based builds "/windinfo/fundIndexDetail" and navigates there.
     */
    override fun onClick(v: View?) {
        try {
            // Each test button opens the matching index detail page
            when (v?.id) {
                ViewIds.btn_wind_board_based -> ARouter.getInstance().build("/windinfo/broadBasedIndexDetail").navigation()
                ViewIds.btn_wind_industry_based -> ARouter.getInstance().build("/windinfo/industryIndexDetail").navigation()
                ViewIds.btn_wind_concept_based -> ARouter.getInstance().build("/windinfo/conceptIndexDetail").navigation()
                ViewIds.btn_wind_area_based -> ARouter.getInstance().build("/windinfo/areaIndexDetail").navigation()
                ViewIds.btn_wind_debt_based -> ARouter.getInstance().build("/windinfo/debtIndexDetail").navigation()
                ViewIds.btn_wind_goods_based -> ARouter.getInstance().build("/windinfo/goodsIndexDetail").navigation()
                ViewIds.btn_wind_fund_based -> ARouter.getInstance().build("/windinfo/fundIndexDetail").navigation()
                ViewIds.btn_wind_style_based -> ARouter.getInstance().build("/windinfo/styleIndexDetail").navigation()
                ViewIds.btn_wind_asset_based -> ARouter.getInstance().build("/windinfo/assetIndexDetail").navigation()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteTestView", e)
        }
    }
}
