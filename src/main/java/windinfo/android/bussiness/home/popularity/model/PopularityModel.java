package windinfo.android.bussiness.home.popularity.model;

/**
 * One row of the home stock popularity list: the stock, its latest price and change percent (as
 * text, refreshed by the quote push), its change of rank (ranking, signed) and its heat (0 to 100).
 */
public class PopularityModel {
    private String windCode;
    private String stockName;
    private String stockPrice;
    private String stockPercent;
    private String ranking;
    private String heat;

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(String stockPrice) {
        this.stockPrice = stockPrice;
    }

    public String getStockPercent() {
        return stockPercent;
    }

    public void setStockPercent(String stockPercent) {
        this.stockPercent = stockPercent;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }
}
