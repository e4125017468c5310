package trade;

/**
 * A trade command's extra value and extra parameter, which a trade request carries besides its
 * own fields.
 */
public interface TradeCommand {
    String getExtraValue();

    String getExtraParam();
}
