/*
 * Declares the callbacks a screen implements to show the limit-up list, a detail stats view, tips,
 * errors, loading state and permission state.
 */
package limitup.view

import limitup.bean.Stats
import windinfo.android.bussiness.limitupseizeup.bean.LimitUpDetailModel

interface LimitUpSeizeView : BaseView {

    // 涨停封板列表
    fun showLimitUpList(infos : List<LimitUpDetailModel?>?)

    // 隐藏loading
    fun hideLoading()

    // 错误展示
    fun onError(errType : Int , msg : String?)

    fun setPermission(hasPermission : Boolean)

    // 刷新数据
    fun refreshData()

    fun showDetail(stats: Stats?)

    fun showTip(tipMsg : String?)
}
