/*
 * Shows the options of a BBQOptBaseViewModel in a four-column grid through BBQOptSelectAdapter.
 * setNewData must run first: it binds the view model, restores earlier checks by value, makes sure
 * at least one option is checked, gives the list to the adapter and registers the selection
 * listener. After that, each selection change is written back to the view model's LiveData and
 * passed to toggleCallback. getSelectData reads the checked items back from the adapter.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.selmetix.log.log1.Logger
import welmevan.databinding.BBQOptSelectBinding

class BBQOptSelectView(
    context: Context, multiChecked: Boolean = false,
    val toggleCallback: ((List<BBQFilterOptionsBean>) -> Unit)? = null
) : LinearLayout(context) {
    /**
     * The selection listener reads this field when it fires, so changes go to the view model given
     * to the latest setNewData.
     */
    var viewModel: BBQOptBaseViewModel? = null
    private var binding: BBQOptSelectBinding = BBQOptSelectBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    private val adapter = BBQOptSelectAdapter(multiChecked = multiChecked)
    init {
        addView(binding.recyclerView)
        binding.recyclerView.also { rv ->
            rv.adapter = adapter
            rv.layoutManager =
                GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false).also {
                    it.isSmoothScrollbarEnabled = false
                }
        }
    }

    /**
     * True only for exactly one option that is isAll. For example, [all] gives true, while [all,
     * x] and an empty list give false.
     */
    fun isAllSelected(selected: List<BBQFilterOptionsBean>): Boolean {
        return try {
            when {
                selected.size == 1 && selected[0].isAll -> true
                else -> false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView", e)
            false
        }
    }

    fun setNewData(
        oldOptionsBeanList: List<BBQFilterOptionsBean>? = null,
        optBaseViewModel: BBQOptBaseViewModel
    ) {
        try {
            this.viewModel = optBaseViewModel
            oldOptionsBeanList?.let { options ->
                // A lone "all" option without a parent group keeps the current checks
                if (!isAllSelected(options) || options[0].group.groupParent != BBQOptType.NONE) {
                    options.map { it.value }.let { oldValues ->
                        optBaseViewModel.options!!.forEach { optionsBean ->
                            optionsBean.checked = optionsBean.value in oldValues
                        }
                    }
                }
            }

            //默认选中全部
            if (optBaseViewModel.options!!.none { it.checked }) {
                optBaseViewModel.optionsLiveData.value!![0].checked = true
            }

            adapter.setNewData(optBaseViewModel.options)

            //选中项发生变化后更新联动ViewModel中的选中列表
            adapter.setOnSelectChanged {
                try {
                    viewModel?.optionsLiveData?.value = it
                    toggleCallback?.invoke(it)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView\$setNewData\$3", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView", e)
        }
    }

    /**
     * Returns a new list of the adapter's checked items in adapter order, or an empty list if none
     * are checked.
     */
    fun getSelectData(): List<BBQFilterOptionsBean>? {
        return try {
            val data = arrayListOf<BBQFilterOptionsBean>().apply {
                addAll(adapter.data.filter { it.checked })
            }
            data
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView", e)
            null
        }
    }

    /**
     * Only passes the callback on to the adapter. The meaning of the Int argument is decided
     * there.
     */
    fun setUnableBlock(unableBlock: ((opt: Int) -> Unit)?) {
        try {
            adapter.setUnableCallback(unableBlock)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView", e)
        }
    }
}
