package windinfo.android.bussiness.edb.domain.model;

/**
 * One EDB indicator that the user starred: its code and name, in Chinese and English, and its
 * unit.
 */
public class EDBStarModel {
    public String Code;
    public String Name;
    public String enName;
    public String Unit;
    public String enUnit;

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setEnUnit(String enUnit) {
        this.enUnit = enUnit;
    }
}
