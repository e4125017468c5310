/*
 * Builds a toast with the icon stacked above the text by inflating its layout into this
 * FrameLayout and caching the root, icon and text views. The content setter writes only the text.
 * The config setter restyles the whole toast. The property initializers skip the setters, so the
 * inflated layout's styling stays until config is first assigned, null included.
 */
package com.example.gradle65app.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selmetix.base.R
import model.BondStockDistributionViewModel

class WuiToastIconVerticalView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet?,
) : FrameLayout(mContext, attrs) {

    private val rootLayout: ConstraintLayout
    private val icon: ImageView
    private val contentView: TextView

    val mContext: Context = mContext

    init {
        LayoutInflater.from(mContext).inflate(R.layout.wui_view_toast_icon_vertical, this, true)
        rootLayout = findViewById(R.id.root_toast_vertical)
        icon = findViewById(R.id.iv_icon_vertical)
        contentView = findViewById(R.id.tv_content)
    }

    var content: String = ""
        set(value) {
            field = value

            contentView.text = value
        }

    var config: BondStockDistributionViewModel? = null
        set(value) {
            field = value
            // Each missing value is taken on its own: a config may supply only an icon and still
            // get the default black background and text color.
            val drawableId = value?.getBackgroundRes() ?: R.drawable.wui_toast_bg_black
            val fontColorId = value?.getTextColor() ?: ContextCompat.getColor(mContext,
                R.color.toast_text_black
            )
            val drawable: Drawable? = value?.getIcon() ?: ContextCompat.getDrawable(mContext,
                R.drawable.wui_icon_check_circle
            )
            rootLayout.setBackgroundResource(drawableId)

            icon.setImageDrawable(drawable)
            contentView.setTextColor(fontColorId)
            // Zero, negative or null sizes are skipped, so the text keeps whatever size it had
            // before, e.g. from a previous config.
            if (value != null && value.getTextSize() != null && value.getTextSize()!! > 0f) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value.getTextSize()!!)
            }
        }
}
