/*
 * Builds the JSON request bodies for the network-disk calls, as strings, using fastjson. Each
 * builder fills a fresh JSONObject and serializes it. Unless the caller passes internalUserId, it
 * uses an id read once when the object is first accessed. On any error the builder logs it and
 * returns null, so callers must handle a null body before encrypting it with
 * DiskNetRequestManager.
 */
package windinfo.android.bussiness.netdisknew.util

import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor

object DiskNetRequestDataJson {
    /**
     * Read once when the object is initialized. Later changes to the user id are not seen by calls
     * that rely on the default.
     */
    private val defaultInternalUserId = SkyProcessor.getInstance().getInternalUserId()

    /**
     * Produces {"internalUserId": id, "nodeIds": [...]}. An empty list gives "nodeIds":[].
     */
    fun buildNodeIdsRequest(
        nodeIds: List<String>,
        internalUserId: Int = defaultInternalUserId
    ): String? {
        return try {
            JSONObject().apply {
                put("internalUserId", internalUserId)
                put("nodeIds", nodeIds)
            }.toJSONString()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestDataJson", e)
            null
        }
    }

    /**
     * The body is identical to buildNodeIdsRequest. Only the name differs, so the caller chooses
     * by endpoint.
     */
    fun buildNodeIdsBatchRequest(
        nodeIds: List<String>,
        internalUserId: Int = defaultInternalUserId
    ): String? {
        return try {
            JSONObject().apply {
                put("internalUserId", internalUserId)
                put("nodeIds", nodeIds)
            }.toJSONString()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestDataJson", e)
            null
        }
    }

    /**
     * The same two fields again. Any change to the node-id body format has to be made in all three
     * builders.
     */
    fun buildNodeIdsQueryRequest(
        nodeIds: List<String>,
        internalUserId: Int = defaultInternalUserId
    ): String? {
        return try {
            JSONObject().apply {
                put("internalUserId", internalUserId)
                put("nodeIds", nodeIds)
            }.toJSONString()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestDataJson", e)
            null
        }
    }

    /**
     * For example, with pageIndex = 2 and the other arguments left at their defaults, the result
     * holds fileName "", pageInfo {pageIndex 2, pageSize 50}, sortInfo {order "ASC", sortField
     * "nodeName"}, forceTopDir true and the default internalUserId.
     */
    fun buildFileListRequest(
        fileName: String = "",
        pageIndex: Int,
        pageSize: Int = 50,
        order: String = "ASC",
        sortField: String = "nodeName",
        forceTopDir: Boolean = true,
        internalUserId: Int = defaultInternalUserId
    ): String? {
        return try {
            JSONObject().apply {
                put("fileName", fileName)
                // Paging and sorting are sent as nested objects, not flat fields.
                put("pageInfo", JSONObject().apply {
                    put("pageIndex", pageIndex)
                    put("pageSize", pageSize)
                })
                put("sortInfo", JSONObject().apply {
                    put("order", order)
                    put("sortField", sortField)
                })
                put("forceTopDir", forceTopDir)
                put("internalUserId", internalUserId)
            }.toJSONString()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestDataJson", e)
            null
        }
    }
}
