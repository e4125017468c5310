package com.selmetix.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selmetix.info.like.LikeModel
import like.LikeCallback
import like.LikePresenter
import linkmodel.AMTGLinkViewModel
import locator.ServiceLocator
import windinfo.android.brimelin.R

/**
 * The "like" button of a news row: a tap likes the row's item once, on the like server (the
 * LikePresenter found through ServiceLocator; none is registered in this build, so the like stays
 * on the button), and the button shows itself selected.
 */
class DoLikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), LikeCallback {

    private var newsId: String? = null

    init {
        gravity = Gravity.CENTER
        setText(R.string.info_like)
        setOnClickListener { like() }
    }

    /** Shows the button for another item (of the column topic), not yet liked. */
    fun setData(newsId: String?, topic: String?) {
        this.newsId = newsId
        isSelected = false
    }

    private fun like() {
        if (isSelected || newsId.isNullOrEmpty()) return
        isSelected = true
        val likeModel = LikeModel()
        // op 0 is this build's choice for a like (op 1 raises the share count); the code names none.
        likeModel.setOp(0)
        likeModel.setOutNo(newsId)
        likeModel.setUserId(AMTGLinkViewModel.getUserId())
        likeModel.setUpFlag(true)
        ServiceLocator.getService(LikePresenter::class.java)?.sendLike(likeModel, this)
    }

    override fun onLikeCompleted(likeModel: LikeModel?, success: Boolean) {
        if (!success && likeModel?.getOutNo() == newsId) isSelected = false
    }

    override fun onLikeListLoaded(likeList: MutableList<LikeModel>?, success: Boolean) {
    }
}
