package wind.android.market.parse.view.manager;

import com.selmetix.speed.data.RealQuoteItem;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.DataListener;
import callback.ErrorInfo;
import wind.android.market.parse.view.DefaultUIFixedScrollListView;

/**
 * The market lists' quote listener: a page registers it with the quote manager while shown, and
 * each quote pushed to it goes to the market lists on screen, which take the values of their
 * columns' indicators for the rows of its codes.
 */
public final class AxisTextLabels {
    private static final AxisTextLabels INSTANCE = new AxisTextLabels();

    private final List<DefaultUIFixedScrollListView> lists = new CopyOnWriteArrayList<>();

    private final DataListener listener = new DataListener() {
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
            onSubDataRecived(data);
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSubDataRecived(Object data) {
            if (data instanceof Vector) {
                for (DefaultUIFixedScrollListView list : lists) {
                    list.updateQuotes((Vector<RealQuoteItem>) data);
                }
            }
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
        }
    };

    private AxisTextLabels() {
    }

    public static AxisTextLabels getInstance() {
        return INSTANCE;
    }

    public DataListener getListener() {
        return listener;
    }

    /** A market list on screen, that hears the pushed quotes. */
    public void addList(DefaultUIFixedScrollListView list) {
        if (!lists.contains(list)) {
            lists.add(list);
        }
    }

    public void removeList(DefaultUIFixedScrollListView list) {
        lists.remove(list);
    }
}
