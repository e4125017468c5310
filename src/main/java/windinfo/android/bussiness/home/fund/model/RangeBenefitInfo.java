package windinfo.android.bussiness.home.fund.model;

/**
 * The label of a return range on the fund cards (e.g. key "1Y": "近一年" / "1 Year").
 */
public class RangeBenefitInfo {
    public String key;
    public String label;
    public String labelEn;

    public RangeBenefitInfo() {
    }

    public RangeBenefitInfo(String key, String label, String labelEn) {
        this.key = key;
        this.label = label;
        this.labelEn = labelEn;
    }
}
