package wind.android.org.main.model;

/**
 * A security recommended for an empty watch list. Recommendations start selected; a tap on one
 * turns it off or on again, and only the selected ones are added.
 */
public class SelfRecommendStockModel {
    public String windCode;
    public String name;
    public boolean isSelected = true;
}
