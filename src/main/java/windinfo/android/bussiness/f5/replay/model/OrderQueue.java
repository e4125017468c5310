package windinfo.android.bussiness.f5.replay.model;

import java.util.List;

/** The orders waiting at the best bid (buyDetail) and best ask (sellDetail) at a time (HHmmss); null when none was sent. */
public class OrderQueue {
    public int tradeTime;
    public List<Long> buyDetail;
    public List<Long> sellDetail;
}
