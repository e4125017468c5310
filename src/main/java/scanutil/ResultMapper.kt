package scanutil

import android.util.SizeF
import android.view.View
import com.selmetix.scan.entity.ScanResult

/** Where a result's picture stands on screen. */
object ResultMapper {
    /**
     * The size the result's picture takes when fitted whole into view, centred and keeping its
     * proportions (as the snapshot image shows it); the view's size when the result has no picture.
     */
    fun mapSize(result: ScanResult, view: View): SizeF {
        val imageWidth = result.imageWidth.toFloat()
        val imageHeight = result.imageHeight.toFloat()
        if (imageWidth <= 0f || imageHeight <= 0f) {
            return SizeF(view.width.toFloat(), view.height.toFloat())
        }
        val scale = minOf(view.width / imageWidth, view.height / imageHeight)
        return SizeF(imageWidth * scale, imageHeight * scale)
    }
}
