package windinfo.android.bussiness.bulletinalert.model;

import java.util.List;

/**
 * One alert subscription of the user: its id, its name, the securities it watches and its extra
 * keys (ExtEntity).
 */
public class ESubscribe {
    private int subId;
    private String name;
    private List<String> windCodes;
    private List<ExtEntity> extra;

    public int getSubId() {
        return subId;
    }

    public String getName() {
        return name;
    }

    public List<String> getWindCodes() {
        return windCodes;
    }

    public List<ExtEntity> getExtra() {
        return extra;
    }
}
