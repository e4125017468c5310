package media;

/**
 * What a player list holds: the items that SuperPlayer.play(appId, mediaList, startIndex) plays in
 * turn.
 */
public class MediaModel {

    /** One item of a play list: a stream address, or a cloud file id where no address is given. */
    public static class PlayItem {
        public String url;
        public String fileId;

        public PlayItem() {
        }

        public PlayItem(String url) {
            this.url = url;
        }
    }
}
