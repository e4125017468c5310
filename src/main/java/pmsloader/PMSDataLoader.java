package pmsloader;

import androidx.annotation.NonNull;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pms.request.PMSRequest;
import skydata.SkyResult;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.setting.pms.model.PMSListDataModel;
import windinfo.android.bussiness.setting.pms.model.PMSTradingDataModel;

/**
 * Loads the PMS list (PMSListActivity) over the PMS data requests of pms.request.PMSRequest: the
 * account's product groups with their products, the account's chat parameter, and the latest values
 * of the products on screen, which are written into their models.
 * <p>
 * The first commit does not name these queries or their columns; this build's (a guess, in the form
 * of the chat parameter's MProParamQuery):
 * - LIST_QUERY, columns GroupID, GroupName, ProductID, ProductName and the value columns;
 * - VALUE_QUERY with the products' ids joined by commas, columns ProductID and the value columns;
 * the value columns are TotalAsset, DailyProfit, AbsoluteReturn and RelReturn.
 * After stop no reply reaches the callback until the next load.
 */
public class PMSDataLoader {
    public interface LoadCallback {
        /** The groups of a load; isExpand is set when they only add to groups loaded before. */
        void onGroupsLoaded(@NonNull List<PMSListDataModel> sourceGroups, boolean isExpand);

        void onTradingDataLoaded(PMSTradingDataModel model);

        /** Values of products shown were updated in their models. */
        void onRefresh();
    }

    public static final String LIST_QUERY = "MProductListQuery('','','AccountID=%s')";
    public static final String VALUE_QUERY = "MProductValueQuery('','','ProductID=%s','AccountID=%s')";

    private final LoadCallback callback;
    private volatile boolean stopped;

    public PMSDataLoader(LoadCallback callback) {
        this.callback = callback;
    }

    /** Asks for the groups and the chat parameter. */
    public void load() {
        stopped = false;
        PMSRequest.sendUtf8Request(String.format(LIST_QUERY, accountId()), new Listener() {
            @Override
            void onRows(List<HashMap<String, String>> rows) {
                callback.onGroupsLoaded(toGroups(rows), false);
            }

            @Override
            void onError() {
                callback.onGroupsLoaded(new ArrayList<>(), false);
            }
        });
        PMSRequest.queryChatPermission(new Listener() {
            @Override
            void onRows(List<HashMap<String, String>> rows) {
                for (HashMap<String, String> row : rows) {
                    PMSTradingDataModel model = new PMSTradingDataModel();
                    model.paramCode = row.get("ParamCode");
                    model.productId = row.get("ProductID");
                    model.paramValue = row.get("ParamValue");
                    callback.onTradingDataLoaded(model);
                }
            }
        }, false);
    }

    /** A pull to refresh: the latest values of these products. */
    public void refresh(List<PMSBaseModel> items) {
        requestItems(0, items);
    }

    /** Asks for the latest values of items (type 0: the list's values) and writes them into them. */
    public void requestItems(int type, List<PMSBaseModel> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        stopped = false;
        final Map<String, PMSBaseModel> byId = new LinkedHashMap<>();
        for (PMSBaseModel item : items) {
            byId.put(item.productId, item);
        }
        String ids = android.text.TextUtils.join(",", byId.keySet());
        PMSRequest.sendUtf8Request(String.format(VALUE_QUERY, ids, accountId()), new Listener() {
            @Override
            void onRows(List<HashMap<String, String>> rows) {
                for (HashMap<String, String> row : rows) {
                    PMSBaseModel item = byId.get(row.get("ProductID"));
                    if (item != null) {
                        readValues(item, row);
                    }
                }
                callback.onRefresh();
            }
        });
    }

    /** Drops the replies still to come. */
    public void stop() {
        stopped = true;
    }

    private static int accountId() {
        return SkyProcessor.getInstance().getAccountId();
    }

    private static List<PMSListDataModel> toGroups(List<HashMap<String, String>> rows) {
        Map<String, PMSListDataModel> groups = new LinkedHashMap<>();
        for (HashMap<String, String> row : rows) {
            String groupId = row.get("GroupID");
            PMSListDataModel group = groups.get(groupId);
            if (group == null) {
                group = new PMSListDataModel();
                group.groupID = groupId;
                group.groupName = row.get("GroupName");
                groups.put(groupId, group);
            }
            PMSBaseModel item = new PMSBaseModel();
            item.productId = row.get("ProductID");
            item.productName = row.get("ProductName");
            readValues(item, row);
            group.childs.add(item);
        }
        return new ArrayList<>(groups.values());
    }

    private static void readValues(PMSBaseModel item, Map<String, String> row) {
        item.totalAsset = row.get("TotalAsset");
        item.dailyProfitAmount = row.get("DailyProfit");
        item.absoluteReturn = row.get("AbsoluteReturn");
        item.relReturn = row.get("RelReturn");
    }

    /** A reply's rows (pms.request.PMSRequest puts them in data), dropped after stop. */
    private abstract class Listener implements ISkyDataListenerEx {
        abstract void onRows(List<HashMap<String, String>> rows);

        @Override
        @SuppressWarnings("unchecked")
        public void OnSkyCallback(SkyResult result) {
            if (!stopped && result != null) {
                onRows((List<HashMap<String, String>>) result.data);
            }
        }

        /** The request failed (no network, no connection, no answer). */
        void onError() {
        }

        @Override
        public void OnSkyError(int cmdId, int errorNo) {
            if (!stopped) {
                onError();
            }
        }
    }
}
