/*
 * Stand-in for home card "46" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.popularitybond;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class HotBondPopularityListView extends HomeComponentView {

    public HotBondPopularityListView(Context context) {
        super(context);
        showEmpty();
    }
}
