package voiceplay;

import java.util.List;

/**
 * The news data of the voice players: the listener a news list request answers, and the requester
 * that loads a column's news into the history player.
 */
public final class RequestInfo {
    private static volatile NewsRequester historyRequester;

    private RequestInfo() {
    }

    /** Hears the answer of a news list request. */
    public interface NewsDataListener {
        /** The list arrived; hasModule tells whether it holds news, hasMore whether pages follow. */
        void onNewsDataBack(boolean hasModule, boolean hasMore, List<?> data);

        void onNewsDataError();

        /** The data that a share of the list would send. */
        void onShareDataNotify(List<?> data);
    }

    /** The requester whose column's news the history player reads. */
    public static NewsRequester getHistoryRequester() {
        if (historyRequester == null) {
            synchronized (RequestInfo.class) {
                if (historyRequester == null) {
                    historyRequester = new NewsRequester(SelectionMenu.getHistoryPlayer());
                }
            }
        }
        return historyRequester;
    }
}
