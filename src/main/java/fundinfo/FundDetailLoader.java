package fundinfo;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;

/**
 * Loads a fund's details for the fund information card (FundInfoViewEx) of the funds whose basic
 * information report does not cover them (types 48 to 51): establishing date, company, manager,
 * latest scale, investment type, style, area and management fee, in that order.
 *
 * The first commit names no report for it, so this build asks the data query
 * "report name=F5.Fund.FundDetail windCode=[code] lan=cn|en" and reads the first row's columns 0
 * to 7 in that order. No answer, an error or an empty table gives an empty list.
 */
public class FundDetailLoader {

    /** Gets the details (eight texts, or none). */
    public interface Callback {
        void onLoaded(List<String> list);
    }

    public static final String REPORT = "F5.Fund.FundDetail";

    private static final int COLUMNS = 8;

    public void load(String windCode, Callback callback) {
        String lan = AppLanguageUtils.isEnglish() ? "en" : "cn";
        String request = "report name=" + REPORT + " windCode=[" + windCode + "] lan=" + lan;
        SkyFund.request(request, new SkyLogInfo("基金详情"), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                List<String> list = new ArrayList<>();
                if (skyResult != null && skyResult.data != null && !skyResult.data.isEmpty()
                        && skyResult.data.get(0) instanceof List) {
                    List<?> row = (List<?>) skyResult.data.get(0);
                    for (int i = 0; i < COLUMNS; i++) {
                        Object value = i < row.size() ? row.get(i) : null;
                        list.add(value == null ? null : value.toString());
                    }
                }
                callback.onLoaded(list);
            }

            @Override
            public void OnSkyError(int errorCode, int requestId) {
                callback.onLoaded(new ArrayList<>());
            }
        });
    }
}
