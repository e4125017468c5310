package ad;

import java.util.ArrayList;
import java.util.List;

import ad.model.OrderAdListBean;

/**
 * Stand-in for the ad service's store of the home page's ads (the ad words that join the
 * hot-search words of the home header). The ad service is not part of this build, so no ad is
 * ever handed in and the list stays empty.
 */
public class BondStockDistributionViewModel {
    private static final BondStockDistributionViewModel INSTANCE = new BondStockDistributionViewModel();

    public static BondStockDistributionViewModel getInstance() {
        return INSTANCE;
    }

    /** The ads of the home header; always empty without an ad service. */
    public List<OrderAdListBean> getAdList() {
        return new ArrayList<>();
    }
}
