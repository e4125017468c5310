package com.selmetix.f5.bottom.business

import app.config.ResourceUtils2
import res.StringIds

/**
 * The four tabs of the institutional holding pager (F5HolderMainAdapter): each tab's type is the
 * holding kind whose label the holding ranking (GoodsContractHoldingPresenter) takes as its
 * query's type: long, short, net long and net short positions, in this order.
 */
object GroupReportService {
    @JvmStatic
    fun firstTabType(): String = ResourceUtils2.getString(StringIds.ranking_long_position)

    @JvmStatic
    fun secondTabType(): String = ResourceUtils2.getString(StringIds.ranking_short_position)

    @JvmStatic
    fun thirdTabType(): String = ResourceUtils2.getString(StringIds.ranking_net_long_position)

    @JvmStatic
    fun fourthTabType(): String = ResourceUtils2.getString(StringIds.ranking_net_short_position)
}
