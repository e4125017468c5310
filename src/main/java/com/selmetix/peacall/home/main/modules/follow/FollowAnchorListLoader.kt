/*
 * Fetches pages of followed anchors through HomeFollowApi for PagedLoadListener, 20 per page, and
 * marks every returned anchor as subscribed.
 */
package com.selmetix.peacall.home.main.modules.follow

import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedAnchor
import io.reactivex.Observable
import transform.ResponseTransform
import followapi.HomeFollowApi

/**
 * Describe : 关注主播列表加载
 */
class FollowAnchorListLoader : PagedLoadListener<FollowedAnchor>() {

    override fun createRequest(page: Int): Observable<List<FollowedAnchor>> {
        val params = mutableMapOf<String, Int>()
        params.put("pageNum", page)
        params.put("pageSize", 20)

        return HomeFollowApi.api().queryFollowedAnchorList(params)
            .compose(ResponseTransform())
    }

    /**
     * Sets each entry's isSubscribe to true in place and returns the same list, so
     * FollowAnchorAdapter hides the follow buttons of these rows.
     */
    override fun transform(input: List<FollowedAnchor>, loadPage: Int): List<FollowedAnchor> {
        input.forEach {
            it.isSubscribe = true
        }
        return input
    }
}
