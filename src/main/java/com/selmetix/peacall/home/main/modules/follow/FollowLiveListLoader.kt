/*
 * Supplies PagedLoadListener with pages of followed anchors' live sessions from HomeFollowApi, 20
 * per page. The list is passed on unchanged because transform is not overridden.
 */
package com.selmetix.peacall.home.main.modules.follow

import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedAnchorLive
import io.reactivex.Observable
import transform.ResponseTransform
import followapi.HomeFollowApi

/**
 * Describe : 关注直播列表加载
 */
class FollowLiveListLoader : PagedLoadListener<FollowedAnchorLive>() {
    override fun createRequest(page: Int): Observable<List<FollowedAnchorLive>> {
        val params = mutableMapOf<String, Int>()
        params.put("pageSize", 20)
        params.put("pageNum", page)
        return HomeFollowApi.api().queryFollowedAnchorLive(params)
            .compose(ResponseTransform())
    }
}
