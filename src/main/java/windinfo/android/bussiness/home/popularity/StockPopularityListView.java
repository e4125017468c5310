/*
 * Shows a home-screen list of popular stocks, loads the models once through
 * BondStockDistributionViewModel, and keeps their price and percent change live while the
 * component is on screen. The order is onShow, then requestData, then load, then callback, then
 * setModels, which fills models and the code-keyed map modelsByCode and calls startQuotes only if
 * shown is set. startQuotes subscribes the map's codes and records them in windCodes; onHide and
 * setModels call stopQuotes to drop that subscription. Quote payloads arrive through the
 * DataListener methods, are posted to the UI thread, are merged into the matching models, and then
 * rebind the adapter.
 */
package windinfo.android.bussiness.home.popularity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.selmetix.base.cache.F5Session;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.StringUtils2;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.popularity.model.PopularityModel;
import windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity;

import quote.QuoteSubscriber;

import listener.DataListener;
import listener.ErrorInfo;

/**
 * Home component listing popular stocks with live quotes.
 */
@Deprecated
public class StockPopularityListView extends HomeComponentView implements DataListener {
    public ListView listView;
    public PopularityListAdapter adapter;
    public List<PopularityModel> models;
    /**
     * Lets incoming quotes be matched to models by code; startQuotes reads its keys as the set of
     * codes to subscribe. With duplicate codes only the last model is kept, so only that one
     * receives quotes.
     */
    public final Map<String, PopularityModel> modelsByCode = new ConcurrentHashMap<>();
    /**
     * Codes of the last subscription, kept so that stopQuotes can unsubscribe the same set that
     * startQuotes subscribed.
     */
    public String[] windCodes;
    /**
     * Indicators requested for each code; applyQuote reads only 3 into the price and 81 into the
     * percent, and ignores other returned indicators.
     */
    public final int[] indicatorIds = new int[]{131, 3, 81, 473};
    /**
     * Set by requestData before a load and cleared on success, on an empty result or on failure,
     * so overlapping onShow calls do not start a second load.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * setModels checks this so that a load finishing after onHide does not subscribe to quotes.
     */
    private volatile boolean shown;
    /**
     * On success this shows the content and stores the models. On failure it clears loading, so
     * the next onShow can retry, and shows the error view.
     */
    public final BondStockDistributionViewModel.Callback callback = new BondStockDistributionViewModel.Callback() {
        @Override
        public void onModelsLoaded(List<PopularityModel> models) {
            try {
                StockPopularityListView.this.showContentView();
                setModels(models);
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.popularity.StockPopularityListView$1", tr);
            }
        }

        @Override
        public void onFailed() {
            try {
                loading.set(false);
                showErrorView();
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.popularity.StockPopularityListView$1", tr);
            }
        }
    };

    public BondStockDistributionViewModel quoteSession;

    public StockPopularityListView(Context context) {
        super(context);
        initView(context);
    }

    public StockPopularityListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StockPopularityListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getTimeOutValue() {
        return 0;
    }

    /**
     * The skin is applied again before requesting, so the divider matches the current style each
     * time the component appears.
     */
    @Override
    public void onShow() {
        try {
            super.onShow();
            applySkin();
            shown = true;
            this.requestData();
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Only the quote subscription is dropped; the models stay cached, so the next onShow skips the
     * load and subscribes again.
     */
    @Override
    public void onHide() {
        try {
            super.onHide();
            shown = false;
            stopQuotes();
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * The divider color is picked by CommonValue.styleType, one for STYLE_BLACK and another
     * otherwise, with a height of 1 pixel.
     */
    @Override
    public void applySkin() {
        try {
            super.applySkin();
            ColorDrawable divider = CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new ColorDrawable(Color.parseColor("#FF222222")) : new ColorDrawable(Color.parseColor("#FFE8E8E8"));
            listView.setDivider(divider);
            listView.setDividerHeight(1);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Opens the tab screen with subTabIndex 1 as an extra.
     */
    @Override
    public void onMoreClick() {
        try {
            super.onMoreClick();
            Intent intent = new Intent(getContext(), StockPopularityTabActivity.class);
            intent.putExtra("subTabIndex", 1);
            getContext().startActivity(intent);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Called from every constructor. It inflates the layout into this view, creates the empty
     * model list and the adapter, and routes item clicks to onItemClicked. models must exist
     * before requestData and setModels run, because both use it directly.
     */
    public void initView(Context context) {
        try {
            setTitle(ResourceUtils2.getString(StringRes2.popularity_title_name));
            LayoutInflater.from(context).inflate(LayoutRes2.popularity_list_layout, this);
            listView = (ListView) findViewById(ViewIds.my_list_view);
            models = new ArrayList<>();
            adapter = new PopularityListAdapter(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Loads only when no models are cached and no load is running; getAndSet(true) both checks the
     * flag and claims it. Otherwise it calls startQuotes. With cached models this subscribes
     * again, and during a running load it returns at once because modelsByCode is still empty.
     */
    private void requestData() {
        try {
            if (quoteSession == null) {
                quoteSession = new BondStockDistributionViewModel();
            }
            if (ListUtils.isEmpty(models)
                    && !loading.getAndSet(true)) {
                quoteSession.load(callback);
            } else {
                startQuotes();
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Hides the whole component when there are no models.
     */
    private void updateVisibility() {
        try {
            setVisibility(ListUtils.isNotEmpty(models) ? VISIBLE : GONE);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Stops the old subscription first, while windCodes still holds the previous codes, and then
     * replaces the list and the code map. Models that are null or have an empty code are still
     * listed but get no quotes. An empty result clears loading and returns without subscribing.
     */
    private void setModels(List<PopularityModel> models) {
        try {
            stopQuotes();
            this.models.clear();
            modelsByCode.clear();
            ListUtils.addAll(this.models, models);
            adapter.setData(this.models);
            updateVisibility();
            if (ListUtils.isEmpty(this.models)) {
                loading.set(false);
                return;
            }
            for (PopularityModel model : this.models) {
                if (model == null || TextUtils.isEmpty(model.getWindCode())) {
                    continue;
                }
                modelsByCode.put(model.getWindCode(), model);
            }
            loading.set(false);
            if (shown) {
                startQuotes();
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Does nothing until startQuotes has filled windCodes. After that it removes this listener and
     * calls updateSubscription with the codes in the second position, the reverse of startQuotes.
     */
    private void stopQuotes() {
        try {
            if (ListUtils.isNotEmptyArray(windCodes)) {
                QuoteManager.getInstance().removeDataListener(StockPopularityListView.this);
                QuoteSubscriber.updateSubscription(null, windCodes, indicatorIds, StockPopularityListView.this);
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Snapshots the map keys into windCodes, so three mapped codes give a three-element array. It
     * then registers this view as a data listener and subscribes those codes with indicatorIds,
     * passing them in the first position.
     */
    public final void startQuotes() {
        try {
            Set<String> windCodeSet = modelsByCode.keySet();
            if (ListUtils.isEmpty(windCodeSet)) {
                return;
            }
            windCodes = new String[windCodeSet.size()];
            windCodeSet.toArray(windCodes);
            QuoteManager.getInstance().addDataListener(StockPopularityListView.this);
            QuoteSubscriber.updateSubscription(windCodes, null, indicatorIds, StockPopularityListView.this);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        try {
            PopularityModel model = adapter.getItemData(position);
            openDetail(model);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Quote callbacks are moved onto the view's UI thread with post before they touch the models
     * or the adapter.
     */
    public final void postQuotes(final Vector<RealQuoteItem> quotes) {
        try {
            StockPopularityListView.this.post(() -> updateQuotes(quotes));
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Applies each quote to its model by code, then rebinds the adapter once if at least one item
     * matched. An unmatched item reaches applyQuote with a null model and is ignored there.
     */
    public final void updateQuotes(Vector<RealQuoteItem> quotes) {
        try {
            if (quotes == null) {
                return;
            }
            boolean requestDraw = false;
            for (RealQuoteItem item : quotes) {
                PopularityModel model = modelsByCode.get(item.WindCode);
                if (model != null) {
                    requestDraw = true;
                }
                applyQuote(model, item);
            }
            if (requestDraw) {
                adapter.setData(models);
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * The name is overwritten only when the quote carries a non-empty one. value[i] is read at the
     * same index as indicators[i], so the two arrays are parallel, and values are stored as
     * strings through String.valueOf.
     */
    public final void applyQuote(PopularityModel model, RealQuoteItem item) {
        try {
            if (model == null || item == null || item.indicators == null) {
                return;
            }
            if (StringUtils2.isNotEmpty(item.StockName)) {
                model.setStockName(item.StockName);
            }
            for (int i = 0; i < item.indicators.length; i++) {
                switch (item.indicators[i]) {
                    case 3:
                        model.setStockPrice(String.valueOf(item.value[i]));
                        break;
                    case 81:
                        model.setStockPercent(String.valueOf(item.value[i]));
                        break;
                }
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Stores a one-element code array in F5Session before starting the detail activity, and passes
     * position 0 as an extra; a null model opens nothing.
     */
    public final void openDetail(final PopularityModel model) {
        try {
            if (model != null) {
                try {
                    Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
                    intent.putExtra("position", 0);
                    F5Session.getInstance().setWindCodes(new String[]{model.getWindCode()});
                    getContext().startActivity(intent);
                } catch (Throwable tr) {
                    Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
                }
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(StockPopularityListView.class.getName(), tr);
        }
    }

    /**
     * Subscription and mask callbacks both carry a Vector of quote items and are handled the same
     * way; other payload types are dropped.
     */
    @Override
    public void onSubDataRecived(Object obj) throws Exception {
        if (obj instanceof Vector) {
            postQuotes((Vector<RealQuoteItem>) obj);
        }
    }

    @Override
    public boolean onMaskDataReceived(int quoteID, Object obj, int remainTimes) throws Exception {
        if (obj instanceof Vector) {
            postQuotes((Vector<RealQuoteItem>) obj);
        }
        return true;
    }

    @Override
    public void onErrorReceived(ErrorInfo error, int quoteID) throws Exception {

    }
}
