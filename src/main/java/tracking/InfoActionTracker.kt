package tracking

import com.selmetix.eagle.useraction.SkyUserAction.ParamItem
import com.selmetix.eagle.useraction.UserActionTracker

/**
 * Reports how the user reached or moved through an info detail page: the entry it was opened from
 * (notice, watchlist, column, special, ranking, optional list, review, recommend tab) and slides to
 * the previous or next item, each as an event with the item's id ("newsid") and its tab or kind.
 */
object InfoActionTracker {
    private fun track(eventId: String, infoId: String?, vararg more: ParamItem) {
        UserActionTracker.track(eventId, ParamItem("newsid", infoId ?: ""), *more)
    }

    @JvmStatic
    fun submitNoticeJump(infoId: String?, gateWay: Int) =
        track("INFO_JUMP_NOTICE", infoId, ParamItem("gateway", gateWay.toString()))

    @JvmStatic
    fun submitWatchlistJump(infoId: String?) = track("INFO_JUMP_WATCHLIST", infoId)

    @JvmStatic
    fun submitColumnJump(infoId: String?, tab: String?) =
        track("INFO_JUMP_COLUMN", infoId, ParamItem("tab", tab ?: ""))

    @JvmStatic
    fun submitSpecialJump(infoId: String?) = track("INFO_JUMP_SPECIAL", infoId)

    @JvmStatic
    fun submitRankJump(infoId: String?) = track("INFO_JUMP_RANK", infoId)

    @JvmStatic
    fun submitOptionalJump(infoId: String?) = track("INFO_JUMP_OPTIONAL", infoId)

    @JvmStatic
    fun submitReviewJump(infoId: String?) = track("INFO_JUMP_REVIEW", infoId)

    @JvmStatic
    fun submitRecommendJump(infoId: String?, kind: String) =
        track("INFO_JUMP_RECOMMEND", infoId, ParamItem("type", kind))

    @JvmStatic
    fun submitSlidePrevious(infoId: String?) = track("INFO_SLIDE_PREVIOUS", infoId)

    @JvmStatic
    fun submitSlideNext(infoId: String?) = track("INFO_SLIDE_NEXT", infoId)
}
