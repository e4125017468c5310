package anchor.api

import com.selmetix.peacall.live.anchor.api.data.AnchorColumnData
import com.selmetix.peacall.live.anchor.api.data.AnchorData
import com.selmetix.peacall.live.anchor.api.data.AnchorListData
import com.selmetix.peacall.live.anchor.api.data.AnchorLiveData
import com.selmetix.peacall.live.anchor.api.data.QuerySubscribeAnchorListBean
import com.selmetix.peacall.network.Ignored

import io.reactivex.Observable as Call2

import network.ApiFactory

import retrofit2.http.Body
import retrofit2.http.POST

import rtc.api.netservice.ResponseBody

/**
 * 主播列表接口
 **/
internal interface AnchorApi {


    /**
     * 订阅
     */
    @POST("anchorSubscribe/subscribeAnchor")
    fun subscribeAnchor(@Body memberId: Map<String, Int>): Call2<ResponseBody<Ignored>>

    /**
     * 取消订阅
     */
    @POST("anchorSubscribe/unSubscribeAnchor")
    fun unSubscribeAnchor(@Body memberId: Map<String, Int>): Call2<ResponseBody<Ignored>>

    /**
     * 查询主播页信息
     */
    @POST("anchorPage/queryAnchorPage")
    fun queryAnchorPage(@Body memberId: Map<String, Int>): Call2<ResponseBody<AnchorData>>

    /**
     * 获取主播栏目列表
     */
    @POST("anchorPage/queryAnchorColumnList")
    fun queryAnchorColumnList(@Body queryMap: Map<String, Int>): Call2<ResponseBody<ArrayList<AnchorColumnData>?>>


    /**
     * 搜索主播
     */
    @POST("anchorPage/search")
    fun search(@Body map: Map<String, Any>): Call2<ResponseBody<AnchorListData>>

    /**
     * 获取订阅的主播列表
     */
    @POST("anchorSubscribe/querySubscribeAnchorList")
    fun querySubscribeAnchorList(@Body pageMap: Map<String, Int>): Call2<ResponseBody<ArrayList<QuerySubscribeAnchorListBean>?>>

    /**
     * 获取主播直播列表
     */
    @POST("anchorPage/queryAnchorLiveList")
    fun queryAnchorLiveList(@Body pageMap: Map<String, Int>): Call2<ResponseBody<ArrayList<AnchorLiveData>?>>

    /**
     * Request maps in the endpoints above are sent as the request body, so their keys must match
     * the server's field names.
     */
    companion object{
        fun getApi(): AnchorApi {
            // Each call asks ApiFactory for an implementation of this interface, and callers reach
            // every endpoint above through this method.
            return ApiFactory.create(AnchorApi::class.java)
        }
    }


}
