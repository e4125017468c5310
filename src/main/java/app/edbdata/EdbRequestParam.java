package app.edbdata;

/**
 * One indicator of an EDB data request: its code, the data type, extra options and the date range
 * (yyyyMMdd).
 */
public class EdbRequestParam extends edb.EdbRequestItem {
    public String extra;
    public String startDate;
    public String endDate;
}
