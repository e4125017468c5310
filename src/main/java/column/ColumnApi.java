package column;

import com.selmetix.peacall.live.column.api.data.ColumnDetailBean;
import com.selmetix.peacall.live.column.api.data.ColumnListBean;
import com.selmetix.peacall.live.column.api.data.ColumnLiveListData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rtc.api.netservice.ResponseBody;
import rtc.api.netservice.SimpleResponse;

/**
 * 专栏相关接口
 */
public interface ColumnApi {

    /**
     * 精选专栏列表
     */
    @POST("pclColumn/queryChoiceColumnList")
    Observable<ResponseBody<ColumnListBean>> queryChoiceColumnList(@Body Map<String, Integer> param);

    /**
     * 订阅专栏
     */
    @POST("pclColumn/subscribePclColumn")
    Observable<SimpleResponse> subscribeColumn(@Body Map<String, Object> param);

    /**
     * 专栏详情
     */
    @GET("pclColumn/queryColumnDetail")
    Observable<ResponseBody<ColumnDetailBean>>  queryColumnDetail(@Query("pclColumnId") int columnId);

    /**
     * 我的专栏列表
     */
    @GET("pclColumn/queryMyColumnList")
    Observable<ResponseBody<ColumnListBean>> queryMyColumnList(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    /**
     * 专栏直播间列表
     */
    @GET("pclColumn/queryColumnLiveListV2")
    Observable<ResponseBody<ColumnLiveListData>>  queryColumnLiveList(@Query("pclColumnId") int columnId,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("orderBy") int orderBy);


}
