package stats;

/**
 * Totals of the day's interest-rate bond issues by type, summed by C52MainView and shown by
 * C52HeaderView: first = treasury (国债), second = policy bank (政策银行债), third = local
 * government (地方政府债). Amounts are in the units the issue rows carry.
 */
public class BondIssueStats {
    private int govCount;
    private double govAmount;
    private int policyCount;
    private double policyAmount;
    private int localCount;
    private double localAmount;

    public int getGovCount() {
        return govCount;
    }

    public void setGovCount(int govCount) {
        this.govCount = govCount;
    }

    public double getGovAmount() {
        return govAmount;
    }

    public void setGovAmount(double govAmount) {
        this.govAmount = govAmount;
    }

    public int getPolicyCount() {
        return policyCount;
    }

    public void setPolicyCount(int policyCount) {
        this.policyCount = policyCount;
    }

    public double getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(double policyAmount) {
        this.policyAmount = policyAmount;
    }

    public int getLocalCount() {
        return localCount;
    }

    public void setLocalCount(int localCount) {
        this.localCount = localCount;
    }

    public double getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(double localAmount) {
        this.localAmount = localAmount;
    }

    public double getFirstAmount() {
        return govAmount;
    }

    public int getFirstCount() {
        return govCount;
    }

    public double getSecondAmount() {
        return policyAmount;
    }

    public int getSecondCount() {
        return policyCount;
    }

    public double getThirdAmount() {
        return localAmount;
    }

    public int getThirdCount() {
        return localCount;
    }
}
