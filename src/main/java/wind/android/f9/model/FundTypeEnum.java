package wind.android.f9.model;

/** A fund's investment class, as the F9/F5 fund screens tell funds apart. */
public enum FundTypeEnum {
    StockFund,
    HybridFund,
    BondFund,
    CurrencyMarketFund,
    AlternativeFund,
    QDIIFund
}
