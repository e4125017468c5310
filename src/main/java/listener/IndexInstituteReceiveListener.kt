package listener

import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteModel
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteResponse

/**
 * The index institute manager's listener (IndexReceiveListener) in the one-method form the index
 * institute card implements: a response from the server or the cache arrives as
 * onDataUpdated(response, false); a quote update of the indexes already held arrives as
 * onDataUpdated(null, isRefresh), the card showing the indexes it holds again.
 */
interface IndexInstituteReceiveListener : IndexReceiveListener {
    fun onDataUpdated(model: IndexInstituteResponse?, isRefresh: Boolean)

    override fun onResponse(response: IndexInstituteResponse) {
        onDataUpdated(response, false)
    }

    override fun onModelsUpdated(models: List<IndexInstituteModel>?, isRefresh: Boolean) {
        onDataUpdated(null, isRefresh)
    }
}
