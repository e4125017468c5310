package windinfo.android.bussiness.f5.tools;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;

/** AlertDataLoader under the names the bond toolbars call it by. */
public final class BondStockDistributionViewModel {
    private BondStockDistributionViewModel() {
    }

    @SuppressWarnings("rawtypes")
    public static void requestAlertData(String windCode, boolean price, boolean news, boolean announcement,
                                        AlertDataManager.AlertDataCallback callback) {
        AlertDataLoader.loadData(windCode, price, news, announcement, callback);
    }

    @SuppressWarnings("rawtypes")
    public static void requestDistribution(String windCode, boolean price, boolean news, boolean announcement,
                                           AlertDataManager.AlertDataCallback callback) {
        AlertDataLoader.loadData(windCode, price, news, announcement, callback);
    }
}
