package windinfo.android.bussiness.home.optional.model;

/**
 * Message-channel event: the user's watch list (self stocks) changed, so the home page's stock
 * lists redraw which of their rows are in it.
 */
public class SelfStockRefresh {
}
