/*
 * Declares two suspend calls used for news sharing: one sent as a Sky command, the other as an
 * HTTP POST, with the request details given by annotations.
 */
package news.bridge

import com.selmetix.news.content.model.ShareCodeResponse
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import api.ApiHttp
import api.ApiParam
import api.SkyCommand
import appcontext.AppContextHolder
import com.milerix.android.model.SkyNewsResponse

interface NewsShareApi {

    /**
     *通过news id获取分享code
     *
     */
    @SkyCommand(
        value = "&userid=#{userId}&mediatype=01&objectid=#{newsId}&refertype=WGMAND.NEWSand=mob",
        appClass = 1018,
        commandId = 6003,
        description = "获取对应NewsId的code",
    )
    suspend fun getNewsCode(
        @ApiParam("userId")userId:Int = AppContextHolder.instance.get(AuthData::class.java)?.UserID ?: 0,
        @ApiParam("newsId")newsId: String,
    ): SkyNewsResponse


    @ApiHttp(
        urlKeyInServerList = "Mob.WFT.Web",
        url = "/Mob.WFT.Web/api/getNewsShareCode?sessionId=#{sessionId}",
        contentType = "application/json",
        requestType = "POST",
        description = "http接口"
    )
    /**
     * sessionId defaults to the current SkyProcessor session ID and fills #{sessionId} in the URL.
     */
    suspend fun getShareCode(sessionId:String = SkyProcessor.getInstance().sessionID): ShareCodeResponse
}
