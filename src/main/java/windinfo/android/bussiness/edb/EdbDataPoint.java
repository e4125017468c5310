package windinfo.android.bussiness.edb;

/**
 * One row of an EDB series as the detail page shows it: its date (yyyy-MM-dd or yyyy-MM), its
 * value, and the forecast value for that date (NaN when there is none).
 */
public class EdbDataPoint {
    public String date = "";
    public double value;
    public double change = Double.NaN;
}
