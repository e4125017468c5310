package windinfo.android.bussiness.home.myreport;

/**
 * One report of the peer hot reports list (openUpType 9), as the smart report data API answers it.
 * The field names are those this app reads; the server's list is not in the code.
 */
public class IndustryHotRppJsonBean {
    /** The report's document id. */
    public String id;
    public String title;
    /** When the report was stored. */
    public String storeTime;
    public String authorName;
}
