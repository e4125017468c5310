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
}
