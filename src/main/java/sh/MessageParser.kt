package sh

/**
 * Hears the info voice player ([BondStockDistributionViewModel]): its play and loading state, the
 * place reached and the length of what it reads (both in milliseconds), and the end of an item.
 */
interface MessageParser {
    fun onPlayStatus(isPlaying: Boolean, isLoading: Boolean) {}

    fun onPlayProgress(seconds: Long) {}

    fun onTotalSeconds(seconds: Long) {}

    fun onPlayComplete() {}
}
