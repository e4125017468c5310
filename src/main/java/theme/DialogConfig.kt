package theme

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.init.config.CommonValue
import windinfo.android.brimelin.R

/**
 * The colours of the apply button of the heroes' group list, by the app's style: a solid button
 * with light text for a group the user may apply to, and plain secondary text for one already joined;
 * and the text colours of the label page's chips.
 */
object DialogConfig {

    private val white get() = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE

    /** The colour resource of the "joined" text. */
    val joinedTextColor: Int
        get() = if (white) R.color.wm_font_secondary_color_white else R.color.wm_font_secondary_color_black

    /** The colour resource of the apply button's text. */
    val applyTextColor: Int
        get() = if (white) R.color.wm_font_short_clickable_button_solid_white else R.color.wm_font_short_clickable_button_solid_black

    /** The colour resources of a label chip's text: unselected and selected. */
    val TEXT_NORMAL: Int
        get() = if (white) R.color.wm_label_text_normal_white else R.color.wm_label_text_normal_black

    val TEXT_SELECTED: Int = R.color.wm_font_short_clickable_button_solid_white

    /** [resolveColor] under the name the label page calls. */
    @JvmStatic
    fun getColor(colorRes: Int): Int = resolveColor(colorRes)

    /** The colour that the colour resource [colorRes] gives. */
    @JvmStatic
    fun resolveColor(colorRes: Int): Int = ContextCompat.getColor(Utils.getApp(), colorRes)

    /** The apply button's background: a rounded solid shape in the button colour of the style. */
    @JvmStatic
    fun applyBackground(): Drawable = GradientDrawable().apply {
        cornerRadius = SizeUtils.dp2px(4f).toFloat()
        setColor(resolveColor(if (white) R.color.im_bg_short_clickable_button_solid_light else R.color.im_bg_short_clickable_button_solid_dark))
    }
}
