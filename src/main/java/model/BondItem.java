package model;

/**
 * One treasury bond futures main contract on the home C55 card: its wind code, its name (e.g.
 * "10年主连") and short code, and the latest quote the view writes in (price text, change text,
 * change value). The adapter reads the price and change as the two yield cells (ytm1, ytm3) and
 * colours them by the change value (trend).
 */
public class BondItem {
    private final String windCode;
    private final String rateName;
    private final String shortCode;
    private String valueText = "--";
    private String percentText = "--";
    private float percentValue;

    public BondItem(String windCode, String rateName, String shortCode) {
        this.windCode = windCode;
        this.rateName = rateName;
        this.shortCode = shortCode;
    }

    public String getWindCode() {
        return windCode;
    }

    public String getRateName() {
        return rateName;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public void setPercentText(String percentText) {
        this.percentText = percentText;
    }

    public void setPercentValue(float percentValue) {
        this.percentValue = percentValue;
    }

    /** The latest price text (first quote cell). */
    public String getYtm1Text() {
        return valueText;
    }

    /** The latest change text (second quote cell). */
    public String getYtm3Text() {
        return percentText;
    }

    /** The latest change value, whose sign colours both cells. */
    public float getTrendValue() {
        return percentValue;
    }
}
