package voiceplay;

import com.milerix.android.model.NewsTopicModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.config.ThreadUtil;
import skydata.SkyResult;
import wind.android.selfstocknews.news.model.NewsTitleData;
import wind.android.selfstocknews.news.network.NewsRequest;

/**
 * Loads the newest news of a column (requestColumn, then startRequest) and hands their titles to
 * its player. Only the answer of the last request is taken.
 */
public class NewsRequester implements ISkyDataListenerEx {
    private static final String TAG = "NewsRequester";

    private final MessageParser player;
    private NewsTopicModel column;
    private volatile int serial;

    public NewsRequester(MessageParser player) {
        this.player = player;
    }

    public void requestColumn(NewsTopicModel column) {
        this.column = column;
    }

    public void startRequest() {
        if (column == null) {
            return;
        }
        serial = new NewsRequest(column, column.getCodeName()).startRequest(this);
    }

    @Override
    public void OnSkyCallback(SkyResult skyResult) {
        if (skyResult == null || skyResult.serialNum != serial || column == null) {
            return;
        }
        final String code = column.getCode();
        final java.util.List<String> titles = NewsTitleData.titlesOf(skyResult);
        ThreadUtil.post(() -> player.addNews(code, titles));
    }

    @Override
    public void OnSkyError(int cmdId, int errorNo) {
        Logger.getInstance().writeLog(TAG, "news of " + (column == null ? null : column.getCode())
                + " not loaded: " + cmdId + "/" + errorNo);
    }
}
