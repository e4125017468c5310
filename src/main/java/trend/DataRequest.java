package trend;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.DataListener;
import callback.ErrorInfo;
import datacallback.RequestCallback;
import query.QueryResult2;

/**
 * Data requests whose answer comes as a query table. requestTrend asks for a code's intraday trend
 * of a date (yyyyMMdd, 0 for today) through TcpRequestEvent and hands on one row a minute: MATCH
 * (the price) and AVERAGEPRICE (the amount traded so far over the volume so far, the price while
 * nothing has traded), with HIGH and LOW in its summary. A request that is cancelled hands on
 * nothing.
 */
public final class DataRequest {
    private static final Map<RequestCallback<?>, Integer> PENDING = new ConcurrentHashMap<>();

    private DataRequest() {
    }

    /** Asks for windCode's trend from time (0: the open); description names it in the log. */
    public static int requestTrend(int time, final String description, String windCode, int date,
                                   final RequestCallback<QueryResult2> callback) {
        int serialNum = TcpRequestEvent.requestTrendData(windCode, date, time, 0, new DataListener() {
            @Override
            public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
                if (PENDING.remove(callback) != null && data instanceof NewTrendData) {
                    callback.onSuccess(toResult((NewTrendData) data));
                }
                return true;
            }

            @Override
            public void onSubDataRecived(Object data) {
            }

            @Override
            public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
                if (PENDING.remove(callback) != null) {
                    callback.onError(serialNum, errorInfo == null ? 0 : errorInfo.errorCode);
                }
            }
        });
        PENDING.put(callback, serialNum);
        LogHelper.d("DataRequest", description + " " + windCode + " " + date + ": " + serialNum);
        return serialNum;
    }

    /** Drops callback's outstanding request: its answer is not handed on. */
    public static void cancel(RequestCallback<?> callback) {
        PENDING.remove(callback);
    }

    private static QueryResult2 toResult(NewTrendData trend) {
        List<List<String>> rows = new ArrayList<>();
        double amount = 0;
        double volume = 0;
        double high = 0;
        double low = 0;
        for (NewTrendDataItem item : trend.trendLineList) {
            amount += item.deltaAmount;
            volume += item.deltaVolum;
            double average = volume > 0 ? amount / volume : item.newValue;
            rows.add(Arrays.asList(String.valueOf(item.newValue), String.valueOf(average)));
            high = rows.size() == 1 ? item.newValue : Math.max(high, item.newValue);
            low = rows.size() == 1 ? item.newValue : Math.min(low, item.newValue);
        }
        QueryResult2 result = new QueryResult2(Arrays.asList("MATCH", "AVERAGEPRICE"), rows);
        if (!rows.isEmpty()) {
            result.summary = new QueryResult2.Summary();
            result.summary.put("HIGH", String.valueOf(high));
            result.summary.put("LOW", String.valueOf(low));
        }
        return result;
    }
}
