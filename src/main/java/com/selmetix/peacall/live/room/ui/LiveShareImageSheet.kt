package com.selmetix.peacall.live.room.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.peacall.live.room.LiveRoomViewModel
import imaging.ImageUtils
import share.ShareManager
import share.qrcode.QrCodeGenerator
import share.qrcode.QrCodeRequest
import windinfo.android.brimelin.R

/**
 * The live room's poster: the live's title over the QR code of its share link, shared as a picture
 * to a WeChat friend or the moments, or saved to the gallery.
 */
class LiveShareImageSheet : ActionSheet() {

    private val roomViewModel by activityViewModels<LiveRoomViewModel>()
    private var poster: View? = null

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            val pad = SizeUtils.dp2px(16f)
            setPadding(pad, pad, pad, pad)
        }
        val info = roomViewModel.roomInfo.value
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        card.addView(TextView(context).apply {
            text = info?.title ?: ""
            setTextColor(Color.BLACK)
            textSize = 16f
        })
        val qr = ImageView(context)
        val side = SizeUtils.dp2px(160f)
        card.addView(qr, LinearLayout.LayoutParams(side, side))
        QrCodeGenerator.generate(QrCodeRequest(0, info?.shareUrl, null, null)) { qr.setImageBitmap(it) }
        root.addView(card)
        poster = card
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(button(inflater, R.string.lib_live_poster_share_friends) { ShareManager.instance().channel().shareToFriends(it, capture()) })
        buttons.addView(button(inflater, R.string.lib_live_poster_share_sns) { ShareManager.instance().channel().shareToSns(it, capture()) })
        buttons.addView(button(inflater, R.string.lib_live_poster_save) { ImageUtils.saveImage(activity, capture(), null) })
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return root
    }

    private fun button(inflater: LayoutInflater, label: Int, action: (android.content.Context) -> Unit): View {
        return TextView(inflater.context).apply {
            setText(label)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FF333333"))
            val pad = SizeUtils.dp2px(12f)
            setPadding(pad, pad, pad, pad)
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener {
                action(it.context)
                dismiss()
            }
        }
    }

    /** The poster as a picture; null before it is laid out. */
    private fun capture(): Bitmap? {
        val view = poster ?: return null
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
