/*
 * Stand-in for home card "33" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.myreport;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class MyRppDynamicComponentView extends HomeComponentView {

    public MyRppDynamicComponentView(Context context) {
        super(context);
        showEmpty();
    }
}
