package wind.android.f9.model;

/**
 * A fund as the F9 fund company page shows it: a row of the company's fund list (code, name, type,
 * latest scale, this year's return), and for the page's own fund its company (fundComplany).
 */
public class Fund {
    public String windCode;
    public String fundName;
    public String fundType;
    public String lasestScale;
    public String thisYearAD;
    public FundCompany fundComplany;
}
