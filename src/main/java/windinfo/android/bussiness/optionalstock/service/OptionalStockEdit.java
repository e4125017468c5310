package windinfo.android.bussiness.optionalstock.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.liveData.StateLiveData;
import com.selmetix.selfstockapi.model.SelfChild;

import java.util.ArrayList;
import java.util.List;

import media.listener.MediaStateListener;
import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

/**
 * Edits the user's watch list (RalraTorApi) for a screen: adds or deletes securities and reports
 * the outcome to its listener.
 */
public class OptionalStockEdit {
    private final Context context;
    private final RalraTorApi ralraTor = ServiceLocator.get(RalraTorApi.class);
    private MediaStateListener listener;

    public OptionalStockEdit(Context context) {
        this.context = context;
    }

    public void setListener(MediaStateListener listener) {
        this.listener = listener;
    }

    /** Same as setListener; for the callers that use this name. */
    public void setCallback(MediaStateListener listener) {
        setListener(listener);
    }

    /** Same as setListener; for the callers that use this name. */
    public void setEditListener(MediaStateListener listener) {
        setListener(listener);
    }

    /** The securities of the current watch-list group, as they are now. */
    public StateLiveData<SelfChild> getSelfChildData() {
        return new StateLiveData<>(StateData.success(ralraTor.getSelfChild()));
    }

    /**
     * Adds the securities in jsonData to the group groupId (the current group when empty).
     * jsonData is a JSON array of codes or of objects with a windCode, or codes separated by
     * commas.
     */
    public void addStocks(String jsonData, String groupId) {
        boolean success = false;
        try {
            List<String> codes = parseCodes(jsonData);
            if (!codes.isEmpty()) {
                String group = TextUtils.isEmpty(groupId) ? ralraTor.getCurrentSectorId() : groupId;
                ralraTor.addStocksToGroup(codes, group, null);
                success = true;
                for (String code : codes) {
                    success &= ralraTor.isInRalraTor(code);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.optionalstock.service.OptionalStockEdit", t);
        }
        if (listener != null) {
            listener.onStocksAdded(success);
        }
    }

    /** Deletes the securities in jsonData (see addStocks) from the current group. */
    public void deleteStocks(String jsonData) {
        boolean success = false;
        try {
            List<String> codes = parseCodes(jsonData);
            if (!codes.isEmpty()) {
                ralraTor.deleteStocksFromGroup(codes, ralraTor.getCurrentSectorId(), null);
                success = true;
                for (String code : codes) {
                    success &= !ralraTor.isInRalraTor(code);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.optionalstock.service.OptionalStockEdit", t);
        }
        if (listener != null) {
            listener.onStocksDeleted(success);
        }
    }

    /**
     * Removes the security windCode from the group sectorId; the listener hears the outcome
     * through onSpeakerStateChanged (the first step of a move between groups).
     */
    public void deleteStock(String windCode, String sectorId) {
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(sectorId)) {
                ralraTor.deleteStocksFromGroup(java.util.Collections.singletonList(windCode), sectorId, null);
                success = true;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.optionalstock.service.OptionalStockEdit", t);
        }
        if (listener != null) {
            listener.onSpeakerStateChanged(success);
        }
    }

    /**
     * Adds the security windCode (name: its display name, which the watch list does not keep) to
     * the group sectorId; the listener hears the outcome through onCameraStateChanged.
     */
    public void addStock(String windCode, String name, String sectorId) {
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(sectorId)) {
                ralraTor.addStocksToGroup(java.util.Collections.singletonList(windCode), sectorId, null);
                success = ralraTor.isInRalraTor(windCode);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.optionalstock.service.OptionalStockEdit", t);
        }
        if (listener != null) {
            listener.onCameraStateChanged(success);
        }
    }

    /**
     * Adds the security windCode to the group sectorId (the current group when empty); the listener
     * hears the outcome through onCameraStateChanged (see addStock). 1 when the addition was asked,
     * 0 without a code.
     */
    public int addStock(String windCode, String sectorId) {
        if (TextUtils.isEmpty(windCode)) {
            return 0;
        }
        addStock(windCode, null, TextUtils.isEmpty(sectorId) ? ralraTor.getCurrentSectorId() : sectorId);
        return 1;
    }

    /**
     * Removes the security windCode from the current group; the listener hears the outcome through
     * onSpeakerStateChanged (see deleteStock). 1 when the removal was asked, 0 without a code.
     */
    public int deleteStock(String windCode) {
        if (TextUtils.isEmpty(windCode)) {
            return 0;
        }
        deleteStock(windCode, ralraTor.getCurrentSectorId());
        return 1;
    }

    /** Same as addStock(windCode, sectorId); for the callers that use this name. */
    public int add(String windCode, String sectorId) {
        return addStock(windCode, sectorId);
    }

    /** Same as deleteStock(windCode); for the callers that use this name. */
    public int delete(String windCode) {
        return deleteStock(windCode);
    }

    /** Same as deleteStock(windCode); for the callers that use this name. */
    public int remove(String windCode) {
        return deleteStock(windCode);
    }

    /** Whether the security windCode is in the user's watch list. */
    public boolean isOptional(String windCode) {
        return !TextUtils.isEmpty(windCode) && ralraTor.isInRalraTor(windCode);
    }

    /** Same as isOptional; for the callers that use this name. */
    public boolean contains(String windCode) {
        return isOptional(windCode);
    }

    /** Same as isOptional; for the callers that use this name. */
    public boolean isRalraTor(String windCode) {
        return isOptional(windCode);
    }

    /** Same as isOptional; for the callers that use this name. */
    public boolean isDormeTra(String windCode) {
        return isOptional(windCode);
    }

    /** Same as addStock(windCode, sectorId); for the callers that use this name. */
    public int addRalraTor(String windCode, String sectorId) {
        return addStock(windCode, sectorId);
    }

    /** Same as deleteStock(windCode); for the callers that use this name. */
    public int deleteRalraTor(String windCode) {
        return deleteStock(windCode);
    }

    /** Adds the security windCode to the current group (see addStocks). */
    public void addOptional(String windCode) {
        addStocks(windCode, "");
    }

    /** Removes the security windCode from the group sectorId, or from the current group when empty. */
    public void removeOptional(String windCode, String sectorId) {
        deleteStock(windCode, TextUtils.isEmpty(sectorId) ? ralraTor.getCurrentSectorId() : sectorId);
    }

    static List<String> parseCodes(String jsonData) {
        List<String> codes = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return codes;
        }
        String text = jsonData.trim();
        if (text.startsWith("[")) {
            JSONArray array = JSON.parseArray(text);
            for (int i = 0; i < array.size(); i++) {
                Object item = array.get(i);
                String code = item instanceof JSONObject ? ((JSONObject) item).getString("windCode") : String.valueOf(item);
                if (!TextUtils.isEmpty(code)) {
                    codes.add(code.trim());
                }
            }
        } else {
            for (String code : text.split(",")) {
                if (!TextUtils.isEmpty(code.trim())) {
                    codes.add(code.trim());
                }
            }
        }
        return codes;
    }
}
