package wind.android.selfstocknews.news.network;

import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.List;

import skydata.SkyResult;

/**
 * A paged news request of one kind (its news type number, e.g. 117 the bulletin list, 118 the
 * bulletin search) whose reply each requester reads itself: the listener hears the reply with its
 * rows replaced by what parserTitleListResp makes of them (none when it reads nothing), and
 * hasMore set when a whole page came.
 */
public abstract class BaseNewsRequester extends NewsListRequest {
    private final int newsType;

    public BaseNewsRequester(int newsType, String requestType) {
        super(requestType, null);
        this.newsType = newsType;
    }

    public int getNewsType() {
        return newsType;
    }

    /** The second key under which the request's history is kept; null when none is kept. */
    public abstract String getSecondKey4History();

    /** The items of a reply; null when it can't be read. */
    public abstract List<?> parserTitleListResp(SkyResult skyResult);

    @Override
    public int startRequest(final ISkyDataListenerEx listener) {
        return doRequestCmd(new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                if (skyResult != null) {
                    List<?> items = parserTitleListResp(skyResult);
                    skyResult.dataList.clear();
                    if (items != null) {
                        skyResult.dataList.addAll(items);
                    }
                    skyResult.hasMore = items != null && items.size() >= getPageSize();
                }
                if (listener != null) {
                    listener.OnSkyCallback(skyResult);
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                if (listener != null) {
                    listener.OnSkyError(cmdId, errorNo);
                }
            }
        });
    }
}
