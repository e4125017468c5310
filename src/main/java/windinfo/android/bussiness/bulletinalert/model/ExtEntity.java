package windinfo.android.bussiness.bulletinalert.model;

/**
 * One extra key/value of an alert subscription (for example ALERT_EXTEND_PROTOCOL, whose value is
 * a ProtocolBean as JSON).
 */
public class ExtEntity {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
