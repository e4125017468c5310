package windinfo.android.bussiness.home.convertibleBond.model;

/**
 * One convertible bond on the home card: its code and name, and its latest price and change
 * percent as text (filled from the quote push).
 */
public class CbModel {
    public String windcode;
    public String name;
    public String price;
    public String changePercent;
}
