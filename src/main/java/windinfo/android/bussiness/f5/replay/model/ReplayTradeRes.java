package windinfo.android.bussiness.f5.replay.model;

import java.util.List;

/** The trade day list as the server sends it: {"data": ["20261215", "20261216", ...]}, oldest first. */
public class ReplayTradeRes {
    public List<String> data;
}
