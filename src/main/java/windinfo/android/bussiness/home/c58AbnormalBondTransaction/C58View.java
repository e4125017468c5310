/*
 * Stand-in for home card "58" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.c58AbnormalBondTransaction;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class C58View extends HomeComponentView {

    public C58View(Context context) {
        super(context);
        showEmpty();
    }
}
