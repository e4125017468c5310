package windinfo.android.bussiness.edb.domain.model;

import java.io.Serializable;

/**
 * One indicator of the EDB (macro database) directory: its code and names, unit, source and
 * country, its update frequency (timeFrequency 1 daily, 2 weekly, 3 monthly, 4 quarterly,
 * 5 half-yearly, 6 yearly; frequency is the same as text) and its date range (yyyyMMdd numbers).
 * Serializable so it can be handed to the detail page and kept in the recent-search cache.
 */
public class EDBTreeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String code;
    public String name;
    public String parentName;
    public String unit;
    public String source;
    public String country;
    public String currencyType;
    public String frequency;
    public int timeFrequency;
    public int beginYear;
    public int endYear;
    public double upDate;
    /** Decimal places to show the values with; 0 or less when not given. */
    public int displayFormate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public String getSource() {
        return source;
    }

    public int getTimeFrequency() {
        return timeFrequency;
    }
}
