package com.selmetix.f5request.model.out

import com.selmetix.f5request.model.base.ComponentInfo
import com.selmetix.f5request.model.base.HistogramInfo

/**
 * An index's components: the heaviest ones, the histogram of their weights and the histogram of
 * their market values.
 */
class IndexComponentOutModel {
    val dataList: MutableList<ComponentInfo?> = ArrayList()
    val weightList: MutableList<HistogramInfo> = ArrayList()
    val componentsList: MutableList<HistogramInfo> = ArrayList()
}
