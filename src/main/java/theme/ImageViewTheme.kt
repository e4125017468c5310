package theme

import android.widget.ImageView

/**
 * Shows blackRes in the black style and whiteRes in the white one.
 */
fun ImageView.setDrawableResId(blackRes: Int, whiteRes: Int) {
    setImageResource(ThemeUtils.pickRes(blackRes, whiteRes))
}
