package windinfo.android.bussiness.edb.domain.model

/**
 * The related-indicator query's reply: the indicators related to the one shown.
 */
class EdbRelatedInfoModel {
    var edbIndexInfoList: List<EdbIndexInfo> = emptyList()
}
