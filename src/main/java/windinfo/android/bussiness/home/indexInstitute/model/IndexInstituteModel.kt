package windinfo.android.bussiness.home.indexInstitute.model

import base.data.IData
import windinfo.android.bussiness.home.indexInstitute.IndexInstituteManager

/**
 * One index on the home index institute card, as the index server lists it: its code, intro and
 * extra info (which carries the tags and the English intro), with the name, change range and tag
 * values that quotes fill in.
 */
class IndexInstituteModel : IData {
    var targetCode: String? = null
    var targetIntro: String? = null
    var extraInfo: String? = null
    var name: String? = null
    var changeRange: Float = 0f
    var tagList: MutableList<IndexInstituteManager.TagItem> = mutableListOf()
}
