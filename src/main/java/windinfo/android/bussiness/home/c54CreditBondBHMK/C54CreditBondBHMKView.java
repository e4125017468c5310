/*
 * Stand-in for home card "54" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.c54CreditBondBHMK;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class C54CreditBondBHMKView extends HomeComponentView {

    public C54CreditBondBHMKView(Context context) {
        super(context);
        showEmpty();
    }
}
