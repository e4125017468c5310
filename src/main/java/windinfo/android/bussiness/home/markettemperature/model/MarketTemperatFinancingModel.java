package windinfo.android.bussiness.home.markettemperature.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The margin trading rows of the market temperature page, as the message channel hands them to
 * MarketTemperatFinancingView: one row a day, each a list of column texts (1 the date, 12 the buy
 * amount, 21 the ratio to the A-share turnover, 23 the sell amount).
 */
public class MarketTemperatFinancingModel {
    private List<ArrayList<String>> ori = new ArrayList<>();

    public List<ArrayList<String>> getOri() {
        return ori;
    }

    public void setOri(List<ArrayList<String>> ori) {
        this.ori = ori;
    }
}
