package windinfo.android.bussiness.stockFundMarket.model;

/**
 * The Chinese bond market's size this year (the fixed-income server's GetWelmeVanYTD): the outstanding face value, the amount issued and the date they are of, as the server writes them. An empty model means no data.
 */
public class ScaleOverModel {
    private String surfaceTotal;
    private String issueTotal;
    private String date;

    public String getSurfaceTotal() {
        return surfaceTotal;
    }

    public void setSurfaceTotal(String surfaceTotal) {
        this.surfaceTotal = surfaceTotal;
    }

    public String getIssueTotal() {
        return issueTotal;
    }

    public void setIssueTotal(String issueTotal) {
        this.issueTotal = issueTotal;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
