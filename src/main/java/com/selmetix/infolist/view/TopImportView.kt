package com.selmetix.infolist.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.selmetix.info.model.WindNewsListModel

/**
 * The news list's top banner: the banner picture of the top important news item, loaded with
 * Glide; the request listener set hears whether the picture came.
 */
class TopImportView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var requestListener: RequestListener<Drawable>? = null

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setRequestListener(listener: RequestListener<Drawable>?) {
        requestListener = listener
    }

    fun setData(model: WindNewsListModel) {
        Glide.with(this).load(model.bannerUrl).listener(requestListener).into(this)
    }
}
