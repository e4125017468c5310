package security;

/** The security-type checks under the name the quote toolbars import; see sectype.SecTypeChecks. */
public class SecTypeChecks extends sectype.SecTypeChecks {
    protected SecTypeChecks() {
    }

    public static boolean isOptionType(int type) {
        return isOption(type);
    }

    public static boolean isStockType(int type) {
        return isStock(type);
    }

    /** No type code is tied to futures (they are told by their code: FundCodeUtil.isAlertableCode). */
    public static boolean isFuturesType(int type) {
        return false;
    }

    /** The securities a trading day can be replayed for (ReplayF5Activity): stocks and indices. */
    public static boolean supportsReplay(int type) {
        return isStock(type) || isIndexType(type);
    }

    /** Of those, the ones whose toolbar offers no replay: none is named. */
    public static boolean isReplayExcluded(int type) {
        return false;
    }

    /** The types a price alert can be set for (PriceAlertSettingActivity): stocks, bonds, funds and indices. */
    public static boolean isAlertType(int type) {
        return isStock(type) || isBondType(type) || isFundType(type) || isIndexType(type);
    }

    /** The types that take a reminder besides the price alerts: no type code is named. */
    public static boolean isReminderType(int type) {
        return false;
    }

    /** A commodity future (metals, energy ...): its variety (windCode) has the goods menu of the F9 pages. */
    public static boolean isGoods(String windCode, int type) {
        return Boolean.TRUE.equals(wind.android.f9.util.F5ViewPagerData.hasGoodsMenu(windCode));
    }

    /** An agricultural future: its variety (windCode) has the farm menu of the F9 pages. */
    public static boolean isFarm(String windCode, int type) {
        return Boolean.TRUE.equals(wind.android.f9.util.F5ViewPagerData.hasFarmMenu(windCode));
    }

    // The toolbar factory's kinds (BottomToolBarFactoryImpl). A kind whose type codes no code of the
    // first commit names answers false, as in sectype.SecTypeChecks.

    /** Share types beside the company stocks: none named. */
    public static boolean isShareType(int type) {
        return false;
    }

    /** Listed companies: the company codes. */
    public static boolean isListedType(int type) {
        return isListedCompany(type);
    }

    /** Bank wealth products among the bonds: none named. */
    public static boolean isBankProductType(int type) {
        return false;
    }

    /** Structured products, told by their type name (FundCodeUtil.getSecTypeName): none named. */
    public static boolean isStructuredTypeName(String typeName) {
        return false;
    }

    /** Open funds: 19, the catalog type CategoryApi gives ".OF" codes. */
    public static boolean isOpenFundType(int type) {
        return type == 19;
    }

    /** Funds that keep the old fund toolbar: none named. */
    public static boolean isLegacyFundType(int type) {
        return false;
    }

    /** Exchange-traded funds, which take the generic toolbar: none named. */
    public static boolean isExchangeFundType(int type) {
        return false;
    }

    /** Whether a share takes the page's picture as it is; a bond's share composes its quote board and chart instead. */
    public static boolean isSupported(int type) {
        return !isBondType(type);
    }
}
