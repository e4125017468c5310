package windinfo.android.bussiness.home.irs.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The home IRS card's quotes, in the order of the subscribed codes: posted on the message channel
 * whenever a quote changes, and kept in the cache as JSON.
 */
public class IRSMarketModel {
    public List<IRSMarketInfo> irsMarketList = new ArrayList<>();
}
