/*
 * Receives a report-ranking load: a possibly null model list, or an error.
 */
package institute.ranking.callback

import windinfo.android.bussiness.index_institute_detail.appelt.model.ReportRankingModel

interface ReportRankingCallback {
    fun onError()

    fun onLoaded(model: List<ReportRankingModel>?)
}
