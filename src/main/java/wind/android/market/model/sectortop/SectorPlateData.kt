package wind.android.market.model.sectortop

import ui.treemap.base.PlateData
import ui.treemap.base.TextPlateView

/**
 * One plate of a sector treemap: the plate's id and weight, and the view that draws it.
 */
class SectorPlateData(plateId: String, weightValue: Double, val plateView: TextPlateView) :
    PlateData(plateId, weightValue) {

    constructor(plateId: String, weightValue: Float, plateView: TextPlateView) :
        this(plateId, weightValue.toDouble(), plateView)
}
