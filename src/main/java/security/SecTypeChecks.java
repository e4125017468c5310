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
}
