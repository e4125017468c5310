package windinfo.android.bussiness.index_institute_detail.appelt.model

/**
 * One concept index of the index institute page's concept dynamics: its code and short name, its
 * change (a fraction: 0.0125 is 1.25%) and the amount that goes with it (changeNumValue, as text).
 */
class ConceptDynamicsModel(
    var windCode: String = "",
    var shortName: String = "",
    var changeValue: Float = 0f,
    var changeNumValue: String = "",
)
