/*
 * Stand-in for home card "31" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.hotindustrialchain.view;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class HotIndustrialChainView extends HomeComponentView {

    public HotIndustrialChainView(Context context) {
        super(context);
        showEmpty();
    }
}
