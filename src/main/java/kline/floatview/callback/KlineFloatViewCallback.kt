/*
 * Receives the results of loading floating-view data (an item list, a single item or a shared
 * model) plus interaction events from the floating view.
 */
package kline.floatview.callback

import com.selmetix.f5.header.model.F5KlineFloatViewEvent
import floatitem.FloatItem
import floatmodel.FloatModel

interface KlineFloatViewCallback {

    /**
     * 加载列表数据完成
     */
    fun onListLoaded(list: List<FloatItem?>?)

    /**
     * 加载单个数据完成
     */
    fun onItemLoaded(item: FloatItem?)

    /**
     * 悬浮框交互
     */
    fun onViewEvent(event: F5KlineFloatViewEvent?)

    /**
     * 加载数据模型完成
     */
    fun onModelLoaded(sharedModel: FloatModel?)

}
