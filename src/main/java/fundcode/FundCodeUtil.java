package fundcode;

import android.text.TextUtils;

import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import skydata.SkyResult;
import windinfo.android.f5.net.SkyStock;

/**
 * What the app knows of security codes: each code's short name and security type, kept in memory
 * once a screen has learnt them (updateCodeInfo) or asked the server for them (queryCodeInfo).
 */
public final class FundCodeUtil {
    private static final Map<String, CodeInfo> INFOS = new ConcurrentHashMap<>();

    private FundCodeUtil() {
    }

    /** Told when a query has ended: its serial number (querySecType: the type) and the code asked for. */
    public interface ResultCallback {
        void onResult(int queryId, String code);
    }

    /** A code's short name (null while unknown) and type (-1 while unknown). */
    public static class CodeInfo {
        public final String windCode;
        public String shortName;
        public int secType = -1;

        public CodeInfo(String windCode) {
            this.windCode = windCode;
        }
    }

    /** What is known of windCode; never null (an empty CodeInfo for an unknown code). */
    public static CodeInfo getCodeInfo(String windCode) {
        CodeInfo info = windCode == null ? null : INFOS.get(windCode);
        return info != null ? info : new CodeInfo(windCode);
    }

    /** The same as getCodeInfo, under the name some callers use. */
    public static CodeInfo getInfo(String windCode) {
        return getCodeInfo(windCode);
    }

    /**
     * Records windCode with its short name (ignored when empty) and type (ignored when -1); extra
     * is what the caller knows besides, unused here.
     */
    public static void updateCodeInfo(String windCode, String shortName, int secType, Object extra) {
        if (TextUtils.isEmpty(windCode)) {
            return;
        }
        CodeInfo info = INFOS.get(windCode);
        if (info == null) {
            info = new CodeInfo(windCode);
            INFOS.put(windCode, info);
        }
        if (!TextUtils.isEmpty(shortName)) {
            info.shortName = shortName;
        }
        if (secType != -1) {
            info.secType = secType;
        }
    }

    /** The same as updateCodeInfo, under the name some callers use. */
    public static void addRecent(String windCode, String shortName, int secType, Object extra) {
        updateCodeInfo(windCode, shortName, secType, extra);
    }

    /** Tells callback the code's security type once its category is known (sectype.FundCodeUtil.querySecType). */
    public static void querySecType(String windCode, ResultCallback callback) {
        sectype.FundCodeUtil.querySecType(windCode, callback::onResult);
    }

    /**
     * Asks the server for windCode's name; what it answers is recorded, and callback is told
     * (also when the query fails). Returns the query's serial number.
     */
    public static int queryCodeInfo(final String windCode, final ResultCallback callback) {
        return SkyStock.queryStock(new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                if (result != null && result.items != null) {
                    for (Object row : result.items) {
                        if (row instanceof SkyStock.StockItem) {
                            SkyStock.StockItem item = (SkyStock.StockItem) row;
                            if (TextUtils.equals(windCode, item.code)) {
                                updateCodeInfo(item.code, item.name, -1, null);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(result == null ? 0 : result.serialNum, windCode);
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                if (callback != null) {
                    callback.onResult(errorNo, windCode);
                }
            }
        }, windCode);
    }
}
