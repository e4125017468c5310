package windinfo.android.bussiness.home.myreport;

/**
 * One report of the followed hot reports list (openUpType 10), of the same fields as a peer hot
 * report.
 */
public class MyHotRppJsonBean extends IndustryHotRppJsonBean {
}
