package windinfo.android.bussiness.f5.replay;

import android.os.Handler;
import android.os.Looper;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import query.QueryResult2;
import skydata.SkyResult;
import windinfo.android.bussiness.f5.replay.model.ReplayRes;

/**
 * The replay page's data: the trade days and the replayed days, asked of the sky server as data
 * queries (the first commit names no request for them, so these reports are named by this build):
 * <ul>
 * <li>{@code report name=F5.Replay.BaseDate}: the first cell is the day the replay data is based on
 * (yyyyMMdd);</li>
 * <li>{@code report name=F5.Replay.TradeDays}: the first cell is the trade day list
 * as JSON text ({"data": ["20261215", ...]}, oldest first);</li>
 * <li>{@code report name=F5.Replay.Detail windCode=[...] date=[...] baseDate=[...] type=[...]}: the
 * day of a security (type 0) or of an index (type 0, an industry index 1), one record a row (see
 * ReplayRes).</li>
 * </ul>
 * A day once read is kept for the rest of the app's run (saveReplayData), so it is not asked again.
 * Answers reach the callbacks on the main thread; after release none does.
 */
public class ChatSendSource {
    /** The answer of a query: its data (a String or a QueryResult2), or the error. */
    public interface ResponseCallback {
        void onSuccess(Object data);

        void onError();
    }

    /** The day kept for a security, or null when none is kept. */
    public interface ReplayFetchCallback {
        void onLoaded(ReplayRes replay);
    }

    private static final Map<String, ReplayRes> SAVED = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public void loadBaseDate(final ResponseCallback callback) {
        request("report name=F5.Replay.BaseDate", "复盘-基准日期", true, callback);
    }

    public void loadTradeData(final ResponseCallback callback) {
        request("report name=F5.Replay.TradeDays", "复盘-交易日", true, callback);
    }

    public void queryDetail(String date, String windCode, String baseDate, ResponseCallback callback) {
        fetchIndexData(date, windCode, 0, baseDate, callback);
    }

    public void fetchIndexData(String date, String windCode, int type, String baseDate, ResponseCallback callback) {
        request("report name=F5.Replay.Detail windCode=[" + windCode + "] date=[" + date + "] baseDate=["
                + baseDate + "] type=[" + type + "]", "复盘-行情", false, callback);
    }

    public void queryReplay(String windCode, String date, final ReplayFetchCallback callback) {
        final ReplayRes saved = SAVED.get(windCode + "_" + date);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    callback.onLoaded(saved);
                }
            }
        });
    }

    public void saveReplayData(String windCode, String date, ReplayRes replayRes) {
        SAVED.put(windCode + "_" + date, replayRes);
    }

    public void release() {
        released = true;
        main.removeCallbacksAndMessages(null);
    }

    /** Sends a report; firstCell hands on the first cell's text, otherwise the table as a QueryResult2. */
    private void request(String command, String description, final boolean firstCell, final ResponseCallback callback) {
        SkyFund.requestReport(command, new SkyLogInfo(description), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                final Object data = firstCell ? firstCell(result) : QueryResult2.of(result);
                answer(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            callback.onError();
                        } else {
                            callback.onSuccess(data);
                        }
                    }
                });
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                answer(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }
        });
    }

    private void answer(final Runnable task) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    task.run();
                }
            }
        });
    }

    private static String firstCell(SkyResult result) {
        if (result == null || result.rows.isEmpty() || !(result.rows.get(0) instanceof List)
                || ((List<?>) result.rows.get(0)).isEmpty()) {
            return null;
        }
        Object cell = ((List<?>) result.rows.get(0)).get(0);
        return cell == null ? null : cell.toString();
    }
}
