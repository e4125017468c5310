package sh

import com.selmetix.info.model.WindInfoModel

/**
 * The info voice player, found through the app's service registry: reads an info item (its title and
 * abstract) aloud and tells its listeners how it goes.
 */
interface BondStockDistributionViewModel {
    val isPlaying: Boolean

    fun addPlayListener(listener: MessageParser)

    fun removePlayListener(listener: MessageParser)

    /** The item to read; another item than the current one stops the current one. */
    fun setInfoModel(model: WindInfoModel)

    /** Reads the item from the place reached. */
    fun startPlay()

    /** Pauses a playing item, or reads on. */
    fun togglePlay()

    /** Moves to a place of the item, in milliseconds. */
    fun setProgress(progress: Int)
}
