package ui.treemap.base

import ui.treemap.layout.Mappable
import ui.treemap.layout.Rect

/**
 * One plate (block) of a treemap: its id and its weight, which sets its share of the area, and
 * the bounds the layout gives it.
 */
open class PlateData(var plateId: String, var weightValue: Double) : Mappable {
    private var bounds: Rect = Rect()

    override fun getSize(): Double = weightValue

    override fun getBounds(): Rect = bounds

    override fun setBounds(bounds: Rect) {
        this.bounds = bounds
    }
}
