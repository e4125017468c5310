/*
 * Stand-in for home card "12" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.view;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class FinancingDetailView extends HomeComponentView {

    public FinancingDetailView(Context context) {
        super(context);
        showEmpty();
    }
}
