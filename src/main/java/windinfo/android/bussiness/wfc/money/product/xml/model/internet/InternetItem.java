/*
 * Plain data holder for one list item: identifiers, position, sort number, name, ranking-change
 * flag, yield strings and a YearRate object.
 */
package windinfo.android.bussiness.wfc.money.product.xml.model.internet;

import base.data.IData;

import windinfo.android.bussiness.wfc.money.product.model.YearRate;

public class InternetItem implements IData {

    public String TemplateId;//模板id
    public String Position;//指定列表中的位置
    public String WindCode;//产品windcode
    public String RelatedWindCode;//关联产品windcode
    public String ActionType; //操作类别
    public int sort;//位置编号
    public String Name;//名称
    public String RankingChanged;//排名变化标志
    public String Unityield;
    public String Annualizedyield;//年化收益率
    public String yearlyYield7Days;//7日年化收益率
    public YearRate sevenDayYearRate;

}
