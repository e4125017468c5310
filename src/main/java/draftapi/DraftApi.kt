package draftapi

import base.config.RtcConfig
import callback.ResultCallback
import com.selmetix.peacall.network.Ignored
import http.RequestInfo
import org.json.JSONObject

/**
 * The live server's roadshow draft box: the user's saved drafts, and deleting one (or all).
 */
object DraftApi {

    /** The reply is {"code":0,"data":{"list":[drafts]}}. */
    fun getDraftList(callback: ResultCallback<Ignored?>) {
        RequestInfo.postJson(callback, RtcConfig.getURL("/live/getDraftList"), "{}")
    }

    /** Deletes the draft with this live id, or every draft when clearAll is true. */
    fun deleteDraft(callback: ResultCallback<Ignored?>, id: Int, clearAll: Boolean) {
        val json = JSONObject().put("liveId", id).put("clearAll", clearAll)
        RequestInfo.postJson(callback, RtcConfig.getURL("/live/deleteDraft"), json.toString())
    }
}
