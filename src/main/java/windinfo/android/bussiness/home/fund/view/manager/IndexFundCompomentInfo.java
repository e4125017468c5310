package windinfo.android.bussiness.home.fund.view.manager;

import java.util.List;

/**
 * One entry of the home fund card (IndexWindFundsView), as the fund server lists it under a tab:
 * the target it opens (code, name, intro, page url, description), the fund's figures (product name,
 * return productBenifit in percent over the range fundDesc names, purchase fee discount pchDicRate,
 * whether it is newly issued) and, for the managers tab, the fund manager; chartData is the return
 * curve the performance and track rows draw. Kept in the card's cache as JSON.
 */
public class IndexFundCompomentInfo {
    public String targetCode;
    public String targetName;
    public String targetIntro;
    public String targetUrl;
    public String targetDesc;
    public String extraInfo;

    public String fundCode;
    public String productName;
    /** The return in percent, as text (e.g. "12.34"). */
    public String productBenifit;
    /** The key of the return's range in RangeBenefitCache (e.g. "1Y"). */
    public String fundDesc;
    /** The range's label when the server gives it as text; RangeBenefitCache is used otherwise. */
    public String fundDescStr;
    /** The purchase fee discount ("0" free, "10" none). */
    public String pchDicRate;
    public Boolean isNew;
    public FundManagerInfo fundManager;
    public List<ChartPoint> chartData;

    /** The manager of a fund on the managers tab: name and head picture (by url or image id). */
    public static class FundManagerInfo {
        public String managerName;
        public String headPicture;
        public String headPictureId;
    }

    /** One point of a return curve: the date and the accumulated return (accValue, percent). */
    public static class ChartPoint {
        public String date;
        public Float accValue;
    }
}
