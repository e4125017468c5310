package com.selmetix.peacall.live.room.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.util.SizeUtils
import h.ChannelInfo

/**
 * The anti-theft watermark over a room's video: the signed-in user's name and id, repeated in
 * faint diagonal rows, so a recording of the screen tells who made it.
 */
class LiveWatermarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x33FFFFFF
        textSize = SizeUtils.dp2px(12f).toFloat()
    }

    var text: String = ""
        private set

    /** Reads the user again (after a login or a room switch) and redraws. */
    fun refresh() {
        text = listOfNotNull(ChannelInfo.getUserName(), ChannelInfo.getUserId().takeIf { it > 0 }?.toString())
            .joinToString(" ")
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        val step = paint.measureText(text) + SizeUtils.dp2px(48f)
        val rowHeight = SizeUtils.dp2px(64f).toFloat()
        canvas.save()
        canvas.rotate(-20f, width / 2f, height / 2f)
        var y = -height.toFloat()
        while (y < height * 2) {
            var x = -width.toFloat()
            while (x < width * 2) {
                canvas.drawText(text, x, y, paint)
                x += step
            }
            y += rowHeight
        }
        canvas.restore()
    }
}
