package windinfo.android.bussiness.home.hotstock.model;

/**
 * Posted on the message channel when a quote changed the price or change of a hot stock, so the
 * hot stock card redraws.
 */
public class HotStockRefresh {
}
