/*
 * Keeps a live list of short-term stock event items from a level-2 subscription and passes the
 * subset whose event type is marked selected to a view model. start() resets state, loads event
 * types into a cache and subscribes. setData() then receives the full snapshot and rebuilds both
 * lists. addData() appends single pushed items, holding them in the pending lists until that
 * snapshot has arrived. Each item gets a stock name from a shared name cache and an event type
 * looked up by event ID, and missing names are requested from the quote server before items are
 * shown.
 */
package windinfo.android.bussiness.monitor.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.selmetix.db.CommDao;
import com.selmetix.db.orm.model.ShortElfEventType;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.ILevel2Data;
import com.selmetix.speed.data.RealQuoteItem;
import com.selmetix.speed.data.ShortElfData;
import com.selmetix.speed.data.ShortElfItem;

import callback.DataListener;
import callback.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import util.StockNameCache;

import wind.android.f5.manager.Level2Manager;
import wind.android.f5.model.base.CBaseModel;

import viewmodel.BondStockDistributionViewModel;

import subscriber.QuoteSubscriber;

/**
 * Receives the level-2 callbacks itself, so the Level2Manager created in start() reports
 * snapshots, pushed items and errors back to this instance.
 */
public class ShortElfPresenter implements Level2Manager.Level2DataCallback {
    /**
     * dataReceived turns true on the first snapshot after start(), and until then addItem()
     * buffers pushed items. windCodeSent records whether onLatestWindCode has fired since start()
     * or since an empty snapshot, so that pushed items report a code only once.
     */
    public boolean dataReceived, windCodeSent;
    public String filterText = "";
    /**
     * allItems holds every item in arrival order; selectedItems is the subset whose event type
     * isSelected, in the same order, and is the list handed to the view.
     */
    public final List<ShortElfItem> allItems = new ArrayList<>();
    public final List<ShortElfItem> selectedItems = new ArrayList<>();

    /**
     * Pushed items that arrive before the first snapshot; the first addItem() call after
     * dataReceived turns true merges them into the main lists.
     */
    public List<ShortElfItem> pendingItems = new ArrayList<>();
    public List<ShortElfItem> pendingSelectedItems = new ArrayList<>();


    public Level2Manager level2Manager;
    public BondStockDistributionViewModel listener;
    public StockNameCache stockNameCache;
    public boolean started = false;

    /**
     * Event types keyed by ID string, filled by loadEventTypes(); findEventType() falls back to
     * the database when a key is missing.
     */
    public HashMap<String, ShortElfEventType> eventTypeCache = new HashMap<>();

    public ShortElfPresenter() {
    }

    /**
     * Only this constructor sets stockNameCache; with the no-argument one the field must be
     * assigned before any item is processed, since every name lookup goes through it.
     */
    public ShortElfPresenter(Context context) {
        this.stockNameCache = StockNameCache.getInstance(context);
    }

    public void setListener(BondStockDistributionViewModel listener) {
        try {
            this.listener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    public void start(int level) {
        try {
            // The manager is created once and reused when start() is called again to restart.
            if (level2Manager == null) {
                level2Manager = new Level2Manager(new CBaseModel(), this);
            }
            dataReceived = false;
            windCodeSent = false;
            allItems.clear();
            selectedItems.clear();
            // Shows the emptied list so the view drops items from a previous run before new data
            // arrives.
            notifySelectedItems();
            // Loaded before subscribing so that lookups made while the first snapshot is handled
            // find the cache filled.
            loadEventTypes();
            level2Manager.subscribe(Level2Manager.Level2ManagerType.SHORT_ELF, level);
            started = true;
            listener.onLoading();
            System.gc();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    public void stop() {
        try {
            // The inner catch means started is cleared even if unsubscribing throws.
            try {
                if (level2Manager != null) {
                    level2Manager.unsubscribe(Level2Manager.Level2ManagerType.SHORT_ELF);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            started = false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    @Override
    public void setData(Level2Manager.Level2ManagerType type, Vector vector) {
    }

    /**
     * Handles the full snapshot and rebuilds both lists from it. For example, a snapshot with
     * event IDs 5, 7, 5 where only type 5 is selected gives selectedItems of the first and third
     * items, and the third item's wind code is reported.
     */
    @Override
    public void setData(Level2Manager.Level2ManagerType iLevelType, ILevel2Data iLevel2Data) {
        try {
            dataReceived = true;
            // An empty or missing list still ends loading and resets windCodeSent, so the next
            // selected pushed item reports its code through addItem().
            if (iLevel2Data == null || iLevel2Data.getList() == null || ListUtils.size(iLevel2Data.getList()) == 0) {
                listener.onLoaded();
                windCodeSent = false;
                return;
            }
            allItems.clear();
            selectedItems.clear();
            ListUtils.addAll(allItems, iLevel2Data.getList());
            //填充过滤后的数据
            collectSelectedItems(allItems);
            if (ListUtils.size(selectedItems) > 0) {
                // The newest selected item is the last one in the list; a null entry reports a
                // fixed fallback code instead.
                listener.onLatestWindCode(ListUtils.get(selectedItems, selectedItems.size() - 1) == null ? "000001.SZ" : ListUtils.get(selectedItems, selectedItems.size() - 1).windCode);
                windCodeSent = true;
            }
            // Loading is reported finished from inside fetchMissingStockNames, once the selected
            // items' names are available.
            fetchMissingStockNames();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Handles one pushed item, using only the first entry of the pushed list. If its stock name is
     * already cached, the item is added at once. Otherwise the name is requested first and the
     * item is added from the response callback, so it can land after items pushed later.
     */
    @Override
    public void addData(RealQuoteItem realQuoteItem) {
        try {
            if (realQuoteItem != null && realQuoteItem.shortElfData != null) {
                final List<ShortElfItem> list = realQuoteItem.shortElfData.getShortElfItemList();
                if (list != null && ListUtils.size(list) != 0) {
                    final ShortElfItem shortElfItem = (ShortElfItem) ListUtils.get(list, 0);
                    if (shortElfItem != null) {
                        if (!TextUtils.isEmpty(stockNameCache.getStockName(shortElfItem.windCode))) {
                            updateItemInfo(shortElfItem);
                            addItem(shortElfItem, isSelectedItem(shortElfItem));
                            return;
                        } else {
                            // The request is asynchronous, so addData returns before this item
                            // reaches any list.
                            QuoteSubscriber.requestQuote(new String[]{shortElfItem.windCode}, null, new int[]{131}, new DataListener() {
                                @Override
                                public void onSubDataRecived(Object o) throws Exception {
                                }

                                @Override
                                public boolean onMaskDataReceived(int mask, Object o, int offset) throws Exception {
                                    // Only the callback with offset 24 carries the quote items;
                                    // any other offset returns false and adds nothing.
                                    if (offset == 24) {
                                        if (o == null) {
                                            return false;
                                        }
                                        try {
                                            Vector<RealQuoteItem> realQuoteItems = (Vector<RealQuoteItem>) o;
                                            if (ListUtils.size(realQuoteItems) == 0 || realQuoteItems.get(0) == null) {
                                                return false;
                                            }
                                            RealQuoteItem data = (RealQuoteItem) ListUtils.get(realQuoteItems, 0);
                                            // Issues a second request for the same code with the
                                            // code in the first array slot and no listener,
                                            // matching what fetchMissingStockNames does after its
                                            // own response.
                                            QuoteManager.getInstance().sendRequest(new TcpRequestEvent(new String[]{shortElfItem.windCode}, null, new int[]{131}, null));
                                            // The name is stored under the code the server
                                            // returned, then read back by updateItemInfo under the
                                            // item's own code.
                                            stockNameCache.putStockName(data.WindCode, data.StockName);
                                            updateItemInfo(shortElfItem);
                                            boolean isSelectedItem = isSelectedItem(shortElfItem);
                                            addItem(shortElfItem, isSelectedItem);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                                        }
                                        // True is returned even when processing threw, because the
                                        // exception is caught just above.
                                        return true;
                                    }
                                    return false;
                                }

                                @Override
                                public void onErrorReceived(ErrorInfo errorInfo, int i) throws Exception {
                                    // Errors are only logged, so an item whose name request fails
                                    // is never added.
                                    LogHelper.d("tag", "onErrorReceived: " + errorInfo);
                                }
                            });
                        }


                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Before the first snapshot, items only go to the pending lists. On the first call afterwards,
     * the pending items are appended to allItems ahead of the new item. pendingSelectedItems is
     * merged into selectedItems at the same time, and both pending lists are then cleared.
     */
    public final void addItem(ShortElfItem item, boolean isSelected) {
        // Runs for both cached and fetched items, so it can be entered from the quote callback as
        // well as from addData directly.
        try {
            if (dataReceived) {
                if (pendingItems != null) {
                    ListUtils.addAll(allItems, pendingItems);
                    if (pendingSelectedItems != null) {
                        ListUtils.addAll(selectedItems, pendingSelectedItems);
                    }
                    // The clear here stops the same buffered items from being merged a second time
                    // on the next call.
                    pendingItems.clear();
                    pendingSelectedItems.clear();
                }
                ListUtils.add(allItems, item);
                if (isSelected) {
                    ListUtils.add(selectedItems, item);
                    // Reports a code only while none has been sent, that is after start() or an
                    // empty snapshot when no selected item had been reported yet.
                    if (!windCodeSent && ListUtils.size(selectedItems) > 0) {
                        listener.onLatestWindCode(ListUtils.get(selectedItems, selectedItems.size() - 1) == null ? "000001.SZ" : ListUtils.get(selectedItems, selectedItems.size() - 1).windCode);
                        windCodeSent = true;
                    }
                }
            } else {
                ListUtils.add(pendingItems, item);
                if (isSelected) {
                    ListUtils.add(pendingSelectedItems, item);
                }
            }
            // The view is refreshed for every selected item, including one that was only buffered;
            // in that case selectedItems itself has not changed.
            if (isSelected) {
                notifySelectedItems();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    public final void updateItems(List<ShortElfItem> updatedItems) {
        try {
            for (ShortElfItem updatedItem : updatedItems) {
                updateItemInfo(updatedItem);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Overwrites stockName and extra on the item in place; extra becomes null when the event ID is
     * unknown.
     */
    public final void updateItemInfo(ShortElfItem updatedItem){
        try {
            updatedItem.stockName = stockNameCache.getStockName(updatedItem.windCode);
            // The numeric event ID is turned into a string to match the cache keys.
            updatedItem.extra = findEventType(updatedItem.eventID + "");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Looks in the cache first, then queries the database by key and takes the first row. A
     * database hit is not written back to the cache, so every lookup of that ID queries again; no
     * row or any exception gives null.
     */
    public final ShortElfEventType findEventType(String eventID) {
        try {
            ShortElfEventType s=null;
            ShortElfEventType et = eventTypeCache == null ? null : eventTypeCache.get(eventID);
            if (et == null) {
                List<ShortElfEventType> list = CommDao.getInstance().queryByKey(new ShortElfEventType(eventID), ShortElfEventType.class);
                if (list != null && !ListUtils.isEmpty(list)) {
                    et = list.get(0);
                }else {
                    et = s;
                }
            }
            return et;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter",e);
            return null;
        }

    }

    private void notifySelectedItems() {
        try {
            listener.showItems(selectedItems);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Appends to the selectedItems field without clearing it, so callers clear it first, as
     * setData does; the parameter shadows the field of the same name. Null items and items whose
     * event type is unknown or not selected are skipped.
     */
    public final void collectSelectedItems(List<ShortElfItem> allItems) {
        if (allItems != null) {
            try {
                for (int i = 0; i < ListUtils.size(allItems); i++) {
                    final ShortElfItem shortElfItem = (ShortElfItem) ListUtils.get(allItems, i);
                    if (shortElfItem != null) {
                        ShortElfEventType et = findEventType(shortElfItem.eventID + "");
                        if (et != null && et.isSelected) {
                            ListUtils.add(selectedItems, shortElfItem);
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
            }
        }
    }

    /**
     * An item with no known event type counts as not selected, the same rule collectSelectedItems
     * applies.
     */
    public final boolean isSelectedItem(ShortElfItem shortElfItem) {
        try {
            if (shortElfItem == null) {
                return false;
            }
            ShortElfEventType et = findEventType(shortElfItem.eventID + "");
            return  et == null ?false:  et.isSelected ;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
            return false;
        }
    }

    /**
     * 加载事件类型
     */
    public final void loadEventTypes(){
        // Replaces the cache contents while holding the map's lock. A null query result leaves the
        // old entries in place, null rows are skipped, and a later row with the same ID replaces
        // an earlier one.
        try {
            List<ShortElfEventType> list = CommDao.getInstance().queryForAll(ShortElfEventType.class);
            if (list != null) {
                synchronized (eventTypeCache) {
                    eventTypeCache.clear();
                    for (ShortElfEventType et : list) {
                        if (et == null) continue;
                        eventTypeCache.put(et.getId(), et);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Forwards subscription errors to the view model when one is set.
     */
    @Override
    public void onError() {
        try {
            if (listener != null) {
                listener.onError();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Stores each returned code-to-name pair; a null vector ends in the catch with nothing stored.
     */
    public final void saveStockNames(Vector<RealQuoteItem> data) {
        try {
            for (RealQuoteItem realQuoteItem : data) {
                stockNameCache.putStockName(realQuoteItem.WindCode, realQuoteItem.StockName);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }

    /**
     * Collects the codes of selected items that have no cached name. Codes are not de-duplicated,
     * so a code shared by two selected items appears twice in the request. With none missing,
     * items are enriched and loading ends at once; otherwise that happens only when the quote
     * response arrives.
     */
    public final void fetchMissingStockNames() {
        try {
            List<String> missList = new ArrayList<String>();
            for (int i = 0; i < ListUtils.size(selectedItems); i++) {
                String code = ListUtils.get(selectedItems, i).windCode;
                if (TextUtils.isEmpty(stockNameCache.getStockName(code))) {
                    ListUtils.add(missList, selectedItems.get(i).windCode);
                }
            }
            if (ListUtils.size(missList) == 0) {
                updateItems(selectedItems);
                listener.onLoaded();
                notifySelectedItems();
            } else {
                final String[] codes = ListUtils.toArray(missList, new String[ListUtils.size(missList)]);
                // Codes go in the second array slot here, the reverse of the follow-up request
                // sent from the callback.
                TcpRequestEvent request = new TcpRequestEvent(null, codes, new int[]{131}, new DataListener() {

                    @Override
                    public boolean onMaskDataReceived(int mask, Object data, int offset) throws Exception {
                        if (offset == 24) {
                            if (data == null) {
                                return false;
                            }
                            Vector<RealQuoteItem> realQuoteItems = (Vector<RealQuoteItem>) data;
                            QuoteManager.getInstance().sendRequest(new TcpRequestEvent(codes, null, new int[]{131}, null));
                            // Names are saved before updateItems so that enrichment reads the new
                            // entries; only selectedItems are enriched here.
                            saveStockNames(realQuoteItems);
                            updateItems(selectedItems);
                            listener.onLoaded();
                            notifySelectedItems();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onSubDataRecived(Object o) throws Exception {
                    }

                    @Override
                    public void onErrorReceived(ErrorInfo errorInfo, int i) throws Exception {
                    }
                });

                QuoteManager.getInstance().sendRequest(request);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.presenters.ShortElfPresenter", e);
        }
    }
}
