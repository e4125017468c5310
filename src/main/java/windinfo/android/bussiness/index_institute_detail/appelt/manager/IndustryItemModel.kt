package windinfo.android.bussiness.index_institute_detail.appelt.manager

/**
 * One industry index of the index institute page's industry map: its code and short name, its
 * change (a fraction: 0.0125 is 1.25%) and its turnover (the amount as text).
 */
class IndustryItemModel(
    var windCode: String = "",
    var shortName: String = "",
    var changeValue: Float = 0f,
    var turnover: String = "",
)
