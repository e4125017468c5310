package playlistener;

/**
 * Hears a news voice player (voiceplay.MessageParser): the item it moved to, whether it plays, and
 * the played and total time of the item, as text.
 */
public interface BondStockDistributionViewModel {
    void onPlayPosition(int newPlayIndex);

    void onPlayStatus(boolean isPlay);

    void onTimeValueBack(String currentText, String durationText);
}
