package windinfo.android.bussiness.home.zentaVia.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the global-markets card, in the card's order; posted on the message channel and
 * kept in the cache as JSON.
 */
public class GlobalMajorModel {
    public List<MarketInfo> globalMajorList = new ArrayList<>();
}
