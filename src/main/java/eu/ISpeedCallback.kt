package eu

import com.selmetix.f5speed.IndicatorSnapshot

/**
 * A view that shows real-time quotes: it names the codes and indicators it wants (its
 * SpeedListModel) and is told each new snapshot by code; it answers whether it took the update.
 */
interface ISpeedCallback {
    fun returnSpeedListModel(): SpeedListModel?

    /** By default the update is not taken. */
    fun onSpeedCallback(map: MutableMap<String, IndicatorSnapshot>?): Boolean = false
}
