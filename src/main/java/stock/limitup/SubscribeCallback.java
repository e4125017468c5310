package stock.limitup;

import com.selmetix.speed.data.RealQuoteItem;

import java.util.List;

import callback.DataListener;
import callback.ErrorInfo;

/**
 * One stock's quote subscription in LimitUpSeizeManager: each quote row that arrives for it (the
 * snapshot and every push) reaches the listener as its change (indicator 81), its latest price
 * (3) and its change rate (187), the fields the limit-up lists subscribe to in that order. A field
 * that a row lacks is NaN.
 */
public class SubscribeCallback implements DataListener {
    public static final int CHANGE_RANGE = 81;
    public static final int NEW_PRICE = 3;
    public static final int CHANGE_RANGE_RATE = 187;

    private QuoteListener listener;

    public void setListener(QuoteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
        onQuotes(data);
        return true;
    }

    @Override
    public void onSubDataRecived(Object data) {
        onQuotes(data);
    }

    @Override
    public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
    }

    private void onQuotes(Object data) {
        if (listener == null || !(data instanceof List)) {
            return;
        }
        for (Object row : (List<?>) data) {
            if (row instanceof RealQuoteItem) {
                RealQuoteItem item = (RealQuoteItem) row;
                listener.onQuoteChanged(item.WindCode, valueOf(item, CHANGE_RANGE), valueOf(item, NEW_PRICE),
                        valueOf(item, CHANGE_RANGE_RATE));
            }
        }
    }

    private static double valueOf(RealQuoteItem item, int indicator) {
        for (int i = 0; item.indicators != null && item.value != null && i < item.indicators.length && i < item.value.length; i++) {
            if (item.indicators[i] == indicator) {
                return item.value[i];
            }
        }
        return Double.NaN;
    }
}
