package windinfo.android.bussiness.home.mybond.model;

import quote.AutoDisposer;

/**
 * One bond of the home "my bonds" card (MyBondAdapter's row): its name and remaining term, its
 * price (or, with a quote code, its live quote), the volume traded (in 亿), the best bid and ask
 * with their kinds, and the best buy and sell texts.
 */
public class BondModel {
    /**
     * The kind of a price: a clean price (shown with "%"), a yield (shown in "bp"), or none the
     * user may see (NO_AUTH: a "no permission" mark takes its place).
     */
    public enum Type {
        PRICE, YIELD, NO_AUTH
    }

    /** The live quote of the bond, while it is subscribed (quoteCode). */
    public static class QuoteHolder {
        public AutoDisposer latestQuote;
    }

    public String bondName;
    public String remainingTerm;
    /** The code the live quote is subscribed under; "" for a bond shown with its own price. */
    public String quoteCode = "";
    public final QuoteHolder quoteHolder = new QuoteHolder();
    /** The bond's own price; null when it has none. */
    public Float price;
    public Type priceType = Type.PRICE;
    /** The volume traded, in 亿; 0 for none. */
    public int volume;
    public String bidPrice;
    public Type bidType = Type.PRICE;
    public String askPrice;
    public Type askType = Type.PRICE;
    public String goodBuy;
    public String goodSell;
}
