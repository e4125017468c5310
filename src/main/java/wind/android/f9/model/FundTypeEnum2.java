package wind.android.f9.model;

/**
 * A fund's product kind as the PA.PASecuriityType report names it ("LC", "XT", "J", "MF", "ETF";
 * see fund.FundEnumCallback).
 */
public enum FundTypeEnum2 {
    LC,
    XT,
    J,
    MF,
    ETF
}
