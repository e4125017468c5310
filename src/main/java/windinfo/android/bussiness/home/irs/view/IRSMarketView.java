/*
 * Shows a home-screen card titled "IRS" whose grid lists six fixed instrument codes, with data
 * coming from IrsMarketPresenter. Each constructor calls initView, which inflates the layout,
 * wires the grid to an IRSMarketAdapter, fills it with placeholder entries that carry only codes,
 * and asks the presenter for a cached model. Later data reaches setData on the main thread. Resume
 * subscribes the presenter, pause unsubscribes it and caches the last shown model, and refresh
 * resubscribes. Tapping a cell opens the detail activity after storing the code list in F5Session.
 */
package windinfo.android.bussiness.home.irs.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import app.event.EventNames;
import homeres.LayoutRes2;
import app.ids.ViewIds;
import app.config.ListUtils;

import irs.presenter.IrsMarketPresenter;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import runner.AsyncRunner;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.hotstock.view.HotStockGridView;
import windinfo.android.bussiness.home.irs.model.IRSMarketInfo;
import windinfo.android.bussiness.home.irs.model.IRSMarketModel;

import component.ComponentCallback;

/**
 * Acts as its own item click listener, so onItemClick receives taps on the grid cells.
 */
public class IRSMarketView extends HomeComponentView implements ComponentCallback, AdapterView.OnItemClickListener {

    /**
     * Created by the field initializer, so it exists before initView runs in each constructor
     * after its super call.
     */
    public IrsMarketPresenter presenter = new IrsMarketPresenter();

    public HotStockGridView gridView;

    public IRSMarketAdapter adapter;

    /**
     * Last model accepted by setData. It is cached and cleared on pause, so it is non-null again
     * only after new data reaches setData.
     */
    public IRSMarketModel model;

    /**
     * Its order sets the placeholder row order and the list handed to the detail screen, whose
     * start index is the tapped grid position.
     */
    public String[] windCodes;

    public IRSMarketView(Context context) {
        super(context);
        initView(context);
    }

    public IRSMarketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IRSMarketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        try {
            setTitle("IRS");

            // Inflates into this view, so the following findViewById lookup searches inside the
            // card.
            View.inflate(getContext(), LayoutRes2.global_market_view_layout, this);
            gridView = findViewById(ViewIds.global_gridview);
            // Column count is applied one second later through the scheduled message, not during
            // inflation.
            scheduleColumnUpdate();

            adapter = new IRSMarketAdapter(getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);

            refreshLayout();

            // These codes serve both as the presenter's request set and as the placeholder rows
            // built next.
            windCodes = new String[] { "FR007S1Y.IR", "FR007S2Y.IR", "FR007S5Y.IR", "SHI3MS1Y.IR", "SHI3MS2Y.IR", "SHI3MS5Y.IR" };

            presenter.setCodes(windCodes);

            // Must follow the windCodes assignment, because populateModel iterates the array.
            populateModel();

            presenter.loadCachedModel();
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    private void scheduleColumnUpdate() {
        try {
            // Posts an empty message with what 0 after 1000 ms. The callback ignores its contents
            // and only recomputes the columns.
            AsyncRunner.create(msg -> updateColumns(msg)).sendEmptyMessageDelayed(0, 1000L);
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    private void updateColumns(Message msg) {
        try {
            // The scheduled message can fire after the grid is gone, so a null grid is skipped.
            if (gridView != null) {
                gridView.setNumColumns(getNumColumns());
            }
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    /**
     * Builds one IRSMarketInfo per code with only windCode set and routes it through setData. That
     * applies the same non-empty check and adapter update and stores it as this.model, so a pause
     * before any live data caches these placeholders.
     */
    private void populateModel() {
        try {
            IRSMarketModel model = new IRSMarketModel();

            for (int i = 0; i < windCodes.length; i++) {
                IRSMarketInfo entry = new IRSMarketInfo();
                entry.windCode = windCodes[i];
                model.irsMarketList.add(entry);
            }
            setData(model);
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    private int getNumColumns() {
        try {
            // Scales the screen width factor by 3.6 and truncates, with a floor of 3: scale 1.0
            // gives 3.6, so 3; scale 1.5 gives 5.4, so 5; scale 0.5 gives 1.8, raised to 3.
            int colsByWidth = (int) (UIScreen.getWidthScale(getContext()) * 3.6);
            if (colsByWidth < 3)
                colsByWidth = 3;
            return colsByWidth;
        }
        catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", e);
        }
        // Reached only when the width lookup throws.
        return 0;
    }

    @Override
    public void onComponentResume() {
        try {
            super.onComponentResume();
            // Subscribes on every resume. onComponentPause unsubscribes, so the two stay paired.
            startPresenter();

            if (adapter != null)
                adapter.notifyDataSetChanged();

            refreshLayout();
            forceLayout();
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    @Override
    public void onComponentPause() {
        try {
            super.onComponentPause();
            if (presenter != null) {
                presenter.unsubscribe();
                
                // Only a model received since the last pause is saved. Clearing it below stops the
                // same model being cached again on a later pause.
                if (model != null)
                    presenter.saveModelToCache(model);
            }
            model = null;
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    @Override
    public void onMoreClick() {
        try {
            super.onMoreClick();

            UserActionTracker.track(EventNames.homeBondIrsMore);
            // Navigates by this fixed route id. The postcard callback handleRoute leaves the
            // postcard unchanged.
            JumpRouter.RouteBuilder
                .build("922300030060", postcard -> handleRoute(postcard))
                .navigate(getContext());
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    private static void handleRoute(Postcard postcard)
    {

    }

    @Override
    public void onComponentRefresh() {
        try {
            super.onComponentRefresh();

            if (presenter != null) {
                // Unsubscribing first keeps a refresh from adding a second subscription on top of
                // the one made at resume.
                presenter.unsubscribe();
                presenter.subscribe();
            }
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    private void startPresenter() {
        try {
            presenter.subscribe();
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    /**
     * Runs on the main thread when delivered through the message channel. A null or empty model is
     * ignored, so the grid keeps its current items and this.model keeps matching what the adapter
     * shows.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void setData(IRSMarketModel model) {
        try {
            if (model != null && !ListUtils.isEmpty(model.irsMarketList)) {
                this.model = model;
                adapter.setItems(model.irsMarketList);
            }
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapter != null) {
                // The grid position indexes directly into the adapter's items.
                IRSMarketInfo entry = adapter.getMarketInfo(position);

                if (entry != null && !TextUtils.isEmpty(entry.windCode)) {
                    Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);

                    // With codes available, the full list and the tapped position are handed over.
                    // Tapping the third cell passes position 2 with all six codes.
                    if (windCodes != null && windCodes.length > 0) {
                        intent.putExtra("position", position);

                        F5Session.getInstance().setWindCodes(windCodes);
                    } else {
                        // Fallback when no code list exists: only the tapped code is stored, so
                        // the start index is 0.
                        intent.putExtra("position", 0);
                        F5Session.getInstance().setWindCodes(new String[]{entry.windCode});
                    }
                    getContext().startActivity(intent);
                }
            }
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketView", tr);
        }
    }
}
