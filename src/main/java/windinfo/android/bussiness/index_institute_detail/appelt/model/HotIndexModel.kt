package windinfo.android.bussiness.index_institute_detail.appelt.model

import com.selmetix.f5speed.IndicatorSnapshot

/**
 * One hot index row of the index institute: the index's code, and its latest real-time quote
 * (name 131, price 3, change 80, change in percent 81) once a push for the code has come in.
 */
class HotIndexModel(val code: String) {
    var subscriptionItem: IndicatorSnapshot? = null
}
