package issuer;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.List;

import skydata.SkyResult;

/**
 * Finds a bond of an issuer, so that a jump naming the issuer opens that bond's quote page. The
 * answer comes from the app's data connection (SkyFund) as report rows; the first commit names no
 * report for it, so the name is this build's: "Bond.IssuerBonds issuer=<code>", whose rows begin
 * with a bond's code. The first row's code is the answer; no row gives "".
 */
public final class BondIssuerQuery {
    private BondIssuerQuery() {
    }

    public static void queryByIssuer(String issuerCode, IssuerCallback callback) {
        SkyFund.request("report name=Bond.IssuerBonds issuer=" + issuerCode, new SkyLogInfo(), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                List<?> rows = skyResult == null ? null : skyResult.rows;
                Object first = rows == null || rows.isEmpty() ? null : rows.get(0);
                Object code = first instanceof List && !((List<?>) first).isEmpty() ? ((List<?>) first).get(0) : null;
                callback.onSuccess(code == null ? "" : code.toString().trim());
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                callback.onFailure(new Exception("The issuer's bonds were not answered: error " + errorNo));
            }
        });
    }
}
