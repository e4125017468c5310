package windinfo.android.bussiness.search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.config.JsonUtils2;
import skydata.SkyResult;
import windinfo.android.bussiness.search.model.EnterpriseHotSearchJsonBean;
import windinfo.android.bussiness.search.model.HotSearch4EDBJsonBean;
import windinfo.android.bussiness.search.repository.EnterpriseSearchRepository;

/**
 * The indicator (EDB) search: the hot-search indicators (null posted when the request fails or
 * the reply does not parse), with history kept under its own key.
 */
public class StockSearchViewModel extends BaseSearchViewModel {

    private final MutableLiveData<HotSearch4EDBJsonBean> hotSearchData = new MutableLiveData<>();

    public LiveData<HotSearch4EDBJsonBean> getHotSearchData() {
        return hotSearchData;
    }

    @Override
    public void requestHotSearch() {
        try {
            SkyLogInfo info = new SkyLogInfo();
            info.description = "EDB hot search";
            SkyFund.request("EDBHotSearch", info, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    HotSearch4EDBJsonBean bean = null;
                    try {
                        if (result != null && result.data != null && !result.data.isEmpty() && result.data.get(0) != null) {
                            bean = JsonUtils2.fromJson(result.data.get(0).toString(), HotSearch4EDBJsonBean.class);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.StockSearchViewModel", e);
                    }
                    hotSearchData.postValue(bean);
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    hotSearchData.postValue(null);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.StockSearchViewModel", e);
        }
    }

    private final MutableLiveData<EnterpriseHotSearchJsonBean> enterpriseHotSearch = new MutableLiveData<>();

    /** The enterprise library's hot-search words (null posted when the request fails). */
    public LiveData<EnterpriseHotSearchJsonBean> getEnterpriseHotSearch() {
        return enterpriseHotSearch;
    }

    public void requestEnterpriseHotSearch() {
        new EnterpriseSearchRepository().loadHotSearch(enterpriseHotSearch::postValue);
    }

    @Override
    public String getHistoryKey() {
        return "_edb_history_search";
    }
}
