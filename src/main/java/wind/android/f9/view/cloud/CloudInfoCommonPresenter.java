package wind.android.f9.view.cloud;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;

/**
 * Asks the sky server for a cloud view's command (a report) and hands the answer's rows, each the
 * list of its values as text, to the callback.
 */
public class CloudInfoCommonPresenter {
    private ICloudDataInterceptor callback;

    public void setCallback(ICloudDataInterceptor callback) {
        this.callback = callback;
    }

    public void request(String command, String name) {
        SkyFund.requestReport(command, new SkyLogInfo(name), new ISkyDataListenerEx() {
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
                if (callback != null) {
                    callback.onDataBack(rows);
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                Logger.getInstance().writeLog("CloudInfoCommonPresenter", name + " error " + errorNo);
            }
        });
    }
}
