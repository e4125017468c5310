/*
 * Models a status reply: error code, message, result flag, and optional data holding online state
 * and questions.
 */
package wind.wm.network.request.other

import base.data.IData

class QueryISCStatusResponse : IData {
    var errorCode: Int? = null
    var errorMessage: String? = null
    var result: Boolean? = null
    var data: Data? = null

    class Data : IData {
        /** 是否在线 */
        var online: Boolean? = null
        var qusetions: List<String>? = null
    }
}
