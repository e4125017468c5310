package windinfo.android.bussiness.stockFundMarket.model;

import java.util.List;

/**
 * Local government financing bonds of one type by remaining maturity: the total outstanding face value, the maturity bands' names and each band's outstanding face value. An empty model means no data.
 */
public class LocalDebtModel {
    private String allSurfaceTotal;
    private List<String> date;
    private double[] surfaceTotal;

    public String getAllSurfaceTotal() {
        return allSurfaceTotal;
    }

    public void setAllSurfaceTotal(String allSurfaceTotal) {
        this.allSurfaceTotal = allSurfaceTotal;
    }

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public double[] getSurfaceTotal() {
        return surfaceTotal;
    }

    public void setSurfaceTotal(double[] surfaceTotal) {
        this.surfaceTotal = surfaceTotal;
    }
}
