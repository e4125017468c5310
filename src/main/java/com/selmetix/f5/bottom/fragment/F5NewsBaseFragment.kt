package com.selmetix.f5.bottom.fragment

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.header.fragment.F5BaseFragment
import com.selmetix.init.config.CommonValue
import res.ColorResources
import app.config.ResourceUtils2

/**
 * initContent builds the views in initView first, then initListener, so listeners can rely on the
 * views already existing.
 */
abstract class F5NewsBaseFragment<T : BaseViewModel>(contentLayoutId: Int) : F5BaseFragment<T>(contentLayoutId) {
    override fun initContent() {
        initView()
        initListener()
    }

    abstract fun initView()

    abstract fun initListener()

    override fun updateData() {

    }

    override fun initData() {

    }

    override fun refreshData() {
        super.refreshData()
        // A refresh while the fragment is not resumed runs only the base refresh and loads nothing
        // here.
        if (isResumed) {
            loadData()
        }
    }
    /**
     * Paging starts at 1. Subclasses advance or reset it through getPage and setPage, and no range
     * check is made.
     */
    @get:JvmName("pageNumber") @set:JvmName("pageNumber")
    protected var page = 1
    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }


    /** The same as [request]: posts a request model, binding first the business that answers it. */
    fun <M> sendRequest(modelClass: Class<M>, model: M) = request(modelClass, model)

    /** Loads the tab anew from its first page. */
    open fun reload() {
        page = 1
        loadData()
    }

    /** The tab is hidden (another tab of the bar is shown). */
    open fun onHide() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHide()
        }
    }

    /** Runs the action on the main thread once the tab's view is there. */
    fun post(action: Runnable) {
        view?.post(action)
    }

    fun createDivider(): DividerItemDecoration? {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Only STYLE_BLACK gets the black divider; every other style gets the white one.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            dividerItemDecoration.setDrawable(ColorDrawable(ResourceUtils2.getColor(ColorResources.adf_list_divider_color_black)))
        } else {
            dividerItemDecoration.setDrawable(ColorDrawable(ResourceUtils2.getColor(ColorResources.adf_list_divider_color_white)))
        }
        return dividerItemDecoration
    }

    companion object {
        /**
         * These colors are read once, when the companion is initialized.
         */
        @JvmField
        val dividerColorBlack = ResourceUtils2.getColor(
                ColorResources.adf_list_divider_color_black
            )
        @JvmField
        val dividerColorWhite = ResourceUtils2.getColor(
                ColorResources.adf_list_divider_color_white
            )
    }
}
