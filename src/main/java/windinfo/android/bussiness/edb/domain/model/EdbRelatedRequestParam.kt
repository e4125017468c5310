package windinfo.android.bussiness.edb.domain.model

import com.alibaba.fastjson.JSONObject

/**
 * The related-indicator query: the indicator's code and how many related ones to return.
 */
class EdbRelatedRequestParam(val code: String, val size: Int) {
    /** The request's JSON body, e.g. {"code":"M0001385","size":20}. */
    fun toJson(): String = JSONObject().apply {
        put("code", code)
        put("size", size)
    }.toJSONString()
}
