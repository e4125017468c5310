/*
 * Home-screen section that shows hot stocks in a grid and keeps them subscribed for updates.
 * HotStockModule loads the data. Responses arrive in setData(HotStockResponse), which builds
 * placeholder rows from bare codes when needed, skips code lists the module reports unchanged,
 * marks rows whose code the module contains, and passes the rows to HotStockAdapter and back to
 * the module. Lifecycle hooks drive the module: onResume loads, onPause and onDestroy unsubscribe,
 * and onRefresh resets and reloads. The column count is recomputed one second after creation and
 * after each orientation change, and a tap opens a detail screen with the shown codes placed in
 * F5Session.
 */
package windinfo.android.bussiness.home.hotstock.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfChild;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;

import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import async.AsyncRunner;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.hotstock.model.HotStock;
import windinfo.android.bussiness.home.hotstock.model.HotStockModule;
import windinfo.android.bussiness.home.hotstock.model.HotStockRefresh;
import windinfo.android.bussiness.home.hotstock.model.HotStockResponse;
import windinfo.android.bussiness.home.optional.model.SelfStockRefresh;

public class HotStockView extends HomeComponentView implements AdapterView.OnItemClickListener{
    public HotStockModule module = new HotStockModule();
    public HotStockAdapter adapter;
    public HotStockGridView gridView;
    /**
     * Last accepted response. It blocks later history responses once live data is shown, and
     * onDestroy hands it to the module's cache.
     */
    public HotStockResponse response;
    /**
     * Codes of the current rows in display order, rebuilt by markSelfStocks and passed to
     * F5Session on a tap so the detail screen receives the whole list.
     */
    public String[] windcodes;
    /**
     * Last non-history response, kept so it can be replayed after an orientation change.
     */
    public HotStockResponse lastFullResponse;
    public HotStockView(Context context) {
        super(context);
        initView(context);
    }

    public HotStockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotStockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by all three constructors.
     */
    public void initView(Context context) {
        try {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_VERTICAL);
            inflate(getContext(), LayoutRes2.hot_stock_layout, this);
            gridView = findViewById(ViewIds.my_hotstock_gridview);
            // The column count is applied after a 1000 ms delay; until then the grid keeps
            // whatever column count it already has.
            scheduleColumnUpdate();
            adapter = new HotStockAdapter(getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            setTitle(ResourceUtils2.getString(StringRes2.hot_stock_title));
            refreshLayout();
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    private void scheduleColumnUpdate() {
        try {
            AsyncRunner.create(msg -> updateColumnCount(msg)).sendEmptyMessageDelayed(0, 1000L);
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    private void updateColumnCount(Message msg) {
        try {
            if (gridView != null) {
                gridView.setNumColumns(getNumColumns());
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onRefresh() {
        try {
            // notifyDataSetChanged only redraws the current rows; new rows appear only when a
            // later response reaches setData.
            super.onRefresh();
            resetModule();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshLayout();
            forceLayout();
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onDestroy() {
        try {
            // The current response is cached into the module before the field is cleared, after
            // all subscriptions are dropped.
            super.onDestroy();
            if (module != null) {
                module.unsubscribeAll();
                if (response != null) {
                    module.cacheResponse(response);
                }
            }
            response = null;
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onRalraTorChanged(StateData<SelfChild> data) {
        try {
            super.onRalraTorChanged(data);
            // An inactive view ignores the change; the module is updated only while the section is
            // active.
            if (isActive()) {
                module.onRalraTorChanged(getRalraTorData());
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            module.load();
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onMoreClick() {
        try {
            super.onMoreClick();
            JumpRouter.INSTANCE.build("922601750092", null).start(getContext());
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            if (module != null) {
                module.unsubscribeAll();
                module.refreshSubscription();
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    private void resetModule() {
        try {
            module.reset();
            module.load();
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    // At least three columns, otherwise scaled with the screen
    private int getNumColumns() {
        try {
            // Example: a screen scale of 1.0 gives 3.6, truncated to 3; a scale of 1.5 gives 5; a
            // scale of 0.5 gives 1, which is raised to 3.
            int val = (int)(UIScreen.getScreenScale(getContext()) * 3.6);
            return val < 3 ? 3 : val;
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapter != null) {
                HotStock stock = adapter.getStock(position);
                if (stock != null && !TextUtils.isEmpty(stock.windcode)) {
                    UserActionTracker.track("HOME_HOT_STOCK");
                    Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
                    // With a code list, the tapped position indexes into windcodes; without one,
                    // the detail screen gets only this stock's code at position 0.
                    if (windcodes != null && windcodes.length > 0) {
                        intent.putExtra("position", position);
                        F5Session.getInstance().setCodes(windcodes);
                    } else {
                        intent.putExtra("position", 0);
                        F5Session.getInstance().setCodes(new String[]{ stock.windcode });
                    }
                    getContext().startActivity(intent);
                }
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceivePush(HotStockRefresh push) {
        try {
            if (adapter != null) {
                // Redraws the current rows without changing the list, so each cell shows whatever
                // its HotStock fields hold now.
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        try {
            super.onSizeChanged(width, height, oldw, oldh);
            // Work runs only on an orientation change: the orientation is saved, the column update
            // is rescheduled, and any stored full response is replayed.
            if (isOrientationChanged()) {
                saveOrientation();
                scheduleColumnUpdate();

                //横屏下，可以利用纵屏时的数据
                if (lastFullResponse != null) {
                    if (module != null) {
                        // setData refreshes the subscription in both its changed and unchanged
                        // paths, so dropping every subscription here is followed by a resubscribe.
                        module.unsubscribeAll();
                    }
                    if (lastFullResponse.list != null){
                        // Emptying list makes setData rebuild the rows from ret, capped at the new
                        // column count times three; for example, 5 columns give 15 rows.
                        lastFullResponse.list.clear();
                    }
                    setData(lastFullResponse);
                }
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Override
    public void refreshLayout() {
        try {
            super.refreshLayout();
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    /**
     * Redraws only when rows exist, so isRalraTor colours refresh.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void setData(SelfStockRefresh push) {
        try {
            if (adapter != null) {
                if (adapter.stocks != null && ListUtils.size(adapter.stocks) > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void setData(HotStockResponse response) {
        try {
            // A null response, a null ret, or an empty ret shows the empty state and leaves the
            // adapter as it was.
            if (response == null || response.ret == null || ListUtils.size(response.ret) == 0) {
                showEmpty();
                return;
            }
            showContent();
            // A history response must not replace data that is already live
            if (this.response != null && !this.response.isHistory && response.isHistory) {
                module.refreshSubscription();
                return;
            }
            if (!response.isHistory) {
                lastFullResponse = response;
            }
            //ret只有code，没有完整数据，根据code生成数据
            if (ListUtils.size(response.list) == 0) {
                // Rows are generated only when the response carries none, and they stop at three
                // grid rows' worth of codes; for example, 4 columns stop after 12 codes. A
                // response that already has rows keeps all of them.
                int count = 0;
                for (String code : response.ret) {
                    HotStock stock = new HotStock();
                    stock.windcode = code;
                    ListUtils.add(response.list, stock);
                    // The pre-increment counts the row just added, so exactly columns times three
                    // rows are created when ret is long enough.
                    if (++count == getNumColumns() * 3) {
                        break;
                    }
                }
            }
            // When the module reports the code list unchanged, this.response, the adapter rows and
            // windcodes all stay as they were, and only the subscription is refreshed.
            if (!module.isCodeListChanged(response.list)) {
               module.refreshSubscription();
                return;
            }

            this.response = response;

            if (adapter != null) {
                // Must run before replaceStocks so each row carries isRalraTor and windcodes
                // matches the new list for taps.
                markSelfStocks(this.response.list);
                adapter.replaceStocks(this.response.list);

                // The module receives the adapter's own list object, so field changes it makes on
                // those rows show on the next redraw, for example one triggered by a
                // HotStockRefresh push.
                module.setStocks(adapter.getStocks());
                module.refreshSubscription();
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }

    //标记自选股
    public final void markSelfStocks(List<HotStock> list)
    {
        try {
            if (list != null && ListUtils.size(list) > 0) {
                // For an empty list the previous array is kept.
                windcodes = new String[ListUtils.size(list)];
            }
            int i = 0;
            // Null entries are skipped without advancing i, so the array holds the codes of the
            // non-null rows in order, and any spare slots at the end stay null.
            for (HotStock hotStock : list) {
                if (hotStock == null) {
                    continue;
                }
                // The flag is true when the module's code set contains this code, and the adapter
                // then draws the name in blue.
                hotStock.isRalraTor = module.containsCode(hotStock.windcode);
                windcodes[i] = hotStock.windcode;
                i++;
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockView", th); }
    }
}
