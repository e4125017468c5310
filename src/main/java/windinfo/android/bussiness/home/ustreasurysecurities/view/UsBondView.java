/*
 * Shows a home-screen card of US Treasury quotes for three fixed bond codes, plus a spread chart
 * view, and keeps the quote subscription in step with the lifecycle. Construction fills the
 * adapter with placeholder rows that hold only a code, then starts the quote subscriber; quote
 * data reaches setData on the main thread. onResume and refresh restart the subscriber, while
 * onPause and onUnbind stop it, and onUnbind also drops the cached model. Tapping a row opens the
 * detail activity with the code list stored in F5Session and the tapped position passed as an
 * extra.
 */
package windinfo.android.bussiness.home.ustreasurysecurities.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.event.EventNames;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import quote.ChatSendSource;

import handler.AsyncRunner;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.hotstock.view.HotStockGridView;
import windinfo.android.bussiness.home.ustreasurysecurities.model.TreasuryInfo;
import windinfo.android.bussiness.home.ustreasurysecurities.model.UsTreasuryModel;

import callback.QuoteCallback;

public class UsBondView extends HomeComponentView implements QuoteCallback, AdapterView.OnItemClickListener {

    /**
     * Quote subscription for windCodes; it is started, stopped and paused from the lifecycle
     * methods below.
     */
    public ChatSendSource quoteSubscriber = new ChatSendSource();
    public HotStockGridView gridView;
    public UsTreasuryAdapter adapter;
    public SpreadComponentView spreadView;

    /**
     * The order of these codes is the order of the grid rows and of the list handed to the detail
     * screen, so a row position indexes straight into this array.
     */
    public String[] windCodes;
    /**
     * Last model accepted by setData; onUnbind clears it.
     */
    public UsTreasuryModel model;

    public UsBondView(Context context) {
        super(context);
        initView(context);
    }

    public UsBondView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UsBondView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void scheduleColumnUpdate() {
        try {
            // The column count is applied one second after construction through AsyncRunner rather
            // than inline.
            AsyncRunner.dispatch(this::updateColumns).startDelayed(0, 1000L);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    /**
     * Shared by onResume and refresh: the spread chart is refreshed and the quote subscription
     * restarted together.
     */
    private void resumeQuotes() {
        try {
            spreadView.refresh();
            quoteSubscriber.start();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    private void initView(Context context) {
        try {
            setTitle(ResourceUtils2.getString(StringRes2.home_us_treasury_securities_title));

            View.inflate(getContext(), LayoutRes2.us_treasury_view_layout, this);
            gridView = findViewById(ViewIds.us_bond_gridview);
            spreadView = findViewById(ViewIds.chart_container);

            // Because this runs delayed, updateColumns executes after the rest of initView and
            // still guards against a null grid.
            scheduleColumnUpdate();

            adapter = new UsTreasuryAdapter(getContext());
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(this);

            applyStyle();

            windCodes = new String[]{
                    "3MOBILL.GBM",
                    "10YRNOTE.GBM",
                    "2YRNOTE.GBM"
            };
            quoteSubscriber.setCodes(windCodes);
            // Placeholder rows are loaded before the subscriber starts, so the grid already has
            // one row per code, with only windCode set, before any quote arrives.
            loadModel();
            quoteSubscriber.start();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    private void updateColumns(Message message) {
        try {
            GridView gridView = this.gridView;
            if (gridView != null) {
                // Rechecks the width-derived count at run time rather than using a value fixed at
                // construction.
                gridView.setNumColumns(getNumColumns());
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    // 跳转时无需额外参数
    private static void configurePostcard(Postcard postcard) {}

    /**
     * Builds one TreasuryInfo per code in windCodes order and routes it through setData, the same
     * path live data takes.
     */
    private void loadModel() {
        try {
            UsTreasuryModel model = new UsTreasuryModel();
            for (String code : windCodes) {
                TreasuryInfo info = new TreasuryInfo();
                info.windCode = code;
                model.usTreasuryList.add(info);
            }
            setData(model);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    private int getNumColumns() {
        try {
            // The width scale times 3.6 is truncated and floored at 3: a scale of 1.0 gives 3.6,
            // truncated to 3; a scale of 1.25 gives 4.5, truncated to 4.
            int c = (int) (UIScreen.getWidthScale(getContext()) * 3.6);
            return c < 3 ? 3 : c;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
        // Reached only when the calculation throws, so the grid would then be given zero columns.
        return 0;
    }

    @Override
    public void refresh() {
        try {
            super.refresh();
            resumeQuotes();
            if (adapter != null) adapter.notifyDataSetChanged();
            applyStyle();
            forceLayout();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    @Override
    public void onUnbind() {
        try {
            super.onUnbind();
            // The subscriber is stopped before refreshData receives the last model, and the
            // reference is cleared afterwards.
            if (quoteSubscriber != null) {
                quoteSubscriber.stop();
                if (this.model != null) {
                    quoteSubscriber.refreshData(this.model);
                }
            }
            this.model = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            resumeQuotes();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    @Override
    public void onShown() {
        try {
            super.onShown();
            UserActionTracker.track(EventNames.homeBondUstMore);
            JumpRouter.routeBuilder.createRouter("922300030070", postcard -> configurePostcard(postcard))
                    .start(getContext());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Both stop and pause are called; resumeQuotes restarts it with start.
            if (quoteSubscriber != null) {
                quoteSubscriber.stop();
                quoteSubscriber.pause();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapter != null) {
                TreasuryInfo info = adapter.getItemAt(position);
                // Rows without a code, including positions the adapter has no item for, are
                // ignored.
                if (info != null && !TextUtils.isEmpty(info.windCode)) {
                    Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
                    // With the full code list the detail screen receives every code and the tapped
                    // position; if the list is missing or empty, only this row's code is stored
                    // and the position is reset to 0.
                    if (windCodes != null && windCodes.length > 0) {
                        intent.putExtra("position", position);
                        F5Session.getInstance().setWindCodes(windCodes);
                    } else {
                        intent.putExtra("position", 0);
                        F5Session.getInstance().setWindCodes(new String[]{
                                info.windCode
                        });
                    }
                    getContext().startActivity(intent);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }

    /**
     * Registered as a receiver delivered on the main thread, so adapter updates happen there; a
     * null model or empty list is ignored and the previous rows stay.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void setData(UsTreasuryModel model) {
        try {
            if (model != null && !ListUtils.isEmpty(model.usTreasuryList)) {
                this.model = model;
                adapter.setItems(model.usTreasuryList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView", e);
        }
    }
}
