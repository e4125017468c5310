package windinfo.android.bussiness.home.ustreasurysecurities.model;

/**
 * One treasury yield on the home US treasury card: its code, name, latest yield, and its change
 * in basis points (change) and in percent (changeRange), as text.
 */
public class TreasuryInfo {
    public String windCode;
    public String name;
    public String price;
    public String change = "--";
    public String changeRange;
}
