/*
 * Draws the institution poster that the share sheet captures as an image. The poster shows a round
 * logo, the name, the latest roadshow time and title when present, and a QR code for the share
 * URL. The white background set here becomes part of the captured bitmap.
 */
package com.selmetix.peacall.live.anchor.share

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import imageload.loadAsCircle
import imaging.ImageUtils
import resources.R
import dateutils.DateFormatter

class InstitutionPosterView : ConstraintLayout {
    /**
     * Delegates to the two-argument constructor, so both ways of creating the view inflate the
     * layout and set the background.
     */
    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attributeSet: AttributeSet?) : super(ctx, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_institution_poster, this)
        setBackgroundColor(Color.WHITE)
    }

    fun setData(data: InstitutionPosterData) {
        // When iconId is null, the logo view is not touched and keeps whatever the layout gives
        // it.
        data.iconId?.let {
            findViewById<ImageView>(R.id.institution_logo).loadAsCircle(it, R.drawable.default_member_circle, R.drawable.default_member_circle)
        }
        findViewById<TextView>(R.id.institution_name)?.text = data.anchorName
        // When live info is present, the roadshow group is shown with its start time as
        // "yyyy-MM-dd HH:mm" and its title. When live info is null, the group is hidden.
        data.liveBasicVo?.let {
            findViewById<Group>(R.id.institution_roadshow)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.institution_latest_roadshow_time)?.text = DateFormatter.format(it.startTime, "yyyy-MM-dd HH:mm")
            findViewById<TextView>(R.id.institution_latest_roadshow_name)?.text = it.liveTitle
        }?: run {
            findViewById<Group>(R.id.institution_roadshow)?.visibility = View.GONE
        }
        // A null or empty share URL leaves the QR image unset. Otherwise a 512 by 512 QR bitmap of
        // the URL is shown.
        data.shareUrl?.let {
            if(it.isNotEmpty()) {
                findViewById<ImageView>(R.id.live_share_qr)?.setImageBitmap(ImageUtils.createQrCode(it, 512, 512))
            }
        }
    }
}
