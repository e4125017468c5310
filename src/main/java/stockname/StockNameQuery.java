package stockname;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import fundcode.FundCodeUtil;
import skydata.SkyResult;
import windinfo.android.f5.net.SkyStock;

/**
 * Looks up the names of securities: the names FundCodeUtil knows, the others asked of the server
 * (SkyStock). The callback gets, once, on the main thread, a map of code to name with the names
 * found (a code whose name was not found is left out).
 */
public final class StockNameQuery {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StockNameQuery() {
    }

    public interface Callback {
        void onQuery(Map<String, String> result);
    }

    public static void query(String[] codes, final Callback callback) {
        final Map<String, String> names = new HashMap<>();
        if (codes == null || codes.length == 0) {
            MAIN.post(() -> callback.onQuery(names));
            return;
        }
        final AtomicInteger pending = new AtomicInteger(codes.length);
        for (final String code : codes) {
            String known = FundCodeUtil.getCodeInfo(code).shortName;
            if (!TextUtils.isEmpty(known) || TextUtils.isEmpty(code)) {
                if (!TextUtils.isEmpty(known)) {
                    synchronized (names) {
                        names.put(code, known);
                    }
                }
                finishOne(pending, names, callback);
                continue;
            }
            SkyStock.queryStock(new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    if (result != null && result.items != null) {
                        for (Object row : result.items) {
                            if (row instanceof SkyStock.StockItem && TextUtils.equals(code, ((SkyStock.StockItem) row).code)
                                    && !TextUtils.isEmpty(((SkyStock.StockItem) row).name)) {
                                String name = ((SkyStock.StockItem) row).name;
                                FundCodeUtil.updateCodeInfo(code, name, -1, null);
                                synchronized (names) {
                                    names.put(code, name);
                                }
                                break;
                            }
                        }
                    }
                    finishOne(pending, names, callback);
                }

                @Override
                public void OnSkyError(int cmdId, int errorNo) {
                    finishOne(pending, names, callback);
                }
            }, code);
        }
    }

    private static void finishOne(AtomicInteger pending, Map<String, String> names, Callback callback) {
        if (pending.decrementAndGet() == 0 && callback != null) {
            MAIN.post(() -> callback.onQuery(names));
        }
    }
}
