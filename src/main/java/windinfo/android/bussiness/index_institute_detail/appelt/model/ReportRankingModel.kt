package windinfo.android.bussiness.index_institute_detail.appelt.model

/**
 * One row of the research-report ranking: the security (wind code) the reports are about.
 */
class ReportRankingModel(
    var targetCode: String? = null,
)
