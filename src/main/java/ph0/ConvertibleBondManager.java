/*
 * Builds a watchlist of convertible bonds and keeps its displayed quotes up to date. loadChildren
 * looks up the security types of a watchlist's codes and then hands off to fillTopChildren on the
 * CPU pool. fillTopChildren picks the first nine convertible bonds, requesting categories first
 * when some types are still unknown. postBondList turns the chosen entries into CbModel objects
 * and posts a BondListModel on the MessageChannel. subscribe should run after the models are
 * filled: it registers modelMap entries and subscribes to quotes, whose callback writes into those
 * same models and posts CbModelRefresh.
 */
package ph0;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.category.CategoryQuery;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfChildInfo;
import com.selmetix.selfstockapi.model.SelfGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;

import px.SecTypeCache;

import tt.SecTypeChecks;

import windinfo.android.bussiness.home.convertibleBond.model.BondListModel;
import windinfo.android.bussiness.home.convertibleBond.model.CbModel;
import windinfo.android.bussiness.home.convertibleBond.model.CbModelRefresh;
import yb.CategoryCallback;

public class ConvertibleBondManager {
    /**
     * Current display list, at most nine entries; postBondList rebuilds it and subscribe reads it.
     */
    public final List<CbModel> models = new ArrayList<>();
    /**
     * Keyed by wind code. Entries are added by buildCodeArray and never removed, so postBondList
     * can reuse a model that already holds quote fields from an earlier subscription.
     */
    public final Map<String, CbModel> modelMap = new HashMap();
    /**
     * Holds Arrays.toString of the last subscribed code array, and is reset to null by subscribe
     * and unsubscribe.
     */
    public String subscribedCodes;
    public SelfChild selfChild;
    public SelfChild extraChild;
    /**
     * Indicator ids sent with every subscribe call.
     */
    public final int[] indicatorIds = new int[]{131, 81, 136, 3};
    /**
     * Shared callback instance, so unsubscribe can detach exactly the listener that subscribe
     * registered.
     */
    public final F5SpeedManager.QuoteCallback updateCallback = new F5SpeedManager.QuoteCallback() {
        @Override
        public void onCallBack(Map<String, IndicatorSnapshot> indicatorMap) {
            try {
                // A refresh is posted only when at least one price or change percent was written;
                // a name update alone does not trigger one.
                if (ConvertibleBondManager.this.updateModelsFromQuotes(indicatorMap)) {
                    MessageChannel.getDefault().post(new CbModelRefresh());
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager$1", e);
            }

        }
    };

    /**
     * Keeps both children as fields and reads selfChild.elements again later in fillTopChildren.
     * With a null or empty selfChild it goes straight to postBondList with an empty list.
     */
    public void loadChildren(SelfChild selfChild, SelfChild extraChild, final String cacheStockName, final String cacheYMode) {
        try {
            this.selfChild = selfChild;
            this.extraChild = extraChild;
            // This collecting list is filled asynchronously and then passed to postBondList.
            final SelfChild all = new SelfChild();
            all.elements = new ArrayList();
            if (selfChild != null && selfChild.elements != null && ListUtils.size(selfChild.elements) > 0) {
                final String[] codes = new String[ListUtils.size(selfChild.elements)];

                for(int i = 0; i < ListUtils.size(selfChild.elements); ++i) {
                    codes[i] = ListUtils.get(selfChild.elements, i).windCode;
                }

                // Type lookup runs on the calling thread. The resulting map may hold fewer codes
                // than requested, which fillTopChildren treats as types still unknown.
                final HashMap mkt = SecTypeCache.getSecTypes(codes);
                // Filtering and any category request run on the CPU pool, so postBondList and the
                // BondListModel post happen off the caller's thread.
                ThreadUtils.getCpuPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ConvertibleBondManager.this.fillTopChildren(codes, all, mkt, cacheStockName, cacheYMode);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager$2", e);
                        }
                    }
                });
            } else {
                this.postBondList(all, cacheStockName, cacheYMode);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }

    }

    // Collects at most nine convertible bonds; when some codes have no known type yet, their categories are requested first.
    public final void fillTopChildren(String[] codes, SelfChild all, HashMap<String, Integer> mkt, String cacheStockName, String cacheYMode) {
        try {
            if (this.selfChild != null) {
                ArrayList<SelfChildInfo> cbs = new ArrayList();
                for (SelfChildInfo info : this.selfChild.elements) {
                    if (cbs.size() >= 9) {
                        break;
                    }

                    if (mkt.containsKey(info.windCode) && SecTypeChecks.isConvertibleBond(mkt.get(info.windCode))) {
                        ListUtils.add(cbs, info);
                    }
                }

                // Example: 12 codes with 5 known types, of which 3 are bonds, gives cbs of size 3
                // and a map size of 5, not 12, so categories are requested. With nine bonds
                // already found, or every type known, the request is skipped.
                if (cbs.size() < 9 && codes.length != mkt.size()) {
                    ArrayList cuList = new ArrayList();
                    List<String> daoList = new ArrayList(Arrays.asList(codes));
                    // At most the first 100 codes are requested; for example, 150 codes send
                    // indices 0 to 99.
                    if (codes.length > 100) {
                        cuList.addAll(daoList.subList(0, 100));
                    } else {
                        cuList.addAll(daoList);
                    }

                    CategoryQuery.INSTANCE.requestCategories(ListUtils.toArray(cuList, new String[0]), new CategoryCallback() {
                        @Override
                        public void onCategoriesLoaded(@NonNull Map<String, ? extends CategoryModel> categoryModelMap) {
                            try {
                                // Types are read again for all codes after the category load. The
                                // bonds in cbs are not carried over; the list is rebuilt from
                                // scratch into all.elements.
                                HashMap<String, Integer> typeMap = SecTypeCache.getSecTypes(codes);

                                for (SelfChildInfo info : ConvertibleBondManager.this.selfChild.elements) {
                                    if (all.elements.size() >= 9) {
                                        break;
                                    }

                                    if (typeMap.containsKey(info.windCode) && SecTypeChecks.isConvertibleBond(typeMap.get(info.windCode))) {
                                        ListUtils.add(all.elements, info);
                                    }
                                }

                                ConvertibleBondManager.this.postBondList(all, cacheStockName, cacheYMode);
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager$3", e);
                            }
                        }
                    });
                    // Returns here so the list is not posted twice; the callback posts it instead.
                    return;
                }

                // Reached when nine bonds were found or every code already had a type.
                all.elements.addAll(cbs);
                this.postBondList(all, cacheStockName, cacheYMode);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }

    }

    /**
     * Returns the first non-null group whose sectorName equals the fixed literal. It returns null
     * for an empty list, when nothing matches, or on any exception.
     */
    public SelfGroup findSelfGroup(ArrayList<SelfGroup> selfChilds) {
        try {
            if (ListUtils.isEmpty(selfChilds)) {
                return null;
            } else {
                Iterator<SelfGroup> iterator = selfChilds.iterator();

                SelfGroup selfChild;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    selfChild = iterator.next();
                } while(selfChild == null || !"我的自选债".equals(selfChild.sectorName));

                return selfChild;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
            return null;
        }
    }

    /**
     * Converts watchlist entries into display models and publishes them along with the name and y
     * strings it is given.
     */
    public void postBondList(SelfChild child, String name, String y) {
        try {
            try {
                int l;
                if (child != null && child.elements != null && ListUtils.size(child.elements) != 0) {
                    int size = ListUtils.size(child.elements);
                    // Caps the count at nine; for example, 12 elements give l = 9. Skipped entries
                    // are not backfilled, so the models list can end up shorter than l.
                    l = size > 9 ? 9 : size;
                    this.models.clear();

                    for(int i = 0; i < l; ++i) {
                        SelfChildInfo info = ListUtils.get(child.elements, i);
                        if (info != null && !TextUtils.isEmpty(info.windCode)) {
                            // Reuses the cached model for this code so earlier name, price and
                            // change values survive a list rebuild.
                            CbModel model = this.modelMap.get(info.windCode);
                            if (model == null) {
                                model = new CbModel();
                            }

                            model.windcode = info.windCode;
                            ListUtils.add(this.models, model);
                        }
                    }

                    // Posts the live models list rather than a copy, so later clears and quote
                    // updates affect what subscribers hold.
                    MessageChannel.getDefault().post(new BondListModel(this.models, name, y));
                } else {
                    this.models.clear();
                    // With an empty input the list is still cleared, but an empty BondListModel is
                    // posted only when both name and y are non-empty.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(y)) {
                        return;
                    }

                    MessageChannel.getDefault().post(new BondListModel(this.models, name, y));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }
    }

    /**
     * Returns the codes in list order, or null for a null or empty list.
     */
    public final String[] buildCodeArray(List<CbModel> models) {
        try {
            if (models != null && ListUtils.size(models) != 0) {
                String[] code = new String[ListUtils.size(models)];

                int index = 0;
                for (CbModel model : models) {
                    code[index] = model.windcode;
                    // Side effect: each model is registered in modelMap under its code, which is
                    // what lets updateModelsFromQuotes find it.
                    this.modelMap.put(code[index], model);
                    index++;
                }

                return code;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }

        return null;
    }

    // Indicator 131 carries the name, 81 the change percent and 3 the price.
    public final boolean updateModelsFromQuotes(Map<String, IndicatorSnapshot> items) {
        try {
            if (items != null) {
                Collection<IndicatorSnapshot> values = items.values();
                // Becomes true once any model field other than the name is written; a null or
                // empty map returns false.
                boolean modeldata = false;
                if (!ListUtils.isEmpty(values)) {
                    Iterator<IndicatorSnapshot> iterator = values.iterator();

                    while(true) {
                        while(true) {
                            IndicatorSnapshot is;
                            do {
                                do {
                                    if (!iterator.hasNext()) {
                                        return modeldata;
                                    }

                                    is = iterator.next();
                                } while(is == null);
                            } while(!this.modelMap.containsKey(is.windCode));

                            CbModel model = this.modelMap.get(is.windCode);
                            if (model != null) {
                                String name = is.getStringValue(131);
                                if (!TextUtils.isEmpty(name)) {
                                    model.name = name;
                                }

                                // Every indicator in the snapshot is scanned. Values are stored as
                                // strings through concatenation, so a numeric indValue of 12.5
                                // becomes "12.5".
                                Collection<IndicatorItem> res = is.indicators.values();
                                if (!ListUtils.isEmpty(res)) {
                                    Iterator<IndicatorItem> itemIterator = res.iterator();

                                    while(itemIterator.hasNext()) {
                                        IndicatorItem ii = itemIterator.next();
                                        switch(ii.indicator) {
                                            case 3:
                                                model.price = ii.indValue + "";
                                                modeldata = true;
                                                break;
                                            case 81:
                                                model.changePercent = ii.indValue + "";
                                                modeldata = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }

        return false;
    }

    /**
     * Call this after postBondList has filled models. With no models, or no codes, it returns
     * without subscribing.
     */
    public void subscribe() {
        try {
            this.subscribedCodes = null;
            if (ListUtils.isEmpty(this.models)) {
                return;
            }

            String[] codes = this.buildCodeArray(this.models);
            if (codes == null || codes.length == 0) {
                return;
            }

            // The string form of the array, for example "[A, B]", is what gets stored as
            // subscribedCodes.
            String code = Arrays.toString(codes);
            if (!TextUtils.isEmpty(this.subscribedCodes) && this.subscribedCodes.equals(code)) {
                LogHelper.d("test", "重复订阅:" + this.subscribedCodes + ",====" + code);
                return;
            }

            // updateCallback receives the quote pushes for these codes and indicators.
            F5SpeedManager.getInstance().subscribe(codes, this.indicatorIds, this.updateCallback);
            this.subscribedCodes = code;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }

    }

    /**
     * Detaches the shared callback. Calling buildCodeArray for the debug log also re-registers the
     * current models in modelMap.
     */
    public void unsubscribe() {
        try {
            this.subscribedCodes = null;
            LogHelper.d("test", "反订阅code:" + Arrays.toString(this.buildCodeArray(this.models)));
            F5SpeedManager.getInstance().unsubscribe(this.updateCallback);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.convertibleBond.model.ConvertibleBondManager", e);
        }

    }
}
