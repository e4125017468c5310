package ui.treemap.base

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import ui.treemap.layout.Mappable
import ui.treemap.layout.Rect
import ui.treemap.layout.VerticalPreferSquarifiedLayout
import wind.android.market.model.sectortop.SectorPlateData
import kotlin.math.roundToInt

/**
 * A treemap: shows each plate's view in a block whose share of the area is the plate's share of the
 * total weight, placed by the squarified layout (biggest plates first).
 */
class TreeMapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val plates = ArrayList<SectorPlateData>()
    private val mapLayout = VerticalPreferSquarifiedLayout()

    /** Replaces the plates with data; plates of no positive weight are left out. */
    fun setData(data: List<SectorPlateData>?) {
        plates.clear()
        removeAllViews()
        data?.forEach { plate ->
            if (plate.weightValue > 0 && !plate.weightValue.isNaN()) {
                plates.add(plate)
                (plate.plateView.parent as? ViewGroup)?.removeView(plate.plateView)
                addView(plate.plateView)
            }
        }
        requestLayout()
        invalidate()
    }

    fun getData(): List<SectorPlateData> = plates

    /** Gives each plate its bounds in a width x height area. */
    fun computeBounds(width: Int, height: Int) {
        if (plates.isEmpty() || width <= 0 || height <= 0) return
        val items: Array<Mappable> = plates.toTypedArray()
        mapLayout.layout(items, Rect(0.0, 0.0, width.toDouble(), height.toDouble()))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            val default = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP, resources.displayMetrics
            ).roundToInt()
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                minOf(default, MeasureSpec.getSize(heightMeasureSpec))
            } else {
                default
            }
        }
        setMeasuredDimension(width, height)
        computeBounds(width, height)
        for (plate in plates) {
            val b = plate.getBounds()
            val w = ((b.x + b.w).roundToInt() - b.x.roundToInt()).coerceAtLeast(0)
            val h = ((b.y + b.h).roundToInt() - b.y.roundToInt()).coerceAtLeast(0)
            plate.plateView.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (plate in plates) {
            val bounds = plate.getBounds()
            // Rounding each edge (not each size) keeps neighbouring plates gapless.
            val left = bounds.x.roundToInt()
            val top = bounds.y.roundToInt()
            plate.plateView.layout(left, top, (bounds.x + bounds.w).roundToInt(), (bounds.y + bounds.h).roundToInt())
        }
    }

    override fun shouldDelayChildPressedState(): Boolean = false

    companion object {
        private const val DEFAULT_HEIGHT_DP = 200f
    }
}
