package like

import com.selmetix.info.like.LikeModel

/** Hears the like server's answers: a like (or share count) sent, and the counts of a list of items. */
interface LikeCallback {
    fun onLikeCompleted(likeModel: LikeModel?, success: Boolean)

    fun onLikeListLoaded(likeList: MutableList<LikeModel>?, success: Boolean)
}
