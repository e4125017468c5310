package windinfo.android.bussiness.home.popularity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import windinfo.android.bussiness.home.popularity.model.PopularityModel;
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel;
import windinfo.android.bussiness.stockpopularity.viewmodel.PopularityRowsKt;

/**
 * The home popularity card's list (StockPopularityListView): load asks the web server's popularity
 * list of the A shares (the current popularity, as the popularity screen's first tab asks it) and
 * hands the callback its rows, the stock's code, name and change of rank; prices and changes come
 * from the card's quote subscription.
 */
public class BondStockDistributionViewModel {

    /** The A shares' sector, as the popularity screen names it. */
    private static final String A_SHARES = "a001010100000000";

    public interface Callback {
        void onModelsLoaded(List<PopularityModel> models);

        void onFailed();
    }

    public void load(final Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sectorId", A_SHARES);
        params.put("type", "0");
        PopularityRowsKt.requestPopularityRows("queryHotStockInfos", params, rows -> {
            if (rows == null) {
                callback.onFailed();
            } else {
                List<PopularityModel> models = new ArrayList<>();
                for (StockPopularityModel row : rows) {
                    PopularityModel model = new PopularityModel();
                    model.setWindCode(row.getWindCode());
                    model.setStockName(row.getName());
                    model.setRanking(row.getRanking());
                    models.add(model);
                }
                callback.onModelsLoaded(models);
            }
            return Unit.INSTANCE;
        });
    }
}
