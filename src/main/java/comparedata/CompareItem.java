package comparedata;

/**
 * One row of the financial institution comparison: its rank number, the institution's name and
 * company code, and its figures as the list shows them (income, profit, total assets, debt, ROE,
 * assets-debt ratio).
 */
public class CompareItem {
    private String num;
    private String stockName;
    private String companyCode;
    private String income;
    private String profit;
    private String assets;
    private String debt;
    private String roe;
    private String assetsDebtRadio;

    public CompareItem(String num, String stockName, String companyCode, String income, String profit, String assets,
                       String debt, String roe, String assetsDebtRadio) {
        this.num = num;
        this.stockName = stockName;
        this.companyCode = companyCode;
        this.income = income;
        this.profit = profit;
        this.assets = assets;
        this.debt = debt;
        this.roe = roe;
        this.assetsDebtRadio = assetsDebtRadio;
    }

    public String getNum() {
        return num;
    }

    public String getStockName() {
        return stockName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getIncome() {
        return income;
    }

    public String getProfit() {
        return profit;
    }

    public String getAssets() {
        return assets;
    }

    public String getDebt() {
        return debt;
    }

    public String getRoe() {
        return roe;
    }

    public String getAssetsDebtRadio() {
        return assetsDebtRadio;
    }
}
