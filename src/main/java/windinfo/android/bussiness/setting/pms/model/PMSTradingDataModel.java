package windinfo.android.bussiness.setting.pms.model;

/**
 * A product parameter of the account (pms.request.PMSRequest.queryChatPermission's reply): its
 * code, the product it is for ("-1": all) and its value.
 */
public class PMSTradingDataModel {
    public String paramCode;
    public String productId;
    public String paramValue;
}
