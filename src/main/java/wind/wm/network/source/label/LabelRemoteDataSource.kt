/*
 * Wraps two label network calls, a bind call that takes a members request and a modify call that
 * takes a name request, each built as a new request object whose execute result is returned as is.
 * Both methods handle errors the same way: failures are logged under this class's tag and turned
 * into a null result, so callers must treat null as failure.
 */
package wind.wm.network.source.label

import com.selmetix.log.log1.Logger
import labelapi.BindLabelApi
import labelapi.ModifyLabelApi
import labelrequest.LabelMembersRequest
import labelrequest.LabelNameRequest
import netrequest.SkyRequest
import wind.wm.network.request.label.model.LabelBindResponse
import wind.wm.network.request.label.model.LabelModifyResponse

class LabelRemoteDataSource {

    /**
     * Returns null on any failure and never throws. An Exception from execute and any other
     * throwable are passed to the logger.
     */
    suspend fun bindLabel(model: LabelMembersRequest): LabelBindResponse?{
        return try {
            // Starts as null so that an Exception from execute falls through to return null
            // instead of a partial value.
            var response: LabelBindResponse? = null
            try {
                val api: SkyRequest<LabelMembersRequest, LabelBindResponse> = BindLabelApi()
                response = api.execute(model)
            } catch (e: Exception) {
                Logger.getInstance().tryCatchLog("wind.wm.network.source.label.LabelRemoteDataSource", e)
            }
            response
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.label.LabelRemoteDataSource", th)
            null
        }
    }

    /**
     * Same contract as bindLabel: null on any failure, and every throwable is
     * logged.
     */
    suspend fun modifyLabel(model: LabelNameRequest): LabelModifyResponse?{
        return try {
            var response: LabelModifyResponse? = null
            try {
                val api: SkyRequest<LabelNameRequest, LabelModifyResponse> = ModifyLabelApi()
                response = api.execute(model)
            } catch (e: Exception) {
                Logger.getInstance().tryCatchLog("wind.wm.network.source.label.LabelRemoteDataSource", e)
            }
            response
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.source.label.LabelRemoteDataSource", th)
            null
        }
    }
}
