package stock;

/**
 * One row of a company's controlled and joint-venture companies (StockInfoManager parses them from
 * the report): a report-period header (type 1) with the row that follows it (type 2), or a company
 * (type 0) with its relation, holding and voting shares, its capital, investment, revenue and net
 * profit (in ten thousands) and whether it is consolidated.
 */
public class StockItem {
    private int itemType;
    private String reportDate;
    private String controlledCompany;
    private String companyCode;
    private String controlRelation;
    private String directHolding;
    private String votingRights;
    private String registeredCapital;
    private String investmentAmount;
    private String operatingRevenue;
    private String netProfit;
    private String consolidatedFlag;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setControlledCompany(String controlledCompany) {
        this.controlledCompany = controlledCompany;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setControlRelation(String controlRelation) {
        this.controlRelation = controlRelation;
    }

    public void setDirectHolding(String directHolding) {
        this.directHolding = directHolding;
    }

    public void setVotingRights(String votingRights) {
        this.votingRights = votingRights;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public void setOperatingRevenue(String operatingRevenue) {
        this.operatingRevenue = operatingRevenue;
    }

    public void setNetProfit(String netProfit) {
        this.netProfit = netProfit;
    }

    public void setConsolidatedFlag(String consolidatedFlag) {
        this.consolidatedFlag = consolidatedFlag;
    }
}
