package wind.android.market.model.sectortop;

/**
 * One sector of a sector ranking: its code, its name, its change (a fraction: 0.0123 is +1.23%)
 * and its turnover rate (in percent). Kept as JSON in the home page's cache, so it is a plain bean.
 */
public class SectorInfo {
    private String windCode = "";
    private String stockName = "";
    private float changeRange;
    private float handRateValue;

    public SectorInfo() {
    }

    public SectorInfo(String windCode, String stockName, float changeRange, float handRateValue) {
        setWindCode(windCode);
        setStockName(stockName);
        this.changeRange = changeRange;
        this.handRateValue = handRateValue;
    }

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode == null ? "" : windCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName == null ? "" : stockName;
    }

    public float getChangeRange() {
        return changeRange;
    }

    public void setChangeRange(float changeRange) {
        this.changeRange = changeRange;
    }

    public float getHandRateValue() {
        return handRateValue;
    }

    public void setHandRateValue(float handRateValue) {
        this.handRateValue = handRateValue;
    }
}
