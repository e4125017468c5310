/*
 * Stand-in for home card "35" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.capitalmarket.view;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class CapitalMarketView extends HomeComponentView {

    public CapitalMarketView(Context context) {
        super(context);
        showEmpty();
    }
}
