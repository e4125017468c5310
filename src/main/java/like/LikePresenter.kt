package like

import com.selmetix.info.like.LikeModel
import com.selmetix.info.model.WindInfoModel

/**
 * The info items' like and share counts on the like server, found through ServiceLocator: sends a
 * like (or share) and queries the counts of items; callback hears each answer.
 */
interface LikePresenter {
    fun sendLike(likeModel: LikeModel, callback: LikeCallback)

    fun queryLikes(items: List<WindInfoModel?>, callback: LikeCallback)
}
