package voiceplay;

import java.util.List;

/**
 * Hands a news list answer on to the listener it wraps until cancel() is called; after that the
 * answers of the request it was given to are dropped.
 */
public class LinkWebViewClient implements RequestInfo.NewsDataListener {
    private volatile RequestInfo.NewsDataListener target;

    public LinkWebViewClient(RequestInfo.NewsDataListener target) {
        this.target = target;
    }

    public void cancel() {
        target = null;
    }

    public boolean isCanceled() {
        return target == null;
    }

    @Override
    public void onNewsDataBack(boolean hasModule, boolean hasMore, List<?> data) {
        RequestInfo.NewsDataListener listener = target;
        if (listener != null) {
            listener.onNewsDataBack(hasModule, hasMore, data);
        }
    }

    @Override
    public void onNewsDataError() {
        RequestInfo.NewsDataListener listener = target;
        if (listener != null) {
            listener.onNewsDataError();
        }
    }

    @Override
    public void onShareDataNotify(List<?> data) {
        RequestInfo.NewsDataListener listener = target;
        if (listener != null) {
            listener.onShareDataNotify(data);
        }
    }
}
