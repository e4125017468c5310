package wind.android.f9.presenters;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;

/**
 * Asks the sky server for a security's share pledge statistics, one row per date: the date, the
 * pledged shares' ratio to all shares, their ratio to the floating A shares and the backward
 * adjusted close. The first commit names no report for it: this build asks the report
 * F9.Stock.Comp.ShareholderPledgeStatistics. Its rows go to the callback as text; an error or an
 * answer without rows to onFail.
 */
public class ShareholderPledgePresenter implements ISkyDataListenerEx {

    public interface PledgePresenterCallback {
        void onSuccess(List<List<String>> data);

        void onFail();
    }

    private final PledgePresenterCallback callback;

    public ShareholderPledgePresenter(PledgePresenterCallback callback) {
        this.callback = callback;
    }

    public void request(String windCode) {
        String command = "report name=F9.Stock.Comp.ShareholderPledgeStatistics windCode=[" + windCode + "] lan="
                + AppLanguageUtils.getLanguage();
        SkyFund.requestReport(command, new SkyLogInfo("股权质押统计"), this);
    }

    @Override
    public void OnSkyCallback(SkyResult result) {
        List<List<String>> rows = new ArrayList<>();
        if (result != null) {
            for (Object row : result.data) {
                if (row instanceof List) {
                    List<String> values = new ArrayList<>();
                    for (Object value : (List<?>) row) {
                        values.add(value == null ? "" : value.toString());
                    }
                    rows.add(values);
                }
            }
        }
        if (rows.isEmpty()) {
            callback.onFail();
        } else {
            callback.onSuccess(rows);
        }
    }

    @Override
    public void OnSkyError(int cmdId, int errorNo) {
        callback.onFail();
    }
}
