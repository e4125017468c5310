package indicator;

/**
 * One bond's trade data of the day, as a bond subscription pushes it (BBQSubValue.pushData) or a
 * bond F5 business reads it from its report: a deal (time, price, source, direction) or a quote
 * board (best bid and offer with their volumes, last trade price, changes, previous close, high and
 * low). The fields are added as their readers come into the build.
 */
public class BondDailyTradeItem {
    public String windCode;
    /** The deal's time, yyyyMMddHHmmss. */
    public long tradeTime;
    public String dealPrice;
    /** The broker that reported the deal ("001" to "007"). */
    public String sourceCode;
    /** 1 done (D), 2 given (G), 3 taken (T), 6 not disclosed (N.D). */
    public int dealDirection;

    public String bestBid;
    public String bestOfr;
    public String bidVolume;
    public String askVolume;
    public String tradePrice;
    /** The change against the previous close, in basis points; -1e35 when missing. */
    public float changeBp;
    /** The change against the CSI valuation, in basis points; -1e35 when missing. */
    public float csiChangeBp;
    /** The number of deals of the day. */
    public Integer matchItems;
    public String previousClose;
    public String highPrice;
    public String lowPrice;

    /** A bond subscription's pushed fields (BondBBQSubscribeManager): each field id's value. */
    public java.util.HashMap<Short, String> indicatorValues = new java.util.HashMap<>();

    public java.util.HashMap<Short, String> getFieldMap() {
        return indicatorValues;
    }

    /** The pushed fields under the name the older BBQ list reads them by. */
    public java.util.HashMap<Short, String> getIndicatorValues() {
        return indicatorValues;
    }

    /** The pushed fields under the name the bond subscription helper reads them by. */
    public java.util.HashMap<Short, String> getIndicatorValueMap() {
        return indicatorValues;
    }
}
