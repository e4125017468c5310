package graphics

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** Colours of the chat lists by their resource. */
object ColorUtils {

    /** The colour that the colour resource [colorRes] gives; 0 for no resource. */
    @JvmStatic
    fun resolveColor(colorRes: Int): Int = if (colorRes == 0) 0 else ContextCompat.getColor(Utils.getApp(), colorRes)
}
