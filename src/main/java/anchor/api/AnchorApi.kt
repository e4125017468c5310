package anchor.api

import com.selmetix.peacall.live.anchor.api.data.AnchorColumnData
import com.selmetix.peacall.live.anchor.api.data.AnchorData
import com.selmetix.peacall.live.anchor.api.data.AnchorListData
import com.selmetix.peacall.live.anchor.api.data.AnchorLiveData
import com.selmetix.peacall.live.anchor.api.data.QuerySubscribeAnchorListBean
import com.selmetix.peacall.network.Ignored

import io.reactivex.Observable

import network.ApiFactory
import observer.ResponseObserver
import rx.RtcTransformer
import transform.ResponseTransform
import callback.ResultCallback
import com.selmetix.lib.active.anchor.AnchorType
import com.selmetix.lib.active.certificate.api.data.AnchorExistsData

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
    fun subscribeAnchor(@Body memberId: Map<String, Int>): Observable<ResponseBody<Ignored>>

    /**
     * 取消订阅
     */
    @POST("anchorSubscribe/unSubscribeAnchor")
    fun unSubscribeAnchor(@Body memberId: Map<String, Int>): Observable<ResponseBody<Ignored>>

    /**
     * 查询主播页信息
     */
    @POST("anchorPage/queryAnchorPage")
    fun queryAnchorPage(@Body memberId: Map<String, Int>): Observable<ResponseBody<AnchorData>>

    /**
     * 获取主播栏目列表
     */
    @POST("anchorPage/queryAnchorColumnList")
    fun queryAnchorColumnList(@Body queryMap: Map<String, Int>): Observable<ResponseBody<ArrayList<AnchorColumnData>?>>


    /**
     * 搜索主播
     */
    @POST("anchorPage/search")
    fun search(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<AnchorListData>>

    /**
     * 获取订阅的主播列表
     */
    @POST("anchorSubscribe/querySubscribeAnchorList")
    fun querySubscribeAnchorList(@Body pageMap: Map<String, Int>): Observable<ResponseBody<ArrayList<QuerySubscribeAnchorListBean>?>>

    /**
     * 获取主播直播列表
     */
    @POST("anchorPage/queryAnchorLiveList")
    fun queryAnchorLiveList(@Body pageMap: Map<String, Int>): Observable<ResponseBody<ArrayList<AnchorLiveData>?>>

    /** Whether an institution's code or a person's id number is already bound to an anchor (the path is this build's own). */
    @POST("anchorCertificate/checkExists")
    fun checkExists(@Body query: Map<String, String>): Observable<ResponseBody<AnchorExistsData>>

    /**
     * Request maps in the endpoints above are sent as the request body, so their keys must match
     * the server's field names.
     */
    companion object{
        /**
         * Asks whether the number (an institution's code, or a person's id number) is already
         * bound to an anchor of the type; callback hears the answer (call), or the error's code and
         * message (error), on the main thread.
         */
        @JvmStatic
        fun checkExists(type: AnchorType, number: String, callback: ResultCallback<AnchorExistsData>) {
            getApi().checkExists(mapOf("anchorType" to type.name, "number" to number))
                .compose(ResponseTransform())
                .compose(RtcTransformer())
                .subscribe(object : ResponseObserver<AnchorExistsData>() {
                    override fun onNext(data: AnchorExistsData) {
                        callback.call(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callback.error((e as? ResponseTransform.ApiException)?.code ?: -1, e.message)
                    }
                })
        }

        fun getApi(): AnchorApi {
            // Each call asks ApiFactory for an implementation of this interface, and callers reach
            // every endpoint above through this method.
            return ApiFactory.create(AnchorApi::class.java)
        }
    }


}
