package wind.android.f5.view.element;

import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;

import java.util.Locale;

import callback.DataListener;
import callback.ErrorInfo;
import subscription.QuoteSubscriber;
import wind.android.f5.model.base.CBaseModel;
import wind.android.f9.model.TrendInfo;

/**
 * The trend of a fund's page (the page model's code) for its FundTrendView: the day's net value
 * estimate (sendNetValueRequst, sendTrendRequest) and the line from a start date (sendRequest),
 * both asked of the quote service's trend command; and the live net value quote (previous net
 * value 1279, time 127, latest value 898, decimals 136) that keeps the day's line going
 * (subNetValueTrend). The FundTrendListener hears each trend shown: type 1 for the day's, which
 * the page follows with the live quote, type 0 for a date range.
 */
public class SpeedFundManager {
    /** Told of each trend shown (isSub: it came from a request of this manager; type: 1 the day's, 0 a range). */
    public interface FundTrendListener {
        void onFundTrend(TrendInfo info, boolean isSub, int type);
    }

    public static final int[] NET_VALUE_INDICATORS = {136, 1279, 127, 898};

    private final CBaseModel model;
    private final FundTrendView trendView;
    private final int selectedIndex;
    private FundTrendListener fundTrendListener;
    private int daySerial = -1;
    private int rangeSerial = -1;
    private int endDate;

    private final DataListener trendListener = new DataListener() {
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
            if (dataType != TcpRequestEvent.TREND || !(data instanceof NewTrendData)) {
                return false;
            }
            if (serialNum == daySerial) {
                show(toTrendInfo((NewTrendData) data, false), 1);
            } else if (serialNum == rangeSerial) {
                show(toTrendInfo((NewTrendData) data, true), 0);
            }
            return true;
        }

        @Override
        public void onSubDataRecived(Object data) {
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
        }
    };

    public SpeedFundManager(CBaseModel model, FundTrendView trendView, int selectedIndex) {
        this.model = model;
        this.trendView = trendView;
        this.selectedIndex = selectedIndex;
    }

    public void setFundTrendListener(FundTrendListener listener) {
        fundTrendListener = listener;
    }

    private String windCode() {
        return model == null ? null : model.windCode;
    }

    /** Asks for the day's trend, count points at most. */
    public void sendTrendRequest(int count) {
        if (windCode() != null) {
            daySerial = TcpRequestEvent.requestTrendData(windCode(), 0, 0, count, trendListener);
        }
    }

    /** Asks for the day's net value estimate line. */
    public void sendNetValueRequst() {
        sendTrendRequest(trendView == null ? 0 : trendView.maxCount);
    }

    /**
     * Asks for the line from startDate (yyyyMMdd) on, all its points; those after endDate are left
     * out. date and time are the position the page asks from (0: the start); adjustType is the
     * adjust type the line is drawn in.
     */
    public void sendRequest(int date, int time, int startDate, int endDate, int adjustType) {
        if (windCode() == null) {
            return;
        }
        this.endDate = endDate;
        if (trendView != null) {
            trendView.qe = adjustType;
        }
        rangeSerial = TcpRequestEvent.requestTrendData(windCode(), startDate, 0, 0, trendListener);
    }


    public void subNetValueTrend(DataListener listener) {
        if (windCode() != null) {
            QuoteSubscriber.updateSubscription(new String[]{windCode()}, null, NET_VALUE_INDICATORS, listener);
        }
    }

    public void unNetValueSubTrend(DataListener listener) {
        if (windCode() != null) {
            QuoteSubscriber.updateSubscription(null, new String[]{windCode()}, NET_VALUE_INDICATORS, listener);
        }
    }

    /** The trend's points; a range keeps its points' times as given (dates), the day's as "HH:mm". */
    private TrendInfo toTrendInfo(NewTrendData data, boolean range) {
        TrendInfo info = new TrendInfo();
        for (NewTrendDataItem item : data.getTrendLineList()) {
            if (range && endDate > 0 && item.tradeTime > endDate) {
                continue;
            }
            int hhmm = item.tradeTime >= 10000 ? item.tradeTime / 100 : item.tradeTime;
            info.dateList.add(range ? String.valueOf(item.tradeTime)
                    : String.format(Locale.ROOT, "%02d:%02d", hhmm / 100, hhmm % 100));
            info.valueList.add(item.newValue);
        }
        return info;
    }

    private void show(TrendInfo info, int type) {
        if (trendView != null) {
            trendView.setData(windCode(), info, selectedIndex, false, type);
        }
        if (fundTrendListener != null) {
            fundTrendListener.onFundTrend(info, true, type);
        }
    }
}
