/*
 * Tracks one IRSMarketInfo entry per code in an ordered list and a code-keyed map, and publishes
 * them as an IRSMarketModel on MessageChannel. setCodes must run before subscribe, which fills the
 * map once and registers quoteListener with F5SpeedManager for the codes and indicatorIds. Each
 * quote callback is handed to ThreadUtil.post and then goes to updateMarketInfo, which writes
 * snapshot fields into the matching map entries, rebuilds marketList in code order and posts a new
 * model. loadCachedModel passes the JSON stored under cacheKey to applyCachedModel, which replaces
 * marketList and posts the cached model. If that runs before subscribe, the cached entries become
 * the map values that live quotes update. saveModelToCache writes under the same key.
 */
package irs.presenter;

import android.text.TextUtils;

import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ThreadUtil;

import cache.CacheManager;

import format.NumberFormatter;

import windinfo.android.bussiness.home.irs.model.IRSMarketInfo;
import windinfo.android.bussiness.home.irs.model.IRSMarketModel;

public class IrsMarketPresenter {
    /**
     * The same instance is passed to both subscribe and unsubscribe, so unsubscribing removes
     * exactly this registration.
     */
    public final F5SpeedManager.QuoteCallback quoteListener;

    /**
     * Entries are mutated in place on each update, so fields that a snapshot does not carry keep
     * their previous values.
     */
    public final Map<String, IRSMarketInfo> marketInfoByCode;
    /**
     * Rebuilt from codes after every update. In subscribe, the element at index i is paired with
     * codes[i].
     */
    public List<IRSMarketInfo> marketList;
    public final String cacheKey;
    /**
     * The order of this array sets the order of the posted list. A null or empty array makes
     * subscribe do nothing.
     */
    public String[] codes;
    /**
     * Of these ids, updateMarketInfo reads 131 as the short name and maps 3, 514, 310 and 313 onto
     * entry fields.
     */
    public final int[] indicatorIds;

    /**
     * Bridge called from the callback's Runnable. Any Throwable from the update is logged, not
     * rethrown.
     */
    public static void dispatchQuotes(IrsMarketPresenter presenter, Map quotes) {
        try {
            presenter.updateMarketInfo(quotes);
        } catch (Throwable tryCatchLog) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", tryCatchLog);
        }
    }

    /**
     * Stores the array reference as given. Codes set after the first subscribe get no map entries.
     */
    public void setCodes(String[] windCodes) {
        try {
            this.codes = windCodes;
        } catch (Throwable tryCatchLog) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", tryCatchLog);
        }
    }

    /**
     * Does nothing for a null or empty map. Snapshots whose code has no map entry, or whose entry
     * is null, are skipped, so nothing is updated before subscribe has filled the map. For
     * example, with codes ["A","B"] and a snapshot only for B, the posted list holds A's entry
     * unchanged, then B's updated entry.
     */
    public final void updateMarketInfo(Map<String, IndicatorSnapshot> data) {
        try {
            if (data == null) {
                return;
            }
            Collection<IndicatorSnapshot> snapshots = data.values();
            if (ListUtils.isEmpty(snapshots)) {
                return;
            }
            Iterator<IndicatorSnapshot> it = snapshots.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IndicatorSnapshot tmpSnapshot = it.next();
                if (tmpSnapshot != null && this.marketInfoByCode.containsKey(tmpSnapshot.windCode)) {
                    IRSMarketInfo indicatorInfo = this.marketInfoByCode.get(tmpSnapshot.windCode);
                    if (indicatorInfo == null) {
                        continue;
                    } else {
                        this.marketList.clear();
                        // The short name is used only when the code is not one of the six
                        // contracts given fixed names below.
                        String shortName = tmpSnapshot.getString(131);
                        // These swap contracts get a fixed display name instead of the quoted short name
                        if ("FR007S1Y.IR".equalsIgnoreCase(tmpSnapshot.windCode)) {
                            indicatorInfo.name = "FR007S1Y";
                        } else if ("FR007S2Y.IR".equalsIgnoreCase(tmpSnapshot.windCode)) {
                            indicatorInfo.name = "FR007S2Y";
                        } else if ("FR007S5Y.IR".equalsIgnoreCase(tmpSnapshot.windCode)) {
                            indicatorInfo.name = "FR007S5Y";
                        } else if ("SHI3MS1Y.IR".equalsIgnoreCase(tmpSnapshot.windCode)) {
                            indicatorInfo.name = "SHI3MS1Y";
                        } else if ("SHI3MS2Y.IR".equalsIgnoreCase(tmpSnapshot.windCode)) {
                            indicatorInfo.name = "SHI3MS2Y";
                        } else if ("SHI3MS5Y.IR".equalsIgnoreCase(tmpSnapshot.windCode)) {
                            indicatorInfo.name = "SHI3MS5Y";
                        } else {
                            indicatorInfo.name = shortName;
                        }
                        indicatorInfo.windCode = tmpSnapshot.windCode;
                        Collection<IndicatorItem> indicatorItems = tmpSnapshot.indicators.values();
                        Iterator<IndicatorItem> indicatorItemIterator = indicatorItems.iterator();
                        // An empty indicator collection leaves all fields, including a blank
                        // price, untouched.
                        if (!ListUtils.isEmpty(indicatorItems)) {
                            while (indicatorItemIterator.hasNext()) {
                                IndicatorItem indicatorItem = indicatorItemIterator.next();
                                // Price is formatted to 4 decimals, 514 goes through formatChange
                                // with 2 decimals, and 310 and 313 go to 5 decimals. Ids not
                                // listed here are ignored.
                                if (indicatorItem.indicator == 3) {
                                    indicatorInfo.price = NumberFormatter.format(indicatorItem.indValue, 4);
                                } else if (indicatorItem.indicator == 514) {
                                    indicatorInfo.changeRange = NumberFormatter.formatChange(indicatorItem.indValue, 2);
                                } else if (indicatorItem.indicator == 310) {
                                    indicatorInfo.weightPrice = NumberFormatter.format(indicatorItem.indValue, 5);
                                } else if (indicatorItem.indicator == 313) {
                                    indicatorInfo.preWeightPrice = NumberFormatter.format(indicatorItem.indValue, 5);
                                }
                            }
                            // A price kept from an earlier update stays in place. Only a
                            // still-empty price becomes the placeholder.
                            if (TextUtils.isEmpty(indicatorInfo.price)) {
                                indicatorInfo.price = "--";
                            }
                        }
                    }
                }
            }
            // Rebuilds the list in codes order, whatever order the snapshot map iterated in.
            this.marketList.clear();
            for (String tmpCode : this.codes) {
                ListUtils.add(this.marketList, this.marketInfoByCode.get(tmpCode));
            }
            // A fresh model is posted on each update. It is not saved to cache here; that happens
            // only through saveModelToCache.
            IRSMarketModel irsMarketData = new IRSMarketModel();
            ListUtils.addAll(irsMarketData.irsMarketList, this.marketList);
            MessageChannel.getDefault().post(irsMarketData);
        } catch (Throwable tryCatchLog) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", tryCatchLog);
        }
    }

    public IrsMarketPresenter() {
        // Key shared by loadCachedModel and saveModelToCache.
        this.cacheKey = "irsMarketCacheName";
        this.indicatorIds = new int[]{3, 4, 131, 514, 310, 313, 136};
        this.marketInfoByCode = new HashMap();
        this.marketList = new ArrayList();
        // The callback does no work on its calling thread. It queues a Runnable through
        // ThreadUtil.post, so updates run when ThreadUtil executes them.
        this.quoteListener = new F5SpeedManager.QuoteCallback() {
            @Override
            public void onCallBack(final Map<String, IndicatorSnapshot> quotes) {
                try {
                    ThreadUtil.post(new Runnable() {
                        public void run() {
                            try {
                                IrsMarketPresenter.dispatchQuotes(IrsMarketPresenter.this, quotes);
                            } catch (Throwable tryCatchLog) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter$1", tryCatchLog);
                            }
                        }
                    });
                } catch (Throwable tryCatchLog) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter$1", tryCatchLog);
                }
            }
        };
    }

    /**
     * Builds the map only when it is empty, so repeated calls re-register the listener but keep
     * the existing entries. If marketList already holds cached entries, codes[i] maps to list
     * element i; otherwise each code gets a new empty IRSMarketInfo.
     */
    public void subscribe() {
        try {
            if (this.codes != null && this.codes.length >= 1) {
                if (this.marketInfoByCode.size() <= 0) {
                    int i = 0;
                    while (true) {
                        if (i >= this.codes.length) {
                            break;
                        }
                        String code = ListUtils.getItem(this.codes, i);
                        if (ListUtils.isNotEmpty(this.marketList)) {
                            this.marketInfoByCode.put(code, ListUtils.get(this.marketList, i));
                        } else {
                            this.marketInfoByCode.put(code, new IRSMarketInfo());
                        }
                        i++;
                    }
                }

                F5SpeedManager.getInstance().subscribe(this.codes, this.indicatorIds, this.quoteListener);
            }
        } catch (Throwable tryCatchLog) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", tryCatchLog);
        }
    }

    public void unsubscribe() {
        try {
            // The map and list are kept, so a later subscribe reuses the same entries.
            F5SpeedManager.getInstance().unsubscribe(this.quoteListener);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", th);
        }
    }

    public void loadCachedModel() {
        try {
            // The cache read delivers its JSON to applyCachedModel.
            CacheManager.getInstance().read(this.cacheKey, json -> applyCachedModel(json));
        } catch (Throwable tryCatchLog) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", tryCatchLog);
        }
    }

    /**
     * Empty JSON or a failed parse leaves state unchanged and posts nothing.
     */
    public final void applyCachedModel(String json) {
        IRSMarketModel irsMarketModel;
        try {
            if (!TextUtils.isEmpty(json) && (irsMarketModel = JsonUtils2.fromJson(json, IRSMarketModel.class)) != null) {
                // The list is copied so that the clear() calls in updateMarketInfo do not empty
                // the list inside the model that was just posted.
                this.marketList = irsMarketModel.irsMarketList != null ? new ArrayList(irsMarketModel.irsMarketList) : irsMarketModel.irsMarketList;
                // Listeners receive the cached data before any live quote arrives.
                MessageChannel.getDefault().post(irsMarketModel);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", th);
        }
    }

    public void saveModelToCache(IRSMarketModel irsMarketData) {
        // A null model is ignored and the cache entry is left as it was.
        if (irsMarketData != null) {
            try {
                CacheManager.getInstance().save(this.cacheKey, irsMarketData);
            } catch (Throwable tryCatchLog) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.presenter.IRSMarketPresenter", tryCatchLog);
            }
        }
    }
}
