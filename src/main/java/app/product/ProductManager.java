/*
 * Fetches paged fund lists from a remote MimeRioBo client and caches funds and fund-type configs
 * in the local WindDB. requestFunds passes the query through and turns the raw reply into
 * ProductListCallback calls. The save, delete and get methods store and read ProductFund rows
 * keyed by their categoryName field, and FundTypeConfig rows ordered by funcCategoryOrder.
 * setFundTypeOrder assigns those order values before saving. Every method except the constructor
 * catches any Throwable, logs it, and then returns null or does nothing.
 */
package app.product;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.BaseHandle;

import app.product.callback.ProductListCallback;
import app.db.WindDB;

import mimerio.bo.MimeRioBo;

import trade.RawResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;
import windinfo.android.bussiness.wfc.money.product.model.JProductFund;
import windinfo.android.bussiness.wfc.money.product.model.ProductFund;

//金融产品管理器
public final class ProductManager {
    /**
     * Eagerly created singleton; one shared MimeRioBo client.
     */
    public static ProductManager instance = new ProductManager();
    /**
     * The shared remote client, created once in the constructor; every fund-list query goes
     * through it.
     */
    public MimeRioBo client;

    public static ProductManager getInstance() {
        try {
            return instance;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
        return null;
    }

    public ProductManager() {
        client = new MimeRioBo(new BaseHandle());
    }

    /*查询基金*/
    public void requestFunds(String category, String title, int pageNum, int pageSize, boolean upOrDown, String sortField, String[] condition,
                             final ProductListCallback<ProductFund> callback) {
        try {
            // The reply arrives asynchronously through this listener. The entity is cast to
            // JProductFund, so an entity of another type throws inside onResponse and is only
            // logged, and the callback is never called.
            client.queryFundList(category, title, pageNum, pageSize, upOrDown, sortField, condition, new RawResponseListener() {
                @Override
                public void onResponse(String appCode, String data, int type, Object entity) {
                    try {
                        handleResponse(appCode, data, type, (JProductFund) entity);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager$2", e);
                    }
                }

                public void handleResponse(String appCode, String msg, int type, JProductFund result) {
                    try {
                        // Only appCode E0000 counts as success. A success with a null entity still
                        // calls onDataLoaded, with a null list. upOrDown is echoed back as the
                        // string "2" when true and "1" when false, along with the original query
                        // arguments.
                        if ("E0000".equals(appCode)) {
                            callback.onDataLoaded(result != null ? result.mProductFundList : null, pageNum, category, title, upOrDown ? "2" : "1", sortField, condition);
                        } else {
                            // For any other code, the reply's data string becomes the error
                            // message, passed along with the page number.
                            callback.onError(msg, pageNum);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager$2", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
    }

    /*获取基金类别*/
    public List<FundTypeConfig> getDefaultFundTypes(boolean defaultFlag) {
        try {
            // Filters on isDefaultShow equal to defaultFlag and sorts by funcCategoryOrder
            // ascending. Returns null if the query throws.
            Map<String, Object> typeMap = new HashMap<>();
            if (defaultFlag) {
                typeMap.put("isDefaultShow", true);
            } else {
                typeMap.put("isDefaultShow", false);
            }
            return WindDB.getInstance().queryList(FundTypeConfig.class, typeMap, "funcCategoryOrder asc", null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
        return null;
    }

    /*保存基金类别列表*/
    public void saveFundTypes(List<FundTypeConfig> fundTypes) {
        try {
            WindDB.getInstance().saveAll(fundTypes, null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
    }

    /*更新不同类型基金的数据*/
    public void saveFundsForCategory(String category, List<ProductFund> funds) {
        try {
            // Old rows are deleted before the empty check. A null or empty list therefore clears
            // the category instead of keeping stale funds, while an empty category neither deletes
            // nor saves anything.
            deleteByCategory(category);
            if (TextUtils.isEmpty(category) || funds == null || funds.size() == 0) {
                return;
            }
            for (ProductFund fund : funds) {
                // Stamps each fund with the category so getFundsByCategory and deleteByCategory
                // can find it. This changes the caller's objects.
                fund.categoryName = category;
            }
            WindDB.getInstance().saveAll(funds, null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
    }

    //根据类别删除基金数据
    public void deleteByCategory(String category) {
        try {
            // An empty category is ignored, so rows are never removed by an empty categoryName
            // match.
            if (TextUtils.isEmpty(category)) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("categoryName", category);
            WindDB.getInstance().removeByFields(ProductFund.class, map, null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
    }


    //设置基金类型的顺序
    public List<FundTypeConfig> setFundTypeOrder(List<FundTypeConfig> fundTypes, int startOrder) {
        try {
            if (fundTypes == null) {
                return null;
            }
            // Overwrites the order in place and returns the same list. With startOrder 10 and
            // three entries, the orders become 10, 11 and 12, which getDefaultFundTypes later
            // sorts by.
            for (int i = 0; i < fundTypes.size(); i++) {
                fundTypes.get(i).funcCategoryOrder = startOrder + i;
            }
            return fundTypes;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
        return null;
    }

    /*根据类别查询基金*/
    public List<ProductFund> getFundsByCategory(String category) {
        try {
            Map<String, Object> map = new HashMap<>();
            // Unlike deleteByCategory, there is no empty check, so a null or empty category goes
            // straight into the query.
            map.put("categoryName", category);
            return WindDB.getInstance().queryAll(ProductFund.class, map, null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.manager.ProductManager", e);
        }
        return null;
    }


}
