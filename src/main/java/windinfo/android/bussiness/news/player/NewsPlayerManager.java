package windinfo.android.bussiness.news.player;

import com.milerix.android.model.NewsTopicModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.HashMap;
import java.util.Map;

import app.config.ThreadUtil;
import skydata.SkyResult;
import voiceplay.DeleteFriendRequestModel;
import voiceplay.RequestInfo;
import wind.android.selfstocknews.news.model.NewsTitleData;
import wind.android.selfstocknews.news.network.NewsRequest;

/**
 * Loads the news lists that the voice players read, each kept under a name: addCacheModel starts a
 * list's request, findNewsTitleData gives the titles it brought so far. The listener hears the
 * answer on the main thread.
 */
public class NewsPlayerManager {
    private final Map<String, NewsTitleData> cache = new HashMap<>();

    public void addCacheModel(String name, NewsRequest request, RequestInfo.NewsDataListener listener) {
        final NewsTitleData titleData = new NewsTitleData(request);
        cache.put(name, titleData);
        final int[] serial = new int[1];
        serial[0] = request.startRequest(new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                if (skyResult == null || skyResult.serialNum != serial[0]) {
                    return;
                }
                titleData.addRows(skyResult);
                ThreadUtil.post(() -> listener.onNewsDataBack(titleData.size() > 0, titleData.hasMore(),
                        titleData.getTitles()));
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                ThreadUtil.post(listener::onNewsDataError);
            }
        });
    }

    public NewsTitleData findNewsTitleData(String name) {
        return cache.get(name);
    }

    /**
     * Loads the newest news of the column code (named name) for the live player; refresh asks again
     * even when the live player already holds that column.
     */
    public void getLiveInfoList(String code, String name, boolean refresh) {
        if (!refresh && code != null
                && code.equals(voiceplay.MiddlewareResourceIds.getLivePlayer().getCurrentColumnCode())) {
            return;
        }
        NewsTopicModel column = new NewsTopicModel();
        column.setCode(code);
        column.setCodeName(name);
        DeleteFriendRequestModel.getLiveRequester().requestColumn(column);
        DeleteFriendRequestModel.getLiveRequester().startRequest();
    }
}
