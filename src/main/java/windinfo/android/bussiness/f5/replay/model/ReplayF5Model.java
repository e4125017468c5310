package windinfo.android.bussiness.f5.replay.model;

import java.util.List;

/** A replayed day of one security: its samples, trades and order queues in time order, and its price range. */
public class ReplayF5Model {
    public String date;
    public List<MarketData> marketDatas;
    public List<Deal> deals;
    public List<OrderQueue> orderQueues;
    public double preClosePrice;
    public double highPrice;
    public double lowPrice;
}
