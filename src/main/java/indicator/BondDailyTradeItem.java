package indicator;

/**
 * One bond's trade data of the day, as a bond subscription pushes it (BBQSubValue.pushData).
 * The fields are added as their readers come into the build.
 */
public class BondDailyTradeItem {
}
