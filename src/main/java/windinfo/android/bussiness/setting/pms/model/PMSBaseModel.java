package windinfo.android.bussiness.setting.pms.model;

import java.io.Serializable;

/**
 * One product (portfolio) of the PMS list: its id and name and the values the list shows and sorts
 * by. The values are the server's text, thousands separators and currency included.
 */
public class PMSBaseModel implements Serializable {
    public String productId;
    public String productName;
    public String totalAsset;
    public String dailyProfitAmount;
    public String absoluteReturn;
    public String relReturn;
}
