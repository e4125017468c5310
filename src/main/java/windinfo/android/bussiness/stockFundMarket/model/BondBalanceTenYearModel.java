package windinfo.android.bussiness.stockFundMarket.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Ten years of the Chinese bond market's outstanding face value: the dates ("yyyy-MM-dd"), the totals (in 10,000s of the server's unit) and each as a percentage of the GDP of its date. An empty model means no data.
 */
public class BondBalanceTenYearModel {
    private List<String> date = new ArrayList<>();
    private List<Double> surfaceTotal = new ArrayList<>();
    private List<Double> surfaceTotalDivGdp = new ArrayList<>();

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<Double> getSurfaceTotal() {
        return surfaceTotal;
    }

    public void setSurfaceTotal(List<Double> surfaceTotal) {
        this.surfaceTotal = surfaceTotal;
    }

    public List<Double> getSurfaceTotalDivGdp() {
        return surfaceTotalDivGdp;
    }

    public void setSurfaceTotalDivGdp(List<Double> surfaceTotalDivGdp) {
        this.surfaceTotalDivGdp = surfaceTotalDivGdp;
    }
}
