package windinfo.android.bussiness.home.hotstock.model;

/**
 * One hot stock on the home card: its code, and the name and quote (price, change, change
 * percent, as text) that the quote push fills in; stopFlag above 0 marks a suspended stock,
 * isRalraTor a stock shown in the highlight colour.
 */
public class HotStock {
    public String windcode;
    public String name;
    public String price;
    public String change;
    public String changePercent = "";
    public int stopFlag;
    public boolean isRalraTor;
}
