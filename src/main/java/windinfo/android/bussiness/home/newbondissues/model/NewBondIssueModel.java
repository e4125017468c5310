package windinfo.android.bussiness.home.newbondissues.model;

/**
 * One new bond issue: its code, short and full name, bond type and planned issue amount (as
 * text).
 */
public class NewBondIssueModel {
    public String windCode;
    public String bondShortName;
    public String bondName;
    public String bondType;
    public String planIssueAmount;

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    public void setBondShortName(String bondShortName) {
        this.bondShortName = bondShortName;
    }

    public void setBondName(String bondName) {
        this.bondName = bondName;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public void setPlanIssueAmount(String planIssueAmount) {
        this.planIssueAmount = planIssueAmount;
    }
}
