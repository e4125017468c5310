package wind.android.f5.view.element;

import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.Vector;

import callback.DataListener;
import callback.ErrorInfo;
import quote.QuoteSubscriber;
import quote.QuoteSubscription;
import wind.android.f5.model.base.CBaseModel;
import wind.android.f5.view.element.wi.SpeedTrendViewStock;

/**
 * The quote detail page's header: the quote of the page model's security (topSub: its price,
 * change, change rate, turnover and previous close, pushed on; topUnSub ends it), which the bottom
 * trend listener hears, and the security's trend of the day for a trend view (sub). Helpers of the
 * header's texts besides.
 */
public final class SpeedHeaderManager {
    /** The indicators of the header quote: price (3), previous close (4), turnover (59), change (80), change rate (81). */
    private static final int[] TOP_INDICATORS = {3, 4, 59, 80, 81};
    private static final int PRE_CLOSE = 4;

    private final CBaseModel model;
    private SpeedTrendViewStock trendView;
    private QuoteSubscription.IndicatorListener<RealQuoteItem> bottomTrendListener;
    private String subscribedCode;
    private int trendSerial;

    private final DataListener quoteListener = new DataListener() {
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
            if (dataType == TcpRequestEvent.TREND && serialNum == trendSerial && data instanceof NewTrendData) {
                if (trendView != null) {
                    trendView.setTrendData((NewTrendData) data);
                }
                return true;
            }
            if (dataType == QuoteSubscriber.REAL_QUOTE) {
                onQuotes(data, dataType);
                return true;
            }
            return false;
        }

        @Override
        public void onSubDataRecived(Object data) {
            onQuotes(data, QuoteSubscriber.REAL_QUOTE);
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
        }
    };

    /**
     * The header of model's security; the trend view shows its trend. The other views of the
     * header (title, handicap, price board, tags) are not given by the panels that build one.
     */
    public SpeedHeaderManager(CBaseModel model, Object titleView, SpeedTrendViewStock trendView, Object handicapView,
                              Object priceView, Object tagView) {
        this.model = model;
        this.trendView = trendView;
    }

    public void setBottomTrendListener(QuoteSubscription.IndicatorListener<RealQuoteItem> listener) {
        bottomTrendListener = listener;
    }

    /** Subscribes the quote of the model's security (refresh: the first quote is asked again as well). */
    public void topSub(boolean refresh) {
        if (model == null || model.windCode == null) {
            return;
        }
        subscribedCode = model.windCode;
        QuoteSubscriber.subscribe(new String[]{subscribedCode}, null, TOP_INDICATORS, quoteListener);
    }

    /** Ends the quote subscription of the model's security (listener: none is kept apart). */
    public void topUnSub(Object listener) {
        String code = model == null ? null : model.windCode;
        if (code != null) {
            QuoteSubscriber.subscribe(null, new String[]{code}, TOP_INDICATORS, quoteListener);
        }
        subscribedCode = null;
    }

    /** Asks the model's security's trend of the day for view (the other arguments: the kind of chart, none here). */
    public void sub(SpeedTrendViewStock view, Object chartKind, int days, Object listener) {
        trendView = view;
        if (model != null && model.windCode != null) {
            trendSerial = TcpRequestEvent.requestTrendData(model.windCode, 0, 0, 0, quoteListener);
        }
    }

    private void onQuotes(Object data, int dataType) {
        if (!(data instanceof Vector)) {
            return;
        }
        for (Object row : (Vector<?>) data) {
            if (!(row instanceof RealQuoteItem)) {
                continue;
            }
            RealQuoteItem item = (RealQuoteItem) row;
            if (item.WindCode == null || !item.WindCode.equalsIgnoreCase(subscribedCode)) {
                continue;
            }
            for (int i = 0; trendView != null && item.indicators != null && i < item.indicators.length; i++) {
                if (item.indicators[i] == PRE_CLOSE) {
                    trendView.setPreClose(item.value[i]);
                }
            }
            if (bottomTrendListener != null) {
                bottomTrendListener.onIndicatorChanged(item, "", null, item, dataType);
            }
        }
    }

    /** The text of a security attribute tag (e.g. "CDR", "科"): the name trimmed, "" for none. */
    public static String dealStockAttrName(String name) {
        return name == null ? "" : name.trim();
    }
}
