package purchase

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Shows a page in gray, as its gray switch (CouplePurchaseConfig.isEnabled) asks: the page's view
 * is drawn through a colour filter that takes out all saturation.
 */
object CouplePurchaseUi {

    fun show(view: View?) {
        if (view == null) {
            return
        }
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
