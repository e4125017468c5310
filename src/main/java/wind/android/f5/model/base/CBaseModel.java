package wind.android.f5.model.base;

/**
 * The model of one quote detail page: the security's wind code, its security type as last
 * queried (secType) and the type the page was built for (initSecType); -99 while unknown, as
 * FundCodeUtil answers for an uncached code.
 */
public class CBaseModel {
    public String windCode;
    public int secType = -99;
    public int initSecType = -99;

    public CBaseModel() {
    }

    public CBaseModel(String windCode, int secType) {
        this.windCode = windCode;
        this.secType = secType;
        this.initSecType = secType;
    }
}
