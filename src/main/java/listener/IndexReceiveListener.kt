package listener

import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteModel
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteResponse

/**
 * Hears the index institute manager: onResponse gets the indexes (from the server or the cache),
 * onModelsUpdated is told that quotes changed the indexes' values (models null: the ones held).
 */
interface IndexReceiveListener {
    fun onResponse(response: IndexInstituteResponse)

    fun onModelsUpdated(models: List<IndexInstituteModel>?, isRefresh: Boolean)
}
