package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.business.repository.BondF5HistoryRepository
import kotlin.coroutines.resume
import melsarel.model.AgencyHistoryComposeTrendDataModel
import melsarel.model.AgencyHistoryComposeTrendModel
import melsarel.model.AgencyHistoryComposeTrendPagingInModel
import melsarel.model.AgencyHistoryComposeTrendSubInModel
import melsarel.model.ContinuationBase

/**
 * 机构持债走势: a bond's institution holdings trend, as one venue counts them (the subclasses say
 * which, with their repository and model classes). A request of the model class gets the newest
 * days; a paging request adds the days before the oldest one shown to its data and gets their
 * count; each continuation is resumed once, with no days when the repository fails. The data
 * source, when the venue has one, is published once the business is bound. The sky server pushes
 * no holdings, so the subscription switch (the pair model) asks for nothing.
 */
abstract class BondF5AgencyHistoryComposeTrendBusiness : BondF5ReportBusiness() {

    abstract fun createRepository(): BondF5HistoryRepository?

    abstract fun getModelClass(): Class<out ContinuationBase>

    abstract fun getSubModelClass(): Class<out AgencyHistoryComposeTrendPagingInModel>

    abstract fun getPairModelClass(): Class<out AgencyHistoryComposeTrendSubInModel>?

    abstract fun createDataSource(): AgencyHistoryComposeTrendModel?

    private val repository by lazy { createRepository() }

    override fun initBusiness() {
        createDataSource()?.let { publish(AgencyHistoryComposeTrendModel::class.java, it) }
        answer(getModelClass()) { request ->
            val rows = try {
                repository?.load(windCode()).orEmpty()
            } catch (t: Throwable) {
                emptyList()
            }
            request.continuation.resume(AgencyHistoryComposeTrendDataModel(rows.toMutableList()))
        }
        answer(getSubModelClass()) { paging ->
            val older = try {
                repository?.loadBefore(windCode(), paging.dataModel.rows.lastOrNull()?.firstOrNull()).orEmpty()
            } catch (t: Throwable) {
                emptyList()
            }
            paging.dataModel.rows.addAll(older)
            paging.continuation.resume(older.size)
        }
    }
}
