package wind.android.f9.model;

/**
 * The company that manages a fund, as the F9 fund company page fills it from its reports: its id,
 * name and listed code, and its basic information (each "--" when the report gives none).
 */
public class FundCompany {
    public String companyId;
    public String companyName;
    public String companyWindCode;
    public String establishDate;
    public String investDirector;
    public String fundCount;
    public String assetScale;
    public String scaleRanking;
    public String telephone;
    public String website;
    public String address;
}
