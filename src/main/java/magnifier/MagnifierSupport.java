package magnifier;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import skydata.SkyResult;

/**
 * Which valuations a bond has, as the bond calculator asks it: c queries the valuation kind of
 * each code from the data connection (the report Bond.ValuationType, whose rows are code, kind and
 * the extended-rights flag; the first commit names no report for it, this is this build's), and b
 * answers the kind last queried for a code. Kind 9 is a bond with ChinaBond valuations only (no
 * CFETS, CSI or SHCH tabs); 0 is not known.
 */
public final class MagnifierSupport {
    public static final int CHINABOND_ONLY = 9;

    private static final Map<String, Integer> KINDS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MagnifierSupport() {
    }

    /** The answer of c: each code's valuation kind (missing when not known) and the rights flag. */
    public interface ValuationCallback {
        void onResult(String[] codes, HashMap results, boolean bondExpendAclTagResult);
    }

    /** The valuation kind last queried for code; 0 when it is not known. */
    public static int b(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        Integer kind = KINDS.get(code.toUpperCase());
        return kind == null ? 0 : kind;
    }

    /** Queries the valuation kinds of codes; callback hears them on the main thread. */
    public static void c(String[] codes, ValuationCallback callback) {
        final HashMap<String, Integer> results = new HashMap<>();
        if (codes == null || codes.length == 0) {
            MAIN.post(() -> callback.onResult(codes, results, false));
            return;
        }
        String command = "report name=Bond.ValuationType windcode=[" + TextUtils.join(",", codes) + "] showcolumnname=all";
        SkyFund.request(command, new SkyLogInfo("valuation kind"), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                boolean extended = false;
                if (result != null && result.rows != null) {
                    for (Object row : result.rows) {
                        if (!(row instanceof List) || ((List<?>) row).size() < 2) {
                            continue;
                        }
                        List<?> cells = (List<?>) row;
                        String code = String.valueOf(cells.get(0));
                        try {
                            int kind = (int) Double.parseDouble(String.valueOf(cells.get(1)));
                            results.put(code, kind);
                            KINDS.put(code.toUpperCase(), kind);
                        } catch (NumberFormatException ignored) {
                            // A kind that is no number stays unknown.
                        }
                        extended |= cells.size() > 2 && "1".equals(String.valueOf(cells.get(2)));
                    }
                }
                callback.onResult(codes, results, extended);
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                callback.onResult(codes, results, false);
            }
        });
    }
}
