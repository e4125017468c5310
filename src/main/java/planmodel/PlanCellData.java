package planmodel;

/**
 * The quote of one stock in a plan's result table: its name, latest price, change range and the
 * colour they are drawn in, kept by wind code.
 */
public class PlanCellData {
    private final String windCode;
    private String name;
    private String price;
    private String changeRange;
    private int color;

    public PlanCellData(String windCode) {
        this.windCode = windCode;
    }

    public String getWindCode() {
        return windCode;
    }

    public String getName() {
        return name;
    }

    /** Same as getName (the text a table shows for the stock); for the callers that use this name. */
    public String getDisplayText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** Same as setPrice; for the callers that use this name. */
    public void setNewPrice(String price) {
        this.price = price;
    }

    public String getChangeRange() {
        return changeRange;
    }

    public void setChangeRange(String changeRange) {
        this.changeRange = changeRange;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Same as setColor; for the callers that use this name. */
    public void setTextColor(int color) {
        this.color = color;
    }
}
