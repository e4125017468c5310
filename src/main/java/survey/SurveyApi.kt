/*
 * Declares two Retrofit POST endpoints for survey activities. Each sends an integer-valued map as
 * the JSON body and returns an RxJava Observable of a ResponseBody wrapper. getApi obtains an
 * implementation from ApiFactory.
 */
package survey

import com.selmetix.peacall.live.research.api.LiveResearchItem
import com.selmetix.peacall.live.research.api.ResearchActivityDetail
import network.ApiFactory
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface SurveyApi {

    /**
     * 查询我的调研活动参与列表
     */
    @POST("survey/queryMySurveyActivityRegList")
    fun queryMySurveyActivityRegList(@Body params: Map<String, Int>): Observable<ResponseBody<ArrayList<LiveResearchItem>>>

    /**
     * 获取调研活动详情
     */
    @POST("survey/queryActivityDetail")
    fun queryActivityDetail(@Body params: Map<String, Int>): Observable<ResponseBody<ResearchActivityDetail>>

    companion object {

        // Delegates to ApiFactory.create with this interface's class on every call.
        fun getApi(): SurveyApi {
            return ApiFactory.create(SurveyApi::class.java)
        }
    }
}
