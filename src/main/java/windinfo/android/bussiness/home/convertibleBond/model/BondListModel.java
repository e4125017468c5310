package windinfo.android.bussiness.home.convertibleBond.model;

import java.util.List;

/**
 * The convertible bonds the home card shows (at most nine, from "我的自选债"), posted on the
 * message channel, with the stock name and y mode that were cached with them.
 */
public class BondListModel {
    public final List<CbModel> listModel;
    public final String stockName;
    public final String yMode;

    public BondListModel(List<CbModel> listModel, String stockName, String yMode) {
        this.listModel = listModel;
        this.stockName = stockName;
        this.yMode = yMode;
    }
}
