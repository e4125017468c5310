package windinfo.android.f5.tradetime.model;

/**
 * A code's trading day: the date (yyyyMMdd) and its sessions' times (hhmm): the open, the morning
 * close, the afternoon open and the close.
 */
public class TradeDateInfo {
    public String windCode;
    public int date;
    public int openTime;
    public int morningCloseTime;
    public int afternoonOpenTime;
    public int closeTime;
}
