package quote;

import com.selmetix.speed.data.RealQuoteItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import callback.DataListener;
import callback.ErrorInfo;

/**
 * Subscriptions of a page's header quotes (QuoteSubscriber): each listener hears its codes'
 * quotes, the snapshot and each push, on the main thread, as the rows with the first row's
 * indicator values by id (as text).
 */
public final class BondStockDistributionViewModel {

    /** Hears the quotes of the codes it subscribed. */
    public interface QuoteListener<T> {
        void onIndicatorChanged(T data, String code, Map<Integer, String> indicatorMap, RealQuoteItem item, int flag);
    }

    /**
     * A quote listener with the leader's special data, which the quotes of this build do not carry
     * (so it is not called).
     */
    public interface IndicatorListener<T> extends QuoteListener<T> {
        void setTopSpecialData(T data, String code, int flag);
    }

    private static final BondStockDistributionViewModel INSTANCE = new BondStockDistributionViewModel();

    /** The quote subscriber of each listener. */
    private final Map<QuoteListener<Vector<RealQuoteItem>>, Receiver> receivers = new HashMap<>();

    private BondStockDistributionViewModel() {
    }

    public static BondStockDistributionViewModel getInstance() {
        return INSTANCE;
    }

    /** Adds codes' indicators to listener's subscription. */
    public synchronized void subscribe(String[] codes, int[] indicators, QuoteListener<Vector<RealQuoteItem>> listener) {
        Receiver receiver = receivers.get(listener);
        if (receiver == null) {
            receiver = new Receiver(listener);
            receivers.put(listener, receiver);
        }
        if (codes != null) {
            receiver.codes.addAll(Arrays.asList(codes));
        }
        QuoteSubscriber.updateSubscription(codes, null, indicators, receiver);
    }

    /** Drops codes from every listener's subscription. */
    public synchronized void unsubscribe(String[] codes, int[] indicators) {
        Iterator<Receiver> it = receivers.values().iterator();
        while (it.hasNext()) {
            Receiver receiver = it.next();
            QuoteSubscriber.updateSubscription(null, codes, indicators, receiver);
            if (codes != null) {
                receiver.codes.removeAll(Arrays.asList(codes));
                if (receiver.codes.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    private static final class Receiver implements DataListener {
        private final QuoteListener<Vector<RealQuoteItem>> listener;
        private final Set<String> codes = new HashSet<>();

        Receiver(QuoteListener<Vector<RealQuoteItem>> listener) {
            this.listener = listener;
        }

        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
            onSubDataRecived(data);
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSubDataRecived(Object data) {
            if (!(data instanceof Vector) || ((Vector<?>) data).isEmpty()) {
                return;
            }
            Vector<RealQuoteItem> rows = (Vector<RealQuoteItem>) data;
            RealQuoteItem first = rows.get(0);
            Map<Integer, String> values = new HashMap<>();
            if (first.indicators != null && first.value != null) {
                for (int i = 0; i < Math.min(first.indicators.length, first.value.length); i++) {
                    values.put(first.indicators[i], String.valueOf(first.value[i]));
                }
            }
            listener.onIndicatorChanged(rows, first.WindCode, values, first, 0);
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
        }
    }
}
