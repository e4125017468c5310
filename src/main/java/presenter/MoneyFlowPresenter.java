package presenter;

import android.os.Handler;
import android.os.Looper;

import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.RealQuoteData;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import callback.DataListener;
import callback.ErrorInfo;
import moneyflow.format.MoneyFlowHelper;
import moneyflow.model.MoneyFlowDetailModel;
import quote.QuoteSubscriber;

/**
 * The rows of a money flow list (BaseMoneyFlowListView). A list first asks which stocks it shows,
 * in order: a watchlist group's codes sorted by the picked column (requestGroupList) or a block's
 * rows (requestList); the callback's onSuccess then hands over the rows, which hold only their
 * codes. The list asks for their values (loadData): the presenter subscribes the codes to the
 * indicators that MoneyFlowHelper routes into a row and hands the filled rows to onDataReceived;
 * refreshData ends that subscription.
 */
public class MoneyFlowPresenter {
    public interface DataCallback {
        /** The rows with their values; status is the sort direction they were asked in. */
        void onDataReceived(int status, List<MoneyFlowDetailModel> models);

        /** The rows of the list, in order, with their codes only. */
        void onSuccess(List<MoneyFlowDetailModel> models);
    }

    /**
     * The indicators that MoneyFlowHelper.applyQuoteValue routes into a row, and the name (131); 59 and
     * the 5/10/20/60-day inflow figures (394 to 397, 400, 403) for the industry list.
     */
    public static final int[] ROW_INDICATORS = {131, 3, 59, 81, 389, 390, 391, 392, 393, 394, 395, 396, 397, 398,
            399, 400, 401, 402, 403, 428, 429, 463, 464, 465, 466, 467, 468, 469, 470};
    /** The column the rows are sorted by when none is picked: the net inflow. */
    public static final int DEFAULT_SORT_INDICATOR = 390;
    /** How many rows of a block a list shows. */
    public static final int PAGE_SIZE = 20;

    private static final String TAG = "presenter.MoneyFlowPresenter";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MoneyFlowDetailModel> models = new ArrayList<>();
    private DataCallback callback;
    private int viewType;
    private int status = 1;
    private String[] subscribedCodes;

    private final DataListener sortedListener = new DataListener() {
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
            if (!(data instanceof RealQuoteData)) {
                return false;
            }
            List<MoneyFlowDetailModel> rows = new ArrayList<>();
            for (Object row : ((RealQuoteData) data).RealQuoteList) {
                if (row instanceof RealQuoteItem) {
                    MoneyFlowDetailModel model = new MoneyFlowDetailModel();
                    model.setName(((RealQuoteItem) row).WindCode);
                    rows.add(model);
                }
            }
            setModels(rows);
            if (callback != null) {
                callback.onSuccess(getCodes());
            }
            return true;
        }

        @Override
        public void onSubDataRecived(Object data) {
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
            Logger.getInstance().writeLog(TAG, "money flow rows: " + (errorInfo == null ? null : errorInfo.errorMessage));
        }
    };

    private final DataListener valueListener = new DataListener() {
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) {
            if (!(data instanceof Vector)) {
                return false;
            }
            applyValues((Vector<?>) data);
            return true;
        }

        @Override
        public void onSubDataRecived(Object data) {
            if (data instanceof Vector) {
                mainHandler.post(() -> applyValues((Vector<?>) data));
            }
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) {
            Logger.getInstance().writeLog(TAG, "money flow values: " + (errorInfo == null ? null : errorInfo.errorMessage));
        }
    };

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    /** The list's rows, in order (a copy). */
    public List<MoneyFlowDetailModel> getCodes() {
        synchronized (models) {
            return new ArrayList<>(models);
        }
    }

    /**
     * The watchlist group's codes as rows, sorted by indicator (none picked: the net inflow),
     * status 2 ascending, else descending.
     */
    public void requestGroupList(String groupId, String[] codes, int indicator, int status) {
        this.status = status;
        QuoteSubscriber.requestSorted(groupId, codes, codes.length, 0, sortIndicator(indicator), status == 2 ? 2 : 1,
                sortedListener, viewType);
    }

    /**
     * The first rows of the block code, sorted by indicator. A block's rows are asked for under
     * its code (QuoteSubscriber.subscribe); no code means no rows.
     */
    public void requestList(String code, int indicator, int status) {
        this.status = status;
        if (code == null) {
            return;
        }
        QuoteSubscriber.subscribe(code, 0, PAGE_SIZE, sortedListener, viewType);
    }

    /** Asks for the values of the rows with these codes; null asks for nothing. */
    public void loadData(String[] codes) {
        if (codes == null) {
            return;
        }
        refreshData(subscribedCodes);
        subscribedCodes = codes;
        QuoteSubscriber.updateSubscription(codes, null, ROW_INDICATORS, valueListener);
    }

    /** Ends the subscription to the values of these codes. */
    public void refreshData(String[] codes) {
        if (codes == null) {
            return;
        }
        QuoteSubscriber.updateSubscription(null, codes, ROW_INDICATORS, valueListener);
        if (codes == subscribedCodes) {
            subscribedCodes = null;
        }
    }

    private void setModels(List<MoneyFlowDetailModel> rows) {
        synchronized (models) {
            models.clear();
            models.addAll(rows);
        }
    }

    private int sortIndicator(int indicator) {
        return indicator == 0 ? DEFAULT_SORT_INDICATOR : indicator;
    }

    private void applyValues(Vector<?> quotes) {
        List<MoneyFlowDetailModel> rows = getCodes();
        for (Object quote : quotes) {
            if (!(quote instanceof RealQuoteItem)) {
                continue;
            }
            RealQuoteItem item = (RealQuoteItem) quote;
            for (MoneyFlowDetailModel model : rows) {
                if (item.WindCode != null && item.WindCode.equals(model.getName()) && item.indicators != null && item.value != null) {
                    for (int i = 0; i < item.indicators.length && i < item.value.length; i++) {
                        MoneyFlowHelper.applyQuoteValue(model, item.indicators[i], item.value[i], item);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onDataReceived(status, rows);
        }
    }
}
