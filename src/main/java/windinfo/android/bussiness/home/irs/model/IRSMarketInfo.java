package windinfo.android.bussiness.home.irs.model;

/**
 * One interest rate swap quote on the home IRS card: its code, name, latest rate and change (in
 * basis points), as text.
 */
public class IRSMarketInfo {
    public String windCode;
    public String name;
    public String price;
    public String changeRange;
    /** The weighted average rate (indicator 310) and the previous one (313). */
    public String weightPrice;
    public String preWeightPrice;
}
