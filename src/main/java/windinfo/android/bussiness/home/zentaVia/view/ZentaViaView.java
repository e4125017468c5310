/*
 * Home-page card that shows a fixed set of global market quotes in a grid and opens a detail
 * screen when a cell is tapped. Construction inflates the layout, wires ZentaViaAdapter, puts in
 * placeholder rows for each symbol and asks the presenter for cached data. Live quotes are
 * subscribed when the card is shown. Quote models arrive in setData on the main thread and become
 * both the adapter's rows and the stored model field. Hiding the card stops the quote
 * subscription, saves the last model through the presenter and drops it.
 */
package windinfo.android.bussiness.home.zentaVia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import app.event.EventNames;
import app.ids.LayoutRes2;
import homeres.StringRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import app.zentavia.ZentaViaPresenter;

import scheduler.AsyncRunner;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.zentaVia.model.GlobalMajorModel;
import windinfo.android.bussiness.home.zentaVia.model.MarketInfo;
import windinfo.android.bussiness.home.hotstock.view.HotStockGridView;

import homecomponent.HomeLifecycle;

public class ZentaViaView extends HomeComponentView implements HomeLifecycle,
        AdapterView.OnItemClickListener {
    public HotStockGridView gridView;
    /**
     * The presenter is created along with the view, so it exists before initView hands it the
     * symbol list.
     */
    public ZentaViaPresenter presenter = new ZentaViaPresenter();
    public ZentaViaAdapter adapter;
    /**
     * Positions in this array match adapter positions, and onItemClick passes the whole array to
     * the detail screen together with the tapped position.
     */
    public String[] symbols;
    /**
     * Holds the last model received through setData; onHide saves it and resets it to null.
     */
    public GlobalMajorModel model; // 缓存Model

    public ZentaViaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZentaViaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ZentaViaView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The grid is looked up before the adapter is attached. setWindCodes and bindSymbols run
     * before subscribeCache, so the placeholder rows are already there when cached data arrives.
     * The column count is applied later by the scheduled updateColumns, which tolerates a null
     * grid.
     */
    private void initView(Context context) {
        try {
            setTitle(ResourceUtils2.getString(StringRes2.home_global_market_title));
            inflate(getContext(), LayoutRes2.global_market_view_layout, this);
            gridView = findViewById(ViewIds.global_gridview);
            scheduleRefresh();
            adapter = new ZentaViaAdapter(getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            refreshStyle();
            symbols = new String[]{"881001.WI", "SPX.GI", "FTSE.GI", "10YRNOTE.GBM", "TB10Y.WI", "USDCNH.FX", "SPTAUUSDOZ.IDC", "CL.NYM", "USDX.FX"};
            presenter.setWindCodes(symbols);
            bindSymbols();
            presenter.subscribeCache();
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }

    }

    /**
     * The column count grows with screen scale and never drops below 3: a scale of 1.0 gives 3.6,
     * truncated to 3, and 1.5 gives 5.4, truncated to 5. If reading the scale fails, 0 is
     * returned.
     */
    private int getNumColumns() {
        int newNum = 0;
        try {
            newNum = (int) (UIScreen.getScreenScale(getContext()) * 3.6);
            // 控制当前的下限
            newNum = newNum < 3 ? 3 : newNum;
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
        }
        return newNum;
    }

    /**
     * Builds one placeholder row per symbol that carries only its code, so every cell shows "--"
     * values before any quote arrives. Because setData ignores an empty list, an empty symbols
     * array leaves the adapter untouched.
     */
    public final void bindSymbols() {
        try {
            GlobalMajorModel model = new GlobalMajorModel();
            for (String symbol : symbols) {
                MarketInfo pojo = new MarketInfo();
                pojo.windCode = symbol;
                model.globalMajorList.add(pojo);
            }
            setData(model);
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }

    }

    /**
     * Hands updateColumns to AsyncRunner as a delayed message instead of calling it directly
     * during construction.
     */
    private void scheduleRefresh() {
        try {
            AsyncRunner.create(msg -> updateColumns(msg)).sendDelayed(0, 1000L);
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
        }

    }

    @Override
    public void onShow() {
        try {
            super.onShow();
            // Subscribing here, and not at construction, ties live updates to the card being
            // shown; onHide undoes it.
            startLoading();
            if (adapter != null) {
                // Rebinding the cells on show applies the colors again, since they may have
                // changed while the card was hidden.
                adapter.notifyDataSetChanged();
            }
            refreshStyle();
            forceLayout();
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }
    }

    @Override
    public void onHide() {
        try {
            super.onHide();
            if (presenter != null) {
                presenter.unsubscribeQuotes();
                if (model != null) {
                    // The model is saved before the field is cleared, so the cache keeps the last
                    // quotes even though the field becomes null.
                    presenter.saveToCache(model);
                }
            }
            model = null;
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }
    }

    private void startLoading() {
        try {
            presenter.subscribeQuotes();
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }
    }

    private void updateColumns(Message msg) {
        try {
            if (gridView != null) {
                gridView.setNumColumns(getNumColumns());
            }
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
        }
    }

    @Override
    public void onTitleClick() {
        try {
            super.onTitleClick();
            UserActionTracker.track(EventNames.homeBondZentaViaMore);
            // Navigates to a fixed route id; the postcard callback adds nothing to the navigation.
            JumpRouter.RouteBuilder.build("802300030003", ZentaViaView::handlePostcard).navigate(getContext());
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }
    }

    private static void handlePostcard(Postcard postcard) {
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            if (presenter != null) {
                // Pausing drops the quote subscription and opens it again, so the card keeps
                // receiving quotes after a pause.
                presenter.unsubscribeQuotes();
                presenter.subscribeQuotes();
            }
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapter != null) {
                MarketInfo name = adapter.getMarketAt(position);
                if (name != null && !TextUtils.isEmpty(name.windCode)) {
                    Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
                    // With a symbol list, the detail screen gets all symbols and the tapped index;
                    // otherwise it gets only the tapped code at index 0.
                    if (symbols != null && symbols.length > 0) {
                        intent.putExtra("position", position);
                        F5Session.getInstance().setWindCodes(symbols);
                    } else {
                        intent.putExtra("position", 0);
                        F5Session.getInstance().setWindCodes(new String[]{name.windCode});
                    }

                    getContext().startActivity(intent);
                }
            }
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
            return;
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void setData(GlobalMajorModel model) {
        try {
            if (model != null && !ListUtils.isEmpty(model.globalMajorList)) {
                this.model = model;
                adapter.setMarkets(model.globalMajorList);
            }
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaView", e);
        }

    }
}
