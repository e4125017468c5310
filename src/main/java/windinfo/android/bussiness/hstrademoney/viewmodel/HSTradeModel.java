package windinfo.android.bussiness.hstrademoney.viewmodel;

/**
 * One plate of the capital-flow card: a concept, index or industry sector with its change (a
 * fraction: 0.0123 is +1.23%) and its net capital flow (a decimal number as text).
 */
public class HSTradeModel {
    private String windCode = "";
    private String shortName = "";
    private float changeValue;
    private String flowValue = "0";

    public HSTradeModel() {
    }

    public HSTradeModel(String windCode, String shortName, float changeValue, String flowValue) {
        setWindCode(windCode);
        setShortName(shortName);
        this.changeValue = changeValue;
        setFlowValue(flowValue);
    }

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode == null ? "" : windCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName == null ? "" : shortName;
    }

    public float getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(float changeValue) {
        this.changeValue = changeValue;
    }

    public String getFlowValue() {
        return flowValue;
    }

    public void setFlowValue(String flowValue) {
        this.flowValue = flowValue == null || flowValue.trim().isEmpty() ? "0" : flowValue.trim();
    }
}
