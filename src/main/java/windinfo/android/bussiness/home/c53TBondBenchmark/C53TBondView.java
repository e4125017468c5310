/*
 * Stand-in for home card "53" (RemoteComponentUtils.createView), which the first commit names but
 * does not hold: its layout and its data source are not in the code, so the card shows its
 * "no data" line.
 */
package windinfo.android.bussiness.home.c53TBondBenchmark;

import android.content.Context;
import windinfo.android.bussiness.home.base.HomeComponentView;

public class C53TBondView extends HomeComponentView {

    public C53TBondView(Context context) {
        super(context);
        showEmpty();
    }
}
