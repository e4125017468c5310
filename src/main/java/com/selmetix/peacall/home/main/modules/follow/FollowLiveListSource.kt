/*
 * Supplies pages of followed-analyst lives to PagedLoadListener. createRequest asks HomeFollowApi
 * for page loadPage with a fixed page size of 20 and composes ResponseTransform onto the response.
 */
package com.selmetix.peacall.home.main.modules.follow

import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedSpeakerLive
import io.reactivex.Observable
import network.HomeFollowApi
import response.ResponseTransform

/**
 * 关注的分析师直播列表
 */
class FollowLiveListSource : PagedLoadListener<FollowedSpeakerLive>() {

    override fun createRequest(loadPage: Int): Observable<List<FollowedSpeakerLive>> {
        return HomeFollowApi.api().queryFollowedSpeakerLive(
            mutableMapOf(
                "pageSize" to 20,
                "pageNum" to loadPage,
            ),
        ).compose(ResponseTransform())
    }

}
