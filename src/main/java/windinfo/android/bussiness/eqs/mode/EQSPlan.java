package windinfo.android.bussiness.eqs.mode;

import java.util.List;

/**
 * A screening plan: its name, its XML (the result columns, see planparser.PlanCodec) and, once
 * run, its result rows: each a List whose element 0 is the security's code and element i + 1 the
 * value of column i.
 */
public class EQSPlan {
    private String planName;
    private String planXmlStr;
    private List detailDataList;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanXmlStr() {
        return planXmlStr;
    }

    public void setPlanXmlStr(String planXmlStr) {
        this.planXmlStr = planXmlStr;
    }

    public List getDetailDataList() {
        return detailDataList;
    }

    public void setDetailDataList(List detailDataList) {
        this.detailDataList = detailDataList;
    }
}
