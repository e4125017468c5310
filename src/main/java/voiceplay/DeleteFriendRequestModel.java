package voiceplay;

/**
 * Holds the requester whose column's newest news the live player reads.
 */
public final class DeleteFriendRequestModel {
    private static volatile NewsRequester liveRequester;

    private DeleteFriendRequestModel() {
    }

    public static NewsRequester getLiveRequester() {
        if (liveRequester == null) {
            synchronized (DeleteFriendRequestModel.class) {
                if (liveRequester == null) {
                    liveRequester = new NewsRequester(MiddlewareResourceIds.getLivePlayer());
                }
            }
        }
        return liveRequester;
    }
}
