/*
 * Tracks one MarketInfo per configured code, fills it from live quotes, pollers and a cache, and
 * posts the configured list as GlobalMajorModel on the default MessageChannel. setWindCodes must
 * run before subscribeQuotes or publishMarkets, since both read windCodes. subscribeQuotes hands
 * TB10Y.WI and CDB10Y.WI to MarketPoller objects whose callback runs refreshName, and subscribes
 * all other codes through F5SpeedManager. Quote callbacks pass through ThreadUtil.execute to
 * updateQuotes, which writes name, price and change and then republishes. subscribeCache seeds
 * marketInfos from the cached model without replacing entries already present, and
 * unsubscribeQuotes ends the subscription and stops every poller.
 */
package app.zentavia;

import android.text.TextUtils;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.JsonUtils2;
import app.config.ThreadUtil;
import app.ids.StringRes2;

import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;

import app.cache.CacheManager;

import app.format.NumberFormatter;

import app.quote.IndicatorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import windinfo.android.bussiness.home.zentaVia.model.GlobalMajorModel;
import windinfo.android.bussiness.home.zentaVia.model.MarketInfo;

public class ZentaViaPresenter {
    /**
     * Key read by subscribeCache and written by saveToCache; both must use the same value for a
     * stored model to come back.
     */
    public final String cacheName = "zentaViaCacheName";
    /**
     * Indicator ids requested from F5SpeedManager; updateQuotes reads 131 as the name, 3 as the
     * price and 81 as the change range.
     */
    public final int[] indicatorIds = {131, 81, 3, 136};
    /**
     * The order of this array sets the order of the list that publishMarkets posts.
     */
    public String[] windCodes;
    /**
     * One entry per code, kept for the life of the presenter; updates change these objects, which
     * are the same instances placed in every posted model.
     */
    public final Map<String, MarketInfo> marketInfos = new HashMap<>();
    /**
     * Keyed by code, so a repeated subscribeQuotes reuses a poller instead of creating a second
     * one; unsubscribeQuotes empties it.
     */
    public final Map<String, MarketPoller> pollers = new HashMap<>();
    /**
     * Hands each snapshot map to ThreadUtil.execute instead of processing it inside the callback.
     */
    public final F5SpeedManager.QuoteCallback callback = new F5SpeedManager.QuoteCallback() {
        @Override
        public void onCallBack(Map<String, IndicatorSnapshot> map) {
            try {
                ThreadUtil.execute(() -> {
                    dispatchUpdate(map);
                });
            } catch (Throwable e) {
                Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter$1", e);
            }
        }
    };

    private void dispatchUpdate(Map<String, IndicatorSnapshot> newData) {
        try {
            final Map<String, IndicatorSnapshot> snapshots = newData;
            updateQuotes(snapshots);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter$1", e);
        }
    }

    public void subscribeCache() {
        try {
            CacheManager.getInstance().read(cacheName, this::restoreFromCache);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }

    /**
     * A missing entry is created with a name from the fixed table, so codes outside that table
     * start with a null name until a quote supplies one. Returns null only after an exception is
     * logged.
     */
    public final MarketInfo getOrCreateMarketInfo(String windCode) {
        try {
            MarketInfo info = marketInfos.get(windCode);
            if (info == null) {
                info = new MarketInfo();
                info.windCode = windCode;
                info.name = resolveMarketName(windCode, null);
                marketInfos.put(windCode, info);
            }
            return info;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
            return null;
        }
    }

    /**
     * Does a case-insensitive lookup in a fixed code table: a match replaces existingName with a
     * resource string, or with "USDCNH" for USDCNH.FX, and any other code returns existingName
     * unchanged. For example "spx.gi" gets the name_SP_500 string, while CDB10Y.WI is not in the
     * table and keeps whatever name it already had.
     */
    public final String resolveMarketName(String windCode, String existingName) {
        try {
            String name = existingName;
            if ("10YRNOTE.GBM".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.name_ust_10y);
            } else if ("USDCNH.FX".equalsIgnoreCase(windCode)) {
                name = "USDCNH";
            } else if ("881001.WI".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.wind_all_china_Index);
            } else if ("TB10Y.WI".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.name_gzhy_10y);
            } else if ("CL.NYM".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.name_wti_crude);
            } else if ("SPX.GI".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.name_SP_500);
            } else if ("SPTAUUSDOZ.IDC".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.name_london_sp);
            } else if ("FTSE.GI".equalsIgnoreCase(windCode)) {
                name = ResourceUtils2.getString(StringRes2.name_ftse_100);
            }
            return name;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
            return null;
        }
    }

    /**
     * Applies one batch of snapshots and publishes once at the end. The name from indicator 131
     * passes through resolveMarketName, so table codes keep their fixed label. Price uses per-code
     * decimal digits from IndicatorCodes, while the change range always uses 2 digits.
     */
    public final void updateQuotes(Map<String, IndicatorSnapshot> snapshots) {
        if (snapshots == null) {
            return;
        }
        try {
            final Collection<IndicatorSnapshot> values = snapshots.values();
            if (ListUtils.isEmpty(values)) {
                return;
            }
            for (IndicatorSnapshot snapshot : values) {
                if (snapshot == null) {
                    continue;
                }
                final MarketInfo info = getOrCreateMarketInfo(snapshot.windCode);
                final String rawName = snapshot.getStringValue(131);
                info.name = resolveMarketName(snapshot.windCode, rawName);
                info.windCode = snapshot.windCode;
                final Collection<IndicatorItem> items = snapshot.indicators.values();
                // A snapshot with no indicators still updates name and code before it is skipped.
                if (ListUtils.isEmpty(items)) {
                    continue;
                }
                final int digits = IndicatorCodes.getDecimalDigits(info.windCode);
                for (IndicatorItem i : items) {
                    if (i.indicator == 3) {
                        info.price = NumberFormatter.format(i.indValue, digits);
                    } else if (i.indicator == 81) {
                        info.changeRange = NumberFormatter.format(i.indValue, 2);
                    }
                }
            }

            // Publishes every configured code, not only those in this batch.
            publishMarkets();
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }

    /**
     * Adds only codes not yet in marketInfos, so entries created or updated before the cache
     * arrived take precedence. The cached model itself is posted unchanged, even when its codes
     * differ from windCodes.
     */
    public final void restoreFromCache(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            GlobalMajorModel model = JsonUtils2.fromJson(data, GlobalMajorModel.class);
            if (model != null) {
                for (MarketInfo i : model.globalMajorList) {
                    if (!marketInfos.containsKey(i.windCode)) {
                        marketInfos.put(i.windCode, i);
                    }
                }

                MessageChannel.getDefault().post(model);
            }
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }

    /**
     * Runs on each poller callback: it re-applies the name table, keeping the current name for
     * codes outside it, then republishes and returns null as the Unit result on both paths.
     */
    public final Unit refreshName(MarketInfo info, String windCode) {
        try {
            info.name = resolveMarketName(windCode, info.name);
            publishMarkets();
            return null;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
            return null;
        }
    }

    /**
     * Calls getOrCreateMarketInfo for each configured code, so every code appears in the list even
     * before any data arrives; a null windCodes throws inside the try and is only logged.
     */
    public final void publishMarkets() {
        try {
            ArrayList<MarketInfo> list = new ArrayList<>();
            for (String code : windCodes) {
                ListUtils.add(list, getOrCreateMarketInfo(code));
            }
            GlobalMajorModel model = new GlobalMajorModel();
            ListUtils.addAll(model.globalMajorList, list);
            MessageChannel.getDefault().post(model);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }

    public void saveToCache(GlobalMajorModel model) {
        // A null model is ignored; otherwise the object is stored under cacheName.
        if (model == null) {
            return;
        }

        try {
            CacheManager.getInstance().putObject(cacheName, model);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }

    public void setWindCodes(String[] windCodes) {
        this.windCodes = windCodes;
    }

    public void subscribeQuotes() {
        try {
            // Null or empty codes subscribe nothing and start no poller.
            if (windCodes == null || windCodes.length < 1) {
                return;
            }

            List<String> f5WindCodes = new ArrayList<>();
            for (String code : windCodes) {
                // these two codes are refreshed by a poller instead of the quote subscription
                if ("TB10Y.WI".equals(code) || "CDB10Y.WI".equals(code)) {
                    final MarketInfo info = getOrCreateMarketInfo(code);
                    MarketPoller poller = pollers.get(code);
                    // start runs on every subscribeQuotes call, whether the poller is new or
                    // reused.
                    if (poller == null) {
                        poller = new MarketPoller(info);
                        pollers.put(code, poller);
                    }
                    MarketPoller finalPoller = poller;
                    finalPoller.start(() -> {
                        return refreshName(info, code);
                    });
                    continue;
                }
                f5WindCodes.add(code);
            }
            // When every code is polled, an empty array is still passed to subscribe.
            String[] array = new String[f5WindCodes.size()];
            f5WindCodes.toArray(array);
            F5SpeedManager.getInstance().subscribe(array, indicatorIds, callback);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }

    public void unsubscribeQuotes() {
        try {
            // Removes the quote callback, then stops and drops every poller so the next
            // subscribeQuotes builds new ones; marketInfos is kept, so later publishes still show
            // the last values.
            F5SpeedManager.getInstance().unsubscribe(callback);
            Collection<MarketPoller> values = pollers.values();
            for (MarketPoller i : values) {
                i.stop();
            }
            pollers.clear();
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.zentaVia.presenter.ZentaViaPresenter", e);
        }
    }
}
