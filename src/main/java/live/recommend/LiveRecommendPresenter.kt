/*
 * Loads recommended lives for a live room and publishes them to the room's view. The request runs
 * on the IO scheduler and its result arrives on the main thread, so the LiveData values can be set
 * directly. Only a response with code 0 and non-null data is used: each item is copied field by
 * field into a LiveDataBean, and isFiltered picks which of the view's two lists receives them. Any
 * other response, and any error, leaves both lists unchanged.
 */
package live.recommend

import androidx.lifecycle.MutableLiveData

import com.selmetix.lib.active.live.api.LiveDataBean
import live.recommend.api.LiveRecommendApi
import com.selmetix.peacall.live.recommend.api.data.LiveRecommendItem
import com.selmetix.peacall.live.room.BasePresenter
import com.selmetix.peacall.live.room.LiveRoomViewModel

import mainthread.MainSchedulers

import rtc.api.netservice.ResponseBody

import schedulers.IoScheduler

class LiveRecommendPresenter(
        liveRoomViewModel: LiveRoomViewModel
) : BasePresenter(liveRoomViewModel) {


    /**
     * 获取直播间推荐课程
     */
    fun fetchRecommendedLives(liveId: Int, isFiltered: Boolean) {
        // The live id and the filter flag travel together as one map of request parameters.
        LiveRecommendApi.create().fetchLiveRecommendations(
                mapOf("liveId" to liveId, "isFiltered" to isFiltered)
        ).subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe({ responseBody: ResponseBody<ArrayList<LiveRecommendItem>>? ->
                    if (responseBody?.code == 0 && responseBody.data != null) {
                        //代表成功
                        val secondRecommendList = responseBody.data!!.map {
                            LiveDataBean().apply {
                                this.iconId = it.iconId
                                this.smallIconId = it.smallIconId
                                this.isLike = it.isLike
                                this.startTime = it.startTime
                                this.currentState = it.currentState
                                this.title = it.title
                                this.isSubscribe = it.isSubscribe
                                this.liveId = it.liveId
                                // The bean stores the like count as an Int, so the item's value is
                                // narrowed with toInt().
                                this.numOfLikes = it.numOfLikes.toInt()
                                this.memberRole = it.memberRole
                                this.hotRanking = it.hotRanking
                                this.hotDegree = it.hotDegree
                                this.sign = it.sign
                                this.anchorDisplayName = it.anchorDisplayName
                                this.endTime = it.endTime
                                this.isWhiteLogo = it.isWhiteLogo
                            }
                        }
                        // True writes the secondary list and false the main one; the cast throws
                        // if the view's list is not a MutableLiveData.
                        if (isFiltered) {
                            (view.liveDataListSecondary as MutableLiveData<List<LiveDataBean>>).value = secondRecommendList
                        } else {
                            (view.liveDataList as MutableLiveData<List<LiveDataBean>>).value = secondRecommendList
                        }
                    }
                }, { _: Throwable -> })
    }
}
