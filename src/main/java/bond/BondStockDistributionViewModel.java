package bond;

import android.os.Handler;
import android.text.TextUtils;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;

/**
 * The data of the new stock (IPO) screens: requestDetail asks the server for a new stock's detail
 * row and hands it to the screen's handler (message what 0, an ArrayList of the row's texts), and
 * the format methods turn the row's numbers into the texts shown ("--" for a missing value).
 * currentIndex is the position of the new stock the screens page through (-1 for none).
 */
public final class BondStockDistributionViewModel {
    private static final BondStockDistributionViewModel INSTANCE = new BondStockDistributionViewModel();
    /** What a missing value shows as. */
    public static final String EMPTY = "--";

    public static int currentIndex = -1;

    private BondStockDistributionViewModel() {
    }

    public static BondStockDistributionViewModel getInstance() {
        return INSTANCE;
    }

    /** Asks for the detail row of the new stock windCode; handler gets it as message 0. */
    public int requestDetail(final Handler handler, String windCode) {
        SkyLogInfo info = new SkyLogInfo("NewStockDetail " + windCode);
        info.windCode = windCode;
        return SkyFund.request("NewStockDetail", info, new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                ArrayList<String> row = toRow(result);
                if (row != null && handler != null) {
                    handler.sendMessage(handler.obtainMessage(0, row));
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
            }
        });
    }

    /** The first row of a reply as texts; null when the reply has none. */
    static ArrayList<String> toRow(SkyResult result) {
        if (result == null || result.resultList == null || result.resultList.isEmpty()) {
            return null;
        }
        Object first = result.resultList.get(0);
        ArrayList<String> row = new ArrayList<>();
        if (first instanceof List) {
            for (Object cell : (List<?>) first) {
                row.add(cell == null ? null : String.valueOf(cell));
            }
        } else {
            for (Object cell : result.resultList) {
                row.add(cell == null ? null : String.valueOf(cell));
            }
        }
        return row;
    }

    /** value with two decimals, e.g. "12.5" gives "12.50"; "--" when it is no number. */
    public static String formatValue(String value) {
        return formatNumber(value, 2);
    }

    /** value (in ten thousands) with two decimals and the unit, e.g. "1.5" gives "1.50万". */
    public static String formatAmount(String value) {
        String text = formatNumber(value, 2);
        return EMPTY.equals(text) ? text : text + "万";
    }

    /** value with the given decimals (half up); "--" when it is no number. */
    public static String formatNumber(String value, int decimals) {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim())) {
            return EMPTY;
        }
        try {
            double number = Double.parseDouble(value.trim());
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                return EMPTY;
            }
            return new BigDecimal(value.trim()).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return EMPTY;
        }
    }
}
