package res;

import windinfo.android.brimelin.R;

/**
 * Ids of the F9 finance table definitions (res/xml), one per market, company kind and statement,
 * from R; FinanceItemLoader reads a table's line items from them.
 */
public final class TableIds {
    public static final int balancesheet_commercialbank_hk = R.xml.balancesheet_commercialbank_hk;
    public static final int balancesheet_finance_ab = R.xml.balancesheet_finance_ab;
    public static final int balancesheet_insurance_ab = R.xml.balancesheet_insurance_ab;
    public static final int balancesheet_insurance_hk = R.xml.balancesheet_insurance_hk;
    public static final int balancesheet_nonfinance_ab = R.xml.balancesheet_nonfinance_ab;
    public static final int balancesheet_normalcompany_hk = R.xml.balancesheet_normalcompany_hk;
    public static final int balancesheet_other_hk = R.xml.balancesheet_other_hk;
    public static final int balancesheet_otherfinance_hk = R.xml.balancesheet_otherfinance_hk;
    public static final int balancesheet_paper_ab = R.xml.balancesheet_paper_ab;
    public static final int cashbook_commercialbank_hk = R.xml.cashbook_commercialbank_hk;
    public static final int cashbook_commercialbank_singleseason_hk = R.xml.cashbook_commercialbank_singleseason_hk;
    public static final int cashbook_finance_ab = R.xml.cashbook_finance_ab;
    public static final int cashbook_insurance_ab = R.xml.cashbook_insurance_ab;
    public static final int cashbook_insurance_hk = R.xml.cashbook_insurance_hk;
    public static final int cashbook_insurance_singleseason_hk = R.xml.cashbook_insurance_singleseason_hk;
    public static final int cashbook_nonfinance_ab = R.xml.cashbook_nonfinance_ab;
    public static final int cashbook_normalcompany_hk = R.xml.cashbook_normalcompany_hk;
    public static final int cashbook_normalcompany_singleseason_hk = R.xml.cashbook_normalcompany_singleseason_hk;
    public static final int cashbook_other_hk = R.xml.cashbook_other_hk;
    public static final int cashbook_other_singleseason_hk = R.xml.cashbook_other_singleseason_hk;
    public static final int cashbook_otherfinance_hk = R.xml.cashbook_otherfinance_hk;
    public static final int cashbook_otherfinance_singleseason_hk = R.xml.cashbook_otherfinance_singleseason_hk;
    public static final int cashbook_paper_ab = R.xml.cashbook_paper_ab;
    public static final int cashbook_singleseason_finance_ab = R.xml.cashbook_singleseason_finance_ab;
    public static final int cashbook_singleseason_insurance_ab = R.xml.cashbook_singleseason_insurance_ab;
    public static final int cashbook_singleseason_nonfinance_ab = R.xml.cashbook_singleseason_nonfinance_ab;
    public static final int cashbook_singleseason_paper_ab = R.xml.cashbook_singleseason_paper_ab;
    public static final int finance_summary_ab = R.xml.finance_summary_ab;
    public static final int finance_summary_hk = R.xml.finance_summary_hk;
    public static final int finance_summary_singleseason_ab = R.xml.finance_summary_singleseason_ab;
    public static final int finance_summary_singleseason_hk = R.xml.finance_summary_singleseason_hk;
    public static final int keyindex_ab = R.xml.keyindex_ab;
    public static final int keyindex_hk = R.xml.keyindex_hk;
    public static final int keyindex_us = R.xml.keyindex_us;
    public static final int profit_commercialbank_hk = R.xml.profit_commercialbank_hk;
    public static final int profit_commercialbank_singleseason_hk = R.xml.profit_commercialbank_singleseason_hk;
    public static final int profit_finance_ab = R.xml.profit_finance_ab;
    public static final int profit_insurance_ab = R.xml.profit_insurance_ab;
    public static final int profit_insurance_hk = R.xml.profit_insurance_hk;
    public static final int profit_insurance_singleseason_hk = R.xml.profit_insurance_singleseason_hk;
    public static final int profit_nonfinance_ab = R.xml.profit_nonfinance_ab;
    public static final int profit_normalcompany_hk = R.xml.profit_normalcompany_hk;
    public static final int profit_normalcompany_singleseason_hk = R.xml.profit_normalcompany_singleseason_hk;
    public static final int profit_other_hk = R.xml.profit_other_hk;
    public static final int profit_other_singleseason_hk = R.xml.profit_other_singleseason_hk;
    public static final int profit_otherfinance_hk = R.xml.profit_otherfinance_hk;
    public static final int profit_otherfinance_singleseason_hk = R.xml.profit_otherfinance_singleseason_hk;
    public static final int profit_paper_ab = R.xml.profit_paper_ab;
    public static final int profit_singleseason_finance_ab = R.xml.profit_singleseason_finance_ab;
    public static final int profit_singleseason_insurance_ab = R.xml.profit_singleseason_insurance_ab;
    public static final int profit_singleseason_nonfinance_ab = R.xml.profit_singleseason_nonfinance_ab;
    public static final int profit_singleseason_paper_ab = R.xml.profit_singleseason_paper_ab;
}
