package windinfo.android.bussiness.edb

import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx
import windinfo.android.bussiness.edb.domain.model.EdbIndexInfo

/** The related indicator as the detail page's "item" extra carries an indicator: its code and name. */
fun EdbIndexInfo.toEDBTreeItemEx(): EDBTreeItemEx = EDBTreeItemEx().also {
    it.code = code
    it.name = name
}
