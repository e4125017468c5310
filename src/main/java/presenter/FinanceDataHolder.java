package presenter;

import com.selmetix.f5.bottom.model.F5GoodsHolderOutModel;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;
import windinfo.android.bussiness.home.futures.position.model.FutureContactModel;
import windinfo.android.bussiness.home.futures.position.model.FutureProductsListModel;

/**
 * The futures position ranking's data (FutureRankingViewModel): an exchange's products, a
 * product's contracts and a contract's ranking of the members' positions, each a data query of the
 * data service (SkyFund). The first commit names no report for them, so the names are this
 * build's: "report name=Futures.Products exchange=[code]" (rows: product id, name),
 * "report name=Futures.Contracts product=[id]" (rows: wind code, name) and
 * "report name=Futures.HolderRanking windcode=[code]" (rows: the members' holdings, as the server
 * gives them). A failed request tells its listener nothing.
 */
public class FinanceDataHolder {
    public interface ProductsListener {
        void onSuccess(List<FutureProductsListModel> data);
    }

    public interface ContactsListener {
        void onSuccess(List<FutureContactModel> data);
    }

    public interface ContractCodeListener {
        void onSuccess(F5GoodsHolderOutModel data);
    }

    public void getProducts(String exChange, ProductsListener listener) {
        query("report name=Futures.Products exchange=[" + exChange + "]", "期货持仓品种", rows -> {
            List<FutureProductsListModel> products = new ArrayList<>();
            for (List<String> row : rows) {
                if (row.size() > 1) {
                    products.add(new FutureProductsListModel(row.get(0), row.get(1)));
                }
            }
            listener.onSuccess(products);
        });
    }

    public void getContacts(String productId, ContactsListener listener) {
        query("report name=Futures.Contracts product=[" + productId + "]", "期货持仓合约", rows -> {
            List<FutureContactModel> contracts = new ArrayList<>();
            for (List<String> row : rows) {
                if (row.size() > 1) {
                    contracts.add(new FutureContactModel(row.get(0), row.get(1)));
                }
            }
            listener.onSuccess(contracts);
        });
    }

    public void getContractCode(String windCode, ContractCodeListener listener) {
        query("report name=Futures.HolderRanking windcode=[" + windCode + "]", "期货持仓排名",
                rows -> listener.onSuccess(new F5GoodsHolderOutModel(windCode, rows)));
    }

    private interface RowsCallback {
        void onRows(List<List<String>> rows);
    }

    /** Sends command and hands its reply's rows, each cell as text, to callback. */
    private static void query(String command, String logName, RowsCallback callback) {
        SkyFund.request(command, new SkyLogInfo(logName), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                List<List<String>> rows = new ArrayList<>();
                if (skyResult != null && skyResult.rows != null) {
                    for (Object row : skyResult.rows) {
                        if (row instanceof List) {
                            List<String> cells = new ArrayList<>();
                            for (Object cell : (List<?>) row) {
                                cells.add(cell == null ? "" : cell.toString());
                            }
                            rows.add(cells);
                        }
                    }
                }
                callback.onRows(rows);
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
            }
        });
    }
}
