package com.selmetix.lib.active.certificate.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import image.ImageLoader

/**
 * Shows one picture over the whole screen: an image of the live server (its id or address) or a
 * drawable of the app (an example); a tap closes it.
 */
class ImagePreviewDialog private constructor(context: Context?) :
    Dialog(context!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener { dismiss() }
    }

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    constructor(context: Context?, imageId: String?) : this(context) {
        ImageLoader.loadImage(image, imageId)
    }

    constructor(context: Context?, drawableId: Int) : this(context) {
        image.setImageResource(drawableId)
    }
}
