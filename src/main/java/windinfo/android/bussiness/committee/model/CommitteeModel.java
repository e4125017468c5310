package windinfo.android.bussiness.committee.model;

/**
 * One row of the issuance committee's results (CommitteeActivity): one field per column, in the
 * order of CommitteeActivity.sortKeys (the column's key without its leading "_").
 */
public class CommitteeModel {
    public String temporaryCode;
    public String companyName;
    public String result;
    public String type;
    public String ipoBoard;
    public String planIssueNumber;
    public String noOfIssueCapsEstimated;
    public String planCollectMoney;
    public String meetingYear;
    public String meetingNo;
    public String meetingDate;
    public String province;
    public String registerCaptal;
    public String tradeBoard;
    public String CSRCIndustry;

    /** The row's cells in column order: the company name first, then the scrolling columns. */
    public String[] cells() {
        return new String[]{temporaryCode, companyName, result, type, ipoBoard, planIssueNumber, noOfIssueCapsEstimated,
                planCollectMoney, meetingYear, meetingNo, meetingDate, province, registerCaptal, tradeBoard, CSRCIndustry};
    }
}
