package windinfo.android.f5.net;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

/**
 * The security lookup of the main (sky) connection: queryStock asks for the securities that a
 * code names; the reply's items are StockItem rows (code and name).
 */
public final class SkyStock {
    private SkyStock() {
    }

    /** One security of a reply. */
    public static class StockItem {
        public String code;
        public String name;

        public StockItem() {
        }

        public StockItem(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /** Asks for the security windCode; returns the request's serial number. */
    public static int queryStock(ISkyDataListenerEx listener, String windCode) {
        SkyLogInfo info = new SkyLogInfo("QueryStock " + windCode);
        info.windCode = windCode;
        return SkyFund.request("QueryStock", info, listener);
    }
}
