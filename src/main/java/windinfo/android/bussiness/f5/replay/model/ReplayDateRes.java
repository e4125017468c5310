package windinfo.android.bussiness.f5.replay.model;

import java.util.List;

/** The trade days that can be replayed (yyyyMMdd). */
public class ReplayDateRes {
    public List<String> resultObject;
}
