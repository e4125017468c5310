package windinfo.android.bussiness.search.repository;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.config.JsonUtils2;
import skydata.SkyResult;
import windinfo.android.bussiness.search.model.EnterpriseHotSearchJsonBean;

/**
 * Loads the enterprise hot search words from the server over the main (sky) connection.
 */
public class EnterpriseSearchRepository {

    /** Told of the loaded words; null when the request failed or the reply did not parse. */
    public interface HotSearchListener {
        void onHotSearchLoaded(EnterpriseHotSearchJsonBean data);
    }

    public int loadHotSearch(final HotSearchListener listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "enterprise hot search";
        return SkyFund.request("EnterpriseHotSearch", info, new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                EnterpriseHotSearchJsonBean bean = null;
                if (result != null && !result.data.isEmpty() && result.data.get(0) != null) {
                    bean = JsonUtils2.fromJson(result.data.get(0).toString(), EnterpriseHotSearchJsonBean.class);
                }
                if (listener != null) {
                    listener.onHotSearchLoaded(bean);
                }
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum) {
                if (listener != null) {
                    listener.onHotSearchLoaded(null);
                }
            }
        });
    }
}
