package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;
import wind.android.org.main.model.SelfRecommendStockModel;

/**
 * The watch-list page's data: the securities recommended for an empty list, and adding the
 * chosen ones to the current group.
 */
public class SelfViewModel extends ViewModel {
    public final MutableLiveData<List<SelfRecommendStockModel>> recommendData = new MutableLiveData<>();

    /**
     * Recommendations for the sector come from the recommendation server, which this build has no
     * connection to: the list stays empty.
     */
    public void loadRecommend(String sectorId) {
        Logger.getInstance().writeLog("RalraTor", "no recommendation server, none for " + sectorId);
        recommendData.postValue(new ArrayList<>());
    }

    /** Adds the selected securities of the list to the current watch-list group. */
    public void addToSelf(List<SelfRecommendStockModel> stocks) {
        RalraTorApi api = ServiceLocator.get(RalraTorApi.class);
        if (stocks == null || api == null) {
            return;
        }
        List<String> codes = new ArrayList<>();
        for (SelfRecommendStockModel stock : stocks) {
            if (stock != null && stock.isSelected && stock.windCode != null) {
                codes.add(stock.windCode);
            }
        }
        if (!codes.isEmpty()) {
            api.addStocksToGroup(codes, api.getGroupId(), null);
        }
    }
}
