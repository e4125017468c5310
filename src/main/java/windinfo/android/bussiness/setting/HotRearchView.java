/*
 * Stand-in for home card "3" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.setting;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class HotRearchView extends HomeComponentView {

    public HotRearchView(Context context) {
        super(context);
        showEmpty();
    }
}
