package windinfo.android.bussiness.edb.domain.model;

/**
 * An EDB indicator's description: its unit and its English name and unit.
 */
public class EdbDetailInfoModel {
    private String unit;
    private String enName;
    private String enUnit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnUnit() {
        return enUnit;
    }

    public void setEnUnit(String enUnit) {
        this.enUnit = enUnit;
    }
}
